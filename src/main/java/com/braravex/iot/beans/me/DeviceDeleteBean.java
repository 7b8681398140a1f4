/*
 * Carries one parent device id and the list of child device ids under it.
 */
package com.braravex.iot.beans.me;

import java.util.List;

/*设备批量删除*/
public class DeviceDeleteBean {

    /**
     * father : 271
     * child : [200]
     */

    public int father;
    public List<Integer> child;
}
