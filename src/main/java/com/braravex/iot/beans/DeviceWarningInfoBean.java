/*
 * Serializable holder for one warning message: its text, time, author and a message type that
 * defaults to 1.
 */
package com.braravex.iot.beans;

import java.io.Serializable;

public class DeviceWarningInfoBean implements Serializable{

    /**
     * Starts at 1 until setMessageType changes it.
     */
    private int messageType = 1;
    private String warningMsg;
    private String warningTime;

    public String getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageAuthor() {
        return messageAuthor;
    }

    public void setMessageAuthor(String messageAuthor) {
        this.messageAuthor = messageAuthor;
    }

    /**
     * Declared after the accessors but still an ordinary field; it stays null until
     * setMessageAuthor is called.
     */
    private String messageAuthor;
}
