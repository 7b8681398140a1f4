/*
 * Outcome of a multi-permission request, split into a list of failed permissions, a separate
 * not-notice list, and a completion signal.
 */
package com.braravex.iot.Interfaces;

import java.util.List;

public interface MorePermissionCallBack {
    void grantFailPermissions(List<String> failPermissions);
    void grantFailNotNotice(List<String> notNoticePermissions);
    void grantComplete();
}
