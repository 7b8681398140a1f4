/*
 * Dialog callback whose Sure method carries the entered text, while Cancel carries nothing.
 */
package com.braravex.iot.Interfaces;

public interface DialogClickWithInputListenr {
    void Sure(String  str);
    void Cancel();
}
