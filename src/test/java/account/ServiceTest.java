/*
 * Tests the informational screens against links stored in KvStore and data from the test server.
 * They cover the agreement pages, the customer service phone, banner and online page, the guide
 * list with its video, and the effect groups of the more screen. Each store is filled before its
 * screen launches, since the screens read it then.
 */
package account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.KvStore;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.CommActivity;
import com.elrovan.app.activity.CustomerServiceActivity;
import com.elrovan.app.activity.IntroDucTionActivity;
import com.elrovan.app.activity.MoreActivity;
import com.elrovan.app.activity.OnlinActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.activity.VideoDetailsActivity;
import com.goface.app.R;

import org.junit.Test;

public class ServiceTest extends Acct {
    @Test
    public void agreementPagesLoadTheStoredUrls() {
        // Each row holds the commType key, the expected title and the file stem of its page.
        String[][] pages = {{"yhxy", "用户协议", "user"}, {"yszc", "隐私政策", "privacy"}, {"hyxy", "会员协议", "member"}};
        for (String[] p : pages) {
            KvStore.putValue(p[0], server.baseUrl() + "files/" + p[2] + ".html");
        }
        for (String[] p : pages) {
            // Each page must show its own title and load exactly the URL stored under its key.
            CommActivity c = launch(CommActivity.class, new Intent().putExtra("commType", p[0]));
            assertEquals(p[1], c.toolbar_name.getText().toString());
            assertEquals(server.baseUrl() + "files/" + p[2] + ".html", shadowOf(c.webview).getLastLoadedUrl());
        }
    }

    @Test
    public void customerServiceShowsPhoneBannerAndOnlinePage() {
        String online = server.baseUrl() + "files/online.html";
        KvStore.putValue("kfdh", "400-000-0000");
        KvStore.putValue("zxzx", online);
        CustomerServiceActivity a = launch(CustomerServiceActivity.class, null);
        // The phone comes from kfdh. The banner fills asynchronously, so the test waits for its
        // one child.
        assertEquals("400-000-0000", a.tv_tel.getText().toString());
        waitFor(() -> a.fl_banner.getChildCount() == 1);

        // Call opens the dialer prefilled with tel:400-000-0000, and the dialer starts no call.
        click(a, R.id.ll_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // The online page receives no URL in its intent's assertion. It loads the one stored under
        // zxzx.
        click(a, R.id.ll_online);
        Intent next = nextStarted();
        assertEquals(OnlinActivity.class.getName(), next.getComponent().getClassName());
        OnlinActivity o = launch(OnlinActivity.class, next);
        assertEquals(online, shadowOf(o.webview).getLastLoadedUrl());
    }

    @Test
    public void guidesListAndOpenTheirVideo() {
        IntroDucTionActivity a = launch(IntroDucTionActivity.class, null);
        // The server returns two guides. The second's title and video URL are checked.
        waitFor(() -> a.recyclerView.getChildCount() == 2);
        View second = a.recyclerView.getChildAt(1);
        assertEquals("如何使用文字生图", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.performClick();
        Intent next = nextStarted();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        String video = server.baseUrl() + "files/guide2.mp4";
        assertEquals(video, next.getStringExtra("VideoUrl"));
        // The video screen plays the URL passed in the VideoUrl extra.
        VideoDetailsActivity v = launch(VideoDetailsActivity.class, next);
        assertEquals(video, shadowOf(v.v_video).getVideoPath());
    }

    @Test
    public void moreListsTheServerGroups() throws Exception {
        MoreActivity a = launch(MoreActivity.class, null);
        // The server sends one group, 全部特效, whose inner strip holds ten effects.
        waitFor(() -> a.recyclerView.getChildCount() == 1);
        View group = a.recyclerView.getChildAt(0);
        assertEquals("全部特效", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView strip = group.findViewById(R.id.recycler);
        assertEquals(10, strip.getAdapter().getItemCount());
        // The sleep clears the click guard. The second effect stores imgEffectId 2 before the
        // photo picker opens.
        Thread.sleep(600);
        strip.getChildAt(1).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", SPUtils.getInstance().getString("imgEffectId"));
    }
}
