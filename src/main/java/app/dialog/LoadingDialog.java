package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.goface.app.R;

import app.log.Logger;

import b3.c_2;
import g3.g_2;
import h3.i_2;

import pl.droidsonroids.gif.GifImageView;

import q2.q_2;

/**
 * Loading spinner shared through a static instance.
 */
public class LoadingDialog extends Dialog {
    public static LoadingDialog instance;

    public LoadingDialog(Context context) {
        super(context);
        loadGif();
    }

    /**
     * Only clears the cached instance. The argument is not used, and a dialog already shown is not
     * dismissed here.
     */
    public static void release(Context mContext) {
        instance = null;
    }

    /**
     * The first context passed is kept. Later contexts are ignored until release() is called.
     */
    public static LoadingDialog getInstance(Context mContext) {
        if (instance == null) {
            instance = new LoadingDialog(mContext);
        }
        return instance;
    }

    public final void loadGif() {
        setContentView(R.layout.dialog_loading);
        // Back key and outside taps cannot close it, so code must call dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        GifImageView pic = findViewById(R.id.mGifView);
        Glide.t(getContext())
                .l()
                .w0(R.mipmap.loading)
                .t0(new g_2<c_2>() {
                    // Both callbacks only log and return false.
                    @Override
                    public boolean c(c_2 resource, Object model, i_2<c_2> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.log("xxxxxxxxx--onResourceReady");

                        return false;
                    }

                    @Override
                    public boolean f(q_2 e, Object model, i_2<c_2> target, boolean isFirstResource) {
                        Logger.log("xxxxxxxxx--onLoadFailed");
                        return false;
                    }
                })
                .r0(pic);
    }
}
