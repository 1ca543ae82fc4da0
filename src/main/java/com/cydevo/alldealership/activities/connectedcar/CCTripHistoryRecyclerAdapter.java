/*
 * Draws each stored trip as a row with a static-map image, a title, a chip cloud of tags and a
 * share button. The activity creates it with the stored list and later replaces the contents
 * through setTrips. The first chip opens the add-tag screen with the trip id and its tags, and the
 * share button opens the share screen with the trip id. Both finish the hosting activity, so the
 * context passed in must be an Activity.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.squareup.picasso.Picasso;
import com.cydevo.alldealership.model.TripHistoryData;
import com.cydevo.autosportautopark.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is CCTripHistoryRecyclerAdapter which is used to display
 * all the trips with their tags in list on UI.
 *
 */
public class CCTripHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Never null, because the constructor substitutes an empty list. The list given to the
     * constructor is held directly, not copied, and setTrips refills this same object.
     */
    private ArrayList<TripHistoryData> trips;
    private LayoutInflater inflater;

    public CCTripHistoryRecyclerAdapter(Context context, ArrayList<TripHistoryData> trips) {
        this.context = context;
        this.trips = trips;
        if (null == this.trips) {
            this.trips = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set tripHistoryList and notify the data has changed
     *
     */
    public void setTrips(ArrayList<TripHistoryData> tripHistoryData) {
        // Clearing and refilling keeps the same list object, so getItemCount and binding see the
        // new trips, and notifyDataSetChanged then redraws every row. A null argument makes addAll
        // throw after the list has already been cleared.
        this.trips.clear();
        this.trips.addAll(tripHistoryData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters but not attached to it, which
        // is what RecyclerView expects from this method.
        return new ItemViewHolder(inflater.inflate(R.layout.item_cc_trip_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // load the trip's static map image
        Picasso.with(context).load( trips.get(position).getUrlStaticMap()).into(((ItemViewHolder) holder).image);

        ((ItemViewHolder) holder).tripDetails.setText(trips.get(position).getTripTitle());
        String tagString = trips.get(position).getTags();
        // The "+ Add Tag" chip always comes first. An empty tag string gives only that chip, while
        // "work,family" becomes "+ Add Tag,work,family" and splits into three chips.
        String  dynamicTags = tagString.equals("")?"+ Add Tag":"+ Add Tag"+","+tagString;
        final String[] tags = dynamicTags.split(",");
        // Arrays.asList returns a Serializable view of the array, so the cast for TAG_LIST
        // succeeds, and the list sent includes the "+ Add Tag" entry.
        final List<String> tagList = Arrays.asList(tags);
        final ChipCloud tagChipCloud = ((ItemViewHolder) holder).tagChipCloud;
        tagChipCloud.removeAllViews();
        tagChipCloud.addChips(tags);
        tagChipCloud.setChipListener(new ChipListener() {
            // Only index 0 reacts, and given how dynamicTags is built, that is always the "+ Add
            // Tag" chip. Selecting a real tag, or deselecting any chip, does nothing.
            @Override
            public void chipSelected(int indexSelected) {
                // the first chip opens the screen for adding a tag
                if(indexSelected == 0) {

                    String tripID = trips.get(position).getTripID();
                    // Opens the add-tag screen with the trip id and tag list and then finishes the
                    // host. The cast to Activity throws if the adapter was built with any other
                    // kind of Context.
                    Intent intent = new Intent(context, CCAddTripTagActivity.class);
                    intent.putExtra("TRIP_ID", tripID);
                    intent.putExtra("TAG_LIST", (Serializable) tagList);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }

            @Override
            public void chipDeselected(int i) {

            }
        });

        ((ItemViewHolder) holder).shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the trip by the position captured at bind time. It then opens the share
                // screen with only the trip id and finishes the host in the same way as the
                // add-tag chip.
                String tripID = trips.get(position).getTripID();
                Intent intent = new Intent(context, CCShareTripActivity.class);
                intent.putExtra("TRIP_ID", tripID);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    /* Class provide reference to the widget for each data item */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.trip_details)
        TextView tripDetails;
        @BindView(R.id.tag_chip_cloud)
        ChipCloud tagChipCloud;
        @BindView(R.id.share_btn)
        Button shareBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from the row view once per holder, so
            // onBindViewHolder can use them directly every time the holder is reused.
            ButterKnife.bind(this, itemView);



        }
    }
}
