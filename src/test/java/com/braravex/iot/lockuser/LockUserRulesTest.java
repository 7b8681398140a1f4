/*
 * Drives the lock-user setup screens straight from intents and checks which message each wrong
 * input earns. It covers passcode length and pattern on SetNewPassword, and name, passcode, role
 * and limit choices on AddLockUserActivity. It also covers the start/end window of the time dialog
 * and day picks on SetPasswordDateActivity. Each test opens its own screens, so tests share no
 * state, and only the accepted cases read the result a screen finishes with.
 */
package com.braravex.iot.lockuser;

import static com.braravex.iot.lockuser.LockScreens.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braravex.iot.Activities.deviceset.AddLockUserActivity;
import com.braravex.iot.Activities.deviceset.SetNewPassword;
import com.braravex.iot.Activities.deviceset.SetPasswordDateActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.IntentUtil;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The passcode, name, time-window and agenda rules of the lock-user screens and their messages. */
@RunWith(CloudRunner.class)
public class LockUserRulesTest {
    /**
     * Opens the add screen for device L1 behind linker GW with the given product id. sharedDevice
     * fills the isShareDevice extra, which addUserChecks uses to check the role limits of a shared
     * device.
     */
    static AddLockUserActivity addScreen(boolean sharedDevice) {
        return open(AddLockUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddLockUserActivity.class)
                .putExtra("devid", "L1").putExtra("linkerId", "GW").putExtra("productId", "SMH01_DBELL1-jdskla88l2")
                .putExtra("isShareDevice", sharedDevice));
    }

    @Test
    public void passcodeRules() throws Exception {
        SetNewPassword set = open(SetNewPassword.class);
        // Each case pairs a typed passcode with the message expected when confirming. Empty fails
        // as empty, and five and eleven digits fail on length. The ascending, descending and
        // repeated six-digit codes fail with lock_password.
        Object[][] cases = {{"", R.string.password_is_empty}, {"13579", R.string.password_must_be_six},
                {"13579246801", R.string.password_must_be_six}, {"123456", R.string.lock_password}, {"876543", R.string.lock_password},
                {"555555", R.string.lock_password}};
        for (Object[] c : cases) {
            type(set, R.id.new_password, (String) c[0]);
            says(set, R.id.right_icon, (Integer) c[1]);
            // A refused passcode must leave the screen open.
            assertFalse(set.isFinishing());
        }
        // Ten digits pass while eleven are refused, so the accepted length reaches ten.
        type(set, R.id.new_password, "1357924680");
        click(set, R.id.right_icon);
        assertTrue(set.isFinishing());
        // The accepted code goes back to the caller as the result, under
        // SetLockUserInitialPasswordCode and the Param extra.
        assertEquals(IntentUtil.getInStance().SetLockUserInitialPasswordCode, shadowOf(set).getResultCode());
        assertEquals("1357924680", shadowOf(set).getResultIntent().getStringExtra(IntentUtil.getInStance().Param));
    }

    @Test
    public void addUserChecks() throws Exception {
        AddLockUserActivity add = addScreen(false);
        // Both nothing and spaces only count as an empty name, so the name is checked after
        // trimming.
        says(add, R.id.right_icon, R.string.user_name_is_empty);
        type(add, R.id.edit_user_name, "   ");
        says(add, R.id.right_icon, R.string.user_name_is_empty);
        // The padded, mixed-case " Mas TER " is refused as repeated although no user has been
        // added, so the comparison ignores surrounding spaces and letter case.
        type(add, R.id.edit_user_name, " Mas TER ");
        says(add, R.id.right_icon, R.string.name_repeated);
        type(add, R.id.edit_user_name, "Anna");
        says(add, R.id.right_icon, R.string.enter_passcode);
        passcode(add, "135792");
        assertEquals("135792", ((TextView) add.findViewById(R.id.show_init_password)).getText().toString());
        // Choosing the ordinary role reveals the time-window option; ticking either limit box
        // without setting a limit is refused on confirm.
        click(add, R.id.role_ordinary);
        assertEquals(View.VISIBLE, add.findViewById(R.id.set_password_takeoff_time).getVisibility());
        click(add, R.id.time_select);
        says(add, R.id.right_icon, R.string.time_limit_is_null);
        click(add, R.id.date_select);
        says(add, R.id.right_icon, R.string.agenda_is_null);
        // On a shared device the ordinary role is preselected, and tapping manager is refused
        // while ordinary stays checked.
        AddLockUserActivity shared = addScreen(true);
        assertTrue(((RadioButton) shared.findViewById(R.id.role_ordinary)).isChecked());
        says(shared, R.id.role_manager, R.string.has_no_authority);
        assertTrue(((RadioButton) shared.findViewById(R.id.role_ordinary)).isChecked());
    }

    @Test
    public void timeWindowRules() throws Exception {
        AddLockUserActivity add = addScreen(false);
        // With the dialog's default wheels, confirming gives time_notice_one. Moving the start
        // year one step later gives time_notice_three. Putting it back, moving the end year later
        // and the start minute one step earlier gives time_notice_two.
        click(add, R.id.set_password_takeoff_time);
        Dialog d = dialog();
        pressSays(add, d, R.id.time_sure, R.string.time_notice_one);
        spin(d, R.id.start_year, 1, 36);
        pressSays(add, d, R.id.time_sure, R.string.time_notice_three);
        spin(d, R.id.start_year, -1, 36);
        spin(d, R.id.end_year, 1, 36);
        spin(d, R.id.start_minute, -1, 36);
        pressSays(add, d, R.id.time_sure, R.string.time_notice_two);
        // After a refusal the dialog stays open and nothing is written to show_password_time.
        assertTrue(d.isShowing());
        assertEquals("", ((TextView) add.findViewById(R.id.show_password_time)).getText().toString());
    }

    /**
     * Clears the recorded toasts first, so only a toast raised by this press can pass the check.
     */
    static void pressSays(Activity a, Dialog d, int button, int message) {
        ShadowToast.reset();
        press(d, button);
        assertTrue(ShadowToast.showedToast(a.getString(message)));
    }

    @Test
    public void agendaRules() throws Exception {
        SetPasswordDateActivity dates = open(SetPasswordDateActivity.class);
        // Confirming with no days, and editing before any day is picked, are both refused.
        says(dates, R.id.right_icon, R.string.not_set);
        says(dates, R.id.btn_edit, R.string.must_set_time_at_first);
        // Tapping yesterday shows contain_past_time and keeps the edit area hidden.
        tapDay(dates, -1);
        assertEquals(dates.getString(R.string.contain_past_time), ((TextView) dates.findViewById(R.id.notice_selected_date)).getText().toString());
        assertEquals(View.INVISIBLE, dates.findViewById(R.id.edit_area).getVisibility());
        // A second tap on yesterday, then one on tomorrow, leave the single day the result below
        // carries.
        tapDay(dates, -1);
        tapDay(dates, 1);
        click(dates, R.id.btn_edit);
        // Confirming the time dialog with its defaults is refused with start_time_bigger.
        pressSays(dates, dialog(), R.id.sure, R.string.start_time_bigger);
        dayWindow(false);
        // Leaving with a day set opens a confirm dialog whose text is lock_user_has_inactive_date
        // filled with 1. The screen stays open until that dialog is confirmed.
        click(dates, R.id.right_icon);
        RxDialogSureCancel confirm = (RxDialogSureCancel) dialog();
        assertTrue(hasText(confirm.getWindow().getDecorView(), String.format(dates.getString(R.string.lock_user_has_inactive_date), "1")));
        assertFalse(dates.isFinishing());
        confirm.getTvSure().performClick();
        // The chosen days return as a string list inside a bundle, both under the Param key; here
        // that is one entry ending in the suffix checked below.
        assertEquals(IntentUtil.getInStance().SetCreatUserEffectDateCode, shadowOf(dates).getResultCode());
        ArrayList<String> days = shadowOf(dates).getResultIntent().getBundleExtra(IntentUtil.getInStance().Param)
                .getStringArrayList(IntentUtil.getInStance().Param);
        assertEquals(1, days.size());
        assertTrue(days.get(0).endsWith("-1380-0"));
    }
}
