/*
 * Robolectric tests of the Me tab and the screens it leads to. Each test starts from freshly
 * registered users whose hubs and devices come from the test cloud. me() logs in and switches to
 * the tab. follow and next pick up each started screen, with next keeping the controller so the
 * screen can be paused and resumed. Results are checked on the screens, in toasts, and on the
 * server through api requests sent with the logged-in user's id and token. api acts as whoever
 * entered last, so the order of enter calls decides which account a request speaks for.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.AboutUsActivity;
import com.braravex.iot.Activities.mine.AddGroupManageActivity;
import com.braravex.iot.Activities.mine.DeviceManageActivity;
import com.braravex.iot.Activities.mine.DeviceSharedDetailActivity;
import com.braravex.iot.Activities.mine.GroupManageActivity;
import com.braravex.iot.Activities.mine.HelpActivity;
import com.braravex.iot.Activities.mine.InviteFriendsActivitiy;
import com.braravex.iot.Activities.mine.MySettingActivitiy;
import com.braravex.iot.Activities.mine.PurchaseServiceActivity;
import com.braravex.iot.Activities.mine.ShareDeviceActivity;
import com.braravex.iot.Activities.mine.StartShareDeviceActivity;
import com.braravex.iot.Activities.mine.VersionActivity;
import com.braravex.iot.Activities.msg.MsgSetActivity;
import com.braravex.iot.R;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.support.CloudRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The Me tab of a new user: header, settings, help, invitations, device sharing, device management, groups, purchase. */
@RunWith(CloudRunner.class)
public class MeTest {

    /**
     * Logs in through enter, then taps the Me tab button, so the returned activity shows the Me
     * screen.
     */
    private static MainActivity me(String email) throws Exception {
        MainActivity main = enter(email);
        click(main, R.id.fragmentMe);
        return main;
    }

    /** Rows of the list's data (an empty list still shows its empty view). */
    private static int count(RecyclerView rv) {
        // Cast to the raw BaseQuickAdapter, so only lists built on that adapter may be passed. Its
        // data size counts rows without the empty view.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The raw response of the all-devices request for the logged-in user. Tests only check whether
     * an id appears in it.
     */
    private static String devlist() throws Exception {
        return api(UrlConstant.DEVICE_LIST_ALL, map());
    }

    @Test
    public void headerShowsNameAndLiveDeviceCount() throws Exception {
        String email = newUser();
        String hub = cloud().bindHub(email, GW);
        MainActivity main = me(email);
        // The name shows on two lines. The count reads "1 device" for one and "2 devices" for two,
        // and it updates on the open screen after a new pairing.
        assertEquals("New\nUser", text(main, R.id.txtName));
        assertEquals("1 device", text(main, R.id.txtdevNum));
        cloud().pressPairButton(hub, SENSOR);
        waitUntil(() -> text(main, R.id.txtdevNum).equals("2 devices"));
    }

    @Test
    public void settingsHelpAndVersion() throws Exception {
        MainActivity main = me(newUser());
        click(main, R.id.rl_set);
        MySettingActivitiy set = follow(main, MySettingActivitiy.class);
        assertEquals("1.0", text(set, R.id.version_name));
        // A file placed under the cache folder that clearing must empty. It is created first so
        // that its deletion proves the clear ran.
        File cached = new File(set.getCacheDir(), "image_manager_disk_cache/avatar.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(set, R.id.rl_clear);
        assertFalse(cached.exists());
        assertEquals(set.getString(R.string.clear_cache), toast());
        click(set, R.id.rl_about_us);
        assertTrue(text(follow(set, AboutUsActivity.class), R.id.txtVersion).endsWith(" 1.0"));
        click(set, R.id.message_set);
        follow(set, MsgSetActivity.class);
        click(set, R.id.show_version);
        assertEquals("1.0", text(follow(set, VersionActivity.class), R.id.version_code));
        click(main, R.id.help_set);
        HelpActivity help = follow(main, HelpActivity.class);
        // The help screen lists 23 image rows.
        assertEquals(23, count(help.findViewById(R.id.help_imgs)));
    }

    @Test
    public void inviteFriendsSharesTheInvitation() throws Exception {
        MainActivity main = me(newUser());
        click(main, R.id.ll_invitat);
        InviteFriendsActivitiy invite = follow(main, InviteFriendsActivitiy.class);
        click(invite, R.id.txtShare);
        // The popup the share button shows. It offers five share targets, and tapping the dismiss
        // area closes it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(invite.getString(R.string.share_notice), ((TextView) pop.getContentView().findViewById(R.id.pop_sight_main_titleTv)).getText());
        assertEquals(5, ((RecyclerView) pop.getContentView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(pop.getContentView().findViewById(R.id.pop_sight_main_click_to_dismiss1));
        assertFalse(pop.isShowing());
        // pop still refers to the window fetched above, so this relies on the screen showing that
        // same PopupWindow again.
        click(invite, R.id.txtShare);
        // Target row 3 starts a chooser around a send intent carrying the store link, and the
        // popup closes.
        tap(row(pop.getContentView().findViewById(R.id.recyclerView), 3));
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Braravex https://play.google.com/store/apps/details?id=com.braravex.iot", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(pop.isShowing());
    }

    @Test
    public void purchaseButtonsDoNothing() throws Exception {
        // Neither purchase button starts a screen or closes this one. Only the left fork finishes
        // it.
        PurchaseServiceActivity buy = open(PurchaseServiceActivity.class);
        click(buy, R.id.monthly_subscription);
        click(buy, R.id.pack_year);
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
        click(buy, R.id.left_fork);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void shareADeviceWithARegisteredUserAndTakeItBack() throws Exception {
        // The friend is registered first so that an account exists to share with. The owner logs
        // in next through me.
        String friend = newUser(), email = newUser();
        String sensor = cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        MainActivity main = me(email);
        click(main, R.id.share_device);
        ShareDeviceActivity share = follow(main, ShareDeviceActivity.class);
        // The owner has a hub and a sensor, and the list of own devices holds one row.
        assertEquals(1, count(share.findViewById(R.id.show_my_devices)));
        tap(row(share.findViewById(R.id.show_my_devices), 0));
        DeviceSharedDetailActivity detail = follow(share, DeviceSharedDetailActivity.class);
        click(detail, R.id.share);
        StartShareDeviceActivity start = follow(detail, StartShareDeviceActivity.class);
        // Checks run in this order: an empty field, a malformed address, an unregistered address,
        // then a registered friend. That last one succeeds and closes the screen.
        click(start, R.id.share);
        assertEquals(start.getString(R.string.input_account), toast());
        type(start, R.id.other_account, "friend@");
        click(start, R.id.share);
        assertEquals(start.getString(R.string.email_format_error), toast());
        type(start, R.id.other_account, newEmail());
        click(start, R.id.share);
        waitToast(start, R.string.email_not_registed);
        type(start, R.id.other_account, friend);
        click(start, R.id.share);
        waitToast(start, R.string.device_shared_successfully);
        assertTrue(start.isFinishing());

        // Back on the detail screen, the friend appears among users waiting on the share. Deleting
        // them after confirming removes them from the server's share info, while the owner keeps
        // the sensor.
        RecyclerView waiting = detail.findViewById(R.id.wait_shared_users);
        waitUntil(() -> count(waiting) == 1);
        assertEquals(friend, ((TextView) row(waiting, 0).findViewById(R.id.shared_user_name)).getText().toString());
        tap(row(waiting, 0).findViewById(R.id.delete_icon));
        confirm();
        waitToast(detail, R.string.delete_shared_user_success);
        assertFalse(api(UrlConstant.SHARE_DEVICE_INFO, map()).contains(friend));
        assertTrue(devlist().contains(sensor));
    }

    @Test
    public void removeADeviceSharedToMe() throws Exception {
        String friend = newUser(), email = newUser();
        String sensor = cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        // Logs in as the owner so that the share request below goes out with the owner's id and
        // token.
        enter(email);
        api(UrlConstant.SHARE_DEVICE, map("devid", sensor, "devtype", 1, "semail", new String[]{friend}));
        enter(friend);
        JsonObject invite = null;
        // Among the friend's system messages, the last one whose reserver ends in "-1" is taken as
        // the invitation. If none matches, invite stays null and the request below throws.
        for (JsonElement m : JsonParser.parseString(api(UrlConstant.MSG_GET_SYSTEM, map("pagesize", 10))).getAsJsonObject().getAsJsonArray("msglist"))
            if (m.getAsJsonObject().get("reserver").getAsString().endsWith("-1")) invite = m.getAsJsonObject();
        // The share id is the part of the reserver before the first "-". The request carries flag
        // 2, as the screens send it.
        api(UrlConstant.AGREE_OR_REFUSE_SHARE, map("devtype", 1, "shareid", invite.get("reserver").getAsString().split("-")[0],
                "msgid", invite.get("id").getAsInt(), "flag", 2, "email", friend));

        // Logged in as the friend, the shared sensor shows among devices shared to them.
        // Cancelling removes it from the friend's own device list.
        MainActivity main = me(friend);
        click(main, R.id.share_device);
        ShareDeviceActivity share = follow(main, ShareDeviceActivity.class);
        RecyclerView shared = share.findViewById(R.id.devices_shared_for_me);
        assertEquals(1, count(shared));
        tap(row(shared, 0).findViewById(R.id.cancel_shared));
        confirm();
        waitToast(share, R.string.delete_shared_device_success);
        assertFalse(devlist().contains(sensor));
    }

    @Test
    public void deviceManagementDeletesSubDevicesThenTheHub() throws Exception {
        String email = newUser();
        // hub has two sub-devices and hub2 has one, so the groups are hubs with their children.
        String hub = cloud().bindHub(email, GW), hub2 = cloud().bindHub(email, GW);
        String s1 = cloud().pressPairButton(hub, SENSOR), s2 = cloud().pressPairButton(hub, REPEATER);
        cloud().pressPairButton(hub2, SENSOR);
        MainActivity main = me(email);
        click(main, R.id.rl_device_manage);
        DeviceManageActivity manage = follow(main, DeviceManageActivity.class);
        RecyclerView groups = manage.findViewById(R.id.recyclerView);
        // Enters edit mode. Pressing delete with nothing selected must only show a dialog that
        // goes away on its own.
        click(manage, R.id.right_icon);
        click(manage, R.id.txtDelete);
        waitUntil(() -> !dialog().isShowing());
        RecyclerView children = row(groups, 0).findViewById(R.id.recyclerViewItem);
        // Selects the first child of the first group, expected to be s1. After deleting, that
        // group has one child left and the server still has s2 and the hub.
        tap(row(children, 0));
        click(manage, R.id.txtDelete);
        waitUntil(() -> ((RecyclerView) row(groups, 0).findViewById(R.id.recyclerViewItem)).getAdapter().getItemCount() == 1);
        String left = devlist();
        assertFalse(left.contains(s1));
        assertTrue(left.contains(s2) && left.contains(hub));

        // Selecting both groups and deleting removes the hubs with their remaining devices, until
        // the list is empty.
        tap(row(groups, 0).findViewById(R.id.imgSelect));
        tap(row(groups, 1).findViewById(R.id.imgSelect));
        click(manage, R.id.txtDelete);
        waitUntil(() -> count(groups) == 0);
        assertFalse(devlist().contains(hub) || devlist().contains(hub2));
    }

    @Test
    public void groupsAreAddedListedAndDeleted() throws Exception {
        String email = newUser();
        cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        MainActivity main = me(email);
        click(main, R.id.rl_group_manage);
        // Uses next rather than follow to keep the controller for the pause and resume further
        // down.
        ActivityController<GroupManageActivity> list = next(main, GroupManageActivity.class);
        GroupManageActivity groups = list.get();
        RecyclerView rv = groups.findViewById(R.id.recyclerView);
        // Gives the screen time to load before checking that a new account has no groups.
        idle(500);
        assertEquals(0, rv.getAdapter().getItemCount());
        click(groups, R.id.img_Yes);
        AddGroupManageActivity add = follow(groups, AddGroupManageActivity.class);
        click(add, R.id.img_Yes);
        assertEquals(add.getString(R.string.input_group_name), toast());
        // This 16-character name is refused with the length message, while "Kitchen" is accepted.
        type(add, R.id.etName, "A very long name");
        click(add, R.id.img_Yes);
        assertEquals(add.getString(R.string.group_name_limit), toast());
        type(add, R.id.etName, "Kitchen");
        // Picks row 1 of the device list, so the new group holds one device.
        tap(row(add.findViewById(R.id.recyclerView), 1));
        click(add, R.id.img_Yes);
        waitToast(add, R.string.add_group_success);
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the list screen show the added group. It shows the name and
        // "1" followed by the devices label.
        list.pause().resume();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Kitchen", ((TextView) row(rv, 0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("1" + groups.getString(R.string.devices), ((TextView) row(rv, 0).findViewById(R.id.txtNum)).getText().toString());
        click(groups, R.id.img_edit);
        View delete = row(rv, 0).findViewById(R.id.imgDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // In edit mode the delete icon removes the group without a confirm dialog, and the
        // server's group list no longer has it.
        tap(delete);
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(api(UrlConstant.GM_GROUP_LIST, map()).contains("Kitchen"));
    }
}
