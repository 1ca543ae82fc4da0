/*
 * Binds an ItemViewHolder's tag text and delete button from its row view, and sends delete clicks,
 * filtered by DebouncingOnClickListener, to onClickDeleteBtn. unbind clears both fields and the
 * listener once, and throws if it is called again.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCAddTripTagRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CCAddTripTagRecyclerAdapter.ItemViewHolder target;

  private View viewDeleteBtn;

  public CCAddTripTagRecyclerAdapter$ItemViewHolder_ViewBinding(final CCAddTripTagRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'btnDelete' and method 'onClickDeleteBtn'");
    target.btnDelete = view;
    // Kept so unbind can remove the click listener from the delete button, which stops the view
    // from holding the holder captured by that listener.
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CCAddTripTagRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
    target.btnDelete = null;

    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
  }
}
