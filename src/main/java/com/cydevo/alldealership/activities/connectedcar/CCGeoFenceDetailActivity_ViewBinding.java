/*
 * The constructor fills the activity's view fields and click listener, and unbind undoes both.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

/**
 * Binds the views of CCGeoFenceDetailActivity by id and routes the cancel button click to
 * onClickCancelBtn.
 */
public class CCGeoFenceDetailActivity_ViewBinding implements Unbinder {
  private CCGeoFenceDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View cancelBtnView;

  public CCGeoFenceDetailActivity_ViewBinding(final CCGeoFenceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the source view or has another type,
    // and the message names the field.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.fenceRadius = Utils.findRequiredViewAsType(source, R.id.selected_fence_radius_tv, "field 'fenceRadius'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClickCancelBtn'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a fast double
    // tap sends one cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancelBtn(clickedView);
      }
    });
    target.instantTv = Utils.findRequiredViewAsType(source, R.id.instant_tv, "field 'instantTv'", TextView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CCGeoFenceDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener means neither this binding nor the button keeps a
    // reference to the activity.
    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.fenceRadius = null;
    target.cancelBtn = null;
    target.instantTv = null;
    target.homeTv = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
