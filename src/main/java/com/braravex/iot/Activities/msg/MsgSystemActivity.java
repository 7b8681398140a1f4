/*
 * Shows the current account's system messages in a list with pull-to-refresh and paging, lets the
 * user accept or refuse share requests carried in a message, and deletes checked messages.
 * Requests go through MessagePresenter and SightPresenter, which answer through onSuccess and
 * onFail keyed by an event id. The field data is the same list the adapter shows, so every handler
 * changes data and then calls notifyDataSetChanged. dropDownOrPullUp and operateIndex record which
 * fetch or row a pending request belongs to, so the callbacks know whether to replace or append
 * and which row's flag to set. deleteMesgList mirrors the checked rows and is sent whole as the
 * delete request.
 */
package com.braravex.iot.Activities.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.SystemMessageSelectCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.EupopeanRefreshHeader;
import com.braravex.iot.Views.EuropeBottomView;
import com.braravex.iot.beans.msg.DeleteSysMessageRequestBean;
import com.braravex.iot.beans.msg.SystemMessage;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.MessagePresenter;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MsgSystemActivity extends BaseActivity {


    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.txtSelect)
    TextView txtSelect;
    @BindView(R.id.txtDelete)
    TextView txtDelete;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Built in initRecyclerView over the data list, so rows come from data and not from a copy.
     */
    MsgSystemAdapter adapter;
    private SightPresenter sightPresenter;
    /**
     * Shared with the adapter; it must not be reassigned after initRecyclerView, or the adapter
     * keeps showing the old list.
     */
    List<SystemMessage.MsglistBean> data;
    /**
     * 0 for a refresh (results replace data), 1 for load-more (results are appended); onSuccess
     * reads it to choose.
     */
    private int dropDownOrPullUp = 0;
    private MessagePresenter messagePresenter;
    private EuropeBottomView europeBottomView;
    /**
     * Threshold for load-more: once the list holds fewer rows than this, onLoadMore reports that
     * there is no more data instead of fetching.
     */
    private int getMessageCount = 0;
    /**
     * Page size asked of the server on every fetch.
     */
    private int OncGetMessageCount = 50;
    /**
     * Row whose accept or refuse button was last tapped; the success callbacks set the flag on
     * this row.
     */
    private int operateIndex;
    /**
     * Set to 2 for accept and 1 for refuse when a scene share is answered, then written back as
     * that row's flag on success.
     */
    private int sceneFlag;
    private boolean isEdit;
    private boolean isSelectAll;
    /**
     * Request entries for the checked rows, built from the displayed beans and kept in step by the
     * select callback, select-all and delete.
     */
    private List<DeleteSysMessageRequestBean.MsglistBean> deleteMesgList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after the layout is set, because the binding looks them up in the
        // window; init needs them, so it runs after binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        ButterKnife.bind(this);
        messagePresenter = new MessagePresenter();
        sightPresenter = new SightPresenter();
        init();
        // First load is a refresh (type 0) with a progress dialog; the messages are also reported
        // as read at once.
        requestData(dropDownOrPullUp, 0, true);
        messagePresenter.systemMessageReaded(this);
    }

    /**
     * Load-more (type 1) passes msgId, the id of the last shown message, to fetch the next page; a
     * refresh always passes 0. For load-more it also sets getMessageCount to the current row count
     * plus one page, before the new page arrives.
     */
    private void requestData(int type, int msgId, boolean isShowDialog) {
        if (type == 1) {
            if (adapter.getData() != null) {
                // Example: 50 rows shown gives 100; if the next page brings 30, the 80 rows fall
                // below 100 and the next onLoadMore stops without a request.
                getMessageCount = adapter.getData().size() + OncGetMessageCount;
            } else {
                getMessageCount = 0;
            }
            messagePresenter.getSystemMessage(type, OncGetMessageCount, UserAccountUtil.getInstance().getUserId(), msgId, isShowDialog
                    , this);
        } else {
            messagePresenter.getSystemMessage(type, OncGetMessageCount, UserAccountUtil.getInstance().getUserId(), 0, isShowDialog
                    , this);
        }


    }

    /**
     * Configures the title bar, the list and the refresh layout; the load-more footer is kept in
     * europeBottomView so onLoadMore can turn its no-more-data state on and off.
     */
    private void init() {
        rightIcon.setImageResource(R.mipmap.ic_edit);
        rightIcon.setVisibility(View.VISIBLE);
        setStatus(R.id.title);
        leftText.setText(getString(R.string.msg_name_bar));
        initRecyclerView();
        europeBottomView = new EuropeBottomView(mActivity);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderView(new EupopeanRefreshHeader(mActivity));
        refreshLayout.setBottomView(europeBottomView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh resets paging, so the next load-more starts from the newly loaded
                // first page.
                dropDownOrPullUp = 0;
                getMessageCount = 0;
                requestData(dropDownOrPullUp, 0, false);
                messagePresenter.systemMessageReaded(MsgSystemActivity.this);


            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // An empty list has no last id to page from, so load-more ends at once.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    // A short list means the last page held less than a full page, so there is
                    // nothing more to fetch.
                    if (adapter.getData().size() < getMessageCount) {
                        europeBottomView.setIsShowNoMoreData(true);
                        refreshLayout.finishLoadmore();
                    } else {
                        dropDownOrPullUp = 1;
                        europeBottomView.setIsShowNoMoreData(false);
                        // Overwritten by requestData right away; with 50 rows it becomes 100.
                        getMessageCount = adapter.getData().size();
                        // Paging is keyed on the id of the last row in data.
                        int msgID = data.get(data.size() - 1).getId();
                        requestData(dropDownOrPullUp, msgID, false);
                    }
                } else {
                    europeBottomView.setIsShowNoMoreData(true);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Passes data itself to the adapter; the cast holds because data was just created as an
     * ArrayList.
     */
    private void initRecyclerView() {
        data = new ArrayList<>();
        adapter = new MsgSystemAdapter(R.layout.activity_msg_system_item, (ArrayList<SystemMessage.MsglistBean>) data);
        adapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.fragment_msg_item_empty, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RxRecyclerViewDivider(25));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so onSuccess knows which row to update once the server answers.
                operateIndex = position;
                switch (view.getId()) {
                    case R.id.two_btn:
                        if (data != null) {
                            SystemMessage.MsglistBean msg = data.get(position);

                            // The reserver string is split on '-': a second part of "1" sends a
                            // device share reply through MessagePresenter, and "3" sends a scene
                            // share reply through SightPresenter with the first part parsed as an
                            // int. Any other value, or a string without '-', does nothing.
                            String[] str = msg.getReserver().split("-");
                            if (str != null && str.length > 0 && str.length > 1) {
                                if (TextUtils.equals(str[1], "1")) {
                                    // two_btn sends 2 under the AgreeShareDevice event id; one_btn
                                    // below sends 1 under RefuseShareDevice, so the result reaches
                                    // a different onSuccess case.
                                    messagePresenter.agreeOrRefuse(Integer.parseInt(str[1]), str[0], msg.getId(), 2, UserAccountUtil.getInstance().getUserEmail(), EventIdConstant.AgreeShareDevice, MsgSystemActivity.this);
                                } else if (TextUtils.equals(str[1], "3")) {
                                    // The assignment inside the argument sets sceneFlag to 2 and
                                    // passes that same value.
                                    sightPresenter.agreeOrDisagreeShareScence(Integer.parseInt(str[0]), msg.getId(), sceneFlag = 2, MsgSystemActivity.this, true);
                                }
                            }


                        }
                        break;
                    case R.id.one_btn:
                        if (MsgSystemActivity.this.data != null) {
                            SystemMessage.MsglistBean msg = MsgSystemActivity.this.data.get(position);
                            String[] str = msg.getReserver().split("-");
                            if (str != null && str.length > 0 && str.length > 1) {
                                if (TextUtils.equals(str[1], "1")) {
                                    messagePresenter.agreeOrRefuse(Integer.parseInt(str[1]), str[0], msg.getId(), 1, UserAccountUtil.getInstance().getUserEmail(), EventIdConstant.RefuseShareDevice, MsgSystemActivity.this);
                                } else if (TextUtils.equals(str[1], "3")) {
                                    sightPresenter.agreeOrDisagreeShareScence(Integer.parseInt(str[0]), msg.getId(), sceneFlag = 1, MsgSystemActivity.this, true);
                                }


                            }

                        }
                        break;
                }
            }
        });

        // Keeps deleteMesgList in step with the adapter's check boxes: a checked row adds an entry
        // built from its bean, an unchecked row removes the entry with the same id.
        adapter.setSystemMessageSelectCallBack(new SystemMessageSelectCallBack() {
            @Override
            public void itemChecked(boolean itemSelected, int position) {
                SystemMessage.MsglistBean bean = data.get(position);
               if(itemSelected){
                   DeleteSysMessageRequestBean.MsglistBean msg=new DeleteSysMessageRequestBean.MsglistBean();
                   msg.setFlag(bean.getFlag());
                   msg.setId(bean.getId());
                   msg.setReserver(bean.getReserver());
                   msg.setType(bean.getType());
                   // Whether contains finds a duplicate depends on the request bean's equals,
                   // since a new object is built on each check.
                   if(!deleteMesgList.contains(msg)){
                       deleteMesgList.add(msg);
                   }
               }else {
                   if(deleteMesgList.size()>0){
                       for (DeleteSysMessageRequestBean.MsglistBean msg:  deleteMesgList){
                           if(msg.getId()==bean.getId()){
                               // Breaking right after the remove ends the for-each loop before its
                               // iterator runs again, which would otherwise throw
                               // ConcurrentModificationException.
                               deleteMesgList.remove(msg);
                               break;
                           }
                       }
                   }
               }

                LogUtil.getInstance().e("systemMessage","当前选中的列表数量："+deleteMesgList.size());

            }
        });

    }


    /**
     * One handler for the four bound views, told apart by view id.
     */
    @OnClick({R.id.back_area, R.id.right_icon, R.id.txtDelete,R.id.txtSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                // When isNeedBackToMain is set, MainActivity is opened before this screen closes;
                // the same happens in onBackPressed.
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(this, MainActivity.class);
                }
                finish();
                break;
            case R.id.right_icon:
                // Toggles edit mode: the adapter's edit state, the title icon and the bottom
                // select/delete bar all change together.
                if(!isEdit){
                    adapter.setEdit(true);
                    isEdit=true;
                    rightIcon.setImageResource(R.mipmap.ic_yes_gray);
                    llEdit.setVisibility(View.VISIBLE);
                }else{
                    adapter.setEdit(false);
                    isEdit=false;
                    rightIcon.setImageResource(R.mipmap.ic_edit);
                    llEdit.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.txtSelect:
                // Select-all rebuilds deleteMesgList from every loaded row; only rows already in
                // data are included, not rows still on the server.
                if(!isSelectAll){
                    isSelectAll=true;
                    adapter.selectAll(true);
                    txtSelect.setText(getString(R.string.msg_disselect_all));
                    deleteMesgList.clear();
                    for (int i=0;i<data.size();i++){
                        SystemMessage.MsglistBean bean=data.get(i);
                        DeleteSysMessageRequestBean.MsglistBean msg=new DeleteSysMessageRequestBean.MsglistBean();
                        msg.setFlag(bean.getFlag());
                        msg.setId(bean.getId());
                        msg.setReserver(bean.getReserver());
                        msg.setType(bean.getType());
                        if(!deleteMesgList.contains(msg)){
                            deleteMesgList.add(msg);
                        }
                    }
                }else {
                    isSelectAll=false;
                    adapter.selectAll(false);
                    txtSelect.setText(getString(R.string.msg_select_all));
                    deleteMesgList.clear();
                }
                LogUtil.getInstance().e("systemMessage","当前选中的列表数量："+deleteMesgList.size());
                break;

            case R.id.txtDelete:
                // Sends the account's email, token and user id with every selected entry; with
                // nothing selected it only shows a prompt.
                if(deleteMesgList.size()>0){
                    DeleteSysMessageRequestBean bean=new DeleteSysMessageRequestBean();
                    bean.setEmail(UserAccountUtil.getInstance().getUserEmail());
                    bean.setToken(UserAccountUtil.getInstance().getUserToken());
                    bean.setUserid(UserAccountUtil.getInstance().getUserId());
                    bean.setMsglist(deleteMesgList);
                    messagePresenter.deleteSystemMessage(bean,this);
                }else {
                    showMsg(getResources().getString(R.string.no_select_msg));
                }
                break;
        }
    }

    @Override
    public void onSuccess(int flag, Object object) {
        super.onSuccess(flag, object);
        switch (flag) {
            case EventIdConstant.GetSystemMessage:
                //系统消息获取成功
                LogUtil.getInstance().e("系统消息：" + object.toString());
                // Both indicators are stopped, because this callback serves both refresh and
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (object != null) {
                    SystemMessage systemMessage = GsonUtil.getInstance().getGson().fromJson(object.toString(), SystemMessage.class);
                    // A refresh replaces the rows; a load-more (1) appends the new page after the
                    // existing ones.
                    if (dropDownOrPullUp == 0) {
                        data.clear();
                    }
                    data.addAll(systemMessage.getMsglist());
                    adapter.notifyDataSetChanged();
                }

                break;
            case EventIdConstant.ReadedSystemMessage:
                LogUtil.getInstance().e("消息已读 返回成功");
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ReadSysMessage, 1, "success"));
                break;
            case EventIdConstant.AgreeShareDevice:
                showMsg(getResources().getString(R.string.had_agreed));
                // Flag 2 marks the row accepted, matching the value sent by two_btn; other screens
                // are notified over the bus.
                data.get(operateIndex).setFlag(2);
                adapter.notifyDataSetChanged();
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AgreeOtherSharedDevice, 1, "success"));

                break;
            case EventIdConstant.RefuseShareDevice:
                // Flag 1 marks the row refused, matching the value sent by one_btn.
                data.get(operateIndex).setFlag(1);
                adapter.notifyDataSetChanged();

                break;
            case EventIdConstant.AGREE_OR_DISAGREE_SHARE:
                //同意或拒绝分享
                if (sceneFlag == 2) showMsg(getResources().getString(R.string.had_agreed));
                // The row gets the same flag (1 or 2) that was sent with the scene share reply.
                data.get(operateIndex).setFlag(sceneFlag);
                adapter.notifyDataSetChanged();
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AgreeOrDisAgree, 1, "success"));
                break;
            case EventIdConstant.DeviceEvent.DeleteSystemMessage:
                LogUtil.getInstance().e("delete systemMessage success");
                // When every loaded row was selected the list is simply cleared; otherwise rows
                // are removed by id match.
                if (data.size() == deleteMesgList.size()) {
                    data.clear();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        SystemMessage.MsglistBean msg = data.get(i);
                        for (int j = 0; j < deleteMesgList.size(); j++) {
                            if (msg.getId() == deleteMesgList.get(j).getId()) {
                                // Removing shifts later rows down by one, so i is stepped back to
                                // check the row now at the same index. Example: with ids [4,7,9]
                                // and 7 selected, 7 is removed at i=1, i goes back to 0 and the
                                // loop then checks 9 at index 1.
                                data.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }
                // After a delete the selection, select-all state and edit mode are all reset to
                // match the redrawn list.
                deleteMesgList.clear();
                isSelectAll=false;
                adapter.selectAll(false);
                adapter.notifyDataSetChanged();
                adapter.setEdit(false);
                isEdit=false;
                rightIcon.setImageResource(R.mipmap.ic_edit);
                llEdit.setVisibility(View.GONE);
                txtSelect.setText(getString(R.string.msg_select_all));
                break;

        }
    }

    @Override
    public void onFail(int flag, String exception) {
        super.onFail(flag, exception);
        switch (flag) {
            // A failed fetch must still stop the refresh and load-more indicators, or they keep
            // spinning.
            case EventIdConstant.GetSystemMessage:
                showMsg(getResources().getString(R.string.get_system_msg_error));
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                break;
            case EventIdConstant.AgreeShareDevice:
                showMsg(exception);

                break;
            case EventIdConstant.RefuseShareDevice:
                showMsg(exception);


                break;
            case EventIdConstant.AGREE_OR_DISAGREE_SHARE:
                showMsg(exception);

                break;
            case EventIdConstant.DeviceEvent.DeleteSystemMessage:
                showMsg(exception);

                break;

        }

    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }
}
