package com.braravex.iot.beans.msg;

/**
 * A device row of the message centre (61003): device id, name, product id and unread count.
 */
public class MsgItemEntity {
    private String devid;
    private String name;
    private String productId;
    private int count;

    public String getDevid() { return devid; }
    public String getName() { return name; }
    public String getProductId() { return productId; }
    public int getCount() { return count; }
}
