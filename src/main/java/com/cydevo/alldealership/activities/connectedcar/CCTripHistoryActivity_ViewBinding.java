/*
 * Looks up each view the trip-history screen needs in the given source hierarchy and stores it in
 * the matching activity field; unbind clears those fields again. Every lookup is required, so a
 * layout that lacks one of these ids, or holds it as a different view type, makes construction
 * fail with a message naming the field. No listeners are attached here, so unbind only has to null
 * the fields.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class CCTripHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that is how a repeated unbind call is detected.
     */
    private CCTripHistoryActivity target;

    public CCTripHistoryActivity_ViewBinding(CCTripHistoryActivity target, View source) {
        this.target = target;

        // Each description string is used only to name the field in the error raised when its id
        // is missing or has the wrong type.
        target.ivBackground = Utils.findRequiredViewAsType(
                source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(
                source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(
                source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(
                source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(
                source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(
                source, R.id.error_textView, "field 'tvError'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(
                source, R.id.empty_button, "field 'btnEmpty'", Button.class);
        target.btnError = Utils.findRequiredViewAsType(
                source, R.id.error_button, "field 'btnError'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CCTripHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second call throws at the
        // check above instead of clearing the fields again.
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        // This screen's binding attaches no listeners, so clearing the fields is all the cleanup
        // it needs.
        target.recyclerView = null;
    }
}
