/*
 * Fills VideoDetailsActivity's three view fields from its layout and nulls them on unbind. Each
 * lookup throws if the id is missing or the view has a different type. unbind works once and then
 * throws IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    public VideoDetailsActivity target;

    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.target = target;

        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.v_video = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'v_video'", VideoView.class);



    }

    @Override
    public void unbind() {
        // Capturing target and then nulling the field first makes a repeated call fail fast
        // instead of clearing fields twice.
        VideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_left_back = null;
        target.toolbar_name = null;
        target.v_video = null;

    }

}
