/*
 * Shows the signed-in user's avatar, name, email and phone from values cached in UserAccountUtil,
 * and lets the user replace the avatar. Tapping the rl_change_phone row asks for camera
 * permission, requests an upload key and token, and opens a chooser. The cropped picture from the
 * camera or gallery is uploaded with the stored key and token. On success the avatar call (event
 * 30011) runs, then user info is fetched again to redraw the image and notify RxBusWc subscribers.
 * Service replies arrive through the getHttp*CallBack overrides keyed by event id, and the loading
 * dialog shown at upload start is dismissed when the upload, avatar call or info fetch fails, or
 * when the info fetch succeeds.
 */
package com.braravex.iot.Activities.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.SignalPermissionCallBack;
import com.braravex.iot.R;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.PermissionUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.QiNiuResponse;
import com.syvovio.clound.account.model.UserInfoResponse;
import com.syvovio.clound.account.service.UserAccountService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *个人信息
 */
public class MyInfoActivitiy extends BaseActivity {
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    /**
     * Request codes passed to PictureSelector.forResult; onActivityResult uses them to tell
     * gallery results (10) from camera results (20).
     */
    private final int HEAD_ABLUME = 10;
    private final int HEAD_TAKE = 20;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtEmial)
    TextView txtEmial;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    /**
     * Created on the first showOnOffPop call and reused on later taps.
     */
    PhotoPop pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        PermissionUtil.getInstance().initRxPermission(this);
        ButterKnife.bind(this);
        init();
        initRxBus();
    }

    /**
     * On the main thread, an event with request 110 makes the stored user name be read again so
     * the label follows changes made elsewhere; the subscription is handed to addRxDestroy.
     */
    private void initRxBus() {
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                if (msgEvent.getRequest() == 110) {
                    String nameStr = UserAccountUtil.getInstance().getUserName();
                    if (!TextUtils.isEmpty(nameStr)) {
                        // Only a non-empty name replaces the label; an empty one leaves the
                        // previous text.
                        txtName.setText(NameUtils.onlyShowMaxLength(9, nameStr));
                    }
                }
            }
        }));
    }

    /**
     * Each field is set only when its cached value is non-empty, otherwise the layout's text
     * stays.
     */
    private void init() {
        setStatus(R.id.title);
        leftText.setText(getString(R.string.me_name));
        rightIcon.setVisibility(View.GONE);
        String headUrl = UserAccountUtil.getInstance().getUserHeaderUrl();
        if (TextUtils.isEmpty(headUrl) == false) {
            if (headUrl.contains("http") || headUrl.contains("https")) {
                LoadImageUtil.getInstance().showImage(mActivity, imgPhoto, headUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
            } else {
                LoadImageUtil.getInstance().showImage(mActivity, imgPhoto, "http://" + headUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
            }

        }
        String nameStr = UserAccountUtil.getInstance().getUserName();
        if (!TextUtils.isEmpty(nameStr)) {
            nameStr = NameUtils.onlyShowMaxLength(9, nameStr);
            txtName.setText(nameStr);

        }
        String emailStr = UserAccountUtil.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(emailStr)) {
            txtEmial.setText(emailStr);
        }
        String phoneStr = UserAccountUtil.getInstance().getUserPhoneNum();
        if (!TextUtils.isEmpty(phoneStr)) {
            txtPhone.setText(phoneStr);
        }
    }


    /**
     * back_area and onBackPressed share one rule: when UsedConstants.isNeedBackToMain is set,
     * MainActivity is started before this screen finishes.
     */
    @OnClick({R.id.back_area, R.id.rl_change_psw, R.id.rl_change_name, R.id.rl_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(this, MainActivity.class);
                }
                finish();
                break;
            case R.id.rl_change_name:
                IntentUtil.getInStance().startIntent(mActivity, ChangeNameActivity.class);
                break;
            case R.id.rl_change_psw:
                IntentUtil.getInStance().startIntent(mActivity, ChangePswActivity.class);
                break;
            case R.id.rl_change_phone:
                // This row changes the avatar: once camera permission is granted, the token
                // request starts and the chooser opens right away; a refusal does nothing.
                PermissionUtil.getInstance().requestPermission(Manifest.permission.CAMERA, new SignalPermissionCallBack() {
                    @Override
                    public void grantedSuccess() {
                        getQiNiu();
                        showOnOffPop();
                    }

                    @Override
                    public void grantedFail() {

                    }
                });
                break;
        }
    }

    /**
     * 获取七牛Token
     */
    private void getQiNiu() {
        // The token reply arrives later in getHttpSuccessCallBack under USER_GET_QINIU_TOKEN; a
        // thrown IPPUserException is only printed.
        try {
            UserAccountService.getInstance().getQiNiuToken(EventIdConstant.USER_GET_QINIU_TOKEN, this);
        } catch (IPPUserException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpErrorCallBack(bridgeTaskEvent);
        int what = bridgeTaskEvent.getEvent();
        if (what == 30011 || what == EventIdConstant.USER_GET_USER_INFO) {
            dialogUtils.dismissLoadingDialog();
        }

    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpFailCallBack(bridgeTaskEvent);
        int what = bridgeTaskEvent.getEvent();
        if (what == 30011 || what == EventIdConstant.USER_GET_USER_INFO) {
            dialogUtils.dismissLoadingDialog();
        }


    }

    /**
     * Routes successful replies by event id: stores the upload key and token, chains the avatar
     * call into a user-info fetch, and applies the fetched avatar URL.
     */
    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpSuccessCallBack(bridgeTaskEvent);
        int what = bridgeTaskEvent.getEvent();
        switch (what) {
            case EventIdConstant.USER_GET_QINIU_TOKEN:
                QiNiuResponse response = (QiNiuResponse) bridgeTaskEvent.getData();
                // Key and token are stored only when the response exists and both strings are
                // non-empty; otherwise values saved by an earlier request stay in use.
                if (response == null || response.getkey().isEmpty() || response.getuptoken().isEmpty()) {
                } else {
                    UserAccountUtil.getInstance().setQiNiuKey(response.getkey());
                    UserAccountUtil.getInstance().setQiNiuToken(response.getuptoken());
                }
                break;
            case 30011:
                // The dialog stays up here; the reply to getInfo dismisses it.
                getInfo();
                break;

            case EventIdConstant.USER_GET_USER_INFO:
                UserInfoResponse responseInfo = (UserInfoResponse) bridgeTaskEvent.getData();
                String imgUrl = responseInfo.getIconURL();
                UserAccountUtil.getInstance().setUserHeaderUrl(imgUrl);
                if (TextUtils.isEmpty(imgUrl) == false) {
                    if (imgUrl.contains("http") || imgUrl.contains("https")) {
                        LoadImageUtil.getInstance().showImage(mActivity, imgPhoto, imgUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
                    } else {
                        LoadImageUtil.getInstance().showImage(mActivity, imgPhoto, "http://" + imgUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
                    }

                }
                // Posts MsgEvent 111 with 1 and "photo" to RxBusWc subscribers after the avatar is
                // refreshed.
                RxBusWc.getInstance().post(new MsgEvent<>(111, 1, "photo"));
                dialogUtils.dismissLoadingDialog();
                break;
        }
    }


    /**
     * 显示选择图片弹窗
     */
    private void showOnOffPop() {
        // The title is cleared and the two options are added in order, so position 0 is the
        // gallery and position 1 the camera, matching onSureClick.
        hideSoftInput();
        if (pop == null)
            pop = new PhotoPop(mActivity);
        pop.setPopupViewTitle(null);
        //返回内容
        List<String> returnList = new ArrayList<>();
        returnList.add(getResources().getString(R.string.choose_photo));
        returnList.add(getResources().getString(R.string.take_photo));
        pop.setData(returnList);
        // The popup is sized to the full screen.
        pop.setWidth(ScreenUtils.getScreenWidth(mActivity));
        pop.setHeight(ScreenUtils.getScreenHeight(mActivity));
        pop.showPopupWindow();
        //设置事件
        pop.setPopupWindowSureClickListener(new PhotoPop.onBtnClickCallBack() {
            @Override
            public void onSureClick(int position) {
                // Position 1 opens the camera; any other position opens the gallery.
                if (position == 1) {
                    takePhoto();
                } else {
                    selectPhoto();
                }
            }
        });

    }

    /**
     * Opens the camera for one image, then a square crop that the user may freely resize, rotate
     * and scale; the compressed result returns to onActivityResult under HEAD_TAKE.
     */
    private void takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)  //比例宽高
                .freeStyleCropEnabled(true)  //自由调整比例
                .showCropGrid(true)  // 是个隐藏9个正方形
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(HEAD_TAKE);//结果回调onActivityResult code
    }

    /**
     * Same crop settings as takePhoto, but from the gallery in single-selection mode, with no
     * preview and no camera tile; the result returns under HEAD_ABLUME.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(false)
                .isCamera(false)//防止拍照添加
                .isZoomAnim(false)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)  //比例宽高
                .freeStyleCropEnabled(true)  //自由调整比例
                .showCropGrid(true)  // 是个隐藏9个正方形
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(HEAD_ABLUME);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way; a null Intent, as when the picker is closed
        // without a choice, is ignored.
        if (requestCode == HEAD_ABLUME) {
            //选择照片结果回调
            if (data != null) {
                hanldeImage(data);
            }
        } else if (requestCode == HEAD_TAKE) {
            if (data != null) {
                hanldeImage(data);
            }
        }
    }

    /**
     * Only the first item's cropped file path is used, since both pickers enable cropping; an
     * empty list stops here.
     */
    private void hanldeImage(Intent data) {
        final List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if ((list.size() == 0)) {
            return;
        }
        String imgPath = list.get(0).getCutPath();
        upLoadSignleImage(imgPath);
    }

    /**
     * A null path returns before the dialog shows. The file goes up with the key and token cached
     * from the token reply, using a new UploadManager per call; isOK leads to avatar(), any other
     * outcome hides the dialog and shows upload_fail.
     */
    private void upLoadSignleImage(String imagPath) {
        if (imagPath == null)
            return;
        dialogUtils.showLoadingDialog();
        UploadManager uploadManager = new UploadManager();
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    avatar();
                } else {
                    dialogUtils.dismissLoadingDialog();
                    showMsg(getResources().getString(R.string.upload_fail));
                }
            }
        };
        String qNiuKey = UserAccountUtil.getInstance().getQiNiuKey();
        String qNiuToken = UserAccountUtil.getInstance().getQiNiuToken();
        uploadManager.put(imagPath, qNiuKey, qNiuToken, upCompletionHandler, null);

    }

    /**
     * Sends the uploaded key under event id 30011, whose success reply triggers getInfo; an
     * IPPUserException ends the flow with the dialog hidden and upload_fail shown.
     */
    private void avatar() {
        try {
            String qNiuKey = UserAccountUtil.getInstance().getQiNiuKey();
            UserAccountService.getInstance().avatar(30011, qNiuKey, this);
        } catch (IPPUserException e) {
            dialogUtils.dismissLoadingDialog();
            showMsg(getResources().getString(R.string.upload_fail));
            e.printStackTrace();
        }
    }

    /**
     * The result comes back under USER_GET_USER_INFO; if the request cannot be started, the dialog
     * is hidden and get_info_fail shown.
     */
    public void getInfo() {
        try {
            UserAccountService.getInstance().getUserInfo(EventIdConstant.USER_GET_USER_INFO, this);
        } catch (IPPUserException e) {
            dialogUtils.dismissLoadingDialog();
            showMsg(getResources().getString(R.string.get_info_fail));
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }

}
