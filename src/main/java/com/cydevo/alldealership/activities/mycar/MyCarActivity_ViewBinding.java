/*
 * Connects MyCarActivity to its inflated layout: each required view is looked up by id, cast to
 * the field's type and stored in the activity. The five clickable views get listeners that call
 * the activity's handlers. A missing id or wrong view type makes the lookup throw, with a message
 * naming the field or method involved. The constructor needs the content view already inflated,
 * because every lookup starts from source.
 */
package com.cydevo.alldealership.activities.mycar;

import android.support.v4.view.ViewPager;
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

public class MyCarActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled and whose click handlers the listeners call.
     */
    private MyCarActivity target;

    /**
     * These five hold the views given click listeners; the capture and add buttons have no
     * activity field, so these are their only references.
     */
    private View viewAllView;
    private View emptyButtonView;
    private View errorButtonView;
    private View captureButtonView;
    private View addButtonView;

    public MyCarActivity_ViewBinding(MyCarActivity target, View source) {
        this.target = target;

        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // One lookup fills viewAllLayout and also keeps the view for its listener, and the
        // description names both uses for the error message.
        viewAllView = target.viewAllLayout = Utils.findRequiredView(source, R.id.view_all_layout, "field 'viewAllLayout' and method 'onClickViewAllBtn'");
        // DebouncingOnClickListener drops a tap that comes while an earlier one is still pending,
        // so a double tap opens ViewAllCarActivity only once.
        viewAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViewAllBtn(view);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
        // The view is found once as a plain View, then cast to Button for the field, while the
        // uncast view takes the click listener.
        View view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
        target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
        emptyButtonView = view;
        emptyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEmptyBtn(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickErrorBtn'");
        target.btnError = Utils.castView(view, R.id.error_button, "field 'btnError'", Button.class);
        errorButtonView = view;
        errorButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickErrorBtn(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The capture and add buttons are bound only for clicks, so their descriptions name just
        // the handler method.
        captureButtonView = Utils.findRequiredView(source, R.id.capture_btn, "method 'onClickImage'");
        captureButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickImage(view);
            }
        });
        addButtonView = Utils.findRequiredView(source, R.id.add_btn, "method 'onClickAddBtn'");
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddBtn(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.viewAllLayout = null;
        target.viewPager = null;
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        target.recyclerView = null;

        viewAllView.setOnClickListener(null);
        viewAllView = null;
        emptyButtonView.setOnClickListener(null);
        emptyButtonView = null;
        errorButtonView.setOnClickListener(null);
        errorButtonView = null;
        captureButtonView.setOnClickListener(null);
        captureButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
