/*
 * Lists cars in a RecyclerView, each row showing the car's photo and name with set-default and
 * delete buttons. The adapter works on the very list passed to its constructor, not a copy, so
 * reorders and removals made here are seen by the caller too. Tapping a row opens AddMyCarActivity
 * with that car. Set-default and delete first update CarListStore, then change the list and rebind
 * every row, and the row at index 0 is treated as the default car.
 */
package com.cydevo.alldealership.activities.mycar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.customviews.imageview.RoundedImageView;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class ViewAllCarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<CarDetailsData> cars;
    private LayoutInflater inflater;

    public ViewAllCarRecyclerAdapter(Context context, ArrayList<CarDetailsData> cars) {
        this.context = context;
        this.cars = cars;
        // A null list is replaced by an empty one so getItemCount and updateCars never meet null.
        if (this.cars == null) {
            this.cars = new ArrayList<>();
        }

        this.inflater = LayoutInflater.from(context);
    }

    public void updateCars(ArrayList<CarDetailsData> cars) {
        // Replaces the contents in place rather than swapping the reference, keeping the list
        // shared with the caller.
        this.cars.clear();
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewAllCarRecyclerAdapter.ItemViewHolder(this.inflater.inflate(R.layout.item_my_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        ViewAllCarRecyclerAdapter.ItemViewHolder itemHolder = (ViewAllCarRecyclerAdapter.ItemViewHolder) holder;
        this.loadImage(itemHolder.ivImage, itemHolder.bgImage, this.cars.get(position).getPhoto());
        if (ListUtils.isNotEmpty(this.cars.get(position).getName())) {
            itemHolder.tvName.setText(this.cars.get(position).getName());
        } else {
            // Null clears the text, since a recycled row may still show the previous car's name.
            itemHolder.tvName.setText(null);
        }

        // Visibility is set on every bind and in both branches because rows are recycled and would
        // otherwise keep the state of the row they last showed.
        itemHolder.btnDelete.setVisibility(View.VISIBLE);
        // The first car is already the default one, so it gets no "set default" button
        if (position == 0) {
            itemHolder.btnSetDefault.setVisibility(View.GONE);
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.btnSetDefault.setVisibility(View.VISIBLE);
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    // The photo is either a URL or Base64-encoded image data
    private void loadImage(AppCompatImageView imageView, AppCompatImageView bgImage, String img) {
        try {
            if (ListUtils.isNotEmpty(img)) {
                // Same rule as in the pager: valid URLs go to ImageLoader, any other non-empty
                // string is decoded as Base64, and any error is only printed.
                if (URLUtil.isValidUrl(img)) {
                    ImageLoader.loadImageWithPalette(
                            context, imageView, bgImage, img, R.color.colorTransparent, R.drawable.no_image_found);
                } else {
                    byte[] decodedString = Base64.decode(img, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageView.setImageBitmap(decodedByte);
                    ImageLoader.applyPaletteColor(decodedByte, bgImage);
                }
            } else {
                imageView.setImageResource(R.drawable.no_image_found);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handlers read the row's position at click time through getAdapterPosition(), so they act on the current item
     * even after earlier rows moved.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        RoundedImageView ivImage;
        @BindView(R.id.bg_image)
        AppCompatImageView bgImage;
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.set_default)
        View btnSetDefault;
        @BindView(R.id.delete_btn)
        View btnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddMyCarActivity.class);
                    intent.putExtra("SOURCE", "SOURCE_VIEW_ALL_CAR_ACTIVITY");
                    intent.putExtra("OBJECT", cars.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }

        @OnClick(R.id.set_default)
        public void onClickSetDefaultBtn() {
            // The store gets the car's index in this list as it was before the move below.
            CarListStore.setDefaultCar(context, getAdapterPosition());
            // remove runs first and its result is inserted at 0: for A, B, C with C tapped at 2,
            // the list becomes C, A, B and the others shift down by one.
            cars.add(0, cars.remove(getAdapterPosition()));
            // A full refresh rebinds every row, so the old first row gains its set-default button
            // and the new first row loses it.
            notifyDataSetChanged();
        }

        @OnClick(R.id.delete_btn)
        public void onClickDeleteBtn() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setCancelable(true);
            builder.setTitle("Remove Car?");
            builder.setMessage("Are you sure you want to remove this car from this list?");
            builder.setPositiveButton("REMOVE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The car goes from the store by VIN and from the list by position; both read
                    // getAdapterPosition before notifyDataSetChanged, after which it would give
                    // NO_POSITION until the next layout.
                    CarListStore.removeCar(context, cars.get(getAdapterPosition()).getVin());
                    cars.remove(getAdapterPosition());
                    // Every row is rebound: the new first row must lose its "set default" button.
                    ViewAllCarRecyclerAdapter.this.notifyDataSetChanged();

                    // When the last car is removed the hosting screen is asked to switch state,
                    // which requires context to be a ViewAllCarActivity.
                    if (cars.size() <= 0) {
                        ((ViewAllCarActivity) context).showState(2);
                    }
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                // NO does nothing beyond the dialog dismissing itself; setCancelable also lets
                // back or an outside tap close it.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }
}
