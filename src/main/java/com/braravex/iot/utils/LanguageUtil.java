/*
 * Applies a locale to a context's resources, and checks whether the device language differs from
 * the value kept in EuropeApplication.systemLanguage. When it differs, the new value is recorded,
 * applied to the application context, and the app restarts at the given screen in a fresh task. It
 * also maps a language tag to one of two email template codes.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.braravex.iot.application.EuropeApplication;

import java.util.Locale;

/**
 * App语言设置
 */
public class LanguageUtil {

    public static void setLanguageConfig(Context context, Locale locale) {
        Resources resources = context.getResources();
        // updateConfiguration changes the Resources of this context in place, so later string
        // lookups through it use the new locale.
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 系统语言与启动时记录的不同时，按新语言从启动页重新进入App
     */
    public static boolean isLanguageChanged(Activity activity, Class<?> startClass) {
        Locale locale = CommonUtil.getSystemLanguage(activity);
        // The key has the form language_country, e.g. en_GB, the same form getLanguageEmTemporary
        // reads.
        String language = locale.getLanguage() + "_" + locale.getCountry();
        // A null stored value gives nothing to compare with, so there is no restart, and the value
        // stays null here.
        if (EuropeApplication.systemLanguage == null || language.equals(EuropeApplication.systemLanguage)) {
            return false;
        }
        EuropeApplication.systemLanguage = language;
        setLanguageConfig(activity.getApplicationContext(), locale);
        Intent intent = new Intent(activity, startClass);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so all pages are
        // rebuilt under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }

    /**
     * 验证码邮件暂时只有中文和英文模板
     *
     * @param systemLanguage 形如 "en_GB"
     */
    public static String getLanguageEmTemporary(String systemLanguage) {
        // Any value starting with zh, such as zh_TW, maps to zh-CN; null and every other language
        // map to en-US.
        return systemLanguage != null && systemLanguage.startsWith("zh") ? "zh-CN" : "en-US";
    }
}
