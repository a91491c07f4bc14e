/*
 * Second guide step, using the same full-width, bottom-anchored, transparent window setup as the
 * first step, but with only a next action sent to a Step2Listener. The panel background follows
 * the same channel check, with its own pair of images.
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

public class Step2Dialog extends Dialog {
    public LinearLayout nextLayout;
    public LinearLayout stepLayout;
    public Step2Listener listener;

    public Step2Dialog(Context context, Step2Listener mlistener) {
        super(context);
        listener = mlistener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step2);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is stretched to the display width in pixels so the panel fills the
        // screen horizontally.
        p.width = display.getWidth();
        getWindow().setAttributes(p);

        nextLayout = findViewById(R.id.ll_next);
        stepLayout = findViewById(R.id.ll_step2);

        // Same precondition as the first step: getChannel must return a non-null value.
        if (AppInfoUtils.getChannel().equals("jlyq002") || AppInfoUtils.getChannel().equals("jlyq004")) {
            stepLayout.setBackground(getContext().getDrawable(R.mipmap.ss2));
        } else {
            stepLayout.setBackground(getContext().getDrawable(R.mipmap.s2));
        }

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog is left to the listener; this handler never calls dismiss.
                if (listener != null){
                    listener.onNext();
                }
            }
        });
    }

    public interface Step2Listener {
        void onNext();
    }
}
