/*
 * Checks that both curtain views move their wipe edge by drag and by auto-play, and keep it inside
 * the view. The clip rect's left is the edge, the right image is clipped from it, and the
 * divider's margin follows it. One helper runs the same sequence on each view through suppliers
 * and a callback.
 */
package effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrovan.app.weight.CurtainView;
import com.elrovan.app.weight.CurtainView2;

import java.time.Duration;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurtainTest {
    /**
     * Builds a touch event at the given x with y fixed at 10, and dispatches it to the view.
     */
    static void touch(View v, int action, float x) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    /** Drag (slow sub-pixel moves too) and auto-play move the wipe edge, clamped to the view; the divider follows inside it. */
    static void wipe(RelativeLayout v, View divider, View right, Supplier<Rect> clip, IntConsumer play) {
        ((Activity) v.getContext()).addContentView(v, new ViewGroup.LayoutParams(1000, 400));
        // Idling 100 ms lets layout run so the 1000 by 400 size is known before touching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, divider.getVisibility());
        // The edge starts at 0 and moves by the drag distance. The four half-pixel moves from 100
        // to 102 must add up to 2, not be lost one by one.
        touch(v, MotionEvent.ACTION_DOWN, 100);
        for (float x = 100.5f; x <= 102; x += 0.5f) {
            touch(v, MotionEvent.ACTION_MOVE, x);
        }
        assertEquals(2, clip.get().left);
        // Dragging to 600 moves the edge 500 from the down point. The right image is clipped to
        // 500..1000 and the divider sits at 500.
        touch(v, MotionEvent.ACTION_MOVE, 600);
        assertEquals(500, clip.get().left);
        assertEquals(new Rect(500, 0, 1000, 400), right.getClipBounds());
        assertEquals(500, ((RelativeLayout.LayoutParams) divider.getLayoutParams()).leftMargin);
        // A drag far past the view stops the edge at the width, 1000. The divider stops at 996,
        // and at 4 when the edge is 0, so it stays inside the view.
        touch(v, MotionEvent.ACTION_MOVE, 5000);
        assertEquals(1000, clip.get().left);
        assertEquals(996, ((RelativeLayout.LayoutParams) divider.getLayoutParams()).leftMargin);
        // Direction 1 plays the edge to 0 within five seconds, and direction 0 plays it back to
        // 1000.
        play.accept(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, clip.get().left);
        assertEquals(4, ((RelativeLayout.LayoutParams) divider.getLayoutParams()).leftMargin);
        play.accept(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1000, clip.get().left);
    }

    @Test
    public void bothCurtainsWipeWithinBounds() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap one = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        CurtainView c = new CurtainView(a);
        c.setImages(one, one);
        // Both curtain variants must pass the same sequence, using their own divider, right image
        // and clip rect.
        wipe(c, c.divider, c.rightImage, () -> c.clipRect, d -> {
            c.setAutoPlayDirection(d);
            c.startAnimation();
        });
        CurtainView2 c2 = new CurtainView2(a);
        c2.setImages(one, one);
        wipe(c2, c2.divider, c2.rightImage, () -> c2.clipRect, d -> {
            c2.setAutoPlayDirection(d);
            c2.startAnimation();
        });
    }
}
