/*
 * Builds, shows and dismisses the app's dialogs through one shared instance: loading spinners,
 * confirm and notice boxes, a name-input box, a photo picker, list pickers, a door-lock picker and
 * a full-screen warning list. Callers get the instance from getInstance, which also swaps in the
 * Context that later dialogs are created with. Each dialog kind is kept in its own field. Each
 * show call overwrites that field, so the matching dismiss method closes only the most recent
 * dialog of that kind. Button clicks are passed to the caller's listener interfaces, and the
 * window helpers at the bottom set gravity, size, animation and dimming after a dialog is shown.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.DialogClickWithInputListenr;
import com.braravex.iot.Interfaces.DialogOnlyConfirmCallBack;
import com.braravex.iot.Interfaces.DoorLockSelectCallBack;
import com.braravex.iot.Interfaces.NormalListDialogCallBack;
import com.braravex.iot.Interfaces.SelectImageDialogCancelCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.DialogNormalList;
import com.braravex.iot.Views.DialogPicAndText;
import com.braravex.iot.Views.dialog.DoorLockSelectDailog;
import com.braravex.iot.Views.dialog.MoreWarningMessage;
import com.braravex.iot.beans.DeviceWarningInfoBean;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * Holds the loading dialog that is currently open, or null. Every show overload except the
     * no-argument one builds a fresh dialog, and dismissLoadingDialog resets the field to null.
     */
    private ZLoadingDialog zLoadingDialog;
    /**
     * Static and rewritten on every getInstance call, so each dialog uses the Context passed most
     * recently, not the one the instance was created with.
     */
    private static Context context;
    /**
     * The single instance that getInstance creates lazily. It is not synchronized, so creation
     * assumes calls come from one thread.
     */
    private static DialogUtils dialogUtils;
    private DialogPicAndText dialogPicAndText;
    private DialogNormalList dialogNormalList;
    private RxDialogSureCancel rxDialogSureCancel;
    private RxDialogEditSureCancel rxDialogEditSureCancel;
    private RxDialogSure rxDialogSure;
    private DoorLockSelectDailog doorLockSelectDailog;
    private MoreWarningMessage moreWarningMessage;
    private RxDialogChooseImage chooseImage;

    /**
     * Private so that getInstance is the only way to get an instance. It also sets the static
     * context.
     */
    private DialogUtils(Context context) {
        DialogUtils.context = context;
    }

    /**
     * Creates the instance only on the first call, but always replaces the context. For example,
     * if screen A calls first and screen B calls second, dialogs shown after B's call are attached
     * to B.
     */
    public static DialogUtils getInstance(Context context) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        setContext(context);
        return dialogUtils;
    }

    private static void setContext(Context Curcontext) {
        context = Curcontext;
    }

    /**
     * Reuses the held dialog when one exists and re-shows it with whatever builder, color and hint
     * the overload that created it set. After dismissLoadingDialog has nulled the field, it builds
     * a new elastic-ball dialog in the default color.
     */
    public void showLoadingDialog() {
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(context);
            zLoadingDialog.setCancelable(false);
            zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
            zLoadingDialog.setCanceledOnTouchOutside(false);
            zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, R.color.color_23AA42));
        } else {
            // Only the cancel flags are reapplied on reuse. Builder, color and hint text stay as
            // they were.
            zLoadingDialog.setCancelable(false);
            zLoadingDialog.setCanceledOnTouchOutside(false);
        }

        zLoadingDialog.show();
    }

    public void showLoadingDialog(Z_TYPE z_type, int loadingColor) {
        // Every overload with arguments closes an earlier loading dialog that is still open, then
        // builds a new dialog and overwrites the field.
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setLoadingBuilder(z_type);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        // loadingColor is a color resource ID that ContextCompat resolves against the current
        // context, not an ARGB value. The other overloads treat their color arguments the same
        // way.
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.show();
    }

    public void showLoadingDialog(Z_TYPE z_type, int loadingColor, String loadingText) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setLoadingBuilder(z_type);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.setHintText(loadingText);
        zLoadingDialog.show();
    }

    /**
     * Same as the three-argument overload, plus a hint text color, which is also a resource ID.
     */
    public void showLoadingDialog(Z_TYPE z_type, int loadingColor, String loadingText, int textColor) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setLoadingBuilder(z_type);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.setHintText(loadingText);
        zLoadingDialog.setHintTextColor(ContextCompat.getColor(context, textColor));
        zLoadingDialog.show();
    }

    /**
     * Sets the hint text color but no hint text, so only a later hint would use that color.
     */
    public void showLoadingDialog(int loadingColor, int loadingTextColor) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.setHintTextColor(ContextCompat.getColor(context, loadingTextColor));
        zLoadingDialog.show();
    }

    public void showLoadingDialog(int loadingColor, int loadingTextColor, String loadingText) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.setHintText(loadingText);
        zLoadingDialog.setHintTextColor(ContextCompat.getColor(context, loadingTextColor));
        zLoadingDialog.show();
    }

    /**
     * textSize is passed to the library unchanged, and no unit conversion is done here.
     */
    public void showLoadingDialog(int loadingColor, int loadingTextColor, String loadingText, int textSize) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, loadingColor));
        zLoadingDialog.setHintText(loadingText);
        zLoadingDialog.setHintTextColor(ContextCompat.getColor(context, loadingTextColor));
        zLoadingDialog.setHintTextSize(textSize);
        zLoadingDialog.show();
    }

    /**
     * Uses the same default spinner type and color as the no-argument overload, with a
     * caller-supplied hint.
     */
    public void showLoadingDialog(String noticeInfo) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
        zLoadingDialog.setCancelable(false);
        zLoadingDialog.setCanceledOnTouchOutside(false);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, R.color.color_23AA42));
        zLoadingDialog.setHintText(noticeInfo);
        zLoadingDialog.show();
    }

    /**
     * Unlike every other overload, this one does not call setCancelable or
     * setCanceledOnTouchOutside, so those stay at the library's defaults.
     */
    public void showLoadingDialog(String noticeInfo, int textColor) {
        dismissLoadingDialog();
        zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
        zLoadingDialog.setLoadingColor(ContextCompat.getColor(context, R.color.color_23AA42));
        zLoadingDialog.setHintText(noticeInfo);
        zLoadingDialog.setHintTextColor(ContextCompat.getColor(context, textColor));
        zLoadingDialog.show();
    }

    /**
     * Nulling the field after dismiss is what makes the next no-argument showLoadingDialog build a
     * new dialog instead of re-showing the old one.
     */
    public void dismissLoadingDialog() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
            zLoadingDialog = null;
        }
    }

    /**
     * Shows a two-button dialog that the back key cannot cancel. The logo view is cleared and
     * hidden, and the button labels and colors come from app resources.
     */
    public void showConfirmDialog(String title, String content, final DialogClickListener dialogClickListener) {
        rxDialogSureCancel = new RxDialogSureCancel(context);
        rxDialogSureCancel.getIv_logo().setBackground(null);
        rxDialogSureCancel.setTitle(title);
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.setContent(content);
        rxDialogSureCancel.getIv_logo().setVisibility(View.GONE);
        rxDialogSureCancel.getTvSure().setText(context.getResources().getString(R.string.sure));
        rxDialogSureCancel.getTvCancel().setText(context.getResources().getString(R.string.cancel));
        rxDialogSureCancel.getTvSure().setTextColor(ContextCompat.getColor(context, R.color.color_23AA42));
        rxDialogSureCancel.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.color_746D6D));
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees no open confirm
                // dialog. A null listener still lets either button close the dialog.
                rxDialogSureCancel.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.sure();
                }
            }
        });
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.cancel();
                }
            }
        });
        rxDialogSureCancel.show();
    }

    /**
     * Reports only on the confirm dialog held in the field. It returns false when none has been
     * shown, after dismissConfirmDialog nulled it, or after a button click dismissed it.
     */
    public boolean confirmDialogIsShowing() {
        if (rxDialogSureCancel == null) {
            return false;
        }
        if (rxDialogSureCancel.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Takes a caller-given label for the confirm button. Unlike the three-argument overload, it
     * leaves cancelability unchanged.
     */
    public void showConfirmDialog(String title, String content, final String sureBtnName, final DialogClickListener dialogClickListener) {
        rxDialogSureCancel = new RxDialogSureCancel(context);
        rxDialogSureCancel.getIv_logo().setBackground(null);
        rxDialogSureCancel.setTitle(title);
        rxDialogSureCancel.setContent(content);
        rxDialogSureCancel.getIv_logo().setVisibility(View.GONE);
        rxDialogSureCancel.getTvSure().setText(sureBtnName);
        rxDialogSureCancel.getTvCancel().setText(context.getResources().getString(R.string.cancel));
        rxDialogSureCancel.getTvSure().setTextColor(ContextCompat.getColor(context, R.color.color_23AA42));
        rxDialogSureCancel.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.color_746D6D));
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss and notify only when a listener exists. With a null
                // listener, a click leaves the dialog open.
                if (dialogClickListener != null) {
                    rxDialogSureCancel.dismiss();
                    dialogClickListener.sure();
                }
            }
        });
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    rxDialogSureCancel.dismiss();
                    dialogClickListener.cancel();
                }
            }
        });
        rxDialogSureCancel.show();
    }

    /**
     * Closes and forgets the latest confirm dialog. A later confirmDialogIsShowing then returns
     * false right away.
     */
    public void dismissConfirmDialog() {
        if (rxDialogSureCancel != null) {
            rxDialogSureCancel.dismiss();
            rxDialogSureCancel = null;
        }
    }


    //输入新名称对话框
    public void showInputDialog(String title, final DialogClickWithInputListenr dialogClickWithInputListenr) {
        // Input dialog for a new name. The title is set but its view is hidden, so only the hint
        // text tells the user what to type.
        rxDialogEditSureCancel = new RxDialogEditSureCancel(context);
        rxDialogEditSureCancel.getTvTitle().setBackground(null);
        rxDialogEditSureCancel.setTitle(title);
        rxDialogEditSureCancel.getTvTitle().setVisibility(View.GONE);
        rxDialogEditSureCancel.getTvSure().setText(context.getResources().getString(R.string.sure));
        rxDialogEditSureCancel.getTvCancel().setText(context.getResources().getString(R.string.cancel));
        rxDialogEditSureCancel.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.color_0B0C0B));
        // The hint comes from a fixed resource, so every caller gets the new-name hint whatever
        // title is passed.
        rxDialogEditSureCancel.getEditText().setHint(context.getResources().getString(R.string.input_new_name));
        rxDialogEditSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickWithInputListenr != null) {
                    String s = rxDialogEditSureCancel.getEditText().getText().toString();
                    // Empty input keeps the dialog open and shows a toast. The listener is not
                    // called.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show(context, context.getResources().getString(R.string.device_name_too_long));
                    } else {
                        // The limit uses the count NameUtils returns, not String.length(), so any
                        // per-character weighting in that helper decides when the limit is
                        // reached.
                        int chineseLength = NameUtils.getInstance().chineseLength(s);
                        LogUtil.getInstance().e("长度", "文字长度：" + chineseLength);
                        // The boundary is inclusive: a count of 20 is accepted, and 21 shows the
                        // toast and keeps the dialog open.
                        if (chineseLength > 20) {
                            ToastUtils.show(context, context.getResources().getString(R.string.device_name_too_long));
                        } else {
                            // The dialog closes before the listener receives the text. Both
                            // buttons do nothing when the listener is null.
                            rxDialogEditSureCancel.dismiss();
                            dialogClickWithInputListenr.Sure(s);
                        }
                    }
                }
            }
        });
        rxDialogEditSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener before closing, the opposite order from the confirm
                // button.
                if (dialogClickWithInputListenr != null) {
                    dialogClickWithInputListenr.Cancel();

                    rxDialogEditSureCancel.dismiss();
                }
            }
        });
        rxDialogEditSureCancel.show();
    }

    /**
     * Closes and nulls the latest input dialog. After that, a pending text entry is dropped
     * without calling the listener.
     */
    public void dismissInputDialog() {
        if (rxDialogEditSureCancel != null) {
            rxDialogEditSureCancel.dismiss();
            rxDialogEditSureCancel = null;
        }
    }

    /**
     * The callback goes straight into the dialog's constructor, so its clicks are handled inside
     * that dialog class. Here only its title, image, button label and position are set, and the
     * button shows the cancel string.
     */
    public void showSureOnlyDialog(String title, int middelIcon, final DialogOnlyConfirmCallBack dialogOnlyConfirmCallBack) {
        dialogPicAndText = new DialogPicAndText(context, R.style.dialog, dialogOnlyConfirmCallBack);
        dialogPicAndText.show();
        // The setters run after show(), which is when an Android Dialog runs onCreate for the
        // first time.
        dialogPicAndText.setTitle(title);
        dialogPicAndText.setIamge(middelIcon);
        dialogPicAndText.setBtnName(context.getString(R.string.cancel));
        dialogPicAndText.setCancelable(false);
        // Moves the dialog to the bottom and removes the background dimming.
        showGravaity(Gravity.BOTTOM, dialogPicAndText);
    }

    /**
     * Closes and nulls the latest picture-and-text dialog.
     */
    public void dimissOnlySureDialog() {
        if (dialogPicAndText != null) {
            dialogPicAndText.dismiss();
            dialogPicAndText = null;
        }
    }

    /**
     * Uses the Activity passed in rather than the stored context, so the picker is attached to
     * that Activity.
     */
    public void showSelectPhotoDialog(Activity activity, final SelectImageDialogCancelCallBack selectImageDialogCancelCallBack) {
        chooseImage = new RxDialogChooseImage(activity);
        // Setting this listener replaces whatever handler the dialog had on its cancel view. The
        // code here does not dismiss the dialog, so it stays open unless the callback closes it,
        // for example through dismissImageDialog.
        chooseImage.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectImageDialogCancelCallBack != null) {
                    selectImageDialogCancelCallBack.dialogDismiss();
                }
            }
        });
        chooseImage.show();
    }

    /**
     * Plain picker with no cancel override, so the dialog's own handlers apply.
     */
    public void showSelectPhotoDialog(Activity activity) {
        chooseImage = new RxDialogChooseImage(activity);
        chooseImage.show();
    }

    public void showSelectPhotoDialog(Activity activity, int firstTextColor, int secondTextColor, final SelectImageDialogCancelCallBack selectImageDialogCancelCallBack) {
        chooseImage = new RxDialogChooseImage(activity);
        // These colors go straight to setTextColor as ARGB ints, unlike the loading overloads,
        // which resolve resource IDs.
        chooseImage.getTvCamera().setTextColor(firstTextColor);
        chooseImage.getTvFile().setTextColor(secondTextColor);
        chooseImage.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectImageDialogCancelCallBack != null) {
                    selectImageDialogCancelCallBack.dialogDismiss();
                }
            }
        });
        chooseImage.show();
    }

    /**
     * Closes and nulls the latest photo picker.
     */
    public void dismissImageDialog() {
        if (chooseImage != null) {
            chooseImage.dismiss();
            chooseImage = null;
        }
    }

    /**
     * Shows a list built from the caller's items. The title is set after show(), and no gravity
     * helper runs, so the dialog keeps the theme's default position.
     */
    public void showNormalListDailog(String title, List<String> items, NormalListDialogCallBack normalListDialogCallBack) {
        dialogNormalList = new DialogNormalList(context, R.style.Theme_AppCompat_Dialog, items);
        dialogNormalList.setSelectListener(normalListDialogCallBack);
        dialogNormalList.show();
        dialogNormalList.setTitle(title);
    }

    /**
     * Same list dialog with two fixed entries and a fixed title, placed at the bottom without
     * dimming. The callback receives whatever selection the list dialog reports for these two
     * entries.
     */
    public void showMessageTypeDialog(NormalListDialogCallBack normalListDialogCallBack) {
        List<String> list = new ArrayList<>();
        list.add("报警消息");
        list.add("普通消息");
        dialogNormalList = new DialogNormalList(context, R.style.Theme_AppCompat_Dialog, list);
        dialogNormalList.setSelectListener(normalListDialogCallBack);
        dialogNormalList.show();
        dialogNormalList.setTitle("选择消息类型");
        showGravaity(Gravity.BOTTOM, dialogNormalList);
    }

    /**
     * Closes and nulls whichever list dialog was shown last, whether the general list or the
     * message-type list.
     */
    public void dimissNormalListDailog() {
        if (dialogNormalList != null) {
            dialogNormalList.dismiss();
            dialogNormalList = null;
        }
    }

    /**
     * The callback is attached before show(), so it is in place before the user can pick.
     */
    public void showSelectDoorLockDialog(DoorLockSelectCallBack doorLockSelectCallBack) {
        doorLockSelectDailog = new DoorLockSelectDailog(context, R.style.dialog);
        doorLockSelectDailog.setListener(doorLockSelectCallBack);
        doorLockSelectDailog.show();
    }

    /**
     * Closes and nulls the latest door-lock picker.
     */
    public void dismissSelectDoorLockDailg() {
        if (doorLockSelectDailog != null) {
            doorLockSelectDailog.dismiss();
            doorLockSelectDailog = null;
        }
    }

    /**
     * Shows the warning list, then turns it into a full-screen, bottom-anchored window with an
     * enter and exit animation style and no dimming.
     */
    public void showMoreLockWarningMessageDailog(List<DeviceWarningInfoBean> deviceWarningInfoBeanList) {
        moreWarningMessage = new MoreWarningMessage(context, R.style.dialog, deviceWarningInfoBeanList);
        moreWarningMessage.show();
        showGravatyWithAnimHoleWidthHeight(Gravity.BOTTOM, moreWarningMessage, R.style.dialog_more_enter_exit_anim);
    }

    /**
     * The listener is registered before show() and fires on any dismissal, including one made
     * through dismissLockWarningMessageDialg.
     */
    public void showMoreLockWarningMessageDailog(List<DeviceWarningInfoBean> deviceWarningInfoBeanList, DialogInterface.OnDismissListener onCancelListener) {
        moreWarningMessage = new MoreWarningMessage(context, R.style.dialog, deviceWarningInfoBeanList);
        moreWarningMessage.setOnDismissListener(onCancelListener);
        moreWarningMessage.show();
        showGravatyWithAnimHoleWidthHeight(Gravity.BOTTOM, moreWarningMessage, R.style.dialog_more_enter_exit_anim);
    }

    /**
     * Closes and nulls the latest warning-list dialog. This triggers the dismiss listener if one
     * was set.
     */
    public void dismissLockWarningMessageDialg() {
        if (moreWarningMessage != null) {
            moreWarningMessage.dismiss();
            moreWarningMessage = null;
        }
    }

    /**
     * Inside these helpers, Gravity is the int parameter and hides the android.view.Gravity class.
     * The dialog must already have a window, which is why callers run them after show().
     */
    public void showGravaity(int Gravity, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Clearing this flag removes the dark background that normally sits behind a dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity);
        // Writing the params back is what applies any width or height changes the helpers make to
        // that object.
        window.setAttributes(layoutParams);
    }

    /**
     * Same as showGravaity, plus a window animation style resource.
     */
    private void showGravatyWithAnimation(int Gravity, Dialog dialog, int animation) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity);
        window.setWindowAnimations(animation);
        window.setAttributes(layoutParams);
    }

    /**
     * Also stretches the window to full width, while the height stays at what the dialog had.
     */
    private void showGravatyWithAnimHoleWidth(int Gravity, Dialog dialog, int animation) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is set on the params object read earlier, and it takes effect when
        // setAttributes runs at the end.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity);
        window.setWindowAnimations(animation);
        window.setAttributes(layoutParams);
    }

    /**
     * Stretches both width and height to MATCH_PARENT, so the gravity matters only for how the
     * animation enters and exits.
     */
    private void showGravatyWithAnimHoleWidthHeight(int Gravity, Dialog dialog, int animation) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity);
        window.setWindowAnimations(animation);
        window.setAttributes(layoutParams);
    }


    //提示对话框
    public void showOnlyConfirmDialog(String title, String content, DialogClickListener dialogClickListener) {
        // Single-button notice. The dialog closes first, whether or not a listener was given, and
        // then the callback runs. Cancelability is not set here, so back can close it without calling
        // the listener.
        rxDialogSure = new RxDialogSure(context);
        rxDialogSure.setTitle(title);
        // The content text is centered, while the confirm dialogs leave the content's alignment as
        // it is.
        rxDialogSure.getTvContent().setGravity(Gravity.CENTER);
        rxDialogSure.setContent(content);
        rxDialogSure.getIvLogo().setVisibility(View.GONE);
        rxDialogSure.getTvSure().setText(context.getResources().getString(R.string.sure));
        rxDialogSure.getTvSure().setTextColor(ContextCompat.getColor(context, R.color.color_23AA42));
        rxDialogSure.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.sure();
                }
            }
        });
        rxDialogSure.show();
    }

    //提示对话框
    public void showOnlyConfirmDialog(String title, String content, boolean isCancelAble, DialogClickListener dialogClickListener) {
        // Same notice dialog as the three-argument overload, but the caller decides whether the
        // back key can close it.
        rxDialogSure = new RxDialogSure(context);
        rxDialogSure.setTitle(title);
        rxDialogSure.getTvContent().setGravity(Gravity.CENTER);
        rxDialogSure.setContent(content);
        rxDialogSure.getIvLogo().setVisibility(View.GONE);
        // With false, the only way out is the confirm button, so the listener's sure() is the
        // single exit. With true, back closes the dialog without calling the listener.
        rxDialogSure.setCancelable(isCancelAble);
        rxDialogSure.getTvSure().setText(context.getResources().getString(R.string.sure));
        rxDialogSure.getTvSure().setTextColor(ContextCompat.getColor(context, R.color.color_23AA42));
        rxDialogSure.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so the callback can open another notice.
                // That replaces the field without leaving this one on screen.
                rxDialogSure.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.sure();
                }
            }
        });
        rxDialogSure.show();
    }

}
