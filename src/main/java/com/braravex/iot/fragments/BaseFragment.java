/*
 * Shared parent for the app's fragments. In onCreate it caches the host activity and a DialogUtils
 * instance. It turns network callbacks into empty Http* hooks that subclasses override, and can
 * route RxBus MsgEvent messages to RxBusCallBack on the main thread. Its onActivityResult chains
 * camera or gallery results into an RxPhotoUtils crop, then passes the cropped file path to
 * getCropImagePath.
 */
package com.braravex.iot.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.R;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.utils.DialogUtils;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.vondear.rxtools.RxPhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

public class BaseFragment extends BaseRxFragment implements NetWorkCallBack {

    /**
     * Assigned only in onCreate from getActivity(), so it is null before that call.
     */
    public Context mActiivty;
    /**
     * Obtained in onCreate and set to null in onDestroy, so subclass code must not use it after
     * destruction.
     */
    public DialogUtils dialogUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtils = DialogUtils.getInstance(getActivity());
        mActiivty =  getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 接受rxbus消息
     */
    public void registRxBus() {
        // Nothing subscribes until a subclass calls this, and each call adds a separate
        // subscription. The Disposable goes to addRxDestroy instead of being stored here, and
        // observeOn lets RxBusCallBack overrides touch views directly.
        addRxDestroy(
                RxBusWc.getInstance().register(MsgEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgEvent>() {
                            @Override
                            public void accept(MsgEvent msgEvent) throws Exception {
                                RxBusCallBack(msgEvent);
                            }
                        }));
    }

    public void RxBusCallBack(MsgEvent msgEvent) {

    }

    public void HttpCancel() {

    }

    /**
     * The NetWorkCallBack methods only forward: onSuccess to HttpRequestSuccess, onFail to
     * HttpRequestFail and onCancel to HttpCancel. Subclasses override those hooks rather than the
     * interface methods.
     */
    @Override
    public void onSuccess(final int evenId, final Object object) {
        HttpRequestSuccess(evenId, object);
    }

    public void HttpRequestSuccess(int eventId, Object object) {

    }

    @Override
    public void onFail(int evenId, String errorInf) {
        HttpRequestFail(evenId, errorInf);
    }

    public void IppEventCallBack(String deviceSn) {

    }

    /**
     * A network_error toast appears only when the error text exactly equals the server-not-found
     * message or "closed". Every other failure stays silent unless a subclass overrides this.
     */
    public void HttpRequestFail(int evenId, String errorInf) {
        // Once the fragment has left its activity, there is no screen left to show the message on.
        if (((TextUtils.equals(errorInf, "服务器地址未找到,请检查网络或Url")) || (TextUtils.equals(errorInf, "closed"))) && getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fragment can detach between posting and running this Runnable, and
                    // getResources() would then throw, so attachment is checked again.
                    if (isAdded())
                        showMsg(getResources().getString(R.string.network_error));
                }
            });
    }

    @Override
    public void onCancel() {
        HttpCancel();
    }

    public void showMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dialogUtils) {
            dialogUtils = null;
        }
    }

    /**
     * 裁剪之后的数据访问(获取到的是图片的完整路径)
     */
    public void getCropImagePath(String fileCropUriPath) {
        LogUtil.getInstance().e("path", "path:" + fileCropUriPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EventIdConstant.FromCameraCode:
                // The camera result uses the URI that RxPhotoUtils kept in a static field when it
                // launched the capture; the Intent data is ignored.
                if (RxPhotoUtils.imageUriFromCamera != null) {
                    RxPhotoUtils.cropImage(getActivity(), RxPhotoUtils.imageUriFromCamera);
                }
                break;
            case EventIdConstant.FromPictureCode:
                if (data != null) {
                    Uri uri = data.getData();
                    // The gallery returns a content Uri, which is resolved to a real file path and
                    // then turned into a file Uri for the crop.
                    File file = new File(RxPhotoUtils.getRealFilePath(getActivity(), uri));
                    if (file.exists()) {
                        Uri fileUri = Uri.fromFile(file);
                        RxPhotoUtils.cropImage(getActivity(), fileUri);
                    } else {
                        ToastUtils.show(getActivity(), "未找到图片");
                    }
                }
                break;
            case EventIdConstant.FromCropCode:
                // The crop output also comes from a static RxPhotoUtils field rather than from
                // data. Its absolute path goes to getCropImagePath, whose default only logs it.
                Uri fileCropUri = RxPhotoUtils.cropImageUri;
                String fileCropUriPath = RxPhotoUtils.getImageAbsolutePath(getActivity(), fileCropUri);
                getCropImagePath(fileCropUriPath);
                break;
        }
    }
}
