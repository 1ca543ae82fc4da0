/*
 * Fills a MenuRecyclerAdapter.ItemViewHolder's fields with the card, image, arrow and two title
 * views found in a row layout, and unbind nulls them again.
 */
package com.cydevo.alldealership.activities.menu;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

/**
 * Binds the menu row views.
 */
public class MenuRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MenuRecyclerAdapter.ItemViewHolder target;

  public MenuRecyclerAdapter$ItemViewHolder_ViewBinding(MenuRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // This assigns the holder's own CardView itemView field, which hides the base ViewHolder's
    // itemView of the same name.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'tvTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuRecyclerAdapter.ItemViewHolder target = this.target;
    // Throws if the bindings were already cleared, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivImage = null;
    target.arrow = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
  }
}
