/*
 * Connects CCAddConnectedCar's annotated fields to the views in the source hierarchy and sends
 * clicks on the submit button and the two scan buttons to the activity's handlers. The constructor
 * finds each view by id, and the click-bound views are also kept here so that unbind can detach
 * their listeners. unbind can run only once; after it, target is null and a second call throws.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCAddConnectedCar_ViewBinding implements Unbinder {
  private CCAddConnectedCar target;

  /**
   * These three views are kept only for listener removal; the two scan buttons have no field on
   * the activity.
   */
  private View submitBtnView;

  private View vinScanView;

  private View idScanView;

  public CCAddConnectedCar_ViewBinding(final CCAddConnectedCar target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'etVin'", TextInputEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.id, "field 'etId'", TextInputEditText.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", TextInputLayout.class);
    target.idLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'idLayout'", TextInputLayout.class);
    // The untyped view is looked up first and then cast to Button, so one lookup gives both the
    // activity's typed field and the view held here.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClickSubmitBtn'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    submitBtnView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    // Bound for its click handler only, so nothing is assigned on the activity; id_scan below is
    // handled the same way.
    view = Utils.findRequiredView(source, R.id.vin_scan, "method 'onVinScan'");
    vinScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVinScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scan, "method 'onIdScan'");
    idScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdScan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CCAddConnectedCar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivLogo = null;
    target.etVin = null;
    target.etId = null;
    target.vinLayout = null;
    target.idLayout = null;
    target.btnSubmit = null;

    // Removing the listeners drops their captured target, so these views no longer keep the
    // activity reachable after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    vinScanView.setOnClickListener(null);
    vinScanView = null;
    idScanView.setOnClickListener(null);
    idScanView = null;
  }
}
