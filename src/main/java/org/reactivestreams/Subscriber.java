/*
 * Receives a subscription, then elements, then either completion or an error.
 */
package org.reactivestreams;

public interface Subscriber<T> {

    void onError(Throwable throwable);

    void onComplete();

    void onNext(T element);

    void onSubscribe(Subscription subscription);

}
