package app.core;

import android.graphics.Bitmap;

/**
 * Hands the cropped bitmap from the editor to the effect screens.
 */
public class SharedBitmap {
    private static final SharedBitmap INSTANCE = new SharedBitmap();

    private Bitmap bitmap;

    public static SharedBitmap getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
