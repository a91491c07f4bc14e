/*
 * Shows an app-update prompt with version and release text, then switches to a progress section
 * once the user confirms. Setters run before show(); onCreate then binds the views and applies the
 * stored values. After that, setProgress, setProgressText and showUpdateLayout drive the view from
 * outside. A forced update hides the cancel button and blocks cancellation. One dialog per
 * activity is kept in a static field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.goface.app.R;

public class UpdateDialog extends Dialog {
    public UpdateListener listener;
    public View viwInst;
    public LinearLayout btnRight;
    public LinearLayout btnLeft;
    public TextView tvProgress;
    public static UpdateDialog mDialog;
    public ProgressBar progressBar;
    public boolean forced = false;
    public String version;
    public TextView tvVersion;
    public TextView tvContent;
    public LinearLayout llUpdate;
    public LinearLayout llProgress;
    public String content;
    /**
     * -1 selects dialog_update.
     */
    public int layoutRes = -1;

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Returns one shared dialog per activity; another activity gets a new one on its own window.
     */
    public static UpdateDialog getInstance(Context context) {
        // Dialog wraps the given context, so its base context is compared. The same activity
        // reuses the dialog, and a different one replaces the static instance.
        if (mDialog == null || ((ContextWrapper) mDialog.getContext()).getBaseContext() != context) {
            mDialog = new UpdateDialog(context);
        }
        return mDialog;
    }

    private void onLeftClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The switch to the progress section happens only when a listener is set; neither button
     * dismisses the dialog itself.
     */
    private void onRightClick(View view) {
        if (listener != null) {
            listener.onConfirm();
            llUpdate.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
        }
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Needs onCreate to have run, because before the first show() the view fields are still null.
     */
    public void showUpdateLayout() {
        llUpdate.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
    }

    public UpdateDialog setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same precondition as showUpdateLayout: the views exist only after the first show().
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    public UpdateDialog setForced(boolean b) {
        this.forced = b;
        // A forced update can't be dismissed with the back key either.
        setCancelable(!b);
        return this;
    }

    public void setProgressText(int p) {
        // For 42 this shows "42%".
        tvProgress.setText(p + "%");
    }

    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int res = layoutRes == -1 ? R.layout.dialog_update : layoutRes;
        setContentView(res);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        tvProgress = findViewById(R.id.tv_progress);
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_conten);
        progressBar = findViewById(R.id.progress_bar);
        llUpdate = findViewById(R.id.ll_update);
        llProgress = findViewById(R.id.ll_progress);
        btnLeft = findViewById(R.id.ll_left);
        btnRight = findViewById(R.id.ll_right);
        viwInst = findViewById(R.id.v_inst);
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText(version);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        btnLeft.setOnClickListener(this::onLeftClick);
        btnRight.setOnClickListener(this::onRightClick);

        // forced must be set before the first show() for the left button and v_inst to be hidden.
        if (forced) {
            btnLeft.setVisibility(View.GONE);
            viwInst.setVisibility(View.GONE);
        }
    }

    public interface UpdateListener {
        void onConfirm();

        void onCancel();
    }
}
