package com.braravex.iot.beans.msg;

/**
 * An entry of the MSG_GET_DELETE msglist: {msgid}.
 */
public class MsgDeleteEntitiy {
    private String msgid;

    public MsgDeleteEntitiy(String msgid) {
        this.msgid = msgid;
    }
}
