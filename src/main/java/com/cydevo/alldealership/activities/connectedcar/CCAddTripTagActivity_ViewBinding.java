/*
 * Connects CCAddTripTagActivity's annotated fields to the views in its layout and routes the two
 * button clicks to its handlers. The constructor looks up every view by id in source and stores it
 * on the target, wrapping both buttons in DebouncingOnClickListener, which filters out rapid
 * repeated clicks. unbind reverses this only once: it nulls every field, removes the listeners and
 * refuses a second call.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

public class CCAddTripTagActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private CCAddTripTagActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View viewAddTagBtn;

  private View viewAddBtn;

  public CCAddTripTagActivity_ViewBinding(final CCAddTripTagActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tripTag = Utils.findRequiredViewAsType(source, R.id.trip_tag, "field 'tripTag'", TextInputEditText.class);
    target.tripTagLayout = Utils.findRequiredViewAsType(source, R.id.trip_tag_layout, "field 'tripTagLayout'", TextInputLayout.class);
    // findRequiredView throws with a message naming the field and the method when the id is
    // missing from the layout, so the handler cannot be left unwired without notice.
    view = Utils.findRequiredView(source, R.id.add_tag_btn, "field 'addTagBtn' and method 'onClickSubmitBtn'");
    target.addTagBtn = Utils.castView(view, R.id.add_tag_btn, "field 'addTagBtn'", Button.class);
    viewAddTagBtn = view;
    // Clicks on add_tag_btn call onClickSubmitBtn, which joins and sends the tags.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onClickAddBtn'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    viewAddBtn = view;
    // Clicks on add_btn call onClickAddBtn, which validates the typed tag and appends it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddBtn(v);
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'btnEmpty'", Button.class);
    target.btnError = Utils.findRequiredViewAsType(source, R.id.error_button, "field 'btnError'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CCAddTripTagActivity target = this.target;
    // A second unbind call throws rather than acting on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tripTag = null;
    target.tripTagLayout = null;
    target.addTagBtn = null;
    target.addBtn = null;
    target.multiStateView = null;
    target.tvEmpty = null;
    target.tvError = null;
    target.btnEmpty = null;
    target.btnError = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the activity captured by the click
    // handlers.
    viewAddTagBtn.setOnClickListener(null);
    viewAddTagBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
