/*
 * Wires ParkingActivity to its layout for ButterKnife.bind: the constructor looks up each required
 * view by id, assigns it to the activity's bound fields and attaches click listeners that forward
 * to the activity's handler methods. unbind reverses this by nulling those fields and detaching
 * the listeners, and it can run only once. Field names, ids and handler methods here must match
 * the activity's annotations, because the binding writes to the activity's fields directly.
 */
package com.cydevo.alldealership.activities.parking;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ParkingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second unbind throws.
   */
  private ParkingActivity target;

  /**
   * Only clickable views are kept, so that unbind can remove their listeners; plain views need no
   * reference here.
   */
  private View setLocationBtnView;

  private View imageView;

  private View deleteImageView;

  private View showHideBtnView;

  private View deleteBtnView;

  private View submitBtnView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
   * wrong type, and the quoted text names the field in that error. Views with a click handler are
   * found as a plain View first and then cast, so the same object receives both the field and the
   * listener.
   */
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.setLocationLayout = Utils.findRequiredView(source, R.id.set_location_layout, "field 'setLocationLayout'");
    view = Utils.findRequiredView(source, R.id.set_location_btn, "field 'btnSetLocation' and method 'onClickSetLocationBtn'");
    target.btnSetLocation = Utils.castView(view, R.id.set_location_btn, "field 'btnSetLocation'", Button.class);
    setLocationBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetLocationBtn(v);
      }
    });
    target.transparentLayer = Utils.findRequiredView(source, R.id.transparent_layer, "field 'transparentLayer'");
    target.parkingLocationLayout = Utils.findRequiredView(source, R.id.parking_location_layout, "field 'parkingLocationLayout'");
    target.tvSelectedAddress = Utils.findRequiredViewAsType(source, R.id.selected_address, "field 'tvSelectedAddress'", TextView.class);
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.parkingDetailsLayout = Utils.findRequiredView(source, R.id.parking_details_layout, "field 'parkingDetailsLayout'");
    target.ivFullImage = Utils.findRequiredViewAsType(source, R.id.full_image, "field 'ivFullImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'ivImage' and method 'onClickImage'");
    target.ivImage = Utils.castView(view, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image, "field 'btnDeleteImage' and method 'onClickDeleteImage'");
    target.btnDeleteImage = Utils.castView(view, R.id.delete_image, "field 'btnDeleteImage'", AppCompatImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteImage(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.text, "field 'etText'", EditText.class);
    target.buttonLayout = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    view = Utils.findRequiredView(source, R.id.show_hide_btn, "field 'btnShowHideLayout' and method 'onClickShowHideBtn'");
    target.btnShowHideLayout = Utils.castView(view, R.id.show_hide_btn, "field 'btnShowHideLayout'", AppCompatImageView.class);
    showHideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowHideBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'btnDeleteAddress' and method 'onClickDeleteBtn'");
    target.btnDeleteAddress = Utils.castView(view, R.id.delete_btn, "field 'btnDeleteAddress'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmitAddress' and method 'onClickSubmitBtn'");
    target.btnSubmitAddress = Utils.castView(view, R.id.submit_btn, "field 'btnSubmitAddress'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
  }

  /**
   * target is cleared first, so a repeated call fails at once with IllegalStateException.
   */
  @Override
  public void unbind() {
    ParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to the views after unbinding.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.setLocationLayout = null;
    target.btnSetLocation = null;
    target.transparentLayer = null;
    target.parkingLocationLayout = null;
    target.tvSelectedAddress = null;
    target.cardView = null;
    target.parkingDetailsLayout = null;
    target.ivFullImage = null;
    target.ivImage = null;
    target.btnDeleteImage = null;
    target.etText = null;
    target.buttonLayout = null;
    target.btnShowHideLayout = null;
    target.btnDeleteAddress = null;
    target.btnSubmitAddress = null;

    // Removes the six click listeners, so the views no longer call back into the activity.
    setLocationBtnView.setOnClickListener(null);
    setLocationBtnView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    showHideBtnView.setOnClickListener(null);
    showHideBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
