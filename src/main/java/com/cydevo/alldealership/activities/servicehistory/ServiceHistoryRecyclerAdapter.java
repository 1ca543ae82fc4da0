/*
 * Shows service history entries as a list of cards, each with an icon and a title, and reports
 * taps on a card to the listener passed in. The constructor holds the list, and each bind reads
 * one entry by position. Card background and text colour alternate by row and come from the shared
 * AppState.appSpecificData settings. Taps are handled in the holder, which looks up the tapped
 * entry by its current adapter position.
 */
package com.cydevo.alldealership.activities.servicehistory;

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
import butterknife.ButterKnife;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ServiceHistoryData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class ServiceHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ServiceHistoryData> items;
    private OnItemClickListener listener;


    public ServiceHistoryRecyclerAdapter(Context context, ArrayList<ServiceHistoryData> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        // A null list is replaced with an empty one, so getItemCount and get never run against
        // null.
        if (this.items == null)
            this.items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(inflater.inflate(R.layout.item_menu, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The icon comes from the entry's show-icon type, and ImageLoader supplies a placeholder
        // when needed.
        ImageLoader.loadBitmapOrPlaceholder(context, ((ItemViewHolder) holder).ivImage, items.get(position).getShowIconType());
        ((ItemViewHolder) holder).tvTitle.setText(items.get(position).getTitle());

        // Rows alternate by parity: position 0 uses background row 1, position 1 uses row 2,
        // position 2 uses row 1 again. The colour strings must be in a form Color.parseColor
        // accepts, or binding throws.
        if (position % 2 == 0) {
            ((ItemViewHolder) holder).itemView
                    .setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));
        } else {
            ((ItemViewHolder) holder).itemView
                    .setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the clicked root view, its current adapter position and the
                        // matching entry to the listener.
                        listener.onItemClick(itemView,getAdapterPosition(),items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
