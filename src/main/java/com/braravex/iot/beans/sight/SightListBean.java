/*
 * Read-only shape of the scene list: a list of scenes, each with its schedule, state, display
 * order and picture, a share flag and the device operations it runs.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;
import java.util.List;

/**
 * 场景列表 {code, scenelist:[...]}
 */
public class SightListBean implements Serializable {
    /**
     * Null when the reply has no scenelist.
     */
    private List<ScenelistBean> scenelist;

    public List<ScenelistBean> getScenelist() {
        return scenelist;
    }

    /**
     * One scene. A scene with an empty masterid is shown; its companion (masterid = its id) holds
     * the opposite command. onoff -1 means a device of the scene is lost, hightLight 1 = running.
     */
    public static class ScenelistBean implements Serializable {
        private String id;
        private String name;
        /**
         * An int, so a check for the lost-device case must compare with -1 rather than test for
         * zero.
         */
        private int onoff;
        /**
         * An int here but a String in the SceneBean of SightModifyBean, so copying it into an edit
         * request needs a conversion.
         */
        private int recommend;
        private int hightLight;
        private String masterid;
        private String command;
        private String clock;
        private String endClock;
        private String repeat;
        /**
         * A String here, while SightContentBean and SightModifyBean hold an int, so copying it
         * across needs Integer.parseInt, which throws on null or an empty string.
         */
        private String isexecuted;
        private int timerStatus;
        private String timeZone;
        private int sceneType;
        private String allor;
        private int order;
        private String picName;
        private boolean share;
        private List<OperationlistBean> operationlist;

        public String getId() { return id; }
        public String getName() { return name; }
        public int getOnoff() { return onoff; }
        public int getRecommend() { return recommend; }
        public int getHightLight() { return hightLight; }
        /**
         * hightLight and timerStatus are the only fields with setters, so a screen can change them
         * on a listed scene without a new reply.
         */
        public void setHightLight(int hightLight) { this.hightLight = hightLight; }
        public String getMasterid() { return masterid; }
        public String getCommand() { return command; }
        public String getClock() { return clock; }
        public String getEndClock() { return endClock; }
        public String getRepeat() { return repeat; }
        public String getIsexecuted() { return isexecuted; }
        public int getTimerStatus() { return timerStatus; }
        public void setTimerStatus(int timerStatus) { this.timerStatus = timerStatus; }
        public String getTimeZone() { return timeZone; }
        public int getSceneType() { return sceneType; }
        public String getAllor() { return allor; }
        public int getOrder() { return order; }
        public String getPicName() { return picName; }
        public boolean isShare() { return share; }
        public List<OperationlistBean> getOperationlist() { return operationlist; }

        /**
         * Has the fields of SightModifyBean's OperationlistBean plus devNickName, which has no
         * place in an edit request.
         */
        public static class OperationlistBean implements Serializable {
            private String devid;
            private String productid;
            private String devNickName;
            private String mename;
            private String method;
            private String linkerid;

            public String getDevid() { return devid; }
            public String getProductid() { return productid; }
            public String getDevNickName() { return devNickName; }
            public String getMename() { return mename; }
            public String getMethod() { return method; }
            public String getLinkerid() { return linkerid; }
        }
    }
}
