/*
 * Turns a list of menu items into card rows, each with an icon and a title. Background and text
 * colours alternate between two app-configured row styles. Each holder binds its views through
 * Butter Knife and reports taps to the listener along with the tapped item, so the hosting
 * activity decides what a tap does.
 */
package com.cydevo.alldealership.activities.dashboard;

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

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class SignatureMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ItemData> items;
    private OnItemClickListener listener;

    public SignatureMenuRecyclerAdapter(Context context, ArrayList<ItemData> items, OnItemClickListener l) {
        this.context = context;
        this.items = items;
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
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
        // Passing parent with attachToRoot false lets the row take layout parameters from the
        // RecyclerView without being attached here.
        return new ItemViewHolder(inflater.inflate(R.layout.item_signature_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item's show-icon type value is passed to the loader as the image to show.
        ImageLoader.loadBitmapOrPlaceholder(context, ((ItemViewHolder) holder).ivImage, items.get(position).getShowIconType());
        ((ItemViewHolder) holder).tvTitle.setText(items.get(position).getTitle());

        // Even positions take the row 1 colours and odd ones the row 2 colours, so positions 0, 2
        // and 4 share one style and 1, 3 and 5 the other. Color.parseColor throws
        // IllegalArgumentException if a configured colour string cannot be parsed.
        if(position % 2 == 0)
        {((ItemViewHolder) holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));
        }
        else
        {
            ((ItemViewHolder) holder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
            ((ItemViewHolder) holder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));}
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * This CardView field hides the inherited itemView, so the itemView in onBindViewHolder
         * refers to the card and can call setCardBackgroundColor.
         */
        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            // Butter Knife finds the matching
            // SignatureMenuRecyclerAdapter$ItemViewHolder_ViewBinding and fills the three fields
            // before the click listener is set.
            butterknife.ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener taps are ignored. The view passed on is the constructor
                    // parameter, the row's root view, not the card field.
                    if (listener != null) {
                        listener.onItemClick(itemView, getAdapterPosition(), items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
