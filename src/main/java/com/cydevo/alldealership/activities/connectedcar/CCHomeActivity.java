/*
 * Connected-car home screen. It shows the stored vehicle's name and VIN, the dealer logo and the
 * vehicle's current location on a map, with icons that open the alerts, status, trip history and
 * geofence screens. onCreate binds the views and runs setupViews, which loads the images and calls
 * loadVehicles; that fills the text fields from the stored car list and requests the vehicle
 * status. The reply goes through onApiResponse to handleVehicleStatus, which saves the first
 * vehicle's coordinates and asks for the map; onMapReady then places the marker.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.VehicleStatusData;
import com.cydevo.alldealership.modelapi.VehicleStatusResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CCHomeActivity extends AppCompatActivity implements OnMapReadyCallback, ApiResponseListener {

    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.alert_icon)
    ImageView alertIcon;
    @BindView(R.id.vehicle_status_icon)
    ImageView vehicleStatusIcon;
    @BindView(R.id.trip_history_icon)
    ImageView tripHistoryIcon;
    @BindView(R.id.submit_btn)
    Button btnSubmit;
    @BindView(R.id.vehicle_id)
    TextView vehicleId;
    @BindView(R.id.vehicle_vin)
    TextView vehicleVin;
    private Context context;
    private GoogleMap googleMap;
    /**
     * Vehicle position set by handleVehicleStatus. Until then it is 0, which showVehicleLocation
     * treats as no location.
     */
    double latitude, longitude;
    String markerTitle;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font settings apply to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Runs after binding. loadVehicles starts the network request, so the map work follows later
     * from onApiResponse.
     */
    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        loadLogo();

        loadVehicles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_home_activity);

        context = this;
        // Must come before the toolbar setup and setupViews, which read the bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Shows the back arrow; taps on it reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        setupViews();
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }


    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
        // The toolbar back arrow acts like the system back key, and returning true marks the item
        // as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    private void loadLogo() {
        // Only the stored string "true" picks the bundled logoXHD.png. Any other value, or no
        // value, uses the logo URL of AppState.selectedItem.
        String shlValue = (String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING);
        if (shlValue != null) {
            if (shlValue.equals("true")) {
                ImageLoader.loadImage(context, ivLogo, "logoXHD.png");
            } else {
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
            }
        } else {
            ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
        }
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Connected Car");
    }


    @OnClick(R.id.alert_icon)
    public void onClickAlertBtn(View view) {
        // Each icon opens its own screen on top of this one, and this activity stays in the back
        // stack.
        startActivity(new Intent(context, CCAlertsActivity.class));
    }

    @OnClick(R.id.vehicle_status_icon)
    public void onClickStatusBtn(View view) {
        startActivity(new Intent(context, CCVehicleStatusActivity.class));
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmitBtn(View view) {
        // The submit button opens the geofence screen.
        startActivity(new Intent(context, CCGeoFenceActivity.class));
    }


    @OnClick(R.id.trip_history_icon)
    public void onClickTripBtn(View view) {
        startActivity(new Intent(context, CCTripHistoryActivity.class));
    }

    private void loadVehicles() {
        // Collects the VINs joined by commas. Example: cars with VINs A and B give "A" and then
        // "A,B", and each step is written to the log.
        String carVin = "";

        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);

        // Each car with a valid VIN overwrites the name and VIN fields, so the last such car is
        // the one displayed. With no car stored the list is null and the fields keep their text.
        for (int i = 0; carList != null && i < carList.size(); i++) {
            CarDetailsData car = carList.get(i);

            // Cars with an empty VIN are skipped and leave the text fields as they are.
            if (ListUtils.isNotEmpty(car.getVin())) {
                String vin = car.getVin();
                String name = car.getName();

                vehicleId.setText(name);
                vehicleVin.setText(vin);

                if (carVin.equals("")) {
                    carVin = carVin + vin;
                    Log.d("vehicleStatus", "CarVin: " + carVin);
                } else {
                    carVin = carVin + "," + vin;
                    Log.d("vehicleStatus", "CarVin: " + carVin);
                }

            }
        }

        String customerIdJSON = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);

        // The status request carries the dealership parameters appended below; carVin is not
        // passed to it.
        String vehicleStatusUrl = "https://dealerportal.example/Custom/DealerPortal/ws/conx/GetVehicleStatus.aspx?mode=json&a=SERVERID";
        Log.d("vehicleStatus", "vehicleStatus URL" + "https://dealerportal.example/Custom/DealerPortal/ws/conx/GetVehicleStatus.aspx?mode=json&a=SERVERID");
        String url = BaseActivity.appendDealershipParams(vehicleStatusUrl, context);

        Log.d("vehicleStatus", "vehicleStatus URL after url update: " + url);
        requestVehicleStatus(url);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void requestVehicleStatus(String url) {
        UiHelper.hideKeyboard(context);
        // Without a connection only a toast appears, so no location is fetched and the map is
        // never requested.
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus", "URL " + url);
            ApiRequest apiRequest = new ApiRequest();
            Call<VehicleStatusResponse> result = AppController.getInstance().getApiService().myVehicleStatus(url);
            // The request code comes back in onApiResponse and selects the branch that reads the
            // reply.
            apiRequest.execute(result, null, UiHelper.ApiRequest.GET_VEHICLE_STATUS, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest requestCode, JsonObject error) {
        // The progress dialog is dismissed before the status is checked, so it also closes on
        // failure. Other request codes are ignored.
        switch (requestCode) {

            case GET_VEHICLE_STATUS:
                UiHelper.dismissProgress();
                // status 1 marks a successful call
                if (status == 1) {
                    // A null body or status throws and shows the generic error. A status other
                    // than 1 shows nothing.
                    try {
                        Log.d("getPointers", "status2 = " + status);
                        VehicleStatusResponse vehicleStatusResponse = (VehicleStatusResponse) response.body();
                        Log.d("getPointers", "status = " + status);

                        if (vehicleStatusResponse.getStatus().equalsIgnoreCase("success")) {
                            // Only a non-empty list reaches handleVehicleStatus.
                            if (ListUtils.isNotEmpty(vehicleStatusResponse.getVehicleStatusList())) {
                                Log.d("getPointers", "status3 = " + status);
                                handleVehicleStatus(vehicleStatusResponse.getVehicleStatusList());
                            } else {
                                Toast.makeText(context, "Trip History Empty", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, vehicleStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            default:
                break;
        }

    }


    /**
     * Only the first entry is used. The raw coordinate strings are saved under CURRENT_LAT and
     * CURRENT_LOG before parsing, so they are stored even if parsing fails. A value that is not a
     * number then throws, the catch prints the stack trace, and no map is requested.
     */
    private void handleVehicleStatus(ArrayList<VehicleStatusData> vehicleStatusData) {
        try {
            if (ListUtils.isNotEmpty(vehicleStatusData) && vehicleStatusData.size() > 0) {
                VehicleStatusData vehicleData = vehicleStatusData.get(0);


                String curLatitude = vehicleData.getCurrentLatitude();
                PreferenceStore.putValue(context, "CURRENT_LAT", curLatitude, PreferenceStore.ValueType.STRING);
                Log.d("Current_Location", "Setting Time(After converting to string): " + curLatitude);

                String curLog = vehicleData.getCurrentLongitude();
                PreferenceStore.putValue(context, "CURRENT_LOG", curLog, PreferenceStore.ValueType.STRING);
                Log.d("Current_Location", "Setting Time(After converting to string): " + curLog);

                latitude = Double.parseDouble(vehicleData.getCurrentLatitude());
                longitude = Double.parseDouble(vehicleData.getCurrentLongitude());

                initMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void initMap() {
        // Expects a MapFragment with id map in the layout; onMapReady is called later on this
        // activity.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map for showVehicleLocation, which runs straight after the UI settings are
        // applied.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        showVehicleLocation();
    }

    private void showVehicleLocation() {
        // Zero in either coordinate counts as missing, so only a toast is shown.
        if (latitude != 0 && longitude != 0) {
            LatLng location = new LatLng(latitude, longitude);

            googleMap.addMarker(new MarkerOptions().position(location).title(markerTitle).anchor(0.5f, 0.5f));

            // Centres on the vehicle at zoom level 16, without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        } else {
            Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
        }
    }
}
