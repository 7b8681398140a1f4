package com.braravex.iot.scene;

import static com.braravex.iot.support.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.cloudstub.Cloud;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.sight.SightContentOfExecutionActivity;
import com.braravex.iot.Activities.sight.SightDetailActivity;
import com.braravex.iot.R;
import com.braravex.iot.fragments.SightNewFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.wx.wheelview.widget.WheelView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** Scene screens as a person uses them. */
final class Sc {
    static final String GW = "SLIFE_GW0001-7406593c56", SENSOR = "CHW01_SENSOR-jdksa23i23", REPEATER = "SMH01_SOCK01-ecGkdgM0hE",
            ARM = "布防", DISARM = "撤防";

    private Sc() {
    }

    /** The scene tab of MainActivity, once its list has loaded (the tab sets its adapter on its first answer). */
    static View tab(MainActivity main) throws Exception {
        click(main, R.id.fragmentSight);
        SightNewFragment f = (SightNewFragment) main.getFragmentManager().findFragmentByTag("2");
        waitUntil(() -> f.getView() != null && data(f.getView(), R.id.recyclerView) >= 0);
        return f.getView();
    }

    /** Row pos of a list, laid out; the view holder's item view. */
    static View row(View root, int list, int pos) throws Exception {
        return laidOutRow(root.findViewById(list), pos, 8000);
    }

    static View row(Activity a, int list, int pos) throws Exception {
        return row(a.getWindow().getDecorView(), list, pos);
    }

    static int count(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Data rows of a BaseQuickAdapter list (without header or empty view); -1 before the screen has set its adapter. */
    static int data(View root, int list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getData().size();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    /** The drawable resource an ImageView shows. */
    static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Drags the list down and lets go, as a person pulls to refresh. */
    static void pull(View root) {
        View layout = root.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 3000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 3000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call to the app API (plain JSON, which the stand-in also takes), as another phone of the user makes it; the reply. */
    static JSONObject api(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + Cloud.HOST + ":" + Cloud.APP_PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** The owner's scene (made as the scene tab makes one, arming the device) shared with and accepted by another user; the scene id. */
    static String sharedScene(String owner, String devid, String to) throws Exception {
        String uid = cloud().userId(owner), tid = cloud().userId(to);
        String id = api("app/scene/create", "{userid:'" + uid + "',scene:{name:'Shared',command:'布防',operationlist:[{devid:'" + devid
                + "',method:'arm',mename:'打开报警'}]}}").getString("sceneid");
        api("app/share/scene/create", "{userid:'" + uid + "',sceneid:'" + id + "',semail:'" + to + "'}");
        JSONObject share = api("app/share/scene/list", "{userid:'" + uid + "'}").getJSONArray("sceneList").getJSONObject(0)
                .getJSONArray("shareInfos").getJSONObject(0);
        api("app/share/scene/answer", "{userid:'" + tid + "',shareid:" + share.getInt("shareid") + ",flag:2}");
        return id;
    }

    /** The content of the popup shown last. */
    static View pop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses sure on the latest confirm dialog. */
    static void confirm() throws Exception {
        tap(((RxDialogSureCancel) dialog()).getTvSure());
    }

    /** Picks hour and minute on the time dialog shown last and confirms. */
    static void time(int hour, int minute) throws Exception {
        idle(150);
        Dialog d = dialog();
        ((WheelView) d.findViewById(R.id.start_hour)).setSelection(hour);
        ((WheelView) d.findViewById(R.id.start_minute)).setSelection(minute);
        tap(d.findViewById(R.id.sure));
    }

    /** Picks a row of the repeat dialog shown last (0 once, 1 every day, 2 working days, 3 weekend, 4 custom). */
    static void repeat(int index, boolean sure) throws Exception {
        Dialog d = dialog();
        tap(row(d.getWindow().getDecorView(), R.id.repeat_items, index));
        if (sure) tap(d.findViewById(R.id.sure));
    }

    /** Hands the result of a finished screen to the one that started it. */
    static void back(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the executable devices and adds the one at pos through the device popup. */
    static void addDevice(SightDetailActivity d, int pos) throws Exception {
        List<?> data = field(d, "data");
        waitUntil(() -> !data.isEmpty());
        click(d, R.id.add_executive_device);
        tap(row(pop(), R.id.recyclerView, pos));
    }

    /** Makes a scene on the scene tab: name, first device, and (when start is given) 22:00–06:00 every day. */
    static void create(MainActivity main, View tab, String name, boolean timed) throws Exception {
        tap(tab.findViewById(R.id.img_Yes));
        SightDetailActivity d = follow(main, SightDetailActivity.class);
        type(d, R.id.sight_name, name);
        addDevice(d, 0);
        if (timed) content(d, 22, 6, 1);
        click(d, R.id.right_icon);
        waitToast(d, R.string.show_success_add);
    }

    /** Sets the execution content (start, end, repeat row) through SightContentOfExecutionActivity. */
    static void content(SightDetailActivity d, int start, int end, int repeat) throws Exception {
        click(d, R.id.set_execute_content);
        Intent started = shadowOf(d).peekNextStartedActivityForResult().intent;
        SightContentOfExecutionActivity c = follow(d, SightContentOfExecutionActivity.class);
        click(c, R.id.start_time_area);
        time(start, 0);
        click(c, R.id.end_time_area);
        time(end, 0);
        click(c, R.id.repeat_area);
        repeat(repeat, true);
        click(c, R.id.right_icon);
        back(c, d, started);
    }
}
