/*
 * First registration step: it collects a first and last name, validates each and opens
 * RegisterNextActivity with the two joined by a single space. Validation runs when the next button
 * is clicked and stops at the first failing rule, showing one message. The back area just finishes
 * the activity.
 */
package com.braravex.iot.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.R;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.lastname)
    EditText lastname;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    /**
     * Rewritten on each next click and holding only the last values read; the joined name is built
     * from them.
     */
    private String firstName;
    private String lastName;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ButterKnife.bind(this);
        setStatus(R.id.title);
    }

    @OnClick({R.id.back_area, R.id.next_btn})
    public void onViewClicked(View view) {
        // back_area has no field here, but the binding still wires its clicks to this handler.
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.next_btn:
                // The first name is fully checked before the last name is read, so a bad first
                // name is reported even if the last name is empty.
                firstName = firstname.getText().toString();
                if (TextUtils.isEmpty(firstName)) {
                    ToastUtils.show(RegisterActivity.this, R.string.user_register_first_name_null);
                    return;
                }
                // A name fails if it contains an emoji, fails the NameUtils name rule or contains
                // a special character; any one of these is enough.
                if (NameUtils.getInstance().containsEmoji(firstName) || !NameUtils.getInstance().iscorrectName(firstName) || NameUtils.getInstance().isSpecialChar(firstName)) {
                    showMsg(getString(R.string.user_register_all_name));
                    return;
                }
                lastName = lastname.getText().toString();
                if (TextUtils.isEmpty(lastName)) {
                    ToastUtils.show(RegisterActivity.this, R.string.user_register_last_name_null);
                    return;
                }
                // The limit uses NameUtils.chineseLength rather than String.length, and 20 is the
                // largest value allowed.
                if (NameUtils.getInstance().chineseLength(firstName) > 20) {
                    showMsg(getString(R.string.first_name_is_too_long));
                    return;
                }

                if (NameUtils.getInstance().chineseLength(lastName) > 20) {
                    showMsg(getString(R.string.last_name_is_too_long));
                    return;
                }
                if (NameUtils.getInstance().containsEmoji(lastName) || !NameUtils.getInstance().iscorrectName(lastName) || NameUtils.getInstance().isSpecialChar(lastName)) {
                    showMsg(getString(R.string.user_register_all_name));
                    return;
                }
                // Example: "Ann" and "Lee" give "Ann Lee", which IntentUtil passes to
                // RegisterNextActivity.
                name = firstName+" "+lastName;
                IntentUtil.getInStance().startIntent(mActivity, RegisterNextActivity.class, name);
                break;
            default:
                break;
        }
    }
}
