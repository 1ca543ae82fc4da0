/*
 * Connects AccidentReport1Activity's view fields to the views in the given source hierarchy and
 * sends taps on the make, model, year, next and VIN-scan views to the activity's handlers. The
 * constructor looks up every view by id and assigns it to the matching activity field. Views that
 * take clicks are also kept in this object's own View fields, so unbind can remove their listeners
 * later. unbind can run once, after the constructor; it clears both the activity fields and those
 * listeners, and a second call throws.
 */
package com.cydevo.alldealership.activities.accidentReport;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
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

public class AccidentReport1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the "already cleared" state that unbind checks.
   */
  private AccidentReport1Activity target;

  /**
   * The click-bound views are held here only as plain Views so that unbind can detach their
   * listeners; vinScan has no matching field on the activity at all.
   */
  private View vinScan;

  private View make;

  private View model;

  private View year;

  private View makeLayout;

  private View modelLayout;

  private View yearLayout;

  private View nextBtn;

  /**
   * Every lookup happens here, so the activity's fields are usable as soon as this returns; a
   * missing id or wrong view type stops binding partway with an exception whose message uses the
   * description string.
   */
  public AccidentReport1Activity_ViewBinding(final AccidentReport1Activity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, since the untyped view
    // must be stored for unbind.
    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'btnEmpty'", Button.class);
    target.btnError = Utils.findRequiredViewAsType(source, R.id.error_button, "field 'btnError'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.addDocBtn = Utils.findRequiredViewAsType(source, R.id.add_doc_btn, "field 'addDocBtn'", Button.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", TextInputLayout.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", TextInputLayout.class);
    // The lookup and the cast are separate steps: the activity gets the TextInputLayout type while
    // this object keeps the untyped View for listener removal.
    view = Utils.findRequiredView(source, R.id.make_layout, "field 'makeLayout' and method 'onClickMakeBtn'");
    target.makeLayout = Utils.castView(view, R.id.make_layout, "field 'makeLayout'", TextInputLayout.class);
    makeLayout = view;
    // Tapping the make layout or the make field (bound below) reaches the same onClickMakeBtn; the
    // debouncing listener collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMakeBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model_layout, "field 'modelLayout' and method 'onClickModelBtn'");
    target.modelLayout = Utils.castView(view, R.id.model_layout, "field 'modelLayout'", TextInputLayout.class);
    modelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModelBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_layout, "field 'yearLayout' and method 'onClickYearBtn'");
    target.yearLayout = Utils.castView(view, R.id.year_layout, "field 'yearLayout'", TextInputLayout.class);
    yearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearBtn(p0);
      }
    });
    target.purchasingDealershipLayout = Utils.findRequiredViewAsType(source, R.id.purchasing_dealership_layout, "field 'purchasingDealershipLayout'", TextInputLayout.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", TextInputLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputEditText.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", TextInputEditText.class);
    // Same handler as the make layout, so a tap on the text field itself opens the make choice
    // too; model and year follow the same pattern.
    view = Utils.findRequiredView(source, R.id.make, "field 'make' and method 'onClickMakeBtn'");
    target.make = Utils.castView(view, R.id.make, "field 'make'", TextInputEditText.class);
    this.make = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMakeBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model, "field 'model' and method 'onClickModelBtn'");
    target.model = Utils.castView(view, R.id.model, "field 'model'", TextInputEditText.class);
    this.model = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModelBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onClickYearBtn'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextInputEditText.class);
    this.year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearBtn(p0);
      }
    });
    target.purchasingDealership = Utils.findRequiredViewAsType(source, R.id.purchasing_dealership, "field 'purchasingDealership'", TextInputEditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn(p0);
      }
    });
    // Bound only for its click handler, so the view is kept here and nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.vin_scan, "method 'onVinScan'");
    vinScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVinScan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccidentReport1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.multiStateView = null;
    target.tvEmpty = null;
    target.tvError = null;
    target.btnEmpty = null;
    target.btnError = null;
    target.recyclerView = null;
    target.addDocBtn = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.vinLayout = null;
    target.makeLayout = null;
    target.modelLayout = null;
    target.yearLayout = null;
    target.purchasingDealershipLayout = null;
    target.notesLayout = null;
    target.firstName = null;
    target.lastName = null;
    target.vin = null;
    target.make = null;
    target.model = null;
    target.year = null;
    target.purchasingDealership = null;
    target.notes = null;
    target.nextBtn = null;

    // Each anonymous listener captures the final target, so removing the listeners stops these
    // views from keeping the activity reachable.
    vinScan.setOnClickListener(null);
    vinScan = null;
    make.setOnClickListener(null);
    make = null;
    model.setOnClickListener(null);
    model = null;
    year.setOnClickListener(null);
    year = null;
    makeLayout.setOnClickListener(null);
    makeLayout = null;
    modelLayout.setOnClickListener(null);
    modelLayout = null;
    yearLayout.setOnClickListener(null);
    yearLayout = null;
    nextBtn.setOnClickListener(null);
    nextBtn = null;
  }
}
