/*
 * Write-only request that gives each scene its new position for the user.
 */
package com.braravex.iot.beans.sight;

import java.util.List;

/**
 * SIGHT_LIST_SORT request: {userid, orderlist:[{sceneId, order}]}, order 1-based.
 */
public class SightSortBean {
    private String userid;
    private List<OrderlistBean> orderlist;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public static class OrderlistBean {
        private String sceneId;
        private int order;

        /**
         * Each entry is fixed at construction; for scenes listed A, B, C, build (A, 1), (B, 2),
         * (C, 3).
         */
        public OrderlistBean(String sceneId, int order) {
            this.sceneId = sceneId;
            this.order = order;
        }
    }
}
