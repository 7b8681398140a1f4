/*
 * Opens EquipmentLinkageActivity and SceneControlActivity directly with open(cls) and checks what
 * their code puts on them: one linkage row, four scene rows, and the scene screen's status and
 * edit toggles. top() searches only the direct children of the scene recycler's parent, because
 * the rows hold views with the same ids that findViewById could return.
 */
package com.braravex.iot.device;

import static com.braravex.iot.device.Devs.*;
import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravex.iot.Activities.SceneControlActivity;
import com.braravex.iot.Activities.deviceset.EquipmentLinkageActivity;
import com.braravex.iot.R;
import com.braravex.iot.support.CloudRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The two screens nothing opens: what their code puts on them. */
@RunWith(CloudRunner.class)
public class LinkageAndSceneScreensTest {
    /** A view of the screen itself (the rows hold views with the same ids). */
    private static View top(SceneControlActivity s, int id) {
        // Gives null when no direct child has the id, even if a deeper view has it.
        ViewGroup root = (ViewGroup) s.findViewById(R.id.sceneDeviceRecycler).getParent();
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
        return null;
    }

    @Test
    public void equipmentLinkageAndSceneControlShowTheirContent() throws Exception {
        EquipmentLinkageActivity e = open(EquipmentLinkageActivity.class);
        assertEquals(1, count(e, R.id.equipment_devices));
        assertNotNull(row(e, R.id.equipment_devices, 0).findViewById(R.id.txtMsg));
        SceneControlActivity s = open(SceneControlActivity.class);
        assertEquals(4, count(s, R.id.sceneDeviceRecycler));
        // Row 3 is the last of the four scene rows and carries a fixed name.
        assertEquals("位移传感器3", shown(row(s, R.id.sceneDeviceRecycler, 3), R.id.sceneDeviceName));
        // Pressing the headline button switches the status text to the stopped wording.
        top(s, R.id.sceneHeadlineBtn).performClick();
        assertEquals("已停止", ((TextView) top(s, R.id.sceneHeadlineStatus)).getText().toString());
        // titleRightBtn toggles edit mode: the first press shows addDeviceBtn and hides the
        // status, the second hides addDeviceBtn again.
        click(s, R.id.titleRightBtn);
        assertEquals(View.VISIBLE, s.findViewById(R.id.addDeviceBtn).getVisibility());
        assertEquals(View.GONE, top(s, R.id.sceneHeadlineStatus).getVisibility());
        click(s, R.id.titleRightBtn);
        assertEquals(View.GONE, s.findViewById(R.id.addDeviceBtn).getVisibility());
    }
}
