package com.braravex.iot.lockuser;

import static com.braravex.iot.support.Screens.*;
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

import com.braravex.iot.Activities.deviceset.SetNewPassword;
import com.braravex.iot.Activities.deviceset.SetPasswordDateActivity;
import com.braravex.iot.R;

import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

/** A finger on the lock-user screens: list rows, wheels, the calendar, results handed back. */
final class LockScreens {
    private LockScreens() {
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks the screen's own view with this id (list rows may reuse the id). */
    static void bar(Activity a, int id) {
        find(a.getWindow().getDecorView(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, int id) {
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished child's result back to the parent that started it. */
    static void result(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Sets the passcode through SetNewPassword. */
    static void passcode(Activity add, String code) throws Exception {
        click(add, R.id.set_password);
        SetNewPassword set = follow(add, SetNewPassword.class);
        type(set, R.id.new_password, code);
        click(set, R.id.right_icon);
        result(set, add);
    }

    /** Runs the main looper in real time until the toast shows (for the app's own countdowns). */
    static void waitForToast(Activity a, int message, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!ShadowToast.showedToast(a.getString(message))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no toast " + a.getString(message));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Presses the button and waits for the message among the toasts shown since (leftover screens of earlier tests may toast too). */
    static void says(Activity a, int button, String message) throws Exception {
        ShadowToast.reset();
        click(a, button);
        waitUntil(() -> ShadowToast.showedToast(message));
    }

    static void says(Activity a, int button, int message) throws Exception {
        says(a, button, a.getString(message));
    }

    /** Presses the tick and waits for the message. */
    static void submit(Activity a, int message) throws Exception {
        says(a, R.id.right_icon, message);
    }

    /** The text handed to the share chooser. */
    static String shared(Activity a, int area) {
        click(a, area);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Drags a wheel by the given number of items (itemDp: the wheel's item height). */
    static void spin(Dialog d, int id, int steps, int itemDp) {
        View wheel = d.findViewById(id);
        drag(wheel, 10, 300, 0, -steps * itemDp * wheel.getResources().getDisplayMetrics().density);
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In TimeSelectDialog: from next year to the given number of years later. */
    static void window(int years) {
        Dialog d = dialog();
        spin(d, R.id.start_year, 1, 36);
        spin(d, R.id.end_year, 1 + years, 36);
        press(d, R.id.time_sure);
    }

    /** In HourMinuteSwitchSelectDialog: on or off, from 00:mm to 23:mm (mm the preset minute); returns mm. */
    static int dayWindow(boolean on) {
        Dialog d = dialog();
        Date now = new Date();
        boolean late = now.getMinutes() > 58;
        int hour = late ? (now.getHours() + 1) % 24 : now.getHours();
        if (on) press(d, R.id.date_switch);
        spin(d, R.id.start_hour, -hour, 40);
        spin(d, R.id.end_hour, 23 - hour, 40);
        press(d, R.id.sure);
        return late ? 0 : now.getMinutes() + 1;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the day that is the given number of days from today on the calendar, swiping to its month and back. */
    static void tapDay(SetPasswordDateActivity a, int days) {
        View cal = a.findViewById(R.id.compactcalendar_view);
        Calendar now = Calendar.getInstance(), day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        int months = day.get(Calendar.MONTH) - now.get(Calendar.MONTH) + 12 * (day.get(Calendar.YEAR) - now.get(Calendar.YEAR));
        float w = cal.getWidth(), h = 40 * cal.getResources().getDisplayMetrics().density;
        for (int i = 0; i < Math.abs(months); i++) drag(cal, w / 2, 10, months > 0 ? -w / 2 : w / 2, 0);
        int date = day.get(Calendar.DAY_OF_MONTH);
        day.set(Calendar.DAY_OF_MONTH, 1);
        int cell = (day.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7 + date - 1;
        drag(cal, w / 7 * (cell % 7 + 0.5f), h * (cell / 7 + 1.5f), 0, 0);
        for (int i = 0; i < Math.abs(months); i++) drag(cal, w / 2, 10, months > 0 ? w / 2 : -w / 2, 0);
    }
}
