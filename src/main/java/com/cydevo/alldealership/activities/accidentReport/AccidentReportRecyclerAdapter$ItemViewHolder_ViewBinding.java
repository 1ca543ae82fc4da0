/*
 * Binds the four views of one accident report row into an
 * AccidentReportRecyclerAdapter.ItemViewHolder by looking each one up by id in the row view. No
 * click handlers are bound here, since the holder sets its own. unbind nulls the holder's fields
 * once; a second call throws.
 */
package com.cydevo.alldealership.activities.accidentReport;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class AccidentReportRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AccidentReportRecyclerAdapter.ItemViewHolder target;

  public AccidentReportRecyclerAdapter$ItemViewHolder_ViewBinding(
      AccidentReportRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // target.itemView resolves to the holder's own CardView field, which hides the base
    // ViewHolder's final itemView, so this assignment compiles and the base field still refers to
    // the whole row.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_accident_report, "field 'itemView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", AppCompatImageView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccidentReportRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivImage = null;
    target.deleteBtn = null;
    target.viewLayout = null;
  }
}
