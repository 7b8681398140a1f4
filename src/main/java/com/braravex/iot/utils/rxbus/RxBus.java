/*
 * Process-wide RxJava 1 event bus. send pushes any object into one serialized PublishSubject.
 * getObservable filters that stream by class and delivers events on the main thread by posting to
 * a main-looper Handler. Subscribers see only the events sent after they subscribe.
 */
package com.braravex.iot.utils.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于RxJava1的事件总线：send发送，getObservable按类型接收，事件在主线程送达
 */
public class RxBus {

    private static volatile RxBus rxBus;
    /**
     * SerializedSubject lets several threads call onNext at once without breaking the Observable
     * contract.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (rxBus == null) {
            synchronized (RxBus.class) {
                if (rxBus == null) {
                    rxBus = new RxBus();
                }
            }
        }
        return rxBus;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> getObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType; observeOn keeps send order for each
        // subscriber, and every Executor posts to the same main handler.
        return bus.ofType(eventType).observeOn(Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        }));
    }
}
