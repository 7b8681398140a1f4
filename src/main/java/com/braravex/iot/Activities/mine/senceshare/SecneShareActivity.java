/*
 * Shows two vertical lists of scenes: the user's own scenes and the scenes shared to the user.
 * Each onResume asks SightPresenter for all scenes, shared ones included. The response reaches
 * onSuccess, where parseScenceList splits it into two backing lists by whether getEuShare is empty
 * and initTwoAdapters redraws them. Tapping an own scene opens SceneShareDetailActivity with that
 * scene. The cancel control on a shared scene asks for confirmation, records the row in
 * deleteIndex and requests the delete; on success that row is removed and an RxBus event is
 * posted. A DeleteUserWhoAcceptedMyScence event on the bus triggers a refetch.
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
import com.braravex.iot.Activities.mine.adapter.AdapterMyScenceForShare;
import com.braravex.iot.Activities.mine.adapter.AdapterScenceSharedToMe;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecneShareActivity extends BaseActivity {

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
    /**
     * Returned by ButterKnife.bind in onCreate; onDestroy releases the bound views through it.
     */
    private Unbinder unbinder;
    @BindView(R.id.show_my_scenes)
    RecyclerView showMyScenes;
    @BindView(R.id.scenes_shared_for_me)
    RecyclerView scenesSharedForMe;
    /**
     * Created in onCreate before the first onResume uses it; the results of its requests are
     * handled in onSuccess and onFail by event id.
     */
    private SightPresenter sightPresenter;
    /**
     * These same list instances are handed to the adapters, so parseScenceList clears and refills
     * them in place rather than replacing them.
     */
    private List<ScenceListBeanForShareScence.SceneListBean> myScenceList = new ArrayList<>();
    private List<ScenceListBeanForShareScence.SceneListBean> scenceSharedToMeList = new ArrayList<>();
    private AdapterMyScenceForShare adapterMyScenceForShare;
    private AdapterScenceSharedToMe adapterScenceSharedToMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sence_layout);
        setStatus(R.color.color_F0F0F0, 0.0F, R.id.title);
        // Binding must follow setContentView, and initTwoAdapters below needs the bound
        // RecyclerViews.
        unbinder = ButterKnife.bind(this);
        registRxBus();
        sightPresenter = new SightPresenter();

        // The adapters start on the still-empty lists, so the empty views show until the first
        // response arrives.
        initTwoAdapters();
    }

    @OnClick(R.id.back_area)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both lists refresh after visiting another screen;
        // the RxBus refresh passes false here instead of true.
        sightPresenter.getAllSceneContainShared(this, true);
    }

    /**
     * A null response or a missing scene list leaves both lists as they were. Otherwise both are
     * rebuilt from scratch, so an empty list empties them.
     */
    private void parseScenceList(ScenceListBeanForShareScence scenceListBeanForShareScence) {
        if (scenceListBeanForShareScence != null) {
            List<ScenceListBeanForShareScence.SceneListBean> sceneList = scenceListBeanForShareScence.getSceneList();

            if (sceneList != null) {
                myScenceList.clear();
                scenceSharedToMeList.clear();

                // For example, three scenes whose euShare is null, "" and a non-empty string give
                // two own scenes and one shared scene, since TextUtils.isEmpty is true for both
                // null and "".
                for (ScenceListBeanForShareScence.SceneListBean sceneListBean : sceneList) {
                    // scenes without share info are the user's own, the others were shared to the user
                    if (TextUtils.isEmpty(sceneListBean.getEuShare())) {
                        myScenceList.add(sceneListBean);
                    } else {
                        scenceSharedToMeList.add(sceneListBean);
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate and again after each list response: the first call creates and attaches
     * each adapter, and later calls hand the refilled lists to setNewData so the rows redraw.
     */
    private void initTwoAdapters() {
        if (adapterMyScenceForShare == null) {
            adapterMyScenceForShare = new AdapterMyScenceForShare(R.layout.share_device_item_layout, myScenceList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            showMyScenes.setLayoutManager(linearLayoutManager);

            showMyScenes.setAdapter(adapterMyScenceForShare);

            // Each adapter inflates its own empty view, since one view can have only one parent.
            View emptyHeartRate = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
            TextView text_msg = emptyHeartRate.findViewById(R.id.txtMsg);
            text_msg.setText(getResources().getString(R.string.no_group));

            adapterMyScenceForShare.setEmptyView(emptyHeartRate);


            adapterMyScenceForShare.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // position indexes myScenceList directly, which holds because it is the
                    // adapter's own data list; the cast requires the scene bean to be
                    // Serializable.
                    IntentUtil.getInStance().startIntent(mActivity, SceneShareDetailActivity.class, (Serializable) myScenceList.get(position));
                }
            });
        } else {
            adapterMyScenceForShare.setNewData(myScenceList);
        }


        if (adapterScenceSharedToMe == null) {
            adapterScenceSharedToMe = new AdapterScenceSharedToMe(R.layout.share_device_item_layout, scenceSharedToMeList);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
            scenesSharedForMe.setLayoutManager(linearLayoutManager1);

            scenesSharedForMe.setAdapter(adapterScenceSharedToMe);

            View emptyHeartRate = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
            TextView text_msg = emptyHeartRate.findViewById(R.id.txtMsg);
            text_msg.setText(getResources().getString(R.string.no_group));

            adapterScenceSharedToMe.setEmptyView(emptyHeartRate);


            // A child-click listener, so only the cancel_shared control inside a row starts a
            // delete, not a tap on the row itself.
            adapterScenceSharedToMe.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.cancel_shared:
                            // Remembered for onSuccess, which removes this row once the server
                            // confirms; only one pending delete is tracked at a time.
                            deleteIndex = position;

                            dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_scence_notice), getResources().getString(R.string.delete_btn_name), new DialogClickListener() {
                                @Override
                                public void sure() {
                                    //delete
                                    if (scenceSharedToMeList.get(position).getShareInfos() != null) {
                                        int shareid = scenceSharedToMeList.get(position).getShareInfos().get(0).getShareid();
                                        sightPresenter.deleteScenceSharedToMe(String.valueOf(shareid), SecneShareActivity.this, true);
                                    } else {
                                        showMsg(getResources().getString(R.string.scence_data_error));
                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                            break;
                    }
                }
            });
        } else {
            adapterScenceSharedToMe.setNewData(scenceSharedToMeList);
        }
    }

    /**
     * Written when a delete is confirmed in the shared list, read when DELETE_SCENCE_SHARED_TO_ME
     * succeeds.
     */
    private int deleteIndex;

    @Override
    public void onSuccess(int evenId, Object object) {
        super.onSuccess(evenId, object);

        switch (evenId) {
            case EventIdConstant.GET_SHARE_SCENCE_LIST:
                //parse data
                parseScenceList(GsonUtil.getInstance().getGson().fromJson(object.toString(), ScenceListBeanForShareScence.class));

                initTwoAdapters();
                break;
            case EventIdConstant.DELETE_SCENCE_SHARED_TO_ME:
                // Drops the row recorded at confirmation, redraws the shared list, then tells bus
                // subscribers that a shared scene was removed.
                scenceSharedToMeList.remove(deleteIndex);
                adapterScenceSharedToMe.setNewData(scenceSharedToMeList);
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.DeleteScenceSharedForMe, 1, "success"));
                break;
        }

    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);

        switch (evenId) {
            case EventIdConstant.GET_SHARE_SCENCE_LIST:
                // Either failure closes the progress dialog and shows the returned message,
                // leaving the lists as they were.
                dismissDialog();
                showMsg(errorInf);
                break;
            case EventIdConstant.DELETE_SCENCE_SHARED_TO_ME:
                dismissDialog();
                showMsg(errorInf);
                break;
        }
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);

        // Another screen reports that a user who accepted one of my scenes was removed, so the
        // scene list is fetched again.
        if (msgEvent.getRequest() == RxBusEventId.DeleteUserWhoAcceptedMyScence) {
            sightPresenter.getAllSceneContainShared(this, false);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbinder is still null if onCreate never reached bind; otherwise this clears the view
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
