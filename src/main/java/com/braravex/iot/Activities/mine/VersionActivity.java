/*
 * Shows the app's version name on a simple screen whose back area closes it.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.utils.CommonUtil;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.version_code)
    TextView versionCode;
    private Unbinder unbinder;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_version);
        // Binding comes after setContentView so versionCode exists before initView writes the
        // version text into it.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Styles the status bar around the view with id title before the version name is read and
        // shown.
        setStatus(R.id.title);
        String verName = CommonUtil.getVerName(VersionActivity.this);
        versionCode.setText(verName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, so it runs only here, once, in onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.back_area)
    public void onViewClicked() {
        finish();
    }
}
