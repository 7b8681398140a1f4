/*
 * Notifies that an image selection dialog was dismissed; no data is passed.
 */
package com.braravex.iot.Interfaces;

public interface SelectImageDialogCancelCallBack {
    void dialogDismiss();
}
