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
import com.braravex.iot.fragments.adapter.MsgAdapter;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.MessagePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：系统消息入口（最新一条与未读数），以及按设备的消息和未读数（61003）
 */
public class MessageFragment extends BaseFragment {

    private MsgAdapter adapter;
    private List<MsgItemEntity> data = new ArrayList<>();
    private List<String> devIds = new ArrayList<>();
    private TextView txtSystemContent;
    private TextView txtSystemCount;
    private MessagePresenter messagePresenter;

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
        adapter = new MsgAdapter(R.layout.fragment_message_item, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActiivty));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(inflater.inflate(R.layout.fragment_msg_item_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("dev", devIds.get(position));
                bundle.putString("name", data.get(position).getName());
                IntentUtil.getInStance().startIntent(mActiivty, MsgListActivity.class, bundle);
            }
        });
        messagePresenter = new MessagePresenter();
        registRxBus();
        requestData();
        return view;
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserAccountUtil.getInstance().getUserId());
        params.put("token", UserAccountUtil.getInstance().getUserToken());
        HttpUtils.getInstance().jsonRequest(UrlConstant.MSG_NO_READ, params, 61003, false, this, false);
        messagePresenter.getSystemMessage(0, 1, UserAccountUtil.getInstance().getUserId(), 0, false, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
            case 7062:
            case 7063:
            case 7064:
                requestData();
                break;
        }
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        try {
            if (eventId == 61003) {
                // {sysnum, msglist:[{devid, name, productId, count}]}
                JSONObject json = new JSONObject(object.toString());
                int sysnum = json.optInt("sysnum");
                txtSystemCount.setVisibility(sysnum > 0 ? View.VISIBLE : View.GONE);
                txtSystemCount.setText(sysnum > 99 ? "99+" : "" + sysnum);
                data.clear();
                devIds.clear();
                JSONArray list = json.optJSONArray("msglist");
                for (int i = 0; list != null && i < list.length(); i++) {
                    data.add(GsonUtil.getInstance().getGson().fromJson(list.getJSONObject(i).toString(), MsgItemEntity.class));
                    devIds.add(list.getJSONObject(i).optString("devid"));
                }
                adapter.notifyDataSetChanged();
            } else if (eventId == 40027) {
                SystemMessage systemMessage = GsonUtil.getInstance().getGson().fromJson(object.toString(), SystemMessage.class);
                if (systemMessage.getMsglist() != null && systemMessage.getMsglist().size() > 0) {
                    txtSystemContent.setText(systemMessage.getMsglist().get(0).getContent());
                } else {
                    txtSystemContent.setText("");
                }
            }
        } catch (JSONException e) {
            LogUtil.getInstance().e("message", e.getMessage());
        }
    }
}
