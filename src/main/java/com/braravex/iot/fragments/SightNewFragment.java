/*
 * Shows the user's scenes in a pull-to-refresh list and lets each row arm, disarm or toggle its
 * timer through SightPresenter. Every fetch returns through HttpRequestSuccess as a JSON string.
 * The full list is stored in UserAccountUtil, and only scenes with an empty master id are copied
 * into usedDatas for display. The presenter callbacks carry only an event id, so the button
 * handlers record the row index and the intended action in fields before sending a request, and
 * the callbacks read those fields to update that row. A re-fetch is triggered on creation, on
 * resume, on pull-down and on several RxBus events.
 */
package com.braravex.iot.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.sight.SightDetailActivity;
import com.braravex.iot.R;
import com.braravex.iot.Views.EupopeanRefreshHeader;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.fragments.adapter.SightNewAdapter;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxRecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SightNewFragment extends BaseFragment {

    @BindView(R.id.img_Yes)
    ImageView imgYes;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.txtEditShow)
    TextView txtEditShow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll)
    LinearLayout ll;
    private SightPresenter sightPresenter;
    private SightNewAdapter sightNewAdapter;
    /**
     * Rows backing the adapter. The same instance is passed to the adapter and refilled in place
     * by initAdapter, so adapter positions index into it.
     */
    private List<SightListBean.ScenelistBean> usedDatas=new ArrayList<>();
    /**
     * Full scene list from the latest fetch, including scenes that have a master id.
     */
    private List<SightListBean.ScenelistBean> datas;
    private Disposable disposable;
    /**
     * Row whose timer toggle is in flight. SET_SIGHT_TIMING_SWITCH results write to this index.
     */
    private int setPosition;
    /**
     * Timer state of that row before the toggle (true when it was 1). Success stores the opposite
     * value and failure restores this one.
     */
    private boolean timingSwitch;
    /**
     * Row of the pending arm/disarm request. It stays -1 until a button is pressed, and
     * EXECUTE_SIGHT results use it as an index.
     */
    private int controllIndex=-1;
    /**
     * True for an arm request and false for a disarm request. It decides how the EXECUTE_SIGHT
     * success marks rows.
     */
    private boolean isControlDeploy=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sight,container,false);
        // Binding must happen before initView, which reads the bound views.
        unbinder= ButterKnife.bind(this,view);
        sightPresenter=new SightPresenter();
        initView();
        // The subscription is kept in disposable so onDestroyView can dispose it, which gives one
        // subscription per created view.
        rxBus();
        return view;
    }

    private void initView() {
        imgEdit.setVisibility(View.GONE);
        // Only this first fetch passes true as the last getAllSight argument; every later fetch
        // passes false.
        RequestScenceInfo(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderView(new EupopeanRefreshHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The refresh header is closed by finishRefreshing in either the GET_ALL_SIGHT
                // success or the GET_ALL_SIGHT failure callback.
                RequestScenceInfo(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start this runs right after onCreateView, so two fetches are sent.
        RequestScenceInfo(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Rebuilds the visible rows from a fresh scene list and creates the adapter on demand.
     */
    private void initAdapter(List<SightListBean.ScenelistBean> datas) {
        usedDatas.clear();
        this.datas = datas;
        for (int i =0;i<datas.size();i++){
            // TextUtils.isEmpty is true for null or "", so scenes with no master id become visible
            // rows. For example, ids A, B, C with master ids "", "A", "" give rows A and C, while
            // B is reachable only through the full list.
            if (TextUtils.isEmpty(datas.get(i).getMasterid())){
                usedDatas.add(datas.get(i));
                if (datas.get(i).getOperationlist()!=null) {
                    LogUtil.getInstance().e("sight", "sight name:" + datas.get(i).getName() + "--操作列表：" + datas.get(i).getOperationlist().size());
                }else{
                    LogUtil.getInstance().e("sight", "sight name:" + datas.get(i).getName() + "--操作列表：" + "0");
                }
            }
        }
        // The adapter is rebuilt when there is none yet or when the RecyclerView has none, as
        // after the view is recreated. In that case the header, layout manager, divider and
        // listeners are attached once. Otherwise only the data is swapped, so decorations do not
        // stack on each refresh.
        if (sightNewAdapter==null || (recyclerView!=null && recyclerView.getAdapter()==null)) {
            sightNewAdapter = new SightNewAdapter(R.layout.adapter_new_sight_item, usedDatas,getActivity());
            View headView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sight_item_head,null);
            sightNewAdapter.addHeaderView(headView);
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new RxRecyclerViewDivider(0,0,20,0));
            recyclerView.setAdapter(sightNewAdapter);
            sightNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UsedConstants.isNeedBackToMain=true;
                    // Opens the detail screen with the clicked row's scene as a Serializable
                    // extra.
                    IntentUtil.getInStance().startIntent(getActivity(),SightDetailActivity.class,(Serializable) usedDatas.get(position));
                }
            });

            sightNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id
                                .deploy_defence_btn:
                            LogUtil.getInstance().e("2","布防");
                            isControlDeploy=true;
                            controllIndex=position;
                            // If the row's command does not equal the arm command string, the
                            // request targets the first scene in the full list whose master id
                            // equals this row's id. If none matches, nothing is sent, but
                            // controllIndex has already been updated.
                            if (!TextUtils.equals(usedDatas.get(position).getCommand(),getResources().getString(R.string.deploy_troops_for_defence_chinese))){
                                List<SightListBean.ScenelistBean> beans = UserAccountUtil.getInstance().getScenelistAllBeans();
                                for (int i=0;i<beans.size();i++){
                                    if (TextUtils.equals(beans.get(i).getMasterid(),usedDatas.get(position).getId())){
                                        sightPresenter.executeSight(beans.get(i).getId(),SightNewFragment.this,true);
                                        break;
                                    }
                                }
                            }else{
                                sightPresenter.executeSight(usedDatas.get(position).getId(),SightNewFragment.this,true);
                            }
                            break;
                        case R.id
                                .withdrawal_btn:
                            LogUtil.getInstance().e("1","撤防");
                            isControlDeploy=false;
                            controllIndex=position;
                            // Same lookup as the arm case, compared against the disarm command
                            // string.
                            if (!TextUtils.equals(usedDatas.get(position).getCommand(),getResources().getString(R.string.withdrawal_chinese))){
                                List<SightListBean.ScenelistBean> beans = UserAccountUtil.getInstance().getScenelistAllBeans();
                                for (int i=0;i<beans.size();i++){
                                    if (TextUtils.equals(beans.get(i).getMasterid(),usedDatas.get(position).getId())){
                                        sightPresenter.executeSight(beans.get(i).getId(),SightNewFragment.this,true);
                                        break;
                                    }
                                }
                            }else{
                                sightPresenter.executeSight(usedDatas.get(position).getId(),SightNewFragment.this,true);
                            }
                            break;
                        case R.id
                                .execute_btn:
                            LogUtil.getInstance().e("3","时间");
                            // The request sends the inverse state. For example, timer status 1
                            // gives timingSwitch true and sends 0, and any other status sends 1.
                            timingSwitch =usedDatas.get(position).getTimerStatus()==1;
                            setPosition=position;
                            if (usedDatas.get(position).getTimerStatus() == 1){
                                sightPresenter.setTimingSwitch(usedDatas.get(position).getId(),0,SightNewFragment.this,true);
                            }else {
                                sightPresenter.setTimingSwitch(usedDatas.get(position).getId(),1,SightNewFragment.this,true);
                            }
                            break;
                    }
                }
            });
        }else {
            // The same usedDatas instance is handed back, so the adapter sees the refilled
            // contents.
            sightNewAdapter.setNewData(usedDatas);
        }
    }

    @OnClick(R.id.img_Yes)
    public void onViewClicked() {
        UsedConstants.isNeedBackToMain=true;
        // Same detail screen as an item click, but with no scene extra.
        IntentUtil.getInStance().startIntent(getActivity(),SightDetailActivity.class);
    }

    public void rxBus(){
        disposable= RxBusWc.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        // All handled events cause a refetch without the first-load flag. Other
                        // event ids are ignored.
                        switch (msgEvent.getRequest()){
                            case RxBusEventId.DeleteSight:
                            case RxBusEventId.CreatSight:
                            case RxBusEventId.ModifySight:
                                RequestScenceInfo(false);
                                break;
                            case RxBusEventId.AgreeOrDisAgree:
                                RequestScenceInfo(false);
                                break;
                            case RxBusEventId.sightChanged:
                                RequestScenceInfo(false);
                                break;
                        }
                    }
                });
    }

    private void RequestScenceInfo(boolean isShowing){
        // The result arrives in HttpRequestSuccess or HttpRequestFail under GET_ALL_SIGHT.
        sightPresenter.getAllSight(UserAccountUtil.getInstance().getUserId(), UserAccountUtil.getInstance().getUserToken(), this,isShowing);
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        switch (eventId){
            case EventIdConstant.GET_ALL_SIGHT:
                // The payload is a JSON string. Gson maps it onto SightListBean.
                SightListBean bean =new Gson().fromJson((String) object,SightListBean.class);
                // The full list is stored before initAdapter, because the button handlers and the
                // EXECUTE_SIGHT branch look up master-linked scenes in UserAccountUtil.
                UserAccountUtil.getInstance().setScenelistAllBeans(bean.getScenelist());
                initAdapter(bean.getScenelist());
                // Posted after every successful fetch so other subscribers learn the scene list
                // was reloaded.
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.GetSightComplete, 1, "execute"));
                if (refreshLayout!=null) {
                    refreshLayout.finishRefreshing();
                }
                break;
            case EventIdConstant.SET_SIGHT_TIMING_SWITCH:
                // Applies the toggle the request asked for: a prior state of 1 becomes 0, and any
                // other prior state becomes 1.
                if (this.timingSwitch){
                    usedDatas.get(setPosition).setTimerStatus(0);
                }else{
                    usedDatas.get(setPosition).setTimerStatus(1);
                }
                sightNewAdapter.notifyDataSetChanged();
                break;
            case EventIdConstant.EXECUTE_SIGHT:
                if (getActivity()!=null) {
                    ToastUtils.show(getActivity(),getResources().getString(R.string.control_complete));
                }
                // Arming highlights the controlled row. Disarming clears its highlight and
                // highlights the first scene in the full list whose master id equals that row's
                // id, then writes the list back to UserAccountUtil.
                if (isControlDeploy){
                    usedDatas.get(controllIndex).setHightLight(1);
                }else{
                    usedDatas.get(controllIndex).setHightLight(0);
                    List<SightListBean.ScenelistBean> beans = UserAccountUtil.getInstance().getScenelistAllBeans();
                    for (int i=0;i<beans.size();i++){
                        if (TextUtils.equals(beans.get(i).getMasterid(),usedDatas.get(controllIndex).getId())){
                            beans.get(i).setHightLight(1);
                            break;
                        }
                    }
                    UserAccountUtil.getInstance().setScenelistAllBeans(beans);
                }
                sightNewAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String message) {
        super.HttpRequestFail(evenId, message);
        if (getActivity()!=null){
            // The switch runs on the UI thread because it touches views, and it is skipped when
            // the fragment has no activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (evenId){
                        case EventIdConstant.GET_ALL_SIGHT:
                            if (refreshLayout!=null) {
                                refreshLayout.finishRefreshing();
                            }
                            break;
                        case EventIdConstant.SET_SIGHT_TIMING_SWITCH:
                            // Reverts the row to its pre-toggle timer state and shows the server
                            // message.
                            usedDatas.get(setPosition).setTimerStatus(timingSwitch ? 1:0);
                            sightNewAdapter.notifyDataSetChanged();
                            ToastUtils.show(getActivity(),message);
                            break;
                        case EventIdConstant.EXECUTE_SIGHT:
                            ToastUtils.show(getActivity(),message);
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, and disposing stops RxBus events from triggering
        // fetches for a destroyed view.
        unbinder.unbind();
        if (disposable!=null){
            disposable.dispose();
        }
    }
}
