/*
 * Lets the user set a geofence around the point at the centre of a map, of INSTANT or HOME kind
 * depending on whether the launching intent carried an "alerts" extra. On create it reads that
 * extra and fetches the vehicle's alerts. If a location was stored, it opens a hybrid map centred
 * there, and every camera move updates centerLat and centerLong. Picking a radius and pressing Set
 * stores the radius under FENCE_RADIUS and sends it with the current centre; with no centre known
 * it is refused. Both requests answer through onApiResponse, which moves on to
 * CCGeoFenceDetailActivity when a fence of the matching kind already exists or once the server
 * confirms a new one.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ManageAlertsData;
import com.cydevo.alldealership.modelapi.ManageAlertsResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CCGeoFenceActivity extends AppCompatActivity
        implements ApiResponseListener, AdapterView.OnItemSelectedListener, OnMapReadyCallback {

    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.set_btn)
    Button setBtn;
    /**
     * Position 0 is only a prompt; positions 1 to 5 map to the radius strings "1" to "5" in
     * onItemSelected.
     */
    private static final String[] fenceRadiusOptions = {"Select Fence Radius", "1 Mile from Center", "2 Miles from Center", "3 Miles from Center", "4 Miles from Center", "5 Miles from Center"};
    @BindView(R.id.fence_spinner)
    Spinner fenceSpinner;
    private Context context;
    /**
     * Empty until a radius entry is picked. onClickSetBtn refuses to submit while it is empty, and
     * it is reset to empty after a fence is set.
     */
    private String selectedRadius = "";
    @BindView(R.id.vehicle_id)
    TextView vehicleId;
    private GoogleMap map;
    /**
     * Fence centre. It is first set from stored preferences and then overwritten on each camera
     * move. centerMap and onClickSetBtn treat 0.0 in either coordinate as no known location.
     */
    private double centerLat;
    private double centerLong;
    @BindView(R.id.instant_tv)
    TextView instantTv;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    /**
     * A non-null value selects HOME mode (home label, t=HOME, home extra passed on); null selects
     * INSTANT mode.
     */
    private String alertsSource;
    /**
     * Used as both key and value of the extra that tells CCGeoFenceDetailActivity the fence is of
     * HOME kind.
     */
    private String homeExtra = "home";
    private int selectedPosition = 0;

    /**
     * Wraps the base context with Calligraphy so the activity's text uses its configured fonts.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Must run after alertsSource is read, because the label choice below depends on it. The
     * alerts request starts here, before the spinner is set up.
     */
    private void setupViews() {
        loadBackground();
        setToolbarTitle();
        requestVehicleAlerts();
        restoreLocation();

        if (alertsSource != null) {
            instantTv.setVisibility(View.GONE);
            homeTv.setVisibility(View.VISIBLE);
        }else {
            instantTv.setVisibility(View.VISIBLE);
            homeTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_geo_fence_activity);

        this.context = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // The extra is read before setupViews, which branches on alertsSource.
        if (getIntent() != null && getIntent().getExtras() != null) {
            alertsSource = getIntent().getExtras().getString("alerts");
        }

        setupViews();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fenceRadiusOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fenceSpinner.setAdapter(adapter);
        // If the Spinner reports its initial position 0, onItemSelected leaves selectedRadius
        // unchanged, so Set still asks for a choice.
        fenceSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Asks the map fragment for its GoogleMap. onMapReady runs later and centres on whatever
     * centerLat and centerLong hold by then.
     */
    private void initMap() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    private void loadBackground() {
        ImageLoader.loadImage(context, ivBackground, "Background.png");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Geofence");
    }

    /**
     * Only when both CURRENT_LAT and CURRENT_LOG are stored does it parse them into the centre and
     * load the map; otherwise no map is requested and the centre stays at 0.0, 0.0. For example, a
     * stored "40.7" becomes 40.7.
     */
    private void restoreLocation() {
        if ((PreferenceStore.getValue(context, "CURRENT_LAT", null, PreferenceStore.ValueType.STRING) != null) && (PreferenceStore.getValue(context, "CURRENT_LOG", null, PreferenceStore.ValueType.STRING) != null)) {
            centerLat = Double.parseDouble((String) PreferenceStore.getValue(context, "CURRENT_LAT", null, PreferenceStore.ValueType.STRING));
            centerLong = Double.parseDouble((String) PreferenceStore.getValue(context, "CURRENT_LOG", null, PreferenceStore.ValueType.STRING));
            initMap();
        }
    }

    /**
     * i is the spinner index. Indexes 1 to 5 store that number as text, so picking "3 Miles from
     * Center" (index 3) stores "3". Index 0, the prompt, keeps the earlier choice.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (i) {
            case 1:
                selectedRadius = "1";
                break;
            case 2:
                selectedRadius = "2";
                break;
            case 3:
                selectedRadius = "3";
                break;
            case 4:
                selectedRadius = "4";
                break;
            case 5:
                selectedRadius = "5";
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The radius is saved under FENCE_RADIUS before the request is sent, so it stays stored even
     * if the request later fails. Without a known centre nothing is saved or sent.
     */
    @OnClick(R.id.set_btn)
    public void onClickSetBtn(View view){
        if((centerLat == 0.0) || (centerLong == 0.0)){
            Toast.makeText(context, "Location not available.", Toast.LENGTH_LONG).show();
        }else if(!selectedRadius.equals("")){
            PreferenceStore.putValue(context, "FENCE_RADIUS", selectedRadius, PreferenceStore.ValueType.STRING);
            submitGeofence();
        }else {
            Toast.makeText(context, "Please Select the Fecne Radius 1st", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Adds the dealership parameters to the alerts endpoint before fetching. The reply is handled
     * in onApiResponse as MANAGE_ALERTS.
     */
    private void requestVehicleAlerts() {
        String url = "https://dealerportal.example/Custom/DealerPortal/ws/conx/GetVehicleAlerts.aspx?mode=json&a=SERVERID";
        url = BaseActivity.appendDealershipParams(url, context);
        fetchManageAlerts(url);
    }


    /**
     * Sends the request asynchronously with this activity as listener and shows a progress dialog
     * that onApiResponse dismisses. Without a connection it only shows a toast and shows no
     * progress.
     */
    private void fetchManageAlerts(String url) {
        String carVin = "";
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus", "URL " + url);
            new ApiRequest().execute(AppController.getInstance().getApiService().manageAlertInfo(url),
                    null, UiHelper.ApiRequest.MANAGE_ALERTS, this);

            UiHelper.showProgress(context, getString(R.string.please_wait), false);

            // Get car VINs from the local collection
            ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
            // Each car with a valid VIN overwrites the vehicle label, so the label ends on the
            // last such car. The VINs are joined with commas, e.g. VINs A then B give "A,B". With
            // no car stored the list is null and the label keeps its text.
            int size = carList == null ? 0 : carList.size();
            for (int position = 0; position < size; position++) {
                CarDetailsData userCar = carList.get(position);
                if (ListUtils.isNotEmpty(userCar.getVin())) {
                    String value = userCar.getVin();
                    String name = userCar.getName();
                    vehicleId.setText(name);
                    if (carVin.equals("")) {
                        carVin = carVin + value;
                        Log.d("vehicleStatus", "CarVin: " + carVin);
                    } else {
                        carVin = carVin + "," + value;
                        Log.d("vehicleStatus", "CarVin: " + carVin);
                    }
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the fence request from the radius and the current map centre, using t=HOME when
     * alertsSource is set and t=INSTANT otherwise, then adds the dealership parameters. For
     * example, radius "2" at 40.0, -75.0 gives val=2&lat=40.0&lon=-75.0.
     */
    private void submitGeofence() {
        String customerId = (String) PreferenceStore.getValue(context, "CUSTOMER_ID", null, PreferenceStore.ValueType.STRING);
        String url = "";
        if (alertsSource != null){
            url = "https://www.dealerportal.example/Custom/DealerPortal/ws/conx/setVehicleFence.aspx?a=SERVERID&val="+ selectedRadius +"&lat="+centerLat+"&lon="+centerLong+"&t=HOME";
        }else {
            url = "https://www.dealerportal.example/Custom/DealerPortal/ws/conx/setVehicleFence.aspx?a=SERVERID&val="+ selectedRadius +"&lat="+centerLat+"&lon="+centerLong+"&t=INSTANT";
        }
        Log.d("vehicleStatus", "vehicleStatus URL" + url);
        url = BaseActivity.appendDealershipParams(url, context);
        Log.d("vehicleStatus", "vehicleStatus URL after url update: " + url);
        postGeofence(url);

    }

    /**
     * Uses the same connection check and progress handling as fetchManageAlerts. The reply arrives
     * as SET_FENCE.
     */
    private void postGeofence(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("vehicleStatus", "URL " + url);
            new ApiRequest().execute(AppController.getInstance().getApiService().setGeoFenceInfo(url),
                    null, UiHelper.ApiRequest.SET_FENCE, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on which request answered. Each case dismisses the progress dialog first.
     */
    @Override
    public void onApiResponse(int status, Response response, UiHelper.ApiRequest requestType, JsonObject error) {
        switch (requestType) {
            case MANAGE_ALERTS:
                UiHelper.dismissProgress();
                if (status == 1) {
                    // Shows the time this reply arrived as the last-checked date: month/day/year
                    // with a 12-hour clock and an AM/PM marker.
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                    String dateStr = sdf.format(today);
                    dateTv.setText(dateStr);
                    try {
                        ManageAlertsResponse manageAlertsResponse   = (ManageAlertsResponse) response.body();
                        Log.d("getPointers", "status = " + status);
                        // A success status with a non-empty alert list goes to handleAlerts. A
                        // success with no alerts shows an error toast, and any other status shows
                        // the server's message. A null body or status lands in the catch and shows
                        // the generic error.
                        if (manageAlertsResponse.getStatus().equalsIgnoreCase("success")) {
                            if (ListUtils.isNotEmpty(manageAlertsResponse.getManageAlert())) {
                                handleAlerts(manageAlertsResponse.getManageAlert());
                            } else {
                                Toast.makeText(context, "Cannot set fence due to some error", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, manageAlertsResponse.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d("getPointers", "error Msg" + manageAlertsResponse.getMessage());
                        }
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case SET_FENCE:
                UiHelper.dismissProgress();
                // A failed request or a reply other than success shows why and keeps this form.
                if (status != 1 || !"success".equalsIgnoreCase(((ManageAlertsResponse) response.body()).getStatus())) {
                    Toast.makeText(context, status == 1 ? ((ManageAlertsResponse) response.body()).getMessage() : getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
                    break;
                }
                // In HOME mode the detail screen gets the home extra; in both modes this activity
                // finishes, so Back does not return to the setup form.
                if(alertsSource != null){
                    Intent intent = new Intent(context, CCGeoFenceDetailActivity.class);
                    intent.putExtra(homeExtra, homeExtra);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(context, CCGeoFenceDetailActivity.class);
                    startActivity(intent);
                    finish();
                }
                Toast.makeText(context, "Geofence has been set", Toast.LENGTH_LONG).show();
                selectedRadius = "";
                break;
            default:
                break;
        }
    }

    /**
     * Looks for an existing alert of the kind this screen sets: INSTANT when alertsSource is null,
     * HOME when it is set. A match opens CCGeoFenceDetailActivity (with the home extra for HOME)
     * and finishes this activity, so the user sees the existing fence instead of the form. Alerts
     * of the other kind are ignored.
     */
    private void handleAlerts(ArrayList<ManageAlertsData> manageAlertsData) {
        try {
            if (ListUtils.isNotEmpty(manageAlertsData)) {
                if ((manageAlertsData.size() > 0)) {
                    for (int position = 0; position < manageAlertsData.size(); position++) {
                        ManageAlertsData alertsData = manageAlertsData.get(position);
                        if (alertsData.getAlertType().equals("INSTANT") && alertsSource == null) {
                            Intent intent = new Intent(context, CCGeoFenceDetailActivity.class);
                            startActivity(intent);
                            finish();
                        }else if(alertsData.getAlertType().equals("HOME") && alertsSource != null){
                            Intent intent = new Intent(context, CCGeoFenceDetailActivity.class);
                            intent.putExtra(homeExtra, homeExtra);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {

        this.map = gMap;
        this.map.getUiSettings().setZoomControlsEnabled(true);

        this.map.getUiSettings().setCompassEnabled(true);

        // Hybrid tiles show imagery with labels, so the user can place the fence centre by sight.
        this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // Each camera move, including the first centring, overwrites the centre that
        // submitGeofence will send.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                centerLat = cameraPosition.target.latitude;
                centerLong=cameraPosition.target.longitude;
                Log.i("centerLat",String.valueOf(cameraPosition.target.latitude));
                Log.i("centerLong",String.valueOf(cameraPosition.target.longitude));
            }
        });

        centerMap();
    }

    /**
     * Treats 0.0 in either coordinate as no location: a centre of 40.7, 0.0 still shows the toast.
     * Otherwise it builds a camera update at zoom 16 on the centre.
     */
    private void centerMap() {
        if((centerLat != 0.0) && (centerLong != 0.0)){
            final LatLng latLng = new LatLng(centerLat, centerLong);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        }else {
            Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
