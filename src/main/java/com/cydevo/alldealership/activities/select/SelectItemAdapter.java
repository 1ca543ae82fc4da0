/*
 * Backs the selection list with a filterable RecyclerView adapter whose items are MakesData,
 * ModelData or String. items holds the rows on screen, and allItems is the full copy the filter
 * searches. performFiltering picks the matching items; publishResults copies them into items, then
 * switches the MultiStateView to content or to the empty image state, hiding both retry buttons
 * when a search matches nothing. Each row shows the item's title or the string itself, and a tap
 * reports the position and item to the listener.
 */
package com.cydevo.alldealership.activities.select;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.model.ModelData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Holds the list object passed in rather than a copy, so clearing and refilling it during
     * filtering changes the caller's list as well.
     */
    private ArrayList<T> items;
    /**
     * The adapter's own full copy; filtering never changes it, so an empty query can restore every
     * item.
     */
    private ArrayList<T> allItems;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Position of the most recently tapped row, set by ItemViewHolder.
     */
    public int selectedPosition;
    private MultiStateView multiStateView;

    public SelectItemAdapter(Context context, ArrayList<T> items, OnItemClickListener listener, MultiStateView multiStateView) {
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
        this.multiStateView = multiStateView;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(ArrayList<T> items) {
        // The old lists are cleared before items is pointed at the new list; allItems stays the
        // same object and is refilled.
        this.items.clear();
        this.allItems.clear();
        this.items = items;
        this.allItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            T item = items.get(position);
            // Both model types show their title, and String items show the text itself.
            if (item instanceof MakesData) {
                ((ItemViewHolder) holder).nameView.setText(((MakesData) item).getTitle());
            } else if (item instanceof ModelData) {
                ((ItemViewHolder) holder).nameView.setText(((ModelData) item).getTitle());
            } else if (item instanceof String) {
                ((ItemViewHolder) holder).nameView.setText((String) item);
            }

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // items is refilled in place; when the result is allItems itself, its elements are
                // copied in, so allItems stays separate.
                items.clear();
                items.addAll((ArrayList<T>) filterResults.values);
                if (items != null && items.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // When there are matches, the content state returns and the retry buttons
                    // become visible again.
                    multiStateView.findViewById(R.id.empty_button).setVisibility(View.VISIBLE);
                    multiStateView.findViewById(R.id.error_button).setVisibility(View.VISIBLE);
                } else {
                    // With no matches, the empty state (2) is shown with the empty text view and
                    // both buttons are hidden.
                    UiHelper.setStateWithImage(multiStateView, 2,
                            (TextView) multiStateView.findViewById(R.id.empty_textView), null, null);
                    multiStateView.findViewById(R.id.empty_button).setVisibility(View.GONE);
                    multiStateView.findViewById(R.id.error_button).setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns allItems itself. Otherwise the query is lowercased, so
                // "FOR" matches a title "Ford".
                List<T> itemList = charSequence.length() == 0 ? allItems : filterItems(charSequence.toString().toLowerCase());
                FilterResults results = new FilterResults();
                results.values = itemList;
                return results;
            }
        };
    }

    /**
     * Case-insensitive substring match: the keyword must already be lowercase. Null titles never
     * match, and items of any other type are skipped.
     */
    protected List<T> filterItems(String keyword) {
        List<T> list = new ArrayList<>();
        for (T item : allItems) {
            if (item instanceof MakesData) {
                MakesData data = (MakesData) item;
                if (data.getTitle() != null && data.getTitle().toLowerCase().contains(keyword)) {
                    list.add(item);
                }
            } else if (item instanceof ModelData) {
                ModelData data = (ModelData) item;
                if (data.getTitle() != null && data.getTitle().toLowerCase().contains(keyword)) {
                    list.add(item);
                }
            } else if (item instanceof String) {
                String stringItem = (String) item;
                if (stringItem != null && stringItem.toLowerCase().contains(keyword)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * An inner class, so click handling reaches the adapter's items, listener and
     * selectedPosition.
     */
    class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is tapped, not when it was bound, so it
                    // indexes the current filtered items.
                    selectedPosition = getAdapterPosition();
                    listener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
