/*
 * Exercises AllPhotoActivity, the picker, and SelectDetailActivity, the preview, against images
 * that stored puts in the MediaStore. The tests check which screen each choice opens and with
 * which path. The camera test installs Fx.Gallery as the media provider and drives the permission
 * denial, settings return and capture result by hand. The last test follows a two-image effect
 * from SelectPhotoActivity through both picks into EditActivity, with SessionData carrying the
 * pick target and the two chosen paths between screens.
 */
package effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionData;
import app.dialog.ImageSelectDialog;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.AllPhotoActivity;
import com.elrovan.app.activity.EditActivity;
import com.elrovan.app.activity.SelectDetailActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.goface.app.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PickerTest extends Fx {
    /**
     * Position 0 holds the camera tile, so photos start at 1. No scroll is done, so only already
     * laid-out cells can be reached.
     */
    static View cell(AllPhotoActivity a, int position) {
        RecyclerView r = a.recycler_photo;
        waitFor(() -> r.findViewHolderForAdapterPosition(position) != null);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Puts a square photo in the gallery, opens the picker and presses "next" with it (the newest) selected. */
    static String pick(Intent in, int size) throws Exception {
        // The photo is stored before launch so the picker lists it; as the newest image it sits at
        // position 1.
        String path = stored(size, size, 1000);
        AllPhotoActivity a = launch(AllPhotoActivity.class, in);
        cell(a, 1).findViewById(R.id.ll_select).performClick();
        click(a.ll_next_photo);
        return path;
    }

    @Test
    public void galleryListedAndNextOpensEditor() throws Exception {
        SPUtils.getInstance().put("operateType", "1000-1");
        // The camera tile is at 0 and this photo is at 1, so a count of 2 leaves the
        // 5,000,000-byte photo out of the list.
        String path = stored(30, 20, 1000);
        stored(10, 10, 5_000_000);
        AllPhotoActivity a = launch(AllPhotoActivity.class, null);
        assertEquals(2, a.photoAdapter.getItemCount());
        // Next has no listener until a photo is ticked.
        assertFalse(a.ll_next_photo.hasOnClickListeners());

        // Tapping a cell opens the preview. Ticking its select box and pressing next opens the
        // editor and finishes the picker.
        click(cell(a, 1));
        assertEquals(path, started(SelectDetailActivity.class).getStringExtra("photo_path"));
        cell(a, 1).findViewById(R.id.ll_select).performClick();
        click(a.ll_next_photo);
        assertEquals(path, started(EditActivity.class).getStringExtra("photo_path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void folderEmptiedSinceTheStripWasBuiltShowsNoPhotos() throws Exception {
        SPUtils.getInstance().put("operateType", "1000-1");
        // Deletes the only stored image after the folder strip was built, then taps that folder's
        // tab. The tab is index 0 if photoKeys lists the folder first and 1 otherwise. The list
        // must then be empty.
        String folder = new File(stored(30, 20, 1000)).getParent();
        AllPhotoActivity a = launch(AllPhotoActivity.class, null);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            c.moveToFirst();
            resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(c.getColumnIndex("_id"))), null, null);
        }
        int tab = a.photoKeys.get(0).getPath().equals(folder) ? 0 : 1;
        waitFor(() -> a.recycler_type.findViewHolderForAdapterPosition(tab) != null);
        a.recycler_type.findViewHolderForAdapterPosition(tab).itemView.performClick();
        assertEquals(0, a.photoAdapter.getItemCount());
    }

    @Test
    public void cameraTileAsksForCameraAndStorage() {
        Gallery.saved.clear();
        // Registers Fx.Gallery under the media authority and fakes a camera app so the capture
        // intent resolves.
        Robolectric.setupContentProvider(Gallery.class, "media");
        SPUtils.getInstance().put("operateType", "1000-1");
        AllPhotoActivity a = launch(AllPhotoActivity.class, null);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        cell(a, 0).performClick();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // Three -1 results deny every permission that was asked. The dialog's right button goes to
        // settings, and a cancelled return from there must not start capture.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, new int[] {-1, -1, -1});
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("权限请求", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        dialog().findViewById(R.id.btn_right).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());

        // After granting, the tile starts capture with an output uri. An OK result opens the
        // preview on tempPhotoPath, inserts that path as _data through Gallery, and finishes the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        cell(a, 0).performClick();
        waitFor(() -> true);
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(a.tempPhotoPath, started(SelectDetailActivity.class).getStringExtra("photo_path"));
        assertEquals(a.tempPhotoPath, Gallery.saved.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewSendsPhotoByWidth() {
        Intent in = new Intent().putExtra("photo_path", "/sdcard/a.png");
        // Runs pick targets 1, 2 and 0 in turn, and each run must finish the preview. By the end
        // both session paths hold the photo and the editor has been started.
        int[] widths = {1, 2, 0};
        for (int w : widths) {
            SessionData.getInstance().setPickTarget(w);
            SelectDetailActivity a = launch(SelectDetailActivity.class, in);
            // performClick returns false while next has no listener, meaning before select is
            // ticked.
            assertFalse(a.ll_next.performClick());
            a.ll_select.performClick();
            a.ll_next.performClick();
            assertTrue(a.isFinishing());
        }
        assertEquals("/sdcard/a.png", SessionData.getInstance().getSourcePath());
        assertEquals("/sdcard/a.png", SessionData.getInstance().getTemplatePath());
        assertEquals("/sdcard/a.png", started(EditActivity.class).getStringExtra("photo_path"));
    }

    @Test
    public void twoImageEffectFillsBothSlotsAndMakes() throws Exception {
        login(false);
        // Effect 7 takes two images. After the free click and a resume, the image select dialog
        // shows instead of a single pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        effect(7);
        ActivityController<SelectPhotoActivity> c = Robolectric.buildActivity(SelectPhotoActivity.class).setup();
        SelectPhotoActivity s = c.get();
        waitFor(() -> s.imgEffectDescVos != null);
        click(s.ll_free);
        waitFor(() -> s.pendingAction == 1);
        c.pause().resume();
        ImageSelectDialog d = s.selectDialog;
        assertTrue(d.isShowing());

        // The first slot sets pick target 1, and its 40-pixel pick becomes the source path. The
        // second slot's 20-pixel pick becomes the template path.
        d.firstLayout.performClick();
        assertEquals(1, SessionData.getInstance().getPickTarget());
        String head = pick(started(AllPhotoActivity.class), 40);
        d.secondLayout.performClick();
        String template = pick(started(AllPhotoActivity.class), 20);
        assertEquals(head, SessionData.getInstance().getSourcePath());
        assertEquals(template, SessionData.getInstance().getTemplatePath());
        // After a resume, both slots are relabelled as ones to replace.
        c.pause().resume();
        waitFor(() -> true);
        assertEquals("更换主图", d.firstText.getText().toString());
        assertEquals("更换副图", d.secondText.getText().toString());

        // Confirm opens the editor in special mode, cropped on the 40-pixel source, and make adds
        // one record.
        d.confirmLayout.performClick();
        EditActivity e = launch(EditActivity.class, started(EditActivity.class));
        assertTrue(e.isSpecialMode);
        assertEquals(40, e.cropImageView.getCroppedBitmap().getWidth());
        click(e.ll_make);
        waitFor(() -> e.toolbar_name.getText().toString().equals("制作完成"));
        assertEquals(1, records());
    }
}
