/*
 * Combines the fusion queue contract with RxJava's Disposable.
 */
package app.reactive;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FuseableSubscriber<T> extends QueueFuseable<T>, Disposable {
}
