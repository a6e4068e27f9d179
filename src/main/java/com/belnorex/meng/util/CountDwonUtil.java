/*
 * Runs a countdown as a lazily created shared singleton, sending the remaining seconds to one
 * listener once per second on the Android main thread. Starting a new countdown first cancels the
 * running one, so only one subscription drives the listener.
 */
package com.belnorex.meng.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CountDwonUtil {
    private static CountDwonUtil instance;
    private Observable observable = null;
    private Subscription subscribe;
    private onTimeStateChangedListener listener;

    private CountDwonUtil() {
    }

    public static CountDwonUtil getInstance() {
        if (instance == null) {
            instance = new CountDwonUtil();
        }
        return instance;
    }

    public CountDwonUtil startCountDwon(final int timeLimit) {
        // Without this, two countdowns would interleave their ticks into the same listener.
        unSubscrib();
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {

                    @Override
                    public Integer call(Long increaseTime) {
                        // The ticks 0, 1, 2… become remaining seconds. take(timeLimit + 1) then
                        // cuts the stream off, so timeLimit 3 emits 3, 2, 1, 0 (the first at once)
                        // and then completes.
                        return timeLimit - increaseTime.intValue();
                    }
                })
                .take(timeLimit + 1)
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.OnTimeDwonEnd();
                        }
                    }

                    // Errors are swallowed, so neither listener method fires for them.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (listener != null) {
                            listener.OnTimeStateChanged(integer);
                        }
                    }
                });

        return this;
    }

    /**
     * After cancelling, neither OnTimeStateChanged nor OnTimeDwonEnd fires, because unsubscribing
     * does not trigger onCompleted.
     */
    public void unSubscrib() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * The listener is read at each tick, so a change takes effect on the next second, and null
     * silences the countdown.
     */
    public void setOnTimeStateChangedListener(onTimeStateChangedListener listener) {
        this.listener = listener;
    }

    public interface onTimeStateChangedListener {
        void OnTimeDwonEnd();

        void OnTimeStateChanged(Integer time);
    }
}
