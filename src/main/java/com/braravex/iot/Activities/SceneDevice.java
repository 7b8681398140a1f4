/*
 * Holds one scene row: a drawable resource id and three display strings, which SceneDeviceAdapter
 * reads when it binds each row.
 */
package com.braravex.iot.Activities;

public class SceneDevice {
    private int imageId;
    private String name;
    private String status;
    private String onOff;

    public SceneDevice(int imageId, String name, String status, String alarmSwitch) {
        this.imageId = imageId;
        this.name = name;
        this.status = status;
        // The alarmSwitch argument is stored as onOff and returned by getOnOff.
        this.onOff = alarmSwitch;
    }
    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getOnOff() {
        return onOff;
    }
}
