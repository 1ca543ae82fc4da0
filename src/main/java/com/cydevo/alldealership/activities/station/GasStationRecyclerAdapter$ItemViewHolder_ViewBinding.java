/*
 * Fills the five view fields of a GasStationRecyclerAdapter.ItemViewHolder from one row view;
 * a(holder, position) later writes station text into these fields.
 */
package com.cydevo.alldealership.activities.station;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.cydevo.autosportautopark.R;

public class GasStationRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GasStationRecyclerAdapter.ItemViewHolder target;

  public GasStationRecyclerAdapter$ItemViewHolder_ViewBinding(GasStationRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemView = b_2.a(source, R.id.item_view, "field 'itemView'", CardView.class);
    // tvTitle's id comes from the calligraphy library's R class, while the other four ids use the
    // app's own R.
    target.tvTitle = b_2.a(source, uk.co.chrisjenx.calligraphy.R.id.title, "field 'tvTitle'", TextView.class);
    target.tvAddress = b_2.a(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvPrice = b_2.a(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvDistance = b_2.a(source, R.id.distance, "field 'tvDistance'", TextView.class);
  }
}
