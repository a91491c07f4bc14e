/*
 * Looks up the views of a MoreFixedActivity layout, stores them in the activity's public fields,
 * and clears them again on unbind. The constructor fills every field from the given root view, so
 * the fields hold views only after it runs. unbind nulls the same fields and drops the stored
 * target, so the activity must not use them afterwards. Both methods cover the same set of fields,
 * so a field added to one needs adding to the other.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class MoreFixedActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bindings are live. It becomes null after unbind, which is how a
     * second unbind is detected.
     */
    public MoreFixedActivity target;

    /**
     * Each lookup searches source for the id and casts the view to the given class. ButterKnife's
     * helper throws if the view is missing or has another type, with the quoted field name in the
     * message. A layout lacking any of these ids therefore fails here, at binding time, rather
     * than on first use.
     */
    public MoreFixedActivity_ViewBinding(MoreFixedActivity target, View source) {
        this.target = target;
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_agefix = Utils.findRequiredViewAsType(source, R.id.tv_agefix, "field 'tv_agefix'", TextView.class);
        // The field tv_tags takes the view with id tv_tag2, not one with a matching name.
        target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tags'", TextView.class);
        target.sb_bar = Utils.findRequiredViewAsType(source, R.id.sb_bar, "field 'sb_bar'", SeekBar.class);
        target.iv_fixed_img = Utils.findRequiredViewAsType(source, R.id.iv_fixed_img, "field 'iv_fixed_img'", ImageView.class);
        target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
        target.recycler_more_fix = Utils.findRequiredViewAsType(source, R.id.recycler_more_fix, "field 'recycler_more_fix'", RecyclerView.class);
        target.recycler_more_fix1 = Utils.findRequiredViewAsType(source, R.id.recycler_more_fix1, "field 'recycler_more_fix1'", RecyclerView.class);
        target.ll_make_comm = Utils.findRequiredViewAsType(source, R.id.ll_make_comm, "field 'll_make_comm'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_zz = Utils.findRequiredViewAsType(source, R.id.ll_zz, "field 'll_zz'", LinearLayout.class);
        target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        target.ll_repair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'll_repair'", LinearLayout.class);
        target.ll_guideline = Utils.findRequiredViewAsType(source, R.id.ll_guideline, "field 'll_guideline'", LinearLayout.class);
        target.ll_seekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'll_seekbar'", LinearLayout.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        // The scroll container must be a NestedScrollView in the layout, or the typed lookup
        // throws.
        target.nw_laout = Utils.findRequiredViewAsType(source, R.id.nw_laout, "field 'nw_laout'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the activity.
        MoreFixedActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll_left_back = null;
        target.toolbar_name = null;
        target.tv_manager = null;
        target.tv_tag = null;
        target.tv_agefix = null;
        target.tv_tags = null;
        target.sb_bar = null;
        target.iv_fixed_img = null;
        target.iv_rotate = null;
        target.recycler_more_fix = null;
        target.recycler_more_fix1 = null;
        target.ll_make_comm = null;
        target.ll_bottom = null;
        target.ll_zz = null;
        target.ll_save = null;
        target.ll_repair = null;
        target.ll_guideline = null;
        target.ll_seekbar = null;
        target.ll_right = null;
        target.ll_data = null;
        target.nw_laout = null;
    }
}
