/*
 * Connects an ItemViewHolder to the views of one row: the constructor looks each view up by id
 * into the holder's fields and wires the set-default and delete buttons to the holder's click
 * methods, and unbind later undoes all of it. The two button views are also kept in this object's
 * fields only so unbind can detach their listeners.
 */
package com.cydevo.alldealership.activities.mycar;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.imageview.RoundedImageView;
import com.cydevo.autosportautopark.R;

public class ViewAllCarRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ViewAllCarRecyclerAdapter.ItemViewHolder target;
    private View setDefaultView;
    private View deleteView;

    public ViewAllCarRecyclerAdapter$ItemViewHolder_ViewBinding(ViewAllCarRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has another
        // type; the quoted text names the field in that error.
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", AppCompatImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        this.setDefaultView = target.btnSetDefault = Utils.findRequiredView(source, R.id.set_default, "field 'btnSetDefault' and method 'onClickSetDefaultBtn'");

        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs
        // onClickSetDefaultBtn once.
        setDefaultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetDefaultBtn();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        this.deleteView = target.btnDelete = Utils.findRequiredView(source, R.id.delete_btn, "field 'btnDelete' and method 'onClickDeleteBtn'");

        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDeleteBtn();
            }
        });
    }

    @Override
    public void unbind() {
        ViewAllCarRecyclerAdapter.ItemViewHolder target = this.target;
        // Unbinding twice throws; the target field is cleared first so that a second call is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgImage = null;
        target.ivImage = null;
        target.tvName = null;
        target.btnSetDefault = null;
        target.divider = null;
        target.btnDelete = null;

        setDefaultView.setOnClickListener(null);
        setDefaultView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
