/*
 * Tests stream and collection helpers on the plain JVM. LengthLimitedInputStream reports its
 * declared length and fails when the source ends early. MarkLimitedInputStream caps reads and
 * skips at the mark limit until reset. PooledInputStream records its source's IOException and is
 * handed out again after release. CachedHashMap's hash follows every change, and
 * CancellableSubscription behaves as an empty queue.
 */
package utilities;

import static org.junit.Assert.*;

import app.reactive.CancellableSubscription;
import app.stream.CachedHashMap;
import app.stream.LengthLimitedInputStream;
import app.stream.MarkLimitedInputStream;
import app.stream.PooledInputStream;
import androidx.collection.SimpleArrayMap;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import org.junit.Test;

public class StreamsTest {

    private static InputStream bytes(int n) {
        return new ByteArrayInputStream(new byte[n]);
    }

    @Test
    public void lengthLimitedCountsEveryReadAndFailsOnTruncatedBody() throws IOException {
        // Declared length 6 over a 4-byte source: available reports 6 even though only 4 bytes
        // exist.
        InputStream in = LengthLimitedInputStream.wrap(bytes(4), 6);
        assertEquals(6, in.available());
        assertEquals(0, in.read());
        assertEquals(2, in.read(new byte[2]));
        // Reads total 1 + 2 + 1 = 4. This one asked for 3 but gets only the single byte left.
        assertEquals(1, in.read(new byte[4], 1, 3));
        // available is the declared length minus the bytes counted: 6 - 4 = 2.
        assertEquals(2, in.available());
        try {
            // The source is at its end with 2 bytes still owed, so the read throws instead of
            // returning -1.
            in.read();
            fail();
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 6, but read: 4", e.getMessage());
        }

        // When the source holds exactly the declared length, the end shows as a plain -1.
        InputStream whole = new LengthLimitedInputStream(bytes(3), 3);
        assertEquals(3, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
        assertEquals(-1, whole.read(new byte[8]));
    }

    @Test
    public void markLimitedCapsReadsAndSkipsUntilReset() throws IOException {
        MarkLimitedInputStream in = new MarkLimitedInputStream(bytes(20));
        in.mark(5);
        assertEquals(5, in.available());
        assertEquals(0, in.read());
        assertEquals(4, in.read(new byte[10], 0, 10));
        // mark(5) is used up by 1 + 4 bytes, so reads, skip and available all stop even though 15
        // bytes remain.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(new byte[10], 0, 10));
        assertEquals(0, in.skip(10));
        assertEquals(0, in.available());

        in.reset();
        in.mark(3);
        // After reset and mark(3), skip stops at 3 bytes.
        assertEquals(3, in.skip(10));
        assertEquals(0, in.skip(10));
        in.reset();
        // reset rewinds to the start and lifts the cap, so all 20 bytes are available and
        // readable.
        assertEquals(20, in.available());
        assertEquals(20, in.read(new byte[30], 0, 30));
    }

    @Test
    public void pooledStreamRecordsFailuresAndIsReusedAfterRelease() throws IOException {
        final IOException boom = new IOException("boom");
        final boolean[] closed = {false};
        InputStream failing = new InputStream() {
            @Override public int read() throws IOException { throw boom; }
            @Override public long skip(long n) throws IOException { throw boom; }
            @Override public void close() { closed[0] = true; }
        };
        // POOL is static. Clearing it makes obtain build a new instance, so the identity check
        // after release is meaningful.
        PooledInputStream.POOL.clear();
        PooledInputStream pooled = PooledInputStream.obtain(failing);
        for (int i = 0; i < 3; i++) {
            // Cleared before each try, so each of read, skip and read(byte[]) must record the
            // failure on its own.
            pooled.exception = null;
            try {
                if (i == 0) pooled.read();
                else if (i == 1) pooled.skip(1);
                else pooled.read(new byte[2], 0, 2);
                fail();
            } catch (IOException e) {
                assertSame(boom, e);
                assertSame(boom, pooled.getException());
            }
        }
        // close reaches the wrapped stream.
        pooled.close();
        assertTrue(closed[0]);

        pooled.release();
        PooledInputStream again = PooledInputStream.obtain(new ByteArrayInputStream(new byte[] {7, 8, 9}));
        // After release, obtain hands back the same object wrapping the new source, with the old
        // exception cleared.
        assertSame(pooled, again);
        assertNull(again.getException());
        assertTrue(again.markSupported());
        again.mark(10);
        assertEquals(7, again.read());
        assertEquals(2, again.available());
        again.reset();
        // reset went back to before 7, so this read takes 7 and 8 and the next single read gives
        // 9.
        assertEquals(2, again.read(new byte[2]));
        assertEquals(9, again.read());
        again.release();
    }

    @Test
    public void cachedHashFollowsEveryMutation() {
        // The hash is compared with HashMap's after each put, setValueAt, removeAt and putAll, so
        // every mutation path must update the cached hash.
        CachedHashMap<String, Integer> map = new CachedHashMap<>();
        HashMap<String, Integer> expected = new HashMap<>();
        map.put("a", 1);
        expected.put("a", 1);
        assertEquals(expected.hashCode(), map.hashCode());
        map.put("b", 2);
        expected.put("b", 2);
        assertEquals(expected.hashCode(), map.hashCode());
        map.setValueAt(map.indexOfKey("a"), 5);
        expected.put("a", 5);
        assertEquals(expected.hashCode(), map.hashCode());
        map.removeAt(map.indexOfKey("b"));
        expected.remove("b");
        assertEquals(expected.hashCode(), map.hashCode());
        SimpleArrayMap<String, Integer> more = new SimpleArrayMap<>();
        more.put("c", 3);
        map.putAll(more);
        expected.put("c", 3);
        assertEquals(expected.hashCode(), map.hashCode());
        map.clear();
        // An empty map hashes to 0, as an empty HashMap does.
        assertEquals(0, map.hashCode());
        map.put("d", 4);
        // CachedHashMap can be copied into a HashMap because it is a Map, and the hash still
        // matches after clear and put.
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
    }

    @Test
    public void emptyQueueSubscriptionRefusesOffersAndOnlyGrantsAsyncFusion() throws Throwable {
        CancellableSubscription<String> s = new CancellableSubscription<>();
        try {
            s.offer("x");
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Should not be called!", e.getMessage());
        }
        // 3 asks for any mode (SYNC 1 or ASYNC 2) and gets ASYNC, 2. Asking for SYNC alone gets
        // NONE, 0.
        assertEquals(2, s.requestFusion(3));
        assertEquals(0, s.requestFusion(1));
        // request is accepted, but the queue stays empty and poll returns null.
        s.request(5);
        assertTrue(s.isEmpty());
        assertNull(s.poll());
        assertFalse(s.isDisposed());
        // cancel and dispose both leave the subscription disposed.
        s.cancel();
        assertTrue(s.isDisposed());
        CancellableSubscription<String> d = new CancellableSubscription<>();
        d.dispose();
        assertTrue(d.isDisposed());
    }
}
