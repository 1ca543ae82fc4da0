/*
 * ButterKnife binding for CCHomeActivity. The constructor fills the activity's view fields and
 * attaches click listeners to the submit button and to the alert, trip history and vehicle status
 * icons, each of which calls the matching activity method. Each clickable view is kept in its own
 * field so that unbind can detach exactly those listeners and clear every bound field. Bind once
 * through the constructor; unbind can then be called once.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CCHomeActivity target;

  /**
   * The four clickable views are stored so that unbind can remove their listeners.
   */
  private View submitBtnView;

  private View alertIconView;

  private View tripHistoryIconView;

  private View vehicleStatusIconView;

  public CCHomeActivity_ViewBinding(final CCHomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view id is absent or has another type, naming the field in the
    // message, so a mismatched layout fails when binding.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
    // findRequiredView keeps the plain View for the listener, and castView puts the typed result
    // into the activity's field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClickSubmitBtn'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    submitBtnView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a quick double
    // tap opens one geofence screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_icon, "field 'alertIcon' and method 'onClickAlertBtn'");
    target.alertIcon = Utils.castView(view, R.id.alert_icon, "field 'alertIcon'", ImageView.class);
    alertIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAlertBtn(clickedView);
      }
    });
    // Same pattern for the trip history icon: the typed field, the stored view for unbind, and a
    // listener that calls onClickTripBtn.
    view = Utils.findRequiredView(source, R.id.trip_history_icon, "field 'tripHistoryIcon' and method 'onClickTripBtn'");
    target.tripHistoryIcon = Utils.castView(view, R.id.trip_history_icon, "field 'tripHistoryIcon'", ImageView.class);
    tripHistoryIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTripBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_status_icon, "field 'vehicleStatusIcon' and method 'onClickStatusBtn'");
    target.vehicleStatusIcon = Utils.castView(view, R.id.vehicle_status_icon, "field 'vehicleStatusIcon'", ImageView.class);
    vehicleStatusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStatusBtn(clickedView);
      }
    });
    target.vehicleId = Utils.findRequiredViewAsType(source, R.id.vehicle_id, "field 'vehicleId'", TextView.class);
    target.vehicleVin = Utils.findRequiredViewAsType(source, R.id.vehicle_vin, "field 'vehicleVin'", TextView.class);
  }

  @Override
  public void unbind() {
    CCHomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be released with the activity.
    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivLogo = null;
    target.btnSubmit = null;
    target.alertIcon = null;
    target.tripHistoryIcon = null;
    target.vehicleStatusIcon = null;
    target.vehicleId = null;
    target.vehicleVin = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    alertIconView.setOnClickListener(null);
    alertIconView = null;
    tripHistoryIconView.setOnClickListener(null);
    tripHistoryIconView = null;
    vehicleStatusIconView.setOnClickListener(null);
    vehicleStatusIconView = null;
  }
}
