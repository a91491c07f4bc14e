package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream that must deliver a known number of bytes. Every read adds to a running count,
 * and reaching end-of-stream with fewer bytes than expected throws an IOException. Reading past
 * the expected length raises no error.
 */
public final class LengthLimitedInputStream extends FilterInputStream {

    public static InputStream wrap(InputStream stream, long length) {
        return new LengthLimitedInputStream(stream, length);
    }

    public final long expectedLength;
    /**
     * Only the read methods add to this count.
     */
    public int bytesRead;

    public LengthLimitedInputStream(InputStream stream, long length) {
        super(stream);
        expectedLength = length;
    }

    @Override
    public synchronized int available() throws IOException {
        // Takes the larger of what is still expected and what the inner stream reports, e.g.
        // expected 100, read 40, inner available 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    // Counts the bytes read and fails if the stream ends before the expected length
    public final int validateRead(int read) throws IOException {
        // A count of 0 is allowed and changes nothing.
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            // E.g. expected 100 but the stream ended after 90 gives "expected: 100, but read: 90".
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }

        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // Converts the single-byte result into a count of 1, or -1 at end of stream, so
        // validateRead can treat it like a bulk read.
        validateRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so the bytes are counted in one place.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return validateRead(super.read(buffer, offset, length));
    }
}
