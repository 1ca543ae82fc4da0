/*
 * Looks up the four views that AddServiceActivity declares with @BindView and assigns them to its
 * fields. Construction fails if a required id is missing or the view has the wrong type, and
 * unbind nulls the fields again.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  public AddServiceActivity_ViewBinding(AddServiceActivity target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editServiceText = Utils.findRequiredViewAsType(source, R.id.edit_service_text, "field 'editServiceText'", EditText.class);
    target.editMillageText = Utils.findRequiredViewAsType(source, R.id.edit_millage_text, "field 'editMillageText'", EditText.class);
    target.editDescriptionText = Utils.findRequiredViewAsType(source, R.id.edit_description_text, "field 'editDescriptionText'", EditText.class);
  }

  @Override
  public void unbind() {
    AddServiceActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editServiceText = null;
    target.editMillageText = null;
    target.editDescriptionText = null;
  }
}
