/*
 * Mutable serializable status holder with three boolean flags and three int states, where each
 * accessor only stores or returns its field.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class SmokeStatus implements Serializable {
    //是否够成警报
    private boolean isWarnning;
    // 是否开启自检
    private boolean isOpenSelfCheck;
    //自检结果
    private int selfCheckResult = -1;
    //电量状态
    private int powerState = -1;
    //是否静音
    private boolean dissVolume;
    //产品状态
    private int productState = -1;

    /**
     * Because the field is named isWarnning, the accessors isWarnning and setWarnning make
     * JavaBeans name the property warnning. isOpenSelfCheck likewise maps to openSelfCheck.
     */
    public boolean isWarnning() {
        return isWarnning;
    }

    public void setWarnning(boolean warnning) {
        isWarnning = warnning;
    }

    public boolean isOpenSelfCheck() {
        return isOpenSelfCheck;
    }

    public void setOpenSelfCheck(boolean openSelfCheck) {
        isOpenSelfCheck = openSelfCheck;
    }

    /**
     * Reads -1 until it is set, as do getPowerState and getProductState, so a caller can tell a
     * value that was never set from an explicit 0.
     */
    public int getSelfCheckResult() {
        return selfCheckResult;
    }

    public void setSelfCheckResult(int selfCheckResult) {
        this.selfCheckResult = selfCheckResult;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public boolean isDissVolume() {
        return dissVolume;
    }

    public void setDissVolume(boolean dissVolume) {
        this.dissVolume = dissVolume;
    }

    public int getProductState() {
        return productState;
    }

    public void setProductState(int productState) {
        this.productState = productState;
    }
}
