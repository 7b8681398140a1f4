/*
 * Static helpers shared across screens. They cover input checks by regular expression, app version
 * and system locale lookups, dot-separated version comparison and decoding of the lock's devpower
 * value. They also map sensitivity values and product ids to strings and drawables, and keep a
 * most-recent-first list of share emails stored as JSON in SharedPreferences. The methods that
 * return text or touch preferences go through the global context in ContextUtils, so that context
 * must be set before they are called.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravex.iot.R;
import com.braravex.iot.network.UrlConstant;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * Prefixes for SharedPreferences keys; the user id is appended, so each user keeps separate
     * device and scene share histories.
     */
    private static final String SHARE_DEVICE_HISTORY = "shareDeviceHistory_";
    private static final String SHARE_SCENCE_HISTORY = "shareScenceHistory_";

    /**
     * 密码要求：6-16位字母和数字的组合（只含字母和数字，且两者都有）
     */
    public static boolean isMatchRequrement(String password) {
        // The two negative lookaheads reject all-digit and all-letter input, then only ASCII
        // letters and digits are allowed, 6 to 16 of them; e.g. abc123 passes, while 123456 and
        // abcdef fail.
        return password != null && Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password);
    }

    /**
     * 邮箱格式，与登录页NameUtils.isEmail相同的规则
     */
    public static boolean isEmailAddress(String email) {
        return email != null && Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email);
    }

    public static boolean isInteger(String str) {
        // Accepts an optional leading minus and at least one digit: no plus sign, spaces or
        // decimals, and no range check, so numbers too large for an int still match.
        return str != null && Pattern.matches("^-?\\d+$", str);
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }

    /**
     * 系统设置的语言（不受App内语言配置影响）
     */
    public static Locale getSystemLanguage(Context context) {
        // Resources.getSystem() carries the device configuration, not the app's, so a locale
        // applied through LanguageUtil.setLanguageConfig is not seen here.
        Configuration configuration = Resources.getSystem().getConfiguration();
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // language; older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        StatusBarUtil.setColor(activity, colorId);
    }

    /**
     * 按"."逐段比较数字，线上版本比本地新时返回true，例如 "1.12.16" 对 "1.12.15"
     */
    public static boolean compareOnlinVersionAndLocal(String onlineVersion, String localVersion) {
        if (TextUtils.isEmpty(onlineVersion) || TextUtils.isEmpty(localVersion)) {
            return false;
        }
        // split takes a regular expression, so the dot is escaped.
        String[] online = onlineVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        // Runs to the longer length and treats missing parts as 0. For example, 1.2 against 1.2.0
        // compares equal and returns false, while 1.12.16 against 1.12.15 first differs at the
        // third part and returns 16 > 15, true.
        for (int i = 0; i < Math.max(online.length, local.length); i++) {
            int onlinePart = i < online.length ? versionPart(online[i]) : 0;
            int localPart = i < local.length ? versionPart(local[i]) : 0;
            if (onlinePart != localPart) {
                return onlinePart > localPart;
            }
        }
        // Equal versions do not count as newer.
        return false;
    }

    private static int versionPart(String part) {
        // Non-digits are stripped, so 3-beta counts as 3 and a part with no digits counts as 0; a
        // part with more digits than an int can hold makes parseInt throw.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 锁上报的devpower：低7位为电量百分比
     */
    public static int getRealPower(int devpower) {
        // Keeps the low 7 bits, e.g. 0xD5 (213) gives 0x55, 85 percent.
        return devpower & 0x7f;
    }

    /**
     * 锁上报的devpower：最高位(0x80)为1表示常开模式已打开
     */
    public static boolean getIsOpenNormal(int devpower) {
        // With the same 0xD5, bit 0x80 is set, so this returns true; bits above 0xFF are ignored
        // by both masks.
        return (devpower & 0x80) != 0;
    }

    /**
     * 位移传感器灵敏度的显示文字；空值显示高，无法识别的值显示默认的中灵敏度
     */
    public static String showSensitivity(String sensitivity) {
        Context context = ContextUtils.getInstance().getContext();
        // A null or empty value shows the high label.
        if (TextUtils.isEmpty(sensitivity)) {
            return context.getString(R.string.high_level);
        }
        float value;
        try {
            // Parsed as a float, so 40.0 still equals the int constant 40 in the comparisons
            // below.
            value = Float.parseFloat(sensitivity);
        } catch (NumberFormatException e) {
            return context.getString(R.string.middle_level);
        }
        // Constant.sensitivityMiddle is not tested; 20, and any other number such as 30, falls
        // through to the middle label.
        if (value == Constant.sensitivityLow) {
            return context.getString(R.string.low_level);
        } else if (value == Constant.sensitivityHigh) {
            return context.getString(R.string.high_level);
        }
        return context.getString(R.string.middle_level);
    }

    public static void changeTextColor(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(color);
    }

    public static void changeProgressbarColorDynamic(Context context, ProgressBar progressBar, int colorId) {
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorId)));
    }

    public static void startVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // One 500 ms vibration, skipped when the service lookup returns null.
            vibrator.vibrate(500);
        }
    }

    /**
     * 设备图标；各列表位置(location)使用与首页相同的图标
     */
    public static int getDeviceImageByLocationAndType(int location, String productId) {
        // location is not read; the result depends only on productId, and an unknown or null id
        // returns 0, which names no drawable.
        if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_WY_SENSOR)) {
            return R.drawable.sensor_home_icon;
        } else if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_LOCL1)) {
            return R.drawable.lock1_small;
        } else if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_LOCL2)) {
            return R.drawable.lock2_small;
        } else if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_MC_SENSOR)) {
            return R.drawable.gate_magnetism_home_icon;
        } else if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_LINKER)) {
            return R.drawable.gateway_open;
        } else if (TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
            return R.drawable.linker_mifi_small_icon;
        } else if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_PRODUCTID_RWPEATER)) {
            return R.drawable.repeater_small;
        } else if (TextUtils.equals(productId, "SMH01_ALTOR1-ajY4L5BRgx")) {
            return R.drawable.infra_small;
        } else if (TextUtils.equals(productId, "SMH01_SALM01-cNzKbG2B9f")) {
            return R.drawable.smoke_use_icon;
        }
        return 0;
    }

    /**
     * 分享设备页的提示：分享网关时其下的设备一并分享
     */
    public static String getShareNoticeInfo(String productId) {
        Context context = ContextUtils.getInstance().getContext();
        // Only these two product ids get the linker notice; any other id, including null, gets the
        // generic device notice.
        if (TextUtils.equals(productId, UrlConstant.DEV_PRODUCTID_AF_LINKER) || TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
            return context.getString(R.string.share_linker_notice);
        }
        return context.getString(R.string.share_device_notice);
    }

    /**
     * 分享过设备的邮箱，最近的在前
     */
    public static List<String> getSharedIdHistory(String userId) {
        return getHistory(SHARE_DEVICE_HISTORY + userId);
    }

    public static List<String> getSharedScenceIdHistory(String userId) {
        return getHistory(SHARE_SCENCE_HISTORY + userId);
    }

    public static void saveShareDeviceUser(String userId, String email) {
        saveHistory(SHARE_DEVICE_HISTORY + userId, email);
    }

    public static void saveShareScenceUser(String userId, String email) {
        saveHistory(SHARE_SCENCE_HISTORY + userId, email);
    }

    private static List<String> getHistory(String key) {
        // getString returns null for a key never written, and the empty check turns that into a
        // new empty list.
        String json = PreferencesUtils.getString(ContextUtils.getInstance().getContext(), key);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime for
        // Gson, which builds an ArrayList that saveHistory can then modify.
        return GsonUtil.getInstance().getGson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private static void saveHistory(String key, String email) {
        List<String> history = getHistory(key);
        // Removing first keeps each email once and moves a repeat to the front, e.g. [b, a] plus a
        // becomes [a, b]; the list has no size limit.
        history.remove(email);
        history.add(0, email);
        // putString commits synchronously, so the JSON is stored before this returns.
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), key, GsonUtil.getInstance().ToJsonString(history));
    }
}
