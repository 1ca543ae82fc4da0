/*
 * Binds a menu cell's ivImage field to its view and sends taps on that view to onClickMenuItem.
 * unbind clears the field and removes the listener, and a second unbind throws.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

/**
 * Binds the menu cell's image and click handler. The id must match the id used in
 * item_dashboard_menu.
 */
public class DashboardMenuRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private DashboardMenuRecyclerAdapter.ItemViewHolder target;

    private View viewImage;

    public DashboardMenuRecyclerAdapter$ItemViewHolder_ViewBinding(final DashboardMenuRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The view is looked up once, then cast into the field and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.image, "field 'ivImage' and method 'onClickMenuItem'");
        target.ivImage = Utils.castView(view, R.id.image, "field 'ivImage'", AppCompatImageView.class);
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenuItem();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardMenuRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any further unbind call fails at the check above.
        this.target = null;

        target.ivImage = null;

        // Removing the listener stops a click after unbind from reaching a holder whose ivImage is
        // null.
        viewImage.setOnClickListener(null);
        viewImage = null;
    }
}
