/*
 * Robolectric tests that drive BaseActivity's live event handling both through a test cloud and
 * directly. Three end-to-end tests register an account, bind a hub (and pair a sensor), log in,
 * and then watch the home fragment's device tiles, the cached device list in UserAccountUtil, or
 * the activity chain and toast. The last test feeds IPPEvents straight into handlerDeviceEvent
 * with a seeded device list and reads the request codes of the MsgEvents posted on the RxBus. The
 * helpers read this shared, changing state, so each check either polls it or clears it before
 * asserting.
 */
package com.braravex.iot.push;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.HomeDeviceAdapter;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.fragments.HomeFragment;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.google.gson.reflect.TypeToken;
import com.syvovio.ipp2.device.manager.IPPEvent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The MQTT events BaseActivity handles: devices going on and off line, a login elsewhere, device reports. */
@RunWith(CloudRunner.class)
public class LiveEventsTest {
    /**
     * Ids given to the cloud when binding the hub and pairing the sensor; GW is also the productid
     * of the hub firmware reports in eventRules.
     */
    private static final String GW = "SLIFE_GW0001-7406593c56", SENSOR = "SMH01_ALTOR1-8f427e332d";

    private static HomeFragment home(MainActivity main) {
        // Looks up the fragment added under tag "0" and casts it, so anything else under that tag
        // fails with ClassCastException.
        return (HomeFragment) main.getFragmentManager().findFragmentByTag("0");
    }

    private static List<HomeDeviceInfoBean> tiles(MainActivity main) {
        RecyclerView list = home(main).getView().findViewById(R.id.current_device_list);
        // Returns an empty list while the RecyclerView has no adapter yet, so polling conditions
        // read size 0 instead of failing before the first load.
        return list.getAdapter() == null ? Collections.<HomeDeviceInfoBean>emptyList() : ((HomeDeviceAdapter) list.getAdapter()).getData();
    }

    private static DeviceFromServerBaseBean.DevlistBean cached(String devid) {
        // Linear scan of the cached device list by devid; a miss returns null, which makes the
        // callers' getOnline() throw.
        for (DeviceFromServerBaseBean.DevlistBean b : UserAccountUtil.getInstance().getDevlistBeans()) if (b.getDevid().equals(devid)) return b;
        return null;
    }

    private static boolean tileOnline(MainActivity main, String devid) {
        // Takes the first tile with the id; a missing tile is an error rather than false, so a
        // vanished device is never mistaken for an offline one.
        for (HomeDeviceInfoBean b : tiles(main)) if (b.getDeviceId().equals(devid)) return b.isOnlin();
        throw new AssertionError("no tile " + devid);
    }

    @Test
    public void devicesGoingOfflineAndOnlineUpdateTheList() throws Exception {
        String email = registerNew();
        // The hub comes first and the sensor is paired through it, so the home list should reach
        // two tiles.
        String hub = cloud().bindHub(email, GW), sensor = cloud().pressPairButton(hub, SENSOR);
        MainActivity main = login(email, PASSWORD);
        // the home screen's first loads answered: its scene answer redraws the tiles from the stored list, which an event
        // changes at once, so an offline tile shown that way would leave the event's own reload still to come
        java.lang.reflect.Field scenes = HomeFragment.class.getDeclaredField("secenList");
        // The field is private, so setAccessible lets the poll read it; a rename would make
        // getDeclaredField throw NoSuchFieldException.
        scenes.setAccessible(true);
        waitUntil(() -> tiles(main).size() == 2 && scenes.get(home(main)) != null);
        assertTrue(tileOnline(main, sensor));
        cloud().setOnline(sensor, false);
        // The tile is polled because the change arrives over MQTT and a reload; the cached flag is
        // checked only afterwards, as 0 for offline and 1 for online.
        waitUntil(() -> !tileOnline(main, sensor));
        assertEquals(0, cached(sensor).getOnline());
        cloud().setOnline(sensor, true);
        waitUntil(() -> tileOnline(main, sensor));
        assertEquals(1, cached(sensor).getOnline());
        // The hub's own tile must stay online through both changes.
        assertTrue(tileOnline(main, hub));
    }

    @Test
    public void loginOnAnotherPhoneLogsThisOneOut() throws Exception {
        String email = registerNew();
        MainActivity main = login(email, PASSWORD);
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        // A second MQTT client with its own client id plays the other phone; memory persistence
        // keeps no files.
        MqttClient other = new MqttClient(UrlConstant.BaseUrlMessage, "other_phone", new MemoryPersistence());
        other.connect();
        // The login message carries this account and its current token but a different clientid,
        // sent at QoS 1 and not retained.
        other.publish("ipp/login", new JSONObject().put("clientid", "other_phone").put("account", email)
                .put("token", UserAccountUtil.getInstance().getUserToken()).toString().getBytes(StandardCharsets.UTF_8), 1, false);
        LoginActivity login = follow(main, LoginActivity.class);
        other.disconnect();
        other.close();
        // After the forced logout the user id and token are cleared to empty strings, not null.
        assertEquals(main.getString(R.string.login_double), toast());
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        assertTrue(main.isFinishing());
        assertEquals("", UserAccountUtil.getInstance().getUserId());
        assertEquals("", UserAccountUtil.getInstance().getUserToken());
    }

    @Test
    public void aHubReportingANewDeviceShowsItOnTheOpenScreen() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, GW);
        MainActivity main = login(email, PASSWORD);
        // Only the hub exists at first, so the wait is for one tile; the sensor is paired while
        // the screen is open, so the second tile comes from the live report.
        waitUntil(() -> tiles(main).size() == 1);
        String sensor = cloud().pressPairButton(hub, SENSOR);
        waitUntil(() -> tiles(main).size() == 2);
        // The toast joins the cached nickname and the addition_completed text with one space.
        assertEquals(cached(sensor).getNickname() + " " + main.getString(R.string.addition_completed), toast());
    }

    /**
     * Collects every MsgEvent on the bus while eventRules' subscription lives; JUnit makes a new
     * instance per test, so the list never outlives one test.
     */
    private final List<MsgEvent> posted = new ArrayList<>();

    /**
     * Clears posted, hands the JSON as UTF-8 bytes to handlerDeviceEvent under one fixed event
     * code, and returns the request codes in posting order; reading posted right after the call
     * relies on the posts happening before it returns.
     */
    private List<Integer> report(BaseActivity a, String json) {
        posted.clear();
        a.handlerDeviceEvent(new IPPEvent(1048582, json.getBytes(StandardCharsets.UTF_8)));
        List<Integer> ids = new ArrayList<>();
        for (MsgEvent e : posted) ids.add(e.getRequest());
        return ids;
    }

    @Test
    public void eventRules() throws Exception {
        // A bare BaseActivity with no login is enough, since the events are passed in directly
        // rather than over MQTT.
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Disposed at the end so the singleton bus stops feeding this list.
        Disposable sub = RxBusWc.getInstance().register(MsgEvent.class).subscribe(posted::add);
        // Seeds the cache with A online and C offline; Gson reads leniently, so the unquoted names
        // and single quotes parse.
        UserAccountUtil.getInstance().setDevlistBeans(GsonUtil.getInstance().getGson().<List<DeviceFromServerBaseBean.DevlistBean>>fromJson(
                "[{devid:'A',online:1},{devid:'C',online:0}]", new TypeToken<List<DeviceFromServerBaseBean.DevlistBean>>() {}.getType()));
        // only known ids, each once
        a.handlerDeviceEvent(new IPPEvent(1048578, Arrays.asList("A", "B", "A")));
        a.handlerDeviceEvent(new IPPEvent(1114115, Collections.singletonList("C")));
        a.handlerDeviceEvent(new IPPEvent(1048577, Collections.singletonList("B")));
        assertEquals(2, posted.size());
        assertEquals(7029, posted.get(0).getRequest());
        assertEquals(Collections.singletonList("A"), posted.get(0).getData());
        assertEquals(7028, posted.get(1).getRequest());
        assertEquals(0, cached("A").getOnline());
        assertEquals(1, cached("C").getOnline());
        // a report without serviceid, or from an unknown product, is dropped
        assertEquals(Collections.emptyList(), report(a, "{devid:'A'}"));
        assertEquals(Collections.emptyList(), report(a, "{serviceid:2,devid:'A',productid:'X',status:{devstate:1}}"));
        // smoke: 7052 + devmethod, 0..5 only
        assertEquals(Collections.singletonList(7055), report(a, "{serviceid:2,devid:'S',productid:'SMH01_SALM01-cNzKbG2B9f',status:{devmethod:3,devstate:1}}"));
        assertEquals("S", posted.get(0).getExtraInfo());
        // devmethod 6 is past the range, so nothing is posted.
        assertEquals(Collections.emptyList(), report(a, "{serviceid:2,devid:'S',productid:'SMH01_SALM01-cNzKbG2B9f',status:{devmethod:6,devstate:1}}"));
        // lock: user deleted (0x35) and password user deleted (0x27) are one event
        assertEquals(Collections.singletonList(7032), report(a, "{serviceid:2,devid:'L',productid:'SMH01_DBELL1-123jk892kk',status:{devstate:53}}"));
        assertEquals(Collections.singletonList(7032), report(a, "{serviceid:2,devid:'L',productid:'SMH01_DBELL1-jdskla88l2',status:{devstate:39}}"));
        // hub firmware update: only linker_update 1 succeeds
        assertEquals(Collections.emptyList(), report(a, "{serviceid:2,devid:'G',productid:'" + GW + "',status:{linker_update:0}}"));
        assertEquals(a.getString(R.string.linker_update_fail), toast());
        assertEquals(Collections.singletonList(7065), report(a, "{serviceid:2,devid:'G',productid:'" + GW + "',status:{linker_update:1,linker_version:'1.0.030'}}"));
        assertEquals("1.0.030", posted.get(0).getmMsg());
        assertEquals(a.getString(R.string.linker_update_success), toast());
        // serviceid 3: the code and the msg both count
        assertEquals(Arrays.asList(7075, 109), report(a, "{serviceid:3,status:{code:110018,msg:'alarmMessage'}}"));
        assertEquals(Collections.emptyList(), report(a, "{serviceid:3,status:{code:0,msg:'setswitch'}}"));
        // serviceid 4: the toast only for a hub of this account
        GateWayBean g = new GateWayBean();
        g.setLinkerId("G");
        UserAccountUtil.getInstance().setGateWayBeanList(Collections.singletonList(g));
        assertEquals(Collections.singletonList(7004), report(a, "{serviceid:4,status:{msg:'masteradd',code:'10008',newmaster:'G',nickName:'Door'}}"));
        assertEquals("Door " + a.getString(R.string.addition_completed), toast());
        // H is not in the hub list, yet 7004 is still posted; the report with no newmaster under
        // code 10007 posts it too, while code 10009 posts nothing.
        assertEquals(Collections.singletonList(7004), report(a, "{serviceid:4,status:{msg:'masterdelete',code:'10008',newmaster:'H',nickName:'Other'}}"));
        assertEquals(Collections.singletonList(7004), report(a, "{serviceid:4,status:{msg:'masteradd',code:'10007'}}"));
        assertEquals(Collections.emptyList(), report(a, "{serviceid:4,status:{msg:'masteradd',code:'10009'}}"));
        // The toast is still the one for G, so none of the three later reports showed a new one.
        assertEquals("Door " + a.getString(R.string.addition_completed), toast());
        sub.dispose();
    }
}
