/*
 * Shows one geofence of the user's vehicle on a map and lets the user cancel it. onCreate reads
 * the optional "home" extra, which decides whether the HOME or the INSTANT alert is wanted. It
 * then starts the alerts request and reads the stored radius. The alerts reply comes through
 * onApiResponse to handleAlerts, which fills fenceId and the coordinates and asks for the map;
 * onMapReady then draws the marker and circle from those fields. The cancel button sends fenceId
 * to the delete endpoint, and a success reply opens CCGeoFenceActivity and closes this screen.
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
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ManageAlertsData;
import com.cydevo.alldealership.modelapi.ManageAlertsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CCGeoFenceDetailActivity extends AppCompatActivity implements OnMapReadyCallback, ApiResponseListener {

    /**
     * Log tag for the coordinates read from the matched alert.
     */
    private static final String TAG = "Current_Fence_Location";
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.selected_fence_radius_tv)
    TextView fenceRadius;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.instant_tv)
    TextView instantTv;
    @BindView(R.id.home_tv)
    TextView homeTv;
    private Context context;
    private GoogleMap googleMap;
    /**
     * Alert id of the matched fence. It stays empty until handleAlerts finds an alert of the
     * wanted type, and cancelFence sends it as the fenceid query value.
     */
    private String fenceId = "";
    /**
     * Circle radius in meters, set in onCreate from the stored mile choice. It stays 0 when no
     * choice is stored or the choice is outside "1" to "5".
     */
    private int fenceRadiusMeters;
    /**
     * Fence centre, filled by handleAlerts. Until then it is 0, which drawFence treats as no
     * location.
     */
    double latitude;
    double longitude;
    String markerTitle;
    /**
     * Value of the "home" extra. Non-null selects the HOME alert and label; null selects the
     * INSTANT ones.
     */
    private String homeFlag;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font settings apply to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Runs after the views are bound. loadAlerts only starts the network call here, so the alert
     * handling happens later in onApiResponse.
     */
    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        loadAlerts();

        // Only one of the two labels stays visible: home when the extra was given, instant
        // otherwise.
        if (homeFlag != null) {
            instantTv.setVisibility(View.GONE);
            homeTv.setVisibility(View.VISIBLE);
        } else {
            instantTv.setVisibility(View.VISIBLE);
            homeTv.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_geo_fence_detail_activity);

        context = this;
        // Binds the @BindView fields and the cancel click. It must come before setSupportActionBar
        // and setupViews, which use those fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Shows the toolbar's back arrow; taps on it arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra leaves homeFlag null, which selects the INSTANT fence.
            homeFlag = getIntent().getExtras().getString("home");
        }
        // Starts the alerts request before the radius below is read. drawFence uses whatever
        // fenceRadiusMeters holds once the map is ready.
        setupViews();

        String selectedRadius = (String) PreferenceStore.getValue(context, "FENCE_RADIUS", null, PreferenceStore.ValueType.STRING);

        // Example: a stored "3" is shown as 3 and sets 4828 meters. Any other value still sets the
        // text but leaves the radius at 0.
        if (selectedRadius != null) {
            fenceRadius.setText(selectedRadius);
            // Radius in miles converted to meters
            switch (selectedRadius) {
                case "1":
                    fenceRadiusMeters = 1609;
                    break;
                case "2":
                    fenceRadiusMeters = 3219;
                    break;
                case "3":
                    fenceRadiusMeters = 4828;
                    break;
                case "4":
                    fenceRadiusMeters = 6437;
                    break;
                case "5":
                    fenceRadiusMeters = 8046;
                    break;
            }
        }
    }

    private void initMap() {
        // Expects the layout to hold a MapFragment with id map. getMapAsync later calls onMapReady
        // on this activity.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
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

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Geofence");
    }


    @OnClick(R.id.cancel_btn)
    public void onClickCancelBtn(View view) {
        // Uses fenceId as last set by handleAlerts.
        cancelFence();
    }


    private void loadAlerts() {
        // Dealership parameters are appended before the request. The reply arrives in
        // onApiResponse as MANAGE_ALERTS.
        String manageAlertUrl = "https://dealerportal.example/Custom/DealerPortal/ws/conx/GetVehicleAlerts.aspx?mode=json&a=SERVERID";
        String url = BaseActivity.appendDealershipParams(manageAlertUrl, context);
        requestManageAlerts(url);
    }

    private void requestManageAlerts(String url) {
        // Without a connection only a toast is shown, so the map is never requested. The progress
        // dialog shown after the call starts is dismissed in onApiResponse.
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus", "URL " + url);
            ApiRequest apiRequest = new ApiRequest();
            Call<ManageAlertsResponse> result = AppController.getInstance().getApiService().manageAlertInfo(url);
            // The request code passed here comes back in onApiResponse and picks the branch that
            // reads the reply.
            apiRequest.execute(result, null, UiHelper.ApiRequest.MANAGE_ALERTS, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void cancelFence() {
        String customerIdJSON = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);
        // The fenceid query value chooses which fence the server deletes.
        String vehicleStatusUrl = "https://www.dealerportal.example/Custom/DealerPortal/ws/conx/delVehicleFence.aspx?a=SERVERID&fenceid=" + fenceId;

        Log.d("vehicleStatus", "vehicleStatus URL" + vehicleStatusUrl);
        String url = BaseActivity.appendDealershipParams(vehicleStatusUrl, context);
        Log.d("vehicleStatus", "vehicleStatus URL after url update: " + url);
        requestCancelFence(url);
    }


    private void requestCancelFence(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus", "URL " + url);
            ApiRequest apiRequest = new ApiRequest();
            // In onApiResponse the cancel reply is read as a ManageAlertsResponse, using its
            // status and message.
            apiRequest.execute(AppController.getInstance().getApiService().cancelGeoFenceInfo(url), null, UiHelper.ApiRequest.CANCEL_FENCE, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Each branch first dismisses the progress dialog shown when its request started. Unknown
     * request codes are ignored.
     */
    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest requestCode, JsonObject error) {
        switch (requestCode) {

            case CANCEL_FENCE:
                UiHelper.dismissProgress();
                // A failed request or a reply other than success (e.g. an empty or unknown fence id)
                // shows why and keeps this screen.
                if (status != 1 || !"success".equalsIgnoreCase(((ManageAlertsResponse) response.body()).getStatus())) {
                    // With status 1 the server's own message is shown; any other status gets the
                    // generic error text.
                    Toast.makeText(context, status == 1 ? ((ManageAlertsResponse) response.body()).getMessage() : getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    break;
                }
                // With the home extra set, the next screen gets an "alerts" extra. Either way this
                // activity finishes, so back does not return to the cancelled fence.
                if (homeFlag != null) {
                    Intent intent = new Intent(context, CCGeoFenceActivity.class);
                    intent.putExtra("alerts", "alerts");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, CCGeoFenceActivity.class);
                    startActivity(intent);
                    finish();
                }

                // The toast is still shown, even though finish has just been called.
                Toast.makeText(context, "Geofence is canceled", Toast.LENGTH_LONG).show();
                break;

            case MANAGE_ALERTS:
                UiHelper.dismissProgress();
                // status 1 marks a successful call
                if (status == 1) {
                    // A null body or status throws here and ends in the generic error toast. A
                    // status other than 1 shows nothing beyond dismissing the dialog.
                    try {
                        ManageAlertsResponse manageAlertsResponse = (ManageAlertsResponse) response.body();
                        Log.d("getPointers", "status = " + status);
                        if (manageAlertsResponse.getStatus().equalsIgnoreCase("success")) {
                            // Only a non-empty alert list reaches handleAlerts.
                            if (ListUtils.isNotEmpty(manageAlertsResponse.getManageAlert())) {
                                handleAlerts(manageAlertsResponse.getManageAlert());
                            } else {
                                Toast.makeText(context, "No Fence Data", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, manageAlertsResponse.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d("getPointers", "error Msg" + manageAlertsResponse.getMessage());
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
     * Every alert of the wanted type overwrites fenceId and the coordinates and calls initMap
     * again, so with two matches the later one is the fence that gets cancelled. A coordinate that
     * is not a number, or a null alert type, throws. The catch then stops the loop without a
     * message, and the map is not requested unless an earlier alert matched.
     */
    private void handleAlerts(ArrayList<ManageAlertsData> manageAlertsData) {
        try {
            if (ListUtils.isNotEmpty(manageAlertsData) && manageAlertsData.size() > 0) {
                for (int i = 0; i < manageAlertsData.size(); i++) {
                    ManageAlertsData manageData = manageAlertsData.get(i);
                    // INSTANT alerts count only when no home extra was given.
                    if (manageData.getAlertType().equals("INSTANT") && homeFlag == null) {
                        fenceId = manageData.getAlertID();

                        latitude = Double.parseDouble(manageData.getLatitude());
                        longitude = Double.parseDouble(manageData.getLongitude());

                        Log.d(TAG, "Getting current location Latitude from Alerts: " + latitude);
                        Log.d(TAG, "Getting current location Longitude from Alerts: " + longitude);
                        initMap();
                    }
                    // HOME alerts count only when the home extra was given.
                    if (manageData.getAlertType().equals("HOME") && homeFlag != null) {
                        fenceId = manageData.getAlertID();

                        latitude = Double.parseDouble(manageData.getLatitude());
                        longitude = Double.parseDouble(manageData.getLongitude());

                        Log.d(TAG, "Getting current location Latitude from Alerts: " + latitude);
                        Log.d(TAG, "Getting current location Longitude from Alerts: " + longitude);
                        initMap();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Keeps the map for drawFence, turns on zoom controls and the compass, and uses the hybrid map
     * type.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        drawFence();
    }

    /**
     * The marker and the circle share the fence centre. The circle's radius is fenceRadiusMeters,
     * so an unmapped radius choice draws a circle of 0 meters.
     */
    private void drawFence() {
        // A coordinate of exactly 0 counts as missing, so a fence on the equator or the prime
        // meridian shows the toast instead.
        if (latitude != 0 && longitude != 0) {
            LatLng location = new LatLng(latitude, longitude);

            googleMap.addMarker(new MarkerOptions().position(location).title(markerTitle).anchor(0.5f, 0.5f));

            googleMap.addCircle(new CircleOptions().center(new LatLng(latitude, longitude))
                    .radius(fenceRadiusMeters)
                    .strokeColor(0x9900FF00)
                    .fillColor(0x3300FF00));

            // Centres the camera on the fence at zoom level 16, without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));

        } else {
            Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty body: pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
