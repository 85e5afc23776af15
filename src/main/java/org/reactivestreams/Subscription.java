/*
 * Lets a subscriber request more elements or cancel its stream.
 */
package org.reactivestreams;

public interface Subscription {

    void cancel();

    void request(long count);

}
