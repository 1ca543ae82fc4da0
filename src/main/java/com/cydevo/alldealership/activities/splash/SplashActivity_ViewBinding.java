/*
 * Fills the four view fields of a SplashActivity from an already inflated view tree. Each field is
 * looked up by resource id in source and assigned inside the constructor, so the activity's fields
 * can only be used once this constructor has run.
 */
package com.cydevo.alldealership.activities.splash;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.progressbar.CircleProgressBar;

import com.cydevo.autosportautopark.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivBackground'", AppCompatImageView.class);
    target.ivTransparentLayer = Utils.findRequiredView(source, R.id.transparent_layer,
        "field 'ivTransparentLayer'");
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_pBar, "field 'loadingBar'",
        CircleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'tvProgress'",
        TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivTransparentLayer = null;
    target.loadingBar = null;
    target.tvProgress = null;
  }
}
