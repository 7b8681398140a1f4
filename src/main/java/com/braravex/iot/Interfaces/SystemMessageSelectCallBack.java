/*
 * Reports a system message row position and its checked state.
 */
package com.braravex.iot.Interfaces;

public interface SystemMessageSelectCallBack {
    void itemChecked(boolean isChecked, int position);
}
