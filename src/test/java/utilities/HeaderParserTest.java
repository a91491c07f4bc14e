package utilities;

import static org.junit.Assert.*;

import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.d_2;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderParserTest {
    // JPEG SOI, APP1 "Exif" segment (big-endian TIFF, one IFD entry: orientation SHORT 6), EOI.
    static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0xFF, 0xD9);
    // PNG signature and IHDR with colour type 6 (RGBA).
    static final byte[] PNG = bytes(0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13,
            'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6);

    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    static InputStream noMark(byte[] b) {
        return new FilterInputStream(new ByteArrayInputStream(b)) {
            @Override public boolean markSupported() { return false; }
        };
    }

    /** Consumes the stream's head and finds nothing, like a parser for another format. */
    static final ImageHeaderParser GREEDY = new ImageHeaderParser() {
        @Override public ImageType getType(InputStream is) throws IOException {
            is.read(new byte[8]);
            return ImageType.UNKNOWN;
        }
        @Override public ImageType getType(ByteBuffer bb) { return ImageType.UNKNOWN; }
        @Override public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            is.read(new byte[8]);
            return -1;
        }
        @Override public int getOrientation(ByteBuffer bb, ArrayPool pool) { return -1; }
    };

    /** Must never be asked once an earlier parser answered. */
    static final ImageHeaderParser NEVER = new ImageHeaderParser() {
        @Override public ImageType getType(InputStream is) { throw new AssertionError(); }
        @Override public ImageType getType(ByteBuffer bb) { throw new AssertionError(); }
        @Override public int getOrientation(InputStream is, ArrayPool pool) { throw new AssertionError(); }
        @Override public int getOrientation(ByteBuffer bb, ArrayPool pool) { throw new AssertionError(); }
    };

    final List<ImageHeaderParser> parsers = List.of(GREEDY, new DefaultImageHeaderParser(), NEVER);
    final ArrayPool pool = new LruArrayPool();

    @Test
    public void streamsAreRewoundForEachParserAndFirstAnswerWins() throws IOException {
        assertEquals(6, d_2.b(parsers, noMark(JPEG), pool));
        assertEquals(6, d_2.b(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(ImageType.JPEG, d_2.e(parsers, noMark(JPEG), pool));
        assertEquals(ImageType.PNG_A, d_2.e(parsers, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.PNG_A, d_2.f(parsers, ByteBuffer.wrap(PNG)));

        List<ImageHeaderParser> noHit = List.of(GREEDY, new DefaultImageHeaderParser());
        assertEquals(-1, d_2.b(noHit, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.UNKNOWN, d_2.e(noHit, new ByteArrayInputStream(new byte[30]), pool));
        assertEquals(-1, d_2.b(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, d_2.e(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, d_2.f(parsers, null));
    }

    // On the JVM closing a FileInputStream closes the shared descriptor (Android keeps it open),
    // so each call gets its own descriptor and the answering parser comes first.
    @Test
    public void fileDescriptorVariantsReadOrientationAndType() throws IOException {
        File file = File.createTempFile("exif", ".jpg");
        Files.write(file.toPath(), JPEG);
        List<ImageHeaderParser> first = List.of(new DefaultImageHeaderParser(), NEVER);
        assertEquals(6, d_2.a(first, rewinder(file), pool));
        assertEquals(ImageType.JPEG, d_2.d(first, rewinder(file), pool));
        file.delete();
    }

    static ParcelFileDescriptorRewinder rewinder(File file) throws IOException {
        return new ParcelFileDescriptorRewinder(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }
}
