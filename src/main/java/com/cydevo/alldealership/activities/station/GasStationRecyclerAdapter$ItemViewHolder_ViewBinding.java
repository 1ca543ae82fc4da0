/*
 * Fills the five view fields of a GasStationRecyclerAdapter.ItemViewHolder from one row view;
 * onBindViewHolder later writes station text into these fields.
 */
package com.cydevo.alldealership.activities.station;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class GasStationRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GasStationRecyclerAdapter.ItemViewHolder target;

  public GasStationRecyclerAdapter$ItemViewHolder_ViewBinding(GasStationRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    GasStationRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvDistance = null;
  }

}
