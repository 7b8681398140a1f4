/*
 * Broadcasts a pin, ssid and password over the native multicast_jni library in a repeating loop.
 * MulticastSendThread starts a background thread that calls MulticastSendData over and over until
 * MulticastThreadEnd clears the volatile flag. Each round sends a start frame with two lengths,
 * then every character tagged with a type (1 for pin, 4 for ssid, 2 for pwd) and its index, and
 * finally a CRC16 over the joined text. It pauses 10 ms after each native call.
 */
package com.braravex.iot.utils.ApConnect;

import android.util.Log;

public class MulticastSend {

    private String pin;
    private String pwd;
    private String ssid;
    public Thread sendThread;
    /**
     * Volatile so the sending thread sees a stop request made on another thread; the loop only
     * checks it between rounds, so the current round always finishes first.
     */
    private volatile boolean send = true;

    static {
        System.loadLibrary("multicast_jni"); // Use the library multicast_jni
    }

    public MulticastSend(String pin, String pwd, String ssid) {
        this.pin = pin;
        this.pwd = pwd;
        // A null or empty ssid leaves the field null, so the start frame is skipped and the ssid
        // loop sends nothing.
        if (ssid!= null && !ssid.equals(""))
            this.ssid = ssid;
    }

    public void MulticastSendThread() {
        Log.w("dm", "Multicast send pin is:" + pin + " send pwd is:" + "***"
                + " ssid is:" + ssid);
        sendThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (send) {
                    try {
                        MulticastSendData();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        sendThread.start();
    }

    public void MulticastThreadEnd() {
        send = false;
    }

    private void MulticastSendData() throws InterruptedException {
        int ssiddata_len = 0;
        if (pin != null && ssid != null) {
            // 计算pin + ssid长度，并把它和pwd长度发送到局域网
            ssiddata_len = pin.length() + ssid.length();
            // The password length sent is 0 when pwd is null or empty.
            MulticastSendStart(ssiddata_len, pwd != null && !pwd.equals("") ? pwd.length() : 0);
            Thread.sleep(10);
        }

        for (int i = 0; i < pin.length(); i++) {
            // Only the first byte of the character's default-charset encoding is sent, cast to
            // char; for ASCII text this is the character itself.
            MulticastSendData(1, (char) pin.substring(i, i + 1).getBytes()[0],
                    i);
            Thread.sleep(10);
        }

        for (int i = 0; ssid != null && i < ssid.length(); i++) {
            MulticastSendData(4,
                    (char) ssid.substring(i, i + 1).getBytes()[0], i);
            Thread.sleep(10);
        }

        for (int i = 0; i < (pwd != null && !pwd.equals("") ? pwd.length() : 0); i++) {
            MulticastSendData(2, (char) pwd.substring(i, i + 1).getBytes()[0],
                    i);
            Thread.sleep(10);
        }
        // For example, pin "1234", pwd "abc" and ssid "home" give "1234abchome" with length 11; a
        // null pwd adds nothing to either value.
        MulticastSendCrc16(pin + (pwd != null ? pwd : "") + ssid,
                pin.length() + (pwd != null ? pwd.length() : 0) + (ssid != null ? ssid.length() : 0));
        Thread.sleep(10);
    }


    public native int MulticastSendStart(int ssiddata_len, int wifipwd_len);

    public native int MulticastSendData(int type, char data, int i);

    public native int MulticastSendCrc16(String data, int data_len);

}
