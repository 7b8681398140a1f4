/*
 * Drives DeviceDetailActivity for each device type end to end. Every test registers a new account,
 * binds a hub, pairs devices through cloud(), logs in with home() and opens the screen with
 * detail(). It then checks the screen's texts, icon drawables, visibilities and warning list.
 * Changes made through cloud() while a screen is open (alarms, normally-open mode, online state)
 * are awaited with waitUntil, because the screen takes them up asynchronously. Devices must be
 * paired before home(), since home() waits for every id it is given to appear in the loaded device
 * list.
 */
package com.braravex.iot.device;

import static com.braravex.iot.device.Devs.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Device detail screens of each type against the stand-in's devices: state, messages, switch, normally-open mode, smoke mute. */
@RunWith(CloudRunner.class)
public class DeviceDetailTest {
    /**
     * Reduces the big device icon to the drawable resource it was created from, so it can be
     * compared with R.drawable constants; res() gives 0 when the ImageView has no drawable.
     */
    private static int icon(DeviceDetailActivity d) {
        return res(((ImageView) d.findViewById(R.id.device_icon)).getDrawable());
    }

    /**
     * Opens the lock's screen by tapping its tile rather than through detail(), so the intent
     * extras come from the home list itself.
     */
    @Test
    public void lockTileOpensDetailWithStateAndMessages() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        cloud().raiseAlarm(lock, "Door forced");
        MainActivity main = home(email, hub, lock);
        // Row 0 of the home list is the hub tile (GatewayTest opens the hub screen from it), so
        // the lock is row 1.
        row(main, R.id.current_device_list, 1).performClick();
        DeviceDetailActivity d = follow(main, DeviceDetailActivity.class);
        // Waits for two things: the alarm raised before login must land in the list, and the
        // battery must show the value the lock reports; asserting right after follow() could see
        // the still-empty screen.
        waitUntil(() -> count(d, R.id.warning_list) == 1 && shown(d, R.id.battery).equals("90%"));
        assertEquals(bean(lock).getNickname(), shown(d, R.id.middle_title));
        assertEquals("Door forced", shown(row(d, R.id.warning_list, 0), R.id.message_content));
        // A newly paired lock is not in normally-open mode, so the mode line shows the closed
        // wording.
        assertEquals(d.getString(R.string.normal_open_mode_close), shown(d, R.id.normally_open_mode));
        assertEquals(R.drawable.lock_one_icon_big, icon(d));
    }

    @Test
    public void eachTypeShowsItsOwnState() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), m1 = cloud().pressPairButton(hub, M1), sensor = cloud().pressPairButton(hub, SENSOR),
                smoke = cloud().pressPairButton(hub, SMOKE), infra = cloud().pressPairButton(hub, INFRA),
                door = cloud().pressPairButton(hub, DOOR), repeater = cloud().pressPairButton(hub, REPEATER);
        cloud().raiseAlarm(door, "Window opened");
        // The hub id is left out, so home() waits only for the sub-devices.
        home(email, m1, sensor, smoke, infra, door, repeater);

        DeviceDetailActivity d = detail(m1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.m1_lock_function).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_lock_ready).getVisibility());
        d = detail(sensor);
        // A sensor's mode line joins the sensitivity label and its level with "-"; a newly paired
        // sensor is at the middle level.
        assertEquals(d.getString(R.string.sensitivity_show) + "-" + d.getString(R.string.middle_level), shown(d, R.id.normally_open_mode));
        assertEquals(View.GONE, d.findViewById(R.id.power_area).getVisibility());
        assertEquals(R.drawable.sensor_icon_open, icon(d));
        d = detail(smoke);
        assertEquals(d.getString(R.string.smoke_normal), shown(d, R.id.normally_open_mode));
        assertEquals("100%", shown(d, R.id.battery));
        assertEquals(R.drawable.smoke_online, icon(d));
        d = detail(infra);
        assertEquals("100%", shown(d, R.id.battery));
        assertEquals(R.drawable.infra_online, icon(d));
        // A separate final variable, since the waitUntil lambda below can only capture an
        // effectively final local and d is reassigned.
        DeviceDetailActivity doorScreen = detail(door);
        waitUntil(() -> count(doorScreen, R.id.warning_list) == 1);
        assertEquals("Window opened", shown(row(doorScreen, R.id.warning_list, 0), R.id.message_content));
        assertEquals(R.drawable.gate_magnetism_open_icon, icon(doorScreen));
        // The door sensor has no normally-open mode: its area is INVISIBLE, keeping its space, not
        // GONE.
        assertEquals(View.INVISIBLE, doorScreen.findViewById(R.id.normally_open_mode_area).getVisibility());
        d = detail(repeater);
        // The repeater has no switch, which is also why detail() skips the switch-background wait
        // for it.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.controlBtn).getVisibility());
        assertEquals(R.drawable.repeater, icon(d));
    }

    /**
     * The warning switch state is read from the button background, lock_on or lock_off. When it is
     * off, the door icon turns from gate_magnetism_open_icon to gate_magnetism_close.
     */
    @Test
    public void warningSwitchTurnsOffAndStaysOff() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), door = cloud().pressPairButton(hub, DOOR);
        home(email, door);
        DeviceDetailActivity d = detail(door);
        assertEquals(R.drawable.lock_on, res(d.findViewById(R.id.controlBtn).getBackground()));
        click(d, R.id.controlBtn);
        waitUntil(() -> res(d.findViewById(R.id.controlBtn).getBackground()) == R.drawable.lock_off);
        assertEquals(R.drawable.gate_magnetism_close, icon(d));
        // A second screen for the same door loads the state again, so it shows that off was stored
        // and not only drawn on the first screen.
        DeviceDetailActivity again = detail(door);
        assertEquals(R.drawable.lock_off, res(again.findViewById(R.id.controlBtn).getBackground()));
        click(again, R.id.controlBtn);
        waitUntil(() -> res(again.findViewById(R.id.controlBtn).getBackground()) == R.drawable.lock_on);
    }

    @Test
    public void closeNormallyOpenMode() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        // Set before login, so the screen opens with the mode already on.
        cloud().setLockNormalOpen(lock, true);
        home(email, lock);
        DeviceDetailActivity d = detail(lock);
        // The close button becomes visible only once the lock's mode has been loaded.
        waitUntil(() -> d.findViewById(R.id.close_normally_mode_btn).getVisibility() == View.VISIBLE);
        assertEquals(d.getString(R.string.normal_open_mode_open), shown(d, R.id.normally_open_mode));
        click(d, R.id.close_normally_mode_btn);
        waitToast(d, R.string.set_off_normal_open);
        assertEquals(d.getString(R.string.normal_open_mode_close), shown(d, R.id.normally_open_mode));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.close_normally_mode_btn).getVisibility());
        // Turns the mode on again while the screen stays open; the screen must pick this up live
        // and show the button again.
        cloud().setLockNormalOpen(lock, true);
        waitUntil(() -> d.findViewById(R.id.close_normally_mode_btn).getVisibility() == View.VISIBLE);
        // Clears the recorded toasts, so the toast awaited below has to come from the second
        // close.
        ShadowToast.reset();
        click(d, R.id.close_normally_mode_btn);
        waitToast(d, R.string.set_off_normal_open);
        assertEquals(d.getString(R.string.normal_open_mode_close), shown(d, R.id.normally_open_mode));
        DeviceDetailActivity again = detail(lock);
        // The battery value shows that the new screen has loaded its data before its mode text is
        // trusted.
        waitUntil(() -> shown(again, R.id.battery).equals("90%"));
        assertEquals(again.getString(R.string.normal_open_mode_close), shown(again, R.id.normally_open_mode));
    }

    /** The lock does not answer: the 20 s countdown ends with the failure message. */
    @Test
    public void closeNormallyOpenModeTimesOut() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        cloud().setLockNormalOpen(lock, true);
        home(email, lock);
        DeviceDetailActivity d = detail(lock);
        waitUntil(() -> d.findViewById(R.id.close_normally_mode_btn).getVisibility() == View.VISIBLE);
        // Taking the lock offline after the button shows means the close command gets no answer.
        cloud().setOnline(lock, false);
        click(d, R.id.close_normally_mode_btn);
        // The sleep plus the time waitToast waits carries the run past the countdown.
        Thread.sleep(15000);
        waitToast(d, R.string.set_off_normal_close_fail);
        // On failure the mode text stays at open.
        assertEquals(d.getString(R.string.normal_open_mode_open), shown(d, R.id.normally_open_mode));
    }

    @Test
    public void smokeAlarmArrivesLiveAndIsMuted() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), smoke = cloud().pressPairButton(hub, SMOKE);
        home(email, smoke);
        DeviceDetailActivity d = detail(smoke);
        // With no alarm, the close button is hidden on a smoke screen.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.close_normally_mode_btn).getVisibility());
        cloud().raiseAlarm(smoke, "Smoke detected");
        // A live alarm must change the icon to smoke_warnning and add one message without
        // reopening the screen.
        waitUntil(() -> icon(d) == R.drawable.smoke_warnning && count(d, R.id.warning_list) == 1);
        assertEquals(d.getString(R.string.smoke_alarm), shown(d, R.id.normally_open_mode));
        assertEquals(View.VISIBLE, d.findViewById(R.id.close_normally_mode_btn).getVisibility());
        // On a smoke alarm the same close button mutes it, and it answers with the same toast as
        // closing normally-open mode.
        click(d, R.id.close_normally_mode_btn);
        waitToast(d, R.string.set_off_normal_open);
    }

    @Test
    public void lockReportsUpdateTheOpenScreen() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK);
        home(email, lock);
        DeviceDetailActivity d = detail(lock);
        waitUntil(() -> shown(d, R.id.battery).equals("90%"));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.close_normally_mode_btn).getVisibility());
        cloud().setLockNormalOpen(lock, true);
        waitUntil(() -> d.findViewById(R.id.close_normally_mode_btn).getVisibility() == View.VISIBLE);
        assertEquals(d.getString(R.string.normal_open_mode_open), shown(d, R.id.normally_open_mode));
        cloud().raiseAlarm(lock, "Low battery");
        waitUntil(() -> count(d, R.id.warning_list) == 1);
        cloud().raiseAlarm(lock, "Door forced");
        // The newer alarm is placed at row 0, above the first one.
        waitUntil(() -> count(d, R.id.warning_list) == 2);
        assertEquals("Door forced", shown(row(d, R.id.warning_list, 0), R.id.message_content));
    }
}
