/*
 * Builds the tablet home screen: background and logo, a top banner pager, an auto-advancing center
 * banner pager, a two-column card grid and a navigation drawer list, all filled from one tablet
 * menu response. onCreate binds the views, installs the drawer toggle and then runs
 * init, which loads background, logo and menu in order; the empty button reruns it.
 * Every adapter gets this activity as its click listener, so taps on banners, cards and drawer
 * rows all end in handleItemClick. A Timer cycles the center pager and is cancelled in onDestroy.
 */
package com.cydevo.alldealership.activities.dashboardtablet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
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
import com.cydevo.alldealership.activities.dashboard.BannerPagerAdapter;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.TabletMenuMainResponse;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TabletDashboardActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.toppager)
    ViewPager viewTopPager;
    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;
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
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    /**
     * Reused for both pagers, so after setupPagers it holds the center pager's adapter.
     */
    private BannerPagerAdapter pagerAdapter;
    /**
     * Shared by the card grid and drawer list setup, so after loadMenu it refers to the drawer
     * list's manager. The card grid keeps its own manager through its RecyclerView.
     */
    private GridLayoutManager gridLayoutManager;
    private TabNavRecyclerAdapter navAdapter;
    private TabletDashboardRecyclerAdapter cardAdapter;
    private Context context;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_recyclerview)
    RecyclerView navRecyclerview;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * All of these lists are taken from the same response in loadMenu and are null until it
     * succeeds.
     */
    private ArrayList<ItemData> topItems;
    private ArrayList<ItemData> centerItems;
    private ArrayList<ItemData> cardItems;
    private ArrayList<ItemData> menuItems;
    private ArrayList<ItemData> tabActions;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void init() {
        loadBackground();
        loadLogo();
        loadMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.tablet_dashboard_activity);

        context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The open and close strings serve as the accessibility descriptions for the drawer
        // toggle.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
        mDrawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle consumes the home button to open or close the drawer; other items go
        // to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Adds nothing beyond the superclass, so a new intent does not reload the dashboard.
        super.onNewIntent(intent);

    }

    /**
     * Both the empty-state and error-state buttons retry the whole load.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View v) {
        init();
    }

    private void loadBackground() {

        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    private void loadLogo() {
        // The "SHL" preference is read as a string. Only the exact value "true" selects the
        // bundled logoXHD.png; null or any other value uses the selected item's logo URL.
        String shl = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);
        if (shl != null) {
            if (shl.equals("true")) {
                ImageLoader.loadImage(context, ivLogo, "logoXHD.png");
            } else
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
        } else
            ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
    }

    private void loadMenu() {
        TabletMenuMainResponse response = ResourceLoader.loadTabletMenuMain(context);
        if (response != null) {
            Log.d("ok", "Valid Menu Main Response List ");
            topItems = response.getTopItemList();
            centerItems = response.getCenterItemList();
            cardItems = response.getCardList();
            tabActions = response.getTabActions();
            menuItems = response.getMenuItemList();
            // The pagers, card grid and drawer list are set up in turn. A null response skips all
            // three and shows a long toast instead.
            setupPagers();
            setupCardGrid();
            setupNavList();


        } else {
            Toast.makeText(context, getString(R.string.error_loading_menu_main_json), Toast.LENGTH_LONG).show();
        }
    }

    private void setupPagers() {
        // An empty or null top list hides both the top pager and the page indicator.
        if (ListUtils.isNotEmpty(topItems)) {
            viewTopPager.setVisibility(View.VISIBLE);
            pagerAdapter = new BannerPagerAdapter(context, topItems, this);
            viewTopPager.setAdapter(pagerAdapter);
            Log.d("Center Item List", String.valueOf(topItems.size()));
            // The dots are shown only for two or more pages, so a single banner gets no indicator.
            if (topItems.size() > 1) {
                circlePageIndicator.setVisibility(View.VISIBLE);
                circlePageIndicator.setViewPager(viewTopPager);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }
        } else {
            viewTopPager.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }

        // Center setup runs after the top one and uses the same circlePageIndicator. When both
        // lists have content, the indicator ends up attached to the center pager, and its
        // visibility follows the center list.
        if (ListUtils.isNotEmpty(centerItems)) {
            viewPager.setVisibility(View.VISIBLE);
            pagerAdapter = new BannerPagerAdapter(context, centerItems, this);
            viewPager.setAdapter(pagerAdapter);
            Log.d("Center Item List", String.valueOf(centerItems.size()));
            if (centerItems.size() > 1) {
                circlePageIndicator.setVisibility(View.VISIBLE);
                circlePageIndicator.setViewPager(viewPager);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }
        } else {
            viewPager.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }
        // A rerun from the retry buttons first stops the timer the last setup started.
        if (refreshTimer != null) refreshTimer.cancel();
        // Auto-advance is scheduled only for two or more center items. The first item's slider
        // duration sets the interval for every page.
        if (centerItems != null && centerItems.size() > 1) {
            // Multiplying by 1000L turns the duration from seconds into the milliseconds Timer
            // expects, using long arithmetic; a duration of 5 gives 5000 ms.
            long period = centerItems.get(0).getSliderDuration() * 1000L;
            Log.d("Time", "Time from JSON: " + period);

            // Timer runs the task on its own background thread, so the page change is posted to
            // the pager to run on the main thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // post a runnable to the handler

                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // The modulo wraps past the last page: with 3 center items, page 2
                            // advances to (2 + 1) % 3 = 0.
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1)%centerItems.size());
                        }
                    });
                }
            };
            // advance the center pager once per slider period
            refreshTimer = new Timer();
            // The first advance waits one full period and then repeats every period.
            // Timer.schedule throws IllegalArgumentException if the period is zero or negative.
            refreshTimer.schedule(task, period, period);
        }
    }

    /**
     * Holds the running auto-advance timer so onDestroy can stop it; it stays null when the center
     * list had fewer than two items.
     */
    Timer refreshTimer;

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer thread would keep posting page changes after the activity
        // is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    private void setupCardGrid() {
        if (ListUtils.isNotEmpty(cardItems)) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            cardAdapter = new TabletDashboardRecyclerAdapter(context, cardItems, this);
            recyclerView.setAdapter(cardAdapter);
            // Two spans lay the cards out in a two-column vertical grid.
            gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
    private void setupNavList() {
        if (ListUtils.isNotEmpty(menuItems)) {
            navRecyclerview.setNestedScrollingEnabled(false);
            navRecyclerview.setVisibility(View.VISIBLE);
            navAdapter = new TabNavRecyclerAdapter(context, menuItems, this);
            navRecyclerview.setAdapter(navAdapter);
            // One span makes the drawer entries a single-column list.
            gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            navRecyclerview.setLayoutManager(gridLayoutManager);
        } else {
            navRecyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, int position, Object o) {
        // Banner, card and drawer taps all arrive here with an ItemData, which is cast back before
        // the inherited handleItemClick handles it.
        handleItemClick(context, (ItemData) o, position);
    }

}
