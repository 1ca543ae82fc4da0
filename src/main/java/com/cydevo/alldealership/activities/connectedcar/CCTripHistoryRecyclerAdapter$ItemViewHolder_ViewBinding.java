/*
 * Fills the row holder's four view fields from the inflated row view and clears them again on
 * unbind. Each lookup is required and type-checked, so the row layout must contain all four ids as
 * these view types or construction fails naming the field. The target is set to null before the
 * fields are cleared, so a repeated unbind throws instead of running twice.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.cydevo.autosportautopark.R;

public class CCTripHistoryRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the binding as released.
     */
    private CCTripHistoryRecyclerAdapter.ItemViewHolder target;

    public CCTripHistoryRecyclerAdapter$ItemViewHolder_ViewBinding(CCTripHistoryRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tripDetails = Utils.findRequiredViewAsType(
                source, R.id.trip_details, "field 'tripDetails'", TextView.class);
        target.image = Utils.findRequiredViewAsType(
                source, R.id.image, "field 'image'", AppCompatImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(
                source, R.id.share_btn, "field 'shareBtn'", Button.class);
        target.tagChipCloud = Utils.findRequiredViewAsType(
                source, R.id.tag_chip_cloud, "field 'tagChipCloud'", ChipCloud.class);
    }

    @Override
    public void unbind() {
        CCTripHistoryRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tripDetails = null;
        target.image = null;
        target.shareBtn = null;
        // No listeners are attached by this binding, so clearing the four fields completes the
        // cleanup.
        target.tagChipCloud = null;
    }
}
