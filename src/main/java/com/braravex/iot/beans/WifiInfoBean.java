/*
 * Serializable entry for one Wi-Fi network: its SSID, a password, its capabilities string and two
 * UI flags for selection and password visibility.
 */
package com.braravex.iot.beans;

import java.io.Serializable;

public class WifiInfoBean implements Serializable {

    private String SSID;
    private String PASSWORD;
    /**
     * Both flags start false until their setters are called.
     */
    private boolean isSelected;
    private boolean isShowPassword;
    /**
     * Plain string with no parsing here; it is stored and returned exactly as given.
     */
    private String capabilities;


    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShowPassword() {
        return isShowPassword;
    }

    public void setShowPassword(boolean showPassword) {
        isShowPassword = showPassword;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }


}
