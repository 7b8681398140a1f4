package com.braravex.iot.beans.result;

import java.io.Serializable;

/**
 * Common reply part; code equals UrlConstant.requestSuccessCode on success.
 */
public class BaseResult implements Serializable {
    String code;
    String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
