/*
 * Splits two images with a movable vertical line: rightImage is clipped to a rectangle whose left
 * edge marks the line, and a 4-pixel divider plus a handle image track that edge. Both the touch
 * path in onTouchEvent and the 4-second linear run in startAnimation shift the edge with
 * offsetClipRect, clip rightImage, place the divider and then call updateHandlePosition, so
 * clipRect is the one piece of state they share. All bounds are read from getWidth and getHeight,
 * so the view must be laid out first; with a width of 0 the edge cannot leave 0.
 */
package com.elrovan.app.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.goface.app.R;

public class CurtainView2 extends RelativeLayout {

    public ImageView leftImage;
    public ImageView rightImage;

    public View divider;
    public ImageView handleImage;

    /**
     * Visible region of rightImage; empty at first, and after each offset top, right and bottom
     * cover the whole view while only left moves.
     */
    public Rect clipRect;
    /**
     * Previous touch X in view coordinates, minus the fraction carried from the last move.
     */
    public float lastTouchX;

    /**
     * Pixel width, as LayoutParams sizes are pixels.
     */
    public int dividerWidth;
    // 自动播放方向 0 向右 1 向左
    public int autoPlayDirection = 0;

    public CurtainView2(Context context) {
        super(context);
        initViews();
    }

    public CurtainView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CurtainView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called by each constructor; the inflated images are added first, the divider second and the
     * handle last, which sets drawing order so the handle sits on top.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.curtain_view2, this);
        leftImage = findViewById(R.id.imageView11);
        rightImage = findViewById(R.id.imageView21);

        clipRect = new Rect();

        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.color_FFE624));
        dividerWidth = 4;
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);
        // ALIGN_PARENT_LEFT means leftMargin alone positions the divider horizontally, which both
        // move paths depend on.
        dividerLayoutParams.addRule(ALIGN_PARENT_LEFT);
        addView(divider, dividerLayoutParams);

        handleImage = new ImageView(getContext());
        handleImage.setImageResource(R.mipmap.rightandleft);
        handleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams handleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Kept at the bottom edge 20 pixels up; later code only changes its horizontal margins.
        handleLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        handleLayoutParams.bottomMargin = 20;
        handleImage.setLayoutParams(handleLayoutParams);
        addView(handleImage);
        // Stays hidden until the runnable posted by setImages runs.
        divider.setVisibility(INVISIBLE);
    }

    public void setImages(Bitmap leftBitmap, Bitmap rightBitmap) {
        leftImage.setImageBitmap(leftBitmap);
        rightImage.setImageBitmap(rightBitmap);
        // Showing the divider is deferred to a later pass of the main thread's message queue
        // rather than done during this call.
        rightImage.post(new Runnable() {
            @Override
            public void run() {
                divider.setVisibility(VISIBLE);
            }
        });

    }

    public void setAutoPlayDirection(int autoPlayDirection) {
        this.autoPlayDirection = autoPlayDirection;
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * Starts from the current edge, so it continues from a dragged position. Example with width
     * 800 and edge 200: direction 0 runs 200 to 800 over 4000 ms; otherwise 200 to -800, the edge
     * is clamped to 0 once the value passes 0 after 800 ms, and the rest of the run leaves it
     * there.
     */
    public void startAnimation() {
        ValueAnimator animator = null;
        if (autoPlayDirection == 0) {
            animator = ValueAnimator.ofFloat(clipRect.left, getWidth());
        } else {
            animator = ValueAnimator.ofFloat(clipRect.left, -getWidth());
        }
        animator.setDuration(4000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Offsetting by the difference sets left to the animated value, truncated and
                // clamped, reusing the clamp and the top, right and bottom refresh that dragging
                // uses.
                offsetClipRect(value - clipRect.left);
                rightImage.setClipBounds(clipRect);
                RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                int dividerLeftMargin = clipRect.left;
                // Keeps the divider within the view: with width 800, an edge of 799 gives margin
                // 796 and an edge of 1 gives margin 4.
                if (dividerLeftMargin + dividerWidth > getWidth()) {
                    dividerLeftMargin = getWidth() - dividerWidth;
                } else if (dividerLeftMargin < dividerWidth) {
                    dividerLeftMargin = dividerWidth;
                }
                dividerLayoutParams.leftMargin = dividerLeftMargin;
                dividerLayoutParams.rightMargin = getWidth() - dividerLeftMargin - rightImage.getWidth();
                divider.setLayoutParams(dividerLayoutParams);
                updateHandlePosition();
            }

        });
        final ValueAnimator runningAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                runningAnimator.cancel();
            }
        });
        animator.start();
    }

    /**
     * The int left field absorbs a float through the compound assignment's truncating cast, then
     * is clamped to 0..getWidth(); with width 800, left 10 and offset -12.5 gives -2, clamped to
     * 0.
     */
    public final void offsetClipRect(float offset) {
        clipRect.left += offset;
        if (clipRect.left < 0) {
            clipRect.left = 0;
        }
        if (clipRect.left > getWidth()) {
            clipRect.left = getWidth();
        }
        clipRect.top = 0;
        clipRect.right = getWidth();
        clipRect.bottom = getHeight();

    }

    // 手柄以分割线为中心，靠近右边缘时限制其位置
    public final void updateHandlePosition() {
        // Places the handle's centre on the edge: width 800, handle 60 and edge 400 give margins
        // 370 and 370. The left side has no clamp, so an edge of 0 gives leftMargin -30.
        int x1 = clipRect.left;
        int handleWidth = handleImage.getWidth();
        int x2 = x1 - handleWidth / 2;
        int x3 = x2 + handleWidth;
        // Past width minus half the handle, the handle's left side stays fixed: an edge of 790
        // with handle 60 gives x2 770 and x3 830, so rightMargin is -30.
        if (x1 > getWidth() - handleWidth / 2) {
            x2 = getWidth() - handleWidth / 2;
            x3 = getWidth() + handleWidth / 2;
        } else if (x3 > getWidth() - dividerWidth / 2) {
            x3 = getWidth() - dividerWidth / 2;
            x2 = x3 - handleWidth;
        }
        RelativeLayout.LayoutParams handleLayoutParams = (RelativeLayout.LayoutParams) handleImage.getLayoutParams();
        handleLayoutParams.leftMargin = x2;
        handleLayoutParams.rightMargin = getWidth() - x3;
        handleImage.setLayoutParams(handleLayoutParams);
        handleImage.postInvalidateOnAnimation();
    }

    /**
     * Returns true for every action so MOVE events keep arriving after DOWN; UP does nothing,
     * leaving the line where the finger lifted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchX = event.getX();
                float dx = currentTouchX - lastTouchX;
                // Example: left 50 and dx -2.4 give target 47.6, and offsetClipRect leaves left at
                // 47.
                float target = clipRect.left + dx;
                offsetClipRect(dx);
                // This path updates only the divider's leftMargin; its rightMargin keeps whatever
                // the last animation frame set, if any.
                rightImage.setClipBounds(clipRect);
                RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                int dividerLeftMargin = clipRect.left;
                if (dividerLeftMargin + dividerWidth > getWidth()) {
                    dividerLeftMargin = getWidth() - dividerWidth;
                } else if (dividerLeftMargin < dividerWidth) {
                    dividerLeftMargin = dividerWidth;
                }
                dividerLayoutParams.leftMargin = dividerLeftMargin;
                divider.setLayoutParams(dividerLayoutParams);
                updateHandlePosition();
                // The fraction that truncation dropped is carried into the next move, so sub-pixel
                // drags add up.
                lastTouchX = currentTouchX - (target - (int) target);
                break;
            default:
                break;
        }
        return true;
    }
}
