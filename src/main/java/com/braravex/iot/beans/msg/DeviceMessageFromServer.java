package com.braravex.iot.beans.msg;

import java.util.List;

/**
 * 设备消息 (40014): {code, msglist:[{content, time, reserved, type, nickName}]};
 * type is alarm, state, event or lockEvent, time in milliseconds.
 */
public class DeviceMessageFromServer {
    private String code;
    private List<MsglistBean> msglist;

    public String getCode() { return code; }
    public List<MsglistBean> getMsglist() { return msglist; }

    public static class MsglistBean {
        private String content;
        private String time;
        private String reserved;
        private String type;
        private String nickName;

        public String getContent() { return content; }
        public String getTime() { return time; }
        public String getReserved() { return reserved; }
        public String getType() { return type; }
        public String getNickName() { return nickName; }
    }
}
