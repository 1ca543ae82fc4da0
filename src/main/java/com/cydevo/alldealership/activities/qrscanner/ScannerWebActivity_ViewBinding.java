/*
 * Binds ScannerWebActivity's annotated fields and click handlers to views in its layout, the
 * binding that ButterKnife.bind(this) attaches. The constructor looks up each view by id,
 * requiring it to exist with the expected type. It attaches debouncing click listeners: the empty
 * and error buttons both call onClickEmptyBtn, and the favourite button calls onClickFavBtn. The
 * target and the clicked views are kept so unbind can null the fields and detach the listeners;
 * unbind works only once.
 */
package com.cydevo.alldealership.activities.qrscanner;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class ScannerWebActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private ScannerWebActivity target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View viewEmptyButton;

    private View viewErrorButton;

    private View viewFavButton;

    public ScannerWebActivity_ViewBinding(final ScannerWebActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has a different type; the
        // description string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
        // Looking up and casting are separate steps because the same view also needs a click
        // listener, stored below.
        view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
        target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
        viewEmptyButton = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not start
        // two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEmptyBtn(clickedView);
            }
        });
        // The error button calls the same handler as the empty button; both retry the load.
        view = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
        target.btnError = Utils.castView(view, R.id.error_button, "field 'btnError'", Button.class);
        viewErrorButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEmptyBtn(clickedView);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.fav_btn, "field 'btnFav' and method 'onClickFavBtn'");
        target.btnFav = Utils.castView(view, R.id.fav_btn, "field 'btnFav'", AppCompatImageView.class);
        viewFavButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFavBtn(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ScannerWebActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbinding.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        target.webView = null;
        target.progressBar = null;
        target.btnFav = null;

        // Listeners are removed because each one captures the target activity.
        viewEmptyButton.setOnClickListener(null);
        viewEmptyButton = null;
        viewErrorButton.setOnClickListener(null);
        viewErrorButton = null;
        viewFavButton.setOnClickListener(null);
        viewFavButton = null;
    }
}
