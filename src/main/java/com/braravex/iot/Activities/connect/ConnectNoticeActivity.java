/*
 * Shows a connection notice with an animated image before network setup, then sends the user on to
 * SelectWifiActivity or back. When created, it binds its views and records whether the launching
 * intent carried a non-empty Param extra. That flag, together with the shared
 * UsedConstants.isNeedBackToMain, decides whether leaving the screen also opens MainActivity. The
 * Next button only moves on when location services are enabled.
 */
package com.braravex.iot.Activities.connect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.R;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.WifiUtil;

public class ConnectNoticeActivity extends BaseActivity {
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.notice_icon)
    ImageView noticeIcon;
    @BindView(R.id.notice_info)
    TextView noticeInfo;
    @BindView(R.id.next_step)
    TextView nextStep;
    private Unbinder unbinder;
    /**
     * True only when the launching intent carried a non-empty Param extra; both exit paths read it
     * to decide whether MainActivity is opened first.
     */
    private boolean isFromAddDeviceTye=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_notice_layout);
        unbinder = ButterKnife.bind(this);
        setStatus(R.id.allView);
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so the GIF is loaded into noticeIcon again
        // each time the window regains or loses focus.
        init();
    }

    private void init() {
        LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.gate_way_notice, noticeIcon);
    }

    private void initData() {
        // A missing extra (null) and an empty string both leave the flag false.
        if (TextUtils.isEmpty(getIntent().getStringExtra(IntentUtil.getInStance().Param))) {
            isFromAddDeviceTye = false;
        } else {
            isFromAddDeviceTye = true;
        }
    }

    @OnClick({R.id.back_area, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                // MainActivity is started only when Param was absent and the shared
                // isNeedBackToMain flag is set; this screen finishes in every case.
                if (!isFromAddDeviceTye && UsedConstants.isNeedBackToMain) {
                    //返回主页面
                    IntentUtil.getInStance().startIntent(ConnectNoticeActivity.this, MainActivity.class);
                }
                finish();
                break;
            case R.id.next_step:
                // Wi-Fi selection needs location services on; otherwise a message is shown and the
                // user stays on this screen.
                if (WifiUtil.getInstance().isLocationEnabled(this)) {//判断位置是否开启
                    IntentUtil.getInStance().startIntent(ConnectNoticeActivity.this, SelectWifiActivity.class);
                } else {
                    showMsg(getResources().getString(R.string.not_open_location_function));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back_area click, so the toolbar back area and the system back key
        // behave alike.
        if (!isFromAddDeviceTye && UsedConstants.isNeedBackToMain) {
            //返回主页面
            IntentUtil.getInStance().startIntent(ConnectNoticeActivity.this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached ButterKnife.bind; unbinding clears the
        // bound view fields and click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
