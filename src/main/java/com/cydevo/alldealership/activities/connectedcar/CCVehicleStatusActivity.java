/*
 * Shows the latest connected-car status for the user's vehicle. On creation it builds the status
 * request URL, sends it through the app's API service, and fills the labels and icons from the
 * first entry of the response. Control then runs through requestVehicleStatus, onApiResponse,
 * showVehicleStatus, initMap, onMapReady and showVehicleLocation in that order. The latitude and
 * longitude fields are the state shared along that path: showVehicleStatus writes them before
 * asking for the map, and showVehicleLocation reads them once the map arrives, so the map is
 * requested only after a status entry has been parsed.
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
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

/**
 * Registers itself as both the map callback and the API listener, so both asynchronous results
 * come back to this same instance.
 */
public class CCVehicleStatusActivity extends AppCompatActivity
        implements OnMapReadyCallback, ApiResponseListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView tvToolbarTitle;
  @BindView(R.id.background)
  AppCompatImageView ivBackground;
  @BindView(R.id.vehicle_status_tv)
  TextView vehicleStatusTv;
  @BindView(R.id.fuel_level_tv)
  TextView fuelLevelTv;
  @BindView(R.id.battery_level_tv)
  TextView batteryLevelTv;
  @BindView(R.id.activity_codes_tv)
  TextView activityCodesTv;
  @BindView(R.id.battery_condition_tv)
  TextView batteryConditionTv;
  @BindView(R.id.fuel_condition_tv)
  TextView fuelConditionTv;
  @BindView(R.id.fuel_icon)
  AppCompatImageView fuelIcon;
  @BindView(R.id.battery_icon)
  AppCompatImageView batteryIcon;
  @BindView(R.id.warning_icon)
  AppCompatImageView warningIcon;
  @BindView(R.id.veh_status_iv)
  AppCompatImageView vehStatusIv;
  @BindView(R.id.view_btn)
  Button viewBtn;

  /**
   * Set to this in onCreate; every helper and Toast below uses it, so none of them may run before
   * onCreate assigns it.
   */
  private Context context;

  /**
   * Null until onMapReady; showVehicleLocation dereferences it, so that method must only be
   * reached from the map callback.
   */
  private GoogleMap googleMap;
  /**
   * Written by showVehicleStatus from the response strings; showVehicleLocation treats exactly 0
   * in either coordinate as no location.
   */
  double latitude;
  double longitude;
  String markerTitle;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so Calligraphy can apply its font settings to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cc_vehicle_status_activity);
    context = this;
    // Binding must follow setContentView, because the fields are filled from the inflated layout;
    // toolbar stays null until this runs, which is why setSupportActionBar comes after it.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar()
        .setDisplayHomeAsUpEnabled(true);
    getSupportActionBar()
        .setDisplayShowTitleEnabled(false);
    getSupportActionBar()
        .setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

    // Starts the network load straight from onCreate, so each new instance of the activity fetches
    // the status once.
    setUpViews();
  }

  private void setUpViews() {
    setBackgroundImage();
    setToolbarTitle();
    loadVehicleStatus();
  }

  /**
   * If the layout has no fragment with id map, the lookup yields null and this call throws; the
   * exception is caught in showVehicleStatus.
   */
  private void initMap() {
    ((MapFragment) (getFragmentManager().findFragmentById(R.id.map))).getMapAsync(this);
  }

  private void setBackgroundImage() {
    ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Routes the toolbar's home item to the back behaviour, so it closes this screen like the
    // system back key.
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void setToolbarTitle() {
    tvToolbarTitle.setText("Vehicle Status");
  }

  @OnClick(R.id.view_btn)
  public void onClickViewBtn(View view){
    Intent intent= new Intent(context,CCTripHistoryActivity.class);
    startActivity(intent);
  }

  private void loadVehicleStatus() {

    String customerId = (String)PreferenceStore.getValue(context,"CUSTOMER_ID",null,PreferenceStore.ValueType.STRING);

    Log.d("vehicleStatus", "vehicleStatus URL" + "https://dealer-services.example/Custom/DealerApp/ws/conx/GetVehicleStatus.aspx?mode=json&a=SERVERID");

    // Adds the dealership parameters to the fixed endpoint; the result is the full URL handed to
    // the API call.
    String url = BaseActivity.appendDealershipParams("https://dealer-services.example/Custom/DealerApp/ws/conx/GetVehicleStatus.aspx?mode=json&a=SERVERID", context);
    Log.d("vehicleStatus", "vehicleStatus URL after url update: " + url);

    requestVehicleStatus(url);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  private void requestVehicleStatus(String url) {
    // With no connection only a long Toast is shown and no progress dialog is opened, so
    // onApiResponse has nothing to dismiss.
    UiHelper.hideKeyboard(context);
    boolean isNetworkAvailable = NetworkUtils.getInstance()
        .isConnected(context);
    if (isNetworkAvailable) {
      Log.d("vehicleStatus", "URL "+url);
      Call<VehicleStatusResponse> vehicleStatusCall = AppController.getInstance()
          .getApiService()
          .myVehicleStatus(url);

      ApiRequest apiRequest = new ApiRequest();
      // The reply comes back through onApiResponse tagged GET_VEHICLE_STATUS, which is how that
      // method tells this request apart.
      apiRequest.execute(vehicleStatusCall, null, UiHelper.ApiRequest.GET_VEHICLE_STATUS, this);
      UiHelper.showProgress(context, getString(R.string.please_wait), false);
    } else {
      Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG)
          .show();
    }
  }



  @Override
  public void onApiResponse(int status,Response response, UiHelper.ApiRequest requestType, JsonObject errorBody) {
    // Only GET_VEHICLE_STATUS is handled; any other type leaves the progress dialog as it is.
    switch (requestType) {
      case GET_VEHICLE_STATUS:
        // Dismissed before the status check so the dialog closes whatever the outcome; for a
        // status other than 1 nothing else is shown.
        UiHelper.dismissProgress();
       if (status == 1) {
          try {
            Log.d("getPointers", "status2 = " + status);
            VehicleStatusResponse vehicleStatusResponse = (VehicleStatusResponse) response.body();
            Log.d("getPointers", "status = " + status);
            // A status other than "success" (case ignored) shows the server's message instead; a
            // null body or null status throws and lands in the catch, which shows the generic
            // error.
            if(vehicleStatusResponse.getStatus().equalsIgnoreCase("success")) {
              if (ListUtils.isNotEmpty(vehicleStatusResponse.getVehicleStatusList())) {
                Log.d("getPointers", "status3 = " + status);
                showVehicleStatus(vehicleStatusResponse.getVehicleStatusList());
              } else {
                Toast.makeText(context, "Trip History Empty", Toast.LENGTH_LONG)
                    .show();
              }
            }
            else {
              Toast.makeText(context, vehicleStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.error_something_wrong),
                Toast.LENGTH_LONG)
                .show();
          }
        }
        break;
    }
  }

  private void showVehicleStatus(ArrayList<VehicleStatusData> vehicleStatusList) {

    try {
      // Only the first entry is used; any further entries are ignored.
      if (ListUtils.isNotEmpty(vehicleStatusList) && vehicleStatusList.size()>0) {
        VehicleStatusData vehicleStatusData = vehicleStatusList.get(0);

        // Values other than on or off leave the running text and icon unchanged; a null value
        // throws and skips every later update, including the map.
        if(vehicleStatusData.getVehicleRunning().equalsIgnoreCase("on")){
          vehicleStatusTv.setText("Running");
          vehStatusIv.setImageResource(R.drawable.iconspeedingcarblack);
        }else if(vehicleStatusData.getVehicleRunning().equalsIgnoreCase("off")){
          vehicleStatusTv.setText("Stopped");
          vehStatusIv.setImageResource(R.drawable.iconstoppedcar);

        }

        activityCodesTv.setText(vehicleStatusData.getActiveCodes());
        Double batteryLevel = vehicleStatusData.getBatteryLevel();
        Double fuelLevel = vehicleStatusData.getFuelLevel();
        // Coordinates arrive as strings; a null or non-numeric value throws here, so the fuel,
        // battery and warning views stay unset and initMap is never reached.
        latitude = Double.parseDouble(vehicleStatusData.getCurrentLatitude());
        longitude = Double.parseDouble(vehicleStatusData.getCurrentLongitude());

        fuelLevelTv.setText(String.valueOf(fuelLevel));
        batteryLevelTv.setText(String.valueOf(batteryLevel));

        // The icon name drives both the image and the condition text: only iconGasPumpRed.png
        // (case ignored) reads as Low, any other non-null name as Good, and a null name leaves the
        // text unchanged.
        fuelIcon.setImageBitmap(ResourceLoader.loadBitmap(context,vehicleStatusData.getFuelLevelIcon()));
        if(vehicleStatusData.getFuelLevelIcon()!=null) {
          if (vehicleStatusData.getFuelLevelIcon().equalsIgnoreCase("iconGasPumpRed.png")) {
            fuelConditionTv.setText("Low");
          }else {
            fuelConditionTv.setText("Good");
          }
        }

        // Same rule as fuel, with iconBatteryRed.png as the only name that reads as Low.
        batteryIcon.setImageBitmap(ResourceLoader.loadBitmap(context,vehicleStatusData.getBatteryLevelIcon()));
        if(vehicleStatusData.getBatteryLevelIcon()!=null) {
          if (vehicleStatusData.getBatteryLevelIcon().equalsIgnoreCase("iconBatteryRed.png")) {

            batteryConditionTv.setText("Low");
          }else {

            batteryConditionTv.setText("Good");
          }
        }
        warningIcon.setImageBitmap(ResourceLoader.loadBitmap(context,vehicleStatusData.getActiveCodesIcon()));

        // Runs last so latitude and longitude are already set when onMapReady fires.
        initMap();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onMapReady(GoogleMap googleMap) {

    this.googleMap = googleMap;
    this.googleMap.getUiSettings()
        .setZoomControlsEnabled(true);
    this.googleMap.getUiSettings()
        .setCompassEnabled(true);
    this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    // Drawing waits for this callback, since googleMap is only non-null from here on.
    showVehicleLocation();
  }

  private void showVehicleLocation() {
    // Either coordinate being exactly 0 counts as missing; for example, latitude 0.0 with
    // longitude 12.5 still shows the Toast and places no marker.
    if (latitude != 0 && longitude != 0) {
      LatLng latLng = new LatLng(latitude, longitude);
      googleMap.addMarker(new MarkerOptions().position(latLng)
          .title(markerTitle)
          .anchor(0.5F, 0.5F));
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    } else {
      Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
