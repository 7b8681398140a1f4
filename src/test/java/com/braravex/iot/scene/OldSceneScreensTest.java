/*
 * Exercises the older scene screens. list() logs in and hosts SightFragment in a bare activity.
 * The tests then add, run, reorder, rename and delete scenes by tapping, and read results back
 * from the cloud with Sc.api. Scenes seeded through oldScene carry no command. The list's adapter
 * counts a header before its data, so the first scene sits at row 1; for example, after one scene
 * is added, data() is 1 and row 1 shows its name.
 */
package com.braravex.iot.scene;

import static com.braravex.iot.scene.Sc.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.sight.AddSightActivity;
import com.braravex.iot.Activities.sight.EditSightActivity;
import com.braravex.iot.R;
import com.braravex.iot.fragments.SightFragment;
import com.braravex.iot.support.CloudRunner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The older scene screens: SightFragment, which no tab opens, hosted in a plain activity; AddSightActivity; EditSightActivity. */
@RunWith(CloudRunner.class)
public class OldSceneScreensTest {
    /** Logs in (for the stored user id and token) and shows SightFragment; its view once the list has loaded n rows. */
    private static View list(String email, int n) throws Exception {
        login(email, PASSWORD);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SightFragment f = new SightFragment();
        // Adding to android.R.id.content attaches the fragment's view to the activity window;
        // commitNow makes f.getView() available at once.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // data() is -1 until the fragment sets its adapter, so even n = 0 waits for the first load
        // rather than passing at once.
        waitUntil(() -> data(f.getView(), R.id.recyclerView) == n);
        return f.getView();
    }

    /** An old-style scene (no command) running the device's first operation. */
    private static void oldScene(String email, String name, String devid) throws Exception {
        // One operation arming the given device, with onoff 1 and recommend 0; the JSON uses
        // single quotes and has no command key.
        api("app/scene/create", "{userid:'" + cloud().userId(email) + "',scene:{name:'" + name + "',onoff:1,recommend:0,operationlist:[{devid:'"
                + devid + "',method:'arm',mename:'打开报警'}]}}");
    }

    private static String toastAfter(View v) throws Exception {
        // Clearing earlier toasts keeps an old message from satisfying the wait below.
        ShadowToast.reset();
        tap(v);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addSceneWithDeviceAndAction() throws Exception {
        String email = registerNew();
        cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        View list = list(email, 0);
        // The confirm icon on the empty list starts AddSightActivity.
        tap(list.findViewById(R.id.img_Yes));
        AddSightActivity add = follow((Activity) list.getContext(), AddSightActivity.class);
        // The name is checked first; the device check only comes up once a name is typed.
        click(add, R.id.right_icon);
        assertEquals(add.getString(R.string.show_input_sight_name), toast());
        type(add, R.id.etName, "Old");
        click(add, R.id.right_icon);
        assertEquals(add.getString(R.string.show_add_sight_device), toast());
        // The activity's private device list, read by reflection; the popup is opened only once it
        // has loaded, otherwise it would have no rows.
        java.util.List<?> devices = field(add, "data");
        waitUntil(() -> !devices.isEmpty());
        click(add, R.id.txtAddDevice);
        tap(row(pop(), R.id.recyclerView, 0));
        // Picking the first popup row adds the device with the action shown as "Alarm on".
        assertEquals("Alarm on", text(row(add, R.id.recyclerView, 0), R.id.txtOnOff));
        tap(row(add, R.id.recyclerView, 0).findViewById(R.id.txtOnOff));
        // Tapping the action opens a second popup; its row 1 switches the action to "Alarm off".
        tap(row(pop(), R.id.recyclerView, 1));
        assertEquals("Alarm off", text(row(add, R.id.recyclerView, 0), R.id.txtOnOff));
        click(add, R.id.right_icon);
        waitToast(add, R.string.show_success_add);
        waitUntil(() -> data(list, R.id.recyclerView) == 1);
        // Position 1, because position 0 of this adapter is the header.
        assertEquals("Old", text(row(list, R.id.recyclerView, 1), R.id.txtName));
        JSONArray scenes = api("app/scene/list", "{userid:'" + cloud().userId(email) + "'}").getJSONArray("scenelist");
        // Both checks in one string: the cloud holds exactly one scene, and its operation is
        // disarm, matching "Alarm off".
        assertEquals("1 disarm", scenes.length() + " " + scenes.getJSONObject(0).getJSONArray("operationlist").getJSONObject(0).getString("method"));
    }

    @Test
    public void runSortAndDeleteOnList() throws Exception {
        String email = registerNew();
        String sensor = cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        // Seeded in the order A then B; the drag below is what moves B ahead.
        oldScene(email, "A", sensor);
        oldScene(email, "B", sensor);
        View list = list(email, 2);
        assertEquals(list.getContext().getString(R.string.show_success_perform), toastAfter(row(list, R.id.recyclerView, 1).findViewById(R.id.imgOnOrOff)));
        // After a successful run the row's icon switches to sight_on.
        waitUntil(() -> image(row(list, R.id.recyclerView, 1), R.id.imgOnOrOff) == R.mipmap.sight_on);
        tap(list.findViewById(R.id.img_edit));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The adapter's ItemTouchHelper and its callback, reached by reflection, so a drag of row
        // 2 onto row 1 can be called directly instead of being built from touch events.
        ItemTouchHelper helper = field(rv.getAdapter(), "mItemTouchHelper");
        ItemTouchHelper.Callback drag = field(helper, "mCallback");
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(1));
        tap(list.findViewById(R.id.img_Yes));
        // The edit icon showing again marks the end of edit mode after saving the order.
        waitUntil(() -> list.findViewById(R.id.img_edit).getVisibility() == View.VISIBLE);
        pull(list);
        // After a pull to refresh B is first, so the new order came back from the cloud rather
        // than only from the local list.
        waitUntil(() -> "B".equals(text(row(list, R.id.recyclerView, 1), R.id.txtName)));
        tap(list.findViewById(R.id.img_edit));
        // Row 2 now holds A; its delete icon asks for confirmation in a popup.
        tap(row(list, R.id.recyclerView, 2).findViewById(R.id.imgDelete));
        tap(pop().findViewById(R.id.pop_sight_main_click_to_sure));
        waitToast((Activity) list.getContext(), R.string.sight_success_delete);
        assertEquals(1, data(list, R.id.recyclerView));
        // The only scene left on the cloud is B.
        assertEquals("B", api("app/scene/list", "{userid:'" + cloud().userId(email) + "'}").getJSONArray("scenelist").getJSONObject(0).getString("name"));
    }

    @Test
    public void editSceneAndRefuseLostDevice() throws Exception {
        String email = registerNew();
        String sensor = cloud().pressPairButton(cloud().bindHub(email, GW), SENSOR);
        oldScene(email, "A", sensor);
        View list = list(email, 1);
        tap(row(list, R.id.recyclerView, 1));
        EditSightActivity e = follow((Activity) list.getContext(), EditSightActivity.class);
        waitUntil(() -> data(e.getWindow().getDecorView(), R.id.recyclerView) == 1);
        click(e, R.id.right_icon);
        // A name of only a space is refused the same way as an empty one.
        type(e, R.id.etName, " ");
        click(e, R.id.right_icon);
        assertEquals(e.getString(R.string.show_input_sight_name), toast());
        type(e, R.id.etName, "Renamed");
        tap(row(e, R.id.recyclerView, 0).findViewById(R.id.txtOnOff));
        tap(row(pop(), R.id.recyclerView, 1));
        click(e, R.id.right_icon);
        waitToast(e, R.string.show_sucess_edit);
        // The rename shows up on the fragment's list, which is still alive behind the edit screen.
        waitUntil(() -> "Renamed".equals(text(row(list, R.id.recyclerView, 1), R.id.txtName)));
        // Removes the scene's device on the cloud directly, as another phone of the user would.
        api("app/device/delete", "{userid:'" + cloud().userId(email) + "',devid:'" + sensor + "'}");
        pull(list);
        String lost = e.getString(R.string.show_device_lost);
        // Each poll taps run again and reads the newest toast, until the refreshed list refuses
        // the run with the lost-device message.
        waitUntil(() -> lost.equals(toastAfter(row(list, R.id.recyclerView, 1).findViewById(R.id.imgOnOrOff))));
        tap(row(list, R.id.recyclerView, 1));
        EditSightActivity e2 = follow((Activity) list.getContext(), EditSightActivity.class);
        // The reopened edit screen shows the lost-device text in place of the device name.
        waitUntil(() -> lost.equals(text(row(e2, R.id.recyclerView, 0), R.id.txtName)));
        click(e2, R.id.imgOnOrOff);
        // Running from the edit screen is refused with the same message.
        assertEquals(lost, toast());
    }
}
