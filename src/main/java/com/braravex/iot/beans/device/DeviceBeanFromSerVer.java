package com.braravex.iot.beans.device;

/**
 * A device as the server lists it (linkage rows).
 */
public class DeviceBeanFromSerVer {
    private String nickname;
    private String productid;

    public String getNickname() { return nickname; }
    public String getProductid() { return productid; }
}
