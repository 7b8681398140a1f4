/*
 * Covers registration and login: a full sign-up followed by login, the message the login form
 * gives for each bad input, and the register flow refusing a taken email and a wrong code. Each
 * test starts from a newEmail() address. Messages read with toast() right after a click come from
 * checks on the device. Those awaited with waitToast arrive after a reply.
 */
package com.braravex.iot.account;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A new user registers and logs in against the stand-in; the checks and messages on the way. */
@RunWith(CloudRunner.class)
public class RegisterLoginTest {
    @Test
    public void registerThenLogIn() throws Exception {
        String email = newEmail();
        LoginActivity login = register(email, "abc12345");
        // The cloud side knows the user once register() returns.
        assertNotNull(cloud().userId(email));
        MainActivity main = login(email, "abc12345");
        // After login the stored preferences hold the cloud's user id and the email as the
        // account.
        assertEquals(cloud().userId(email), PreferencesUtils.getString(main, "userId"));
        assertEquals(email, PreferencesUtils.getString(main, "userAccount"));
    }

    @Test
    public void loginChecksAndRefusals() throws Exception {
        String email = newEmail();
        register(email, "abc12345");
        LoginActivity login = loginScreen();
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.account_is_empty), toast());
        type(login, R.id.account, "not-an-email");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.email_format_error), toast());
        type(login, R.id.account, email);
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.password_is_empty), toast());
        type(login, R.id.password, "abc");
        click(login, R.id.login_btn);
        // A three-character password is refused locally with password_is_error, the same message a
        // wrong password gets after a reply below.
        assertEquals(login.getString(R.string.password_is_error), toast());
        type(login, R.id.password, "wrong1234");
        click(login, R.id.login_btn);
        waitToast(login, R.string.password_is_error);
        type(login, R.id.account, newEmail());
        type(login, R.id.password, "abc12345");
        click(login, R.id.login_btn);
        // A well-formed unregistered email with a valid password gets as far as a reply, which is
        // account_is_noregist.
        waitToast(login, R.string.account_is_noregist);
    }

    @Test
    public void registerRefusesTakenEmailAndWrongCode() throws Exception {
        String email = newEmail();
        register(email, "abc12345");
        LoginActivity login = loginScreen();
        click(login, R.id.register_account);
        // Sign-up spans two screens: names first, then email, code and password.
        com.braravex.iot.Activities.RegisterActivity names = follow(login, com.braravex.iot.Activities.RegisterActivity.class);
        type(names, R.id.firstname, "Second");
        type(names, R.id.lastname, "User");
        click(names, R.id.next_btn);
        com.braravex.iot.Activities.RegisterNextActivity next = follow(names, com.braravex.iot.Activities.RegisterNextActivity.class);
        type(next, R.id.email_adress_et, email);
        click(next, R.id.get_erification_code);
        // The email registered at the start of this test is already taken.
        waitToast(next, R.string.email_exist);
        String other = newEmail();
        type(next, R.id.email_adress_et, other);
        click(next, R.id.get_erification_code);
        waitToast(next, R.string.get_verifycode_success);
        String code = cloud().lastEmailCode(other);
        // Picks a code that differs from the real one, whatever the real code is.
        type(next, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        type(next, R.id.password, "abc12345");
        type(next, R.id.confirm_password, "abc12346");
        ((android.widget.CheckBox) next.findViewById(R.id.check_register)).setChecked(true);
        // The check_register box was ticked before this click, so both refusals below happen with
        // it set.
        click(next, R.id.next_btn);
        // Mismatched passwords are refused at once, before the code is checked.
        assertEquals(next.getString(R.string.password_equal_confirm_password), toast());
        type(next, R.id.confirm_password, "abc12345");
        click(next, R.id.next_btn);
        // With matching passwords, the wrong code is refused after a reply.
        waitToast(next, R.string.verification_code_error);
    }
}
