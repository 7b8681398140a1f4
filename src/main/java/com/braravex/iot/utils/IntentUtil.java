/*
 * Wraps activity launches so that screens pass data under the shared extra keys Param, ParamTwo
 * and ParamThree. One lazily created instance serves every caller. The startIntent overloads start
 * a screen with up to three extras. The startIntentForResult overloads do the same and wait for a
 * result tagged with the request code. The startIntentSetResult overloads hand data back to the
 * calling screen and finish the current one. A receiving screen must read the same key and type
 * that the chosen overload wrote.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 界面跳转功能
 */

public class IntentUtil {

    /**
     * Created on the first getInStance() call and reused after that.
     */
    private static IntentUtil intentUtil;

    /**
     * These are the extra keys; sender and receiver must agree on them, so changing a value breaks
     * every screen that reads it.
     */
    public String Param = "data", ParamTwo = "dataTwo", ParamThree = "dataThreee";

    private IntentUtil() {
    }

    /**
     * Request codes for startIntentForResult; onActivityResult compares the returned code against
     * these same numbers.
     */
    public int SetLockUserInitialPasswordCode = 9000;
    public int SetCreatUserEffectDateCode = 9001;
    public int EditUserEffectDateCode = 9001;


    public static IntentUtil getInStance() {
        if (intentUtil == null) {
            intentUtil = new IntentUtil();
        }
        return intentUtil;
    }

    public void startIntent(Context context, Class mClazz) {
        Intent intent = new Intent();
        // setClass makes the intent explicit, so only the given activity is started.
        intent.setClass(context, mClazz);
        context.startActivity(intent);
    }

    //跳转携带String类的数据
    public void startIntent(Context context, Class mClazz, String object) {
        // A String argument picks this overload over the Serializable one because String is the
        // more specific type.
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        context.startActivity(intent);
    }

    //跳转携带int类型的数据
    public void startIntent(Context context, Class mClazz, int object) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        context.startActivity(intent);
    }

    //跳转携带boolean类型的数据
    public void startIntent(Context context, Class mClazz, boolean object) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        context.startActivity(intent);
    }

    //跳转携带Serializable类型的对象
    public void startIntent(Context context, Class mClazz, Serializable object) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        context.startActivity(intent);
    }

    //跳转携带Serializable类型的对象,并携带boolean值
    public void startIntent(Context context, Class mClazz, Serializable object, boolean isCreate) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        intent.putExtra(ParamTwo, isCreate);
        context.startActivity(intent);
    }

    //跳转携带Serializable类型的对象,并携带两个boolean值
    public void startIntent(Context context, Class mClazz, Serializable object, boolean isCreate, boolean max) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        intent.putExtra(ParamTwo, isCreate);
        intent.putExtra(ParamThree, max);
        context.startActivity(intent);
    }

    //跳转携带Serializable类型的对象,并携带String的值
    public void startIntent(Context context, Class mClazz, Serializable object, String name) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        intent.putExtra(ParamTwo, name);
        context.startActivity(intent);
    }

    //跳转携带Bundle的对象
    public void startIntent(Context context, Class mClazz, Bundle bundle) {
        // putExtras adds the Bundle's entries at the top level of the intent, so the receiver
        // reads them by their own keys, not under Param.
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转携带指定key的boolean类型的数据
    public void startIntent(Context context, Class mClazz, String key, boolean object) {
        // A call with a String and a boolean resolves here rather than to the
        // Serializable-and-boolean overload, so the String becomes the key: (ctx, A.class, "flag",
        // true) stores true under "flag" and nothing under Param.
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(key, object);
        context.startActivity(intent);
    }

    //跳转带返回值
    public void startIntentForResult(Activity context, Class mClazz, int code) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        // The code comes back as requestCode in the caller's onActivityResult.
        context.startActivityForResult(intent, code);
    }

    //跳转带返回值
    public void startIntentForResult(Activity context, Class mClazz, int code, boolean isCreate) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        // Only ParamTwo is set, so the receiver finds no Param extra.
        intent.putExtra(ParamTwo, isCreate);
        context.startActivityForResult(intent, code);
    }

    //跳转带返回值
    public void startIntentForResult(Activity context, Class mClazz, int code, boolean isCreate, boolean max) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(ParamTwo, isCreate);
        intent.putExtra(ParamThree, max);
        context.startActivityForResult(intent, code);
    }

    //跳转带ArrayList返回值
    public void startIntentForResult(Activity context, Class mClazz, int code, ArrayList<String> array) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        // ArrayList<String> is more specific than Serializable, so a string list picks this
        // overload and is stored with putStringArrayListExtra under Param.
        intent.putStringArrayListExtra(Param, array);
        context.startActivityForResult(intent, code);
    }

    //跳转带ArrayList返回值
    public void startIntentForResult(Activity context, Class mClazz, int code, ArrayList<String> array, boolean isCreate) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putStringArrayListExtra(Param, array);
        // Here the flag is stored under ParamThree, so the receiver must read ParamThree to get
        // it.
        intent.putExtra(ParamThree, isCreate);
        context.startActivityForResult(intent, code);
    }

    //跳转带ArrayList返回值
    public void startIntentForResult(Activity context, Class mClazz, int code, ArrayList<String> array, boolean isCreate, boolean max) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putStringArrayListExtra(Param, array);
        intent.putExtra(ParamTwo, isCreate);
        intent.putExtra(ParamThree, max);
        context.startActivityForResult(intent, code);
    }

    //跳转携带Serializable类型的对象
    public void startIntentForResult(Activity context, Class mClazz, int code, Serializable object) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, object);
        context.startActivityForResult(intent, code);
    }

    //设置返回当前界面的String数据
    public void startIntentSetResult(Activity context, Class mClazz, int code, String data) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, data);
        // code is the result code, not a request code; the calling screen sees it as resultCode in
        // onActivityResult. The class set above starts nothing and only travels inside the result
        // intent.
        context.setResult(code, intent);
        // finish() runs straight after, so the result is delivered when this screen closes.
        context.finish();
    }

    //设置返回当前界面的boolean数据
    public void startIntentSetResult(Activity context, Class mClazz, int code, boolean data) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, data);
        context.setResult(code, intent);
        context.finish();
    }

    //设置返回当前界面的int数据
    public void startIntentSetResult(Activity context, Class mClazz, int code, int data) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, data);
        context.setResult(code, intent);
        context.finish();
    }

    //设置返回当前界面的Bundle数据
    public void startIntentSetResult(Activity context, Class mClazz, int code, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        // Unlike startIntent with a Bundle, this nests the whole Bundle as one extra under Param,
        // so the receiver must call getBundleExtra(Param).
        intent.putExtra(Param, data);
        context.setResult(code, intent);
        context.finish();
    }

    //设置返回当前界面的Serializable数据
    public void startIntentSetResult(Activity context, Class mClazz, int code, Serializable data) {
        Intent intent = new Intent();
        intent.setClass(context, mClazz);
        intent.putExtra(Param, data);
        context.setResult(code, intent);
        context.finish();
    }

}
