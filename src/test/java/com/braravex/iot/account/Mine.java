package com.braravex.iot.account;

import static com.braravex.iot.support.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.MyInfoActivitiy;
import com.braravex.iot.Activities.mine.MySettingActivitiy;
import com.braravex.iot.R;

/** The Me tab and the screens it opens. */
final class Mine {
    private Mine() {
    }

    /** The Me tab's view, after choosing the tab. */
    static View tab(MainActivity main) {
        click(main, R.id.fragmentMe);
        return main.getFragmentManager().findFragmentByTag("3").getView();
    }

    /**
     * Clicks the view and opens the screen it starts. Earlier starts still queued are dropped first: every
     * LoginActivity a test opened (never destroyed) answers the login event with its own start of MainActivity.
     */
    static <T extends Activity> T press(Activity a, View v, Class<T> next) throws Exception {
        idle(200);
        shadowOf(a.getApplication()).clearNextStartedActivities();
        v.performClick();
        return follow(a, next);
    }

    static <T extends Activity> T press(Activity a, int id, Class<T> next) throws Exception {
        return press(a, a.findViewById(id), next);
    }

    static MyInfoActivitiy info(MainActivity main) throws Exception {
        return press(main, tab(main).findViewById(R.id.imgPhoto), MyInfoActivitiy.class);
    }

    /** USE_FINGERPRINT is granted at install, as a normal permission. */
    static MySettingActivitiy settings(MainActivity main) throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        return press(main, tab(main).findViewById(R.id.rl_set), MySettingActivitiy.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
