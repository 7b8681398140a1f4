/*
 * Read-only shape of a device's message list; each entry pairs the server fields with a
 * client-side selection flag.
 */
package com.braravex.iot.beans.msg;

import java.util.List;

/**
 * 设备消息列表 (61004): {code, msglist:[{msgid, nickName, type, content, time, crtime}]}
 */
public class MsgListEntity {
    /**
     * Null when the reply has no msglist.
     */
    private List<MsglistBean> msglist;

    public List<MsglistBean> getMsglist() {
        return msglist;
    }

    public static class MsglistBean {
        /**
         * 编辑模式下的选中状态
         */
        public boolean isSelect;
        /**
         * A String like MsgDeleteEntitiy's msgid, so an entry's id can go into that constructor
         * unchanged.
         */
        private String msgid;
        private String nickName;
        private String type;
        private String content;
        private String time;
        private String crtime;

        public String getMsgid() { return msgid; }
        public String getNickName() { return nickName; }
        public String getType() { return type; }
        public String getContent() { return content; }
        public String getTime() { return time; }
        public String getCrtime() { return crtime; }
    }
}
