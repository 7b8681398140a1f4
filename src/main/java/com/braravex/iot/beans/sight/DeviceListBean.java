/*
 * Serializable model of the devices a scene can use. Each ExecutablelistBean carries a device's
 * ids and nickname, the operations it offers as mename and method pairs, and a selection flag for
 * the screen.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;
import java.util.List;

/**
 * SIGHT_DEVICE_LIST reply: the devices a scene can drive, each with its operations.
 */
public class DeviceListBean implements Serializable {
    private List<ExecutablelistBean> executablelist;

    public List<ExecutablelistBean> getExecutablelist() {
        return executablelist;
    }

    /**
     * isSelect is public and not transient, so Java serialization carries the selection along;
     * only devid, productId and nickName have setters, while linkerid and operationList are
     * read-only.
     */
    public static class ExecutablelistBean implements Serializable {
        /**
         * 界面上的选中状态, not sent by the server
         */
        public boolean isSelect;
        private String devid;
        private String productId;
        private String nickName;
        private String linkerid;
        private List<OperationListBean> operationList;

        public String getDevid() { return devid; }
        public void setDevid(String devid) { this.devid = devid; }
        public String getProductId() { return productId; }
        public void setProductId(String productId) { this.productId = productId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getLinkerid() { return linkerid; }
        public List<OperationListBean> getOperationList() { return operationList; }

        /**
         * The same mename and method pair appears in the operation entries of SightListBean and
         * SightModifyBean.
         */
        public static class OperationListBean implements Serializable {
            private String mename;
            private String method;

            public String getMename() { return mename; }
            public String getMethod() { return method; }
        }
    }
}
