/*
 * Fills a RecyclerView with points records, one item_redeemable_points row each, showing the
 * customer's name and email, level, vehicle, VIN and points balance. Which action button a row
 * shows is not taken from the record. It comes from the single stored preference "POINT_RESPONSE",
 * read again on every bind: "success" shows redeem, "unvalidated" shows resend, "change" shows
 * reset, and any other value shows none. Redeem and resend report to the listener given to the
 * constructor. Reset opens ChangePasswordActivity and finishes the current screen, so the context
 * must be an Activity.
 */
package com.cydevo.alldealership.activities.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.PointsDetailsData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class ViewAllPointsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null after construction, because a null list passed in is replaced by an empty one.
     * The caller's list is kept rather than copied, so updateItems also changes the list the
     * caller holds.
     */
    private ArrayList<PointsDetailsData> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemActionListener listener;

    /**
     * The listener parameter is declared as ViewAllPointsActivity but stored as
     * OnItemActionListener, so that activity must implement the interface for this assignment to
     * compile.
     */
    public ViewAllPointsRecyclerAdapter(Context context, ArrayList<PointsDetailsData> items,
                                        ViewAllPointsActivity listener) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the existing list in place and refills it, so the reference shared with the caller
     * stays the same. points must be non-null, or addAll throws.
     */
    public void updateItems(ArrayList<PointsDetailsData> points) {
        items.clear();
        items.addAll(points);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_redeemable_points, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;

        mHolder.customerNameTv.setText(items.get(position).getCustomerName()+" - "+items.get(position).getEmail());
        if (items.get(position).getCustomerLevel() != null && !items.get(position).getCustomerLevel().equals("")) {
            mHolder.customerLevel.setText(items.get(position).getCustomerLevel());
            mHolder.customerLevel.setVisibility(View.VISIBLE);
        } else {
            mHolder.customerLevel.setVisibility(View.GONE);
        }
        // An exact, case-sensitive match. A prospect's car details and VIN stay hidden even when
        // those fields are filled; for others they show again on a reused row, and the make and
        // VIN branches below hide them when empty.
        if ("Prospect".equals(items.get(position).getCustomerLevel())){
            mHolder.cardetails.setVisibility(View.GONE);
            mHolder.VINnotv.setVisibility(View.GONE);
        } else {
            mHolder.cardetails.setVisibility(View.VISIBLE);
            mHolder.VINnotv.setVisibility(View.VISIBLE);
        }
        if (items.get(position).getMake() != null && !items.get(position).getMake().equals("")) {
            // Only make is checked, so a null model or year shows as "null". For example, Ford,
            // Focus and 2015 give "Ford Focus 2015".
            String s = items.get(position).getMake()+ " " + items.get(position).getModel()+ " " + items.get(position).getYear();

            mHolder.cardetails.setText(s);
        } else {
            mHolder.cardetails.setVisibility(View.GONE);
        }
        if (items.get(position).getVIN() != null && !items.get(position).getVIN().equals("")) {
            mHolder.VINnotv.setText("VIN: " + items.get(position).getVIN());
        } else {
            mHolder.VINnotv.setVisibility(View.GONE);
        }
        // Points and label are joined by a space, for example 1200 and "Points" give "1200
        // Points". The unvalidated, change and error branches below replace this text.
        mHolder.loyaltypoints.setText(items.get(position).getPoints() + " " + items.get(position).getPointsLabel());
        // One value applies to every row. A missing key yields null, which falls through to the
        // final branch because equalsIgnoreCase is only ever called on a non-null receiver.
        String response = (String) PreferenceStore.getValue(context, "POINT_RESPONSE", null, PreferenceStore.ValueType.STRING);
        if (response != null && response.equalsIgnoreCase("success")) {
            mHolder.redeembtm.setVisibility(View.VISIBLE);
            mHolder.resendbtm.setVisibility(View.GONE);
            mHolder.resetbtm.setVisibility(View.GONE);
        } else if ("unvalidated".equalsIgnoreCase(response)) {
            mHolder.loyaltypoints.setText("Email Validation Required");
            mHolder.redeembtm.setVisibility(View.GONE);
            mHolder.resendbtm.setVisibility(View.VISIBLE);
            mHolder.resetbtm.setVisibility(View.GONE);

        } else if ("change".equalsIgnoreCase(response)) {
            mHolder.loyaltypoints.setText("Password Reset Required ");
            mHolder.redeembtm.setVisibility(View.GONE);
            mHolder.resendbtm.setVisibility(View.GONE);
            mHolder.resetbtm.setVisibility(View.VISIBLE);

        } else if ("error".equalsIgnoreCase(response)) {
            mHolder.loyaltypoints.setText("Technical Issue: please contact technical support");
            mHolder.redeembtm.setVisibility(View.GONE);
            mHolder.resendbtm.setVisibility(View.GONE);
            mHolder.resetbtm.setVisibility(View.GONE);

        } else {
            mHolder.redeembtm.setVisibility(View.GONE);
            mHolder.resendbtm.setVisibility(View.GONE);
            mHolder.resetbtm.setVisibility(View.GONE);
        }
        // Set again on each bind, unlike the redeem and resend handlers, which are set once in the
        // holder. The cast below throws ClassCastException unless the adapter was built with an
        // Activity context.
        mHolder.resetbtm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangePasswordActivity.class);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }

    /**
     * An inner class, so its click handlers can reach the adapter's listener and items.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.VIN_no_tv)
        TextView VINnotv;
        @BindView(R.id.loyalty_points)
        TextView loyaltypoints;
        @BindView(R.id.cust_lvl_tv)
        TextView customerLevel;
        @BindView(R.id.car_details)
        TextView cardetails;
        @BindView(R.id.customer_name_tv)
        TextView customerNameTv;
        @BindView(R.id.redeem_btm)
        TextView redeembtm;
        @BindView(R.id.resend_btm)
        TextView resendbtm;
        @BindView(R.id.reset_btm)
        TextView resetbtm;
        @BindView(R.id.logo_regist)
        AppCompatImageView logoregist;

        public ItemViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // The logo URL comes from the app config and is the same for every row, so it is
            // loaded once per holder rather than on each bind.
            loadLogo();
            redeembtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // A null listener makes the click do nothing. Redeem passes the fixed
                        // value 1 as the third argument rather than the record.
                        listener.onItemRemoved(view, getAdapterPosition(),1);
                    }

                }
            });

            resendbtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Resend passes the row root rather than the clicked button, together with
                        // the record at the index getAdapterPosition() returns.
                        listener.onItemClicked(root, getAdapterPosition(), items.get(getAdapterPosition()));
                    }

                }
            });

        }

        private void loadLogo() {
            ImageLoader.loadImage(context, logoregist, AppState.selectedItem.getLogoUrl());
        }
    }
}
