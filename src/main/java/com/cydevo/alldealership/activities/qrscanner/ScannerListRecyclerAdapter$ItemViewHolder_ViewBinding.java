/*
 * Binds the favourite row's title, date and delete views by id for
 * ScannerListRecyclerAdapter.ItemViewHolder. Unbind nulls them again.
 */
package com.cydevo.alldealership.activities.qrscanner;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ScannerListRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ScannerListRecyclerAdapter.ItemViewHolder target;

  public ScannerListRecyclerAdapter$ItemViewHolder_ViewBinding(ScannerListRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'btnDelete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ScannerListRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.btnDelete = null;
  }
}
