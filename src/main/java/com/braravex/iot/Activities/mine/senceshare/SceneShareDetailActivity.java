/*
 * Shows who a scene has been shared with, split into users who accepted and users still pending,
 * and lets the owner delete either kind of share or open the screen for sharing it with someone
 * new. The scene arrives as a serialized bean in the launch intent, and parseScenceBean sorts its
 * share entries into two lists. Those lists back two RecyclerView adapters that initAdapter builds
 * once. A delete goes through SightPresenter and is applied in onSuccess, which reads deletType
 * and deleteIndex, both set when the user confirms. When SharedScenceSuccess arrives on the bus,
 * the whole scene list is reloaded and this scene's shares are sorted again into the same list
 * objects.
 */
package com.braravex.iot.Activities.mine.senceshare;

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
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.mine.adapter.AdapterMyScenceSharePending;
import com.braravex.iot.Activities.mine.adapter.AdapterMyScenceSharedDetail;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.beans.sight.scenceshare.ScenceListBeanForShareScence;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SceneShareDetailActivity extends BaseActivity {


    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.share_device_name)
    TextView shareDeviceName;
    @BindView(R.id.scene_shared_users)
    RecyclerView sceneSharedUsers;
    @BindView(R.id.wait_shared_users)
    RecyclerView waitSharedUsers;
    @BindView(R.id.share)
    TextView share;

    private Unbinder unbinder;

    /**
     * Accepted shares (flag 2). The adapter keeps this same list object, so the list is cleared
     * and refilled in place rather than replaced.
     */
    private List<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean> shareInfosBeanList = new ArrayList<>();
    /**
     * Pending shares (flag 0), kept in place the same way as the accepted list.
     */
    private List<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean> shareInfosBeanPendingList = new ArrayList<>();

    private AdapterMyScenceSharedDetail adapterMyScenceSharedDetail;
    private AdapterMyScenceSharePending adapterMyScenceSharePending;

    private SightPresenter sightPresenter;
    /**
     * Scene being shown. It starts as the intent extra and is swapped for the matching record
     * after a reload.
     */
    private ScenceListBeanForShareScence.SceneListBean sceneListBean;
    /**
     * Which list the current delete targets: 1 for accepted, 2 for pending. It is set in the
     * confirm handler and read when DELETE_SCENCE_SHARED_TO_ME succeeds.
     */
    private int deletType = 1;
    /**
     * Row position of the current delete. It is removed from the list chosen by deletType once the
     * server confirms.
     */
    private int deleteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_share_detail);
        setStatus(R.color.color_F0F0F0, 0, R.id.title);
        unbinder = ButterKnife.bind(this);
        sightPresenter = new SightPresenter();
        // Subscribes to bus events so that RxBusCallBack can react when a share is made from
        // SceneStartShareActivity.
        registRxBus();
        // Must run after ButterKnife.bind, because initAdapter, reached from here, uses the bound
        // RecyclerViews.
        getIntentData();
    }




    private void getIntentData(){
        sceneListBean = (ScenceListBeanForShareScence.SceneListBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        if(sceneListBean != null){
            // With no share entries the lists stay empty, but the adapters below are still created
            // so that their empty views appear.
            if(sceneListBean.getShareInfos() != null && sceneListBean.getShareInfos().size() >0){
                parseScenceBean(sceneListBean);
            }
        }
        initAdapter();

    }
    /**
     * Sorts share entries by flag: 2 goes to the accepted list, 0 goes to the pending list, and
     * any other flag is dropped. For flags [2, 0, 1, 2], the accepted list gets two entries, the
     * pending list gets one, and the flag-1 entry is in neither.
     */
    private void parseScenceBean(ScenceListBeanForShareScence.SceneListBean sceneListBean){
        shareInfosBeanList.clear();
        shareInfosBeanPendingList.clear();
        for(ScenceListBeanForShareScence.SceneListBean.ShareInfosBean shareInfosBean : sceneListBean.getShareInfos()){
            if(shareInfosBean.getFlag() == 2){
                shareInfosBeanList.add(shareInfosBean);
            }else if(shareInfosBean.getFlag() == 0){
                shareInfosBeanPendingList.add(shareInfosBean);
            }
        }
    }

    private void initAdapter(){
        // The first call builds the adapter, its layout manager, its empty view and its delete
        // handler. Later calls, after a reload, only hand it the refilled list.
        if(null == adapterMyScenceSharedDetail){
            adapterMyScenceSharedDetail = new AdapterMyScenceSharedDetail(R.layout.adapter_shared_userinfo,shareInfosBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            sceneSharedUsers.setLayoutManager(linearLayoutManager);
            sceneSharedUsers.setAdapter(adapterMyScenceSharedDetail);
            // Empty view shown while the list has no rows, with a message that no user shares this
            // scene.
            View view =  LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
            TextView txtMsg = view.findViewById(R.id.txtMsg);
            txtMsg.setText(getResources().getString(R.string.none_of_shared_user));
            adapterMyScenceSharedDetail.setEmptyView(view);
            adapterMyScenceSharedDetail.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.delete_icon){
                        dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_shared_user), new DialogClickListener() {
                            @Override
                            public void sure() {
                                // The target is recorded before the request, because the success
                                // callback gets no position back.
                                deletType = 1;
                                deleteIndex = position;
                                sightPresenter.deleteScenceSharedToMe(String.valueOf(shareInfosBeanList.get(position).getShareid()), SceneShareDetailActivity.this,true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            });
        }else{
            adapterMyScenceSharedDetail.setNewData(shareInfosBeanList);
        }

        if(null == adapterMyScenceSharePending){
            adapterMyScenceSharePending = new AdapterMyScenceSharePending(R.layout.adapter_shared_userinfo,shareInfosBeanPendingList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            waitSharedUsers.setLayoutManager(linearLayoutManager);
            waitSharedUsers.setAdapter(adapterMyScenceSharePending);
            View view =  LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
            TextView txtMsg = view.findViewById(R.id.txtMsg);
            txtMsg.setText(getResources().getString(R.string.none_of_shared_user));
            adapterMyScenceSharePending.setEmptyView(view);
            adapterMyScenceSharePending.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.delete_icon){
                        dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_shared_user), new DialogClickListener() {
                            @Override
                            public void sure() {
                                // Marks a pending-list delete, so onSuccess removes the row from
                                // shareInfosBeanPendingList instead.
                                deletType = 2;
                                deleteIndex = position;
                                sightPresenter.deleteScenceSharedToMe(String.valueOf(shareInfosBeanPendingList.get(position).getShareid()), SceneShareDetailActivity.this,true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });


                    }
                }
            });

        }else{
            adapterMyScenceSharePending.setNewData(shareInfosBeanPendingList);
        }
    }

    @OnClick({R.id.back_area, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            // Opens the sharing screen with this scene's id. A successful share there triggers the
            // reload in RxBusCallBack.
            case R.id.share: {
                //Share and grant to others
                IntentUtil.getInStance().startIntent(this, SceneStartShareActivity.class, sceneListBean.getSceneid());
            }
                break;
        }
    }

    @Override
    public void onSuccess(int evenId, Object object) {
        super.onSuccess(evenId, object);
        switch (evenId) {
            case EventIdConstant.GET_SHARE_SCENCE_LIST:
                //Refresh the shared user lists from the reloaded scene list
                parseScenceList(GsonUtil.getInstance().getGson().fromJson(object.toString(), ScenceListBeanForShareScence.class));
                // The adapters already exist at this point, so this call only pushes the refreshed
                // lists into them.
                initAdapter();
                break;
            case EventIdConstant.DELETE_SCENCE_SHARED_TO_ME:
                // Only the removal of an accepted share is broadcast on the bus. A pending one is
                // removed locally without notice.
                if(deletType ==1){
                    shareInfosBeanList.remove(deleteIndex);
                    adapterMyScenceSharedDetail.setNewData(shareInfosBeanList);
                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteUserWhoAcceptedMyScence, 1, "success"));
                }else{
                    shareInfosBeanPendingList.remove(deleteIndex);
                    adapterMyScenceSharePending.setNewData(shareInfosBeanPendingList);
                }

                break;
        }
    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);
        switch (evenId) {
            case EventIdConstant.GET_SHARE_SCENCE_LIST:
                showMsg(errorInf);
                break;
            case EventIdConstant.DELETE_SCENCE_SHARED_TO_ME:
                showMsg(errorInf);
                break;

        }
    }

    /**
     * Finds the reloaded record whose scene id matches the current scene, adopts it, then sorts
     * its shares again. If the reloaded list is null or empty, the method returns early and the
     * old lists are kept. If no id matches, the previous bean is sorted again unchanged.
     */
    public void parseScenceList(ScenceListBeanForShareScence scenceListBeanForShareScence)
    {
        if(scenceListBeanForShareScence != null && scenceListBeanForShareScence.getSceneList() != null && scenceListBeanForShareScence.getSceneList().size() >0){
            for(ScenceListBeanForShareScence.SceneListBean sceneListBeanRecord : scenceListBeanForShareScence.getSceneList()){
                if(TextUtils.equals(sceneListBeanRecord.getSceneid(), sceneListBean.getSceneid())){
                    sceneListBean = sceneListBeanRecord;
                    break;
                }
            }
        }else{
            return;
        }
        parseScenceBean(sceneListBean);
    }


    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {

        super.RxBusCallBack(msgEvent);
        // SharedScenceSuccess is posted by SceneStartShareActivity after a share succeeds. The
        // reload answers as GET_SHARE_SCENCE_LIST in onSuccess.
        switch (msgEvent.getRequest()) {
            case RxBusEventId.SharedScenceSuccess:

                sightPresenter.getAllSceneContainShared(this,false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        if (null != unbinder) {
            unbinder.unbind();
        }

    }


}
