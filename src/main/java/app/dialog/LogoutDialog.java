/*
 * Shows a message with two buttons: ll_left calls the listener's onConfirm and then dismisses,
 * while ll_right only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.goface.app.R;

public class LogoutDialog extends Dialog implements View.OnClickListener {

    public TextView mContentTv;
    public LogoutListener mListener;
    public LinearLayout mLeftLL;
    public LinearLayout mRightLL;
    public String mMessage;

    public interface LogoutListener {
        void onConfirm();
    }

    public LogoutDialog(Context context, String message) {
        super(context);
        // Kept until onCreate puts it into mContentTv.
        this.mMessage = message;
    }

    public void setListener(LogoutListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Without a listener, ll_left still dismisses the dialog.
        switch (v.getId()) {
            case R.id.ll_left:
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.ll_right:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        mContentTv = findViewById(R.id.mContentTv);
        mLeftLL = findViewById(R.id.ll_left);
        mRightLL = findViewById(R.id.ll_right);

        mContentTv.setText(mMessage);
        mLeftLL.setOnClickListener(this);
        mRightLL.setOnClickListener(this);
    }
}
