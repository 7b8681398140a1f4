/*
 * Settings screen for the signed-in user: it shows the app version and a fingerprint-unlock
 * switch, and has rows that open other screens, clear the cache directory or log out. On create,
 * zhiwei() records the device's fingerprint capability in iszhiwei. checkZhiwei later reads that
 * value when the switch is toggled, and either stores the switch state or forces the switch back
 * off with a message. Logout sends a request with event code 30004 and shows a loading dialog. The
 * success, fail and error callbacks, or timeOut, then dismiss that dialog, and only success clears
 * the stored user id and token and moves to the login screen.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.msg.MsgSetActivity;
import com.braravex.iot.Interfaces.CheckFingerPrintCallBack;
import com.braravex.iot.R;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PermissionUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.fingerprint.FingerprintManager;
import com.braravex.iot.widget.SwitchButton;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.service.UserAccountService;
import com.vondear.rxtools.RxActivityUtils;

import java.io.File;

public class MySettingActivitiy extends BaseActivity {
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.sw_touchId)
    SwitchButton swTouchId;
    @BindView(R.id.view_touchId)
    View viewTouchId;
    @BindView(R.id.rl_touchId)
    RelativeLayout rlTouchId;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.show_version)
    RelativeLayout showVersion;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.cancellation)
    RelativeLayout cancellation;
    /**
     * Fingerprint capability code set by the zhiwei() callbacks: 0 from supportFingerPrint, 1 from
     * notEntryFingerPrint, 2 from notSupportFingerPrint, 3 from hasNoFingerPrintAuthority. It
     * starts at 0, so a toggle handled before any callback has run is saved as if supported.
     */
    int iszhiwei = 0;

    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter();
        PermissionUtil.getInstance().initRxPermission(this);
        // zhiwei() is called before init(), so the capability check is started before the switch
        // listener that reads iszhiwei is attached.
        zhiwei();
        init();
    }

    private void zhiwei() {
        // Each callback sets the touch-ID row's visibility and records a code. Only the
        // not-supported case hides the row; the other cases keep it visible so that turning the
        // switch on can show why it cannot stay on.
        FingerprintManager.getInstance().hasFingerprint(this, new CheckFingerPrintCallBack() {
            @Override
            public void supportFingerPrint() {
                viewTouchId.setVisibility(View.VISIBLE);
                rlTouchId.setVisibility(View.VISIBLE);
                iszhiwei = 0;
            }

            @Override
            public void notEntryFingerPrint() {
                viewTouchId.setVisibility(View.VISIBLE);
                rlTouchId.setVisibility(View.VISIBLE);
                iszhiwei = 1;
            }

            @Override
            public void notSupportFingerPrint() {
                viewTouchId.setVisibility(View.GONE);
                rlTouchId.setVisibility(View.GONE);
                iszhiwei = 2;
            }

            @Override
            public void hasNoFingerPrintAuthority() {
                viewTouchId.setVisibility(View.VISIBLE);
                rlTouchId.setVisibility(View.VISIBLE);
                iszhiwei = 3;
            }
        });
    }

    private void init() {
        setStatus(R.id.title);
        leftText.setText(getString(R.string.me_name));
        rightIcon.setVisibility(View.GONE);

        // The switch is restored from the stored preference before the listener is attached, so
        // this restore does not run checkZhiwei or save the value again.
        boolean touchId = UserAccountUtil.getInstance().getTouchId();
        swTouchId.setChecked(touchId);
        swTouchId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkZhiwei(isChecked);
            }
        });

        versionName.setText(CommonUtil.getVerName(this));

    }

    //检查指纹
    private void checkZhiwei(boolean isChecked) {
        // Only code 0 saves the new state. For 1, 2 and 3 the switch is pushed back to off and a
        // matching message is shown. For example, with iszhiwei at 1, turning the switch on shows
        // the not-enrolled message and the stored preference is left unchanged.
        switch (iszhiwei) {
            case 0:
                UserAccountUtil.getInstance().saveTouchId(isChecked);
                break;
            case 1:
                swTouchId.setChecked(false);
                showMsg(getResources().getString(R.string.not_has_fingerprint));
                break;
            case 2:
                showMsg(getResources().getString(R.string.not_support_fingerprint));
                swTouchId.setChecked(false);
                break;
            case 3:
                swTouchId.setChecked(false);
                showMsg(getResources().getString(R.string.fingerprint_permission));
                break;
        }
    }

    @OnClick({R.id.back_area, R.id.rl_clear, R.id.rl_about_us, R.id.show_version, R.id.txtLogout, R.id.cancellation, R.id.message_set})
    public void onViewClicked(View view) {
        // The back_area click and the system back button (onBackPressed) follow the same rule:
        // reopen MainActivity first when UsedConstants.isNeedBackToMain is set, then finish.
        switch (view.getId()) {
            case R.id.back_area:
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(MySettingActivitiy.this, MainActivity.class);
                }
                finish();
                break;
            case R.id.rl_clear:
                // clearCache runs synchronously on the UI thread, so the message appears only
                // after the whole directory walk has finished.
                clearCache(getCacheDir());
                showMsg(getResources().getString(R.string.clear_cache));
                break;
            case R.id.rl_about_us:
                IntentUtil.getInStance().startIntent(mActivity, AboutUsActivity.class);
                break;
            case R.id.show_version:
                IntentUtil.getInStance().startIntent(mActivity, VersionActivity.class);
                break;
            case R.id.txtLogout:
                logOut();
                break;
            case R.id.message_set://消息设置
                IntentUtil.getInStance().startIntent(mActivity, MsgSetActivity.class);
                break;
            case R.id.cancellation:
                IntentUtil.getInStance().startIntent(mActivity, CancellationActivity.class);
                break;
        }
    }

    //清除缓存目录下的文件（Glide 加载过的图片也在这里）
    private void clearCache(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read; returning here
        // also ends that branch of the recursion.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // The walk is depth-first. Subdirectories are emptied by recursion but are not deleted
        // themselves, so the folder tree stays and only the files are removed.
        for (File file : files) {
            if (file.isDirectory()) {
                clearCache(file);
            } else {
                file.delete();
            }
        }
    }

    //退出登录
    private void logOut() {
        // The loading dialog stays up until a callback for event 30004, or timeOut, dismisses it.
        // A thrown IPPUserException dismisses it right away instead.
        dialogUtils.showLoadingDialog();
        try {
            LogUtil.getInstance().e("开始调用退出登录接口");
            // 30004 is the event code that the three HTTP callbacks below compare against to
            // recognise the logout reply.
            UserAccountService.getInstance().logout(30004, "", this);
        } catch (IPPUserException e) {
            if (dialogUtils != null) {
                showMsg(getResources().getString(R.string.logout_fail));
                dialogUtils.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        // The work is posted to the UI thread because the toast and the dialog touch views, and
        // this keeps it correct whatever thread the base class calls timeOut from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(getResources().getString(R.string.logout_fail));
                dialogUtils.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent event) {
        super.getHttpSuccessCallBack(event);
        // Other events go only to the base-class handler; just the logout reply is handled here.
        if (event.getEvent() == 30004) {
            LogUtil.getInstance().e("退出登录返回");
            // stopTimeCountDown is called first in every reply path (success, fail and error)
            // before the screen is updated.
            stopTimeCountDown();
            loginPresenter.LoginOutReport(this);
            // Both saveUserId and setUserId receive an empty id, and the token is emptied too,
            // before the login screen opens.
            UserAccountUtil.getInstance().saveUserId("");
            UserAccountUtil.getInstance().setUserId("");
            UserAccountUtil.getInstance().saveUserToken("");
            dialogUtils.dismissLoadingDialog();
            Bundle mBundle = new Bundle();//创建Bundle对象
            // LoginActivity receives logout=true in the bundle, and skipActivityAndFinishAll also
            // finishes the other activities, so back cannot return to this screen.
            mBundle.putBoolean("logout", true);
            RxActivityUtils.skipActivityAndFinishAll(mActivity, LoginActivity.class, mBundle);
        }
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent event) {
        super.getHttpFailCallBack(event);
        // Fail and error replies are handled the same way: stop the countdown, show the
        // logout-failed message, dismiss the dialog, and stay on this screen with the stored
        // session untouched.
        if (event.getEvent() == 30004) {
            stopTimeCountDown();
            showMsg(getResources().getString(R.string.logout_fail));
            dialogUtils.dismissLoadingDialog();
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent event) {
        super.getHttpErrorCallBack(event);
        if (event.getEvent() == 30004) {
            stopTimeCountDown();
            showMsg(getResources().getString(R.string.logout_fail));
            dialogUtils.dismissLoadingDialog();
        }
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(MySettingActivitiy.this, MainActivity.class);
        }
        finish();
    }

}
