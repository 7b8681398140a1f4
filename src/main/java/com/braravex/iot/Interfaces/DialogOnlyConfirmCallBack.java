/*
 * Callback for a dialog that offers only a confirm action and passes no data.
 */
package com.braravex.iot.Interfaces;

public interface DialogOnlyConfirmCallBack {
    void sureClick();
}
