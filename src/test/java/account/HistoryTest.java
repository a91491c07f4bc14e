package account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.core.AppConfig;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.HistoryActivity;
import com.elrovan.app.activity.LookHistoryPhotoActivity;
import com.elrovan.app.bean.HistoryBean.RecordsBean;
import com.elrovan.app.bean.HistoryBean.RecordsBean.UserEffectLogVoBean;
import com.goface.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class HistoryTest extends Acct {
    /**
     * The first day row holds its own grid of records, and this returns that inner RecyclerView.
     */
    static RecyclerView grid(HistoryActivity a) {
        return a.recycler_history.getChildAt(0).findViewById(R.id.recycler);
    }

    /**
     * Waits until the adapter exists, there is exactly one day row, and its grid shows count
     * items, then settles pending work.
     */
    static HistoryActivity open(int count) {
        HistoryActivity a = launch(HistoryActivity.class, null);
        waitFor(() -> a.historyAdapter != null && a.recycler_history.getChildCount() == 1
                && grid(a).getChildCount() == count);
        settle();
        return a;
    }

    @Test
    public void manageSelectSelectAllAndDelete() {
        // Without login the history is empty, so delete in manage mode reports that nothing is
        // selected.
        SPUtils.getInstance().remove(AppConfig.loginInfoKey);
        HistoryActivity unlisted = launch(HistoryActivity.class, null);
        settle();
        click(unlisted, R.id.ll_manager);
        click(unlisted, R.id.ll_del_item);
        assertEquals("请选中要删除的照片！", toast());

        // Two makes on the same day land in one day row dated today, in yyyy-MM-dd.
        login();
        make();
        make();
        HistoryActivity a = open(2);
        TextView day = a.recycler_history.getChildAt(0).findViewById(R.id.tv_pic_time);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), day.getText().toString());

        // ll_right enters manage mode: its label turns to 取消 and the manage bar shows. Deleting
        // with nothing selected is refused.
        click(a, R.id.ll_right);
        assertEquals("取消", a.tv_manager.getText().toString());
        assertEquals(View.VISIBLE, a.ll_manager.getVisibility());
        click(a, R.id.ll_del_item);
        assertEquals("请选中要删除的照片！", toast());

        // Selecting one item and deleting it leaves one item in the grid and one record on the
        // server.
        grid(a).getChildAt(0).findViewById(R.id.ll_child_select).performClick();
        assertTrue(a.historyAdapter.hasSelection());
        click(a, R.id.ll_del_item);
        waitFor(() -> "删除成功！".equals(toast()) && a.recycler_history.getChildCount() == 1
                && grid(a).getChildCount() == 1);
        assertEquals(1, records());

        // ll_manager followed by delete removes the remaining record, so the day row disappears
        // and the server holds none.
        click(a, R.id.ll_manager);
        click(a, R.id.ll_del_item);
        waitFor(() -> a.recycler_history.getChildCount() == 0);
        assertEquals(0, records());
    }

    @Test
    public void resultOpensFromHistoryDownloadsAndDeletes() throws Exception {
        login();
        make();
        HistoryActivity h = open(1);
        // Clicking a grid item opens the result viewer. The same intent is then used to launch it.
        grid(h).getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(LookHistoryPhotoActivity.class.getName(), next.getComponent().getClassName());

        LookHistoryPhotoActivity a = launch(LookHistoryPhotoActivity.class, next);
        // The new image URL lies under the server's files/u/new_ path, and with an old image
        // present the comparison layout ll_lt is visible.
        assertTrue(a.newImageUrl.startsWith(server.baseUrl() + "files/u/new_"));
        assertEquals(View.VISIBLE, a.ll_lt.getVisibility());
        // Download saves exactly one image to the gallery. Delete finishes the screen and removes
        // the server record.
        click(a, R.id.iv_download);
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals(1, gallery().size());
        click(a, R.id.iv_delete);
        waitFor(a::isFinishing);
        assertEquals("删除成功！", toast());
        assertEquals(0, records());
    }

    @Test
    public void resultWithoutOldImageHidesComparison() {
        // Launched without an intent, the viewer reads effectImgNew and effectImgOld from
        // preferences, and an empty old image hides ll_lt.
        SPUtils.getInstance().put("effectImgNew", server.baseUrl() + "files/x.png");
        SPUtils.getInstance().put("effectImgOld", "");
        LookHistoryPhotoActivity a = launch(LookHistoryPhotoActivity.class, null);
        assertEquals(View.GONE, a.ll_lt.getVisibility());
    }

    static UserEffectLogVoBean item(int id) {
        UserEffectLogVoBean b = new UserEffectLogVoBean();
        b.setId(id);
        return b;
    }

    @Test
    public void selectionHelpersWalkEveryRecord() {
        // Builds two records with items {3} and {7, 9} and tests the adapter's selection helpers
        // directly, without a screen.
        List<RecordsBean> records = new ArrayList<>();
        for (int[] ids : new int[][] {{3}, {7, 9}}) {
            RecordsBean r = new RecordsBean();
            r.setUserEffectLogVo(new ArrayList<>());
            for (int id : ids) {
                r.getUserEffectLogVo().add(item(id));
            }
            records.add(r);
        }
        HistoryAdapter h = new HistoryAdapter(records);
        assertFalse(h.hasSelection());
        assertFalse(h.isAllSelected());

        // Items 9 and then 3 are selected, yet the ids come back as "3", "9": record order, then
        // item order, not selection order.
        records.get(1).getUserEffectLogVo().get(1).setSelect(true);
        records.get(0).getUserEffectLogVo().get(0).setSelect(true);
        assertTrue(h.hasSelection());
        assertFalse(h.isAllSelected());
        assertEquals(Arrays.asList("3", "9"), Arrays.asList(h.getSelectedIds()));

        h.selectAll();
        assertTrue(h.isAllSelected());
        assertEquals(Arrays.asList("3", "7", "9"), Arrays.asList(h.getSelectedIds()));
        h.deselectAll();
        assertFalse(h.hasSelection());
        // An adapter with no records counts as all selected, since there is no unselected item.
        assertTrue(new HistoryAdapter(new ArrayList<>()).isAllSelected());
    }
}
