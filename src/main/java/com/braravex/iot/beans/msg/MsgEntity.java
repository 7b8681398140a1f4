/*
 * Holds the push switch state read from a reply; onoff is 0 until filled.
 */
package com.braravex.iot.beans.msg;

/**
 * 消息推送开关 (61001): onoff 1 = on.
 */
public class MsgEntity {
    private int onoff;

    public int getOnoff() {
        return onoff;
    }
}
