/*
 * Turns the tablet's navigation-drawer menu items into card rows with an icon and a title. Unlike
 * the signature menu adapter, every row uses the same fixed background and text colour. Rows bind
 * their views with Butter Knife, and a tap hands the view, position and item to the listener,
 * which in the dashboard is the activity itself.
 */
package com.cydevo.alldealership.activities.dashboardtablet;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class TabNavRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ItemData> items;
    private OnItemClickListener listener;
    public TabNavRecyclerAdapter(Context context, ArrayList<ItemData> items, OnItemClickListener l) {
        this.context = context;
        this.items = items;
        // Null becomes an empty list, so getItemCount reports 0 and the drawer list simply shows
        // nothing.
        if (this.items == null) {
            this.items = new ArrayList<ItemData>();
        }
        this.listener = l;
        inflater = LayoutInflater.from(context);
    }
        @Override
        public int getItemCount() {
        return items.size();
    }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from item_tab_side_menu, whose item_view, image and title ids the holder's
        // binding looks up.
        return new ItemViewHolder(inflater.inflate(R.layout.item_tab_side_menu, parent, false));
    }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.loadBitmapOrPlaceholder(context, ((ItemViewHolder) holder).ivImage, items.get(position).getShowIconType());
        ((ItemViewHolder) holder).tvTitle.setText(items.get(position).getTitle());
            ((ItemViewHolder) holder).itemView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor("#000000"));

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides the inherited itemView with a CardView so the binding code can set the card
         * background.
         */
        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped when no listener was given. The reported view is the row
                    // root passed into the constructor.
                    if (listener != null) {
                        listener.onItemClick(itemView, getAdapterPosition(), items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
