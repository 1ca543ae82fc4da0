/*
 * Pages through a list of cars, one inflated card per car showing its photo and a numbered name.
 * Callers fill or empty the list through updateCars and clear, both of which call
 * notifyDataSetChanged so the pager asks for its pages again. Because getItemPosition answers
 * POSITION_NONE, every existing page is then removed through destroyItem and rebuilt through
 * instantiateItem. The page object handed to the pager is the inflated view itself, which is what
 * lets isViewFromObject compare by identity.
 */
package com.cydevo.alldealership.activities.mycar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.customviews.imageview.RoundedImageView;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class CarPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Created empty in the constructor and only changed in place, so it is never null and getCount
     * is zero until the first update.
     */
    private ArrayList<CarDetailsData> cars;

    public CarPagerAdapter(Context context) {
        this.context = context;
        this.cars = new ArrayList<>();
    }

    public void clear() {
        if (this.cars != null) {
            this.cars.clear();
            notifyDataSetChanged();
            Log.d("ok", "Clear ");
        }
    }

    public void updateCars(ArrayList<CarDetailsData> cars) {
        // A null or empty list is ignored and the current cars stay shown; clear is the only way
        // to empty the pager.
        if (ListUtils.isNotEmpty(cars)) {
            this.cars.clear();
            this.cars.addAll(cars);
            notifyDataSetChanged();
            Log.d("ok", "NotifyDataChange ");
        }
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages shown before an update are built again, so they show the new car name and image.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container explicitly below, so the
        // same view can be returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_car, container, false);

        RoundedImageView ivImage = (RoundedImageView) view.findViewById(R.id.image);
        TextView tvName = (TextView) view.findViewById(R.id.name);
        AppCompatImageView bgImage = (AppCompatImageView) view.findViewById(R.id.bg_image);

        loadImage(ivImage, bgImage, cars.get(position).getPhoto());

        if (ListUtils.isNotEmpty(cars.get(position).getName())) {
            // Numbering is one-based: position 0 with name Civic shows "1. Civic".
            tvName.setText((position + 1) + ". " + cars.get(position).getName());
        } else {
            tvName.setText("NA");
        }

        container.addView(view);
        return view;
    }

    // The photo is either a URL or Base64-encoded image data
    private void loadImage(AppCompatImageView imageView, AppCompatImageView bgImage, String img) {
        try {
            if (ListUtils.isNotEmpty(img)) {
                // A non-empty string that is not a valid URL is taken as Base64 image bytes; any
                // decode or load error is caught and only printed, leaving the image view as it
                // was.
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
