/*
 * Binds GasStationActivity's toolbar, title, background, multi-state view, empty and error texts,
 * both buttons and the recycler view from source, and hooks both buttons to onClickEmptyBtn. Each
 * button is first looked up as a plain View. That View is then passed to b_2.b with Button.class
 * to fill the activity's field, and it is also kept here as the click target.
 */
package com.cydevo.alldealership.activities.station;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class GasStationActivity_ViewBinding implements Unbinder {
  private GasStationActivity target;

  private View viewEmptyButton;

  private View viewErrorButton;

  public GasStationActivity_ViewBinding(final GasStationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivBackground = b_2.a(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.multiStateView = b_2.a(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
    target.tvEmpty = b_2.a(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
    target.tvError = b_2.a(source, R.id.error_textView, "field 'tvError'", TextView.class);
    // The empty button is both an activity field and a click target, so one looked-up view serves
    // both roles.
    view = b_2.a(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
    target.btnEmpty = b_2.b(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
    viewEmptyButton = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onClickEmptyBtn(clickedView);
      }
    });
    // Clicks on the error button also go to onClickEmptyBtn, which gives the empty and error
    // states a single retry path.
    view = b_2.a(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
    target.btnError = b_2.b(view, R.id.error_button, "field 'btnError'", Button.class);
    viewErrorButton = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onClickEmptyBtn(clickedView);
      }
    });
    // recyclerView is assigned last; GasStationActivity only reads it later, in showStations.
    target.recyclerView = b_2.a(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }
}
