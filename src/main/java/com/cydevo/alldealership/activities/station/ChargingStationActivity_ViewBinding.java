/*
 * Wires ChargingStationActivity's empty_button and error_button so that a click on either one
 * calls onClickEmptyBtn with the clicked view. Both views are kept in fields after lookup in
 * source; no field of the activity itself is assigned here.
 */
package com.cydevo.alldealership.activities.station;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ChargingStationActivity_ViewBinding implements Unbinder {
  private ChargingStationActivity target;

  private View viewEmptyButton;

  private View viewErrorButton;

  public ChargingStationActivity_ViewBinding(final ChargingStationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.empty_button, "method 'onClickEmptyBtn'");
    viewEmptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEmptyBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_button, "method 'onClickEmptyBtn'");
    viewErrorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEmptyBtn(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewEmptyButton.setOnClickListener(null);
    viewEmptyButton = null;
    viewErrorButton.setOnClickListener(null);
    viewErrorButton = null;
  }
}

