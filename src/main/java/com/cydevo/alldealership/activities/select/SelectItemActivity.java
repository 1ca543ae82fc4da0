/*
 * Lets the user pick one entry from a list passed in the intent and returns it to the caller.
 * onCreate reads "item_type", which chooses the search hint, then setupSearch wires the search box
 * to the adapter's filter and calls loadItems. loadItems builds or refills SelectItemAdapter from
 * the "LIST" string array extra. A tap reaches onItemClick, which returns the item under "OBJECT"
 * with RESULT_OK and closes with a slide-down animation. An empty list or an exception moves the
 * MultiStateView to the empty or error state, whose buttons rerun loadItems.
 */
package com.cydevo.alldealership.activities.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.FormValidator;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.model.ModelData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SelectItemActivity extends AppCompatActivity implements OnItemClickListener {

    //region<-----------------Declarations----------------->

    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;
    @BindView(R.id.search_view)
    AutoCompleteTextView etKeyword;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Context context;
    /**
     * Null until the first load with a non-empty list; filterList needs it to exist.
     */
    private SelectItemAdapter adapter;
    /**
     * 101, 102 and 103 choose the make, model or year hint; any other value gets the plain
     * "Select" hint.
     */
    private int itemType;

    //endregion

    //region<-----------------Life cycle methods----------------->
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_activity);
        context = this;
        ButterKnife.bind(this);
        // Assumes the intent has extras; a missing "item_type" reads as 0 and falls to the default
        // hint.
        itemType = getIntent().getExtras().getInt("item_type");
        setupSearch();
    }
    //endregion

    //region<-----------------Event methods----------------->

    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        // Retry rereads the list from the intent, so it sees the same data as the first load.
        loadItems();
    }

    @OnClick(R.id.close_btn)
    public void onClickCloseBtn(View view) {
        // Closing goes through onBackPressed so the exit animation runs; no result is set, so the
        // caller gets the default RESULT_CANCELED.
        onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        UiHelper.hideKeyboard(context);
        if (data != null) {
            Intent returnIntent = new Intent();
            // These instanceof checks pick the matching putExtra overload; any other type is cast
            // to String, and lists loaded by loadItems hold Strings.
            if (data instanceof MakesData) {
                returnIntent.putExtra("OBJECT", (MakesData) data);
            } else if (data instanceof ModelData) {
                returnIntent.putExtra("OBJECT", (ModelData) data);
            } else {
                returnIntent.putExtra("OBJECT", (String) data);
            }
            setResult(RESULT_OK, returnIntent);
        } else {
            // A null item sends RESULT_CANCELED back instead of a result.
            setResult(RESULT_CANCELED, null);
        }
        // The result is set before finishing, so the caller receives it.
        onBackPressed();
    }
    //endregion

    //region<-----------------Helper methods----------------->
    private void setupSearch() {
        // For example, itemType 102 gives the hint "Type / Select model ".
        etKeyword.setHint("Type / " + getTitleText());
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Non-empty text filters on its trimmed form; empty text filters on "", which
                // restores the full list.
                if (FormValidator.isNotEmpty(etKeyword)) {
                    filterList(etKeyword.getText().toString().trim());
                } else {
                    filterList("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // The search key filters again and hides the keyboard; other editor actions return
                // false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (FormValidator.isNotEmpty(etKeyword)) {
                        filterList(etKeyword.getText().toString().trim());
                    }
                    UiHelper.hideKeyboard(context);
                    handled = true;
                }
                return handled;
            }
        });

        // The first load runs after the listeners are attached.
        loadItems();
    }

    private String getTitleText() {
        switch (itemType) {
            case 101:
                return "Select make ";
            case 102:
                return "Select model ";
            case 103:
                return "Select year ";
            default:
                return "Select";
        }
    }

    /**
     * The raw ArrayList from the intent is passed to the generic adapter, which produces the
     * unchecked warnings suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void loadItems() {
        try {
            // Search stays disabled while loading and is enabled again only after a successful
            // load, so typing cannot filter an adapter that does not exist yet.
            etKeyword.setEnabled(false);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList dataList = getIntent().getExtras().getStringArrayList("LIST");
            Log.d("LIST", "dataList " + dataList);
            if (ListUtils.isNotEmpty(dataList)) {
                // The first load creates the adapter and layout manager; later loads only replace
                // the adapter's items.
                if (adapter == null) {
                    adapter = new SelectItemAdapter(context, dataList, this, multiStateView);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    adapter.setItems(dataList);
                }
                etKeyword.setEnabled(true);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                // A null or empty list shows the empty state (2).
                showViewState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading shows the error state (4).
            showViewState(4);
        }
    }

    /**
     * Requires adapter to have been created by a successful loadItems.
     */
    public void filterList(String query) {
        adapter.getFilter().filter(query);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super.onBackPressed, which finishes the activity.
        overridePendingTransition(R.anim.hold, R.anim.pull_out_to_down);
    }

    private Boolean isListEmpty() {
        // A missing adapter counts as an empty list.
        return adapter == null || adapter.getItemCount() == 0;
    }

    private void showViewState(int state) {
        // Full-screen states are shown only when the list has nothing to show; with items visible,
        // a toast reports the state and keeps the list on screen. State 1 reuses the error text
        // view.
        if (isListEmpty()) {
            if (state == 2) {
                UiHelper.setStateWithImage(multiStateView, state, tvEmpty, null, null);
            }
            if (state == 4) {
                UiHelper.setStateWithImage(multiStateView, state, tvError, null, null);
            }
            if (state == 1) {
                UiHelper.setStateWithImage(multiStateView, state, tvError, null, null);
            }
        } else {
            UiHelper.showStateToast(context, state);
        }

    }
    //endregion
}
