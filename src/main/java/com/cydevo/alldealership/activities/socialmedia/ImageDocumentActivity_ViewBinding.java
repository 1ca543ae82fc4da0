/*
 * Butter Knife view binding for ImageDocumentActivity. ButterKnife.bind(this) in onCreate causes
 * its constructor to look up the toolbar, title, background and document image by id in the
 * content view and store them into the activity's fields, and unbind clears them. The ids match
 * the activity's @BindView annotations.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ImageDocumentActivity_ViewBinding implements Unbinder {
  private ImageDocumentActivity target;

  public ImageDocumentActivity_ViewBinding(ImageDocumentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.documentImage = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'documentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDocumentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references. Using these fields after unbind throws
    // NullPointerException.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivBackground = null;
    target.documentImage = null;
  }
}
