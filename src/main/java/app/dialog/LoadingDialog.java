/*
 * Keeps one shared loading dialog in a static field and fills it with an animated GIF loaded
 * through Glide. getInstance builds the dialog on its first call and returns that same object
 * afterwards, so later context arguments are ignored. release clears the field, and the next
 * getInstance then builds a new dialog bound to whatever context it is given.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.goface.app.R;

import logging.Logger;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.load.engine.GlideException;

public class LoadingDialog extends Dialog {
    public static LoadingDialog instance;

    public LoadingDialog(Context context) {
        super(context);
        // The content is inflated in the constructor, not in onCreate, so the GIF view exists and
        // starts loading before the dialog is shown.
        loadGif();
    }

    public static void release(Context mContext) {
        instance = null;
    }

    public static LoadingDialog getInstance(Context mContext) {
        if (instance == null) {
            instance = new LoadingDialog(mContext);
        }
        return instance;
    }

    public final void loadGif() {
        setContentView(R.layout.dialog_loading);
        // Neither the back key nor an outside touch closes this dialog, so the caller must call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        GifImageView pic = findViewById(R.id.mGifView);
        Glide.with(getContext())
                .asGif()
                .load(R.mipmap.loading)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.log("xxxxxxxxx--onResourceReady");

                        // Returning false lets Glide go on and set the drawable into the view
                        // itself. The listener only logs.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        Logger.log("xxxxxxxxx--onLoadFailed");
                        // A failed load is only logged, and the dialog still shows without the
                        // animation.
                        return false;
                    }
                })
                .into(pic);
    }
}
