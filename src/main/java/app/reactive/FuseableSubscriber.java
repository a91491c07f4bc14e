package app.reactive;

import app.disposable.Disposable;

/**
 * Lets one object be polled as a queue and also disposed.
 */
public interface FuseableSubscriber<T> extends QueueFuseable<T>, Disposable {
}
