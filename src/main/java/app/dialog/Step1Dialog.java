/*
 * Shows the first step of a guide as a full-width dialog pinned to the bottom of the screen, with
 * skip and next actions that go to a Step1Listener. The step panel's background depends on the
 * channel from AppInfoUtils: the two listed channels get one image and every other channel gets
 * the default image. Views are bound and handlers attached in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.goface.app.R;

import app.core.AppInfoUtils;

public class Step1Dialog extends Dialog {
    public LinearLayout skipLayout;
    public LinearLayout nextLayout;
    public LinearLayout stepLayout;
    public Step1Listener listener;

    public Step1Dialog(Context context, Step1Listener mlistener) {
        super(context);
        listener = mlistener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step1);
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is set to the display width in pixels, so the sheet spans the whole
        // screen.
        p.width = display.getWidth();
        getWindow().setAttributes(p);

        skipLayout = findViewById(R.id.ll_tg);
        nextLayout = findViewById(R.id.ll_next);
        stepLayout = findViewById(R.id.ll_setp1);

        // getChannel must not return null here, because equals is called on its result.
        if (AppInfoUtils.getChannel().equals("jlyq002") || AppInfoUtils.getChannel().equals("jlyq004")) {
            stepLayout.setBackground(getContext().getDrawable(R.mipmap.ss1));
        } else {
            stepLayout.setBackground(getContext().getDrawable(R.mipmap.s1));
        }

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, skip and next do nothing, and the dialog does not dismiss
                // itself on either tap.
                if (listener != null){
                    listener.onSkip();
                }
            }
        });

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onNext();
                }
            }
        });
    }

    public interface Step1Listener {
        void onSkip();

        void onNext();
    }
}
