/*
 * Shows and changes the user's message on/off setting with a single switch. On open it fetches the
 * setting as event 61001 and checks the switch when onoff is 1. A tap sends the opposite value as
 * event 61002, and the failure handler resets the switch when that write fails. A successful write
 * has no handling here beyond the base class.
 */
package com.braravex.iot.Activities.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.msg.MsgEntity;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.widget.SwitchButton;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MsgSetActivity extends BaseActivity {

    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.sw_msg_dev)
    SwitchButton swMsgDev;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_set);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setStatus(R.id.title);
        leftText.setText(getString(R.string.back));
        rightIcon.setVisibility(View.GONE);
        // The read request sends only userid, with no token.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity,"userId"));
        HttpUtils.getInstance().jsonRequest(UrlConstant.MEG_GET_SWITCH, map, 61001, false,this,false);
    }


    @Override
    public void HttpRequestSuccess(int eventID, Object obj) {
        super.HttpRequestSuccess(eventID, obj);
        switch (eventID) {
            case 61001:
                Gson gson = new Gson();

                // The response is a JSON string; any onoff other than 1, including 0, leaves the
                // switch unchecked.
                MsgEntity msgEntity = gson.fromJson((String) obj, MsgEntity.class);

                if (msgEntity.getOnoff()==1){
                    swMsgDev.setChecked(true);
                }else {
                    swMsgDev.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String errorStr) {
        super.HttpRequestFail(evenId, errorStr);
        switch (evenId) {
            // A failed read does nothing, so the switch keeps its initial state.
            case 61001:
                break;
            case 61002:
                // A failed write sets the switch opposite to the state its process value
                // reports.
                if ((int)swMsgDev.getProcess() == 1) {
                    swMsgDev.setChecked(false);
                } else {
                    swMsgDev.setChecked(true);
                }
                break;
        }
    }


    @OnClick({R.id.back_area, R.id.sw_msg_dev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.sw_msg_dev:

                Map<String, Object> map = new HashMap<>();
                map.put("userid", PreferencesUtils.getString(mActivity,"userId"));
                // Sends the opposite of getProcess() cast to int: 1 sends onoff 0, and any other
                // value sends 1.
                if ((int)swMsgDev.getProcess() == 1) {
                    map.put("onoff", 0);
                } else {
                    map.put("onoff", 1);

                }
                // The result comes back as event 61002, and only its failure is handled in this
                // class.
                HttpUtils.getInstance().jsonRequest(UrlConstant.MEG_SET_SWITCH, map, 61002, false,this,false);

                break;
        }
    }
}
