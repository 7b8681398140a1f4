/*
 * Drives scene sharing end to end through the app's screens against the test cloud. Each test
 * first registers two fresh accounts: b, the recipient, and then a, the owner, who binds a hub and
 * pairs a sensor. The first test fills in the share form with each kind of bad input in turn
 * before sharing to b. Then b accepts the share from a system message and gets a read-only view of
 * the scene. The other two tests start from a scene already shared to b: in one the owner revokes
 * it, and in the other the recipient drops it.
 */
package com.braravex.iot.scene;

import static com.braravex.iot.scene.Sc.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.senceshare.SceneShareDetailActivity;
import com.braravex.iot.Activities.mine.senceshare.SceneStartShareActivity;
import com.braravex.iot.Activities.mine.senceshare.SecneShareActivity;
import com.braravex.iot.Activities.msg.MsgSystemActivity;
import com.braravex.iot.Activities.sight.SightDetailActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Scene sharing: share to a registered e-mail, refuse others, revoke, and remove a scene shared to me. */
@RunWith(CloudRunner.class)
public class SceneShareTest {
    /** Me tab → share scenes. */
    private static SecneShareActivity shareScreen(MainActivity main) throws Exception {
        // Clicking the Me tab has to come first, because the share entry is looked up inside the
        // fragment tagged "3". If no fragment has that tag, the chain ends in a
        // NullPointerException rather than a tap.
        click(main, R.id.fragmentMe);
        tap(main.getFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.share_sence));
        // follow waits up to 40 s for the next activity that main started, and asserts that it is
        // this class before opening it.
        return follow(main, SecneShareActivity.class);
    }

    /**
     * The window's decor view is the root in which the list resources are searched.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void shareSceneToRegisteredEmailAndRecipientAccepts() throws Exception {
        String b = registerNew(), a = registerNew();
        // The returned sensor id is kept so that the first test can check, at the end, that the
        // shared scene shows this sensor.
        String sensor = cloud().pressPairButton(cloud().bindHub(a, GW), SENSOR);
        MainActivity main = login(a, PASSWORD);
        View tab = tab(main);
        create(main, tab, "Night", false);
        SecneShareActivity list = shareScreen(main);
        waitUntil(() -> data(root(list), R.id.show_my_scenes) == 1);
        View r = row(list, R.id.show_my_scenes, 0);
        // Both texts are joined with one space, so with a not_share text of "not shared" the row
        // must read "Night not shared".
        assertEquals("Night " + list.getString(R.string.not_share), text(r, R.id.device_name) + " " + text(r, R.id.share_state));
        tap(r);
        SceneShareDetailActivity detail = follow(list, SceneShareDetailActivity.class);
        click(detail, R.id.share);
        SceneStartShareActivity s = follow(detail, SceneStartShareActivity.class);
        click(s, R.id.share);
        // This is checked right after the click with no wait, so the empty-account check must be
        // answered on the main looper's single idle.
        assertEquals(s.getString(R.string.input_account), toast());
        type(s, R.id.other_account, "someone");
        click(s, R.id.share);
        assertEquals(s.getString(R.string.email_format_error), toast());
        // A well-formed address that was never registered passes the local checks; waitToast is
        // used because the answer is not immediate.
        type(s, R.id.other_account, newEmail());
        click(s, R.id.share);
        waitToast(s, R.string.email_not_registed);
        type(s, R.id.other_account, a);
        click(s, R.id.share);
        // This message is compared as a literal rather than a string resource, and it is waited
        // for.
        waitUntil(() -> "can not share to oneself".equals(toast()));
        // The leading space must not stop the share to b from succeeding.
        type(s, R.id.other_account, " " + b);
        click(s, R.id.share);
        waitToast(s, R.string.device_shared_successfully);
        // A successful share closes the form screen.
        assertTrue(s.isFinishing());
        // Before b accepts, b is listed under wait_shared_users on the owner's detail screen.
        waitUntil(() -> data(root(detail), R.id.wait_shared_users) == 1);
        assertEquals(b, text(row(detail, R.id.wait_shared_users, 0), R.id.shared_user_name));

        MainActivity mb = login(b, PASSWORD);
        click(mb, R.id.fragmentMessage);
        // Fragment tag "1" is the message tab that the click above has just shown.
        tap(mb.getFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rl_system_msg));
        MsgSystemActivity msgs = follow(mb, MsgSystemActivity.class);
        waitUntil(() -> data(root(msgs), R.id.recyclerView) == 1);
        // two_btn on the first system message is the accept button, confirmed by the had_agreed
        // toast.
        tap(row(msgs, R.id.recyclerView, 0).findViewById(R.id.two_btn));
        waitToast(msgs, R.string.had_agreed);
        View tabB = tab(mb);
        // After b accepts, b's scene list has two rows, and the shared scene is at position 1.
        waitUntil(() -> count(tabB, R.id.recyclerView) == 2);
        tap(row(tabB, R.id.recyclerView, 1));
        SightDetailActivity d = follow(mb, SightDetailActivity.class);
        // The recipient must not be able to edit the scene: right_icon is invisible here, and
        // delete_device is invisible on the device row.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.right_icon).getVisibility());
        waitUntil(() -> data(root(d), R.id.selected_devices) == 1);
        // The device name must end with the last four characters of the paired sensor id, so an id
        // ending "AB34" needs a name ending "AB34".
        assertTrue(text(row(d, R.id.selected_devices, 0), R.id.device_name).endsWith(sensor.substring(sensor.length() - 4)));
        assertEquals(View.INVISIBLE, row(d, R.id.selected_devices, 0).findViewById(R.id.delete_device).getVisibility());
    }

    @Test
    public void ownerRevokesShare() throws Exception {
        String b = registerNew(), a = registerNew();
        // The scene id is kept for the cloud call below that deletes the scene.
        String id = sharedScene(a, cloud().pressPairButton(cloud().bindHub(a, GW), SENSOR), b);
        SecneShareActivity list = shareScreen(login(a, PASSWORD));
        waitUntil(() -> data(root(list), R.id.show_my_scenes) == 1);
        // share_device_count is filled with "1" because the scene is shared to one user.
        assertEquals(String.format(list.getString(R.string.share_device_count), "1"), text(row(list, R.id.show_my_scenes, 0), R.id.share_state));
        tap(row(list, R.id.show_my_scenes, 0));
        SceneShareDetailActivity detail = follow(list, SceneShareDetailActivity.class);
        assertEquals(b, text(row(detail, R.id.scene_shared_users, 0), R.id.shared_user_name));
        tap(row(detail, R.id.scene_shared_users, 0).findViewById(R.id.delete_icon));
        // dialog() skips the firmware prompt, so the dialog checked here is the confirmation for
        // removing the shared user.
        assertEquals(detail.getString(R.string.delete_shared_user), Sc.<TextView>field(dialog(), "tvContent").getText().toString());
        confirm();
        waitUntil(() -> data(root(detail), R.id.scene_shared_users) == 0);
        // The revocation is also checked on the cloud: b's scene list there must be empty.
        assertEquals(0, api("app/scene/list", "{userid:'" + cloud().userId(b) + "'}").getJSONArray("scenelist").length());
        // The owner's last scene is deleted from another phone; the list empties when shown again.
        api("app/scene/delete", "{userid:'" + cloud().userId(a) + "',scene:{id:'" + id + "'}}");
        // Pausing and resuming the list screen makes it show again, which is when it must notice
        // that the owner's scene is gone.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(list);
        i.callActivityOnResume(list);
        waitUntil(() -> data(root(list), R.id.show_my_scenes) == 0);
    }

    @Test
    public void recipientRemovesSceneSharedToMe() throws Exception {
        String b = registerNew(), a = registerNew();
        sharedScene(a, cloud().pressPairButton(cloud().bindHub(a, GW), SENSOR), b);
        MainActivity main = login(b, PASSWORD);
        View tab = tab(main);
        // b's scene tab has to show the shared scene before the share screen is opened.
        waitUntil(() -> count(tab, R.id.recyclerView) == 2);
        SecneShareActivity list = shareScreen(main);
        waitUntil(() -> data(root(list), R.id.scenes_shared_for_me) == 1);
        // b owns no scenes, so only the list of scenes shared to b has a row.
        assertEquals(0, data(root(list), R.id.show_my_scenes));
        View r = row(list, R.id.scenes_shared_for_me, 0);
        assertEquals("Shared", text(r, R.id.device_name));
        tap(r.findViewById(R.id.cancel_shared));
        // Cancelling asks for confirmation with the delete_scence_notice text.
        assertEquals(list.getString(R.string.delete_scence_notice), Sc.<TextView>field(dialog(), "tvContent").getText().toString());
        confirm();
        waitUntil(() -> data(root(list), R.id.scenes_shared_for_me) == 0);
        pull(tab);
        // After refreshing the scene tab, it must drop back to one row once the shared scene is
        // gone.
        waitUntil(() -> count(tab, R.id.recyclerView) == 1);
    }
}
