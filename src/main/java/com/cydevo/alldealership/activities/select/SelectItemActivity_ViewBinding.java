/*
 * Binds SelectItemActivity's annotated fields and click handlers to views in its layout, the
 * binding that ButterKnife.bind(this) attaches. The constructor requires each view to exist with
 * the expected type. The empty and error buttons both call onClickEmptyBtn, and the close button
 * calls onClickCloseBtn. The close button has no field in the activity, so it is looked up only to
 * take a listener. unbind clears every field and listener and throws if it is called twice.
 */
package com.cydevo.alldealership.activities.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class SelectItemActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null marks the bindings as cleared.
     */
    private SelectItemActivity target;

    /**
     * Kept only so unbind can detach the three click listeners.
     */
    private View viewEmptyButton;

    private View viewErrorButton;

    private View viewCloseButton;

    public SelectItemActivity_ViewBinding(final SelectItemActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a MultiStateView; the description string
        // names the field in that error.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
        target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
        viewEmptyButton = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not reload
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEmptyBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
        target.btnError = Utils.castView(view, R.id.error_button, "field 'btnError'", Button.class);
        viewErrorButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEmptyBtn(clickedView);
            }
        });
        // The fully qualified RecyclerView name resolves to the same support class as the import.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", android.support.v7.widget.RecyclerView.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'etKeyword'", AutoCompleteTextView.class);
        // This lookup only attaches the close handler, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClickCloseBtn'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCloseBtn(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectItemActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        target.recyclerView = null;
        target.etKeyword = null;

        viewEmptyButton.setOnClickListener(null);
        viewEmptyButton = null;
        viewErrorButton.setOnClickListener(null);
        viewErrorButton = null;
        // Every listener captures the target activity, so all three are detached.
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
