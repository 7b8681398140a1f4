/*
 * Shape of the system-message reply; MessageFragment parses it with Gson, so field names must
 * match the reply's keys.
 */
package com.braravex.iot.beans.msg;

import java.util.List;

/**
 * 系统消息 (40027): {code, msglist:[...]}. reserver is "<shareid>-<1 device|3 scene>" for share
 * invitations; flag 0 = pending, 1 = refused, 2 = agreed.
 */
public class SystemMessage {
    private List<MsglistBean> msglist;

    public List<MsglistBean> getMsglist() {
        return msglist;
    }

    public static class MsglistBean {
        /**
         * An int, the same type as the id of a delete-request entry in
         * DeleteSysMessageRequestBean.
         */
        private int id;
        private int flag;
        private String reserver;
        private String type;
        private String content;
        private String time;

        public int getId() { return id; }
        public int getFlag() { return flag; }
        /**
         * flag is the one field with a setter, so an entry's state can be changed in place without
         * a new reply.
         */
        public void setFlag(int flag) { this.flag = flag; }
        public String getReserver() { return reserver; }
        public String getType() { return type; }
        public String getContent() { return content; }
        public String getTime() { return time; }
    }
}
