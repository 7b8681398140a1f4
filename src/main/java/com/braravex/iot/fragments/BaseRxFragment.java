/*
 * Fragment base that collects Rx subscriptions in one CompositeDisposable and disposes them all in
 * onDestroy.
 */
package com.braravex.iot.fragments;

import android.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有Fragment的Rx订阅，Fragment销毁时一并取消
 */
public class BaseRxFragment extends Fragment {

    private final CompositeDisposable rxDestroy = new CompositeDisposable();

    /**
     * 订阅随Fragment销毁而取消
     */
    public void addRxDestroy(Disposable disposable) {
        rxDestroy.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy; once disposed, the container disposes any later add at
        // once.
        rxDestroy.dispose();
        super.onDestroy();
    }
}
