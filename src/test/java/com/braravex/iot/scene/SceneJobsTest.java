/*
 * Runs the scene tab of MainActivity from login against the test cloud. Each test makes a user,
 * pairs a hub and sensor, and opens the tab through start(), then drives Sc's helpers. It checks
 * the tab rows, the app's stored scene list in UserAccountUtil and the cloud's copy, read back
 * with api. The tab's list holds one item besides the scenes, so count() is scenes plus one: one
 * scene gives 2, four give 5, and the first scene sits at position 1. cloudScene reads the cloud
 * entry with an empty masterid, which the tests compare against the tab.
 */
package com.braravex.iot.scene;

import static com.braravex.iot.scene.Sc.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.sight.SightContentOfExecutionActivity;
import com.braravex.iot.Activities.sight.SightDetailActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.sight.SightContentBean;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.widget.SwitchButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The scene tab jobs from the app's start against the stand-in. */
@RunWith(CloudRunner.class)
public class SceneJobsTest {
    /** A new user with a hub and a sensor, logged in, on the scene tab. */
    private static View start(String email) throws Exception {
        // bindHub's result is passed as the hub to pair the sensor with; this happens before login
        // so the device is already in the account when the tab loads.
        cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        return tab(login(email, PASSWORD));
    }

    private static MainActivity main(View tab) {
        // The tab's view was inflated in MainActivity, so its context is that activity.
        return (MainActivity) tab.getContext();
    }

    /** The user's shown scene (empty masterid) as the cloud holds it. */
    private static JSONObject cloudScene(String email) throws Exception {
        JSONArray list = api("app/scene/list", "{userid:'" + cloud().userId(email) + "'}").getJSONArray("scenelist");
        // Returns the first entry with an empty masterid and skips entries that have one; it
        // returns null when there is no such entry.
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("masterid").isEmpty()) return list.getJSONObject(i);
        return null;
    }

    /** Opens row pos of the scene tab. */
    private static SightDetailActivity open(View tab, int pos) throws Exception {
        tap(row(tab, R.id.recyclerView, pos));
        // Tapping a scene row starts SightDetailActivity, which follow returns.
        return follow(main(tab), SightDetailActivity.class);
    }

    @Test
    public void createTimedSceneShowsOnSceneTab() throws Exception {
        String email = registerNew();
        // Adds a repeater to the sensor that start() pairs, so the device popup offers more than
        // one device; create still picks row 0.
        cloud().pressPairButton(cloud().bindHub(email, GW), REPEATER);
        View tab = start(email);
        // timed=true sets 22:00 to 06:00 with repeat row 1 (every day).
        create(main(tab), tab, "Night", true);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        View row = row(tab, R.id.recyclerView, 1);
        assertEquals("Night", text(row, R.id.sight_one_name));
        // Row labels read start-end, a comma, then the repeat name.
        assertEquals("22:00-06:00," + tab.getContext().getString(R.string.every_day), text(row, R.id.sight_execute_state));
        JSONArray ops = cloudScene(email).getJSONArray("operationlist");
        // One operation, and it arms: the default command.
        assertEquals("1 arm", ops.length() + " " + ops.getJSONObject(0).getString("method"));
    }

    @Test
    public void listLabelsForEachRepeat() throws Exception {
        View tab = start(registerNew());
        MainActivity main = main(tab);
        // Repeat rows 2, 3 and 0 give working days, weekend and only once, each set from 08:00 to
        // 09:00.
        int[] repeats = {2, 3, 0};
        for (int r : repeats) {
            tap(tab.findViewById(R.id.img_Yes));
            SightDetailActivity d = follow(main, SightDetailActivity.class);
            type(d, R.id.sight_name, "R" + r);
            addDevice(d, 0);
            content(d, 8, 9, r);
            click(d, R.id.right_icon);
            waitToast(d, R.string.show_success_add);
        }
        create(main, tab, "Plain", false);
        waitUntil(() -> count(tab, R.id.recyclerView) == 5);
        String[] labels = {"08:00-09:00," + main.getString(R.string.working_days), "08:00-09:00," + main.getString(R.string.weekend),
                "08:00-09:00," + main.getString(R.string.only_once), main.getString(R.string.please_set_time_at_first)};
        // Rows 1 to 4 follow creation order; the last is "Plain", which has no time and so shows
        // the set-time prompt.
        for (int i = 0; i < 4; i++) assertEquals(labels[i], text(row(tab, R.id.recyclerView, i + 1), R.id.sight_execute_state));
        // A scene with no time hides its timer switch.
        assertEquals(View.INVISIBLE, row(tab, R.id.recyclerView, 4).findViewById(R.id.execute_btn).getVisibility());
    }

    @Test
    public void armAndDisarmHighlightTheRowOrItsPair() throws Exception {
        View tab = start(registerNew());
        create(main(tab), tab, "Guard", false);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        tap(row(tab, R.id.recyclerView, 1).findViewById(R.id.deploy_defence_btn));
        waitToast(main(tab), R.string.control_complete);
        assertEquals(R.drawable.deploy_defence_alarm_checked, image(row(tab, R.id.recyclerView, 1), R.id.deploy_defence_btn));
        // Clears the arm toast so the disarm wait below cannot be met by it.
        ShadowToast.reset();
        tap(row(tab, R.id.recyclerView, 1).findViewById(R.id.withdrawal_btn));
        waitToast(main(tab), R.string.control_complete);
        pull(tab);
        waitUntil(() -> image(row(tab, R.id.recyclerView, 1), R.id.withdrawal_btn) == R.drawable.withdrawal_alarm_checked);
        // After a refresh only the disarm button is highlighted; arming is no longer shown as
        // checked.
        assertEquals(R.drawable.deploy_defence_alarm, image(row(tab, R.id.recyclerView, 1), R.id.deploy_defence_btn));
    }

    @Test
    public void timerSwitchFlipsAndRevertsWhenTheCloudRefuses() throws Exception {
        String email = registerNew();
        View tab = start(email);
        create(main(tab), tab, "Night", true);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        SwitchButton sw = row(tab, R.id.recyclerView, 1).findViewById(R.id.execute_btn);
        // A newly made timed scene starts with its timer off.
        assertFalse(sw.isChecked());
        tap(sw);
        // The tap must reach the cloud: its timerStatus turns 1.
        waitUntil(() -> cloudScene(email).getInt("timerStatus") == 1);
        assertTrue(((SwitchButton) row(tab, R.id.recyclerView, 1).findViewById(R.id.execute_btn)).isChecked());
        // Deletes the scene on the cloud directly, so the next flip is refused.
        api("app/scene/delete", "{userid:'" + cloud().userId(email) + "',scene:{id:'" + cloudScene(email).getString("id") + "'}}");
        tap(row(tab, R.id.recyclerView, 1).findViewById(R.id.execute_btn));
        waitUntil(() -> "scene not exists".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the switch returns to checked, undoing the tap.
        assertTrue(((SwitchButton) row(tab, R.id.recyclerView, 1).findViewById(R.id.execute_btn)).isChecked());
    }

    @Test
    public void sceneDetailChecks() throws Exception {
        View tab = start(registerNew());
        tap(tab.findViewById(R.id.img_Yes));
        SightDetailActivity d = follow(main(tab), SightDetailActivity.class);
        // A new scene has nothing to delete, so the delete text is hidden.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.right_text).getVisibility());
        // Paired with messages below: "" and "   " need a name, "Thirteen char" has 13 characters
        // and is over the limit, and "Twelve chars" has 12, passes the name check and fails for
        // having no device.
        String[] names = {"", "   ", "Thirteen char", "Twelve chars"};
        int[] messages = {R.string.must_input_scene_name, R.string.must_input_scene_name, R.string.group_name_limit, R.string.must_select_device};
        for (int i = 0; i < names.length; i++) {
            type(d, R.id.sight_name, names[i]);
            click(d, R.id.right_icon);
            assertEquals(d.getString(messages[i]), toast());
        }
        click(d, R.id.timing_btn);
        assertEquals(d.getString(R.string.please_set_time_at_first), toast());
        // The timer switch refuses to turn on before a time is set.
        assertFalse(((SwitchButton) d.findViewById(R.id.timing_btn)).isChecked());
    }

    @Test
    public void executionContentChecksAndCustomDays() throws Exception {
        View tab = start(registerNew());
        tap(tab.findViewById(R.id.img_Yes));
        SightDetailActivity d = follow(main(tab), SightDetailActivity.class);
        click(d, R.id.set_execute_content);
        // The starting intent, kept so back() can hand the result to the detail screen later.
        Intent started = shadowOf(d).peekNextStartedActivityForResult().intent;
        SightContentOfExecutionActivity c = follow(d, SightContentOfExecutionActivity.class);
        click(c, R.id.right_icon);
        // Saving asks for a start time first, then for an end time.
        assertEquals(c.getString(R.string.input_start_time), toast());
        click(c, R.id.start_time_area);
        time(22, 30);
        click(c, R.id.right_icon);
        assertEquals(c.getString(R.string.input_end_time), toast());
        click(c, R.id.end_time_area);
        time(6, 15);
        // An end time before the start time is shown as tomorrow, here 06:15 after 22:30.
        assertEquals(c.getString(R.string.tomorrow) + " 06:15", text(c.getWindow().getDecorView(), R.id.end_time));
        click(c, R.id.repeat_area);
        repeat(4, false);
        tap(dialog().findViewById(R.id.sure));
        // Choosing custom and confirming with no day picked is refused with time_must.
        assertEquals(c.getString(R.string.time_must), toast());
        click(c, R.id.repeat_area);
        repeat(4, false);
        repeat(0, false);
        // Custom, then day rows 0 and 2, then sure; the label becomes Mon,Wed and the saved repeat
        // becomes 1,3.
        repeat(2, true);
        assertEquals(c.getString(R.string.mon) + "," + c.getString(R.string.wed), text(c.getWindow().getDecorView(), R.id.repeat_time_text));
        click(c, R.id.repeat_area);
        tap(dialog().findViewById(R.id.sure));
        // Confirming the reopened repeat dialog without a pick is refused; cancel then keeps
        // Mon,Wed.
        assertEquals(c.getString(R.string.select_repeat_empty), toast());
        tap(dialog().findViewById(R.id.cancel));
        click(c, R.id.right_icon);
        SightContentBean b = (SightContentBean) shadowOf(c).getResultIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        // No command button was pressed, yet the result carries ARM.
        assertEquals("22:30 06:15 1,3 " + ARM, b.getClock() + " " + b.getEndClock() + " " + b.getRepeat() + " " + b.getCommand());
        back(c, d, started);
        type(d, R.id.sight_name, "Custom");
        addDevice(d, 0);
        click(d, R.id.right_icon);
        waitToast(d, R.string.show_success_add);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        // The custom days appear in the list label after the times.
        assertEquals("22:30-06:15," + c.getString(R.string.mon) + "," + c.getString(R.string.wed), text(row(tab, R.id.recyclerView, 1), R.id.sight_execute_state));
    }

    @Test
    public void editSceneNameAndContent() throws Exception {
        String email = registerNew();
        View tab = start(email);
        create(main(tab), tab, "Night", true);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        String pair = null;
        // The id of the stored scene with a non-empty masterid; after saving, the cloud's shown
        // scene must carry this id.
        for (SightListBean.ScenelistBean s : UserAccountUtil.getInstance().getScenelistAllBeans()) if (!s.getMasterid().isEmpty()) pair = s.getId();
        SightDetailActivity d = open(tab, 1);
        assertEquals("Night", text(d.getWindow().getDecorView(), R.id.sight_name));
        waitUntil(() -> count(d.getWindow().getDecorView(), R.id.selected_devices) == 1);
        type(d, R.id.sight_name, "Day");
        click(d, R.id.set_execute_content);
        Intent started = shadowOf(d).peekNextStartedActivityForResult().intent;
        SightContentOfExecutionActivity c = follow(d, SightContentOfExecutionActivity.class);
        // The content screen opens filled with the saved values: 22:00, tomorrow 06:00, every day.
        assertEquals("22:00 " + c.getString(R.string.tomorrow) + " 06:00 " + c.getString(R.string.every_day), text(c.getWindow().getDecorView(), R.id.start_time)
                + " " + text(c.getWindow().getDecorView(), R.id.end_time) + " " + text(c.getWindow().getDecorView(), R.id.repeat_time_text));
        // Each button saves its own command, and the reopened screen shows the saved one as chosen.
        click(c, R.id.withdrawal);
        click(c, R.id.right_icon);
        back(c, d, started);
        click(d, R.id.right_icon);
        waitToast(d, R.string.show_sucess_edit);
        waitUntil(() -> "Day".equals(text(row(tab, R.id.recyclerView, 1), R.id.sight_one_name)));
        // The edit kept the id and saved DISARM as the command.
        assertEquals(pair + " " + DISARM, cloudScene(email).getString("id") + " " + cloudScene(email).getString("command"));
        SightDetailActivity again = open(tab, 1);
        waitUntil(() -> count(again.getWindow().getDecorView(), R.id.selected_devices) == 1);
        click(again, R.id.set_execute_content);
        started = shadowOf(again).peekNextStartedActivityForResult().intent;
        SightContentOfExecutionActivity reopened = follow(again, SightContentOfExecutionActivity.class);
        int white = reopened.getColor(R.color.white);
        // The saved command's button text is white, marking it as chosen on reopening.
        assertEquals(white, ((TextView) reopened.findViewById(R.id.withdrawal_text)).getCurrentTextColor());
        click(reopened, R.id.deploy_defence);
        assertEquals(white, ((TextView) reopened.findViewById(R.id.deploy_defence_text)).getCurrentTextColor());
        click(reopened, R.id.right_icon);
        back(reopened, again, started);
        click(again, R.id.right_icon);
        // Saving again puts ARM back on the cloud.
        waitUntil(() -> ARM.equals(cloudScene(email).getString("command")));
    }

    @Test
    public void removeDeviceFromScene() throws Exception {
        View tab = start(registerNew());
        create(main(tab), tab, "Night", false);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        SightDetailActivity d = open(tab, 1);
        waitUntil(() -> count(d.getWindow().getDecorView(), R.id.selected_devices) == 1);
        tap(row(d, R.id.selected_devices, 0).findViewById(R.id.delete_device));
        // The confirm dialog's message, read from its private tvContent field.
        assertEquals(d.getString(R.string.delete_sight_or_not), Sc.<TextView>field(dialog(), "tvContent").getText().toString());
        confirm();
        // The device is gone from the screen at once; saving then fails because no device is left.
        assertEquals(0, count(d.getWindow().getDecorView(), R.id.selected_devices));
        click(d, R.id.right_icon);
        assertEquals(d.getString(R.string.must_select_device), toast());
    }

    @Test
    public void deleteScene() throws Exception {
        View tab = start(registerNew());
        create(main(tab), tab, "Night", false);
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        SightDetailActivity d = open(tab, 1);
        // On an existing scene the right text deletes it after confirmation.
        click(d, R.id.right_text);
        confirm();
        waitToast(d, R.string.delete_sight_success);
        // Only the extra item remains, and the app's stored scene list is empty as well.
        waitUntil(() -> count(tab, R.id.recyclerView) == 1);
        assertTrue(UserAccountUtil.getInstance().getScenelistAllBeans().isEmpty());
    }
}
