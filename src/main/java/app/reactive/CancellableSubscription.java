/*
 * Empty subscription whose cancel and dispose both set the volatile flag that isDisposed reads.
 */
package app.reactive;

public final class CancellableSubscription<T> extends EmptyQueueSubscription<T> {

    public volatile boolean cancelled;

    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void dispose() {
        cancelled = true;
    }
}
