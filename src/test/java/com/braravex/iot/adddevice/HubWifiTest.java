/*
 * Tests hub setup over Wi-Fi, both screen by screen and from start to end: the location check,
 * choosing the home network, choosing the hub's hotspot, then WaitConnectActivity joining
 * networks, finding the hub on the cloud and binding it. The system side is faked through shadows:
 * scan sets the Wi-Fi scan results, location switches the location service on or off, and
 * joinRequestedNetwork answers a network request the app registered. The static sets joined and
 * waits are shared between tests; closeWaits destroys every WaitConnectActivity opened after each
 * test, and also partway through a test when a second one is to be opened.
 */
package com.braravex.iot.adddevice;

import static com.braravex.iot.adddevice.AddDeviceTest.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.adddevice.AddDeviceTypeSelectActivity;
import com.braravex.iot.Activities.connect.ConnectNoticeActivity;
import com.braravex.iot.Activities.connect.SelectWifiActivity;
import com.braravex.iot.Activities.connect.SwichWifiActivity;
import com.braravex.iot.Activities.connect.WaitConnectActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.DeviceApInfoBean;
import com.braravex.iot.beans.WifiInfoBean;
import com.braravex.iot.support.CloudRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Location check, home Wi-Fi, the hub's hotspot, provisioning over UDP and binding. The code's timeouts (20 s scan,
 * 60 s hotspot join and provisioning) run on Thread.sleep countdowns in real time and are not tested; the hotspot join
 * with retries is the path below Android 10 only.
 */
@RunWith(CloudRunner.class)
public class HubWifiTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the phone's Wi-Fi scan finds. */
    static void scan(String... ssids) {
        List<ScanResult> list = new ArrayList<>();
        // The BSSID ends in 10 plus the index, giving :10, :11 and so on, so results with the same
        // SSID still differ; every result is WPA2 at -50 dBm on 2437 MHz.
        for (String s : ssids) list.add(ShadowScanResult.newInstance(s, "00:11:22:33:44:" + (10 + list.size()), "[WPA2-PSK-CCMP][ESS]", -50, 2437));
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(list);
    }

    static void location(boolean on) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
    }

    static List<String> ssids(Activity a, int listId) throws Exception {
        RecyclerView rv = a.findViewById(listId);
        // As in AddDeviceTest.shown, the adapter stays null until the list is ready.
        waitUntil(() -> rv.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) names.add(((WifiInfoBean) o).getSSID());
        return names;
    }

    /** A finger tap on a row's child view. */
    static void tapChild(Activity a, int listId, int position, int childId) {
        RecyclerView rv = a.findViewById(listId);
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        View child = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
        Rect r = new Rect();
        child.getDrawingRect(r);
        // The child's own bounds are moved into the RecyclerView's coordinates, so the touch lands
        // on the child wherever it sits in the row.
        rv.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        // A DOWN and UP pair at the child's centre, both stamped with the same time, so the row's
        // touch handling runs as it would for a finger, which performClick would not exercise.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0));
        idleMain();
    }

    static void password(Activity a, int position, String text) {
        RecyclerView rv = a.findViewById(R.id.wifi_list);
        ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wifi_password)).setText(text);
    }

    /** The activity started last, without opening it. */
    static Intent started(Class<?> cls) {
        // Takes the next queued start without building the activity, so only the intent's target
        // and extras are checked.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Callbacks answered already, so that each join goes to a request that has not yet been
     * served.
     */
    static final Set<ConnectivityManager.NetworkCallback> joined = new HashSet<>();

    /** The system joins the Wi-Fi network the app requested last. */
    static void joinRequestedNetwork(int netId) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback[] cb = new ConnectivityManager.NetworkCallback[1];
        waitUntil(() -> {
            // Polls until a registered callback that is not yet in joined appears, and takes it.
            for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) if (!joined.contains(c)) cb[0] = c;
            return cb[0] != null;
        });
        joined.add(cb[0]);
        // The network id is whatever the caller passes; provision uses 1 for the first join and 2
        // for the second.
        cb[0].onAvailable(ShadowNetwork.newInstance(netId));
        idleMain();
    }

    /**
     * The controllers are kept so that closeWaits can destroy the screens later.
     */
    static final List<ActivityController<WaitConnectActivity>> waits = new ArrayList<>();

    /** Opens WaitConnectActivity; closeWaits destroys it as the system does once it is finished (else it stays on the RxBus). */
    static WaitConnectActivity openWait(Intent intent) {
        // setup runs create, start and resume in one call.
        waits.add(Robolectric.buildActivity(WaitConnectActivity.class, intent).setup());
        return waits.get(waits.size() - 1).get();
    }

    @After
    public void closeWaits() {
        for (ActivityController<WaitConnectActivity> c : waits) c.destroy();
        waits.clear();
    }

    /**
     * With location off, the next button toasts not_open_location_function; with it on, the button
     * starts SelectWifiActivity.
     */
    @Test
    public void locationCheck() throws Exception {
        grantPermissions();
        ConnectNoticeActivity notice = open(ConnectNoticeActivity.class);
        location(false);
        click(notice, R.id.next_step);
        assertEquals(notice.getString(R.string.not_open_location_function), toast());
        location(true);
        click(notice, R.id.next_step);
        started(SelectWifiActivity.class);
    }

    /**
     * An empty scan must lead to get_wifi_list_fail; after that the list must show only "Home" and
     * "Office", because the repeated "Home" and both names containing 5G or 5g are left out, and
     * next checks for a selection, then for a password, before passing on the chosen network.
     */
    @Test
    public void chooseHomeWifi() throws Exception {
        grantPermissions();
        scan();
        String fail = open(SelectWifiActivity.class).getString(R.string.get_wifi_list_fail);
        waitUntil(() -> {
            // The broadcast is sent again on every poll, so it also reaches a receiver the screen
            // registers after the first send.
            app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            return fail.equals(toast());
        });
        scan("Home", "Home 5G", "cafe-5g", "Home", "Office");
        SelectWifiActivity sel = open(SelectWifiActivity.class);
        assertEquals(Arrays.asList("Home", "Office"), ssids(sel, R.id.wifi_list));
        click(sel, R.id.next_step);
        assertEquals(sel.getString(R.string.unselected_wifi), toast());
        tapChild(sel, R.id.wifi_list, 1, R.id.item_is_selected);
        click(sel, R.id.next_step);
        assertEquals(sel.getString(R.string.uninput_password), toast());
        password(sel, 1, "secret12");
        // Discards earlier starts, so started sees the SwichWifiActivity start made by this click.
        drain();
        click(sel, R.id.next_step);
        DeviceApInfoBean bean = (DeviceApInfoBean) started(SwichWifiActivity.class).getSerializableExtra("data");
        assertEquals("Office", bean.getSsid());
        assertEquals("secret12", bean.getPassword());
    }

    static Intent withHomeWifi(Class<?> cls, String hotspot) {
        DeviceApInfoBean bean = new DeviceApInfoBean();
        bean.setSsid("Home");
        bean.setPassword("secret12");
        // "data" carries the home network, and "dataTwo" carries the hotspot SSID, which is null
        // when SwichWifiActivity is opened.
        return new Intent(app(), cls).putExtra("data", bean).putExtra("dataTwo", hotspot);
    }

    /**
     * Of the three scanned networks, only the "DeviceAp_" one is offered; next without a choice
     * toasts select_one_device, and with a choice it starts WaitConnectActivity carrying both the
     * hotspot and the home network.
     */
    @Test
    public void joinHubHotspot() throws Exception {
        grantPermissions();
        scan("Home", "DeviceAp_12AB", "Office");
        SwichWifiActivity sw = open(SwichWifiActivity.class, withHomeWifi(SwichWifiActivity.class, null));
        assertEquals(Arrays.asList("DeviceAp_12AB"), ssids(sw, R.id.device_hotspot));
        click(sw, R.id.next_btn);
        assertEquals(sw.getString(R.string.select_one_device), toast());
        tapChild(sw, R.id.device_hotspot, 0, R.id.item_is_selected);
        drain();
        click(sw, R.id.next_btn);
        Intent next = started(WaitConnectActivity.class);
        assertEquals("DeviceAp_12AB", next.getStringExtra("dataTwo"));
        assertEquals("Home", ((DeviceApInfoBean) next.getSerializableExtra("data")).getSsid());
    }

    @Test
    public void provisionAndBindHub() throws Exception {
        // The hotspot SSID is built from the serial number so the scan and the cloud agree on the
        // hub; nanoTime keeps it new for each run.
        String email = registerNew(), sn = "GW" + System.nanoTime() % 1000000000L;
        scan("Home", "DeviceAp_" + sn);
        location(true);
        AddDeviceTypeSelectActivity types = addDevice(login(email, PASSWORD));
        tapRow(types, R.id.device_list, 0);
        ConnectNoticeActivity notice = follow(types, ConnectNoticeActivity.class);
        click(notice, R.id.next_step);
        SelectWifiActivity sel = follow(notice, SelectWifiActivity.class);
        // Waits for the list to load before tapping its first row.
        ssids(sel, R.id.wifi_list);
        tapChild(sel, R.id.wifi_list, 0, R.id.item_is_selected);
        password(sel, 0, "secret12");
        click(sel, R.id.next_step);
        SwichWifiActivity sw = follow(sel, SwichWifiActivity.class);
        ssids(sw, R.id.device_hotspot);
        tapChild(sw, R.id.device_hotspot, 0, R.id.item_is_selected);
        click(sw, R.id.next_btn);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports Wi-Fi as connected, which the waiting screen sees through ConnectivityManager.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The waiting screen is built from the intent SwichWifiActivity queued, so it receives the
        // same extras.
        WaitConnectActivity wait = openWait(started(WaitConnectActivity.class));
        joinRequestedNetwork(1);
        // The hotspot stays held while the app sends to a hub that hasn't answered yet.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        // The hub appears on the cloud only after the hotspot is held, so it must be found through
        // the later polling.
        cloud().addHubInProvisioning(sn, "1.0.020", "1.0", "AA:BB:CC:00:11:22");
        // The second join answers the app's next request, after which the bind must complete.
        joinRequestedNetwork(2);
        // Discards earlier starts, so follow takes the MainActivity start made by the bind.
        drain();
        assertTrue(shown(follow(wait, MainActivity.class)).contains(sn));
        // The home network seen by both the request and the polling sends one bind only.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof RxDialogSure && ((RxDialogSure) d).getTvContent().getText().toString()
                    .equals(wait.getString(R.string.linker_has_been_binded_by_yourself)));
        // After the screen is destroyed, no network callback may remain registered and the process
        // must not stay bound to a network.
        closeWaits();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        assertNull(cm.getBoundNetworkForProcess());
    }

    /**
     * The serial number bound to the other user must bring up linker_has_been_binded, whose
     * confirm button returns to ConnectNoticeActivity and finishes the waiting screen; the user's
     * own serial must bring up linker_has_been_binded_by_yourself.
     */
    @Test
    public void hubBoundAlready() throws Exception {
        String[] users = twoNewUsers();
        String theirs = cloud().bindHub(users[0], GW), mine = cloud().bindHub(users[1], GW);
        login(users[1], PASSWORD);
        WaitConnectActivity wait = provision(theirs);
        assertEquals(wait.getString(R.string.linker_has_been_binded), dialogText());
        // Discards older starts, so started finds the ConnectNoticeActivity start caused by the
        // confirm button.
        drain();
        dialogSure();
        started(ConnectNoticeActivity.class);
        assertTrue(wait.isFinishing());
        // The first waiting screen is destroyed before the second is opened.
        closeWaits();
        provision(mine);
        assertEquals(wait.getString(R.string.linker_has_been_binded_by_yourself), dialogText());
    }

    /** WaitConnectActivity as SwichWifiActivity opens it, with the hub in pairing mode; the phone joins the networks asked for. */
    static WaitConnectActivity provision(String sn) throws Exception {
        // The hub is in pairing mode on the cloud before the screen opens, and the two joins that
        // follow answer the screen's requests one after another.
        cloud().addHubInProvisioning(sn, "1.0.020", "1.0", "AA:BB:CC:00:11:22");
        WaitConnectActivity wait = openWait(withHomeWifi(WaitConnectActivity.class, "DeviceAp_" + sn));
        joinRequestedNetwork(1);
        joinRequestedNetwork(2);
        return wait;
    }
}
