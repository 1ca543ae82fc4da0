/*
 * Lists every dealership from AppState.items as one-column rows and acts on a tap in one of two
 * modes chosen by the "SOURCE" extra. In splash mode the screen shows a fixed title, a message and
 * the app version instead of a logo, and a tap saves the dealership as preferred and opens the
 * phone or tablet dashboard in a new task. In any other mode a "MENU_ITEM" extra is required, and
 * a tap records the pick in AppState, saves it when "OLC" is "true", and hands the item on to
 * handleItemClick as a Contact menu. onStart and onDestroy reset AppState.selectedIndex to -1, and
 * onDestroy restores AppState.selectedItem from the saved dealer position.
 */
package com.cydevo.alldealership.activities.menu;

import android.content.Context;
import android.content.Intent;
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
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.dashboardtablet.TabletDashboardActivity;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MoreLocationActivity extends BaseActivity implements OnItemClickListener
{
    @BindView(R.id.toolbar)             Toolbar toolbar;
    @BindView(R.id.toolbar_title)       TextView tvToolbarTitle;
    @BindView(R.id.version_message)      TextView tvVersionMessage;
    @BindView(R.id.message)             TextView tvMessage;

    @BindView(R.id.background)          AppCompatImageView ivBackground;
    @BindView(R.id.logo)                AppCompatImageView ivLogo;

    @BindView(R.id.multistateview)      MultiStateView multiStateView;
    @BindView(R.id.empty_textView)      TextView tvEmpty;
    @BindView(R.id.error_textView)      TextView tvError;
    @BindView(R.id.empty_button)        Button btnEmpty;
    @BindView(R.id.error_button)        Button btnError;
    @BindView(R.id.recyclerview)        RecyclerView recyclerView;

    private Context context;
    /**
     * Taken from the "SOURCE" extra, defaulting to "SOURCE_SPLASH_ACTIVITY" when extras exist
     * without that key; it decides every mode branch below.
     */
    private String source;
    private GridLayoutManager layoutManager;
    private MenuRecyclerAdapter adapter;
    /**
     * A copy of AppState.items in the same order, so a row's position also indexes AppState.items,
     * which onItemClick relies on.
     */
    private ArrayList<ItemData> locations;

    private Intent intent;

    /**
     * May stay null in splash mode; setToolbarTitle reads it only outside that mode.
     */
    private ItemData selectedItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_location_activity);

        context = this;

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        //get selectedItem from Intent
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            source = getIntent().getExtras().getString("SOURCE","SOURCE_SPLASH_ACTIVITY");

            selectedItem = getIntent().getExtras().getParcelable("MENU_ITEM");

            // Splash mode needs no MENU_ITEM; any other source must supply it or the activity
            // finishes.
            if(selectedItem != null || source.equalsIgnoreCase("SOURCE_SPLASH_ACTIVITY"))
            {

                init();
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
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, after onCreate's init, so no location counts as picked;
        // MenuActivity's Contact list adds its more-locations row only while this is -1.
        AppState.selectedIndex = -1;
    }

    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view)
    {
        // Reruns init, which copies AppState.items again.
        init();
    }


    /**
     * setToolbarTitle and loadLogo read source, so init must run only after onCreate has set it.
     */
    private void init()
    {
        setToolbarTitle();
        Log.d("Inside_Init_setToolBar", "More Location Activity");

        loadBackground();
        Log.d("Inside_Init_setBckGrnd", "More Location Activity");

        loadLogo();
        Log.d("Inside_Init_setLogo", "More Location Activity");

        loadLocations();
        Log.d("Inside_Init_JSON", "More Location Activity");


    }

    private void setToolbarTitle()
    {
        // Splash mode uses the fixed "Select Dealership" title; otherwise the passed item's title
        // is shown.
        tvToolbarTitle.setText(source.equalsIgnoreCase("SOURCE_SPLASH_ACTIVITY") ? "Select Dealership":selectedItem.getTitle());
    }

    private void loadBackground()
    {
      ImageLoader.loadBitmapOrPlaceholder(context, this.ivBackground, "Background.png");
    }

    private void loadLogo()
    {
        //if called from splash activity show the message and the app version instead of the logo
        if(source.equalsIgnoreCase("SOURCE_SPLASH_ACTIVITY")) {
            // From the splash screen the message and app version replace the logo and the up arrow
            // that onCreate enabled is turned off.
            tvMessage.setVisibility(View.VISIBLE);
            tvVersionMessage.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            tvVersionMessage.setText("App Version - "+UiHelper.getVersionName(context));
        }
        else {
            tvMessage.setVisibility(View.GONE);
            tvVersionMessage.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            // Unlike MenuActivity, SHL "true" alone picks logoXHD.png here, without checking
            // selectedIndex.
            String shlVal = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);

            if (shlVal != null) {
                if (shlVal.equals("true")) {
                    ImageLoader.loadImage(context, ivLogo, "logoXHD.png");

                } else {
                    ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());

                }
            } else {
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
            }
        }
    }

    private void loadLocations()
    {
        // The loading state is replaced by content in showLocations, or by the error text when the
        // copy is empty.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        //copy all dealership locations
        locations = new ArrayList<ItemData>();
        // addAll copies references, so the rows hold the same ItemData objects as AppState.items.
        locations.addAll(AppState.items);

        //if list is valid (not null and has items)
        if(ListUtils.isNotEmpty(locations))
        {

            showLocations();

        }
        else
        {
            //show state view Error
            showStateView(4);
        }
        Log.d("Inside_readSelectedJson", "More Location Activity");
    }

    private void showLocations()
    {
        if(ListUtils.isNotEmpty(locations))
        {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            // Reuses MenuRecyclerAdapter, so location rows follow the same title and colour rules
            // as menu rows.
            adapter = new MenuRecyclerAdapter(context, locations, this);
            recyclerView.setAdapter(adapter);
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Both modes ignore rows whose tag is 0 or whose type is null or empty, such as a header row
     * with type "" and tag 0; only the actions for a valid row differ.
     */
    @Override
    public void onItemClick(View view, int position, Object item)
    {
        //From Splash Screen to select Dealership
        if(source.equalsIgnoreCase("SOURCE_SPLASH_ACTIVITY"))
        {
            selectedItem = (ItemData) item;
            if(selectedItem.getTag() != 0 && selectedItem.getType() != null && !selectedItem.getType().equals(""))
            {
                // The position doubles as the AppState.items index because locations is an ordered
                // copy.
                AppState.selectedItem = AppState.items.get(position);
                //set selected dealership
                UiHelper.setSelectedDealerPosition(context,position);
                // Saves both the chosen position and the preferred-dealership flag before leaving.
                UiHelper.setPreferredDealershipStatus(context, true);
                AppState.selectedPosition = position;

                // The is_tablet boolean resource chooses between the tablet and phone dashboards.
                intent = new Intent(context, getResources().getBoolean(R.bool.is_tablet) ? TabletDashboardActivity.class : DashboardActivity.class);

                // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in a new task, so
                // back does not return to this picker; finish ends this one as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
            }
        }
        else
        {
            selectedItem = (ItemData) item;
            if(selectedItem.getTag() != 0 && selectedItem.getType() != null && !selectedItem.getType().equals("")) {
                // A value other than -1 marks a picked location; MenuActivity then removes its
                // more-locations row and loads this dealership's logo URL.
                AppState.selectedIndex = position;
                AppState.selectedItem = AppState.items.get(position);
                // Only when "OLC" is "true" is the pick also saved as the dealer position;
                // otherwise onDestroy restores AppState.selectedItem from the earlier saved
                // position.
                String olcVal = (String) PreferenceStore.getValue(context, "OLC", null, PreferenceStore.ValueType.STRING);
                if (olcVal != null && olcVal.equals("true")) {

                    AppState.selectedPosition = position;
                    UiHelper.setSelectedDealerPosition(context, position);
                }
                // This ItemData is the same object held in AppState.items, so its URL there
                // becomes "Menu_Contact" as well, and handleItemClick receives the Contact menu
                // URL.
                selectedItem.setUrl("Menu_Contact");
                handleItemClick(context, selectedItem, position);
            }
        }

    }

    /**
     * Same codes as MenuActivity: only 1, 2 and 4 act, and loadLocations uses 4 when there are no
     * locations.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picked location again so other screens see -1 after this one closes.
        AppState.selectedIndex = -1;
        // On exit, the selected item is reset to the saved dealer position; an empty list (the
        // error state) leaves it as it is. The saved position must be a valid index into
        // AppState.items, or get throws.
        if (ListUtils.isNotEmpty(AppState.items))
            AppState.selectedItem = AppState.items.get(UiHelper.getSelectedDealerPosition(context));

    }
}
