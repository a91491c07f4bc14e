/*
 * Caches an ArrayMap's hashCode after its first computation, and the overridden mutators (put,
 * putAll, removeAt, setValueAt, clear) reset that cache before changing contents. Keys or values
 * changed in place are not noticed.
 */
package app.stream;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Map with cached hashCode value
 */
public final class CachedHashMap<K, V> extends ArrayMap<K, V> {

    /**
     * 0 means not computed, so a map whose real hash is 0, such as an empty map, recomputes on
     * every call.
     */
    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }

        return cachedHash;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        cachedHash = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K k, V v) {
        cachedHash = 0;
        return super.put(k, v);
    }
}
