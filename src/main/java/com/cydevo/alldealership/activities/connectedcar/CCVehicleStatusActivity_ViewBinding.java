/*
 * Connects the activity's view fields to their layout ids and wires the view button's click to
 * onClickViewBtn, and unbind reverses this. The constructor fills each of the target's
 * package-visible fields from the source view, one per layout id, so those fields cannot be
 * private. unbind clears the same fields and the click listener, and may run only once per
 * binding.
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

public class CCVehicleStatusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here marks a binding that has already been released.
   */
  private CCVehicleStatusActivity target;

  /**
   * Kept apart from target.viewBtn so unbind can still remove the click listener after the
   * target's field is nulled.
   */
  private View viewBtnView;

  public CCVehicleStatusActivity_ViewBinding(CCVehicleStatusActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.vehicleStatusTv = Utils.findRequiredViewAsType(source, R.id.vehicle_status_tv, "field 'vehicleStatusTv'", TextView.class);
    target.fuelLevelTv = Utils.findRequiredViewAsType(source, R.id.fuel_level_tv, "field 'fuelLevelTv'", TextView.class);
    target.batteryLevelTv = Utils.findRequiredViewAsType(source, R.id.battery_level_tv, "field 'batteryLevelTv'", TextView.class);
    target.activityCodesTv = Utils.findRequiredViewAsType(source, R.id.activity_codes_tv, "field 'activityCodesTv'", TextView.class);
    target.batteryConditionTv = Utils.findRequiredViewAsType(source, R.id.battery_condition_tv, "field 'batteryConditionTv'", TextView.class);
    target.fuelConditionTv = Utils.findRequiredViewAsType(source, R.id.fuel_condition_tv, "field 'fuelConditionTv'", TextView.class);
    target.fuelIcon = Utils.findRequiredViewAsType(source, R.id.fuel_icon, "field 'fuelIcon'", AppCompatImageView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_icon, "field 'batteryIcon'", AppCompatImageView.class);
    target.warningIcon = Utils.findRequiredViewAsType(source, R.id.warning_icon, "field 'warningIcon'", AppCompatImageView.class);
    target.vehStatusIv = Utils.findRequiredViewAsType(source, R.id.veh_status_iv, "field 'vehStatusIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.view_btn, "field 'viewBtn' and method 'onClickViewBtn'");
    target.viewBtn = Utils.castView(view, R.id.view_btn, "field 'viewBtn'", Button.class);
    viewBtnView = view;
    // The anonymous listener captures target and forwards each click to target.onClickViewBtn with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewBtn(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CCVehicleStatusActivity target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if clearing stops
    // partway.
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.vehicleStatusTv = null;
    target.fuelLevelTv = null;
    target.batteryLevelTv = null;
    target.activityCodesTv = null;
    target.batteryConditionTv = null;
    target.fuelConditionTv = null;
    target.fuelIcon = null;
    target.batteryIcon = null;
    target.warningIcon = null;
    target.vehStatusIv = null;
    target.viewBtn = null;

    // Removing the listener drops the view's path back to the activity through the captured
    // target.
    viewBtnView.setOnClickListener(null);
    viewBtnView = null;
  }
}
