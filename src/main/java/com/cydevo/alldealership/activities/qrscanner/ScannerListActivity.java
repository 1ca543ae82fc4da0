/*
 * Lists saved QR favourites from ParkingStore in a RecyclerView held by a MultiStateView. The list
 * reloads on every onStart, so items removed or added elsewhere appear on return. An empty store
 * shows state 2 with a button that opens the scanner and closes this screen. A load exception
 * shows state 4 with a retry button that loads again. The adapter is created on the first
 * non-empty load, and later loads replace its items in place.
 */
package com.cydevo.alldealership.activities.qrscanner;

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

import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScannerListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.empty_button)
    Button btnEmpty;

    @BindView(R.id.error_button)
    Button btnError;

    @BindView(R.id.background)
    AppCompatImageView ivBackground;

    @BindView(R.id.multistateview)
    MultiStateView multiStateView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_textView)
    TextView tvEmpty;

    @BindView(R.id.error_textView)
    TextView tvError;

    private String title;
    private Context context;
    /**
     * Stays null until the first load that finds favourites.
     */
    private ScannerListRecyclerAdapter listAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initViews() {
        updateTitle();
        loadBackground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_list_activity);
        context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title", null);
        }
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than only in onCreate picks up changes made while another screen
        // was on top.
        loadFavourites();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.empty_button)
    public void onClickEmptyBtn(View view) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("title", getString(R.string.qr_scanner));
        // "scannerlist" is not one of the sources ScannerActivity returns results for, so scanned
        // codes there open in ScannerWebActivity.
        intent.putExtra("SOURCE", "scannerlist");
        startActivity(intent);
        // This screen leaves the back stack, so leaving the scanner does not return to the empty
        // list.
        finish();
    }

    @OnClick(R.id.error_button)
    public void onClickErrorBtn(View view) {
        loadFavourites();
    }

    private void updateTitle() {
        tvToolbarTitle.setText(title == null ? getString(R.string.qr_favourites) : title);
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    private void loadFavourites() {
        try {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ArrayList<ScannerData> list = ParkingStore.getScannerFavorites(context);
            if (ListUtils.isNotEmpty(list)) {
                // The adapter and layout manager are attached once; reattaching on every onStart
                // would rebuild the list from scratch.
                if (listAdapter == null) {
                    listAdapter = new ScannerListRecyclerAdapter(context, list);
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    listAdapter.setItems(list);
                }
                Log.d("ok","Done "+listAdapter.getItemCount());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                showState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showState(4);
        }
    }


    // 2: no favourites, 4: loading failed
    public void showState(int state) {
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView, state, tvEmpty, getString(R.string.empty_qr_favourites), btnEmpty, getString(R.string.empty_qr_favourites_btn_text));
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView, state, tvError, getString(R.string.error_qr_favourites), btnError, getString(R.string.error_qr_favourites_btn_text));
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
}
