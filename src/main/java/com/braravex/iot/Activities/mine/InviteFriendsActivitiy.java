/*
 * Shows the invite-friends screen, whose share button opens a SharePop listing five share-target
 * names. On the pop's confirm callback, it hands a plain-text message to the system share chooser.
 * The pop is created once and reused. Each opening refreshes its title, list and full-screen size,
 * and onDestroy dismisses and drops it.
 */
package com.braravex.iot.Activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivitiy extends BaseActivity {

    /**
     * Null until the first share click, then reused, and cleared in onDestroy.
     */
    SharePop sharePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        setStatus(R.id.title);
    }


    @OnClick({R.id.back_area, R.id.txtShare})
    public void onViewClicked(View view) {
        // Both ids reach this one method through the binding, so the switch on the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.txtShare:
                showSharePop();
                break;
        }
    }


    /*分享弹框*/
    private void showSharePop() {
        hideSoftInput();
        if (sharePop == null) {
            sharePop = new SharePop(mActivity);
        }
        // Title, data and size are set again on every opening, so a reused pop shows the same
        // content as a fresh one.
        sharePop.setPopupViewTitle(getResources().getString(R.string.share_notice));
        List<String> data = new ArrayList<>();
        data.add("facebook");
        data.add("tiwwter");
        data.add("google");
        data.add("whatsapp");
        data.add("wechat");
        sharePop.setData(data);
        sharePop.setWidth(ScreenUtils.getScreenWidth(mActivity));
        sharePop.setHeight(ScreenUtils.getScreenHeight(mActivity));
        sharePop.showPopupWindow();
        sharePop.setPopupWindowSureClickListener(new SharePop.onBtnClickCallBack() {
            @Override
            public void onSureClick(int type) {
                //分享邀请：应用名和应用商店页面的链接
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id=" + getPackageName());
                // Wrapping the intent in a chooser lets the user pick the receiving app each time,
                // with the share notice string as the chooser's title.
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_notice)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pop is dismissed before its reference is dropped, so its window is not left attached
        // to the destroyed activity.
        if (sharePop != null) {
            sharePop.dismiss();
            sharePop = null;
        }
    }
}
