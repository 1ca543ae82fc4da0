/*
 * Binds the ten views that ServiceHistoryDetailsActivity declares and connects three buttons
 * through debouncing listeners: empty and error both call onClickEmptyBtn, and the email button
 * calls onClickEmailBtn. Lookups throw at bind time if an id is missing or has the wrong type.
 * unbind nulls every field, detaches the three listeners and refuses to run twice.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class ServiceHistoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private ServiceHistoryDetailsActivity target;

  private View emptyButtonView;

  private View errorButtonView;

  /**
   * Held only so unbind can clear the email button's listener.
   */
  private View emailButtonView;

  public ServiceHistoryDetailsActivity_ViewBinding(final ServiceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
    // The description names both the field and the method, so a missing id reports what depends on
    // it.
    view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
    target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
    emptyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEmptyBtn(clicked);
      }
    });
    // The error button calls the same onClickEmptyBtn as the empty button, so either one
    // repopulates the rows.
    view = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
    target.btnError = Utils.castView(view, R.id.error_button, "field 'btnError'", Button.class);
    errorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEmptyBtn(clicked);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // The email button's only handler is onClickEmailBtn, reached through this listener.
    view = Utils.findRequiredView(source, R.id.email_btn, "field 'btnEmail' and method 'onClickEmailBtn'");
    target.btnEmail = Utils.castView(view, R.id.email_btn, "field 'btnEmail'", Button.class);
    emailButtonView = view;
    // Debouncing drops a quick second tap, so one press starts the mail intent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEmailBtn(clicked);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.backgrnd_iv, "field 'ivBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceHistoryDetailsActivity target = this.target;
    // target is cleared below, so a second unbind reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.multiStateView = null;
    target.tvEmpty = null;
    target.tvError = null;
    target.btnEmpty = null;
    target.btnError = null;
    target.layout = null;
    target.btnEmail = null;
    target.ivBackground = null;

    // Listeners are detached through the stored views before those references are dropped, which
    // releases the captured activity.
    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
  }
}
