package org.reactivestreams;

/**
 * @param <T> the type of element passed to subscribers.
 */
public interface Publisher<T> {

    /**
     * The subscriber may take any supertype of T, so a Subscriber<Object> can subscribe to any
     * publisher.
     */
    void subscribe(Subscriber<? super T> subscriber);

}
