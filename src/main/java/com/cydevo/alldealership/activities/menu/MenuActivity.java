/*
 * Shows a one-column list of menu entries for the ItemData passed in the intent under "MENU_ITEM",
 * read from a JSON resource named after that item's URL. onCreate binds the views and sets up the
 * toolbar, then either runs init or shows a toast and finishes when the extra is missing. init
 * fills the title, background, logo and list in turn, and the empty and error buttons rerun it.
 * For the "Menu_Contact" menu the list gains or loses a "morelocations" row depending on
 * AppState.selectedIndex, and row taps go to the inherited handleItemClick.
 */
package com.cydevo.alldealership.activities.menu;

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

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MenuActivity extends BaseActivity implements OnItemClickListener
{
    @BindView(R.id.toolbar)             Toolbar toolbar;
    @BindView(R.id.toolbar_title)       TextView tvToolbarTitle;

    @BindView(R.id.background)          AppCompatImageView ivBackground;
    @BindView(R.id.logo)                AppCompatImageView ivLogo;

    @BindView(R.id.multistateview)      MultiStateView multiStateView;
    @BindView(R.id.empty_textView)      TextView tvEmpty;
    @BindView(R.id.error_textView)      TextView tvError;
    @BindView(R.id.empty_button)        Button btnEmpty;
    @BindView(R.id.error_button)        Button btnError;
    @BindView(R.id.recyclerview)        RecyclerView recyclerView;

    /**
     * Holds this activity, set in onCreate before any helper that needs a Context runs.
     */
    private Context context;
    private GridLayoutManager layoutManager;
    private MenuRecyclerAdapter adapter;
    /**
     * The list loaded from JSON; showMenuItems may add or remove a row in it, and the adapter is
     * given this same list.
     */
    private ArrayList<ItemData> items;

    /**
     * Non-null whenever init runs, because onCreate finishes the activity instead of calling init
     * when the extra is absent.
     */
    private ItemData selectedItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper so the library can apply its fonts
        // to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);

        context = this;

        // Must come after setContentView, since the generated binding looks up each view in the
        // inflated layout and the toolbar is used right below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is shown in tvToolbarTitle instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        //get selectedItem from Intent
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            selectedItem = getIntent().getExtras().getParcelable("MENU_ITEM");

            if(selectedItem != null)
            {
                init();
                // Returning here skips the missing-parameter toast and finish below.
                return;
            }
        }

        //if still here selectedItem is missing
        Toast.makeText(context, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home arrow acts as the back button.
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both retry buttons rerun all of init, so the JSON file is read again and the list rebuilt.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view)
    {
        init();
    }


    /**
     * Each step reads selectedItem or views bound in onCreate, so init must only run after
     * onCreate has set both.
     */
    private void init()
    {
        setToolbarTitle();

        loadBackground();

        loadLogo();

        loadMenuItems();
    }

    private void setToolbarTitle()
    {
        tvToolbarTitle.setText(selectedItem.getTitle());
    }

    private void loadBackground()
    {
      ImageLoader.loadBitmapOrPlaceholder(context, this.ivBackground, "Background.png");
    }

    private void loadLogo()
    {
        // The "SHL" preference is read as a string and only the exact value "true" counts; a
        // missing key gives null.
        String shlVal = (String) PreferenceStore.getValue(context,"SHL",null, PreferenceStore.ValueType.STRING);

        if (shlVal != null){
            // The bundled logoXHD.png is used only when SHL is "true" and no location has been
            // picked (selectedIndex is -1); for example SHL "true" with selectedIndex 2 still
            // loads the dealership's logo URL.
            if (AppState.selectedIndex ==-1 && shlVal.equals("true"))
            {
                ImageLoader.loadImage(context, ivLogo, "logoXHD.png");

            }
            else
            {
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());

            }
        }
        else {
            ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
        }

    }

    /**
     * Sets the loading state, then reads the file named by the item's URL plus ".json", so
     * "Menu_Contact" becomes "Menu_Contact.json"; a null or empty result shows a toast naming the
     * URL and calls showStateView(4).
     */
    private void loadMenuItems()
    {
        // Shows the loading state while the file loads.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        //load menu items from file
        items = ResourceLoader.loadItems(context, selectedItem.getUrl() + ".json");



        //if list is valid (not null and has items)
        if(ListUtils.isNotEmpty(items))
        {
            Log.d("ok", "Valid List "+ items.size());
            //show Menu items
            showMenuItems();
        }
        else
        {
            //show error
            Toast.makeText(context, getString(R.string.error_loading_file_json_format, selectedItem.getUrl()), Toast.LENGTH_LONG).show();

            //show state view Error
            showStateView(4);

        }
    }

    private void showMenuItems()
    {
        if(ListUtils.isNotEmpty(items))
        {
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setVisibility(View.VISIBLE);

            // Only for the Contact menu, when no location is picked and the app is a
            // dealership-group version, a "More Location" row is appended; the scan first looks
            // for an existing "morelocations" row so at most one is added.
            if(selectedItem.getUrl().equalsIgnoreCase("Menu_Contact") && AppState.selectedIndex == -1
                    && AppState.appSpecificData.isDealerShipGroupVersion() ){

                Log.d("Menu_data", "Inside menudata");

                boolean hasMoreLocations = false;
                for (ItemData data : items){
                    if (data.getType().equalsIgnoreCase("morelocations"))
                    {
                        hasMoreLocations = true;
                        break;
                    }
                }
                if (!hasMoreLocations) {
                    // Its type is non-empty, so MenuRecyclerAdapter draws it as a normal row with
                    // an arrow.
                    items.add(new ItemData("More Location",-1,"morelocations",null));
                }
            }
            else if(selectedItem.getUrl().equalsIgnoreCase("Menu_Contact") && AppState.selectedIndex != -1)
            {
                // Once a location is picked the first "morelocations" row is removed; the break
                // right after the removal stops the for-each before its iterator moves on over the
                // changed list, which would throw ConcurrentModificationException.
                Log.d("Menu_data", "Outside menudata");
                Log.d("Menu_data", "menuItemList: "+items);
                for (ItemData data : items){
                    Log.d("Item Data: ",String.valueOf(data));
                    if (data.getType().equalsIgnoreCase("morelocations"))
                    {
                        Log.d("ok", "Remove");
                        items.remove(data);
                        break;
                    }
                }

            }

            // A one-column vertical GridLayoutManager lays the rows out as a plain list; the
            // adapter reports taps back to onItemClick.
            adapter = new MenuRecyclerAdapter(context, items, this);
            recyclerView.setAdapter(adapter);
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Replaces the loading state set in loadMenuItems.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(View view, int position, Object item)
    {
        Log.d("Pressed", "dataItem: "+item.toString() + " Position: "+ position);

        // The adapter passes the ItemData at the tapped position, so the cast holds for lists
        // built by this activity.
        handleItemClick(context, (ItemData) item, position);
    }

    /**
     * Only the codes 1, 2 and 4 do anything: 2 and 4 set a label and btnError's text through
     * UiHelper, 1 passes tvError with null text, and any other value leaves the view unchanged.
     */
    private void showStateView(int state)
    {
        if(state == 2)
        {
            UiHelper.setStateWithButton(multiStateView, state, tvEmpty, getString(R.string.empty_menu_activity), btnError, getString(R.string.empty_menu_activity_btn_text));
        }
        if(state == 4)
        {
            UiHelper.setStateWithButton(multiStateView, state, tvError, getString(R.string.error_menu_activity), btnError, getString(R.string.error_menu_activity_btn_text));
        }
        if(state == 1)
        {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
}
