/*
 * Checks the profile screens reached from the Me tab: the name and email shown after registering,
 * editing first and last name with their validation messages, and replacing the photo. Each test
 * logs into an account from registerNew(). The photo test goes through the real popup and answers
 * the picture picker's result intent itself. It then downloads the uploaded file and compares it
 * byte for byte with the one it picked.
 */
package com.braravex.iot.account;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.ChangeNameActivity;
import com.braravex.iot.Activities.mine.MyInfoActivitiy;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.UserAccountUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Profile: view it, change the name and the photo. */
@RunWith(CloudRunner.class)
public class ProfileJobsTest {
    @Test
    public void viewProfile() throws Exception {
        String email = registerNew();
        MainActivity main = login(email, PASSWORD);
        // The tab shows first and last name on separate lines, while the info screen joins them
        // with a space. The registered name is New User.
        assertEquals("New\nUser", Mine.text(Mine.tab(main), R.id.txtName));
        MyInfoActivitiy info = Mine.info(main);
        View v = info.getWindow().getDecorView();
        assertEquals("New User", Mine.text(v, R.id.txtName));
        assertEquals(email, Mine.text(v, R.id.txtEmial));
        // No phone was given at registration, so the field is empty.
        assertEquals("", Mine.text(v, R.id.txtPhone));
    }

    private static ChangeNameActivity changeName(MyInfoActivitiy info, String first, String last) throws Exception {
        ChangeNameActivity c = Mine.press(info, R.id.rl_change_name, ChangeNameActivity.class);
        type(c, R.id.firstname, first);
        type(c, R.id.lastname, last);
        click(c, R.id.next_btn);
        // Returns without waiting, so callers either read a local refusal or wait for the screen
        // to finish.
        return c;
    }

    @Test
    public void changeName() throws Exception {
        String email = registerNew();
        MainActivity main = login(email, PASSWORD);
        MyInfoActivitiy info = Mine.info(main);
        ChangeNameActivity c = changeName(info, "Anna", "Smithsonian");
        // The screen finishing marks the save as done.
        waitUntil(c::isFinishing);
        // Worked example: Anna Smithsonian has 16 characters, and the info screen keeps the first
        // 9, Anna Smit, followed by three dots.
        assertEquals("Anna Smit...", Mine.text(info.getWindow().getDecorView(), R.id.txtName));
        // The tab cuts only the last name: Smithsonian keeps 9 letters, Smithsoni, followed by
        // three dots.
        assertEquals("Anna\nSmithsoni...", Mine.text(Mine.tab(main), R.id.txtName));
        // A second login shows the same name, so the change outlives the current screens.
        assertEquals("Anna\nSmithsoni...", Mine.text(Mine.tab(login(email, PASSWORD)), R.id.txtName));
    }

    @Test
    public void changeNameChecks() throws Exception {
        MyInfoActivitiy info = Mine.info(login(registerNew(), PASSWORD));
        ChangeNameActivity c = changeName(info, "", "Smith");
        // An empty first name is reported even when the last name is valid.
        assertEquals(c.getString(R.string.user_register_first_name_null), toast());
        // The rows cover a symbol in the first name, an empty last name, and then a 21-character
        // first name and a 21-character last name.
        String[][] cases = {{"An@", "Smith", "user_register_all_name"}, {"Anna", "", "user_register_last_name_null"},
                {"Abcdefghijabcdefghijk", "Smith", "first_name_is_too_long"},
                {"Anna", "Abcdefghijabcdefghijk", "last_name_is_too_long"}};
        for (String[] n : cases) {
            type(c, R.id.firstname, n[0]);
            type(c, R.id.lastname, n[1]);
            click(c, R.id.next_btn);
            assertEquals(n[2], c.getString(c.getResources().getIdentifier(n[2], "string", c.getPackageName())), toast());
        }
    }

    /** Chooses "choose photo" in the popup and hands back the picker's cropped file. */
    private static void pickPhoto(MyInfoActivitiy info, File cut) throws Exception {
        // Keeping the earlier key lets the wait below tell a new answer from a leftover one.
        String before = UserAccountUtil.getInstance().getQiNiuKey();
        click(info, R.id.rl_change_phone);
        // this request's own upload key (each answer names a new one) with its token
        waitUntil(() -> !android.text.TextUtils.isEmpty(UserAccountUtil.getInstance().getQiNiuToken())
                && !android.text.TextUtils.equals(before, UserAccountUtil.getInstance().getQiNiuKey()));
        // The popup is the latest one the application showed, and the first row of its list is the
        // choose-photo option.
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Rows are bound only after layout, so the test waits for the holder at position 0 before
        // clicking.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker itself never runs. Its pending result is answered with a LocalMedia whose
        // original and cropped paths both point at the test file.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        LocalMedia m = new LocalMedia();
        m.setPath(cut.getPath());
        m.setCutPath(cut.getPath());
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    @Test
    public void profilePhoto() throws Exception {
        MainActivity main = login(registerNew(), PASSWORD);
        MyInfoActivitiy info = Mine.info(main);
        File cut = new File(info.getCacheDir(), "cut.png");
        // A 40 by 30 RGB image, all black as a new BufferedImage is, is written as PNG into the
        // app cache.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", cut);
        pickPhoto(info, cut);
        // The key is read after pickPhoto has waited for a new one, so it names this upload.
        String key = UserAccountUtil.getInstance().getQiNiuKey();
        // The header URL ending in /files/ plus the key shows that the profile now points at this
        // upload.
        waitUntil(() -> UserAccountUtil.getInstance().getUserHeaderUrl().endsWith("/files/" + key));
        try (InputStream in = new URL(UserAccountUtil.getInstance().getUserHeaderUrl()).openStream()) {
            // The downloaded bytes must equal the file exactly, so the upload was sent unchanged.
            assertArrayEquals(Files.readAllBytes(cut.toPath()), readAll(in));
        }
        ImageView shown = info.findViewById(R.id.imgPhoto), tab = Mine.tab(main).findViewById(R.id.imgPhoto);
        // Both the info screen and the Me tab must show a drawable other than the ic_mine default.
        waitUntil(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.ic_mine
                && tab.getDrawable() != null && shadowOf(tab.getDrawable()).getCreatedFromResId() != R.mipmap.ic_mine);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }
}
