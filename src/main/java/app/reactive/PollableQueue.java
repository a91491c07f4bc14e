/*
 * Narrows poll so implementations cannot throw checked exceptions.
 */
package app.reactive;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
