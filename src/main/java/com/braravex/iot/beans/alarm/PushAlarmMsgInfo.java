/*
 * Holds one device alarm push; Serializable so it can be passed between components whole.
 */
package com.braravex.iot.beans.alarm;

import java.io.Serializable;

/**
 * 设备报警推送 (status.alarm of a device report): uptime is in milliseconds.
 */
public class PushAlarmMsgInfo implements Serializable {
    /**
     * id can be set but this class offers no getter for it.
     */
    private String id;
    private String devid;
    private String content;
    /**
     * A string, so it must be parsed to a number before use as milliseconds.
     */
    private String uptime;

    public void setId(String id) { this.id = id; }
    public String getDevid() { return devid; }
    public void setDevid(String devid) { this.devid = devid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUptime() { return uptime; }
    public void setUptime(String uptime) { this.uptime = uptime; }
}
