/*
 * Receives the title of the door lock option the user selected.
 */
package com.braravex.iot.Interfaces;

public interface DoorLockSelectCallBack {
    void SelectDoorLock(String title);
}
