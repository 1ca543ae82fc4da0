/*
 * Serves one image page per item to a ViewPager, loading each item's image into a freshly inflated
 * view. The page view is itself the key returned from instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view. Taps are forwarded
 * to the listener only for items that have a type.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ItemData> items;
    private OnItemClickListener listener;

    public BannerPagerAdapter(Context context, ArrayList<ItemData> items, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The list is kept as given, and getCount and instantiateItem read it directly, so it must
        // be non-null. The dashboard builds this adapter only after checking the list is not
        // empty.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        AppCompatImageView appCompatImageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.item_dashboard_banner, container, false);
        ImageLoader.loadBitmapOrPlaceholder(context, appCompatImageView, items.get(position).getShowIconType());
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with a null type do nothing when tapped. The position used is the final
                // parameter captured when the page was created.
                if (items.get(position).getType() != null && listener != null) {
                    listener.onItemClick(v, position, items.get(position));
                }
            }
        });
        container.addView(appCompatImageView);
        return appCompatImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((AppCompatImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
