package com.braravex.iot.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vondear.rxtools.view.dialog.RxDialogSure;

import com.braravex.cloudstub.Cloud;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.RegisterActivity;
import com.braravex.iot.Activities.RegisterNextActivity;
import com.braravex.iot.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app's screens against the cloud stand-in as a person would. */
public final class Screens {
    private static int accounts;
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static Application openedIn;

    private Screens() {
    }

    public static Cloud cloud() {
        return Cloud.shared();
    }

    /** A fresh account name for a test. */
    public static String newEmail() {
        return "user" + System.nanoTime() % 1000000000L + "x" + (++accounts) + "@example.com";
    }

    /** Runs the main looper (and its clock) until the condition holds or 40 s of real time pass. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last logs: " + lastLogs());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem l : logs.subList(Math.max(0, logs.size() - 6), logs.size())) {
            String msg = String.valueOf(l.msg);
            sb.append(" | ").append(l.tag).append(": ").append(msg, 0, Math.min(msg.length(), 150));
        }
        return sb.toString();
    }

    /**
     * Row pos of a list 1080 wide and at most height tall, once laid out; laid out again after the wait's last idle, as an
     * update there drops the row holders. The view holder's item view.
     */
    public static View laidOutRow(RecyclerView rv, int pos, int height) throws Exception {
        Callable<RecyclerView.ViewHolder> laidOut = () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(pos);
        };
        waitUntil(() -> laidOut.call() != null);
        return laidOut.call().itemView;
    }

    public static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static void grantPermissions() {
        cloud();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.USE_FINGERPRINT);
    }

    /** Opens a screen as the system would (created, resumed, focused); screens left open by an earlier test are destroyed first. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (openedIn != RuntimeEnvironment.getApplication()) {
            for (ActivityController<?> c : opened) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already finished or destroyed
                }
            }
            opened.clear();
            openedIn = RuntimeEnvironment.getApplication();
        }
        System.out.println("screen: " + cls.getSimpleName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
        opened.add(c);
        return c.get();
    }

    /** Forgets the activity starts queued so far, so that follow() sees the next one. */
    public static void clearStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that the given one started next; opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return open(expected, next[0]);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        clearStarted();
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int res) {
        return a.getString(res);
    }

    /** Waits for a toast with the given text. */
    public static void waitToast(Activity a, int res) throws Exception {
        String expected = a.getString(res);
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the account in through LoginActivity and returns the MainActivity reached. */
    public static MainActivity login(String email, String password) throws Exception {
        idle(300);
        LoginActivity login = loginScreen();
        type(login, R.id.account, email);
        type(login, R.id.password, password);
        return pressLogin(login);
    }

    /**
     * Presses log in and opens the MainActivity it starts; presses once more, as a person would, when the log-in
     * failed on the stand-in's broker (Moquette 0.17 now and then leaves a CONNECT unanswered).
     */
    public static MainActivity pressLogin(LoginActivity login) throws Exception {
        click(login, R.id.login_btn);
        try {
            return follow(login, MainActivity.class);
        } catch (AssertionError timedOut) {
            if (!String.valueOf(timedOut.getMessage()).startsWith("timed out")) throw timedOut;
            System.out.println("log-in failed, pressed again:" + lastLogs());
            click(login, R.id.login_btn);
            return follow(login, MainActivity.class);
        }
    }

    /** The dialog a step opened last: the home screen's hub firmware prompt may pop up at any moment and is passed over. */
    public static android.app.Dialog dialog() {
        String firmware = RuntimeEnvironment.getApplication().getString(R.string.have_update_msg);
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i > 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            shown.get(i).getWindow().getDecorView().findViewsWithText(found, firmware, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) return shown.get(i);
        }
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Presses the sure button of the latest one-button dialog still showing (other prompts may pop up meanwhile). */
    public static void dialogSure() {
        clearStarted();
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        int i = shown.size() - 1;
        while (!(shown.get(i) instanceof RxDialogSure && shown.get(i).isShowing())) i--;
        ((RxDialogSure) shown.get(i)).getTvSure().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers through RegisterActivity and RegisterNextActivity with the code sent by e-mail; returns the LoginActivity reached. */
    public static LoginActivity register(String email, String password) throws Exception {
        ShadowToast.reset();
        idle(300);
        LoginActivity login = loginScreen();
        click(login, R.id.register_account);
        RegisterActivity names = follow(login, RegisterActivity.class);
        type(names, R.id.firstname, "New");
        type(names, R.id.lastname, "User");
        click(names, R.id.next_btn);
        RegisterNextActivity next = follow(names, RegisterNextActivity.class);
        type(next, R.id.email_adress_et, email);
        click(next, R.id.get_erification_code);
        waitToast(next, R.string.get_verifycode_success);
        type(next, R.id.verification_code, cloud().lastEmailCode(email));
        type(next, R.id.password, password);
        type(next, R.id.confirm_password, password);
        ((CheckBox) next.findViewById(R.id.check_register)).setChecked(true);
        click(next, R.id.next_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && ShadowDialog.getLatestDialog().isShowing());
        dialogSure();
        return ready(follow(next, LoginActivity.class));
    }

    /**
     * LoginActivity once its permission check (answered on an io thread) has let its buttons work. Two checks at once
     * share PermissionUtil's count, so one screen's check is let finish before the next screen opens.
     */
    public static LoginActivity loginScreen() throws Exception {
        grantPermissions();
        return ready(open(LoginActivity.class));
    }

    public static LoginActivity ready(LoginActivity login) throws Exception {
        java.lang.reflect.Field checked = LoginActivity.class.getDeclaredField("isHasAllPermissions");
        checked.setAccessible(true);
        waitUntil(() -> checked.getBoolean(login));
        return login;
    }

    public static final String PASSWORD = "abc12345";

    /** A new user registered through the screens; its e-mail. */
    public static String registerNew() throws Exception {
        String email = newEmail();
        register(email, PASSWORD);
        return email;
    }
}
