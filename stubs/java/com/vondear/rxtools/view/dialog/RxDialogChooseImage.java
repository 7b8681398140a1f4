// Stand-in for RxTools' RxDialogChooseImage: camera, album and cancel choices; the first two start RxPhotoUtils' intents on the Activity.
package com.vondear.rxtools.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vondear.rxtools.RxPhotoUtils;

public class RxDialogChooseImage extends RxDialog {
    private final TextView tvCamera, tvFile, tvCancel;

    public RxDialogChooseImage(final Activity activity) {
        super(activity);
        tvCamera = button(root, "Take photo");
        tvFile = button(root, "Choose from album");
        tvCancel = button(root, "Cancel");
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoUtils.openCameraImage(activity);
                dismiss();
            }
        });
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoUtils.openLocalImage(activity);
                dismiss();
            }
        });
    }

    public TextView getTvCamera() {
        return tvCamera;
    }

    public TextView getTvFile() {
        return tvFile;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
