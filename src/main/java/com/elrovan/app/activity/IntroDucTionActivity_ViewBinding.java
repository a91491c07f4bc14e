/*
 * Binds IntroDucTionActivity's three views to their layout ids through ButterKnife and clears them
 * in unbind, which throws if called a second time.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class IntroDucTionActivity_ViewBinding implements Unbinder {
    public IntroDucTionActivity activity;

    public IntroDucTionActivity_ViewBinding(IntroDucTionActivity activity, View source) {
        // The recyclerView field is looked up under the id recycler, and a failure message names
        // it as field 'recyclerView'.
        this.activity = activity;
        
        // 使用 Utils.findRequiredViewAsType 确保 View 存在且类型正确
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        activity.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        activity.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    }

    @Override
    public void unbind() {
        IntroDucTionActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the activity before clearing the views makes a repeated unbind fail the check
        // above.
        activity = null;
        
        target.recyclerView = null;
        target.ll_left_back = null;
        target.toolbar_name = null;
    }
}
