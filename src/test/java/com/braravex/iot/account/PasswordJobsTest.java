/*
 * Drives the forgot-password, change-password and account-cancellation screens through their real
 * activities, each test working on an account from registerNew(). Refusals read with toast() right
 * after a click are messages raised on the device. waitToast() waits for messages that follow a
 * reply. Screen changes go through Mine.press, which clears queued activity starts before clicking
 * so that the screen it follows is the one this click opened. Verification codes are read back
 * through cloud().lastEmailCode.
 */
package com.braravex.iot.account;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braravex.iot.Activities.ForgetPasswordActivity;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.ReSetPasswordByEmail;
import com.braravex.iot.Activities.mine.CancellationActivity;
import com.braravex.iot.Activities.mine.ChangePswActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Forgot password and change password, with their checks and messages. */
@RunWith(CloudRunner.class)
public class PasswordJobsTest {
    /**
     * Opens the forgot-password screen from a new login screen and fills in the email field,
     * leaving the code request to the caller. An empty email is allowed so the checks test can use
     * it.
     */
    private static ForgetPasswordActivity forgot(String email) throws Exception {
        LoginActivity login = loginScreen();
        ForgetPasswordActivity f = Mine.press(login, R.id.forget_password, ForgetPasswordActivity.class);
        type(f, R.id.email_adress_et, email);
        return f;
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        String email = registerNew();
        ForgetPasswordActivity f = forgot(email);
        click(f, R.id.get_erification_code);
        // The code button becoming disabled is the sign that the request went through, so the code
        // is read only after that.
        waitUntil(() -> !f.findViewById(R.id.get_erification_code).isEnabled());
        type(f, R.id.verification_code, cloud().lastEmailCode(email));
        ReSetPasswordByEmail r = Mine.press(f, R.id.next, ReSetPasswordByEmail.class);
        type(r, R.id.password, "new12345");
        type(r, R.id.confirm_password, "new12345");
        click(r, R.id.reset);
        waitToast(r, R.string.reset_password_success);
        // Queued starts are cleared before the dialog is confirmed, so follow() picks up the
        // LoginActivity that the dialog opens.
        shadowOf(r.getApplication()).clearNextStartedActivities();
        dialogSure();
        ready(follow(r, LoginActivity.class));
        // Logging in with the new password shows that the reset reached the account.
        login(email, "new12345");
    }

    @Test
    public void forgotPasswordChecks() throws Exception {
        String email = registerNew();
        // The account is registered first so that its email exists when it is typed later. The
        // screen opens empty to hit the first check.
        ForgetPasswordActivity f = forgot("");
        click(f, R.id.get_erification_code);
        assertEquals(f.getString(R.string.account_is_empty), toast());
        type(f, R.id.email_adress_et, "no-email");
        click(f, R.id.get_erification_code);
        assertEquals(f.getString(R.string.email_format_error), toast());
        type(f, R.id.email_adress_et, newEmail());
        click(f, R.id.get_erification_code);
        // A well-formed but unregistered address passes the local checks and is refused only after
        // a reply, so waitToast is used.
        waitToast(f, R.string.email_not_exist);
        type(f, R.id.email_adress_et, email);
        click(f, R.id.get_erification_code);
        waitUntil(() -> !f.findViewById(R.id.get_erification_code).isEnabled());
        String code = cloud().lastEmailCode(email);
        // A code containing a letter is refused at once, with no request.
        type(f, R.id.verification_code, "12a456");
        click(f, R.id.next);
        assertEquals(f.getString(R.string.verify_code_error), toast());
        // Clearing toasts keeps waitToast below from matching the same message shown a moment ago.
        ShadowToast.reset();
        // Picks a code that differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(f, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        click(f, R.id.next);
        waitToast(f, R.string.verify_code_error);
        // No screen may open after a refused code.
        assertNull(shadowOf(f).getNextStartedActivity());
        type(f, R.id.verification_code, code);
        ReSetPasswordByEmail r = Mine.press(f, R.id.next, ReSetPasswordByEmail.class);
        // Each row holds a password, its confirmation and the name of the expected string
        // resource. For example, ab12 typed twice must give password_is_error.
        String[][] cases = {{"", "", "new_password_empty"}, {"ab12", "ab12", "password_is_error"},
                {"abcdefgh", "abcdefgh", "password_requirement"}, {"new12345", "", "confirm_password_enpty"},
                {"new12345", "new12346", "confirm_password_equals"}};
        for (String[] c : cases) {
            type(r, R.id.password, c[0]);
            type(r, R.id.confirm_password, c[1]);
            click(r, R.id.reset);
            // getIdentifier turns the name into a resource id. The name also serves as the
            // assertion message, so a failing row names itself.
            assertEquals(c[2], r.getString(r.getResources().getIdentifier(c[2], "string", r.getPackageName())), toast());
        }
    }

    @Test
    public void changePassword() throws Exception {
        String email = registerNew();
        ChangePswActivity c = change(login(email, PASSWORD), PASSWORD, "new12345", "new12345");
        waitToast(c, R.string.change_success);
        // On success the screen finishes and the stored userPassword preference holds the new
        // value.
        assertTrue(c.isFinishing());
        assertEquals("new12345", PreferencesUtils.getString(c, "userPassword"));
        LoginActivity login = loginScreen();
        type(login, R.id.account, email);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login_btn);
        // The old password is now refused after a reply, with the same message that a malformed
        // password gets.
        waitToast(login, R.string.password_is_error);
        login(email, "new12345");
    }

    @Test
    public void changePasswordChecks() throws Exception {
        ChangePswActivity c = change(login(registerNew(), PASSWORD), "abc", "new12345", "new12345");
        // A three-character current password produces two messages joined by a comma.
        assertEquals(c.getString(R.string.psd_current_empty) + "," + c.getString(R.string.psd_geshi), toast());
        type(c, R.id.et_current, PASSWORD);
        // A seventeen-character new password is refused with the same kind of pair for the
        // new-password field.
        type(c, R.id.et_new_1, "new1234567890abcd");
        click(c, R.id.txtChange);
        assertEquals(c.getString(R.string.psd_new_empty) + "," + c.getString(R.string.psd_geshi), toast());
        type(c, R.id.et_new_1, "new12345");
        type(c, R.id.et_new_2, "new12346");
        click(c, R.id.txtChange);
        assertEquals(c.getString(R.string.psd_same), toast());
        // Eight letters with no digits pass the length checks but fail password_requirement.
        type(c, R.id.et_new_1, "abcdefgh");
        type(c, R.id.et_new_2, "abcdefgh");
        click(c, R.id.txtChange);
        assertEquals(c.getString(R.string.password_requirement), toast());
        // Only a wrong current password with valid new ones gets as far as a reply, which is
        // old_password_error.
        type(c, R.id.et_current, "wrong1234");
        type(c, R.id.et_new_1, "new12345");
        type(c, R.id.et_new_2, "new12345");
        click(c, R.id.txtChange);
        waitToast(c, R.string.old_password_error);
    }

    @Test
    public void cancellationAsksTheChangedPassword() throws Exception {
        MainActivity main = login(registerNew(), PASSWORD);
        waitToast(change(main, PASSWORD, "new12345", "new12345"), R.string.change_success);
        // Settings is opened from the same MainActivity once the change has succeeded.
        CancellationActivity c = Mine.press(Mine.settings(main), R.id.cancellation, CancellationActivity.class);
        type(c, R.id.password, PASSWORD);
        click(c, R.id.cancellation_btn);
        // After the change, the old password is refused at once, with no waiting.
        assertEquals(c.getString(R.string.input_password_error), toast());
        type(c, R.id.password, "new12345");
        // The new password leads on to LoginActivity.
        Mine.press(c, R.id.cancellation_btn, LoginActivity.class);
    }

    /** Opens ChangePswActivity from the Me tab, fills it in and presses change. */
    private static ChangePswActivity change(MainActivity main, String current, String new1, String new2) throws Exception {
        ChangePswActivity c = Mine.press(Mine.info(main), R.id.rl_change_psw, ChangePswActivity.class);
        type(c, R.id.et_current, current);
        type(c, R.id.et_new_1, new1);
        type(c, R.id.et_new_2, new2);
        // Returns right after the click without waiting, so each caller chooses between toast(),
        // waitToast() and a finishing check.
        click(c, R.id.txtChange);
        return c;
    }
}
