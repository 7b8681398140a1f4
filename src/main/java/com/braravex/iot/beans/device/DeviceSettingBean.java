/*
 * Mutable serializable description of one settings entry: a name, its info text and type, and
 * display values for text color, right-side image, mute, clickability, animation and a red point.
 * Getters and setters only store and return values, with no checks.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class DeviceSettingBean implements Serializable {
    private String settingName;
    private String settingInfo;// 右边文字信息
    private String settingType;// 设置的类型
    /**
     * Starts at -1 rather than Java's default 0, so an unset value reads -1 and can be told apart
     * from an explicit 0.
     */
    private int settingInfoTextColor=-1;
    private boolean isMute;
    private boolean isHideRightIcon;
    /**
     * Defaults to true, unlike the other boolean fields, which start false, so an entry counts as
     * clickable unless setClickAble(false) is called.
     */
    private boolean clickAble =true;
    /**
     * Like settingInfoTextColor, this reads -1 until it is set, not 0.
     */
    private int rightImgResource=-1;
    private boolean executeAnimation;
    private boolean isNeedShowRedPoint;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(String settingInfo) {
        this.settingInfo = settingInfo;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    /**
     * The field is isMute but the accessors are isMute and setMute, so JavaBeans introspection
     * names the property mute. hideRightIcon and needShowRedPoint follow the same pattern.
     */
    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isHideRightIcon() {
        return isHideRightIcon;
    }

    public void setHideRightIcon(boolean hideRightIcon) {
        isHideRightIcon = hideRightIcon;
    }

    public int getSettingInfoTextColor() {
        return settingInfoTextColor;
    }

    public void setSettingInfoTextColor(int settingInfoTextColor) {
        this.settingInfoTextColor = settingInfoTextColor;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public int getRightImgResource() {
        return rightImgResource;
    }

    public void setRightImgResource(int rightImgResource) {
        this.rightImgResource = rightImgResource;
    }

    public boolean isExecuteAnimation() {
        return executeAnimation;
    }

    public void setExecuteAnimation(boolean executeAnimation) {
        this.executeAnimation = executeAnimation;
    }

    public boolean isNeedShowRedPoint() {
        return isNeedShowRedPoint;
    }

    public void setNeedShowRedPoint(boolean needShowRedPoint) {
        isNeedShowRedPoint = needShowRedPoint;
    }
}
