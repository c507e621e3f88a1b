/*
 * Text view that counts down once a second for a resend control. start disables it and shows the
 * seconds left; at the end it re-enables with the resend label and tells the listener. Ticks come
 * from an RxJava interval subscribed on the io scheduler and delivered on the main thread. The
 * single subscriber is replaced on each start and unsubscribed by destory.
 */
package com.peldevia.withdraw.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeButton extends AppCompatTextView {
    /**
     * Seconds left. start does not reset it, so a restart in mid-count resumes from the current
     * value; it returns to MAX_LENGTH only when a countdown ends.
     */
    public int mLength = MAX_LENGTH;
    private Subscriber<Long> subscriber;
    private TimeButtonListener timeButtonListener;
    public static int MAX_LENGTH = 60;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startTimeSchedule();
        if (timeButtonListener != null) {
            timeButtonListener.start();
        }

    }

    public void reStart() {
        // Zero makes the next tick take the finishing branch, so the countdown ends about a second
        // later without the interval being stopped here.
        mLength = 0;
    }

    private void startTimeSchedule() {
        // Posted to the view's message queue, so the disable runs on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setEnabled(false);
            }
        });
        // Any earlier countdown is unsubscribed first, so two intervals never update the same
        // text.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                // The value is shown and then decremented. From 60, the first tick, one second in,
                // shows 60 and the 60th shows 1; the 61st finds 0, stops the interval, resets the
                // count and re-enables the button.
                if (mLength > 0) {
                    setText(String.format("%s秒后重新获取", mLength--));
                } else {
                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                        subscriber.unsubscribe();
                    }
                    setText("重新获取");
                    mLength = MAX_LENGTH;
                    setEnabled(true);
                    if (timeButtonListener != null) {
                        timeButtonListener.complete();
                    }
                }
            }
        };
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void destory() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    public void setTimeButtonListener(TimeButtonListener timeButtonListener) {
        this.timeButtonListener = timeButtonListener;
    }

    public interface TimeButtonListener {
        void start();

        void complete();
    }
}
