/*
 * Single-method callback that receives each value of type T.
 */
package com.peldevia.withdraw.network.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
