/*
 * Binds the hole-and-pin map activity's toolbar and title text view by id; each lookup is
 * required, so a missing id throws on construction. Unbind nulls both fields and the stored
 * target, so a second unbind throws.
 */
package com.cydevo.alldealership.activities.map;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class MapPinHoleActivity_ViewBinding implements Unbinder {
  private MapPinHoleActivity target;

  public MapPinHoleActivity_ViewBinding(MapPinHoleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MapPinHoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
