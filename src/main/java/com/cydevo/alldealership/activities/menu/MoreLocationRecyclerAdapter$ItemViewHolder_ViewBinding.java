/*
 * Looks up the five views of one menu row in source by id and writes them into the matching
 * ItemViewHolder fields. It adds no listeners, because the row's click handling is set in the
 * holder's own constructor.
 */
package com.cydevo.alldealership.activities.menu;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class MoreLocationRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MoreLocationRecyclerAdapter.ItemViewHolder target;

    /**
     * The fields are assigned directly from here, so they must stay non-private in ItemViewHolder.
     */
    public MoreLocationRecyclerAdapter$ItemViewHolder_ViewBinding(MoreLocationRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'tvTitle2'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreLocationRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemView = null;
        target.ivImage = null;
        target.arrow = null;
        target.tvTitle = null;
        target.tvTitle2 = null;
    }
}
