package app.stream;

/**
 * Map with cached hashCode value
 */
public final class CachedHashMap<K, V> extends i.a_2<K, V> {

    /**
     * Reset to zero by every override below, so the next hashCode call recomputes.
     */
    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a map whose real hash is zero recomputes it on every
        // call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }

        return cachedHash;
    }

    @Override
    public void j(i.g_2<? extends K, ? extends V> array) {
        cachedHash = 0;
        super.j(array);
    }

    @Override
    public V k(int index) {
        cachedHash = 0;
        return super.k(index);
    }

    @Override
    public V l(int index, V value) {
        cachedHash = 0;
        return super.l(index, value);
    }

    @Override
    public V put(K k, V v) {
        cachedHash = 0;
        return super.put(k, v);
    }
}
