/*
 * Runs the message features against the cloud from login. Alarms raised on paired sensors become
 * per-device counts and lists on the message tab. Shares made by a second account through direct
 * API posts become system messages that can be accepted, refused or deleted. Helpers read rows by
 * scrolling each adapter position into view, and page lists by dragging past their end. They also
 * read the device and scene ids the logged-in account holds, which is how acceptance is checked.
 */
package com.braravex.iot.msg;

import static com.braravex.iot.support.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.cloudstub.Cloud;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.MySettingActivitiy;
import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.Activities.msg.MsgSetActivity;
import com.braravex.iot.Activities.msg.MsgSystemActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import jxl.Sheet;
import jxl.Workbook;

/** The message jobs from the app's start: device messages from alarms, system messages from another user's shares. */
@RunWith(CloudRunner.class)
public class MessagesTest {
    /**
     * Product ids passed to bindHub and pressPairButton for the hub and the smoke sensor.
     */
    private static final String GW = "SLIFE_GW0001-7406593c56", SMOKE = "SMH01_SALM01-cNzKbG2B9f";

    @Test
    public void messageTabShowsDeviceCountsAndSystemMessages() throws Exception {
        String a = registerNew(), b = registerNew();
        String hub = cloud().bindHub(a, GW), smoke = cloud().pressPairButton(hub, SMOKE);
        for (int i = 0; i < 100; i++) cloud().raiseAlarm(smoke, "Smoke " + i);
        MainActivity main = login(a, PASSWORD);
        View tab = messageTab(main);
        TextView sysCount = tab.findViewById(R.id.txtSystemCount);
        // A hundred alarms show as "99+", so the count is capped at two digits. The system count
        // stays hidden while there are no system messages.
        waitUntil(() -> texts(tab, R.id.txtCont).equals(asList("99+")) && sysCount.getVisibility() == View.GONE);
        // Device rows are named after the device, starting with "Smoke Sensor" here.
        assertTrue(texts(tab, R.id.txtName).get(0).startsWith("Smoke Sensor"));
        // A second device's first alarm adds a second row after the first, with the count "1".
        String door = cloud().pressPairButton(hub, "SMH01_ALTOR1-8f427e332d");
        cloud().raiseAlarm(door, "Door open");
        waitUntil(() -> texts(tab, R.id.txtCont).equals(asList("99+", "1")));
        // b sharing a hub with a makes one system message, whose preview names b and the shared
        // gateway.
        shareHub(b, a);
        TextView sysContent = tab.findViewById(R.id.txtSystemContent);
        waitUntil(() -> "1".equals(sysCount.getText().toString()) && sysCount.getVisibility() == View.VISIBLE
                && sysContent.getText().toString().startsWith(b + " shares Gateway"));
        tab.findViewById(R.id.rl_system_msg).performClick();
        follow(main, MsgSystemActivity.class);
        // Opening the system messages hides the system count again.
        waitUntil(() -> sysCount.getVisibility() == View.GONE);
    }

    @Test
    public void deviceMessagesShowNewestFirstAndAreMarkedRead() throws Exception {
        // A one-element array, so deviceMessages can hand back the main screen along with the list
        // it returns.
        MainActivity[] main = new MainActivity[1];
        MsgListActivity list = deviceMessages(main, 2);
        // Alarms raised as Smoke 0 then Smoke 1 are listed newest first.
        waitUntil(() -> contents(list).equals(asList("Smoke 1", "Smoke 0")));
        assertTrue(((TextView) list.findViewById(R.id.txtNameDevice)).getText().toString().startsWith("Smoke Sensor"));
        // The message tab's fragment has tag "1". Once the list has been opened, the device row's
        // count is no longer visible, so the messages count as read.
        View tab = main[0].getFragmentManager().findFragmentByTag("1").getView();
        waitUntil(() -> ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.txtCont).getVisibility() != View.VISIBLE);
    }

    @Test
    public void deleteSelectedDeviceMessages() throws Exception {
        MsgListActivity list = deviceMessages(new MainActivity[1], 3);
        waitUntil(() -> contents(list).size() == 3);
        // right_icon enters selection mode, and deleting with nothing selected only toasts
        // no_select_msg.
        click(list, R.id.right_icon);
        click(list, R.id.txtDelete);
        assertEquals(list.getString(R.string.no_select_msg), toast());
        // With three alarms the list reads Smoke 2, Smoke 1, Smoke 0, so selecting row 1 deletes
        // Smoke 1.
        row(list, 1).findViewById(R.id.imgSelect).performClick();
        click(list, R.id.txtDelete);
        waitUntil(() -> contents(list).equals(asList("Smoke 2", "Smoke 0")));
        // txtSelect followed by delete empties the list, so it selects every remaining row.
        click(list, R.id.txtSelect);
        click(list, R.id.txtDelete);
        waitUntil(() -> contents(list).isEmpty());
    }

    @Test
    public void exportDeviceMessagesAsXlsThroughFileProvider() throws Exception {
        // The export writes to external storage, so storage has to report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MsgListActivity list = deviceMessages(new MainActivity[1], 2);
        waitUntil(() -> contents(list).size() == 2);
        String name = ((TextView) list.findViewById(R.id.txtNameDevice)).getText().toString();
        click(list, R.id.right_sendMsg);
        // The export starts a chooser wrapping an ACTION_SEND of type message/rfc822. Its text
        // names the device and its stream is the spreadsheet.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(name));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // FileProvider caches its paths per process; the root it names depends on the storage an earlier test saw
        assertEquals("content://com.braravex.iot.provider", uri.getScheme() + "://" + uri.getAuthority());
        // The file is named after the device with an .xls ending.
        assertEquals(name + ".xls", uri.getLastPathSegment());
        // The sheet is read back through the content resolver with jxl, as a receiving app would
        // open it.
        Sheet sheet = Workbook.getWorkbook(list.getContentResolver().openInputStream(uri)).getSheet(0);
        // One header row plus one row per message, with columns time, msgType and info. Messages
        // are newest first with msgType alarm.
        assertEquals(3, sheet.getRows());
        assertEquals(asList("time", "msgType", "info"), asList(sheet.getCell(0, 0).getContents(), sheet.getCell(1, 0).getContents(), sheet.getCell(2, 0).getContents()));
        assertEquals(asList("alarm", "Smoke 1", "Smoke 0"), asList(sheet.getCell(1, 1).getContents(), sheet.getCell(2, 1).getContents(), sheet.getCell(2, 2).getContents()));
    }

    @Test
    public void systemAndDeviceMessagesPageByFifty() throws Exception {
        String a = registerNew(), b = registerNew();
        // b's hub is only for the shared sensors; a's own hub holds the one sensor that raises the
        // alarms.
        String hub = cloud().bindHub(b, GW), smoke = cloud().pressPairButton(cloud().bindHub(a, GW), SMOKE);
        List<String> devices = new ArrayList<>();
        // Each pass pairs a new sensor on b's hub, shares it with a and raises one alarm on a's
        // sensor. This gives 51 system messages and 51 device messages.
        for (int i = 0; i < 51; i++) {
            devices.add(cloud().pressPairButton(hub, SMOKE));
            share(b, devices.get(i), a);
            cloud().raiseAlarm(smoke, "Smoke " + i);
        }
        MainActivity main = login(a, PASSWORD);
        View tab = messageTab(main);
        // Below the 99 cap, 51 shows in full.
        waitUntil(() -> texts(tab, R.id.txtCont).equals(asList("51")));
        tab.findViewById(R.id.rl_system_msg).performClick();
        // The oldest system message holds the first shared device's id from index 6 on.
        pagesByFifty(follow(main, MsgSystemActivity.class), devices.get(0).substring(6));
        ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Back on the tab, its first row opens the device list, whose oldest message is Smoke 0.
        pagesByFifty(follow(main, MsgListActivity.class), "Smoke 0");
    }

    @Test
    public void acceptOrRefuseDeviceAndSceneInvitations() throws Exception {
        String a = registerNew(), b = registerNew();
        // Shared in this order, the four invitations are listed newest first: scene2, scene1,
        // hub2, hub1.
        String hub1 = shareHub(b, a), hub2 = shareHub(b, a), scene1 = shareScene(b, a), scene2 = shareScene(b, a);
        MsgSystemActivity sys = systemMessages(a);
        waitUntil(() -> ((RecyclerView) sys.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        // Refusing row 2 (hub2) and accepting row 3 (hub1) leaves only hub1 among the account's
        // devices, and acceptance toasts had_agreed.
        answer(sys, 2, R.id.one_btn, R.string.had_refused);
        answer(sys, 3, R.id.two_btn, R.string.had_agreed);
        assertEquals(sys.getString(R.string.had_agreed), toast());
        waitUntil(() -> devids().contains(hub1));
        assertFalse(devids().contains(hub2));
        ShadowToast.reset();
        // Refusing raises no toast at all; this is checked after a reset.
        answer(sys, 0, R.id.one_btn, R.string.had_refused);
        assertNull(toast());
        // Accepting scene1 adds it to the account's scenes, while the refused scene2 stays out.
        answer(sys, 1, R.id.two_btn, R.string.had_agreed);
        assertEquals(sys.getString(R.string.had_agreed), toast());
        waitUntil(() -> sceneIds().contains(scene1));
        assertFalse(sceneIds().contains(scene2));
    }

    @Test
    public void answerToWithdrawnInvitationGivesServerMessage() throws Exception {
        String a = registerNew(), b = registerNew();
        String hub = shareHub(b, a);
        shareScene(b, a);
        // Before a ever sees the invitations, b withdraws the hub share with flag 1. b then looks
        // up the scene share's id in its own scene list and withdraws that too.
        api("app/share/device/delete", "{\"userid\":\"" + cloud().userId(b) + "\",\"devid\":\"" + hub + "\",\"flag\":1,\"semail\":\"" + a + "\"}");
        String shareid = new JSONObject(api("app/share/scene/list", "{\"userid\":\"" + cloud().userId(b) + "\"}"))
                .getJSONArray("sceneList").getJSONObject(0).getJSONArray("shareInfos").getJSONObject(0).getString("shareid");
        api("app/share/scene/delete", "{\"userid\":\"" + cloud().userId(b) + "\",\"shareid\":" + shareid + "}");
        MsgSystemActivity sys = systemMessages(a);
        waitUntil(() -> ((RecyclerView) sys.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            // Agreeing to either withdrawn invitation toasts the server's literal "share not
            // exists" and leaves the button reading agree.
            row(sys, i).findViewById(R.id.two_btn).performClick();
            waitUntil(() -> "share not exists".equals(toast()));
            assertEquals(sys.getString(R.string.agree), ((TextView) row(sys, i).findViewById(R.id.two_btn)).getText().toString());
        }
    }

    @Test
    public void deleteSelectedSystemMessages() throws Exception {
        String a = registerNew(), b = registerNew();
        for (int i = 0; i < 3; i++) shareHub(b, a);
        MsgSystemActivity sys = systemMessages(a);
        RecyclerView rv = sys.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // Row 0 is kept, and rows 1 and 2 are selected and deleted.
        String kept = content(sys, 0);
        click(sys, R.id.right_icon);
        click(sys, R.id.txtDelete);
        assertEquals(sys.getString(R.string.no_select_msg), toast());
        row(sys, 1).findViewById(R.id.imgSelect).performClick();
        row(sys, 2).findViewById(R.id.imgSelect).performClick();
        click(sys, R.id.txtDelete);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(kept, content(sys, 0));
        // A fresh screen loads the list again and shows only the kept message, so the delete
        // reached the cloud.
        MsgSystemActivity again = open(MsgSystemActivity.class);
        waitUntil(() -> contents(again).equals(asList(kept)));
        click(again, R.id.right_icon);
        click(again, R.id.txtSelect);
        click(again, R.id.txtDelete);
        waitUntil(() -> contents(again).isEmpty());
    }

    @Test
    public void pushSwitchIsKeptByTheCloud() throws Exception {
        MainActivity main = login(registerNew(), PASSWORD);
        click(main, R.id.fragmentMe);
        main.getFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.rl_set).performClick();
        MySettingActivitiy settings = follow(main, MySettingActivitiy.class);
        // The switch starts on. Each pass reopens the message settings, expects the state left by
        // the previous pass, then flips it: on, off, on.
        boolean on = true;
        for (int i = 0; i < 3; i++, on = !on) {
            click(settings, R.id.message_set);
            MsgSetActivity set = follow(settings, MsgSetActivity.class);
            // Half-second waits let the loaded state arrive before the check, and the toggle's
            // request finish before the screen is reopened.
            idle(500);
            assertEquals(on, ((SwitchButton) set.findViewById(R.id.sw_msg_dev)).isChecked());
            click(set, R.id.sw_msg_dev);
            idle(500);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The texts of one view id in the rows on screen. */
    private static List<String> texts(View root, int id) {
        // Only rows currently laid out are read, and rows without that id are skipped, so a long
        // list can yield fewer texts than it has items.
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * The message tab's fragment is looked up by tag "1" after its tab button is tapped.
     */
    private static View messageTab(MainActivity main) {
        click(main, R.id.fragmentMessage);
        return main.getFragmentManager().findFragmentByTag("1").getView();
    }

    /** A new user with a smoke sensor that raised n alarms opens its messages from the message tab. */
    private static MsgListActivity deviceMessages(MainActivity[] main, int n) throws Exception {
        String a = registerNew();
        String smoke = cloud().pressPairButton(cloud().bindHub(a, GW), SMOKE);
        // Alarms are raised as Smoke 0 to Smoke n-1 before login. The tab's one device row must
        // show n before that row is opened.
        for (int i = 0; i < n; i++) cloud().raiseAlarm(smoke, "Smoke " + i);
        main[0] = login(a, PASSWORD);
        View tab = messageTab(main[0]);
        waitUntil(() -> texts(tab, R.id.txtCont).equals(asList("" + n)));
        ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return follow(main[0], MsgListActivity.class);
    }

    private static MsgSystemActivity systemMessages(String email) throws Exception {
        MainActivity main = login(email, PASSWORD);
        messageTab(main).findViewById(R.id.rl_system_msg).performClick();
        return follow(main, MsgSystemActivity.class);
    }

    /** The row at an adapter position, scrolled into view; null past the list's end. */
    private static View row(Activity a, int position) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Runs only while the position exists and returns null once the list is shorter. Each try
        // scrolls, waits 50 ms and asks for the holder, failing after about 100 tries, roughly
        // five seconds.
        for (int tries = 0; position < rv.getAdapter().getItemCount(); tries++) {
            rv.scrollToPosition(position);
            idle(50);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
            assertTrue("no row " + position, tries < 100);
        }
        return null;
    }

    private static String content(Activity a, int position) throws Exception {
        return ((TextView) row(a, position).findViewById(R.id.txtContent)).getText().toString();
    }

    /** The texts of every row of an activity's list, each scrolled into view. */
    private static List<String> contents(Activity a) throws Exception {
        List<String> out = new ArrayList<>();
        // The item count is read again on each pass, so deletions during the walk end it early; a
        // null row, or one without txtContent, is skipped.
        for (int i = 0; i < ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); i++) {
            View row = row(a, i);
            if (row != null && row.findViewById(R.id.txtContent) != null) out.add(((TextView) row.findViewById(R.id.txtContent)).getText().toString());
        }
        return out;
    }

    /** Taps a row's answer button and waits for the row to show the outcome. */
    private static void answer(Activity a, int position, int button, int outcome) throws Exception {
        row(a, position).findViewById(button).performClick();
        // Either button leaves the outcome text on two_btn and hides one_btn, so the row is
        // fetched again before both are read.
        waitUntil(() -> a.getString(outcome).equals(((TextView) row(a, position).findViewById(R.id.two_btn)).getText().toString()));
        assertEquals(View.GONE, row(a, position).findViewById(R.id.one_btn).getVisibility());
    }

    /** The list shows 50 rows, one more (the oldest) after a pull up, then no more. */
    private static void pagesByFifty(Activity a, String oldest) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Waits for the first page of 50, then pulls to get the 51st, which must hold the oldest
        // text. A second pull after a pause shows no_more_data.
        waitUntil(() -> rv.getAdapter().getItemCount() == 50);
        pullUp(a);
        waitUntil(() -> rv.getAdapter().getItemCount() == 51);
        assertTrue(content(a, 50).contains(oldest));
        idle(500);
        pullUp(a);
        assertEquals(a.getString(R.string.no_more_data), ((TextView) a.findViewById(R.id.show_load_more_info)).getText().toString());
    }

    /** Drags the list up past its end, as a finger would, to load more. */
    private static void pullUp(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Scrolls to the last item and then far past it, so the list sits at its end before the
        // drag.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        rv.scrollBy(0, 100000);
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // One gesture on the refresh layout at x 100: down at y 400, moves to 350 and 0, up at 0.
        // That is a 400-pixel upward drag with every event stamped at the same time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private static List<String> devids() {
        List<String> ids = new ArrayList<>();
        // The account's device ids as held by UserAccountUtil, empty when none are loaded.
        List<DeviceFromServerBaseBean.DevlistBean> list = UserAccountUtil.getInstance().getDevlistBeans();
        if (list != null) for (DeviceFromServerBaseBean.DevlistBean d : list) ids.add(d.getDevid());
        return ids;
    }

    private static List<String> sceneIds() {
        List<String> ids = new ArrayList<>();
        // The account's scene ids from the full scene list, empty when none are loaded.
        List<SightListBean.ScenelistBean> list = UserAccountUtil.getInstance().getScenelistAllBeans();
        if (list != null) for (SightListBean.ScenelistBean s : list) ids.add(s.getId());
        return ids;
    }

    /** A call to the app API as the share screens make it (plain JSON, which the stand-in also takes); fails unless code 1000. */
    private static String api(String path, String json) throws Exception {
        // Posts the JSON body to the cloud's app port. The whole reply is read as one token, since
        // the \A delimiter matches only at the start of the input.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + Cloud.HOST + ":" + Cloud.APP_PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Any reply without the quoted "1000" fails the test, with the reply as the message.
        assertTrue(reply, reply.contains("\"1000\""));
        return reply;
    }

    /** The owner shares a device with another user (70046). */
    private static void share(String owner, String devid, String to) throws Exception {
        // semail is sent as a list of addresses here, while shareScene sends a single string.
        api("app/share/device/create", "{\"userid\":\"" + cloud().userId(owner) + "\",\"devid\":\"" + devid + "\",\"devtype\":1,\"semail\":[\"" + to + "\"]}");
    }

    private static String shareHub(String owner, String to) throws Exception {
        // Each call binds a new hub for the owner, so every share names a different device.
        String hub = cloud().bindHub(owner, GW);
        share(owner, hub, to);
        return hub;
    }

    /** The owner makes a scene (30027) and shares it (30036); returns its id. */
    private static String shareScene(String owner, String to) throws Exception {
        String uid = cloud().userId(owner);
        String id = new JSONObject(api("app/scene/create", "{\"userid\":\"" + uid + "\",\"scene\":{\"name\":\"Night\",\"command\":\"\"}}")).getString("sceneid");
        api("app/share/scene/create", "{\"userid\":\"" + uid + "\",\"sceneid\":\"" + id + "\",\"semail\":\"" + to + "\"}");
        return id;
    }
}
