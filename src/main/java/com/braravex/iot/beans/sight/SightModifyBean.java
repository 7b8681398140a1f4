/*
 * Write-only edit request: the caller's id and token plus one SceneBean holding the whole scene,
 * its schedule and its operations, with isexecuted always part of the scene. It has setters only,
 * so the values are read out by serialization or reflection.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;
import java.util.List;

/**
 * Request of SIGHT_EDIT for a scene run once: userid, token and the scene with its id (isexecuted 0).
 */
public class SightModifyBean implements Serializable {
    private String userid;
    private String token;
    private SceneBean scene;

    public void setUserid(String userid) { this.userid = userid; }
    public void setToken(String token) { this.token = token; }
    public void setScene(SceneBean scene) { this.scene = scene; }

    /**
     * Primitive fields default to 0 when no setter runs, so onoff, sceneType, timerStatus and
     * isexecuted are never absent, unlike the String fields, which stay null.
     */
    public static class SceneBean implements Serializable {
        private String id;
        private String masterid;
        private String name;
        private int onoff;
        private String clock;
        private String endClock;
        private String repeat;
        private String allor;
        private int sceneType;
        /**
         * recommend is a String here, though ScenelistBean holds it as an int.
         */
        private String recommend;
        private String command;
        private int timerStatus;
        private String timeZone;
        /**
         * Left unset it stays 0, the run-once value; a repeating scene goes through
         * SightModifyBeanWithoutIsExecute, which has no such field.
         */
        private int isexecuted;
        private List<OperationlistBean> operationlist;

        public void setId(String id) { this.id = id; }
        public void setMasterid(String masterid) { this.masterid = masterid; }
        public void setName(String name) { this.name = name; }
        public void setOnoff(int onoff) { this.onoff = onoff; }
        public void setClock(String clock) { this.clock = clock; }
        public void setEndClock(String endClock) { this.endClock = endClock; }
        public void setRepeat(String repeat) { this.repeat = repeat; }
        public void setAllor(String allor) { this.allor = allor; }
        public void setSceneType(int sceneType) { this.sceneType = sceneType; }
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public void setCommand(String command) { this.command = command; }
        public void setTimerStatus(int timerStatus) { this.timerStatus = timerStatus; }
        public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
        public void setIsexecuted(int isexecuted) { this.isexecuted = isexecuted; }
        /**
         * Held by reference; the list must be serializable, as ArrayList is, for the bean to
         * serialize.
         */
        public void setOperationlist(List<OperationlistBean> operationlist) { this.operationlist = operationlist; }

        /**
         * The same five keys as SightListBean's operation entries, without devNickName.
         */
        public static class OperationlistBean implements Serializable {
            private String devid;
            private String method;
            private String linkerid;
            private String mename;
            private String productid;

            public void setDevid(String devid) { this.devid = devid; }
            public void setMethod(String method) { this.method = method; }
            public void setLinkerid(String linkerid) { this.linkerid = linkerid; }
            public void setMename(String mename) { this.mename = mename; }
            public void setProductid(String productid) { this.productid = productid; }
        }
    }
}
