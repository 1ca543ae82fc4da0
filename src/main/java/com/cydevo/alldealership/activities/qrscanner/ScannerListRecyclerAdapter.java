/*
 * Shows saved ScannerData favourites as rows with a title and a formatted date. Tapping a row
 * opens ScannerWebActivity with that item. The delete icon asks for confirmation, then removes the
 * item from ParkingStore and from the adapter's list. When the last row goes, the owning
 * ScannerListActivity is told to show its empty state. The Context passed in must be that
 * activity, because the delete path casts it.
 */
package com.cydevo.alldealership.activities.qrscanner;

import android.app.Dialog;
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

import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class ScannerListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ScannerData> items;
    private LayoutInflater inflater;

    public ScannerListRecyclerAdapter(Context context, ArrayList<ScannerData> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<ScannerData> items) {
        // Contents are copied into the list the adapter already holds, so the reference it
        // received at construction stays in use. A null argument would make addAll throw.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fav_scanner, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (ListUtils.isNotEmpty(items.get(position).getTitle())) {
            ((ItemViewHolder) holder).tvTitle.setText(items.get(position).getTitle());
        } else {
            ((ItemViewHolder) holder).tvTitle.setText(context.getString(R.string.qr_favourites));
        }
        if (ListUtils.isNotEmpty(items.get(position).getDate())) {
            ((ItemViewHolder) holder).tvDate.setText(context.getString(R.string.qr_favourites_date_format, items.get(position).getDate()));
        } else {
            ((ItemViewHolder) holder).tvDate.setText(context.getString(R.string.qr_favourites_date_format, " N/A"));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView tvTitle;

        @BindView(R.id.date)
        TextView tvDate;

        @BindView(R.id.delete_btn)
        AppCompatImageView btnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ScannerWebActivity.class);
                    intent.putExtra("OBJECT", items.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }

        private void showDeleteDialog() {
            final Dialog dialog = new Dialog(context, R.style.CustomDialogThemeLightBg);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.generic_dialog);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(context.getString(R.string.remove_qr_dialog_title));
            ((TextView) dialog.findViewById(R.id.dialog_text)).setText(context.getString(R.string.remove_qr_dialog_text));
            ((Button) dialog.findViewById(R.id.dialog_btn_yes)).setText("Remove");
            ((Button) dialog.findViewById(R.id.dialog_btn_no)).setText("No");
            dialog.findViewById(R.id.dialog_btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The store removal runs first because it needs the item object, which
                    // items.remove would take out of the list.
                    ParkingStore.removeScannerFavorite(context, items.get(getAdapterPosition()));
                    items.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());

                    // The cast assumes the adapter was built with ScannerListActivity as its
                    // context, as loadFavourites does.
                    if (items.size() <= 0) {
                        ((ScannerListActivity) context).showState(2);
                    }
                }
            });
            dialog.findViewById(R.id.dialog_btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
