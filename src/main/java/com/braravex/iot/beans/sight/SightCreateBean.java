/*
 * Represents a scene creation request: a user id string plus one SceneBean, which holds scheduling
 * and state values and a list of OperationlistBean device actions. Data flows top down: the
 * request owns the scene, the scene owns the operation list, and each level exposes plain getters
 * and setters with no validation. All three classes implement Serializable, so the whole graph can
 * be written with Java serialization as long as the list put in operationlist is itself
 * serializable.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields makes older serialized copies unreadable.
 */
public class SightCreateBean implements Serializable {
    /**
     * userid : 150
     * scene : {"name":"test","onoff":0,"clock":"16:01:00","repeat":"1", * allor*:"2","sceneType":2,"recommend":"1","command":null,"timerStatus":"1",*endClock*:"16:05:00",*timeZone*:"",*isexecuted*:"0","operationlist":[{"devid":"93","method":"Powerdown","linkerid":"139"},{"devid":"94","method":"Powerdown","linkerid":"139"},{"devid":"96","method":"lightAction","linkerid":"134"}]}
     */

    private String userid;
    /**
     * Null until setScene is called; getScene returns the same SceneBean, so changes made to it
     * show up here.
     */
    private SceneBean scene;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public SceneBean getScene() {
        return scene;
    }

    public void setScene(SceneBean scene) {
        this.scene = scene;
    }

    public static class SceneBean implements Serializable {
        /**
         * name : test
         * onoff : 0
         * clock : 16:01:00
         * repeat : 1
         * *allor* : 2
         * sceneType : 2
         * recommend : 1
         * command : null
         * timerStatus : 1
         * *endClock* : 16:05:00
         * *timeZone* :
         * *isexecuted* : 0
         * operationlist : [{"devid":"93","method":"Powerdown","linkerid":"139"},{"devid":"94","method":"Powerdown","linkerid":"139"},{"devid":"96","method":"lightAction","linkerid":"134"}]
         */

        private String name;
        /**
         * int fields default to 0 when never set, while String fields default to null, so callers
         * cannot tell an unset onoff from a stored 0.
         */
        private int onoff;
        /**
         * Times are kept as text such as 16:01:00 from the sample; nothing here parses or checks
         * the format.
         */
        private String clock;
        private String repeat;
        private String allor;
        /**
         * sceneType is an int while recommend and timerStatus are Strings, matching the sample
         * where only onoff and sceneType are bare numbers.
         */
        private int sceneType;
        private String recommend;
        /**
         * May be null, as the sample shows for command.
         */
        private String command;
        private String timerStatus;
        private String endClock;
        private String timeZone;
        /**
         * This field is the only one missing from SightCreateBeanWithoutIsExecute.SceneBean; the
         * sample holds 0 as a string.
         */
        private String isexecuted;
        /**
         * Holds the device actions in list order; the sample lists three, two of them sharing
         * linkerid 139.
         */
        private List<OperationlistBean> operationlist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOnoff() {
            return onoff;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }

        public String getClock() {
            return clock;
        }

        public void setClock(String clock) {
            this.clock = clock;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public String getAllor() {
            return allor;
        }

        public void setAllor(String allor) {
            this.allor = allor;
        }

        public int getSceneType() {
            return sceneType;
        }

        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getTimerStatus() {
            return timerStatus;
        }

        public void setTimerStatus(String timerStatus) {
            this.timerStatus = timerStatus;
        }

        public String getEndClock() {
            return endClock;
        }

        public void setEndClock(String endClock) {
            this.endClock = endClock;
        }

        public String getIsexecuted() {
            return isexecuted;
        }

        public void setIsexecuted(String isexecuted) {
            this.isexecuted = isexecuted;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries changes
         * this scene.
         */
        public List<OperationlistBean> getOperationlist() {
            return operationlist;
        }

        public void setOperationlist(List<OperationlistBean> operationlist) {
            this.operationlist = operationlist;
        }

        /**
         * One device action; the sample shows devid, method and linkerid, while mename and
         * productid are extra fields left null unless set.
         */
        public static class OperationlistBean implements Serializable {
            /**
             * devid : 93
             * method : Powerdown
             * linkerid : 139
             */

            private String devid;
            private String method;
            private String linkerid;
            private String mename;
            private String productid;

            public String getDevid() {
                return devid;
            }

            public void setDevid(String devid) {
                this.devid = devid;
            }

            public String getLinkerid() {
                return linkerid;
            }

            public void setLinkerid(String linkerid) {
                this.linkerid = linkerid;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getMename() {
                return mename;
            }

            public void setMename(String mename) {
                this.mename = mename;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }
        }
    }
}
