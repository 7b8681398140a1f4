/*
 * Drives the account screens under Robolectric against the cloud test runner: the
 * runtime-permission prompt on the login screen, the touch-ID switch in the settings, fingerprint
 * login after a relaunch, cancelling an account, logging out, and sending the push token when the
 * app comes back from the background. The private helpers play the system's part: answer replies
 * to the permission request the screen made, sensor sets what the fingerprint service reports,
 * start relaunches through StartActivity, and background walks a screen through pause, stop,
 * restart, start and resume while setting the process importance. Every test except permissionGate
 * registers a new user first.
 */
package com.braravex.iot.account;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.RegisterActivity;
import com.braravex.iot.Activities.StartActivity;
import com.braravex.iot.Activities.mine.CancellationActivity;
import com.braravex.iot.Activities.mine.MySettingActivitiy;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.UserAccountUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Permission gate, fingerprint login and switch, cancel account, log out, report on resume. */
@RunWith(CloudRunner.class)
public class SessionJobsTest {
    /** The permission dialog the screen asked the system for (the next screen started) is answered for all it asks. */
    private static void answer(LoginActivity login, int result) throws Exception {
        // A one-element array, because the lambda given to waitUntil can only capture effectively
        // final locals but still has to hand the found intent back.
        Intent[] asked = new Intent[1];
        // Activity.requestPermissions starts the system's request activity, so a non-null next
        // started intent is the sign that the screen has asked.
        waitUntil(() -> (asked[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked[0].getAction());
        // The shadow records the names and request code of the last request, and the reply below
        // has to match them.
        ShadowActivity.PermissionsRequest r = shadowOf(login).getLastRequestedPermission();
        // Every asked permission gets the same answer; for two names and PERMISSION_DENIED this
        // gives {-1, -1}.
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, result);
        // The "@android:requestPermissions:" who-string is the framework's route from an activity
        // result into onRequestPermissionsResult, so the screen receives the reply exactly as a
        // real dialog would deliver it.
        shadowOf(login).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, r.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs what the reply posted on the main thread, so any dialog or toast it produces exists
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionGate() throws Exception {
        // Wi-Fi state is granted up front, which leaves phone state and storage as the only
        // permissions the dialog is expected to name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With rationale on, the first denial reads as an ordinary refusal, after which the screen
        // may ask again.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        LoginActivity login = open(LoginActivity.class);
        answer(login, PackageManager.PERMISSION_DENIED);
        click(login, R.id.register_account);
        // Rationale off after a denial is how the platform reports "don't ask again", and that is
        // the state in which the settings dialog must appear.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answer(login, PackageManager.PERMISSION_DENIED);
        ArrayList<View> found = new ArrayList<>();
        // The dialog has to carry the need_permission text followed by both names joined by a
        // comma, "PhoneState,StorageState".
        dialog().getWindow().getDecorView().findViewsWithText(found,
                login.getString(R.string.need_permission) + "PhoneState,StorageState", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        ((com.vondear.rxtools.view.dialog.RxDialogSureCancel) dialog()).getTvSure().performClick();
        // Confirming the dialog must send the user to this app's details page in the system
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
        grantPermissions();
        // Granting and then returning from settings replays a stop and restart; after that, the
        // register button has to go through.
        background(login, false);
        Mine.press(login, R.id.register_account, RegisterActivity.class);
    }

    /** The phone's fingerprint sensor: none, or present with the given number of enrolled fingers. */
    private static ShadowFingerprintManager sensor(boolean present, int fingers) {
        // Shadow.extract yields the shadow behind the real FingerprintManager service, so these
        // setters change what the app's calls to that service return.
        ShadowFingerprintManager fp = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fp.setIsHardwareDetected(present);
        fp.setDefaultFingerprints(fingers);
        return fp;
    }

    /**
     * Three sensor states in turn: without hardware the touch-ID row is hidden; with hardware but
     * zero enrolled fingers the switch toasts not_has_fingerprint and stays off; with one finger
     * it turns on.
     */
    @Test
    public void touchIdSwitch() throws Exception {
        MainActivity main = login(registerNew(), PASSWORD);
        sensor(false, 0);
        assertEquals(View.GONE, Mine.settings(main).findViewById(R.id.rl_touchId).getVisibility());
        sensor(true, 0);
        // A new settings screen is taken after each sensor change.
        MySettingActivitiy s = Mine.settings(main);
        click(s, R.id.sw_touchId);
        assertEquals(s.getString(R.string.not_has_fingerprint), toast());
        assertFalse(((android.widget.CompoundButton) s.findViewById(R.id.sw_touchId)).isChecked());
        // Checks the stored touch-ID setting as well as the switch, so an unchecked switch over a
        // saved true value would still be caught.
        assertFalse(UserAccountUtil.getInstance().getTouchId());
        sensor(true, 1);
        s = Mine.settings(main);
        click(s, R.id.sw_touchId);
        assertTrue(UserAccountUtil.getInstance().getTouchId());
    }

    /** Logs in, turns touch-ID on in the settings, and starts the app again; the login screen reached. */
    private static LoginActivity restartWithTouchId(String email) throws Exception {
        MainActivity main = login(email, PASSWORD);
        sensor(true, 1);
        // One enrolled finger is required, since with zero the switch refuses to turn on.
        click(Mine.settings(main), R.id.sw_touchId);
        return start();
    }

    /** The app started again from the launcher. */
    private static LoginActivity start() throws Exception {
        // Starts left over from the earlier login are cleared, so follow only sees the starts made
        // by this launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return follow(open(StartActivity.class), LoginActivity.class);
    }

    /**
     * After the relaunch the login screen shows the saved account; a failed scan toasts
     * fingerprint_verification_fail, and a successful one opens MainActivity.
     */
    @Test
    public void fingerprintLogin() throws Exception {
        String email = registerNew();
        LoginActivity login = restartWithTouchId(email);
        assertEquals(email, Mine.text(login.getWindow().getDecorView(), R.id.account));
        // Called again only to obtain the shadow; one finger on present hardware matches the state
        // restartWithTouchId already set.
        ShadowFingerprintManager fp = sensor(true, 1);
        fp.authenticationFails();
        assertEquals(login.getString(R.string.fingerprint_verification_fail), toast());
        // Clears the starts made so far, so follow has to find the MainActivity start caused by
        // the successful scan.
        shadowOf(login.getApplication()).clearNextStartedActivities();
        fp.authenticationSucceeds();
        follow(login, MainActivity.class);
    }

    /**
     * Touch-ID is on, and the sensor is changed between relaunches: zero fingers must toast
     * not_has_fingerprint, and no hardware must toast not_support_fingerprint with the saved
     * password already filled in.
     */
    @Test
    public void fingerprintLoginChecks() throws Exception {
        LoginActivity login = restartWithTouchId(registerNew());
        sensor(true, 0);
        login = start();
        assertEquals(login.getString(R.string.not_has_fingerprint), toast());
        sensor(false, 0);
        login = start();
        assertEquals(login.getString(R.string.not_support_fingerprint), toast());
        assertEquals(PASSWORD, Mine.text(login.getWindow().getDecorView(), R.id.password));
    }

    /**
     * A wrong password toasts input_password_error and cancels nothing; the right one returns to
     * the login screen with cancellation_success, removes the user on the cloud, and a later login
     * with the same details gets account_is_noregist.
     */
    @Test
    public void cancelAccount() throws Exception {
        String email = registerNew();
        MySettingActivitiy s = Mine.settings(login(email, PASSWORD));
        CancellationActivity c = Mine.press(s, R.id.cancellation, CancellationActivity.class);
        type(c, R.id.password, "wrong1234");
        click(c, R.id.cancellation_btn);
        assertEquals(c.getString(R.string.input_password_error), toast());
        type(c, R.id.password, PASSWORD);
        LoginActivity login = ready(Mine.press(c, R.id.cancellation_btn, LoginActivity.class));
        assertEquals(c.getString(R.string.cancellation_success), toast());
        // A null user id shows that the account was removed on the server side, not only in the
        // app.
        assertNull(cloud().userId(email));
        type(login, R.id.account, email);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login_btn);
        // Waits for the toast rather than reading it at once, because it only appears once the
        // login answer has been received.
        waitToast(login, R.string.account_is_noregist);
    }

    /**
     * Logging out opens the login screen with a "logout" extra of true; the account stays filled
     * in, while both the password field and the stored userPassword are empty.
     */
    @Test
    public void logOut() throws Exception {
        String email = registerNew();
        MySettingActivitiy s = Mine.settings(login(email, PASSWORD));
        LoginActivity login = Mine.press(s, R.id.txtLogout, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        assertEquals(email, Mine.text(login.getWindow().getDecorView(), R.id.account));
        assertEquals("", Mine.text(login.getWindow().getDecorView(), R.id.password));
        assertEquals("", PreferencesUtils.getString(login, "userPassword"));
    }

    /** The screen leaves the front (with the whole app in the background or not) and comes back. */
    private static void background(android.app.Activity a, boolean wholeApp) {
        // A single-process list for this pid: CACHED stands for the whole app in the background,
        // FOREGROUND for another screen of the app being in front.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(a.getPackageName(), Process.myPid(), null);
        app.importance = wholeApp ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(a.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // Pause and stop run while the chosen importance is in place, so any check made in these
        // callbacks sees it.
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        // The shadow's list holds this same object, so setting the field here makes the app look
        // foreground again before the restart.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Restart, start and resume run in the framework's order for an activity coming back from
        // a stop.
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
    }

    /**
     * With a token set, a pause and resume while the app stays in front must leave the cloud token
     * empty, and only a return of the whole app from the background may upload it.
     */
    @Test
    public void reportOnResumeFromBackground() throws Exception {
        String email = registerNew();
        MainActivity main = login(email, PASSWORD);
        try {
            Constant.FcmToken = "fcm-1";
            background(main, false);
            // Gives any upload time to arrive before the test checks that nothing was sent.
            idle(1000);
            assertEquals("", cloud().fcmToken(email));
            background(main, true);
            waitUntil(() -> "fcm-1".equals(cloud().fcmToken(email)));
        } finally {
            // Constant.FcmToken is static, so it is reset even when an assertion throws; otherwise
            // later tests would see "fcm-1".
            Constant.FcmToken = "";
        }
    }
}
