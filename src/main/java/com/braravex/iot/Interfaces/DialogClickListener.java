/*
 * Two-button dialog callback where sure() and cancel() both carry no data.
 */
package com.braravex.iot.Interfaces;

public interface DialogClickListener {
    void sure();
    void cancel();
}
