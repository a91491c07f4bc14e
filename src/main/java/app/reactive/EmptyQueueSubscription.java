/*
 * Base for a subscription that never holds values: isEmpty is always true, poll returns null,
 * offer throws, and requests are ignored.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public abstract class EmptyQueueSubscription<T> implements QueueFuseable<T>, Subscription, FuseableSubscriber<T> {

    public EmptyQueueSubscription() {
        super();
    }

    @Override
    public final boolean offer(T item) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final int requestFusion(int requestedMode) {
        // Grants only bit 2 of the requested mode: asking for 3 yields 2, and asking for 1 yields
        // 0.
        return requestedMode & 2;
    }

    @Override
    public final void request(long n) {
        // requests are ignored
    }

    @Override
    public void cancel() {
        // nothing to cancel
    }

    @Override
    public final void clear() {
        // no values
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final T poll() throws Throwable {
        return null;
    }
}
