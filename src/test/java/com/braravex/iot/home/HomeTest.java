/*
 * Robolectric tests, run under CloudRunner, that drive a new user's home screen while the test
 * cloud binds hubs, pairs devices, raises alarms and publishes app versions. Each test registers a
 * user with newUser, logs in with enter and takes the HomeFragment. It then changes the account
 * through cloud() or api and waits for the screen to show the change. The helpers tiles, adapter,
 * list and shown read the fragment's views. nick and lit read UserAccountUtil, a singleton whose
 * stored lists persist from test to test. The last test publishes app versions on the shared cloud
 * and restores one in a finally block.
 */
package com.braravex.iot.home;

import static com.braravex.iot.home.Ui.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.adddevice.AddDeviceTypeSelectActivity;
import com.braravex.iot.Activities.deviceset.GateWayDetailActivity;
import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.HomeDeviceAdapter;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.fragments.HomeFragment;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.UserAccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home screen of a new user: device list, firmware check, drawer filter, scene shortcuts, alarms, app update. */
@RunWith(CloudRunner.class)
public class HomeTest {

    /**
     * Gives one entry per adapter item: the device name, with " off" appended when isOnlin() is
     * false, so an offline "Sensor" reads "Sensor off". Tests compare whole lists, which checks
     * both the order and the online state.
     */
    private static List<String> tiles(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (HomeDeviceInfoBean b : adapter(home).getData()) names.add(b.getDeviceName() + (b.isOnlin() ? "" : " off"));
        return names;
    }

    /**
     * Casts whatever adapter the device list holds, so it needs the fragment's view to exist and
     * the adapter to be set, which enter waits for.
     */
    private static HomeDeviceAdapter adapter(HomeFragment home) {
        return (HomeDeviceAdapter) list(home).getAdapter();
    }

    private static RecyclerView list(HomeFragment home) {
        return home.getView().findViewById(R.id.current_device_list);
    }

    /**
     * The filter label: "+" and the chosen hub or scene name after a drawer filter, empty after
     * show-all.
     */
    private static String shown(HomeFragment home) {
        return ((TextView) home.getView().findViewById(R.id.select_show)).getText().toString();
    }

    /**
     * Scans the stored device list for the id and returns its nickname, or null when the id is not
     * in the list yet.
     */
    private static String nick(String devid) {
        for (DeviceFromServerBaseBean.DevlistBean b : UserAccountUtil.getInstance().getDevlistBeans())
            if (b.getDevid().equals(devid)) return b.getNickname();
        return null;
    }

    @Test
    public void deviceListRefreshesLiveAndOpensDevices() throws Exception {
        String email = newUser();
        MainActivity main = enter(email);
        HomeFragment home = home(main);
        // With no devices, the notice area shows and the list is empty.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.notice_area).getVisibility());
        assertEquals(0, adapter(home).getData().size());

        // The hub is bound after login, so only a pull to refresh brings it in. The devices paired
        // below appear without a pull.
        String hub = cloud().bindHub(email, GW);
        pull(home.getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> tiles(home).size() == 1);
        assertEquals(View.GONE, home.getView().findViewById(R.id.notice_area).getVisibility());
        String sensor = cloud().pressPairButton(hub, SENSOR);
        waitUntil(() -> tiles(home).size() == 2);
        String repeater = cloud().pressPairButton(hub, REPEATER);
        waitUntil(() -> tiles(home).size() == 3);
        // The expected order is hub, repeater, sensor, even though the sensor was paired first.
        // Index 2 below is therefore the sensor.
        assertEquals(Arrays.asList(nick(hub), nick(repeater), nick(sensor)), tiles(home));
        cloud().setOnline(sensor, false);
        waitUntil(() -> tiles(home).get(2).endsWith(" off"));

        // The hub row opens the gateway screen. A sub-device row opens the device screen with both
        // its id and its product id.
        tap(row(list(home), 0));
        GateWayDetailActivity gw = follow(main, GateWayDetailActivity.class);
        assertEquals(hub, gw.getIntent().getStringExtra("deviceId"));
        tap(row(list(home), 2));
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        assertEquals(sensor, detail.getIntent().getStringExtra("deviceId"));
        assertEquals(SENSOR, detail.getIntent().getStringExtra("productId"));
        click(main, R.id.add_device_bottom);
        follow(main, AddDeviceTypeSelectActivity.class);
        // A device list that fails for want of network after the home screen has gone is dropped.
        main.getFragmentManager().beginTransaction().remove(home).commitNow();
        // The test passes as long as this call returns without throwing.
        home.onFail(EventIdConstant.DeviceEvent.GetAllIPPDevice, "closed");
    }

    @Test
    public void hubFirmwareUpdateOnlyForOnlineOldHubs() throws Exception {
        String email = newUser();
        // Two hubs of the same type, one of them set offline before login. The firmware dialog
        // must name only the online one.
        String old = cloud().bindHub(email, GW);
        String off = cloud().bindHub(email, GW);
        cloud().setOnline(off, false);
        MainActivity main = enter(email);
        waitUntil(() -> dialogText().contains(main.getString(R.string.have_update_msg)));
        assertTrue(dialogText().contains(nick(old)));
        assertFalse(dialogText().contains(nick(off)));
        confirm();
        waitToast(main, R.string.linker_update_success);

        // After the update is confirmed, a fresh login shows both tiles, and two more seconds pass
        // without the update dialog coming back.
        MainActivity again = enter(email);
        HomeFragment home = home(again);
        waitUntil(() -> tiles(home).size() == 2);
        idle(2000);
        assertFalse(dialogText().contains(main.getString(R.string.have_update_msg)));
    }

    @Test
    public void drawerFiltersByHubAndByScene() throws Exception {
        String email = newUser();
        // Each hub gets one sensor, so the unfiltered list has four tiles.
        String hub1 = cloud().bindHub(email, GW), hub2 = cloud().bindHub(email, GW);
        String s1 = cloud().pressPairButton(hub1, SENSOR), s2 = cloud().pressPairButton(hub2, SENSOR);
        MainActivity main = enter(email);
        HomeFragment home = home(main);
        waitUntil(() -> tiles(home).size() == 4);
        // The scene uses only s2 on hub2, so filtering by it leaves s2 alone. The pull loads the
        // scene into the drawer's group list.
        createScene("Night", s2, SENSOR, hub2);
        pull(home.getView().findViewById(R.id.refreshLayout));
        RecyclerView hubs = main.findViewById(R.id.gate_way_items), scenes = main.findViewById(R.id.group_items);
        waitUntil(() -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 1);

        click(main, R.id.open_slide);
        // The drawer's hub rows come in no fixed order, so the row whose name is hub1's nickname
        // is found first. If row 0 is not hub1, row 1 is used.
        int first = nick(hub1).equals(((TextView) row(hubs, 0).findViewById(R.id.gateway_name)).getText().toString()) ? 0 : 1;
        ((CheckBox) row(hubs, first).findViewById(R.id.gatway_check)).setChecked(true);
        click(main, R.id.set_sure);
        assertEquals(Arrays.asList(nick(hub1), nick(s1)), tiles(home));
        assertEquals("+" + nick(hub1), shown(home));

        ((CheckBox) row(scenes, 0).findViewById(R.id.gatway_check)).setChecked(true);
        // Lets the looper run the checkbox's handlers before the confirm button reads the
        // selection.
        idle(100);
        click(main, R.id.set_sure);
        assertEquals(Collections.singletonList(nick(s2)), tiles(home));
        assertEquals("+Night", shown(home));
        // Show-all brings back all four tiles and clears the label.
        click(main, R.id.set_all);
        idle(100);
        assertEquals(4, tiles(home).size());
        assertEquals("", shown(home));
    }

    /**
     * True when the scene with this id has a highlight value of 1 in the stored all-scenes list.
     * An unknown id gives false.
     */
    private static boolean lit(String id) {
        for (SightListBean.ScenelistBean s : UserAccountUtil.getInstance().getScenelistAllBeans()) if (s.getId().equals(id)) return s.getHightLight() == 1;
        return false;
    }

    @Test
    public void shortcutsRunTheirOwnScenes() throws Exception {
        String email = newUser();
        String hub = cloud().bindHub(email, GW);
        String s = cloud().pressPairButton(hub, SENSOR);
        MainActivity main = enter(email);
        HomeFragment home = home(main);
        waitUntil(() -> tiles(home).size() == 2);
        // the home screen's own list (the stored one is a singleton that an earlier test may have filled)
        java.lang.reflect.Field scenes = HomeFragment.class.getDeclaredField("secenList");
        scenes.setAccessible(true);
        waitUntil(() -> scenes.get(home) != null);
        // no scene yet: the first shortcut runs nothing
        click(main, R.id.sight_one);
        createScene("Away", s, SENSOR, hub);
        pull(home.getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> ((List<?>) scenes.get(home)).size() == 2);
        // One scene is two rows: the third and fourth shortcuts are hidden, the second runs its row
        assertEquals(View.INVISIBLE, main.findViewById(R.id.sight_three_area).getVisibility());
        // The stored list's row 1 is the one the second shortcut must run. It is compared by id
        // once its highlight turns on.
        String second = UserAccountUtil.getInstance().getScenelistAllBeans().get(1).getId();
        click(main, R.id.sight_two);
        waitUntil(() -> lit(second));

        // A second scene makes four rows after a fresh login, so all four shortcuts show. Shortcut
        // i must light row i of the stored list.
        createScene("Night", s, SENSOR, hub);
        MainActivity again = enter(email);
        HomeFragment fresh = home(again);
        waitUntil(() -> scenes.get(fresh) != null && ((List<?>) scenes.get(fresh)).size() == 4);
        assertEquals(View.VISIBLE, again.findViewById(R.id.sight_four_area).getVisibility());
        List<SightListBean.ScenelistBean> all = UserAccountUtil.getInstance().getScenelistAllBeans();
        int[] ids = {R.id.sight_one, R.id.sight_two, R.id.sight_three, R.id.sight_four};
        for (int i = 0; i < 4; i++) {
            // A new local on each pass, so the lambda captures a value that does not change.
            String expected = all.get(i).getId();
            click(again, ids[i]);
            waitUntil(() -> lit(expected));
        }

        // Deleting the scenes' device turns the first row's onoff to -1 after a refresh. Its
        // shortcut then only toasts that the device is lost.
        api(UrlConstant.DEVICE_DELETE, map("devid", s));
        pull(fresh.getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> UserAccountUtil.getInstance().getScenelistAllBeans().get(0).getOnoff() == -1);
        click(again, R.id.sight_one);
        assertEquals(again.getString(R.string.show_device_lost), toast());
    }

    @Test
    public void alarmShowsOnTheCircleAndOpensItsMessages() throws Exception {
        String email = newUser();
        String hub = cloud().bindHub(email, GW);
        String s = cloud().pressPairButton(hub, SENSOR);
        MainActivity main = enter(email);
        HomeFragment home = home(main);
        waitUntil(() -> tiles(home).size() == 2);
        // With no alarm yet, tapping the circle starts no screen.
        click(main, R.id.circle_area);
        assertNull(shadowOf(main).getNextStartedActivity());

        cloud().raiseAlarm(s, "Door opened");
        TextView state = home.getView().findViewById(R.id.state_text), device = home.getView().findViewById(R.id.warning_device);
        // The alarm's text goes to the state line and the device's nickname to the warning line.
        waitUntil(() -> "Door opened".equals(state.getText().toString()));
        assertEquals(nick(s), device.getText().toString());
        // The tap opens that device's messages, with its id as "dev" and nickname as "name", and
        // sets the state line back to the no-scene text.
        click(main, R.id.circle_area);
        MsgListActivity msgs = follow(main, MsgListActivity.class);
        assertEquals(s, msgs.getIntent().getStringExtra("dev"));
        assertEquals(nick(s), msgs.getIntent().getStringExtra("name"));
        assertEquals(main.getString(R.string.no_sight), state.getText().toString());
    }

    @Test
    public void newerAppOnTheStoreOffersTheStorePage() throws Exception {
        String email = newUser();
        // The two published strings differ in the case of the leading letter. Read as text, "16"
        // sorts before "9". The test expects the offer only for the second.
        cloud().publishAppVersion("V1.12.9");
        try {
            MainActivity older = enter(email);
            idle(1500);
            assertFalse(dialogText().contains(older.getString(R.string.app_new_version_title)));
            cloud().publishAppVersion("v1.12.16");
            MainActivity main = enter(email);
            waitUntil(() -> dialogText().contains(main.getString(R.string.app_new_version_title)));
            confirm();
            // Confirming the offer starts a view intent on the store page for this app's package.
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("?id=" + main.getPackageName()));
        } finally {
            // Runs even when an assertion fails, so later logins see this published version rather
            // than the ones set above.
            cloud().publishAppVersion("1.12.15");
        }
    }
}
