/*
 * Shows a list of connected-car alerts in a RecyclerView, one row per alert inflated from
 * item_cc_alerts_details with the alert's title, fired date, fired label and an icon loaded
 * through ImageLoader. The adapter keeps one list reference for its whole life, and setAlerts
 * refills that list in place before asking the view to redraw. ItemViewHolder binds a row's four
 * views once when the holder is created, so binding a position only sets text and the image.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.AlertsData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class CCAlertsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AlertsData> alerts;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 and setAlerts always has
     * a list to clear.
     */
    public CCAlertsRecyclerAdapter(final Context context, final ArrayList<AlertsData> alerts) {
        this.context = context;
        this.alerts = alerts;

        if (alerts == null)
            this.alerts = new ArrayList<>();

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the list the adapter already holds instead of swapping the
     * reference, then notifyDataSetChanged makes every visible row rebind. The items are copied
     * before the clear, so the list the adapter holds may itself be passed in.
     */
    public void setAlerts(ArrayList<AlertsData> alerts) {
        alerts = new ArrayList<>(alerts);
        this.alerts.clear();
        this.alerts.addAll(alerts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.alerts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_cc_alerts_details, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder. The same
     * position is read four times from the list to fill the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.alertTitle.setText(alerts.get(position).getAlertTitle());
        itemViewHolder.alertDate.setText(alerts.get(position).getAlertFiredDate());
        itemViewHolder.alertLabel.setText(alerts.get(position).getAlertFiredLabel());
        ImageLoader.loadImage(context, itemViewHolder.warningIcon, alerts.get(position).getAlertIcon());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alert_title)
        TextView alertTitle;
        @BindView(R.id.alert_date)
        TextView alertDate;
        @BindView(R.id.alert_label)
        TextView alertLabel;
        @BindView(R.id.warning_icon)
        AppCompatImageView warningIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
