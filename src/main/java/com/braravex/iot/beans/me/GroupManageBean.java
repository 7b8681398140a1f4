/*
 * Holds a named group and a list of device entries, each pairing a device id with an integer
 * position; plain getters and setters expose every field.
 */
package com.braravex.iot.beans.me;

import java.util.List;

public class GroupManageBean {

    /**
     * groupName : kitchen
     * list : [{"devid":"123","order":1},{"devid":"456","order":2}]
     */

    private String groupName;
    /**
     * Null until setList is called; getList hands back this same list, so edits made through it
     * change the bean.
     */
    private List<GroupManageChildBean> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupManageChildBean> getList() {
        return list;
    }

    public void setList(List<GroupManageChildBean> list) {
        this.list = list;
    }

    public static class GroupManageChildBean {
        /**
         * devid : 123
         * order : 1
         */

        private String devid;
        /**
         * Position value for the entry; reads 0 when never set.
         */
        private int order;

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
