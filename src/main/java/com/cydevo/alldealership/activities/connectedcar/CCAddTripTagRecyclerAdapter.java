/*
 * Shows each trip tag as a row with a delete button, and removes a tag after the user confirms in
 * a dialog. The adapter stores the list it is given rather than a copy, so a removal here also
 * removes the tag from the list CCAddTripTagActivity submits. When the last tag goes, the adapter
 * asks that activity to show its empty state. A null list is replaced by an empty one, so the
 * count starts at zero.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.autosportautopark.R;

import java.util.ArrayList;
import java.util.List;

public class CCAddTripTagRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context        context;
    /**
     * The caller's list itself rather than a copy, shared with CCAddTripTagActivity's tagList.
     */
    private List<String> tags;
    private LayoutInflater inflater;

    public CCAddTripTagRecyclerAdapter(Context context, List<String> objects) {
        this.context = context;
        this.tags = objects;
        if (objects == null) {
            tags = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only calls notifyDataSetChanged. New tags appear because the caller has already added them
     * to the shared list.
     */
    public void updateTags(List<String> tagList) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot set to false because the RecyclerView attaches the row
        // itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_cc_add_trip_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tagTv.setText(tags.get(position));
        viewHolder.btnDelete.setVisibility(View.VISIBLE);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_tv)
        TextView tagTv;
        @BindView(R.id.delete_btn)
        View     btnDelete;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.delete_btn)
        public void onClickDeleteBtn() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setCancelable(true);
            builder.setTitle("Remove Tag?");
            builder.setMessage("Are you sure you want to remove this tag from this list?");

            builder.setPositiveButton("REMOVE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Remove selected item and notify to refresh adapter
                            tags.remove(getAdapterPosition());
                            notifyItemRemoved(getAdapterPosition());
                            // The cast requires the adapter to be built with CCAddTripTagActivity
                            // as its context, which is how that activity creates it.
                            if(tags.size() <= 0){
                                ((CCAddTripTagActivity)context).showState(2);
                            }
                        }
                    })
             .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    });

            //Show alert
            builder.create()
                   .show();
        }
    }
}
