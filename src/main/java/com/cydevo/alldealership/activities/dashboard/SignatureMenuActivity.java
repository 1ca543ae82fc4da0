/*
 * Shows a single-column list of menu entries from the left-navigation menu resource, over a
 * background image, under a toolbar titled "Options". onCreate binds the views, sets up the
 * toolbar and calls init, which sets the title, loads the background and loads the
 * menu, in that order. The empty and error buttons call the same method to retry. loadMenu hands
 * the item list to setupList, which builds the adapter with this activity as its click listener,
 * so taps come back through onItemClick to the inherited handleItemClick.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.MenuMainResponse;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignatureMenuActivity extends BaseActivity implements OnItemClickListener{

    /**
     * Filled from the loaded menu response and null until loadMenu succeeds; setupList treats null
     * or empty as nothing to show.
     */
    private ArrayList<ItemData> items;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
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
    private GridLayoutManager layoutManager;
    private SignatureMenuRecyclerAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reloads everything the screen shows. Each call creates a new adapter and layout manager
     * rather than updating the old ones.
     */
    private void init(){
        setToolbarTitle();
        loadBackground();
        loadMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.signature_menu_activity);
        context = this;
        // Binding must come after setContentView, because the bound views come from that layout.
        // It must also come before setSupportActionBar, which needs the toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow arrives as android.R.id.home and acts like the back key; any
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the empty-state and error-state buttons retry the whole load.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View v) {
        init();
    }


    private void setToolbarTitle() {
        tvToolbarTitle.setText("Options");
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }


    private void loadMenu() {
        // A null response means the menu resource could not be loaded; the user then gets a long
        // toast and the list is left untouched.
        MenuMainResponse response = ResourceLoader.loadMenuLeftNav(context);
        if (response != null) {
            Log.d("ok", "Valid Side Main Response List ");
            items = response.getMenuItemList();
            setupList();
        } else {
            Toast.makeText(context, getString(R.string.error_loading_menu_main_json), Toast.LENGTH_LONG).show();
        }
    }

    private void setupList() {
        // With no items the list is hidden and the multi-state view is not switched, so whatever
        // state it already showed remains.
        if (ListUtils.isNotEmpty(items)) {
            // The list does not take part in nested scrolling with a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new SignatureMenuRecyclerAdapter(context, items, this);
            recyclerView.setAdapter(adapter);
            // A vertical grid with one span gives a plain single-column list.
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, int position, Object obj) {
        // The listener hands back the ItemData as an Object, so it is cast back before the
        // inherited handleItemClick acts on it.
        handleItemClick(context, (ItemData) obj, position);
    }
}
