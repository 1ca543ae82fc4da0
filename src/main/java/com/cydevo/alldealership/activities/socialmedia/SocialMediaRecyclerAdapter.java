/*
 * Shows a list of SocialMediaData in a RecyclerView as card rows with an icon and a title,
 * colouring rows alternately with colours read from AppState.appSpecificData. Each row's
 * ViewHolder binds its views through ButterKnife and forwards taps to the listener given to the
 * constructor, passing the row view, its adapter position and the matching item.
 */
package com.cydevo.alldealership.activities.socialmedia;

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
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.SocialMediaData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class SocialMediaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<SocialMediaData> items;
    private OnItemActionListener clickListener;
    private LayoutInflater inflater;

    /**
     * A null list is replaced with an empty one so getItemCount and onBindViewHolder never
     * dereference null; the activity passed in is kept as the OnItemActionListener.
     */
    public SocialMediaRecyclerAdapter(Context context, ArrayList<SocialMediaData> items, SocialMediaActivity clickListener) {
        this.context = context;
        this.items = items;
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        return new ItemViewHolder(inflater.inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.loadImageWithPlaceholder(context, ((ItemViewHolder)holder).ivImage, items.get(position).getShowIconType());
        ((ItemViewHolder)holder).tvTitle.setText(items.get(position).getTitle());

        // Even positions take the row-1 colours and odd positions the row-2 colours, so rows 0 and
        // 2 share one scheme and row 1 gets the other. AppState.appSpecificData must be loaded,
        // and Color.parseColor throws IllegalArgumentException if a colour string cannot be
        // parsed.
        if (position % 2 == 0) {
            ((ItemViewHolder)holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
            ((ItemViewHolder)holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));
        } else {
            ((ItemViewHolder)holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
            ((ItemViewHolder)holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;

        public ItemViewHolder(final View row) {
            super(row);
            ButterKnife.bind(this, row);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct when the holder is reused for other rows.
                        clickListener.onItemClicked(row, getAdapterPosition(), items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
