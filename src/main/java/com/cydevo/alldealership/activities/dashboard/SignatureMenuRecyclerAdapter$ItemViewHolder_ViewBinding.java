/*
 * Fills a signature-menu row holder's card, image and title fields from the row view, and clears
 * them again in unbind, which refuses a second call.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class SignatureMenuRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SignatureMenuRecyclerAdapter.ItemViewHolder target;

    public SignatureMenuRecyclerAdapter$ItemViewHolder_ViewBinding(SignatureMenuRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", CardView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureMenuRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.itemView = null;
        target.ivImage = null;
        target.tvTitle = null;
    }
}
