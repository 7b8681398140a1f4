/*
 * Covers DeviceSetActivity, opened from a detail screen with settings(), which waits until any
 * loading dialog is gone. Rows of set_items are read by position: row 0 holds the name, row 1 the
 * device id, and row 2 a type-specific value (lock users, smoke self-inspection, sensor
 * sensitivity, infrared level). Rename, sensitivity and delete go through an edit dialog, a popup
 * and sure/cancel dialogs, driven by rename(), pickLevel() and sure(). Server answers come
 * asynchronously and are awaited with waitUntil or waitToast. Deletions are also checked against
 * the shared device list through bean().
 */
package com.braravex.iot.device;

import static com.braravex.iot.device.Devs.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.Activities.deviceset.GateWayDetailActivity;
import com.braravex.iot.Activities.deviceset.SensitivitySetting;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** DeviceSetActivity's rows and the screens they open, against the stand-in's devices. */
@RunWith(CloudRunner.class)
public class DeviceSetTest {
    /**
     * Fills in and confirms the edit dialog that dialog() returns, then idles the main looper so
     * the work posted by the click has run before the caller asserts.
     */
    private static void rename(String name) {
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) dialog();
        dialog.getEditText().setText(name);
        dialog.getTvSure().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void renameFromDetailWithSerialAndUserRows() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        home(email, lock);
        DeviceDetailActivity d = detail(lock);
        DeviceSetActivity s = settings(d);
        // A lock's settings list has four rows.
        waitUntil(() -> count(s, R.id.set_items) == 4);
        assertEquals(lock, info(s, 1));
        // With no users, the count reads 0 with the singular description string.
        assertEquals("0 " + s.getString(R.string.device_user_one_description), info(s, 2));
        row(s, R.id.set_items, 0).performClick();
        // An empty name is refused with the same too-long message as a long one.
        rename("");
        assertEquals(s.getString(R.string.device_name_too_long), toast());
        // Clears the recorded toasts, so the next assertion passes only if the second attempt
        // shows its own toast.
        ShadowToast.reset();
        // This name is 21 characters long and is refused.
        rename("A name of 21 letters!");
        assertEquals(s.getString(R.string.device_name_too_long), toast());
        rename("Front door");
        // The new name must reach the settings header, the still-open detail screen's title and
        // row 0.
        waitUntil(() -> "Front door".equals(shown(s, R.id.set_device_name)) && "Front door".equals(shown(d, R.id.middle_title))
                && "Front door".equals(info(s, 0)));
        // The stored bean is updated separately and is awaited on its own.
        waitUntil(() -> "Front door".equals(bean(lock).getNickname()));
    }

    /** Users are counted once per id (first two digits), one-time users dropped, appointment users added. */
    @Test
    public void lockUserRowCountsEachUserOnce() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        cloud().addLockUser(lock, "1400", "Anna", 2, false);
        cloud().addLockUser(lock, "1405", "Anna", 2, false);
        cloud().addLockUser(lock, "1500", "Guest", 5, false);
        cloud().addLockUser(lock, "1600", "Bob", 2, true);
        cloud().addLockUser(lock, "1601", "Bob", 2, true);
        home(email, lock);
        DeviceSetActivity s = settings(detail(lock));
        // Ids 1400 and 1405 share 14 and count once, 1600 and 1601 share 16 and count once, and
        // 1500 is not counted. The row reads 2 with the plural description.
        waitUntil(() -> info(s, 2).equals("2 " + s.getString(R.string.device_user_description)));
    }

    @Test
    public void smokeSelfInspectionShowsEachResult() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), smoke = cloud().pressPairButton(hub, SMOKE);
        home(email, smoke);
        DeviceSetActivity s = settings(detail(smoke));
        assertEquals(smoke, info(s, 1));
        // Indexed by the result code: 0 success, 1 checking, 2 fail, 3 special.
        int[] texts = {R.string.smoke_checking, R.string.smoke_check_success, R.string.smoke_check_fail, R.string.smoke_special};
        // Result 1 goes first, so each press changes the shown text and each waitUntil waits for a
        // real change.
        for (int result : new int[]{1, 0, 2, 3}) {
            cloud().setSelfCheckResult(smoke, result);
            row(s, R.id.set_items, 2).performClick();
            waitUntil(() -> info(s, 2).equals(s.getString(texts[result])));
            // A failed inspection also shows a toast.
            if (result == 2) assertEquals(s.getString(R.string.smoke_check_fail_for_check), toast());
            Thread.sleep(1100);
        }
    }

    /**
     * Opens the sensitivity popup from row 2 and taps level pos (position 0 gives low). Position 1
     * is the sensor's current level and starts no screen, so null is returned instead of waiting
     * for one.
     */
    private static SensitivitySetting pickLevel(DeviceSetActivity s, int pos) throws Exception {
        row(s, R.id.set_items, 2).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(pop.getContentView().findViewById(R.id.sensitivity_level), pos).performClick();
        return pos == 1 ? null : follow(s, SensitivitySetting.class);
    }

    /** The command goes again every 2 s until the sensor's report matches. */
    @Test
    public void sensitivitySetAfterResends() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), sensor = cloud().pressPairButton(hub, SENSOR);
        home(email, sensor);
        DeviceDetailActivity d = detail(sensor);
        DeviceSetActivity s = settings(d);
        assertEquals(s.getString(R.string.middle_level), info(s, 2));
        SensitivitySetting set = pickLevel(s, 0);
        // Offline before the command is sent, so the first sends get no answer. After 2.5 s at
        // least one resend has gone, and coming back online lets a later one match.
        cloud().setOnline(sensor, false);
        click(set, R.id.completeOrCancel);
        Thread.sleep(2500);
        cloud().setOnline(sensor, true);
        waitUntil(() -> set.findViewById(R.id.wait_state).getVisibility() == View.VISIBLE);
        assertEquals(set.getString(R.string.set_success), shown(set, R.id.wait_state));
        assertEquals(set.getString(R.string.complete), shown(set, R.id.completeOrCancel));
        // The settings row and the still-open detail screen both follow the new level.
        waitUntil(() -> info(s, 2).equals(s.getString(R.string.low_level)));
        assertEquals(d.getString(R.string.sensitivity_show) + "-" + d.getString(R.string.low_level), shown(d, R.id.normally_open_mode));
        waitUntil(() -> String.valueOf(bean(sensor).getState()).contains("40"));
    }

    /** The level already set opens nothing; a faulty sensor answers "ff": failure at once. */
    @Test
    public void sensitivitySameLevelIgnoredAndFfFails() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), sensor = cloud().pressPairButton(hub, SENSOR);
        home(email, sensor);
        DeviceSetActivity s = settings(detail(sensor));
        // Drains earlier starts, so the assertNull below sees only what picking the current level
        // started.
        drain(s);
        assertNull(pickLevel(s, 1));
        assertNull(shadowOf(s).getNextStartedActivity());
        // Picking the current level leaves the popup open.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        cloud().setFaulty(sensor, true);
        SensitivitySetting set = pickLevel(s, 2);
        click(set, R.id.completeOrCancel);
        // A faulty sensor's answer shows the failure text at once, the button turns into back, and
        // the level row keeps middle.
        waitUntil(() -> set.getString(R.string.smoke_check_fail).equals(shown(set, R.id.wait_state)));
        assertEquals(set.getString(R.string.back), shown(set, R.id.completeOrCancel));
        assertEquals(s.getString(R.string.middle_level), info(s, 2));
    }

    @Test
    public void infraLevelShownAndFollowsTheSensor() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), infra = cloud().pressPairButton(hub, INFRA);
        // Set before login, so the row shows level 1 on opening; the change to 0 is then picked up
        // live.
        cloud().setInfraLevel(infra, 1);
        home(email, infra);
        DeviceSetActivity s = settings(detail(infra));
        assertEquals(s.getString(R.string.infra_level1), info(s, 2));
        cloud().setInfraLevel(infra, 0);
        waitUntil(() -> info(s, 2).equals(s.getString(R.string.infra_level0)));
    }

    @Test
    public void deleteSubDeviceThenHubBackToTheList() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK), door = cloud().pressPairButton(hub, DOOR);
        home(email, lock, door);
        DeviceSetActivity s = settings(detail(lock));
        // Drains earlier starts, so follow() below gets the MainActivity started by the delete.
        drain(s);
        click(s, R.id.delete_device);
        sure(s, R.string.delete_other_device);
        waitToast(s, R.string.delete_device_success);
        MainActivity main = follow(s, MainActivity.class);
        // Two tiles remain: the hub and the door.
        waitUntil(() -> count(main, R.id.current_device_list) == 2);
        assertNull(bean(lock));
        // The hub's settings are reached through GateWayDetailActivity; its delete uses another
        // confirmation text and removes the door with it.
        DeviceSetActivity hubSet = settings(open(GateWayDetailActivity.class, hub));
        drain(hubSet);
        click(hubSet, R.id.delete_device);
        sure(hubSet, R.string.delete_linker_notice);
        MainActivity empty = follow(hubSet, MainActivity.class);
        waitUntil(() -> bean(hub) == null && bean(door) == null);
        // notice_area shows once the list is empty.
        waitUntil(() -> empty.findViewById(R.id.notice_area).getVisibility() == View.VISIBLE);
    }

    /** A device deleted meanwhile: the screens that still show it fail to delete it. */
    @Test
    public void deleteOfDeviceAlreadyGoneFails() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK), door = cloud().pressPairButton(hub, DOOR);
        home(email, lock, door);
        // Both screens are opened before anything is deleted, so each still shows the lock
        // afterwards.
        GateWayDetailActivity g = open(GateWayDetailActivity.class, hub);
        DeviceSetActivity lockSet = settings(detail(lock));
        click(g, R.id.imgEdit);
        row(g, R.id.bound_device, 0).findViewById(R.id.imgDelete).performClick();
        sure(g, R.string.delete_other_device);
        waitToast(g, R.string.delete_device_success);
        click(lockSet, R.id.delete_device);
        // sure() looks for the dialog by its text among all shown dialogs, so g here only resolves
        // the string.
        sure(g, R.string.delete_other_device);
        // The lock is already gone, so its still-open settings screen fails to delete it.
        waitToast(lockSet, R.string.fail_to_delete_device);
        DeviceSetActivity doorSet = settings(detail(door));
        click(doorSet, R.id.delete_device);
        sure(g, R.string.delete_other_device);
        waitToast(doorSet, R.string.delete_device_success);
        // The gateway screen still lists the door after it was deleted elsewhere, so deleting that
        // row fails with delete_fail.
        assertEquals(1, count(g, R.id.bound_device));
        row(g, R.id.bound_device, 0).findViewById(R.id.imgDelete).performClick();
        sure(g, R.string.delete_other_device);
        waitToast(g, R.string.delete_fail);
    }
}
