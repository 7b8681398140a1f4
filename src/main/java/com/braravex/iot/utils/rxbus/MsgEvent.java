/*
 * Generic event for RxBusWc that carries an integer code, a type, a text message, an extra string
 * and a typed payload. Each constructor fills only part of it: the data constructor leaves request
 * and type at 0 and the strings null, and the three-argument one leaves data null. Only request,
 * mMsg and extraInfo can be changed afterwards.
 */
package com.braravex.iot.utils.rxbus;

/**
 * RxBusWc的事件：request为事件码，mMsg为文字内容(getMsg与getmMsg相同)，
 * extraInfo一般为设备id，data为对象内容
 */
public class MsgEvent<T> {

    private int request;
    private int type;
    private String mMsg;
    private String extraInfo;
    private T data;

    public MsgEvent(T data) {
        this.data = data;
    }

    public MsgEvent(int request, int type, String mMsg) {
        this.request = request;
        this.type = type;
        this.mMsg = mMsg;
    }

    public int getRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public T getData() {
        return data;
    }
}
