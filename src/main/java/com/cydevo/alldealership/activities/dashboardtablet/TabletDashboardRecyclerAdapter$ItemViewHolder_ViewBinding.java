/*
 * Binds the five image and text fields of one dashboard list row holder to the views in that row,
 * and clears them again in unbind. Each lookup is required, so a row layout missing any of these
 * ids throws on construction, and a second unbind throws too.
 */
package com.cydevo.alldealership.activities.dashboardtablet;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class TabletDashboardRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TabletDashboardRecyclerAdapter.ItemViewHolder target;

  public TabletDashboardRecyclerAdapter$ItemViewHolder_ViewBinding(TabletDashboardRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'ivImageIcon'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TabletDashboardRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageIcon = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDescription = null;
  }
}
