/*
 * Fills an ItemViewHolder's four view fields by looking up the row's title, date, label and icon
 * views by id and expected type, and clears them again on unbind. If a view is missing or has
 * another type, the lookup fails when the holder is created rather than leaving a null field.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCAlertsRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CCAlertsRecyclerAdapter.ItemViewHolder target;

    public CCAlertsRecyclerAdapter$ItemViewHolder_ViewBinding(CCAlertsRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'alertTitle'", TextView.class);
        target.alertDate = Utils.findRequiredViewAsType(source, R.id.alert_date, "field 'alertDate'", TextView.class);
        target.alertLabel = Utils.findRequiredViewAsType(source, R.id.alert_label, "field 'alertLabel'", TextView.class);
        target.warningIcon = Utils.findRequiredViewAsType(source, R.id.warning_icon, "field 'warningIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        CCAlertsRecyclerAdapter.ItemViewHolder target = this.target;
        // A second unbind finds target already null and returns, so the fields are cleared only
        // once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.alertTitle = null;
        target.alertDate = null;
        target.alertLabel = null;
        target.warningIcon = null;
    }
}
