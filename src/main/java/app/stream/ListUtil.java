package app.stream;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * Collection helpers for the trackers and the stream pool.
 */
public final class ListUtil {

    /**
     * Copies the non-null items, so callers can iterate while the source changes.
     */
    public static <T> List<T> snapshot(Collection<T> other) {
        List<T> result = new ArrayList<>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
