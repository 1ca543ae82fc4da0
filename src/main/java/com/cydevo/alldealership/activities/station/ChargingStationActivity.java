/*
 * Reads the device's last known location and opens WebViewActivity on a charging-station page
 * whose address is the "URL" extra with lat and lon parameters added. Control runs from onCreate
 * through checkRequirements to checkLocationAndPlayServices, which either asks for location
 * permission, answered in onRequestPermissionsResult, or goes straight to connectApiClient.
 * connectApiClient builds apiClient once through buildGoogleApiClient and calls connect() on it. The
 * onConnected(Bundle) override then reads the location and launches the web view. onStop calls disconnect() on the
 * client but keeps the instance for reuse.
 */
package com.cydevo.alldealership.activities.station;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.autosportautopark.R;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The GoogleApiClient interfaces and ResultCallback<LocationSettingsResult> let this activity be registered on apiClient in buildGoogleApiClient;
 * ApiResponseListener is implemented, but onApiResponse is empty here.
 */
public class ChargingStationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
ResultCallback<LocationSettingsResult>, ApiResponseListener {
    // PRIVATE LOCAL VARIABLES

    private String url;


    // PRIVATE APP VARIABLES
    private Context context;
    /**
     * latitude and longitude are copied from lastLocation in onConnected(Bundle) and are only used to build
     * the query string.
     */
    private double latitude;
    private double longitude;
    private Location lastLocation;

    // PRIVATE GOOGLE LOCATION VARIABLES
    private GoogleApiClient apiClient;

    // INTENTS
    private Intent intent;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    private void checkRequirements() {
        checkLocationAndPlayServices();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_station_activity);
        context = this;
        if (getIntent() != null
                && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("URL", null);
        }
        if (url == null) {
            Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        checkRequirements();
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
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            String lat = String.valueOf(latitude);
            String lon = String.valueOf(longitude);
            // lat and lon are joined with &, so the base URL must already hold a query string; for
            // example, base ...?q=ev at 40.5, -73.9 gives ...?q=ev&lat=40.5&lon=-73.9.
            String chargingStationUrl = url + "&lat=" + lat + "&lon=" + lon;
            chargingStationUrl = appendDealershipParams(chargingStationUrl, context);
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", chargingStationUrl);
            intent.putExtra("title", "EV Charging Stations");
            startActivity(intent);
            Log.d("charge", "Charge Station Url: " + chargingStationUrl);
        } else {
            Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * No-op override required by the GoogleApiClient callback interfaces.
     */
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

    /**
     * Required by ApiResponseListener but empty, because this activity sends no API request of its
     * own.
     */
    @Override
    public void onApiResponse(int statusCode, Response responseBody, UiHelper.ApiRequest requestName, JsonObject jsonObject) {


    }
}
