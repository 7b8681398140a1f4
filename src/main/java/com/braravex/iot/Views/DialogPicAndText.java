/*
 * A confirm-only dialog with a title, an image and one button. The button dismisses the dialog and
 * then calls sureClick on the callback given at construction. The setters write straight to the
 * bound views, so they work only after onCreate has run on the first show().
 */
package com.braravex.iot.Views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.DialogOnlyConfirmCallBack;
import com.braravex.iot.R;

public class DialogPicAndText extends Dialog {
    /**
     * May be null, in which case the button only dismisses.
     */
    private DialogOnlyConfirmCallBack dialogOnlyConfirmCallBack;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_show_image)
    ImageView dialogShowImage;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    public DialogPicAndText(Context context, int themeResId, DialogOnlyConfirmCallBack listener) {
        super(context, themeResId);
        dialogOnlyConfirmCallBack = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_and_text);
        // Fills the @BindView fields from the layout just set and wires the sure button to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        dismiss();
        if (dialogOnlyConfirmCallBack != null) {
            dialogOnlyConfirmCallBack.sureClick();
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this one, which writes to
     * the bound title view instead of the window title.
     */
    public void setTitle(String title) {
        dialogTitle.setText(title);
    }

    public void setImage(Bitmap img){
        dialogShowImage.setImageBitmap(img);
    }

    /**
     * Takes a drawable resource id and loads it into the image view.
     */
    public void setIamge(int res){
        dialogShowImage.setImageResource(res);
    }

    public void setImage(Drawable drawable){
        dialogShowImage.setImageDrawable(drawable);
    }

    public void setBtnName (String name){
        // Changes only the button label; the click still calls sureClick.
        sureBtn.setText(name);
    }

}
