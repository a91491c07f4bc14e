/*
 * Supplies a Reactive Streams Publisher of elements of type T.
 */
package app.reactive;

import org.reactivestreams.Publisher;

public interface SourceProvider<T> {

    Publisher<T> getSource();
}
