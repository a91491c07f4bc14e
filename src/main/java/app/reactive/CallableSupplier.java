/*
 * Redeclares RxJava's Supplier.get without throws Throwable.
 */
package app.reactive;

import io.reactivex.rxjava3.functions.Supplier;

@FunctionalInterface
public interface CallableSupplier<T> extends Supplier<T> {
    @Override
    T get();
}
