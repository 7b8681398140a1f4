/*
 * Drives lock-user management end to end against the cloud. Each test registers a new account,
 * binds a hub, pairs a lock and logs in. It then walks from the home tiles through the device
 * detail into the settings list. Users are added, edited, shared and deleted through the screens,
 * and the tests wait for the list and the settings row to reflect the cloud's answer. users()
 * stores the paired lock's id and the settings screen in fields that tile() and count() read, so
 * it must run before them.
 */
package com.braravex.iot.lockuser;

import static com.braravex.iot.lockuser.LockScreens.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.deviceset.AddLockUserActivity;
import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.Activities.deviceset.DeviceUserDetailActivity;
import com.braravex.iot.Activities.deviceset.DeviceUserSetting;
import com.braravex.iot.Activities.deviceset.M1LockUserSetActivity;
import com.braravex.iot.Activities.deviceset.SetNewPassword;
import com.braravex.iot.Activities.deviceset.SetPasswordDateActivity;
import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.braravex.iot.beans.device.DeviceSettingBean;
import com.braravex.iot.beans.device.DeviceUserBean;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Lock users from the device settings, as a new user reaches them: list, add, passcodes, detail, rename, window, delete, share. */
@RunWith(CloudRunner.class)
public class LockUserTest {
    /**
     * Id of the lock paired by users(); tile() looks for it among the home tiles, and tests pass
     * it to the cloud to take the lock offline, reset it or delete a user.
     */
    String lock;
    /**
     * Settings screen opened by users(); count() reads its users row.
     */
    DeviceSetActivity set;

    /** Registers, binds a hub and pairs a lock, logs in and opens the lock's users (settings row 2) or one-time codes (row 3). */
    DeviceUserSetting users(int row) throws Exception {
        String email = registerNew();
        lock = cloud().pressPairButton(cloud().bindHub(email, "SLIFE_GW0001-7406593c56"), "SMH01_DBELL1-jdskla88l2");
        MainActivity main = login(email, PASSWORD);
        RecyclerView tiles = main.findViewById(R.id.current_device_list);
        // The tile list fills asynchronously, so the wait covers both the adapter appearing and
        // the lock's tile being in its data.
        waitUntil(() -> tiles.getAdapter() != null && tile(tiles) >= 0);
        tap(tiles, tile(tiles));
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        click(detail, R.id.right_icon);
        set = follow(detail, DeviceSetActivity.class);
        RecyclerView rows = set.findViewById(R.id.set_items);
        // More than three rows must be loaded before row 2 or 3 can be tapped.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);
        tap(rows, row);
        return follow(set, DeviceUserSetting.class);
    }

    /** Lets the replies to this test's last requests arrive here (screens of earlier tests stay open and answer events too). */
    @After
    public void settle() throws Exception {
        idle(1000);
    }

    /**
     * Linear search of the home tiles for the lock's device id. It returns the position, or -1
     * while the lock is not listed yet, and needs lock set by users().
     */
    int tile(RecyclerView tiles) {
        List<?> data = ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (lock.equals(((HomeDeviceInfoBean) data.get(i)).getDeviceId())) return i;
        return -1;
    }

    /**
     * Assumes a BaseQuickAdapter and reads its backing data rather than the laid-out rows, so
     * items off screen count too.
     */
    static List<?> data(Activity a, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static List<DeviceUserBean> rows(DeviceUserSetting list) {
        return (List<DeviceUserBean>) data(list, R.id.user_manage);
    }

    /** AddLockUserActivity from the list's add button, with the name, the passcode and the role (0: left as it is). */
    static AddLockUserActivity add(DeviceUserSetting list, String name, String code, int role) throws Exception {
        // The bar's right icon opens the add screen. With role 0 the screen's default stays, which
        // on the users row gives a manager (see addManagerShowsInList).
        bar(list, R.id.right_icon);
        AddLockUserActivity add = follow(list, AddLockUserActivity.class);
        type(add, R.id.edit_user_name, name);
        passcode(add, code);
        if (role != 0) click(add, role);
        return add;
    }

    /** The user list with one plain user, added through the screens. */
    DeviceUserSetting withUser(String name) throws Exception {
        DeviceUserSetting list = users(2);
        // 135792 is the passcode that addRefusesDuplicatePasscodeAndName reuses to reach the
        // duplicate check.
        submit(add(list, name, "135792", R.id.role_ordinary), R.string.add_user_success);
        waitUntil(() -> rows(list).size() == 1);
        return list;
    }

    /** The detail of the list's first user, loaded. */
    static DeviceUserDetailActivity detail(DeviceUserSetting list) throws Exception {
        tap(list.findViewById(R.id.user_manage), 0);
        DeviceUserDetailActivity detail = follow(list, DeviceUserDetailActivity.class);
        // Waits only for the detail list's adapter; callers wait for its content themselves.
        waitUntil(() -> ((RecyclerView) detail.findViewById(R.id.user_detail_info)).getAdapter() != null);
        return detail;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The users row of the device settings. */
    String count() {
        // Settings item 2 is the users row. Its info text starts with the user count, e.g. "1 "
        // followed by device_user_one_description after one add.
        return ((DeviceSettingBean) data(set, R.id.set_items).get(2)).getSettingInfo();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An ordinary user limited to a window from next year on, added through TimeSelectDialog. */
    static AddLockUserActivity addWindowUser(DeviceUserSetting list) throws Exception {
        AddLockUserActivity add = add(list, "Temp", "135792", R.id.role_ordinary);
        click(add, R.id.set_password_takeoff_time);
        window(1);
        // Setting a window ticks time_select, and the later submit depends on that box.
        assertTrue(((CheckBox) add.findViewById(R.id.time_select)).isChecked());
        return add;
    }

    @Test
    public void addManagerShowsInList() throws Exception {
        DeviceUserSetting list = users(2);
        AddLockUserActivity add = add(list, "Anna", "135792", 0);
        submit(add, R.string.add_user_success);
        assertTrue(add.isFinishing());
        waitUntil(() -> rows(list).size() == 1);
        assertEquals("Anna", rows(list).get(0).getUserName());
        // A user added with the default role is a manager holding one passcode.
        assertTrue(rows(list).get(0).isManager());
        assertEquals(1, rows(list).get(0).getPasswordCount());
        // The settings row updates on its own, from a "0 " to a "1 " count.
        waitUntil(() -> ("1 " + set.getString(R.string.device_user_one_description)).equals(count()));
    }

    @Test
    public void addOneTimeUserThenShare() throws Exception {
        DeviceUserSetting list = users(3);
        AddLockUserActivity add = add(list, "Guest", "246813", 0);
        // On the one-time row (settings row 3) the role choice is hidden.
        assertFalse(shown(add, R.id.select_user_role));
        submit(add, R.string.add_user_success);
        // After success the screen stays open to show the share text with the account name and the
        // code.
        assertFalse(add.isFinishing());
        assertEquals(String.format(add.getString(R.string.share_passcode), UserAccountUtil.getInstance().getUserName(), "246813"),
                shared(add, R.id.share_password_area));
        // The row comes back flagged as a one-time user.
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).isOtc());
    }

    @Test
    public void addTimeWindowUserThenShare() throws Exception {
        DeviceUserSetting list = users(2);
        AddLockUserActivity add = add(list, "Temp", "135792", R.id.role_ordinary);
        click(add, R.id.set_password_takeoff_time);
        Dialog d = dialog();
        spin(d, R.id.start_day, 2, 36);   // another day first; the first year change then puts the day wheels back to today
        window(1);
        click(add, R.id.right_icon);
        waitUntil(() -> shown(add, R.id.share_password_area));
        // show_password_time holds the start on its first line and the end on its second.
        String[] window = text(add, R.id.show_password_time).split("\n");
        // Characters 8 and 9 of the start line are parsed as the day and must equal the start-day
        // wheel's current item plus one.
        assertEquals(((WheelView) d.findViewById(R.id.start_day)).getCurrentItem() + 1, Integer.parseInt(window[0].substring(8, 10)));
        assertEquals(String.format(add.getString(R.string.share_appoint_timelimit), UserAccountUtil.getInstance().getUserName(), "135792",
                window[0], window[1]), shared(add, R.id.share_password_area));
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).isAppointUser());
        // A time-window user has type 0 and is not yet overdue.
        assertEquals(0, rows(list).get(0).getType());
        assertFalse(rows(list).get(0).isAppointIsBeOverdue());
    }

    @Test
    public void addAgendaUserThenShare() throws Exception {
        DeviceUserSetting list = users(2);
        AddLockUserActivity add = add(list, "Cleaner", "135792", R.id.role_ordinary);
        click(add, R.id.set_working_date);
        SetPasswordDateActivity dates = follow(add, SetPasswordDateActivity.class);
        // Picks tomorrow. dayWindow(true) sets the day's hours and returns the minute used on both
        // ends.
        tapDay(dates, 1);
        click(dates, R.id.btn_edit);
        int minute = dayWindow(true);
        click(dates, R.id.right_icon);
        // Hands the picked days back to the add screen, which then has date_select ticked.
        result(dates, add);
        assertTrue(((CheckBox) add.findViewById(R.id.date_select)).isChecked());
        click(add, R.id.right_icon);
        waitUntil(() -> shown(add, R.id.share_password_area));
        // Tomorrow is now plus 86400000 ms, one day. The share text spans 00:mm to 23:mm of that
        // day, e.g. minute 5 gives 00:05 and 23:05.
        String day = TimeUtils.getTime(System.currentTimeMillis() + 86400000L, TimeUtils.YMDFORMAT);
        assertEquals(String.format(add.getString(R.string.share_appoint_agenda), UserAccountUtil.getInstance().getUserName(), "135792",
                String.format("%s 00:%02d", day, minute), String.format("%s 23:%02d", day, minute)), shared(add, R.id.share_password_area));
        waitUntil(() -> rows(list).size() == 1 && rows(list).get(0).isAppointUser());
        // An agenda user has type 1, against the window user's 0.
        assertEquals(1, rows(list).get(0).getType());
    }

    @Test
    public void addRefusesDuplicatePasscodeAndName() throws Exception {
        DeviceUserSetting list = withUser("Anna");
        AddLockUserActivity add = add(list, "Ben", "135792", R.id.role_ordinary);
        // Ben reuses Anna's passcode 135792 and is refused. With the name changed to Anna, the
        // reply is the server's literal text, not a string resource.
        submit(add, R.string.password_duplicate);
        type(add, R.id.edit_user_name, "Anna");
        says(add, R.id.right_icon, "name already exists");
        // Neither refused add reaches the list.
        assertEquals(1, rows(list).size());
    }

    @Test
    public void addTimesOutWhileLockIsOffline() throws Exception {
        DeviceUserSetting list = users(2);
        // With the lock offline, the add first shows adding_device on the button and then fails
        // within 30 seconds.
        cloud().setOnline(lock, false);
        AddLockUserActivity add = addWindowUser(list);
        click(add, R.id.right_icon);
        says(add, R.id.right_icon, R.string.adding_device);
        waitForToast(add, R.string.add_user_fail, 30000);
        idle(1000);
        click(add, R.id.date_select);   // no agenda was picked: the failed time limit must not stand in for one
        says(add, R.id.right_icon, R.string.agenda_is_null);
        // Switches back to the time limit, brings the lock online and resubmits the same form,
        // which now succeeds.
        click(add, R.id.time_select);
        cloud().setOnline(lock, true);
        click(add, R.id.right_icon);
        waitUntil(() -> shown(add, R.id.share_password_area));
        waitUntil(() -> rows(list).size() == 1);
    }

    @Test
    public void detailAddsPasscode() throws Exception {
        DeviceUserSetting list = withUser("Anna");
        DeviceUserDetailActivity detail = detail(list);
        // The new user's detail starts with its one passcode.
        waitUntil(() -> data(detail, R.id.user_detail_info).size() == 1);
        click(detail, R.id.right_icon);
        SetNewPassword set = follow(detail, SetNewPassword.class);
        type(set, R.id.new_password, "246813");
        submit(set, R.string.add_user_password);
        waitUntil(() -> data(detail, R.id.user_detail_info).size() == 2);
        // Both the detail and the list's passcode count reach 2.
        waitUntil(() -> rows(list).get(0).getPasswordCount() == 2);
    }

    @Test
    public void renameChecksThenRenames() throws Exception {
        DeviceUserSetting list = withUser("Anna");
        submit(add(list, "Ben", "246813", R.id.role_ordinary), R.string.add_user_success);
        waitUntil(() -> rows(list).size() == 2);
        DeviceUserDetailActivity detail = detail(list);
        click(detail, R.id.right_text);
        // A blank name and a padded, mixed-case clash are refused on the detail just as on the add
        // screen.
        type(detail, R.id.edit_user_name, "  ");
        says(detail, R.id.right_text, R.string.input_new_name);
        type(detail, R.id.edit_user_name, " mAs ter");
        says(detail, R.id.right_text, R.string.name_repeated);
        // Saving the unchanged name closes the edit area without a message.
        type(detail, R.id.edit_user_name, "Anna");
        click(detail, R.id.right_text);
        assertFalse(shown(detail, R.id.edit_area));
        click(detail, R.id.right_text);
        // Another user's name is refused by the server with its literal text.
        type(detail, R.id.edit_user_name, "Ben");
        says(detail, R.id.right_text, "name already exists");
        type(detail, R.id.edit_user_name, "Anna Lee");
        // The detail shows the new name at once, and the list catches up.
        says(detail, R.id.right_text, R.string.change_lock_user_name_success);
        assertEquals("Anna Lee", text(detail, R.id.show_user_name));
        waitUntil(() -> "Anna Lee".equals(rows(list).get(0).getUserName()));
    }

    @Test
    public void changeWindowThroughLock() throws Exception {
        DeviceUserSetting list = users(2);
        click(addWindowUser(list), R.id.right_icon);
        waitUntil(() -> rows(list).size() == 1);
        DeviceUserDetailActivity detail = detail(list);
        // Once loaded, the detail shows the window. Editing it and saving reports update_user_info
        // and shows a share text with the new start and end.
        waitUntil(() -> !text(detail, R.id.time_show).isEmpty());
        click(detail, R.id.right_text);
        click(detail, R.id.effect_time);
        window(3);
        String chosen = text(detail, R.id.time_show);
        says(detail, R.id.right_text, R.string.update_user_info);
        assertTrue(shown(detail, R.id.after_edite_share_password));
        String[] window = chosen.split("\n");
        assertEquals(String.format(detail.getString(R.string.share_appoint_lock_timelimit_user), UserAccountUtil.getInstance().getUserName(),
                window[0], window[1]), shared(detail, R.id.after_edite_share_password));
        // A reopened detail shows the saved window, so it came back from the cloud.
        DeviceUserDetailActivity again = detail(list);
        waitUntil(() -> chosen.equals(text(again, R.id.time_show)));
        // After the lock is reset, the same kind of edit fails with update_user_fail.
        cloud().resetLock(lock);
        click(again, R.id.right_text);
        click(again, R.id.effect_time);
        window(2);
        says(again, R.id.right_text, R.string.update_user_fail);
        // Another phone deletes the user; its detail opened from the list not yet reloaded shows no window.
        boolean[] deleted = new boolean[1];
        // Deletes the user through DevicePresenter with an id built from the first two characters
        // of the row's datas plus "ff". Only onSuccess sets the flag that the wait below needs.
        new DevicePresenter().deleteAppointUser(lock, rows(list).get(0).getDatas().substring(0, 2) + "ff", false, 1, new NetWorkCallBack() {
            public void onSuccess(int requestCode, Object data) {
                deleted[0] = true;
            }

            public void onFail(int requestCode, String errorMsg) {
            }

            public void onCancel() {
            }
        });
        waitUntil(() -> deleted[0]);
        DeviceUserDetailActivity gone = detail(list);
        idle(1000);
        // The one-second idle lets the detail finish loading before its empty window is checked.
        assertEquals("", text(gone, R.id.time_show));
    }

    @Test
    public void deleteUser() throws Exception {
        DeviceUserSetting list = withUser("Anna");
        waitUntil(() -> count().startsWith("1 "));
        // right_text turns on edit mode so the row's delete button acts, and the confirm dialog's
        // sure button sends the delete.
        bar(list, R.id.right_text);
        row(list.findViewById(R.id.user_manage), 0).findViewById(R.id.delete_user).performClick();
        ShadowToast.reset();
        ((RxDialogSureCancel) dialog()).getTvSure().performClick();
        waitUntil(() -> ShadowToast.showedToast(list.getString(R.string.delete_lock_user_success)));
        // The row and the settings count both drop to zero.
        waitUntil(() -> rows(list).isEmpty() && count().startsWith("0 "));
        // Re-adding the same name and passcode succeeds, so deleting freed both.
        submit(add(list, "Anna", "135792", 0), R.string.add_user_success);
    }

    @Test
    public void m1ValidityWindow() throws Exception {
        // Opened straight for an M1 product: the set_password area is hidden, and the regular user
        // role reveals a validity button that leads to M1LockUserSetActivity.
        AddLockUserActivity add = open(AddLockUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddLockUserActivity.class)
                .putExtra("devid", "M1").putExtra("linkerId", "GW").putExtra("productId", "SMH01_M1_BASIC"));
        assertFalse(shown(add, R.id.set_password));
        click(add, R.id.regular_user);
        assertTrue(shown(add, R.id.m1_valid_time_button));
        click(add, R.id.m1_valid_time_button);
        M1LockUserSetActivity m1 = follow(add, M1LockUserSetActivity.class);
        click(m1, R.id.m1_valid_start_time_row);
        // Confirming the start dialog with its defaults fills a year-month-day hour:minute text.
        press(dialog(), R.id.time_sure);
        assertTrue(text(m1, R.id.tv_m1_valid_start_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Back returns RESULT_OK with a StartTime extra, which result() passes on to the add
        // screen.
        m1.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(m1).getResultCode());
        assertTrue(shadowOf(m1).getResultIntent().hasExtra("StartTime"));
        result(m1, add);
    }
}
