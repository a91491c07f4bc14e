package effect;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.SessionData;
import app.dialog.LoadingDialog;
import app.repository.RecordRepository;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.LoginBean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** Helpers of the effect tests: a logged-in device, photo files, photos in the host's MediaStore. */
abstract class Fx extends AppTest {
    @Before
    public void fresh() {
        TTAdSdk.failLoads = false;
        LoadingDialog.release(null);
        SessionData.getInstance().setSourcePath(null);
        SessionData.getInstance().setTemplatePath(null);
        SessionData.getInstance().setPickTarget(0);
        SPUtils.getInstance().put("isFrist", true);
    }

    /** A new device logged in, its record stored where the app reads it. */
    static void login(boolean member) {
        login("fx-" + System.nanoTime());
        member(member);
    }

    /** What the stored record says about membership (the server keeps its own). */
    static void member(boolean member) {
        LoginBean bean = AppInfoUtils.getLoginBean();
        bean.setMember(member);
        SPUtils.getInstance().put(AppConfig.loginInfoKey, GsonUtils.toJson(bean));
    }

    static void effect(int id) {
        SPUtils.getInstance().put("imgEffectId", "" + id);
    }

    static DeatilBean detail(int id) {
        Map<String, Object> p = new HashMap<>();
        p.put("imgEffectId", "" + id);
        DeatilBean d = await(o -> new RecordRepository().fetchDetail(o, p));
        SessionData.getInstance().setDetailBean(d);
        SPUtils.getInstance().put("operateType", d.getApiKey());
        effect(id);
        return d;
    }

    /** A real PNG file of this size in the app's cache dir. */
    static String photo(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** A PNG of this size put in the host's MediaStore as another app would, taken now; returns its file. */
    static String stored(int w, int h, long bytes) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.SIZE, bytes);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.nanoTime());
        Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(item)) {
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        try (Cursor c = resolver.query(item, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    static void click(View v) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        waitFor(() -> true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the app to start this activity and returns the intent. */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Robolectric's MediaStore refuses the _data column that AllPhotoActivity.saveToMediaStore writes
     * for a camera shot (as a legacy-storage app may on a device), so the camera test alone puts this
     * in its place: an empty listing that keeps what the app inserts.
     */
    public static class Gallery extends ContentProvider {
        static final List<ContentValues> saved = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            return new MatrixCursor(new String[] {"_id", "_data", "_size", "_display_name", "datetaken"});
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            return ContentUris.withAppendedId(uri, saved.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
