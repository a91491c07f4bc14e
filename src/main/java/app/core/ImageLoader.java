/*
 * Static wrappers around Glide that load URLs, URIs, resources, GIFs and bitmaps into views or a
 * callback. Helpers also convert bitmaps to and from Base64, rotate them and write them to the
 * shared Pictures collection. The Glide calls are asynchronous, while the Base64, file and
 * rotation helpers work on the calling thread.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image loading through Glide, and the bitmap helpers the screens share.
 */
public class ImageLoader {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    // A URL or a local path.
    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, float radius) {
        // The radius is truncated to whole pixels, so 12.7 becomes 12.
        Glide.with(context).load(url).transform(new RoundedCorners((int) radius)).into(imageView);
    }

    // Used for ".gif" banner URLs: plays the animation.
    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode an animated GIF; a URL that is not a GIF fails to load.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static void loadBitmapView(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    public static void loadBase64(String base64, ImageView imageView) {
        // Decodes on the calling thread; when the bytes are not an image, the view receives null
        // and shows nothing.
        imageView.setImageBitmap(base64ToBitmap(base64));
    }

    // Calls back on the main thread once the image is loaded; a failed load calls nothing.
    public static void loadBitmapCallback(Context context, String url, BitmapCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any alpha channel, and NO_WRAP keeps the Base64 text on one
        // line with no newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT decoding accepts text with or without line breaks; BitmapFactory returns null
        // when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String fileToBase64(String path) {
        File file = new File(path);
        // The whole file is read into memory at once, and a missing or unreadable file yields an
        // empty string.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    // Null when the file cannot be decoded.
    public static Bitmap rotateImageFile(String path, int degrees) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return rotateBitmap(bitmap, degrees);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With the filter flag set, the rotated pixels are smoothed. A 90 or 270 degree turn swaps
        // width and height, so 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Adds the bitmap to the gallery (Pictures); false when there is nothing to save or it fails.
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        // Only a ".png" ending selects PNG; every other name is saved as JPEG.
        boolean png = fileName.endsWith(".png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // RELATIVE_PATH is only available from Android 10 (API 29), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is ignored for PNG, which is lossless, and the try block closes the
            // stream after writing.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A write failure deletes the inserted entry so that no empty image stays in the
            // gallery.
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
