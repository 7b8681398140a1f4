/*
 * List dialog callback that gives the selected item's title or reports a cancel.
 */
package com.braravex.iot.Interfaces;

public interface NormalListDialogCallBack {
    void itemSeleted(String title);
    void dialogCancel();
}
