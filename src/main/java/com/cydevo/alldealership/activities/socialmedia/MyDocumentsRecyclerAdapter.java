/*
 * Lists documents in item_my_documents rows, each with an icon chosen by the record's icon type, a
 * title, a share button and a delete button, in alternating theme colours. Tapping a row reports
 * the record to the listener, and delete reports its DocumentID. Share opens CCShareTripActivity
 * with "DOCS" and the id as a string, then finishes the current screen. A record with id 0 hides
 * share and delete, and a "localdata" record hides share.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.activities.connectedcar.CCShareTripActivity;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.model.SocialMediaData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class MyDocumentsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null after construction, because a null list passed in becomes an empty one. The
     * caller's list is kept rather than copied.
     */
    private ArrayList<SocialMediaData> documents;
    private Context context;
    private LayoutInflater inflater;
    private OnItemActionListener listener;

    /**
     * The listener is declared as SocialMediaActivity but stored as OnItemActionListener, so that
     * activity must implement the interface.
     */
    public MyDocumentsRecyclerAdapter(Context context, ArrayList<SocialMediaData> documents,
                                      SocialMediaActivity listener) {
        this.context = context;
        this.documents = documents;
        if (documents == null) {
            this.documents = new ArrayList<>();
        }
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_my_documents, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // The icon name comes from the record's getShowIconType and is handed to the loader as the
        // image to load or replace with a placeholder.
        ImageLoader.loadBitmapOrPlaceholder(context, mHolder.ivImage, documents.get(position).getShowIconType());
        mHolder.tvTitle.setText(documents.get(position).getTitle());

        mHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The numeric id is sent as a String, so the receiver must read DOC_ID as a
                // string. For example, 42 becomes "42".
                String documentId = String.valueOf(documents.get(position).getDocumentID());
                Intent intent = new Intent(context, CCShareTripActivity.class);
                intent.putExtra("DOCS","docs");
                intent.putExtra("DOC_ID", documentId);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

        // Both buttons are shown again first, since a recycled holder may have hidden them.
        mHolder.shareBtn.setVisibility(View.VISIBLE);
        mHolder.deleteBtn.setVisibility(View.VISIBLE);
        if (documents.get(position).getDocumentID() == 0) {
            mHolder.shareBtn.setVisibility(View.GONE);
            mHolder.deleteBtn.setVisibility(View.GONE);
        }

        // getType must be non-null, or this throws. The match ignores case, so "LocalData" also
        // hides share.
        if (documents.get(position).getType().equalsIgnoreCase("localdata")) {
            mHolder.shareBtn.setVisibility(View.GONE);
        }
        // Even positions take row 1 colours and odd positions take row 2 background, so 0 and 2
        // share one shade and 1 and 3 the other; the title takes the same row's text colour.
        // Color.parseColor throws IllegalArgumentException on an unparseable theme string.
        if (position % 2 == 0) {
            mHolder.itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow1()));
            mHolder.tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow1()));

        } else {
            mHolder.itemView.setCardBackgroundColor(Color.parseColor(AppState.appSpecificData.getBgColorRow2()));
            mHolder.tvTitle.setTextColor(Color.parseColor(AppState.appSpecificData.getFgColorRow2()));
        }

    }

    /**
     * An inner class, so its handlers can reach the adapter's listener and documents.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        CardView itemView;
        @BindView(R.id.image)
        AppCompatImageView ivImage;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.share_btn)
        Button shareBtn;
        @BindView(R.id.delete_btn)
        AppCompatImageView deleteBtn;
        @BindView(R.id.view_layout)
        RelativeLayout viewLayout;

        public ItemViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // Handlers are set once per holder and find the current record at click time through
            // getAdapterPosition().
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClicked(root, getAdapterPosition(), documents.get(getAdapterPosition()));
                    }
                }
            });
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Delete passes the record's DocumentID as the third argument instead of
                        // the record.
                        listener.onItemRemoved(view, getAdapterPosition(), documents.get(getAdapterPosition()).getDocumentID());
                    }
                }
            });
        }


    }
}
