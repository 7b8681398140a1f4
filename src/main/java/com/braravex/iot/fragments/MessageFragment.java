/*
 * Message-centre fragment that shows the latest system message and its unread count above a list
 * of devices with unread counts. onCreateView builds the views and adapter, then registers for bus
 * events and asks for data. requestData sends two requests whose replies come back through
 * HttpRequestSuccess, routed by event id. Bus events and the fragment being shown again both
 * trigger a fresh requestData.
 */
package com.braravex.iot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.Activities.msg.MsgSystemActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.msg.MsgItemEntity;
import com.braravex.iot.beans.msg.SystemMessage;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.fragments.adapter.MsgAdapter;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.MessagePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：系统消息入口（最新一条与未读数），以及按设备的消息和未读数（61003）
 */
public class MessageFragment extends BaseFragment {

    private MsgAdapter adapter;
    private TextView txtSystemContent;
    private TextView txtSystemCount;
    /**
     * Created in onCreateView before the first requestData, which uses it.
     */
    private MessagePresenter messagePresenter;

    /** 61003: {sysnum, msglist:[{devid, name, productId, count}]} */
    private static class Unread {
        /**
         * Gson fills these by field name, so sysnum and msglist must keep the reply's key names.
         */
        int sysnum;
        List<MsgItemEntity> msglist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        txtSystemContent = view.findViewById(R.id.txtSystemContent);
        txtSystemCount = view.findViewById(R.id.txtSystemCount);
        view.findViewById(R.id.rl_system_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInStance().startIntent(mActiivty, MsgSystemActivity.class);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Starts with no rows; rows arrive with the 61003 reply in HttpRequestSuccess.
        adapter = new MsgAdapter(R.layout.fragment_message_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActiivty));
        recyclerView.setAdapter(adapter);
        // The adapter shows this view while it has no rows.
        adapter.setEmptyView(inflater.inflate(R.layout.fragment_msg_item_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                Bundle bundle = new Bundle();
                // The device id goes under "dev" and the name under "name"; whatever reads this
                // bundle must use the same keys.
                bundle.putString("dev", adapter.getItem(position).getDevid());
                bundle.putString("name", adapter.getItem(position).getName());
                IntentUtil.getInStance().startIntent(mActiivty, MsgListActivity.class, bundle);
            }
        });
        messagePresenter = new MessagePresenter();
        // Registered after the adapter, text views and presenter exist, so an event that calls
        // requestData finds them set.
        registRxBus();
        requestData();
        return view;
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        params.put("token", UserAccountUtil.getInstance().getUserToken());
        // The reply returns under EventIdConstant.MSG_NO_READ, the id HttpRequestSuccess matches
        // to parse an Unread.
        HttpUtils.getInstance().jsonRequest(UrlConstant.MSG_NO_READ, params, EventIdConstant.MSG_NO_READ, false, this, false);
        // Only the first entry of this reply is used, as the preview text of the system row.
        messagePresenter.getSystemMessage(0, 1, UserAccountUtil.getInstance().getUserId(), 0, false, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on hide/show changes only, so the first load comes from onCreateView; becoming
        // visible again refetches both parts.
        if (!hidden) {
            requestData();
        }
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        // 102 设备消息已读，109 告警，7062 新系统消息，7063 同意分享，7064 系统消息已读
        switch (msgEvent.getRequest()) {
            case 102:
            case 109:
            case RxBusEventId.SystemMessageChange:
            case RxBusEventId.AgreeOtherSharedDevice:
            case RxBusEventId.ReadSysMessage:
                // Every listed event just refetches both parts rather than patching counts
                // locally; any other id is ignored.
                requestData();
                break;
        }
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        if (eventId == EventIdConstant.MSG_NO_READ) {
            Unread unread = GsonUtil.getInstance().getGson().fromJson(object.toString(), Unread.class);
            // The badge is hidden when sysnum is 0 or less, and the text caps at "99+": 150 shows
            // "99+", 99 shows "99" and 7 shows "7".
            txtSystemCount.setVisibility(unread.sysnum > 0 ? View.VISIBLE : View.GONE);
            txtSystemCount.setText(unread.sysnum > 99 ? "99+" : "" + unread.sysnum);
            // Replaces all device rows at once with the reply's list.
            adapter.setNewData(unread.msglist);
        } else if (eventId == EventIdConstant.GetSystemMessage) {
            List<SystemMessage.MsglistBean> list = GsonUtil.getInstance().getGson().fromJson(object.toString(), SystemMessage.class).getMsglist();
            // An empty or missing list clears the preview; otherwise it shows the content of entry
            // 0.
            txtSystemContent.setText(list != null && list.size() > 0 ? list.get(0).getContent() : "");
        }
    }
}
