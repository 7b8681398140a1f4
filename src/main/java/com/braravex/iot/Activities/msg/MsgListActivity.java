/*
 * Shows the message list for one device named by the starting intent, and lets the user select,
 * delete and email those messages. Every list request asks for the newest pageSize rows, and
 * load-more raises pageSize by 50, so each response replaces the whole list instead of being
 * appended. After each successful load the device's messages are marked read. Edit mode is toggled
 * from the title icon: it shows a select mark on each row, turns off pull-to-refresh and
 * load-more, and drives the select-all and delete controls. Network results come back through
 * HttpRequestSuccess and HttpRequestFail, keyed by event ids 61004 (list), 61005 (delete) and
 * 61006 (read).
 */
package com.braravex.iot.Activities.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.R;
import com.braravex.iot.Views.EupopeanRefreshHeader;
import com.braravex.iot.Views.EuropeBottomView;
import com.braravex.iot.beans.msg.MsgDeleteEntitiy;
import com.braravex.iot.beans.msg.MsgListEntity;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.EmailUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgListActivity extends BaseActivity {

    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.txtNameDevice)
    TextView txtNameDevice;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.txtSelect)
    TextView txtSelect;

    /**
     * Used by the click listeners, delete and select-all; HttpRequestSuccess refills datamsg, the
     * list handed to this adapter, and then notifies it.
     */
    MsgListAdapter adapter;
    /**
     * Rows of the last list response, replaced wholesale on each load, so the isSelect flags
     * stored on the beans do not survive a reload.
     */
    List<MsgListEntity.MsglistBean> datamsg;
    /**
     * Device name from the intent extra "name", shown in the title and passed to the email export.
     */
    String name;

    /**
     * Step added to pageSize on each load-more, and the value a pull-to-refresh resets pageSize
     * to.
     */
    int size = 50;
    /**
     * Number of rows asked for in each list request: 50 at first, then 100, 150 and so on as
     * load-more continues, since every request starts from the newest row.
     */
    int pageSize = 50;

    /**
     * True while a load-more request that raised pageSize is pending.
     */
    boolean isLoadMore;


    /**
     * Footer of the refresh layout; load-more sets its no-more-data flag, and it is set as the
     * bottom view again when edit mode ends.
     */
    private EuropeBottomView europeBottomView;

    /**
     * Next action of the select-all control, where true selects every row and false clears them; a
     * successful delete resets it to true.
     */
    boolean isAll = true;

    /**
     * Device id from the intent extra "dev", sent as "from" in list requests and as "devid" when
     * marking messages read.
     */
    String device;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_list);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);


        init();
    }


    private void initRecyclerView() {
        datamsg = new ArrayList<>();
        adapter = new MsgListAdapter(R.layout.activity_msg_list_item, datamsg, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Shown while datamsg is empty, including before the first response arrives.
        adapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.fragment_msg_item_empty, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the select mark toggles here, and the adapter shows that mark only in edit
                // mode.
                if (view.getId() == R.id.imgSelect) {
                    if (MsgListActivity.this.adapter.getItem(position).isSelect) {
                        MsgListActivity.this.adapter.getItem(position).isSelect = false;
                    } else {
                        MsgListActivity.this.adapter.getItem(position).isSelect = true;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the whole row toggles selection only while editing; outside edit mode a
                // row tap does nothing.
                if (isEdit) {
                    if (MsgListActivity.this.adapter.getItem(position).isSelect) {
                        MsgListActivity.this.adapter.getItem(position).isSelect = false;
                    } else {
                        MsgListActivity.this.adapter.getItem(position).isSelect = true;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });

    }

    private void init() {
        setStatus(R.id.hole_base);

        // The starting intent must carry extras, because getExtras() returns null when there are
        // none and this line would throw.
        device = getIntent().getExtras().getString("dev");
        name = getIntent().getExtras().getString("name");
        txtNameDevice.setText(name);


        initRecyclerView();
        europeBottomView = new EuropeBottomView(mActivity);
        // Refresh and load-more start enabled; entering edit mode turns both off.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderView(new EupopeanRefreshHeader(mActivity));
        refreshLayout.setBottomView(europeBottomView);

        leftText.setText(getString(R.string.msg_name_bar));
        rightIcon.setImageResource(R.mipmap.ic_edit);

        // The first load passes true as HttpUtils' loading flag, and later loads pass false.
        requestData(true);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh goes back to the first 50 rows and clears any pending load-more,
                // so a later failure does not subtract from pageSize.
                pageSize = size;
                isLoadMore = false;

                requestData(false);

            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // A response shorter than the requested page means there are no more rows.
                // Example: with pageSize 100 and 73 rows shown, the footer shows no more data;
                // with 100 rows shown, pageSize becomes 150 and the list is fetched again.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    if (adapter.getData().size() < pageSize) {
                        europeBottomView.setIsShowNoMoreData(true);
                        refreshLayout.finishLoadmore();
                    } else {
                        europeBottomView.setIsShowNoMoreData(false);
                        // isLoadMore records that pageSize was raised, so HttpRequestFail can take
                        // the step back off.
                        pageSize += size;
                        isLoadMore = true;
                        requestData(false);
                    }

                } else {

                    // With no rows at all, load-more shows the no-more-data footer and sends no
                    // request.
                    europeBottomView.setIsShowNoMoreData(true);
                    refreshLayout.finishLoadmore();
                }


            }
        });
    }

    /**
     * 获取数据
     */
    private void requestData(boolean isLoding) {

        // No offset or cursor is sent, only pagesize, and the success handler treats each response
        // as the whole list to show.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("from", device);
        map.put("refreshdirect", 0);
        map.put("pagesize", pageSize);
        map.put("env", "eu");
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        // Event id 61004 routes the result to HttpRequestSuccess or HttpRequestFail.
        HttpUtils.getInstance().jsonRequest(UrlConstant.MSG_GET_LIST, map, 61004, false, this, isLoding);
    }

    /**
     * delete the selected msgs
     */
    private void deleteMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        List<MsgDeleteEntitiy> list = new ArrayList<>();
        // Walks every adapter position, skips any position without an item, and collects the
        // message ids of the selected rows.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) == null) {
                continue;
            }
            if (adapter.getItem(i).isSelect) {
                MsgDeleteEntitiy entitiy = new MsgDeleteEntitiy(adapter.getItem(i).getMsgid());
                list.add(entitiy);
            }
        }

        // If nothing is selected, a notice is shown and no request is sent.
        if (list.size() == 0) {
            showMsg(getResources().getString(R.string.no_select_msg));
            return;
        }

        map.put("msglist", list);
        // On success (61005) the list is fetched again, which drops the deleted rows.
        HttpUtils.getInstance().jsonRequest(UrlConstant.MSG_GET_DELETE, map, 61005, false, this);
    }


    /**
     * mark the msgs of a device as read
     */
    private void readMsg(String dev) {
        // Sends the device id with an empty msglist; the result comes back as event 61006.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        List<Object> list = new ArrayList<>();

        map.put("devid", dev);
        map.put("msglist", list);
        HttpUtils.getInstance().jsonRequest(UrlConstant.MSG_READER, map, 61006, false, this, false);
    }

    @Override
    public void HttpRequestSuccess(int eventID, Object obj) {
        super.HttpRequestSuccess(eventID, obj);
        switch (eventID) {
            case 61004:
                Gson gson = new Gson();

                // The list response arrives as a JSON string; getMsglist() must be non-null,
                // because addAll throws on null.
                MsgListEntity msgListEntity = gson.fromJson((String) obj, MsgListEntity.class);

                List<MsgListEntity.MsglistBean> d = msgListEntity.getMsglist();
                // Clearing isLoadMore here keeps the raised pageSize as the new baseline once its
                // rows have arrived.
                isLoadMore = false;
                // Replaces the rows instead of appending them, because every request starts from
                // the newest row.
                datamsg.clear();
                datamsg.addAll(d);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                //read all message
                readMsg(device);

                break;
            case 61005:
                // A delete resets the select-all control to its initial state, then reloads with
                // the current pageSize.
                txtSelect.setText(getString(R.string.msg_select_all));
                isAll = true;
                requestData(false);
                break;
            case 61006:
                //notify that the msgs were read
                RxBusWc.getInstance().post(new MsgEvent(102, 1, "red"));
                break;

        }
    }

    @Override
    public void HttpRequestFail(int evenId, String errorStr) {
        super.HttpRequestFail(evenId, errorStr);
        if (evenId == 61004) {
            // On a list failure the rows already loaded stay shown, and a raised pageSize goes
            // back to match them.
            if (isLoadMore) {
                pageSize -= size;
                isLoadMore = false;
            }
            adapter.notifyDataSetChanged();
        }
        // Both spinners stop for every failed event, not only the list; unbind sets refreshLayout
        // to null, which this check covers.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void onCancel() {
        super.onCancel();
        // A cancelled request also ends any refresh or load-more animation.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }

    /**
     * Edit mode flag, copied into the adapter through setEdit; while it is true, row taps toggle
     * selection and refresh is off.
     */
    boolean isEdit;

    @OnClick({R.id.back_area, R.id.right_icon, R.id.right_sendMsg, R.id.txtSelect,R.id.txtDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                // When UsedConstants.isNeedBackToMain is set, the back area opens MainActivity
                // through IntentUtil instead of closing this screen.
                if (UsedConstants.isNeedBackToMain){
                    IntentUtil.getInStance().startIntent(this, MainActivity.class);
                }else {
                    existCurrentAndFinishAllInstance();
                }
                break;
            case R.id.right_icon:
                // Leaving edit mode restores refresh, load-more and the footer view; the isSelect
                // flags stay on the beans until the next reload.
                if (isEdit) {
                    rightIcon.setImageResource(R.mipmap.ic_edit);
                    llEdit.setVisibility(View.GONE);
                    isEdit = false;
                    adapter.setEdit(isEdit);
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.setBottomView(europeBottomView);

                } else {
                    // Entering edit mode disables refresh and load-more, so no reload replaces the
                    // rows while they are being selected.
                    rightIcon.setImageResource(R.mipmap.ic_yes_gray);
                    llEdit.setVisibility(View.VISIBLE);
                    isEdit = true;
                    adapter.setEdit(isEdit);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadmore(false);

                }
                break;
            case R.id.txtSelect:
                // The label shows the next action and is set before isAll flips. Example: with
                // isAll true, every row is marked selected, the label becomes deselect-all and
                // isAll becomes false.
                if (isAll) {
                    txtSelect.setText(getString(R.string.msg_disselect_all));
                } else {
                    txtSelect.setText(getString(R.string.msg_select_all));
                }
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getItem(i).isSelect = isAll;
                }
                adapter.notifyDataSetChanged();

                isAll = !isAll;
                break;
            case R.id.txtDelete:
                deleteMsg();
                break;
            case R.id.right_sendMsg:
                // Exports every row held in datamsg, selected or not, together with the device
                // name.
                new EmailUtil().sendEmail(mActivity, name, datamsg);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back always takes this path and never checks isNeedBackToMain, unlike the back
        // area.
        existCurrentAndFinishAllInstance();
    }

    /**
     * Calls ActivitiesManager.finishActivities with a one-element list holding this class's simple
     * name.
     */
    private void existCurrentAndFinishAllInstance(){
        List<String> classNamePackList = new ArrayList<>();
        classNamePackList.add(MsgListActivity.class.getSimpleName());
        ActivitiesManager.getAppManager().finishActivities(classNamePackList);
    }
}
