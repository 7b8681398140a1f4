/*
 * Performs process-wide setup. On start it records itself as a static instance, initializes the
 * helper libraries, configures the user-center and device SDK endpoints and keys, and applies the
 * system language. initChUserCenterSDk gives CHInit its context and MQTT URI before setting the
 * HTTP provider's server, mode and keys. It then sets the device host and port and initializes the
 * shared IPPControlManager, which is kept in a static field.
 */
package com.braravex.iot.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.LanguageUtil;
import com.syvovio.clound.account.baseapi.HttpDataProvider;
import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.device.manager.IPPControlManager;
import com.syvovio.ipp2.util.IPPLog;
import com.dreamlive.cn.clog.CollectLog;
import com.vondear.rxtools.RxUtils;

public class EuropeApplication extends Application {

    public static IPPControlManager mIPPControlManager = IPPControlManager.getInstance();
    /**
     * Set at the start of onCreate; until then getInstance returns null.
     */
    private static EuropeApplication instance = null;

    public static String systemLanguage;
    public static EuropeApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned before any init call, so code reached from the steps below can already use
        // getInstance.
        instance = this;
        super.onCreate();
        RxUtils.init(this);
        HttpUtils.getInstance().utilInit(this);
        initChUserCenterSDk();
        CollectLog.getInstance().init(this);
        ContextUtils.getInstance().setApplicationContext(getApplicationContext());
        // Joined as language, underscore, country: language "de" with country "DE" gives "de_DE",
        // and an empty country gives "de_".
        systemLanguage = CommonUtil.getSystemLanguage(getApplicationContext()).getLanguage()+"_"
                +CommonUtil.getSystemLanguage(getApplicationContext()).getCountry();
        LanguageUtil.setLanguageConfig(this,CommonUtil.getSystemLanguage(getApplicationContext()));

    }

    private void initChUserCenterSDk() {
        IPPLog.setlog(true);
        CHInit instance = CHInit.getInstance();
        instance.setContext(getApplicationContext());
        initMqtt();
         HttpDataProvider.setIP(UrlConstant.BaseUrlUser);
         HttpDataProvider.setLivemode(1);
         HttpDataProvider.setAppKey("YOUR_APP_KEY");
        HttpDataProvider.setSecertKey(UrlConstant.DeviceCloudKey);
        instance.setDIP(UrlConstant.BaseUrlDevice);
        instance.setDPort( UrlConstant.DeviceUrlPort);
        mIPPControlManager = IPPControlManager.getInstance();
        mIPPControlManager.setContext(getApplicationContext());
        // Called last, after its context has been set on the line above.
        mIPPControlManager.init();
    }

    public void initMqtt() {
        CHInit.getInstance().setmqttUri(UrlConstant.BaseUrlMessage);
    }
}
