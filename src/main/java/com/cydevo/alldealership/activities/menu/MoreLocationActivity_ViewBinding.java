/*
 * Wires MoreLocationActivity to its inflated layout. Each view is looked up by id in source and
 * stored in the activity's fields, and the empty and error buttons also get click listeners. Both
 * buttons call the same onClickEmptyBtn and pass it the clicked view, so that handler can only
 * tell them apart by that view. The constructor must run after the layout is set, because every
 * lookup reads from source.
 */
package com.cydevo.alldealership.activities.menu;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class MoreLocationActivity_ViewBinding implements Unbinder {
    private MoreLocationActivity target;
    /**
     * These are the views that received click listeners; the binding keeps a reference to them
     * after the constructor returns.
     */
    private View emptyButtonView;
    private View errorButtonView;

    public MoreLocationActivity_ViewBinding(MoreLocationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        target.tvVersionMessage = Utils.findRequiredViewAsType(source, R.id.version_message, "field 'tvVersionMessage'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
        // The empty button is fetched once as a plain View, so the same view both fills btnEmpty
        // and carries the listener; the description string names both uses.
        View view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
        target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
        this.emptyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmptyBtn(v);
            }
        });
        // The error button repeats the same steps and also routes to onClickEmptyBtn, so a tap in
        // the error state and a tap in the empty state share one handler.
        View errorButton = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
        target.btnError = Utils.castView(errorButton, R.id.error_button, "field 'btnError'", Button.class);
        this.errorButtonView = errorButton;
        errorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmptyBtn(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.ivBackground = null;
        target.ivLogo = null;
        target.tvMessage = null;
        target.tvVersionMessage = null;
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        target.recyclerView = null;

        emptyButtonView.setOnClickListener(null);
        emptyButtonView = null;
        errorButtonView.setOnClickListener(null);
        errorButtonView = null;
    }
}
