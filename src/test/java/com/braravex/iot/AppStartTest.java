/*
 * Boots the app from a launcher intent under Robolectric and polls until the first screen starts
 * another activity. It then asserts that this activity is LoginActivity and brings that screen up
 * as well. The printed lines record which screen is current.
 */
package com.braravex.iot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's start: the launcher intent opens StartActivity, which opens LoginActivity after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startOpensLogin() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.braravex.iot", StartActivity.class.getName());
        // setup() drives StartActivity through create, start and resume before polling begins.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        System.out.println("screen: " + start.get().getClass().getSimpleName());
        Intent next = null;
        // Polls at most 100 times with 100 ms sleeps, about ten seconds in all. The main looper is
        // idled each time so that work posted there can run before the next started intent is
        // read.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(start.get()).getNextStartedActivity();
        }
        // If no start was seen, next is still null and this line throws instead of comparing.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building LoginActivity from the captured intent checks that it can be set up with what
        // StartActivity sent.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        System.out.println("screen: LoginActivity");
    }
}
