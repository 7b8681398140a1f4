/*
 * Delivers the chosen sensitivity as a single int parameter named SmokeAlarmAppSendPackage.
 */
package com.braravex.iot.Interfaces;

//adjustment sensitivity
public interface SensitivitySetCallBack {
    void SensitivitySet(int SmokeAlarmAppSendPackage);
}
