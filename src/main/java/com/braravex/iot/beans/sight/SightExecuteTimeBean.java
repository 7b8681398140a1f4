/*
 * Pairs a display name with a time string and a selection flag, all reached through plain
 * accessors.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;

public class SightExecuteTimeBean implements Serializable {
    private String excuteTimeName;
    private String excuteTimeTime;
    /**
     * Defaults to false; the accessor pair isSelected and setSelected exposes it as the boolean
     * property selected.
     */
    private boolean isSelected;


    public String getExcuteTimeName() {
        return excuteTimeName;
    }

    public void setExcuteTimeName(String excuteTimeName) {
        this.excuteTimeName = excuteTimeName;
    }

    public String getExcuteTimeTime() {
        return excuteTimeTime;
    }

    public void setExcuteTimeTime(String excuteTimeTime) {
        this.excuteTimeTime = excuteTimeTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
