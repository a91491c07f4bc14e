/*
 * A centered, full-width dialog with left and right buttons. Each button closes the dialog and
 * reports the choice to a VipVideoListener. Views are bound and handlers attached in onCreate, so
 * the buttons work only after the dialog is shown.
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

public class VipVideoDialog extends Dialog {
    public LinearLayout rightLayout;
    public LinearLayout leftLayout;
    public VipVideoListener listener;

    public interface VipVideoListener {
        void onRight();
        void onLeft();
    }

    public VipVideoDialog(Context context, VipVideoListener mlistener) {
        super(context);
        listener = mlistener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_video);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        // The window width is set to the display width in pixels so the dialog fills the screen
        // horizontally.
        getWindow().setAttributes(p);

        leftLayout = findViewById(R.id.btn_left);
        rightLayout = findViewById(R.id.btn_right);

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener neither button does anything, and the dialog stays on
                // screen.
                if (listener != null){
                    // The dialog is closed before the callback runs, so the callback can show
                    // other UI with this dialog already gone.
                    dismiss();
                    listener.onRight();
                    dismiss();
                }
            }
        });

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the right button: close first, then report the left choice.
                if (listener != null){
                    dismiss();
                    listener.onLeft();
                    dismiss();
                }
            }
        });
    }
}
