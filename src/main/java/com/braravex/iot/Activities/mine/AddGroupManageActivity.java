/*
 * Creates a device group. It lists the user's devices from UserAccountUtil, keeps the ticked
 * device ids in tap order, and on confirm validates the name. It then posts the name and selection
 * to GM_ADD_GROUP under event id 62002. A success for that id shows a message and closes the
 * screen; any failure shows the server message. One click handler serves both back and confirm.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.me.GroupManageBean;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加分组：输入组名，勾选设备（顺序即勾选顺序），结果 62002
 */
public class AddGroupManageActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    /**
     * Devids in the order they were ticked; that order becomes each device's group order.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_manage);
        setStatus(R.id.title);
        etName = findViewById(R.id.etName);
        findViewById(R.id.back_area).setOnClickListener(this);
        findViewById(R.id.img_Yes).setOnClickListener(this);

        List<DeviceFromServerBaseBean.DevlistBean> devices = UserAccountUtil.getInstance().getDevlistBeans();
        final BaseQuickAdapter<DeviceFromServerBaseBean.DevlistBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<DeviceFromServerBaseBean.DevlistBean, BaseViewHolder>(R.layout.adapter_add_group_device, devices) {
                    @Override
                    protected void convert(BaseViewHolder helper, DeviceFromServerBaseBean.DevlistBean item) {
                        helper.setText(R.id.device_name, item.getNickname());
                        // The checkbox is drawn from selectedIds, so recycled rows always show the
                        // current state.
                        helper.setChecked(R.id.device_check, selectedIds.contains(item.getDevid()));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                String devid = adapter.getItem(position).getDevid();
                // remove returns true when the id was present. One tap therefore unticks a
                // selected device or appends an unselected one at the end.
                if (!selectedIds.remove(devid)) {
                    selectedIds.add(devid);
                }
                // Only the tapped row is rebound.
                adapter.notifyItemChanged(position);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Any other view, here img_Yes, is treated as confirm.
        if (view.getId() == R.id.back_area) {
            finish();
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(getString(R.string.input_group_name));
            return;
        }
        // Counted after trimming: "  Kitchen  " is 7 characters and passes.
        if (name.length() > 12) {
            showMsg(getString(R.string.group_name_limit));
            return;
        }
        List<GroupManageBean.GroupManageChildBean> list = new ArrayList<>();
        // Orders are 1-based in tap order. Ticking B then A gives B order 1 and A order 2. An
        // empty selection sends an empty list.
        for (int i = 0; i < selectedIds.size(); i++) {
            GroupManageBean.GroupManageChildBean child = new GroupManageBean.GroupManageChildBean();
            child.setDevid(selectedIds.get(i));
            child.setOrder(i + 1);
            list.add(child);
        }
        Map<String, Object> map = new HashMap<>();
        // Credentials are read from preferences under the keys "userId" and "userToken".
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        map.put("group", name);
        map.put("list", list);
        HttpUtils.getInstance().jsonRequest(UrlConstant.GM_ADD_GROUP, map, 62002, false, this);
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        // Only the matching event id finishes the screen.
        if (eventId == 62002) {
            showMsg(getString(R.string.add_group_success));
            finish();
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String message) {
        super.HttpRequestFail(evenId, message);
        showMsg(message);
    }
}
