/*
 * Read-only shape of the alarm-record reply: a code and a list of alarms, each with its content
 * and an upload time kept as a String.
 */
package com.braravex.iot.beans.msg;

import java.util.List;

/**
 * 设备报警记录 (40000): {code, alarmlist:[{content, uptime}]}
 */
public class WarningMessageFromServerBean {
    private String code;
    private List<AlarmlistBean> alarmlist;

    public String getCode() { return code; }
    public List<AlarmlistBean> getAlarmlist() { return alarmlist; }

    public static class AlarmlistBean {
        private String content;
        private String uptime;

        public String getContent() { return content; }
        public String getUptime() { return uptime; }
    }
}
