/*
 * Butter Knife view binding for the documents row holder. ButterKnife.bind(this, root) in the
 * holder causes its constructor to look up each annotated view by id in the inflated row and store
 * it into the holder's fields, and unbind clears them. The field names in the strings match the
 * holder's fields.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class MyDocumentsRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyDocumentsRecyclerAdapter.ItemViewHolder target;

  public MyDocumentsRecyclerAdapter$ItemViewHolder_ViewBinding(
      MyDocumentsRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", AppCompatImageView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyDocumentsRecyclerAdapter.ItemViewHolder target = this.target;
    // Allowed once. Clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's view references. Using these fields after unbind throws
    // NullPointerException.
    target.itemView = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.shareBtn = null;
    target.deleteBtn = null;
    target.viewLayout = null;
  }
}
