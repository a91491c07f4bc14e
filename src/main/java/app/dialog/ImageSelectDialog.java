/*
 * Shows a centered dialog with two image slots and a confirm button, and passes each tap to an
 * ImageSelectListener. onCreate inflates the layout and binds every view field. setFirstImage and
 * setSecondImage use those fields, so they only work after the dialog has been created; before
 * that the fields are still null. Once a slot gets a URL, it loads the image, hides its close icon
 * and shows a white caption offering to replace the picture.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.goface.app.R;

import app.core.ImageLoader;

public class ImageSelectDialog extends Dialog {
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView secondImageClose;
    public ImageView firstImageClose;
    public TextView firstText;
    public TextView secondText;
    public LinearLayout confirmLayout;
    /**
     * May be null. Every click handler checks it, so with no listener the taps do nothing and the
     * dialog stays open.
     */
    public ImageSelectListener listener;

    public interface ImageSelectListener {
        void onFirstClick();
        void onSecondClick();
        void onConfirm();
    }

    public ImageSelectDialog(Context context, ImageSelectListener mlistener) {
        super(context);
        listener = mlistener;
    }

    /**
     * A null or empty url leaves the slot as it is. Otherwise the image loads into the slot and
     * the caption changes to "更换主图", the prompt to replace the main image.
     */
    public void setFirstImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadUrl(getContext(), url, firstImage);
            firstImageClose.setVisibility(View.GONE);
            firstText.setText("更换主图");
            firstText.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Mirrors setFirstImage for the second slot, with the caption "更换副图" for the secondary image.
     */
    public void setSecondImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadUrl(getContext(), url, secondImage);
            secondImageClose.setVisibility(View.GONE);
            secondText.setText("更换副图");
            secondText.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_item);
        getWindow().setGravity(Gravity.CENTER);
        // Only a touch outside the dialog is disabled here. Cancelable is not changed, so the back
        // key can still close it.
        setCanceledOnTouchOutside(false);

        firstLayout = findViewById(R.id.ll_one);
        secondLayout = findViewById(R.id.ll_two);
        firstImage = findViewById(R.id.iv_one);
        secondImage = findViewById(R.id.iv_two);
        secondImageClose = findViewById(R.id.iv_two2);
        firstImageClose = findViewById(R.id.iv_one1);
        firstText = findViewById(R.id.tv_one);
        secondText = findViewById(R.id.tv_two);
        confirmLayout = findViewById(R.id.btn_right);

        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onFirstClick();
                }
            }
        });

        secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSecondClick();
                }
            }
        });

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });
    }
}
