/*
 * Binds scanned Wi-Fi networks to rows with a selection tick, the SSID and a password field. Typed
 * passwords are reported, keyed by SSID, to a WifiListEditPassword listener, while inputValues,
 * filled by callers, seeds each row's field on bind. When isConnectDeviceWifi is false the
 * password area opens only for the selected network; taps on the tick and on the show/hide toggle
 * go to the child-click listener.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravex.iot.Interfaces.WifiListEditPassword;
import com.braravex.iot.R;
import com.braravex.iot.beans.WifiInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWifiAdapter extends BaseQuickAdapter<WifiInfoBean, BaseViewHolder> {
    public boolean isConnectDeviceWifi;//连接设备时需要隐藏密码输入框
    private WifiListEditPassword wifiListEditPassword;
    public Map<String, String> inputValues = new HashMap<>();//保存密码

    public SelectWifiAdapter(Context context, int layoutinfo, List<WifiInfoBean> list) {
        super(layoutinfo, list);
        inputValues.clear();
    }

    public void setEditPasswordListener(WifiListEditPassword wifiListEditPassword) {
        this.wifiListEditPassword = wifiListEditPassword;

    }

    @Override
    protected void convert(final BaseViewHolder helper, WifiInfoBean item) {
        // Marking the holder non-recyclable keeps each row's EditText tied to one SSID, since a
        // text watcher is added on every bind and never removed.
        helper.setIsRecyclable(false);
        if (item.isSelected()) {
            helper.setImageResource(R.id.item_is_selected, R.drawable.tick_green);
        } else {
            helper.setImageResource(R.id.item_is_selected, R.drawable.tick_gray);
        }
        helper.setText(R.id.wifi_name, item.getSSID());
        helper.addOnClickListener(R.id.item_is_selected);
        helper.addOnClickListener(R.id.show_hide_password);
        // A missing map entry yields null, which leaves the field empty.
        helper.setText(R.id.wifi_password, inputValues.get(item.getSSID()));
        final EditText editText = helper.getView(R.id.wifi_password);
        // The SSID tag is read back in afterTextChanged to tell the listener which network the
        // text belongs to.
        editText.setTag(item.getSSID());
        editText.clearFocus();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes every editor action, so pressing the keyboard's action
                // key does nothing further in this field.
                return true;
            }
        });

        // When connecting a device this block is skipped, leaving the password area's visibility
        // as the layout sets it.
        if (!isConnectDeviceWifi) {
            if (item.isSelected()) {
                helper.setImageResource(R.id.item_is_selected, R.drawable.tick_green);
                helper.getView(R.id.passwordArea).setVisibility(View.VISIBLE);
            } else {
                helper.setImageResource(R.id.item_is_selected, R.drawable.tick_gray);
                helper.getView(R.id.passwordArea).setVisibility(View.GONE);
            }
        }


        if (item.isShowPassword()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // A non-empty stored PASSWORD overrides the text seeded from inputValues.
            String str = item.getPASSWORD();
            if (!TextUtils.isEmpty(str)) {
                editText.setText(str);
                editText.setSelection(str.length()); //光标移动到最后
            }

            helper.setChecked(R.id.show_hide_password, true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            String str = item.getPASSWORD();
            if (!TextUtils.isEmpty(str)) {
                editText.setText(str);
                editText.setSelection(str.length()); //光标移动到最后
            }
            helper.setChecked(R.id.show_hide_password, false);
        }

        // The watcher is attached after the text is set, so filling the field during this bind
        // does not report a password change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (wifiListEditPassword != null)
                    wifiListEditPassword.setPassword((String) helper.getView(R.id.wifi_password).getTag(), s.toString());
            }
        });

    }
}
