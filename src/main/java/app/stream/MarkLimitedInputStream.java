/*
 * After mark(readLimit), counts down a byte budget on every read and skip, and reports
 * end-of-stream once it reaches zero. Past that point, a reset would no longer be sure to work.
 * Before any mark, and again after reset, the UNKNOWN_LIMIT sentinel means no cap.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Simple input stream for limiting mark supports
 */
public class MarkLimitedInputStream extends FilterInputStream {
    private static final int UNKNOWN_LIMIT = Integer.MIN_VALUE;

    /**
     * Bytes still allowed since the last mark, or UNKNOWN_LIMIT when no mark is active.
     */
    public int markLimit = UNKNOWN_LIMIT;

    public MarkLimitedInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public int available() throws IOException {
        if (markLimit == UNKNOWN_LIMIT) {
            return super.available();
        } else {
            // Never reports more than the remaining budget.
            return Math.min(markLimit, super.available());
        }
    }

    /**
     * E.g. budget 5: a request for 8 is cut to 5, a request for 3 stays 3, and with budget 0 the
     * result is -1, meaning exhausted.
     */
    public final long clampToLimit(long count) {
        if (markLimit == 0) { // zero is strictly less than the requested mark value
            return -1;
        } else if (markLimit == UNKNOWN_LIMIT || count <= markLimit) {
            return count;
        } else {
            return markLimit;
        }
    }

    public final void updateLimit(long processed) {
        // -1 is end of stream, not a byte count, so it is never subtracted.
        if (markLimit != UNKNOWN_LIMIT && processed != -1) {
            // E.g. budget 5, 3 bytes read, leaves 2.
            markLimit -= processed;
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The budget starts at the mark size the caller asked for.
        markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        updateLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the mark is used up, so the cap is dropped.
        markLimit = UNKNOWN_LIMIT;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            // skip reports an exhausted budget as 0 bytes skipped, since it returns a count rather
            // than end-of-stream.
            return 0;
        }

        long result = super.skip(byteCount);
        updateLimit(result);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // The cast keeps the value, because the result is at most the int byteCount, or -1.
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }

        int result = super.read(buffer, byteOffset, byteCount);
        updateLimit(result);
        return result;
    }
}
