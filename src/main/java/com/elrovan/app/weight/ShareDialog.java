/*
 * Builds its content in onCreate and handles both rows in one click listener. The row views are
 * public fields assigned only in onCreate, so they stay null until the dialog is first shown.
 */
package com.elrovan.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.goface.app.R;

import app.core.KvStore;

/**
 * Shares the app: the share button sends its name and the download link the splash stored under
 * "xzlj" through the system share sheet, then closes.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public LinearLayout mShareLL;
    public LinearLayout mCancelLL;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Clears the default dialog window background so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mShareLL = findViewById(R.id.ll_share);
        mCancelLL = findViewById(R.id.ll_cancel);
        mShareLL.setOnClickListener(this);
        mCancelLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // String concatenation turns the stored value into text through toString, and
                // would print the word null if getValue returned null.
                intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.app_name) + " " + KvStore.getValue("xzlj", ""));
                // createChooser makes the system show its picker each time instead of using a
                // default app; the title reads 分享到 (share to).
                getContext().startActivity(Intent.createChooser(intent, "分享到"));
                // Dismisses right after starting the chooser, so the dialog is already gone when
                // the user comes back.
                dismiss();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }
}
