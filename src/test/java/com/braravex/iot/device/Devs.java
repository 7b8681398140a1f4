package com.braravex.iot.device;

import static com.braravex.iot.support.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.utils.UserAccountUtil;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zyao89.view.zloading.ZLoadingDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Devices of a new user and their screens, opened with the extras HomeFragment and the detail screens give. */
final class Devs {
    static final String GW = "SLIFE_GW0001-7406593c56", MIFI = "SLIFE_GW0001_EanbDKo7Re", LOCK = "SMH01_DBELL1-123jk892kk",
            M1 = "SMH01_M1_BASIC", SENSOR = "CHW01_SENSOR-jdksa23i23", DOOR = "SMH01_ALTOR1-8f427e332d",
            INFRA = "SMH01_ALTOR1-ajY4L5BRgx", SMOKE = "SMH01_SALM01-cNzKbG2B9f", REPEATER = "SMH01_SOCK01-ecGkdgM0hE";

    private Devs() {
    }

    /** Logs in and waits until the home list holds every given device. */
    static MainActivity home(String email, String... devids) throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.account, email);
        type(login, R.id.password, PASSWORD);
        MainActivity main = pressLogin(login);
        waitUntil(() -> {
            for (String id : devids) if (bean(id) == null) return false;
            return true;
        });
        return main;
    }

    static DeviceFromServerBaseBean.DevlistBean bean(String devid) {
        if (UserAccountUtil.getInstance().getDevlistBeans() == null) return null;
        for (DeviceFromServerBaseBean.DevlistBean b : UserAccountUtil.getInstance().getDevlistBeans()) if (b.getDevid().equals(devid)) return b;
        return null;
    }

    /** Opens a tile's screen with the extras HomeFragment gives it. */
    static <T extends Activity> T open(Class<T> cls, String devid) {
        DeviceFromServerBaseBean.DevlistBean b = bean(devid);
        Bundle x = new Bundle();
        x.putString("deviceId", b.getDevid());
        x.putString("productId", b.getProductid());
        x.putString("deviceName", b.getNickname());
        x.putString("linkerId", b.getLinker());
        x.putString("deviceSn", b.getSn());
        x.putString("deviceVersion", b.getSwver());
        x.putInt("battery", 0);
        x.putBoolean("isShareDevice", false);
        return com.braravex.iot.support.Screens.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(x));
    }

    /** Message lists (40014) the detail screens have handled in this test: the handler logs each one under "info". */
    private static long messageAnswers() {
        long n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("info")) if (String.valueOf(l.msg).startsWith("设备消息：")) n++;
        return n;
    }

    /**
     * The detail screen, once its first answers have come: its messages (a late first answer would replace the list of a
     * live alarm) and its switch state (the switch then has its picture).
     */
    static DeviceDetailActivity detail(String devid) throws Exception {
        long answered = messageAnswers();
        DeviceDetailActivity d = open(DeviceDetailActivity.class, devid);
        waitUntil(() -> messageAnswers() > answered
                && (bean(devid).getProductid().equals(REPEATER) || d.findViewById(R.id.controlBtn).getBackground() != null));
        return d;
    }

    /** The settings screen, once its first loads have answered: a lock's screen shows its loading dialog until then. */
    static DeviceSetActivity settings(Activity from) throws Exception {
        click(from, R.id.right_icon);
        DeviceSetActivity s = follow(from, DeviceSetActivity.class);
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ZLoadingDialog && d.isShowing()) return false;
            return true;
        });
        return s;
    }

    /** Row pos of a list, laid out. */
    static View row(View list, int pos) throws Exception {
        return laidOutRow((RecyclerView) list, pos, 4000);
    }

    static View row(Activity a, int list, int pos) throws Exception {
        return row(a.findViewById(list), pos);
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The info text of a settings row, as shown. */
    static String info(Activity set, int pos) throws Exception {
        return shown(row(set, R.id.set_items, pos), R.id.setting_item_info);
    }

    static int res(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Forgets the activities started so far (LoginActivity instances of earlier logins also start MainActivity). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Presses sure on the showing sure/cancel dialog that says this (the home screen may show its hub update dialog meanwhile). */
    static void sure(String content) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof RxDialogSureCancel && shown.get(i).isShowing() && has(shown.get(i).getWindow().getDecorView(), content)) {
                ((RxDialogSureCancel) shown.get(i)).getTvSure().performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog: " + content);
    }

    static void sure(Activity a, int content) {
        sure(a.getString(content));
    }
}
