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
import butterknife.a.b_2;

import com.cydevo.alldealership.customviews.progressbar.CircleProgressBar;

import uk.co.chrisjenx.calligraphy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivBackground = b_2.a(source, R.id.image, "field 'ivBackground'", AppCompatImageView.class);
    // This id and the next two come from the app's own R class, while ivBackground's id above
    // comes from the imported calligraphy R class.
    target.ivTransparentLayer = b_2.a(source, com.cydevo.autosportautopark.R.id.transparent_layer,
        "field 'ivTransparentLayer'");
    target.loadingBar = b_2.a(source, com.cydevo.autosportautopark.R.id.loading_pBar, "field 'loadingBar'",
        CircleProgressBar.class);
    target.tvProgress = b_2.a(source, com.cydevo.autosportautopark.R.id.progress_text, "field 'tvProgress'",
        TextView.class);
  }
}
