/*
 * Singleton bus: post wraps a tag and content in a Msg and pushes it through a single serialized
 * PublishSubject, and toObservable filters that stream by tag. Content is an untyped Object, so
 * subscribers must cast it themselves.
 */
package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Subscribers get only the messages posted under their tag, and only those
 * posted after they subscribe.
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once without breaking the subject.
     */
    private final Subject<Msg> bus = PublishSubject.<Msg>create().toSerialized();

    /**
     * Double-checked locking; the volatile field makes the instance created inside the lock
     * visible to other threads.
     */
    public static RxBus getInstace() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(String tag, Object content) {
        bus.onNext(new Msg(tag, content));
    }

    public Observable<Msg> toObservable(String tag) {
        // Exact string match on the tag; matching messages pass on with both tag and content
        // unchanged.
        return bus.filter(msg -> msg.tag.equals(tag));
    }

    public static class Msg {
        public String tag;
        public Object content;

        public Msg(String tag, Object content) {
            this.tag = tag;
            this.content = content;
        }
    }
}
