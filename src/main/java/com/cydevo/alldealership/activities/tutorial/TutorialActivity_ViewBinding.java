/*
 * Connects TutorialActivity's views and its continue button to the activity. The constructor looks
 * up the pager and the indicator by id and fails if a view is absent or of another type. It routes
 * continue-button clicks to onClickContinueBtn through a debouncing listener. unbind clears these
 * references and the listener, and a second call throws IllegalStateException.
 */
package com.cydevo.alldealership.activities.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View viewContinue;

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickContinueBtn'");
    // The button is kept so unbind can detach its listener later.
    viewContinue = view;
    // The debouncing listener suppresses repeated clicks that arrive close together before they
    // reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circlePageIndicator = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
