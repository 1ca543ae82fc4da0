/*
 * Lists every saved car in a vertical RecyclerView, reading the list from CarListStore each time
 * the screen starts. onCreate binds the views, sets up the toolbar and reads the launch extras,
 * and onStart then calls loadCars. loadCars creates the adapter on the first non-empty load and
 * afterwards only hands it the new list. Empty and failed loads switch the MultiStateView to
 * screens whose buttons open the menu or retry the load.
 */
package com.cydevo.alldealership.activities.mycar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ViewAllCarActivity extends AppCompatActivity {

    @BindView(R.id.background)
    AppCompatImageView ivBackground;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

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

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Context context;

    /**
     * Created on the first non-empty load and reused after that through updateCars.
     */
    private ViewAllCarRecyclerAdapter adapter;

    /**
     * Read from the SOURCE extra; it is null when the intent has no extras.
     */
    private String source;
    /**
     * Loaded only when the intent carries extras; otherwise it stays null and is passed to
     * MenuActivity as null.
     */
    private ItemData menuItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sets only the title and background; the cars are loaded in onStart.
     */
    private void setup() {
        setToolbarTitle();
        loadBackground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_car_activity);

        context = this;

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // Extras are checked because the activity can be started without any; MyCarActivity always
        // sends SOURCE.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            source = bundle.getString("SOURCE", null);
            menuItem = ResourceLoader.findSigninItem(context);
        }

        setup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list each time the user returns, for example from
        // MenuActivity.
        loadCars();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.empty_button)
    public void onClickEmptyBtn(View view) {
        // Unlike the menu launch in MyCarActivity, this sends no SOURCE extra and leaves this
        // screen open.
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("MENU_ITEM", menuItem);
        startActivity(intent);
    }

    @OnClick(R.id.error_button)
    public void onClickErrorBtn(View view) {
        // Retry runs the full load again, which resets the view state before reading the store.
        loadCars();
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText(getString(R.string.manage_car));
    }

    private void loadBackground() {
        ImageLoader.loadImage(context, ivBackground, "Background.png");
    }

    private void loadCars() {
        try {
            // The loading state is set before reading the store and is replaced by the content,
            // empty state 2 or error state 4 depending on the outcome.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList<CarDetailsData> cars = CarListStore.getCarList(context);
            if (ListUtils.isNotEmpty(cars)) {
                // The layout manager is attached together with the first adapter, and later loads
                // reuse both.
                if (adapter == null) {
                    adapter = new ViewAllCarRecyclerAdapter(context, cars);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    adapter.updateCars(cars);
                }

                Log.d("ok", "Done " + adapter.getItemCount());

                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                // A null or empty list shows empty state 2, whose button opens the menu.
                showState(2);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            showState(4);
        }
    }

    // UiHelper view states: 2 = no cars, 4 = loading failed
    public void showState(final int state) {
        // Same mapping as in MyCarActivity; it is public here, but within this class only loadCars
        // calls it.
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView, state, tvEmpty, getString(R.string.empty_car), btnEmpty, getString(R.string.empty_car_btn_text));
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView, state, tvError, getString(R.string.error_car), btnError, getString(R.string.error_car_btn_text));
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }

}
