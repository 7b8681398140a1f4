/*
 * Represents a response listing scenes and who each one is shared with: a message string and a
 * code string at the top, a list of SceneListBean entries, and inside each scene a list of
 * ShareInfosBean records. Values pass down through plain getters and setters only. Every class
 * implements Serializable, so the lists they hold need serializable elements.
 */
package com.braravex.iot.beans.sight.scenceshare;

import java.io.Serializable;
import java.util.List;

public class ScenceListBeanForShareScence implements Serializable {
    /**
     * msg : 成功
     * sceneList : [{"listeners":[],"name":"","owner":"","sceneName":"学习","sceneid":"52","shareInfos":[{"flag":0,"semail":"sldkfjl","shareid":7}],"euShare":"","num":0},{"listeners":[],"name":"","owner":"","sceneName":"留学费用","sceneid":"2191","shareInfos":[{"flag":0,"semail":"asf","shareid":1416},{"flag":0,"semail":"asfa","shareid":1418},{"flag":0,"semail":"sldkfjl","shareid":1411}],"euShare":"","num":0},{"listeners":[],"name":"","owner":"","sceneName":"测试","sceneid":"2192","shareInfos":[{"flag":0,"semail":"sldkfjl","shareid":1412}],"euShare":"","num":0},{"listeners":[],"name":"","owner":"","sceneName":"测试2","sceneid":"2205","shareInfos":[{"flag":0,"semail":"sldkfjl","shareid":1413},{"flag":0,"semail":"asf","shareid":1417}],"euShare":"","num":0},{"listeners":[],"name":"","owner":"","sceneName":"aaaaaaaaaa","sceneid":"2231","shareInfos":[{"flag":0,"semail":"asf","shareid":1415},{"flag":0,"semail":"sldkfjl","shareid":1410}],"euShare":"","num":0}]
     * code : SUCCESS
     */

    private String msg;
    /**
     * code holds the outcome string, SUCCESS in the sample; nothing here checks it before the list
     * is read.
     */
    private String code;
    /**
     * Null until set; the sample has five scenes.
     */
    private List<SceneListBean> sceneList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SceneListBean> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<SceneListBean> sceneList) {
        this.sceneList = sceneList;
    }

    /**
     * The sample also has listeners, name and owner keys, which have no fields here.
     */
    public static class SceneListBean implements Serializable {
        /**
         * listeners : []
         * name :
         * owner :
         * sceneName : 学习
         * sceneid : 52
         * shareInfos : [{"flag":0,"semail":"sldkfjl","shareid":7}]
         * euShare :
         * num : 0
         */

        private String sceneName;
        /**
         * sceneid is a String, as in the sample value 52, while shareid below is an int.
         */
        private String sceneid;
        /**
         * int that reads 0 when unset; every sample scene holds 0.
         */
        private int num;
        private String euShare;
        /**
         * One entry per share; in the sample, scene 2191 has three entries and scene 52 has one.
         */
        private List<ShareInfosBean> shareInfos;

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneid() {
            return sceneid;
        }

        public void setSceneid(String sceneid) {
            this.sceneid = sceneid;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getEuShare() {
            return euShare;
        }

        public void setEuShare(String euShare) {
            this.euShare = euShare;
        }

        public List<ShareInfosBean> getShareInfos() {
            return shareInfos;
        }

        public void setShareInfos(List<ShareInfosBean> shareInfos) {
            this.shareInfos = shareInfos;
        }

        /**
         * One share record with an int flag, a String semail and an int shareid.
         */
        public static class ShareInfosBean implements Serializable {
            /**
             * flag : 0
             * semail : sldkfjl
             * shareid : 7
             */

            private int flag;
            /**
             * Stored as given; no format check is made on this string.
             */
            private String semail;
            /**
             * int ids such as 1416 fit easily; flag and shareid both read 0 when never set.
             */
            private int shareid;

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getSemail() {
                return semail;
            }

            public void setSemail(String semail) {
                this.semail = semail;
            }

            public int getShareid() {
                return shareid;
            }

            public void setShareid(int shareid) {
                this.shareid = shareid;
            }
        }
    }
}
