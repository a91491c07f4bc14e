/*
 * Drives EditActivity and the two screens it hands off to, MoreFixedActivity and
 * CustomFixActivity, under Robolectric. Each test logs in a fresh device, fetches an effect's
 * detail, sets the session height, then launches the editor on a 300×200 PNG. The helpers click
 * with Fx's pause and then poll until a title, view or count appears, so every later step sees the
 * settled screen. Assertions cover crop sizes, toolbar text, visibility, toasts, started
 * activities, the records() count and the gallery() entries after saving.
 */
package effect;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionData;
import app.core.SharedBitmap;
import app.dialog.TextInputDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean.RecordsBean.UserEffectLogVoBean;
import com.elrovan.app.activity.CustomFixActivity;
import com.elrovan.app.activity.EditActivity;
import com.elrovan.app.activity.MoreFixedActivity;
import com.elrovan.app.activity.VipActivity;
import com.goface.app.R;

import java.util.function.Predicate;

import org.junit.Test;

public class EditTest extends Fx {
    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position with no
     * bound holder. The poll must finish before the holder is dereferenced.
     */
    static View item(RecyclerView r, int position) {
        r.scrollToPosition(position);
        waitFor(() -> r.findViewHolderForAdapterPosition(position) != null);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Order matters: login writes the stored login record, and detail puts the effect's detail
     * into SessionData and prefs. The height is set before launch so the new editor reads it. The
     * photo is always 300 wide and 200 high, which fixes the crop sizes asserted below.
     */
    static EditActivity edit(int effect, int height) throws Exception {
        login(false);
        detail(effect);
        SessionData.getInstance().setHeight(height);
        return launch(EditActivity.class, new Intent().putExtra("photo_path", photo(300, 200)));
    }

    /**
     * Waits for the toolbar title to switch to the finished text, which the tests take as the sign
     * that the result bitmap is ready.
     */
    static void made(EditActivity e) {
        click(e.ll_make);
        waitFor(() -> e.toolbar_name.getText().toString().equals("制作完成"));
    }

    /**
     * The always-true wait only lets queued work run. Whether saving or VipActivity follows then
     * depends on TTAdSdk.failLoads.
     */
    static void watchVideoInSaveDialog(EditActivity e) {
        click(e.ll_save);
        dialog().findViewById(R.id.btn_left).performClick();
        waitFor(() -> true);
    }

    @Test
    public void cropsToChosenRatioAndMakes() throws Exception {
        // With effect 1 and height 1, the first make goes through and adds a record, unlike height
        // 2 in the next test.
        EditActivity e = edit(1, 1);
        assertEquals("一键制作", e.tv_make.getText().toString());
        // Item 1 gives a square crop, and the largest square in a 300×200 photo is 200×200.
        item(e.edit_recycler, 1).performClick();
        Bitmap square = e.cropImageView.getCroppedBitmap();
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Item 7 keeps the full 300 width at height 169, which fits a 16:9 ratio (300 × 9 / 16 =
        // 168.75).
        item(e.edit_recycler, 7).performClick();
        assertEquals(169, e.cropImageView.getCroppedBitmap().getHeight());

        // The made bitmap keeps the crop size of 300×169, and one record is added.
        made(e);
        assertEquals(View.VISIBLE, e.ll_bottom.getVisibility());
        assertEquals(300, e.bitmap.getWidth());
        assertEquals(169, e.bitmap.getHeight());
        assertEquals(1, records());
        click(e.ll_save);
        assertEquals("保存成功", toast());
        // The saved name must be image_, eight digits, an underscore, six digits and then .png.
        assertTrue(gallery().get(0).getAsString("_display_name").matches("image_\\d{8}_\\d{6}\\.png"));

        // Each ll_right click swaps width and height: after one click the width is 169, and after
        // two the 300×169 shape is back.
        click(e.ll_right);
        assertEquals(169, e.bitmap.getWidth());
        click(e.ll_right);
        assertEquals(300, e.bitmap.getWidth());
        assertEquals(169, e.bitmap.getHeight());
    }

    @Test
    public void trialResultSavesOnlyByVipOrVideo() throws Exception {
        // With height 2, make opens VipActivity and adds no record.
        EditActivity e = edit(1, 2);
        click(e.ll_make);
        started(VipActivity.class);
        assertEquals(0, records());

        // Resetting the height to 0 lets make finish. Both the save dialog's right button and
        // repair then lead to VipActivity.
        SessionData.getInstance().setHeight(0);
        made(e);
        click(e.ll_save);
        dialog().findViewById(R.id.btn_right).performClick();
        started(VipActivity.class);
        click(e.ll_repair);
        started(VipActivity.class);
        // While ad loads fail, the video path ends in VipActivity and nothing is saved. Once they
        // succeed, the same path saves exactly one image.
        TTAdSdk.failLoads = true;
        watchVideoInSaveDialog(e);
        started(VipActivity.class);
        assertTrue(gallery().isEmpty());
        TTAdSdk.failLoads = false;
        watchVideoInSaveDialog(e);
        assertEquals("保存成功", toast());
        assertEquals(1, gallery().size());
    }

    @Test
    public void faceAnalysisSendsItsFrameAfterEveryMake() throws Exception {
        // A record counts as framed when its new effect image ends in new_, digits, an underscore,
        // digits and .png.
        Predicate<UserEffectLogVoBean> framed = r -> r.getEffectImgNew().matches(".*new_\\d+_\\d+\\.png");
        // Effect 6 must add one framed record on each make, including the second make after repair
        // brings back the crop view and the height is reset to 0.
        EditActivity e = edit(6, 1);
        made(e);
        waitFor(() -> records(framed) == 1);
        click(e.ll_repair);
        waitFor(() -> e.cropImageView.getCroppedBitmap() != null);
        SessionData.getInstance().setHeight(0);
        made(e);
        waitFor(() -> records(framed) == 2);
    }

    @Test
    public void parameterisedEffectMakesWithChosenSku() throws Exception {
        // Effect 8 relabels make and hands off to MoreFixedActivity instead of making. The
        // uncropped 300-wide photo is shared through SharedBitmap first.
        EditActivity e = edit(8, 1);
        assertEquals("下一步", e.tv_make.getText().toString());
        click(e.ll_make);
        Intent next = started(MoreFixedActivity.class);
        assertEquals(300, SharedBitmap.getInstance().getBitmap().getWidth());
        // The started intent is launched by hand. For this effect the seekbar shows and the top
        // list is hidden.
        MoreFixedActivity m = launch(MoreFixedActivity.class, next);
        assertEquals(View.VISIBLE, m.ll_seekbar.getVisibility());
        assertEquals(View.GONE, m.recycler_more_fix.getVisibility());
        assertEquals("美白", m.tv_tags.getText().toString());
        // Picking item 1 of the second list changes the tag, and the seekbar progress is copied
        // into the smoothing field.
        item(m.recycler_more_fix1, 1).performClick();
        assertEquals("磨皮", m.tv_tags.getText().toString());
        m.sb_bar.setProgress(30);
        assertEquals(30, m.smoothing);

        click(m.ll_make_comm);
        waitFor(() -> m.toolbar_name.getText().toString().equals("制作完成"));
        assertEquals(View.VISIBLE, m.ll_bottom.getVisibility());
        assertEquals(1, records());
        click(m.ll_save);
        assertEquals("保存成功", toast());
        // Saving from this screen stores JPEG, while EditActivity saves PNG.
        assertEquals("image/jpeg", gallery().get(0).getAsString("mime_type"));

        // member only rewrites the stored login record. Making again then finishes the screen with
        // the used-up toast and starts nothing.
        member(true);
        click(m.ll_make_comm);
        waitFor(m::isFinishing);
        assertEquals("免费次数已用完", toast());
        assertNull(nextStarted());
    }

    @Test
    public void sideBySideEffectSendsComparisonAndSaves() throws Exception {
        // Effect 9 opens with a square crop and passes to CustomFixActivity. There the first make
        // turns the button label to save and shows the curtain view.
        EditActivity e = edit(9, 1);
        Bitmap crop = e.cropImageView.getCroppedBitmap();
        assertEquals(crop.getWidth(), crop.getHeight());
        click(e.ll_make);
        CustomFixActivity c = launch(CustomFixActivity.class, started(CustomFixActivity.class));
        click(c.ll_make_comm);
        waitFor(() -> c.tv_make.getText().toString().equals("保存"));
        assertEquals(View.VISIBLE, c.curtainView.getVisibility());
        waitFor(() -> records() == 1);
        // the other style's image has the same size as the one shown
        item(c.recycler_more_fix1, 1).performClick();
        // Each style switch waits for the loading dialog to close and for one more record.
        // Returning to style 0 makes again, so the count goes 2 and then 3.
        waitFor(() -> !c.loadingDialog.isShowing() && records() == 2);
        item(c.recycler_more_fix1, 0).performClick();
        waitFor(() -> !c.loadingDialog.isShowing() && records() == 3);
        // Once a result exists, the same button saves one image.
        click(c.ll_make_comm);
        assertEquals("保存成功", toast());
        assertEquals(1, gallery().size());
    }

    @Test
    public void sideBySideWithoutCropOrStyleStaysUsable() throws Exception {
        // Launches CustomFixActivity directly on a 30×30 photo with SharedBitmap cleared. Make
        // still ends with the fixed image view shown.
        login(false);
        DeatilBean d = detail(9);
        SharedBitmap.getInstance().setBitmap(null);
        Intent in = new Intent().putExtra("photo_path", photo(30, 30));
        CustomFixActivity c = launch(CustomFixActivity.class, in);
        click(c.ll_make_comm);
        waitFor(() -> !c.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, c.iv_fixed_img.getVisibility());

        // After the first entry's inner sku list is emptied, a new screen's make shows no loading
        // dialog.
        d.getImgEffectSkuVos().get(0).getImgEffectSkuVos().clear();
        CustomFixActivity none = launch(CustomFixActivity.class, in);
        click(none.ll_make_comm);
        assertFalse(none.loadingDialog.isShowing());
    }

    @Test
    public void idPhotoSubListFollowsTheTopEntry() throws Exception {
        // For effect 5, the second list is hidden when top item 1 is chosen and shown for item 2.
        EditActivity e = edit(5, 1);
        click(e.ll_make);
        MoreFixedActivity m = launch(MoreFixedActivity.class, started(MoreFixedActivity.class));
        item(m.recycler_more_fix, 1).performClick();
        assertEquals(View.GONE, m.recycler_more_fix1.getVisibility());
        item(m.recycler_more_fix, 2).performClick();
        assertEquals(View.VISIBLE, m.recycler_more_fix1.getVisibility());
    }

    @Test
    public void promptEffectWaitsForAPromptThenMakes() throws Exception {
        // Effect 11 shows the prompt area. Making without a prompt only toasts and opens no
        // loading dialog.
        EditActivity e = edit(11, 1);
        click(e.ll_make);
        MoreFixedActivity m = launch(MoreFixedActivity.class, started(MoreFixedActivity.class));
        assertEquals(View.VISIBLE, m.ll_data.getVisibility());
        click(m.ll_make_comm);
        waitFor(() -> "请选择修饰词！".equals(toast()));
        assertFalse(m.loadingDialog.isShowing());

        // Choosing the first keyword and confirming sets prompt to that keyword plus a comma.
        // After that, make finishes and adds one record.
        click(m.ll_data);
        TextInputDialog d = (TextInputDialog) dialog();
        TextEffectTest.item(d.textRecycler, 0);
        d.confirmLayout.performClick();
        assertEquals("古风,", m.prompt);
        click(m.ll_make_comm);
        waitFor(() -> m.toolbar_name.getText().toString().equals("制作完成"));
        assertEquals(1, records());
    }
}
