/*
 * Reusable InputStream wrapper drawn from a shared pool. obtain takes a pooled instance or makes a
 * new one and points it at the given stream. All calls delegate to that stream, and read and skip
 * also record any IOException they throw before rethrowing it. release clears both fields and
 * returns the wrapper to the pool without closing the inner stream.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled input stream given delegate input stream to be wrapped; remembers the last IOException thrown
 */
public final class PooledInputStream extends InputStream {
    /**
     * Shared by all threads; every access locks on the queue itself.
     */
    public static final Queue<PooledInputStream> POOL = ListUtil.newQueue(0);

    public static PooledInputStream obtain(InputStream stream) {
        PooledInputStream pooled;
        synchronized (POOL) {
            // Only the poll runs under the lock; a new instance is built outside it.
            pooled = POOL.poll();
        }
        if (pooled == null) {
            pooled = new PooledInputStream();
        }

        pooled.setInputStream(stream);
        return pooled;
    }

    public InputStream stream;
    /**
     * Set only by read and skip; available, close, mark and reset do not record their failures.
     */
    public IOException exception;

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    public IOException getException() {
        // Still holds the last failure after a caller has caught it, until release clears it.
        return exception;
    }

    /**
     * After release the stream is null, so the wrapper must not be used again until obtain hands
     * it out.
     */
    public void release() {
        exception = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    public void setInputStream(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException error) {
            exception = error;
            // Rethrown so the caller still sees the failure; recording it alone would hide it.
            throw error;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long size) throws IOException {
        try {
            return stream.skip(size);
        } catch (IOException error) {
            exception = error;
            throw error;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException error) {
            exception = error;
            throw error;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException error) {
            exception = error;
            throw error;
        }
    }
}
