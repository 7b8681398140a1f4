/*
 * Write-only body of the system-message delete request: caller identity plus the entries to
 * delete, where MsglistBean gives entries id-based equality.
 */
package com.braravex.iot.beans.msg;

import java.util.List;

/**
 * SYSTEM_MSG_DELETE request: {email, token, userid, msglist:[{flag, id, reserver, type}]}
 */
public class DeleteSysMessageRequestBean {
    private String email;
    private String token;
    private String userid;
    private List<MsglistBean> msglist;

    public void setEmail(String email) { this.email = email; }
    public void setToken(String token) { this.token = token; }
    public void setUserid(String userid) { this.userid = userid; }
    public void setMsglist(List<MsglistBean> msglist) { this.msglist = msglist; }

    public static class MsglistBean {
        private int flag;
        private int id;
        private String reserver;
        private String type;

        public void setFlag(int flag) { this.flag = flag; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public void setReserver(String reserver) { this.reserver = reserver; }
        public void setType(String type) { this.type = type; }

        /**
         * Two entries are equal when their ids match, whatever their flag, reserver or type; null
         * or another type gives false through instanceof.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof MsglistBean && ((MsglistBean) o).id == id;
        }

        /**
         * Returns id so equal entries hash alike: adding {id 5, flag 0} and then {id 5, flag 2} to
         * a HashSet keeps only the first.
         */
        @Override
        public int hashCode() {
            return id;
        }
    }
}
