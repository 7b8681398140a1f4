/*
 * Covers hub screens. GateWayDetailActivity lists a hub's sub-devices and deletes them in edit
 * mode. A hub's DeviceSetActivity shows the id in row 1 and the firmware version in row 2, with a
 * red dot when an update exists. For a MIFI hub it has a fourth row that opens WebViewActivity on
 * the admin page. The version test reads a private HomeFragment flag by reflection, so settings
 * open only after the home screen's own version request has answered.
 */
package com.braravex.iot.device;

import static com.braravex.iot.device.Devs.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.WebViewActivity;
import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.Activities.deviceset.GateWayDetailActivity;
import com.braravex.iot.R;
import com.braravex.iot.fragments.HomeFragment;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.UserAccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Hubs: GateWayDetailActivity and the hub rows of DeviceSetActivity. */
@RunWith(CloudRunner.class)
public class GatewayTest {
    @Test
    public void hubTileListsItsDevicesAndDeletesOne() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW), lock = cloud().pressPairButton(hub, LOCK), door = cloud().pressPairButton(hub, DOOR);
        String other = cloud().bindHub(email, GW), smoke = cloud().pressPairButton(other, SMOKE);
        MainActivity main = home(email, hub, lock, door, other, smoke);
        // Row 0 of the home list is the first hub.
        row(main, R.id.current_device_list, 0).performClick();
        GateWayDetailActivity g = follow(main, GateWayDetailActivity.class);
        assertEquals(bean(hub).getNickname(), shown(g, R.id.middle_title));
        // Only this hub's lock and door are listed, not the other hub's smoke alarm.
        assertEquals(2, count(g, R.id.bound_device));
        assertEquals(bean(lock).getNickname(), shown(row(g, R.id.bound_device, 0), R.id.device_name_item));
        // Delete icons stay hidden until imgEdit switches on edit mode.
        assertEquals(View.GONE, row(g, R.id.bound_device, 0).findViewById(R.id.imgDelete).getVisibility());
        click(g, R.id.imgEdit);
        assertEquals(View.VISIBLE, row(g, R.id.bound_device, 0).findViewById(R.id.imgDelete).getVisibility());
        row(g, R.id.bound_device, 0).findViewById(R.id.imgDelete).performClick();
        sure(g, R.string.delete_other_device);
        waitToast(g, R.string.delete_device_success);
        assertEquals(1, count(g, R.id.bound_device));
        assertEquals(bean(door).getNickname(), shown(row(g, R.id.bound_device, 0), R.id.device_name_item));
        // Once the lock's bean is gone, the home list drops from five tiles to four: two hubs, the
        // door and the smoke alarm.
        waitUntil(() -> bean(lock) == null && count(main, R.id.current_device_list) == 4);
    }

    @Test
    public void hubVersionRowUpdatesTheHub() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW);
        MainActivity main = home(email, hub);
        // this home screen's answer to its hub version request (the stored version is a singleton an earlier test may have left)
        java.lang.reflect.Field answered = HomeFragment.class.getDeclaredField("isGetOldLinkerHubVersion");
        answered.setAccessible(true);
        // The home tab is the fragment tagged "0".
        HomeFragment tab = (HomeFragment) main.getFragmentManager().findFragmentByTag("0");
        waitUntil(() -> answered.getBoolean(tab) && UserAccountUtil.getInstance().getHubVersion() != null);
        DeviceSetActivity s = settings(open(GateWayDetailActivity.class, hub));
        assertEquals(hub, info(s, 1));
        // The hub reports 1.0.020 before the update, and the red dot marks a newer version.
        assertEquals("1.0.020", info(s, 2));
        assertEquals(View.VISIBLE, row(s, R.id.set_items, 2).findViewById(R.id.red_point).getVisibility());
        row(s, R.id.set_items, 2).performClick();
        // The update confirmation reads the hub's nickname followed by have_update_msg.
        sure(bean(hub).getNickname() + s.getString(R.string.have_update_msg));
        // The start toast shows at once, while the success toast comes later and is awaited.
        assertTrue(ShadowToast.showedToast(s.getString(R.string.start_update_hub)));
        waitToast(s, R.string.linker_update_success);
        waitUntil(() -> "2.1.0".equals(info(s, 2)));
        assertEquals(View.GONE, row(s, R.id.set_items, 2).findViewById(R.id.red_point).getVisibility());
        row(s, R.id.set_items, 2).performClick();
        // Once up to date, a press only shows the no-update toast.
        assertEquals(s.getString(R.string.no_update_msg), toast());
        cloud().setOnline(hub, false);
        // Waits until the stored hub, the only one at index 0, is marked offline, so the next
        // press sees the offline state.
        waitUntil(() -> !UserAccountUtil.getInstance().getGateWayBeanList().get(0).isOnlion());
        row(s, R.id.set_items, 2).performClick();
        assertEquals(s.getString(R.string.linker_offline), toast());
    }

    @Test
    public void mifiHubOpensItsAdminPage() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, MIFI);
        home(email, hub);
        GateWayDetailActivity g = open(GateWayDetailActivity.class, hub);
        assertEquals(R.drawable.wait_device_add_mifi, res(((ImageView) g.findViewById(R.id.linker_pic)).getDrawable()));
        DeviceSetActivity s = settings(g);
        assertEquals(4, count(s, R.id.set_items));
        assertEquals(s.getString(R.string.device_mifi_webview), info(s, 3));
        // Drains earlier starts, so follow() gets the WebViewActivity.
        drain(s);
        row(s, R.id.set_items, 3).performClick();
        WebViewActivity web = follow(s, WebViewActivity.class);
        // The web screen loads the admin URL constant, and its title shows the same label as the
        // row.
        assertEquals(UrlConstant.MIFI_ADMIN_PAGE, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.device_mifi_webview), shown(web, R.id.left_text));
    }
}
