/*
 * Shows the user's scene list in a pull-to-refresh RecyclerView and drives its server calls to
 * list, run, delete and reorder scenes. Each request goes through HttpUtils with this fragment as
 * callback, and HttpRequestSuccess switches on the event id to update the adapter or the toolbar
 * views. The isAdd flag is the mode shared by the top buttons and item taps. When it is true
 * (browse), the top button opens the add screen and tapping an item opens the editor. When it is
 * false (sort), entered through the edit button, rows can be dragged and the top button sends the
 * new order. Bus events with request code 101 or 103 reload the list silently.
 */
package com.braravex.iot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.sight.AddSightActivity;
import com.braravex.iot.Activities.sight.EditSightActivity;
import com.braravex.iot.Activities.sight.OnSurePop;
import com.braravex.iot.R;
import com.braravex.iot.Views.EupopeanRefreshHeader;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.beans.sight.SightSortBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.fragments.adapter.SightAdapter;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SightFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.img_Yes)
    ImageView imgYes;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtEditShow)
    TextView txtEditShow;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter when it is built; later loads replace the adapter
     * contents through setNewData.
     */
    List<SightListBean.ScenelistBean> data;
    SightAdapter mAdapter;
    /**
     * True in browse mode and false in sort mode; the edit button sets it false, and it becomes
     * true again only when the sort request succeeds.
     */
    boolean isAdd = true;
    OnSurePop onSurePop;
    /**
     * Drag helper for sort mode, kept so that an earlier helper can be detached before a new one
     * is attached.
     */
    ItemTouchHelper mItemTouchHelper;
    /**
     * Adapter position of the scene awaiting delete confirmation; it is read when the delete
     * request succeeds, to remove that row locally.
     */
    int dexDelete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_sight, container, false);
        // Binding must happen before init, because init and initRecyclerView use the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        initRxBus();
        return view;
    }

    private void init() {
        initRecyclerView();
        // The first load passes true for the show flag, while pull-to-refresh and bus-triggered
        // reloads pass false.
        requestData(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderView(new EupopeanRefreshHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                requestData(false);
            }
        });
    }

    private void initRxBus() {
        // Events are observed on the main thread. This fragment posts code 103 itself after a
        // scene runs, so executing a scene also reloads the list here.
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent busEvent) throws Exception {
                if (busEvent.getRequest() == 101 || busEvent.getRequest() == 103) {
                    requestData(false);
                }
            }
        }));
    }

    /**
     * Both credentials come from stored preferences; the result comes back in HttpRequestSuccess
     * or HttpRequestFail under SIGHT_LIST.
     */
    private void requestData(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActiivty, "userId"));
        map.put("token", PreferencesUtils.getString(mActiivty, "userToken"));
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST, map, EventIdConstant.SIGHT_LIST, false, this, show);
    }


    @Override
    public void HttpRequestSuccess(int bizId, Object o) {
        super.HttpRequestSuccess(bizId, o);
        switch (bizId) {
            case EventIdConstant.SIGHT_LIST:

                // The response is a JSON string parsed into SightListBean, and its scene list
                // replaces the whole adapter contents.
                SightListBean bean = new Gson().fromJson((String) o, SightListBean.class);
                mAdapter.setNewData(bean.getScenelist());
                // Views are set to null by unbind, so a response that arrives after onDestroyView
                // skips the refresh layout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                }
                break;
            case EventIdConstant.SIGHT_LIST_SORT:

                // A saved order returns the screen to browse mode: refresh is enabled again, the
                // edit icon comes back, the hint is hidden, the add icon is restored and dragging
                // is switched off.
                refreshLayout.setEnableRefresh(true);

                imgEdit.setVisibility(View.VISIBLE);
                txtEditShow.setVisibility(View.GONE);

                imgYes.setImageResource(R.mipmap.ic_add_gray);
                isAdd = true;
                mAdapter.disableDragItem();
                mAdapter.setEdit(false);
                break;
            case EventIdConstant.SIGHT_LIST_EXECUTE:
                // Request code 103 makes this fragment's own bus subscriber reload the list, and
                // any other MsgEvent subscriber receives it too.
                RxBusWc.getInstance().post(new MsgEvent(103, 1, "execute"));
                showMsg(getString(R.string.show_success_perform));
                break;
            case EventIdConstant.SIGHT_LIST_DELETE:
                // Removes the row recorded when the delete icon was tapped, rather than reloading
                // the whole list.
                mAdapter.remove(dexDelete);
                showMsg(getString(R.string.sight_success_delete));
                break;
            default:
                break;
        }
    }

    @Override
    public void HttpRequestFail(int bizId, String url) {
        super.HttpRequestFail(bizId, url);
        // After unbind the views are null, so a late failure returns without touching the refresh
        // layout.
        if (refreshLayout == null) {
            return;
        }
        if (bizId == EventIdConstant.SIGHT_LIST) {
            refreshLayout.finishRefreshing();
        }
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        refreshLayout.finishRefreshing();
    }

    private void initRecyclerView() {
        data = new ArrayList<>();
        // The adapter starts on the empty data list; the header row added below sits above all
        // scene rows.
        mAdapter = new SightAdapter(R.layout.fragment_sight_item, data, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(mActiivty);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sight_item_head, null);
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.imgOnOrOff:
                        // An onoff value of -1 gets the show_device_lost message instead of an
                        // execute request.
                        if (mAdapter.getItem(position).getOnoff() != -1) {
                            Map<String, String> map = new HashMap<>();
                            map.put("sceneid", mAdapter.getItem(position).getId() + "");
                            map.put("userid", PreferencesUtils.getString(mActiivty, "userId"));
                            map.put("token",PreferencesUtils.getString(mActiivty, "userToken"));
                            HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_EXECUTE, map, EventIdConstant.SIGHT_LIST_EXECUTE, false, SightFragment.this);
                        }
                        else {
                            showMsg(getString(R.string.show_device_lost));
                        }
                        break;
                    case R.id.imgDelete:
                        // Scenes with recommend equal to 1 cannot be deleted; for any other scene,
                        // the position is stored in dexDelete and the confirmation popup opens.
                        if (mAdapter.getItem(position).getRecommend() != 1) {
                            dexDelete = position;
                            showPop(mAdapter.getItem(position).getId() + "");
                        } else {
                            showMsg(getString(R.string.show_recommend_not_delete));
                        }
                        break;

                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only in browse mode does a tap open the editor with the tapped scene; in sort
                // mode the tap does nothing.
                if (isAdd)
                    IntentUtil.getInStance().startIntent(mActiivty, EditSightActivity.class, mAdapter.getItem(position));
            }
        });
    }

    private void showPop(final String sceneId) {
        // The popup is created once and reused, and its sure listener is replaced on each call so
        // it deletes the scene most recently chosen.
        if (onSurePop == null) {
            onSurePop = new OnSurePop(mActiivty);
        }
        onSurePop.setPopupViewContent(getString(R.string.sight_delete_content));
        onSurePop.showPopupWindow();
        onSurePop.setPopupWindowSureClickListener(new OnSurePop.onBtnClickCallBack() {
            @Override
            public void onSureClick(int position) {
                deleteSight(sceneId);
            }
        });
    }

    private void deleteSight(String sceneId) {
        // The body nests the id under "scene", as in {userid, token, scene: {id: "42"}}, which is
        // why this map takes Object values.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActiivty, "userId"));
        map.put("token", PreferencesUtils.getString(mActiivty, "userToken"));
        Map<String, String> scene = new HashMap<>();
        scene.put("id", sceneId);
        map.put("scene", scene);
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_DELETE, map, EventIdConstant.SIGHT_LIST_DELETE, false, this);
    }


    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };


    @OnClick({R.id.img_Yes, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Yes:
                // In sort mode the current adapter order is sent with positions numbered from 1.
                // For example, scenes with ids 7, 3 and 9 in that order are sent as orders 1, 2
                // and 3.
                if (isAdd) {
                    IntentUtil.getInStance().startIntent(mActiivty, AddSightActivity.class);
                } else {
                    SightSortBean bean = new SightSortBean();
                    bean.setUserid(PreferencesUtils.getString(mActiivty, "userId"));
                    List<SightSortBean.OrderlistBean> list = new ArrayList<>();
                    List<SightListBean.ScenelistBean> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new SightSortBean.OrderlistBean(data.get(i).getId() + "", i + 1));
                    }
                    bean.setOrderlist(list);
                    HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_SORT, bean, EventIdConstant.SIGHT_LIST_SORT, false, this);
                }
                break;
            case R.id.img_edit:
                // Entering sort mode turns off pull refresh, swaps the icons, attaches a fresh
                // drag helper and switches the adapter to its edit display.
                refreshLayout.setEnableRefresh(false);
                imgEdit.setVisibility(View.GONE);
                txtEditShow.setVisibility(View.VISIBLE);
                imgYes.setImageResource(R.mipmap.ic_yes_gray);
                isAdd = false;
                // The earlier helper is detached so that repeated taps on edit do not leave two
                // helpers handling touches on the same list.
                if (mItemTouchHelper != null) {
                    mItemTouchHelper.attachToRecyclerView(null);
                }
                ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback
                        (mAdapter);
                mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
                mItemTouchHelper.attachToRecyclerView(recyclerView);
                mAdapter.enableDragItem(mItemTouchHelper);
                mAdapter.setOnItemDragListener(onItemDragListener);
                mAdapter.setEdit(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, so any callback that runs later sees
        // null views.
        unbinder.unbind();
    }
}
