/*
 * Hands a fixed find-device JSON request to ApSendUtil and starts it from the constructor, so
 * creating the object starts the exchange and threadEnd stops it. When ApSendUtil calls back with
 * a reply, the five reply fields are copied into a Bundle and posted to the given handler as
 * message 3; a failure posts nothing.
 */
package com.braravex.iot.utils.ApConnect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braravex.iot.Interfaces.ApReceiceCallBack;

/**
 * 查找配网后的网关（协议见ApSendUtil），找到后以Handler消息3送出
 * sn、resetTag、softVersion、hardwareVersion、macAddress
 */
public class FindDevice implements ApReceiceCallBack {

    private final Handler handler;
    private final ApSendUtil apSendUtil = new ApSendUtil("{\"find\":\"device\"}");

    public FindDevice(Handler handler) {
        this.handler = handler;
        // Registers this object as the callback before startApConfig runs, so apReceiveSuccess is
        // already wired when the exchange begins.
        apSendUtil.setApReveiceCallBack(this);
        apSendUtil.startApConfig();
    }

    public void threadEnd() {
        apSendUtil.stopSendAndReceive();
    }

    @Override
    public void apReceiveSuccess(String resetTag, String sn, String softVersion, String hardwareVersion, String macAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putString("resetTag", resetTag);
        bundle.putString("softVersion", softVersion);
        bundle.putString("hardwareVersion", hardwareVersion);
        bundle.putString("macAddress", macAddress);
        // obtainMessage reuses a pooled Message with what set to 3 and this handler as its target.
        Message message = handler.obtainMessage(3);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void apReceiveFail() {
    }
}
