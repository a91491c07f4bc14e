/*
 * Covers effect 4, where SelectPhotoActivity makes an image from a text prompt instead of a photo.
 * The tests cover the trial made through the guide, the free trial after a video, the member and
 * prompt checks, and the keyword dialog that fills the prompt. open stores the effect id and polls
 * until the sku list is loaded. item waits for a bound holder and clicks it without scrolling, and
 * EditTest reuses it for the same dialog.
 */
package effect;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TextInputDialog;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.activity.VipActivity;
import com.goface.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TextEffectTest extends Fx {
    static SelectPhotoActivity open() {
        effect(4);
        SelectPhotoActivity a = launch(SelectPhotoActivity.class, null);
        waitFor(() -> a.skuVos != null);
        return a;
    }

    static void item(RecyclerView r, int position) {
        waitFor(() -> r.findViewHolderForAdapterPosition(position) != null);
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void trialMakeShowsResultAndSavesAfterVideo() throws Exception {
        // With isFrist false the guide shows, and its next button makes from the typed prompt. The
        // title changes, the bottom bar shows, resultBitmap is set and one record is added.
        login(false);
        SPUtils.getInstance().put("isFrist", false);
        SelectPhotoActivity a = open();
        a.et_text.setText("古风");
        a.guideDialog.nextLayout.performClick();
        waitFor(() -> a.toolbar_name.getText().toString().equals("制作完成"));
        assertEquals(View.VISIBLE, a.ll_bottom.getVisibility());
        assertNotNull(a.resultBitmap);
        assertEquals(1, records());

        // The dialog's left button saves a PNG and closes the dialog. Repair afterwards opens
        // VipActivity.
        click(a.ll_save);
        Dialog d = dialog();
        d.findViewById(R.id.btn_left).performClick();
        waitFor(() -> "保存成功".equals(toast()));
        assertFalse(d.isShowing());
        assertEquals("image/png", gallery().get(0).getAsString("mime_type"));
        click(a.ll_repair);
        started(VipActivity.class);

        // A second trial on a new screen opens VipActivity with the used-up toast and adds no
        // record, so the count stays at 1.
        SPUtils.getInstance().put("isFrist", false);
        SelectPhotoActivity again = open();
        again.guideDialog.nextLayout.performClick();
        started(VipActivity.class);
        assertEquals("免费次数已用完", toast());
        assertEquals(1, records());
    }

    @Test
    public void freeTrialMakesAfterTheVideoAndTheResultStays() {
        login(false);
        effect(4);
        ActivityController<SelectPhotoActivity> c = Robolectric.buildActivity(SelectPhotoActivity.class).setup();
        SelectPhotoActivity a = c.get();
        waitFor(() -> a.skuVos != null);
        a.et_text.setText("古风");
        // The free click waits for pendingAction 1, and making runs on resume. A later pause and
        // resume keeps the result bar and leaves ll_xzzp hidden.
        click(a.ll_free);
        waitFor(() -> a.pendingAction == 1);
        c.pause().resume();
        waitFor(() -> a.toolbar_name.getText().toString().equals("制作完成"));
        assertEquals(1, records());

        c.pause().resume();
        settle();
        assertEquals(View.VISIBLE, a.ll_bottom.getVisibility());
        assertEquals(View.GONE, a.ll_xzzp.getVisibility());
    }

    @Test
    public void generateNeedsMemberAndPrompt() {
        login(false);
        SelectPhotoActivity a = open();
        // A non-member's select opens VipActivity. After login(true), with an empty prompt both
        // buttons only toast.
        click(a.ll_select_photo);
        started(VipActivity.class);

        login(true);
        click(a.ll_select_photo);
        assertEquals("请选择修饰词！", toast());
        click(a.ll_free);
        assertEquals("请选择修饰词！", toast());

        // The counter shows the length over 600, so two characters read 2/600. A 600-character
        // text is refused with the limit toast, and the counter keeps 2/600.
        a.et_text.setText("少女");
        assertEquals("2/600", a.tv_num.getText().toString());
        a.et_text.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals("已超出600字", toast());
        assertEquals("2/600", a.tv_num.getText().toString());

        // Even with a prompt and the stored member flag, select ends in the membership toast,
        // starts nothing and adds no record.
        click(a.ll_select_photo);
        waitFor(() -> "请开通会员".equals(toast()));
        assertNull(nextStarted());
        assertEquals(0, records());
    }

    @Test
    public void promptDialogComposesKeywords() {
        login(false);
        SelectPhotoActivity a = open();
        // The picks append keyword 0, then keyword 0 of type 1, each followed by a comma, giving a
        // six-character text counted as 6/600. An over-long text is refused, clear empties the
        // field, and confirm copies the text into et_text.
        click(a.ll_data);
        TextInputDialog d = (TextInputDialog) dialog();
        item(d.textRecycler, 0);
        item(d.typeRecycler, 1);
        item(d.textRecycler, 0);
        assertEquals("古风,少女,", d.editText.getText().toString());
        assertEquals("6/600", d.countText.getText().toString());
        d.editText.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals("已超出600字", toast());
        assertEquals("6/600", d.countText.getText().toString());
        d.clearButton.performClick();
        item(d.textRecycler, 1);
        assertEquals("老人,", d.editText.getText().toString());
        d.confirmLayout.performClick();
        assertFalse(d.isShowing());
        assertEquals("老人,", a.et_text.getText().toString());
    }
}
