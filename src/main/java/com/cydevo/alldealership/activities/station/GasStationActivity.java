/*
 * Lists gas stations near the device's last known location and opens MapActivity for a tapped
 * station. onCreate sets up the toolbar and requires a "MENU_ITEM" parcelable. loadContent then
 * sets the title and background and starts the permission-then-connect chain through
 * connectApiClient. The onConnected(Bundle) override fills the LATITUDE and LONGITUDE placeholders in
 * menuItem's URL and calls fetchGasStations. The reply arrives in onApiResponse, which moves
 * multiStateView into the content, empty or error state. menuItem is shared state whose URL is
 * rewritten in place.
 */
package com.cydevo.alldealership.activities.station;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.google.gson.JsonObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.map.MapActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.GasStationData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.GasStationResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The GoogleApiClient interfaces and ResultCallback<LocationSettingsResult> serve apiClient, OnItemClickListener lets GasStationRecyclerAdapter
 * report taps, and ApiResponseListener receives the station request result.
 */
public class GasStationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>, OnItemClickListener, ApiResponseListener {
    // PRIVATE APP VARIABLES

    private Context context;
    private double latitude;
    private double longitude;
    private Location lastLocation;
    /**
     * Screen configuration from the intent: its title fills the toolbar, and its URL, after
     * placeholder substitution, is the request address.
     */
    private ItemData menuItem;

    // CUSTOM VIEWS

    private GasStationRecyclerAdapter adapter;
    /**
     * Recreated on every showStations call as a one-column vertical grid.
     */
    private GridLayoutManager layoutManager;

    // GOOGLE CLIENT
    private GoogleApiClient apiClient;

    // INTENTS
    private Intent intent;
    /**
     * These fields are assigned by GasStationActivity_ViewBinding; loadContent, which reads them,
     * only runs after onCreate has set the content view and called ButterKnife.bind(this).
     */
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    private void loadContent() {
        setToolbarTitle();
        loadBackground();
        checkLocationAndPlayServices();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gas_station_activity);
        context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        if (getIntent() != null
                && getIntent().getExtras() != null) {
            menuItem = getIntent().getExtras().getParcelable("MENU_ITEM");
            if (menuItem != null) {
                loadContent();
                return;
            }
        }
        Toast.makeText(context, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // UI SETTINGS

    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        checkLocationAndPlayServices();
    }

    /**
     * Loading the toolbar title
     */
    private void setToolbarTitle() {
        tvToolbarTitle.setText(menuItem.getTitle());
    }

    /**
     * Load the background image
     */
    private void loadBackground() {
        String backgroundImageName = "Background.png";
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, backgroundImageName);
    }

    // LOCATION AND PERMISSIONS

    private void checkLocationAndPlayServices() {
        if (!PermissionHelper.hasLocationPermission(context)) {
            // Request code 1 is handled in onRequestPermissionsResult
            PermissionHelper.requestLocationPermission(context, 1);
        } else {
            connectApiClient();

        }
        if (!UiHelper.checkPlayServices(context)) {
            Log.d("ok", "Play Service Erro");
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    connectApiClient();
                } else {
                    Toast.makeText(context, getString(R.string.access_location_msg), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    // GOOGLE API CLIENT
    private void connectApiClient() {
        if (apiClient == null)
            buildGoogleApiClient();
        if (apiClient != null) {
            if (!apiClient.isConnected()) {
                apiClient.connect();
            } else {
                onConnected(null);
            }
        }
    }

    protected synchronized void buildGoogleApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        PermissionHelper.checkLocationSettings(this, apiClient, new LocationRequest());
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            // The placeholders are replaced in menuItem's stored URL; for example,
            // ...?lat=LATITUDE&lng=LONGITUDE at 40.5, -73.9 becomes ...?lat=40.5&lng=-73.9. Once
            // replaced, later calls find no placeholder, so the request keeps the first
            // coordinates.
            menuItem.setUrl(menuItem.getUrl().replace("LATITUDE", String.valueOf(latitude)));
            menuItem.setUrl(menuItem.getUrl().replace("LONGITUDE", String.valueOf(longitude)));
            fetchGasStations();
        } else {
            showState(4);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if ((apiClient != null) && (apiClient.isConnected())) {
            apiClient.disconnect();
        }
    }

    // API REQUESTS
    private void fetchGasStations() {
        if (NetworkUtils.getInstance().isConnected(context)) {
            //  Loading state
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            Log.d("ok", "URL " + menuItem.getUrl());
            new ApiRequest().execute(
                    AppController.getInstance().getApiService().fetchGasStation(menuItem.getUrl()),
                    null,
                    UiHelper.ApiRequest.FETCH_GAS_STATION,
                    this);
        } else {
            //  Connection Error
            showState(1);
        }
    }


    // UI SETTER
    private void showStations(ArrayList<GasStationData> stationList) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new GasStationRecyclerAdapter(context, stationList, this);
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //  Content state
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        intent = new Intent(context, MapActivity.class);
        intent.putExtra("lat", ((GasStationData) item).getLat());
        intent.putExtra("lon", ((GasStationData) item).getLng());
        intent.putExtra("title", ((GasStationData) item).getStation());
        startActivity(intent);
    }

    /**
     * Set the state of the MultiStateView: 2 empty, 4 error, 1 no connection
     */
    private void showState(int state) {
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView, state, tvEmpty,
                    getString(R.string.empty_gas_station_activity), btnEmpty,
                    getString(R.string.empty_gas_station_activity_btn_text));
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView, state, tvError,
                    getString(R.string.error_gas_station_activity), btnError,
                    getString(R.string.error_gas_station_activity_btn_text));
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }

    @Override
    public void onApiResponse(int statusCode, Response responseBody, UiHelper.ApiRequest requestName, JsonObject jsonObject) {
        switch (requestName) {
            case FETCH_GAS_STATION:
                try {
                    if (statusCode == 1) {
                        //  Success
                        final GasStationResponse gasStationResults = (GasStationResponse) responseBody.body();
                        if (ListUtils.isNotEmpty(gasStationResults.getStationsList())) {
                            showStations(gasStationResults.getStationsList());
                        } else {
                            //  No stations found
                            showState(2);
                        }
                    } else {
                        //  Error
                        showState(4);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    //  Error
                    showState(4);
                }
                break;
        }
    }

    // TRANSACTION
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19994) {   // Result for the GPS
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        Log.d("ok", "Granted");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED: {
                    try {
                        Log.d("ok", "Denied");
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        switch (locationSettingsResult.getStatus().getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // NO need to show the dialog;
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                //  Location settings are not satisfied. Show the user a dialog
                try {
                    // Show the dialog and check the result in onActivityResult()
                    locationSettingsResult.getStatus().startResolutionForResult(this, 19994);

                } catch (final IntentSender.SendIntentException e) {
                    //failed to show
                }
                break;

            default:
                break;
        }
    }
}
