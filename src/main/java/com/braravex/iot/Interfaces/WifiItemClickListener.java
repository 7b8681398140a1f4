/*
 * Receives the WifiInfoBean of the Wi-Fi list entry that was clicked.
 */
package com.braravex.iot.Interfaces;

import com.braravex.iot.beans.WifiInfoBean;

public interface WifiItemClickListener {
    void clickItem(WifiInfoBean wifiInfoBean);
}
