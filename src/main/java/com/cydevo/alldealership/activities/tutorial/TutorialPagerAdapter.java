/*
 * Supplies pager pages, one image view for each drawable id in the array given at construction.
 * instantiateItem inflates item_tutorial, sets its image, adds it to the container and returns the
 * view itself as the page key. isViewFromObject relies on that identity, and destroyItem removes
 * the same view. The page count is the array length.
 */
package com.cydevo.alldealership.activities.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydevo.autosportautopark.R;

public class TutorialPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] imageResources;

    public TutorialPagerAdapter(Context context, int[] imageResources) {
        this.context = context;
        this.imageResources = imageResources;
    }

    @Override
    public int getCount() {
        return imageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the root of item_tutorial to be an AppCompatImageView. Because
        // attachToRoot is false, the view is added to the container explicitly below.
        AppCompatImageView page = (AppCompatImageView) LayoutInflater.from(context)
                .inflate(R.layout.item_tutorial, container, false);
        page.setImageResource(imageResources[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((AppCompatImageView) object);
    }
}
