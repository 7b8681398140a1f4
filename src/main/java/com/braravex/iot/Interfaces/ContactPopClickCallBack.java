/*
 * Receives the title string of the item clicked in a contact popup.
 */
package com.braravex.iot.Interfaces;

public interface ContactPopClickCallBack {
    void itemClick(String  title);
}
