package com.braravex.iot.beans;

/**
 * 服务器返回的公共部分 {code, msg}, code "1000" 为成功
 */
public class BaseEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
