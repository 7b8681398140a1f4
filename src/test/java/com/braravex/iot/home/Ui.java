package com.braravex.iot.home;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.R;
import com.braravex.iot.fragments.HomeFragment;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.UserAccountUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Small screen helpers for the home and me tests. */
final class Ui {
    static final String GW = "SLIFE_GW0001-7406593c56", SENSOR = "SMH01_ALTOR1-8f427e332d", REPEATER = "SMH01_SOCK01-ecGkdgM0hE";

    private Ui() {
    }

    /** Forgets earlier toasts and started screens (screens of finished tests still answer bus events and start activities). */
    static void drain() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
    }

    static String newUser() throws Exception {
        drain();
        return registerNew();
    }

    /** Logs in as Screens.login does, after the screen's permission check has answered, and waits for the home list. */
    static MainActivity enter(String email) throws Exception {
        drain();
        MainActivity main = login(email, PASSWORD);
        RecyclerView rv = home(main).getView().findViewById(R.id.current_device_list);
        waitUntil(() -> rv.getAdapter() != null);
        drain();
        return main;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getFragmentManager().findFragmentByTag("0");
    }

    /** Lays the list out and returns the row view at the position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list down and lets go, as a person pulls to refresh. */
    static void pull(TwinklingRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 3000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 3000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the sure button of the latest confirm dialog. */
    static void confirm() {
        tap(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
    }

    /** All texts of the latest dialog, joined. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** A request to the app API as the screens send it, with the logged-in user's id and token; waits for success. */
    static String api(String url, Map<String, Object> body) throws Exception {
        body.put("userid", UserAccountUtil.getInstance().getUserId());
        body.put("token", UserAccountUtil.getInstance().getUserToken());
        final String[] result = new String[2];
        HttpUtils.getInstance().jsonRequest(url, body, 1, false, new NetWorkCallBack() {
            public void onSuccess(int requestCode, Object data) {
                result[1] = data.toString();
                result[0] = "ok";
            }

            public void onFail(int requestCode, String errorMsg) {
                result[0] = errorMsg;
            }

            public void onCancel() {
                result[0] = "cancel";
            }
        }, false);
        waitUntil(() -> result[0] != null);
        assertEquals("ok", result[0]);
        return result[1];
    }

    /** Opens the activity the given one started next, keeping its controller to pause and resume it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A scene made as SightDetailActivity makes one: arm the given device. */
    static void createScene(String name, String devid, String productid, String linker) throws Exception {
        api(UrlConstant.SIGHT_CREATE, map("scene", map("name", name, "command", "布防", "onoff", 1, "recommend", "0", "allor", "or", "repeat", "",
                "isexecuted", "0", "operationlist", new Object[]{map("devid", devid, "productid", productid, "linkerid", linker, "mename", "布防",
                        "method", "arm")})));
    }
}
