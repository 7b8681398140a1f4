/*
 * Delivers the DeviceSelectBean list chosen in a device selection dialog, or reports a cancel.
 */
package com.braravex.iot.Interfaces;

import com.braravex.iot.beans.DeviceSelectBean;

import java.util.List;

public interface DialogSelectDeviceCallBack {
    void deviceSureSelected(List<DeviceSelectBean> selectBeanList);
    void selectCancel();
}
