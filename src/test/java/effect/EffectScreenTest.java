/*
 * Checks SelectPhotoActivity, the screen for the effect id stored in prefs. The tests cover the
 * labels and prefs it fills from the effect detail, the storage permission flow before
 * AllPhotoActivity, the first-run guide, and the free trial that runs after a video. open stores
 * the id, launches, and polls until the detail list arrives, so assertions run on a loaded screen.
 * grant gives both storage permissions to the application so later picks skip the request.
 */
package effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.core.SessionData;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elrovan.app.activity.AllPhotoActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.activity.VipActivity;
import com.goface.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class EffectScreenTest extends Fx {
    /**
     * The order matches the two-entry denial array passed to onRequestPermissionsResult below.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static SelectPhotoActivity open(int id) {
        effect(id);
        SelectPhotoActivity a = launch(SelectPhotoActivity.class, null);
        waitFor(() -> a.imgEffectDescVos != null);
        return a;
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void detailFromServerSetsButtons() {
        login(false);
        SPUtils.getInstance().put("title", "老照片修复");
        // Effect 2 takes its title from prefs and writes operateType and imgsize from its detail.
        // The free button shows the count in parentheses.
        SelectPhotoActivity a = open(2);
        assertEquals("老照片修复", a.toolbar_name.getText().toString());
        assertEquals("选择照片", a.tv_sure.getText().toString());
        assertEquals("免费体验(2)", a.tv_freenum.getText().toString());
        assertEquals("1000-2", SPUtils.getInstance().getString("operateType"));
        assertEquals(5, SPUtils.getInstance().getInt("imgsize"));
        assertEquals(2, a.recycler.getAdapter().getItemCount());
        waitFor(() -> a.curtainView.divider.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.iv_fix_img.getVisibility());

        // Effect 5 hides the free block. Effect 4 changes both labels, shows the text area and the
        // fix image, and loads its skus.
        assertEquals(View.GONE, open(5).ll_free.getVisibility());

        SelectPhotoActivity text = open(4);
        assertEquals("立即生成", text.tv_sure.getText().toString());
        assertEquals("免费体验", text.tv_freenum.getText().toString());
        assertEquals(View.VISIBLE, text.ll_text.getVisibility());
        assertEquals(View.VISIBLE, text.iv_fix_img.getVisibility());
        waitFor(() -> text.skuVos != null);
    }

    @Test
    public void selectPhotoAsksForStorage() {
        login(false);
        SelectPhotoActivity a = open(1);
        click(a.ll_select_photo);
        // Denying both permissions shows the request dialog. Its right button opens the app
        // details settings and closes the dialog.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> dialog() != null && dialog().isShowing());
        Dialog d = dialog();
        assertEquals("权限请求", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        d.findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertFalse(d.isShowing());

        // Once permission is granted, the same click opens AllPhotoActivity and leaves the session
        // height at 2.
        grant();
        click(a.ll_select_photo);
        started(AllPhotoActivity.class);
        assertEquals(2, SessionData.getInstance().getHeight());
    }

    @Test
    public void guideStartsTheTrialPick() {
        login(false);
        grant();
        // With isFrist false the guide shows on open. Its next button starts the pick with the
        // height reset to 0, closes the guide and sets isFrist to true.
        SPUtils.getInstance().put("isFrist", false);
        SelectPhotoActivity a = open(1);
        assertTrue(a.guideDialog.isShowing());
        SessionData.getInstance().setHeight(2);
        a.guideDialog.nextLayout.performClick();
        waitFor(() -> true);
        started(AllPhotoActivity.class);
        assertEquals(0, SessionData.getInstance().getHeight());
        assertFalse(a.guideDialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("isFrist"));
    }

    @Test
    public void freeTrialPicksAfterTheVideo() {
        login(false);
        grant();
        effect(1);
        // Built through a controller so the test can pause and resume the activity, as returning
        // from a video would.
        ActivityController<SelectPhotoActivity> c = Robolectric.buildActivity(SelectPhotoActivity.class).setup();
        SelectPhotoActivity a = c.get();
        waitFor(() -> a.imgEffectDescVos != null);
        SessionData.getInstance().setHeight(2);
        // The free click sets pendingAction to 1 and the height to 1. The pick starts only on
        // resume, and resuming also clears pendingAction.
        click(a.ll_free);
        waitFor(() -> a.pendingAction == 1);
        assertEquals(1, SessionData.getInstance().getHeight());
        c.pause().resume();
        started(AllPhotoActivity.class);
        assertEquals(0, a.pendingAction);

        // When ads fail to load, the free click leads to VipActivity instead.
        TTAdSdk.failLoads = true;
        click(a.ll_free);
        started(VipActivity.class);
    }
}
