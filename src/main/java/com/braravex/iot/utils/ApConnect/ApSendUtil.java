/*
 * Sends the setup request over UDP from a background thread and waits for the gateway's reply. The
 * constructor fixes the request text and setApReveiceCallBack registers the receiver.
 * startApConfig then runs a loop that sends again each time a one-second receive times out. The
 * first datagram received ends the loop with success, and any exception ends it with failure. The
 * single socket is shared by getDatagramSocketInstance, the loop and stopSendAndReceive. The
 * volatile isRunning flag lets a stop from another thread end the loop and suppress the failure
 * callback.
 */
package com.braravex.iot.utils.ApConnect;

import android.os.Handler;
import android.os.Looper;

import com.braravex.iot.Interfaces.ApReceiceCallBack;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.LogUtil;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关Wi-Fi配网。协议：UDP，UTF-8 JSON文本，网关地址 UrlConstant.HOST:UrlConstant.ApConfigPort(18266)。
 * App每秒发送 {"ssid":"家庭Wi-Fi","password":"密码"}（FindDevice发送 {"find":"device"}），直到网关向来源地址回复
 * {"sn":"序列号","softVersion":"..","hardwareVersion":"..","mac":"..","resetTag":".."}。
 */
public class ApSendUtil {

    private final String request;
    private DatagramSocket datagramSocket;
    private ApReceiceCallBack apReceiceCallBack;
    private volatile boolean isRunning;

    public ApSendUtil(String ssid, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("ssid", ssid);
        map.put("password", password);
        // JSONObject escapes quotes and special characters in ssid or password when it builds the
        // text.
        request = new JSONObject(map).toString();
    }

    /**
     * Takes ready-made JSON text and sends it unchanged. The constructor is package-private, so
     * only classes in this package can use it.
     */
    ApSendUtil(String request) {
        this.request = request;
    }

    /**
     * Android 10以上需先把socket绑定到网关热点网络
     */
    public DatagramSocket getDatagramSocketInstance() {
        // The socket is created once and then kept. If creation fails, the error is only printed
        // and null is returned. startApConfig's first socket call then throws, and the failure
        // callback runs.
        if (datagramSocket == null) {
            try {
                datagramSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return datagramSocket;
    }

    public void setApReveiceCallBack(ApReceiceCallBack apReceiceCallBack) {
        this.apReceiceCallBack = apReceiceCallBack;
    }

    /**
     * 子线程发送并等待回复，结果在主线程回调
     */
    public void startApConfig() {
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatagramSocket socket = getDatagramSocketInstance();
                    // Each receive waits at most 1000 ms. A timeout goes round the loop and
                    // resends, giving one send per second until a reply arrives or stop is called.
                    socket.setSoTimeout(1000);
                    byte[] data = request.getBytes(StandardCharsets.UTF_8);
                    InetAddress address = InetAddress.getByName(UrlConstant.HOST);
                    // A reply longer than 1024 bytes is cut off. The truncated text then fails
                    // JSON parsing and ends in the failure path.
                    DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                    while (isRunning) {
                        socket.send(new DatagramPacket(data, data.length, address, UrlConstant.ApConfigPort));
                        try {
                            socket.receive(packet);
                        } catch (SocketTimeoutException e) {
                            continue;
                        }
                        // The socket is not connected, so any datagram that reaches it counts as
                        // the reply. Text that is not JSON makes this constructor throw, and the
                        // catch reports failure.
                        final JSONObject reply = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                        // Cleared before posting, so the loop stops and no later exception can
                        // also report failure.
                        isRunning = false;
                        LogUtil.getInstance().e("ippEuropeLog", "配网回复:" + reply);
                        callBack(new Runnable() {
                            @Override
                            public void run() {
                                // Missing keys give optString's default value instead of throwing.
                                apReceiceCallBack.apReceiveSuccess(reply.optString("resetTag"), reply.optString("sn"),
                                        reply.optString("softVersion"), reply.optString("hardwareVersion"), reply.optString("mac"));
                            }
                        });
                    }
                } catch (Exception e) {
                    // stopSendAndReceive clears isRunning before closing the socket. The exception
                    // that the close causes in send or receive therefore ends the thread with no
                    // failure callback.
                    if (isRunning) {
                        isRunning = false;
                        LogUtil.getInstance().e("ippEuropeLog", "配网失败:" + e.getMessage());
                        callBack(new Runnable() {
                            @Override
                            public void run() {
                                apReceiceCallBack.apReceiveFail();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void callBack(Runnable runnable) {
        // With no callback registered, nothing is posted and the result is dropped. The runnable
        // reads apReceiceCallBack again when it runs on the main thread.
        if (apReceiceCallBack != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void stopSendAndReceive() {
        // The flag must be cleared before the socket is closed, as the catch block in
        // startApConfig relies on.
        isRunning = false;
        if (datagramSocket != null) {
            datagramSocket.close();
        }
    }
}
