/*
 * Feeds menu items into a RecyclerView as single-image cells and reports a tapped cell, with its
 * position and item, to an OnItemClickListener. onCreateViewHolder inflates a cell and binds it;
 * onBindViewHolder loads that item's icon into it. The list is held by reference, so the adapter
 * sees any later change made to it.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class DashboardMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ItemData> items;
    private OnItemClickListener itemClickListener;

    public DashboardMenuRecyclerAdapter(Context context, ArrayList<ItemData> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (items == null)
            this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_dashboard_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Only the icon named by getShowIconType is shown; loadBitmapOrPlaceholder is the same
        // loader the dashboard uses for its background.
        ImageLoader.loadBitmapOrPlaceholder(context, itemViewHolder.ivImage, items.get(pos).getShowIconType());

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView ivImage;

        @OnClick(R.id.image)
        public void onClickMenuItem() {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not when the cell was bound, so the
                // item passed matches the cell's current place in the list.
                itemClickListener.onItemClick(ivImage, getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding here links ivImage and the tap handler for each new cell.
            ButterKnife.bind(this, itemView);
        }
    }
}
