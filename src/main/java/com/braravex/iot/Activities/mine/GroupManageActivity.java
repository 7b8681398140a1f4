/*
 * Lists the user's groups and lets them be deleted or added. Every onResume requests the group
 * list with the stored user id and token. Responses come back to HttpRequestSuccess, told apart by
 * the numeric event id: 62003 fills the adapter, and 62001 (delete) triggers a fresh fetch. The
 * isAdd flag switches the img_Yes button between opening AddGroupManageActivity and leaving the
 * adapter's edit mode.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.mine.adapter.GroupManageAdapter;
import com.braravex.iot.R;
import com.braravex.iot.beans.me.GroupManageBean;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManageActivity extends BaseActivity  {
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_Yes)
    ImageView imgYes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GroupManageAdapter mAdapter;
    List<GroupManageBean> data;
    /**
     * true means img_Yes opens the add-group screen. false means the list is in edit mode and
     * img_Yes ends it.
     */
    boolean isAdd =true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);

        init();

    }
    private void init() {
        setStatus(R.id.allView);
        // data is still unassigned at this point. Rows appear only when the 62003 response calls
        // setNewData.
        mAdapter = new GroupManageAdapter(R.layout.adapter_group_manage_item, data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imgDelete) {
                    // The group is identified to the server by its name, read from the row at the
                    // clicked position.
                    delete(mAdapter.getItem(position).getGroupName());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetching on every resume makes groups created in AddGroupManageActivity appear when the
        // user comes back.
        super.onResume();
        getGroups();
    }

    /**
     * 分组列表，结果 62003
     */
    private void getGroups() {
        Map<String, String> map = new HashMap<>();
        // The user id and token are read from preferences under the keys "userId" and "userToken".
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        HttpUtils.getInstance().jsonRequest(UrlConstant.GM_GROUP_LIST, map, 62003, false, this);
    }

    private void delete(String groupName) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        map.put("group", groupName);
        // Event id 62001 is how HttpRequestSuccess tells this reply apart from the list reply.
        HttpUtils.getInstance().jsonRequest(UrlConstant.GM_DELETE_GROUP, map, 62001, false, this);
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        if (eventId == 62001) {//删除群组
            showMsg("删除成功");
            // The list is refetched rather than edited locally, so the screen shows the server's
            // state after a delete.
            getGroups();
        } else if (eventId == 62003) {
            // Parses the response as a JSON object and takes its grouplist array. The TypeToken
            // supplies the full List<GroupManageBean> type, which Java erases at runtime.
            data = GsonUtil.getInstance().getGson().fromJson(new JsonParser().parse(object.toString()).getAsJsonObject().get("grouplist"),
                    new TypeToken<List<GroupManageBean>>() {}.getType());
            // setNewData replaces the adapter's list and redraws it.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String message) {
        super.HttpRequestFail(evenId, message);
    }

    @OnClick({R.id.back_area, R.id.img_Yes, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.img_edit:
                // Entering edit mode swaps img_Yes to the check icon and hides img_edit, so
                // img_Yes is the only way back out.
                mAdapter.setEdit(true);
                isAdd = false;
                imgYes.setImageResource(R.mipmap.ic_yes_gray);
                imgEdit.setVisibility(View.GONE);
                break;
            case R.id.img_Yes:
                if(isAdd){
                    IntentUtil.getInStance().startIntent(mActivity,AddGroupManageActivity.class);
                }else{
                    // Leaving edit mode restores the add icon and img_edit, so the next img_Yes
                    // tap opens the add screen again.
                    mAdapter.setEdit(false);
                    isAdd = true;
                    imgYes.setImageResource(R.mipmap.ic_add_gray);
                    imgEdit.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

}
