/*
 * RxJava 2 counterpart of RxBus: post pushes into one serialized PublishSubject and register
 * returns the events of a given class, including subclasses. No scheduler is applied, so
 * subscribers receive events on the posting thread unless they add observeOn, and only events
 * posted after they subscribe.
 */
package com.braravex.iot.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava2的事件总线：post发送，register按类型接收
 */
public class RxBusWc {

    private static volatile RxBusWc rxBusWc;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusWc getInstance() {
        if (rxBusWc == null) {
            synchronized (RxBusWc.class) {
                if (rxBusWc == null) {
                    rxBusWc = new RxBusWc();
                }
            }
        }
        return rxBusWc;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
