/*
 * Minimal queue contract: offer, isEmpty, clear, and a poll that may throw.
 */
package app.reactive;

public interface SimpleQueue<T> {
    boolean offer(T value);

    boolean isEmpty();

    void clear();

    T poll() throws Throwable;
}
