/*
 * Adapter that shows a list of ItemData rows in one card layout, on alternating colours read from
 * AppState. Each row is either a title with an arrow or a plain second-style label. Each holder
 * binds its views with ButterKnife and reports a tap on the whole row to the shared listener,
 * passing the row's index and its item. items is read for the count and by index in both binding
 * and clicks, so it must stay in step with what the RecyclerView was told.
 */
package com.cydevo.alldealership.activities.menu;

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
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class MoreLocationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ItemData> items;
    /**
     * May be null, in which case row taps are ignored.
     */
    private OnItemClickListener listener;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrow)
        AppCompatImageView arrow;
        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.title_2)
        TextView tvTitle2;

        public ItemViewHolder(View itemLayout) {
            super(itemLayout);
            ButterKnife.bind(this, itemLayout);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        // The same index from getAdapterPosition() is used as the reported position and to fetch
                        // the item from items, so both always refer to the same row.
                        listener.onItemClick(itemLayout, getAdapterPosition(), items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type. attachToRoot is false because the RecyclerView adds the row
        // itself.
        return new ItemViewHolder(this.inflater.inflate(R.layout.item_menu_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.loadBitmapOrPlaceholder(this.context, ((ItemViewHolder) holder).ivImage, this.items.get(position).getShowIconType());
        // Items with an empty type and tag 0 are drawn as a plain label: the title and arrow are
        // gone and tvTitle2 is visible. Every other item shows the title with the arrow.
        // getType() must not return null for this check.
        if (this.items.get(position).getType().equals("") && this.items.get(position).getTag() == 0) {
            ((ItemViewHolder) holder).tvTitle.setVisibility(View.GONE);
            ((ItemViewHolder) holder).arrow.setVisibility(View.GONE);
            ((ItemViewHolder) holder).tvTitle2.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).tvTitle2.setText(this.items.get(position).getTitle());
        } else {
            ((ItemViewHolder) holder).tvTitle.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).arrow.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).tvTitle2.setVisibility(View.GONE);
            ((ItemViewHolder) holder).tvTitle.setText(this.items.get(position).getTitle());
        }
        // Even positions (0, 2, 4) use the row-1 colours and odd ones use row-2, the text colour
        // applied to tvTitle only. Every colour string must be one
        // Color.parseColor accepts.
        if (position % 2 == 0) {
            ((ItemViewHolder) holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));
            return;
        }
        ((ItemViewHolder) holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
        ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));
    }
}
