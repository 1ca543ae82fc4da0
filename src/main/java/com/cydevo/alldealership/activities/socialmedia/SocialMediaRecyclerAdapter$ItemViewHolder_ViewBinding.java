/*
 * Binds the three views of a SocialMediaRecyclerAdapter row to the holder's fields by id, and
 * clears them again in unbind. The constructor looks each view up in source and fails at once if
 * one is missing or has the wrong type. unbind nulls target before clearing the fields, so it can
 * run only once per binding, and a second call throws IllegalStateException.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class SocialMediaRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SocialMediaRecyclerAdapter.ItemViewHolder target;

  public SocialMediaRecyclerAdapter$ItemViewHolder_ViewBinding(SocialMediaRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialMediaRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivImage = null;
    target.tvTitle = null;
  }
}
