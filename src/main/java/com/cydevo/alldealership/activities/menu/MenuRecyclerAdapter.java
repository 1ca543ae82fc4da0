/*
 * Feeds a list of ItemData into a RecyclerView as cards built from one row layout, for both
 * MenuActivity and MoreLocationActivity. Each bind loads the item's icon, picks between a plain
 * title and a title with an arrow, and colours the row from AppState.appSpecificData by even or
 * odd position. A tap on a row reports the root view, its adapter position and the item there to
 * the listener.
 */
package com.cydevo.alldealership.activities.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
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

public class MenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private OnItemClickListener listener;

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ItemData> items;


	/**
	 * Keeps the caller's list itself, so later changes to it show after a rebind; a null list
	 * becomes an empty one and getItemCount returns 0.
	 */
	public MenuRecyclerAdapter(Context context, ArrayList<ItemData> items, OnItemClickListener listener)
	{
		this.context = context;
		this.items = items;
		if(this.items == null)
			this.items = new ArrayList<>();

		this.listener = listener;


		// inflates views
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Every row uses item_menu_2; viewType is not consulted.
		return new ItemViewHolder(inflater.inflate(R.layout.item_menu_2, parent, false));
	}

	/**
	 * Even positions take the row-1 colours and odd ones the row-2 colours, so position 3 uses
	 * getBgColorRow2; Color.parseColor throws IllegalArgumentException on a string it cannot
	 * parse. Only tvTitle's text colour is set, not tvTitle2's.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int childPosition)
	{
		// bind the view with the data
		ImageLoader.loadBitmapOrPlaceholder(context, ((ItemViewHolder) viewHolder).ivImage, items.get(childPosition).getShowIconType());

		// A row with type exactly "" and tag 0 shows only tvTitle2 and no arrow; a null type, any
		// other type or a non-zero tag gives the normal title with an arrow. Both branches set
		// every visibility because holders are reused.
		if(items.get(childPosition).getType() != null && items.get(childPosition).getType().equals("") && items.get(childPosition).getTag() == 0 ) {
			((ItemViewHolder) viewHolder).tvTitle.setVisibility(View.GONE);
			((ItemViewHolder) viewHolder).arrow.setVisibility(View.GONE);
			((ItemViewHolder) viewHolder).tvTitle2.setVisibility(View.VISIBLE);
			((ItemViewHolder) viewHolder).tvTitle2.setText(items.get(childPosition).getTitle());
		} else
		{
			((ItemViewHolder) viewHolder).tvTitle.setVisibility(View.VISIBLE);
			((ItemViewHolder) viewHolder).arrow.setVisibility(View.VISIBLE);
			((ItemViewHolder) viewHolder).tvTitle2.setVisibility(View.GONE);
			((ItemViewHolder) viewHolder).tvTitle.setText(items.get(childPosition).getTitle());
		}

		// alternate row colors
		if(childPosition % 2 == 0)
		{
			((ItemViewHolder) viewHolder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
			((ItemViewHolder) viewHolder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));
		}
		else
		{
			((ItemViewHolder) viewHolder).itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
			((ItemViewHolder) viewHolder).tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));
		}

	}

	/**
	 * Menu Item ViewHolder class
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Declaring itemView here hides RecyclerView.ViewHolder.itemView inside this class.
		 */
		@BindView(R.id.item_view)			CardView itemView;
		@BindView(R.id.image)				AppCompatImageView ivImage;

		@BindView(R.id.arrow)				AppCompatImageView arrow;

		/*TextView*/
		@BindView(R.id.title)				TextView tvTitle;
		@BindView(R.id.title_2)				TextView tvTitle2;

		public ItemViewHolder(final View root)
		{
			super(root);

			ButterKnife.bind(this, root);

			root.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// With no listener, taps are ignored.
					if(listener != null)
						listener.onItemClick(root, getAdapterPosition(), items.get(getAdapterPosition()));
				}
			});
		}
	}


}
