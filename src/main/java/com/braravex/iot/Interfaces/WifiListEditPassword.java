/*
 * Wi-Fi list password actions: store a password for an SSID, and show or hide it.
 */
package com.braravex.iot.Interfaces;

public interface WifiListEditPassword {
    void setPassword(String ssid,String password);
    void showPassword();
    void hidePassword();
}
