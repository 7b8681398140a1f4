/*
 * Walks the add-device flow that starts from the home screen's add button: which screen and
 * product id each entry of the type list leads to, pairing a sub-device through a hub bound on the
 * cloud, the five install steps for the M1, and binding a MiFi hub, including the cases where the
 * hub is already bound. The static helpers read the home device list, tap list rows, throw away
 * queued activity starts, give a window focus and read the one-button dialog; HubWifiTest imports
 * them as well. The cloud fake is driven by the test itself, so a hub is bound, plugged in or
 * pressed on the cloud side before or while the app waits for it.
 */
package com.braravex.iot.adddevice;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.adddevice.AddDeviceTypeSelectActivity;
import com.braravex.iot.Activities.adddevice.StepInstructionActivity;
import com.braravex.iot.Activities.adddevice.WaitDeviceAddedActivity;
import com.braravex.iot.Activities.connect.ConnectNoticeActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.braravex.iot.support.CloudRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pick a type, pair a sub-device through a hub, the M1 steps, bind a MiFi hub. */
@RunWith(CloudRunner.class)
public class AddDeviceTest {
    /**
     * Hub ids handed to cloud().bindHub: GW in pairSubDevice and in HubWifiTest.hubBoundAlready,
     * MIFI in mifiHubBoundAlready.
     */
    static final String GW = "SLIFE_GW0001-7406593c56", MIFI = "SLIFE_GW0001_EanbDKo7Re";

    /** Device ids on the home screen's device list, once it has loaded. */
    static List<String> shown(Activity main) throws Exception {
        RecyclerView rv = main.findViewById(R.id.current_device_list);
        // The adapter stays null until the screen sets it, so waiting on it is what "once it has
        // loaded" means here.
        waitUntil(() -> rv.getAdapter() != null);
        List<String> ids = new ArrayList<>();
        // The adapter is used raw and each item is cast to HomeDeviceInfoBean; an item of any
        // other type would throw a ClassCastException.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) ids.add(((HomeDeviceInfoBean) o).getDeviceId());
        return ids;
    }

    /** The type list of AddDeviceTypeSelectActivity, opened from the home screen's add button. */
    static AddDeviceTypeSelectActivity addDevice(MainActivity main) throws Exception {
        // Waits for the home list first, so the add button is pressed on a screen that has
        // finished loading.
        shown(main);
        click(main, R.id.add_device);
        return follow(main, AddDeviceTypeSelectActivity.class);
    }

    static void tapRow(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the row is scrolled into view and layout runs before it is looked up.
        rv.scrollToPosition(position);
        idleMain();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleMain();
    }

    static void idleMain() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drops activity starts already seen (follow takes the latest; the login leaves one MainActivity start behind). */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The window gains focus (these screens read their intent there). */
    static <T extends Activity> T focus(T a) {
        a.onWindowFocusChanged(true);
        return a;
    }

    /** The text of the one-button dialog, once it shows. */
    static String dialogText() throws Exception {
        // An earlier dialog of another kind, or one already dismissed, does not count; only a
        // one-button dialog that is currently showing does.
        waitUntil(() -> dialog() instanceof RxDialogSure && dialog().isShowing());
        return ((RxDialogSure) dialog()).getTvContent().getText().toString();
    }

    /** Two new users (register waits for a toast that the first registration showed already). */
    static String[] twoNewUsers() throws Exception {
        String first = registerNew();
        // Clears the toast record, so the second registration's wait is not satisfied by the toast
        // left over from the first.
        ShadowToast.reset();
        idle(300);
        return new String[]{first, registerNew()};
    }

    static String productOf(Activity a) {
        // The "data" extra carries the product id that the type list passes on to the next screen.
        return a.getIntent().getStringExtra("data");
    }

    /**
     * Row 0 opens ConnectNoticeActivity with "addDeviceType"; row 2 opens a dialog whose lock_two
     * choice leads to WaitDeviceAddedActivity with its own product id and closes the dialog; row 6
     * leads there with a product id and the smoke-sensor notice.
     */
    @Test
    public void pickType() throws Exception {
        AddDeviceTypeSelectActivity types = addDevice(login(registerNew(), PASSWORD));
        tapRow(types, R.id.device_list, 0);
        assertEquals("addDeviceType", productOf(follow(types, ConnectNoticeActivity.class)));
        tapRow(types, R.id.device_list, 2);
        press(dialog().findViewById(R.id.lock_two));
        assertEquals("SMH01_DBELL1-jdskla88l2", productOf(follow(types, WaitDeviceAddedActivity.class)));
        assertFalse(dialog().isShowing());
        tapRow(types, R.id.device_list, 6);
        // Focus comes before the checks, because the notice text is only filled in once the window
        // has focus.
        WaitDeviceAddedActivity wait = focus(follow(types, WaitDeviceAddedActivity.class));
        assertEquals("SMH01_SALM01-cNzKbG2B9f", productOf(wait));
        assertEquals(wait.getString(R.string.add_device_smoke_sensor), ((TextView) wait.findViewById(R.id.notice_info)).getText().toString());
    }

    static void press(View v) {
        v.performClick();
        idleMain();
    }

    /**
     * With a hub already bound, row 3 opens the waiting screen; a pairing press on the cloud must
     * toast device_added and a named toast, add the new device to the home list next to the hub,
     * and a second press must bring up device_has_binded.
     */
    @Test
    public void pairSubDevice() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW);
        MainActivity main = login(email, PASSWORD);
        AddDeviceTypeSelectActivity types = addDevice(main);
        tapRow(types, R.id.device_list, 3);
        WaitDeviceAddedActivity wait = follow(types, WaitDeviceAddedActivity.class);
        String door = cloud().pressPairButton(hub, "SMH01_ALTOR1-8f427e332d");
        waitToast(wait, R.string.device_added);
        // The name ends with the last four characters of the new id; for an id ending "ab12" the
        // toast reads "Door Sensor ab12 " followed by addition_completed.
        assertTrue(ShadowToast.showedToast("Door Sensor " + door.substring(door.length() - 4) + " " + wait.getString(R.string.addition_completed)));
        waitUntil(() -> shown(main).contains(door));
        assertTrue(shown(main).contains(hub));
        cloud().pressPairButtonAgain(hub, door);
        assertEquals(wait.getString(R.string.device_has_binded), dialogText());
    }

    @Test
    public void m1Steps() throws Exception {
        // The screen is opened straight from an intent carrying the M1 product id, with no login
        // needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitDeviceAddedActivity.class).putExtra("data", "SMH01_M1_PRO");
        WaitDeviceAddedActivity wait = focus(open(WaitDeviceAddedActivity.class, intent));
        assertEquals(View.VISIBLE, wait.findViewById(R.id.next_install_instruction).getVisibility());
        click(wait, R.id.next_install_instruction);
        StepInstructionActivity step = focus(follow(wait, StepInstructionActivity.class));
        TextView info = step.findViewById(R.id.step_info), next = step.findViewById(R.id.next_button);
        // Steps one to five show STEP1 to STEP5; only on step five does the button read
        // smoke_check_success, and the fifth click closes the step screen.
        for (int i = 1; i <= 5; i++) {
            assertEquals("STEP" + i, info.getText().toString());
            assertEquals(i == 5, next.getText().toString().equals(step.getString(R.string.smoke_check_success)));
            click(step, R.id.next_button);
        }
        assertTrue(step.isFinishing());
        // Both activities were built separately, so the step screen's result code and intent are
        // handed to the waiting screen by hand.
        shadowOf(wait).receiveResult(step.getIntent(), shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        // Once the steps are done, the Bluetooth bind button is hidden and the notice changes to
        // the infrared-sensor text.
        assertEquals(View.GONE, wait.findViewById(R.id.next_bluetooth_bind).getVisibility());
        assertEquals(wait.getString(R.string.add_device_infra_sensor), ((TextView) wait.findViewById(R.id.notice_info)).getText().toString());
    }

    @Test
    public void bindMifiHub() throws Exception {
        // A serial number that differs between runs, taken from nanoTime modulo 10^9; for example,
        // 123456789012345 gives "MF789012345".
        String sn = "MF" + System.nanoTime() % 1000000000L;
        // The hub is plugged in on the cloud before the bind, so the app can find it when the bind
        // button is pressed.
        cloud().plugMifiHub(sn);
        AddDeviceTypeSelectActivity types = addDevice(login(registerNew(), PASSWORD));
        tapRow(types, R.id.device_list, 1);
        WaitDeviceAddedActivity wait = focus(follow(types, WaitDeviceAddedActivity.class));
        // Discards the MainActivity start left by the login, so follow below finds the one made by
        // the bind.
        drain();
        click(wait, R.id.next_linker_mifi_bind);
        assertTrue(shown(follow(wait, MainActivity.class)).contains(sn));
    }

    /**
     * Each user binds a hub on the cloud; pressing bind with the other user's hub plugged in must
     * toast "already binded with other", with one's own hub "with oneself", and no dialog may
     * remain showing.
     */
    @Test
    public void mifiHubBoundAlready() throws Exception {
        String[] users = twoNewUsers();
        String theirs = cloud().bindHub(users[0], MIFI), mine = cloud().bindHub(users[1], MIFI);
        AddDeviceTypeSelectActivity types = addDevice(login(users[1], PASSWORD));
        tapRow(types, R.id.device_list, 1);
        WaitDeviceAddedActivity wait = focus(follow(types, WaitDeviceAddedActivity.class));
        cloud().plugMifiHub(theirs);
        click(wait, R.id.next_linker_mifi_bind);
        waitUntil(() -> "dev is already binded with other".equals(toast()));
        cloud().plugMifiHub(mine);
        click(wait, R.id.next_linker_mifi_bind);
        waitUntil(() -> "dev is already binded with oneself".equals(toast()));
        assertFalse(dialog().isShowing());
    }
}
