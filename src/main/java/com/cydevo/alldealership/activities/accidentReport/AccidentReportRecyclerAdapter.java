/*
 * Shows a list of image references as card rows. Each image is loaded through ImageLoader with a
 * placeholder, and the rows alternate between two background colors taken from AppState. Row taps
 * and delete taps go to the activity passed in, which acts as the OnItemActionListener, together
 * with the row's current adapter position.
 */
package com.cydevo.alldealership.activities.accidentReport;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class AccidentReportRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private ArrayList<String> items;
  private OnItemActionListener listener;
  private LayoutInflater inflater;

  /**
   * The activity is stored as the listener, so AccidentReport1Activity must implement
   * OnItemActionListener. A null list becomes an empty one so that getItemCount and the clicks
   * never dereference null; a non-null list is kept by reference, not copied.
   */
  public AccidentReportRecyclerAdapter(Context context, ArrayList<String> items, AccidentReport1Activity activity) {
    this.context = context;
    this.items = items;

    if (items == null) {
      this.items = new ArrayList<>();
    }

    this.listener = activity;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return new ItemViewHolder(inflater.inflate(R.layout.item_accident_report, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
    ImageLoader.loadImageWithPlaceholder(context, ((ItemViewHolder) row).ivImage, items.get(position));

    // Even positions use row color 1 and odd positions use row color 2; for example, positions 0
    // and 2 get the first color and positions 1 and 3 get the second.
    if (position % 2 == 0) {
      ((ItemViewHolder) row).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
    } else {
      ((ItemViewHolder) row).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
    }

  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_accident_report)
    CardView itemView;

    @BindView(R.id.image)
    AppCompatImageView ivImage;

    @BindView(R.id.delete_btn)
    AppCompatImageView deleteBtn;

    @BindView(R.id.view_layout)
    RelativeLayout viewLayout;

    /**
     * The listeners are attached once per holder and read getAdapterPosition at click time, so
     * they stay correct when the holder is recycled for another row.
     */
    public ItemViewHolder(final View rowView) {
      super(rowView);
      ButterKnife.bind(this, rowView);

      rowView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onItemClicked(rowView, getAdapterPosition(), items.get(getAdapterPosition()));
          }
        }
      });

      deleteBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onItemRemoved(v, getAdapterPosition(), 1);

          }
        }
      });
    }
  }

}
