/*
 * Adapts a list of item data to dashboard cards in a RecyclerView. Each card is inflated from one
 * layout, and the holder fills its fields from annotations. On bind, the icon and three texts come
 * from the item at that position. The large image loads the logo URL of AppState.selectedItem at
 * bind time, so every card gets that same logo, not one of its own. Taps go to the listener with
 * the view, the position and the item.
 */
package com.cydevo.alldealership.activities.dashboardtablet;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class TabletDashboardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held by reference, not copied; a null list from the caller becomes an empty one, so
   * getItemCount returns 0.
   */
  private ArrayList<ItemData> items;
  private Context context;
  private LayoutInflater inflater;
  private OnItemClickListener listener;

  public TabletDashboardRecyclerAdapter(
      Context context, ArrayList<ItemData> items, OnItemClickListener listener) {
    this.context = context;
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent is passed so the row's layout params are read, and attachToRoot is false because
    // the RecyclerView adds the row itself.
    View itemView = inflater.inflate(R.layout.item_tab_dashboard, parent, false);
    return new ItemViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    // The casts hold because onCreateViewHolder only ever creates ItemViewHolder.
    ImageLoader.loadBitmapOrPlaceholder(
        context, ((ItemViewHolder) holder).ivImageIcon, items.get(position).getShowIconType());

    ((ItemViewHolder) holder).tvTitle.setText(items.get(position).getTitle());
    ((ItemViewHolder) holder).tvSubtitle.setText(items.get(position).getSubTitle());
    ((ItemViewHolder) holder).tvDescription.setText(items.get(position).getTabDescription());

    // The same AppState field is read for every row, so a change to selectedItem shows only on
    // cards bound afterwards.
    ImageLoader.loadImage(context, ((ItemViewHolder) holder).ivImage, AppState.selectedItem.getLogoUrl());

  }

  class ItemViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.image_icon)
    AppCompatImageView ivImageIcon;
    @BindView(R.id.image)
    AppCompatImageView ivImage;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.subtitle)
    TextView tvSubtitle;
    @BindView(R.id.description)
    TextView tvDescription;


    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // A card tap goes to the listener, which hands the item to handleItemClick.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With no listener set, a tap does nothing.
          if (listener != null) listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
        }
      });
    }
  }

}
