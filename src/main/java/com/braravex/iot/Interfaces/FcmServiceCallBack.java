/*
 * Token callbacks in which the new and fetched tokens each return a String to the caller, while
 * failure passes only a message.
 */
package com.braravex.iot.Interfaces;

public interface FcmServiceCallBack {
    String getNewToken(String token);
    String getTokenSuccess(String token);
    void getTokenFail(String msg);
}
