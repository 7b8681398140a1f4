/*
 * Ties RxJava subscriptions to the activity's lifetime and registers each instance with
 * ActivitiesManager from onCreate until onDestroy. Subclasses pass Disposables to addRxDestroy,
 * and onDestroy disposes them all, unregisters the activity, then calls super.
 */
package com.braravex.iot.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braravex.iot.utils.ActivitiesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有页面的Rx订阅，页面销毁时一并取消；同时把页面登记到ActivitiesManager
 */
public class BaseRxActivity extends AppCompatActivity {

    private final CompositeDisposable rxDestroy = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManager.getAppManager().addActivity(this);
    }

    /**
     * 订阅随页面销毁而取消
     */
    public void addRxDestroy(Disposable disposable) {
        rxDestroy.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Once disposed, a CompositeDisposable stays disposed, so anything added later is disposed
        // at once.
        rxDestroy.dispose();
        ActivitiesManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
