package com.cydevo.alldealership.activities.parking;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.cydevo.autosportautopark.R;

/**
 * Binds the activity's views and click handlers and undoes all of it on unbind. Each clickable
 * view is kept so its listener can be detached later.
 */
public class ParkingActivity_ViewBinding implements Unbinder {
  private ParkingActivity target;

  private View setLocationBtnView;

  private View imageView;

  private View deleteImageView;

  private View showHideBtnView;

  private View deleteBtnView;

  private View submitBtnView;

  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.setLocationLayout = b_2.a(source, R.id.set_location_layout, "field 'setLocationLayout'");
    // The view is looked up once and then cast, so a layout missing this id or using another type
    // fails here at bind time. The error message names both the field and the handler method.
    view = b_2.a(source, R.id.set_location_btn, "field 'btnSetLocation' and method 'onClickSetLocationBtn'");
    target.btnSetLocation = b_2.b(view, R.id.set_location_btn, "field 'btnSetLocation'", Button.class);
    setLocationBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickSetLocationBtn(v);
      }
    });
    target.transparentLayer = b_2.a(source, R.id.transparent_layer, "field 'transparentLayer'");
    target.parkingLocationLayout = b_2.a(source, R.id.parking_location_layout, "field 'parkingLocationLayout'");
    target.tvSelectedAddress = b_2.a(source, R.id.selected_address, "field 'tvSelectedAddress'", TextView.class);
    target.cardView = b_2.a(source, R.id.card_view, "field 'cardView'");
    target.parkingDetailsLayout = b_2.a(source, R.id.parking_details_layout, "field 'parkingDetailsLayout'");
    target.ivFullImage = b_2.a(source, R.id.full_image, "field 'ivFullImage'", AppCompatImageView.class);
    view = b_2.a(source, R.id.image, "field 'ivImage' and method 'onClickImage'");
    target.ivImage = b_2.b(view, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    imageView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickImage(v);
      }
    });
    view = b_2.a(source, R.id.delete_image, "field 'btnDeleteImage' and method 'onClickDeleteImage'");
    target.btnDeleteImage = b_2.b(view, R.id.delete_image, "field 'btnDeleteImage'", AppCompatImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickDeleteImage(v);
      }
    });
    target.etText = b_2.a(source, R.id.text, "field 'etText'", EditText.class);
    target.buttonLayout = b_2.a(source, R.id.button_layout, "field 'buttonLayout'");
    view = b_2.a(source, R.id.show_hide_btn, "field 'btnShowHideLayout' and method 'onClickShowHideBtn'");
    target.btnShowHideLayout = b_2.b(view, R.id.show_hide_btn, "field 'btnShowHideLayout'", AppCompatImageView.class);
    showHideBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickShowHideBtn(v);
      }
    });
    view = b_2.a(source, R.id.delete_btn, "field 'btnDeleteAddress' and method 'onClickDeleteBtn'");
    target.btnDeleteAddress = b_2.b(view, R.id.delete_btn, "field 'btnDeleteAddress'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickDeleteBtn(v);
      }
    });
    view = b_2.a(source, R.id.submit_btn, "field 'btnSubmitAddress' and method 'onClickSubmitBtn'");
    target.btnSubmitAddress = b_2.b(view, R.id.submit_btn, "field 'btnSubmitAddress'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickSubmitBtn(v);
      }
    });
  }

  /**
   * Unbinding twice throws, because target is cleared on the first call. Fields are nulled before
   * the listeners are detached, and after this the activity must not touch its bound views.
   */
  @Override
  public void a() {
    ParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
