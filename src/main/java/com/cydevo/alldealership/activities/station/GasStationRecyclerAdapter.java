/*
 * Shows a list of GasStationData as one card per station and reports taps to an
 * OnItemClickListener along with the position and the station. The constructor's list is held by
 * reference, not copied; a null list becomes empty, so getItemCount() returns 0. Rows are inflated from
 * item_gas_station in onCreateViewHolder and filled in onBindViewHolder. There, every text is
 * cleared when its value is empty, so a reused row never keeps an earlier station's text.
 */
package com.cydevo.alldealership.activities.station;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.model.GasStationData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class GasStationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // LOCAL VARIABLES
    private ArrayList<GasStationData> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public GasStationRecyclerAdapter(Context context, ArrayList<GasStationData> items,
                                     OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        if (items == null)
            this.items = new ArrayList<>();
        this.listener = onItemClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gas_station, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        GasStationData item = items.get(position);
        // Each text is set to null when its value is empty; without the else branches, a recycled
        // row would keep the previous station's value.
        if (ListUtils.isNotEmpty(item.getStation())) {
            viewHolder.tvTitle.setText(item.getStation());
        } else {
            viewHolder.tvTitle.setText(null);
        }
        if (ListUtils.isNotEmpty(item.getAddress())) {
            // City and region are appended only when non-null; for example, address "1 Main St",
            // city "Springfield" and region null give "1 Main St, Springfield". Without an
            // address, neither is shown.
            String address = item.getAddress()
                    + (item.getCity() != null ? ", " + item.getCity() : "")
                    + (item.getRegion() != null ? ", " + item.getRegion() : "");
            viewHolder.tvAddress.setText(address);
        } else {
            viewHolder.tvAddress.setText(null);
        }
        if (ListUtils.isNotEmpty(item.getRegPrice())) {
            viewHolder.tvPrice.setText("$" + item.getRegPrice());
        } else {
            viewHolder.tvPrice.setText(null);
        }
        if (ListUtils.isNotEmpty(item.getDistance())) {
            viewHolder.tvDistance.setText(item.getDistance());
        } else {
            viewHolder.tvDistance.setText(null);
        }
    }

    // VIEW HOLDER
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.address)
        TextView tvAddress;
        @BindView(R.id.price)
        TextView tvPrice;
        @BindView(R.id.distance)
        TextView tvDistance;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()));

                }
            });
        }
    }
}
