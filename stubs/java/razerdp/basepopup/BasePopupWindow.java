// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): the served 3.x has another API. A PopupWindow over the content view.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, width, height, true);
        // The popup window gets a fully transparent background and nothing darkens the screen
        // behind it, whereas BasePopup by default lays a translucent dark mask behind its popups.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        return animation;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void setBackground(int colorRes) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(colorRes)));
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        show(((Activity) c).getWindow().getDecorView(), true);
    }

    public void showPopupWindow(View anchor) {
        show(anchor, false);
    }

    private void show(View anchor, boolean center) {
        Animation animation = onCreateShowAnimation();
        if (center) {
            // An anchorless show is pinned to the bottom of the screen here, while BasePopup's
            // anchorless showPopupWindow centres the popup unless a gravity has been set.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        // The popup closes at once: onCreateDismissAnimation is never read or played, unlike
        // BasePopup, which runs that animation before it dismisses.
        popupWindow.dismiss();
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }
}
