/*
 * Connects CCAlertsActivity's annotated fields to its layout views, and sends clicks on manage_iv,
 * filtered by DebouncingOnClickListener, to onClickAlertBtn. The constructor stores every view on
 * the target. unbind, allowed only once, nulls those fields and removes the click listener so the
 * button no longer refers to the activity.
 */
package com.cydevo.alldealership.activities.connectedcar;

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

public class CCAlertsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, after which a second unbind call throws IllegalStateException.
   */
  private CCAlertsActivity target;

  /**
   * Kept so unbind can detach the listener from the manage button.
   */
  private View viewManageIv;

  public CCAlertsActivity_ViewBinding(final CCAlertsActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView throws if manage_iv is missing from the layout, and its message names both
    // the field and onClickAlertBtn.
    view = Utils.findRequiredView(source, R.id.manage_iv, "field 'manageAlertIv' and method 'onClickAlertBtn'");
    target.manageAlertIv = Utils.castView(view, R.id.manage_iv, "field 'manageAlertIv'", Button.class);
    viewManageIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlertBtn(v);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'btnEmpty'", Button.class);
    target.btnError = Utils.findRequiredViewAsType(source, R.id.error_button, "field 'btnError'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CCAlertsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.manageAlertIv = null;
    target.multiStateView = null;
    target.tvEmpty = null;
    target.tvError = null;
    target.btnEmpty = null;
    target.btnError = null;
    target.recyclerView = null;

    // Removing the listener drops the button's hold on the activity captured by the click handler.
    viewManageIv.setOnClickListener(null);
    viewManageIv = null;
  }
}
