/*
 * Wraps RxPermissions runtime-permission requests behind one shared instance. initRxPermission
 * stores the activity weakly, and every later call builds a fresh RxPermissions from it, so that
 * call must come first. requestPermissions sorts each answer into two shared lists: denied but
 * still askable, and denied for good. It reports both lists once every requested name has
 * answered. The single-permission methods map the boolean result straight to a success or fail
 * callback.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.util.Log;

import com.braravex.iot.Interfaces.MorePermissionCallBack;
import com.braravex.iot.Interfaces.SignalPermissionCallBack;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a util class for Permission
 */
public class PermissionUtil {

    /**
     * Created on the first getInstance call and reused by every later call, so the lists and
     * counter below are shared by all callers.
     */
    private static PermissionUtil permissionUtil;
    /**
     * Held weakly so this long-lived singleton does not keep the activity alive; get() returns
     * null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Permissions denied while the system still allows asking again. Cleared at the start of each
     * requestPermissions call and handed to the callback as this same list instance, so the next
     * call empties what an earlier callback received.
     */
    private List<String> notGranted = new ArrayList<>();
    /**
     * Permissions denied with no further prompt allowed, which the user can only change from
     * system settings; same lifecycle as notGranted.
     */
    private List<String> notGrantedNotNotice = new ArrayList<>();
    /**
     * Answers received in the current requestPermissions call, counted whatever the outcome, and
     * compared with the array length to detect completion.
     */
    private int grantPermissionCount;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (permissionUtil == null) {
            permissionUtil = new PermissionUtil();
        }
        return permissionUtil;
    }

    /**
     * initialize RxPermission
     *
     * @param activity
     */
    public void initRxPermission(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private RxPermissions getRxPermissions() {
        // Built anew on each call from the stored activity; throws NullPointerException if
        // initRxPermission was never called, since activityRef is then null.
        return new RxPermissions(activityRef.get());
    }

    /**
     * Check if granted
     *
     * @param permissions
     * @return
     */
    public boolean checkPermission(String permissions) {
        // isGranted answers from the current permission state without prompting the user.
        if (getRxPermissions().isGranted(permissions)) {
            return true;
        }
        return false;
    }

    /**
     * Request many permissions
     *
     * @param permissions
     * @param morePermissionCallBack
     */
    public void requestPermissions(String[] permissions, final MorePermissionCallBack morePermissionCallBack) {
        /**
         * Clear values for these arrays
         */
        grantPermissionCount = 0;
        if (this.notGranted != null) {
            this.notGranted.clear();
        }
        if (this.notGrantedNotNotice != null) {
            this.notGrantedNotNotice.clear();
        }
        int permissionSize = permissions.length;
        // requestEach emits one Permission per requested name; subscribeOn io plus observeOn main
        // thread means accept, and so every callback below, runs on the main thread.
        getRxPermissions().requestEach(permissions).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            Log.d("permission", permission.name + " is granted.");
                            // Every branch increments the counter, so reaching the total means all
                            // names answered, not all granted. A denial recorded earlier for this
                            // name is dropped when it is now granted.
                            grantPermissionCount++;
                            if (notGranted.contains(permission.name)) {
                                notGranted.remove(permission.name);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            grantPermissionCount++;
                            // Recorded once even if the same name is answered twice.
                            if (!notGranted.contains(permission.name)) {
                                notGranted.add(permission.name);
                            }
                            Log.d("permission", permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            grantPermissionCount++;
                            // Recorded once; this permission can no longer be requested through a
                            // dialog.
                            if (!notGrantedNotNotice.contains(permission.name)) {
                                notGrantedNotNotice.add(permission.name);
                            }
                            LogUtil.getInstance().e("permission", permission.name + " is denied.");
                            LogUtil.getInstance().e("permission", "grantPermissionCount" + grantPermissionCount);
                        }

                        // All requests are answered
                        if (grantPermissionCount == permissionSize) {
                            // Fires on the last answer. For example, with three names where one is
                            // granted, one denied and one denied for good, the count reaches 3 on
                            // the third answer. The callback then gets one name in each list,
                            // followed by grantComplete, always in this order.
                            morePermissionCallBack.grantFailPermissions(notGranted);
                            morePermissionCallBack.grantFailNotNotice(notGrantedNotNotice);
                            morePermissionCallBack.grantComplete();
                        }
                    }
                });
    }

    /**
     * Request one permission, unless it is already granted
     *
     * @param permission
     * @param signalPermissionCallBack
     */
    public void requestPermission(String permission, final SignalPermissionCallBack signalPermissionCallBack) {
        // When already granted, the success callback runs synchronously before this method
        // returns, and no prompt is shown.
        if (checkPermission(permission)) {
            signalPermissionCallBack.grantedSuccess();
        } else {
            // request emits a single true only when the permission ends up granted, and false
            // otherwise.
            getRxPermissions().request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        signalPermissionCallBack.grantedSuccess();
                    } else {
                        signalPermissionCallBack.grantedFail();
                    }
                }
            });
        }
    }

    /**
     * Request one permission without checking if it is granted
     *
     * @param permission
     * @param signalPermissionCallBack
     */
    public void requestPermissionNotCheck(String permission, final SignalPermissionCallBack signalPermissionCallBack) {
            // Goes straight to request without the isGranted check; the result maps to the two
            // callbacks exactly as in requestPermission.
            getRxPermissions().request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        signalPermissionCallBack.grantedSuccess();
                    } else {
                        signalPermissionCallBack.grantedFail();
                    }
                }
            });
    }
}
