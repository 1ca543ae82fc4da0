/*
 * ButterKnife binding for the service history card holder: it looks up the card, image and title
 * views by id in the inflated row and assigns them to the holder's fields.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ServiceHistoryRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ServiceHistoryRecyclerAdapter.ItemViewHolder target;

    public ServiceHistoryRecyclerAdapter$ItemViewHolder_ViewBinding(ServiceHistoryRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // Each lookup is a required one, so a row layout that lacks one of these ids fails at bind
        // time rather than leaving a null field.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceHistoryRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemView = null;
        target.ivImage = null;
        target.tvTitle = null;
    }
}
