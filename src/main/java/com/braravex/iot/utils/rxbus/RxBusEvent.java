/*
 * Carries one bus message: an integer code, whose values RxBusEventId lists, and an untyped
 * payload that the receiver must cast.
 */
package com.braravex.iot.utils.rxbus;

public class RxBusEvent {

    private int envenCode;
    private Object value;

    public int getEnvenCode() {
        return envenCode;
    }

    public void setEnvenCode(int envenCode) {
        this.envenCode = envenCode;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
