/*
 * Reports a slide menu item index and whether that item is now checked.
 */
package com.braravex.iot.Interfaces;

public interface SlideMenuCheckCallBack {
    void check(int item, boolean isCheck);
}
