/*
 * Lets the user pick a parking spot on a map, attach a photo and a note, save it, and later hand
 * the spot to the maps app for navigation. onCreate binds the views and calls restoreSavedParking,
 * which reads any stored spot from ParkingStore, sets hasSavedLocation, fills the fields, switches
 * the layout and starts the map and location client. While no spot is saved, each stop of the map
 * camera starts a GeocodeTask that turns the map's center into an address on the card. Submit
 * stores that address with the shared latitude and longitude, and delete clears the store and
 * returns to picking mode. The latitude, longitude, imageBase64 and hasSavedLocation fields are
 * shared by the click handlers, map callbacks and the geocoding task, and updateMap acts only
 * after onMapReady has set mapReady.
 */
package com.cydevo.alldealership.activities.parking;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.autosportautopark.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ParkingActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>,
        OnMapReadyCallback
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.set_location_layout)
    View setLocationLayout;

    @BindView(R.id.set_location_btn)
    Button btnSetLocation;

    @BindView(R.id.transparent_layer)
    View transparentLayer;

    @BindView(R.id.parking_location_layout)
    View parkingLocationLayout;

    @BindView(R.id.card_view)
    View cardView;

    @BindView(R.id.selected_address)
    TextView tvSelectedAddress;

    @BindView(R.id.parking_details_layout)
    View parkingDetailsLayout;

    @BindView(R.id.full_image)
    AppCompatImageView ivFullImage;

    @BindView(R.id.image)
    AppCompatImageView ivImage;

    @BindView(R.id.delete_image)
    AppCompatImageView btnDeleteImage;

    @BindView(R.id.text)
    EditText etText;

    @BindView(R.id.button_layout)
    View buttonLayout;

    @BindView(R.id.show_hide_btn)
    AppCompatImageView btnShowHideLayout;

    @BindView(R.id.delete_btn)
    Button btnDeleteAddress;

    @BindView(R.id.submit_btn)
    Button btnSubmitAddress;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy library, which applies custom fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Latest reverse-geocoding task, kept so that a new camera stop can cancel the lookup still
     * running for an older position.
     */
    private GeocodeTask geocodeTask;
    /**
     * Set only in onMapReady; updateMap returns at once while it is false, because map is still
     * null then.
     */
    private boolean mapReady;
    /**
     * Built once by buildGoogleApiClient, connected by connectLocationClient and disconnected in
     * onStop.
     */
    private GoogleApiClient apiClient;
    /**
     * Last known device location from onConnected; delete uses it to recenter on the user instead
     * of the spot it just cleared.
     */
    private Location lastLocation;

    /**
     * Photo as Base64-encoded JPEG text; null or empty means no photo. It is set by a camera
     * capture or a restored spot and cleared by the delete actions.
     */
    private String imageBase64;
    /**
     * Current spot coordinates, shared by every handler; a 0 in either one is treated as no
     * location by updateMap and by submit.
     */
    private double latitude;
    private double longitude;
    private Context context;
    /**
     * True while a spot is stored; it selects viewing mode (Delete/Navigate, read-only note) or
     * picking mode (Change/Submit, editable note).
     */
    private boolean hasSavedLocation;
    private GoogleMap map;
    /**
     * Marker for the saved spot; removed before the map is cleared when going back to picking
     * mode.
     */
    private Marker marker;
    private void restoreSavedParking() {
        setToolbarTitle();
        // A spot counts as saved only when address, latitude and longitude are all non-null; the
        // photo and note are optional.
        if (ParkingStore.getParkingAddress(context) != null &&
                ParkingStore.getParkingLat(context) != null &&
                ParkingStore.getParkingLng(context) != null) {
            hasSavedLocation = true;
            // Stored coordinates are parsed back with Double.valueOf, because submit stores them
            // through String.valueOf.
            latitude = Double.valueOf(ParkingStore.getParkingLat(context));
            longitude = Double.valueOf(ParkingStore.getParkingLng(context));
            imageBase64 = ParkingStore.getParkingImage(context);
        }else{
            hasSavedLocation = false;
        }
        // Fields and coordinates are filled before initMap, so the first updateMap after
        // onMapReady already sees the restored spot.
        updateAddressFields();
        updateLayoutForState();
        initMap();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_activity);
        // context must be set before restoreSavedParking, which passes it to ParkingStore and the
        // helper classes.
        context = this;
        // Fills every @BindView field and click handler through ParkingActivity_ViewBinding; all
        // view access below depends on this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because setToolbarTitle writes the title into the custom
        // toolbar_title view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);
        Log.d("ok","Start");
        restoreSavedParking();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so when the full-size photo is open it closes
        // the photo instead of leaving the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText("Where did I park?");
    }

    /**
     * In viewing mode it shows the stored address and note. Otherwise it zeroes the coordinates
     * and empties the fields, so a later updateMap falls back to the camera target. Any exception
     * is printed and swallowed, so the caller's layout switch still runs.
     */
    private void updateAddressFields() {
        try {
            if (hasSavedLocation) {
                tvSelectedAddress.setText(ParkingStore.getParkingAddress(context));
                etText.setText(ParkingStore.getParkingText(context));
                setLocationLayout.setVisibility(View.GONE);
            } else {
                hasSavedLocation = false;
                longitude = latitude = 0;
                tvSelectedAddress.setText(null);
                etText.setText(null);
                setLocationLayout.setVisibility(View.VISIBLE);
            }
            updateImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decodes the Base64 photo into both the thumbnail and the full-size view. Without a photo,
     * only the thumbnail gets the add-image icon.
     */
    private void updateImage() {
        if (imageBase64 != null && imageBase64.length() > 0) {
            Log.d("ok","Image True");
            byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivImage.setImageBitmap(decodedImage);
            ivFullImage.setImageBitmap(decodedImage);
        } else {
            Log.d("ok","Image False");
            ivImage.setImageResource(R.drawable.svg_add_image);
        }
        // The delete-photo button starts hidden; onActivityResult shows it only after a new
        // capture.
        btnDeleteImage.setVisibility(View.GONE);
    }

    /**
     * Viewing mode shows the card, details and buttons labelled Delete/Navigate with a read-only
     * note. Picking mode hides them and leaves only the set-location button, and the Change/Submit
     * labels appear once that button is pressed.
     */
    private void updateLayoutForState() {
        if (hasSavedLocation) {
            cardView.setVisibility(View.VISIBLE);
            parkingLocationLayout.setVisibility(View.VISIBLE);
            parkingDetailsLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            transparentLayer.setVisibility(View.GONE);
            btnSetLocation.setVisibility(View.GONE);
            btnDeleteImage.setVisibility(View.GONE);
            setEditTextEditable(false);
            btnDeleteAddress.setText("Delete");
            btnSubmitAddress.setText("Navigate");
        } else {
            cardView.setVisibility(View.GONE);
            parkingLocationLayout.setVisibility(View.GONE);
            parkingDetailsLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            transparentLayer.setVisibility(View.GONE);
            btnSetLocation.setVisibility(View.VISIBLE);
            setEditTextEditable(true);
            btnDeleteAddress.setText("Change");
            btnSubmitAddress.setText("Submit");
        }
    }

    /**
     * TYPE_NULL stops the keyboard from editing the note in viewing mode; the editable branch
     * restores multi-line text input.
     */
    private void setEditTextEditable(boolean editable) {
        if (editable) {
            etText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etText.setCursorVisible(true);
        } else {
            etText.setInputType(InputType.TYPE_NULL);
            etText.setCursorVisible(false);
        }
    }

    /**
     * Toggles the location and details panels together, based on the location panel's visibility.
     * The arrow icon is turned 180 degrees while the panels are collapsed.
     */
    @OnClick(R.id.show_hide_btn)
    public void onClickShowHideBtn(View view) {
        if (parkingLocationLayout.getVisibility() == View.VISIBLE) {
            parkingLocationLayout.setVisibility(View.GONE);
            parkingDetailsLayout.setVisibility(View.GONE);
            btnShowHideLayout.setRotation(180);
        } else {
            parkingLocationLayout.setVisibility(View.VISIBLE);
            parkingDetailsLayout.setVisibility(View.VISIBLE);
            btnShowHideLayout.setRotation(0);
        }
    }

    /**
     * Moves from browsing the map to entering details: it shows the note/photo panel, the
     * Change/Submit buttons and the transparent layer.
     */
    @OnClick(R.id.set_location_btn)
    public void onClickSetLocationBtn(View view) {
        transparentLayer.setVisibility(View.VISIBLE);
        parkingDetailsLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        btnSetLocation.setVisibility(View.GONE);
    }

    /**
     * The same button reads Delete in viewing mode and Change in picking mode. Change only returns
     * to the set-location step and leaves storage alone.
     */
    @OnClick(R.id.delete_btn)
    public void onClickDeleteBtn(View view) {
        if (hasSavedLocation) {
            hasSavedLocation = false;
            // Every stored value is nulled, so restoreSavedParking finds no spot on the next
            // launch.
            ParkingStore.setParkingAddress(context, null);
            ParkingStore.setParkingLat(context, null);
            ParkingStore.setParkingLng(context, null);
            ParkingStore.setParkingImage(context, null);
            ParkingStore.setParkingText(context, null);
            imageBase64 =null;
            // Order matters: updateAddressFields zeroes the coordinates, and only afterwards are
            // they replaced with the device location.
            updateAddressFields();
            if (lastLocation != null){
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            } else {
                // With no known device location, the zeros make updateMap take the current camera
                // target.
                longitude = latitude = 0;
            }
            updateLayoutForState();
            updateMap();
        } else {
            parkingLocationLayout.setVisibility(View.VISIBLE);
            transparentLayer.setVisibility(View.GONE);
            parkingDetailsLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            btnSetLocation.setVisibility(View.VISIBLE);
            btnSetLocation.setEnabled(true);
        }
    }

    /**
     * Sends the user to navigation in viewing mode; in picking mode it validates and stores the
     * chosen spot.
     */
    @OnClick(R.id.submit_btn)
    public void onClickSubmitBtn(View view) {
        if (hasSavedLocation) {
            try {
                // Example: latitude 40.5 and longitude -73.2 give geo:40.5,-73.2?q=40.5,-73.2(Your
                // Parking), where the query places a labelled pin.
                String geoUri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(Your Parking)";
                Intent mapCall = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                // The intent is pinned to the maps app's activity. If that component is absent,
                // ActivityNotFoundException opens the app's store listing, and then the web store
                // page as the last fallback.
                mapCall.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                context.startActivity(mapCall);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.apps.maps"));
                    context.startActivity(openStore);
                } catch (ActivityNotFoundException ex2) {
                    Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.google.android.apps.maps"));
                    context.startActivity(openStore);
                }
                ex.printStackTrace();
            }
        } else {
            // Saving needs a geocoded address on the card and nonzero coordinates; otherwise a
            // toast appears and nothing is stored.
            if (tvSelectedAddress.getText() != null && tvSelectedAddress.getText().toString().length() > 0) {
                if (latitude != 0 && longitude != 0) {
                    ParkingStore.setParkingAddress(context, tvSelectedAddress.getText().toString());
                    ParkingStore.setParkingLat(context, String.valueOf(latitude));
                    ParkingStore.setParkingLng(context, String.valueOf(longitude));
                } else {
                    Toast.makeText(context, "Please Select A Valid Location.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(context, "Please Select A Valid Location.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Photo and trimmed note are written only after the location check passed; a null
            // photo is stored as null.
            ParkingStore.setParkingImage(context, imageBase64);
            ParkingStore.setParkingText(context, etText.getText() != null ?  etText.getText().toString().trim(): null);
            Toast.makeText(context, "Your Parking Location is saved.", Toast.LENGTH_SHORT).show();
            hasSavedLocation = true;
            // updateMap runs before updateLayoutForState, so the marker is placed while
            // hasSavedLocation is already true and the camera idle listener is removed.
            updateMap();
            updateLayoutForState();
        }
    }

    @OnClick(R.id.image)
    public void onClickImage(View view) {
        // With a photo, this opens it full size in either mode. Without one, only picking mode
        // takes a photo, after asking for camera permission under code 4, which
        // onRequestPermissionsResult matches.
        if (imageBase64 != null) {
            showFullImage(true);
        } else if (!hasSavedLocation) {
            if (!PermissionHelper.hasCameraPermission(context)) {
                PermissionHelper.requestCameraPermission(context, 4);
            } else {
                launchCamera();
            }
        }
    }

    @OnClick(R.id.delete_image)
    public void onClickDeleteImage(View view) {
        // Drops the unsaved photo. The full-size view keeps the old bitmap, but onClickImage no
        // longer opens it because imageBase64 is null.
        imageBase64 = null;
        btnDeleteImage.setVisibility(View.GONE);
        ivImage.setImageResource(R.drawable.svg_add_image);
    }

    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Code 1001 routes the result to the camera case in onActivityResult. With no output file
        // set, the result carries only a small bitmap in the "data" extra.
        startActivityForResult(takePictureIntent, 1001);
    }

    /**
     * Swaps the card for the full-size photo and turns the up arrow into a close icon;
     * onBackPressed checks the photo's visibility to undo this.
     */
    private void showFullImage(boolean visibility) {
        ivFullImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
        cardView.setVisibility(visibility ? View.GONE : View.VISIBLE);
        getSupportActionBar().setHomeAsUpIndicator(visibility
                ? ContextCompat.getDrawable(context, R.drawable.svg_close_toolbar)
                : ContextCompat.getDrawable(context, R.drawable.svg_back_arrow_half));
    }
    /**
     * Without location permission it asks under code 1 and connects later from
     * onRequestPermissionsResult. The map still loads either way, unless Play services are
     * unavailable; getMapAsync later calls onMapReady.
     */
    private void initMap() {
        if (!PermissionHelper.hasLocationPermission(context)) {
            PermissionHelper.requestLocationPermission(context, 1);
        } else {
            connectLocationClient();
        }
        if(!UiHelper.checkPlayServices(context)){
            Log.d("ok","Play Service Erro");
            return;
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // location permission
            case 1:
                // Only the first grant result is checked; an empty array, as from a cancelled
                // request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    connectLocationClient();
                }
                break;
            // camera permission
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }else{
                    // A denied camera request shows a message, while a denied location request is
                    // silent and the map runs without the device location.
                    Toast.makeText(context, getString(R.string.access_camera_msg), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the client on first use, connects it if it is not connected, then syncs the map's
     * my-location layer when the map already exists.
     */
    private void connectLocationClient() {
        buildGoogleApiClient();
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
        updateMyLocationEnabled();
    }
    protected synchronized void buildGoogleApiClient() {
        // The client is created only once and reports connection events and failures to this
        // activity.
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
        LocationRequest locationRequest = new LocationRequest();
        // Runs a location-settings check through PermissionHelper with a default request before
        // reading the last location.
        PermissionHelper.checkLocationSettings(this, apiClient, locationRequest);
        // getLastLocation may return null when no fix is known; the map then keeps its own camera
        // target.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        // The device location becomes the spot only in picking mode, so a saved spot is never
        // replaced by it.
        if (!hasSavedLocation && lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            locationReceived = true;
            updateMap();
        }
    }

    private boolean locationReceived;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // mapReady is set before updateMap, whose first check depends on it.
        mapReady = true;
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        // My-location is synced here as well, because permission and the client may have been set
        // up before the map existed.
        updateMyLocationEnabled();
        updateMap();
    }

    /**
     * Returns until the map is ready. It re-registers the idle listener for the current mode,
     * then, with nonzero coordinates, either marks the saved spot at zoom 17 or clears the map and
     * centers it at zoom 16 with a 10-degree tilt for picking.
     */
    private void updateMap() {
        if (mapReady) {
            updateCameraIdleListener();
            // fall back to the current camera target when no coordinates are known
            if (latitude == 0 || longitude == 0) {
                latitude = map.getCameraPosition().target.latitude;
                longitude = map.getCameraPosition().target.longitude;
            }
            if (latitude != 0 && longitude != 0) {
                if (hasSavedLocation) {
                    setLocationLayout.setVisibility(View.GONE);
                    LatLng target = new LatLng(latitude, longitude);
                    // The marker is added in viewing mode, which both restoreSavedParking and
                    // submit reach with hasSavedLocation already true.
                    marker = map.addMarker(new MarkerOptions()
                            .position(target)
                            .anchor(0.5f, 0.5f)
                    );
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 17));
                } else {
                    if (marker != null) {
                        marker.remove();
                    }
                    // clear removes every marker and shape from the map, so no old saved-spot
                    // marker stays visible while picking.
                    map.clear();
                    setLocationLayout.setVisibility(View.VISIBLE);
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(latitude, longitude))
                            .zoom(16)
                            .tilt(10)
                            .build();
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    Log.d("ok", "Camer Changess");
                }
            } else {
                // Reached only when the camera target also has a zero coordinate; the button stays
                // disabled until a geocode result re-enables it.
                btnSetLocation.setText("Set Parking Locat!on");
                btnSetLocation.setEnabled(false);
            }
        }
    }

    /**
     * In picking mode, each camera stop takes the map's center as the new spot and starts a fresh
     * reverse geocode. The previous task is cancelled so that its result does not reach
     * onPostExecute. In viewing mode the listener is removed, so moving the map leaves the saved
     * coordinates alone.
     */
    private void updateCameraIdleListener() {
        if (!hasSavedLocation) {
            map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    latitude = map.getCameraPosition().target.latitude;
                    longitude = map.getCameraPosition().target.longitude;
                    try {
                        if (geocodeTask != null) {
                            geocodeTask.cancel(true);
                        }
                        geocodeTask = new GeocodeTask(latitude, longitude);
                        geocodeTask.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            map.setOnCameraIdleListener(null);
        }
    }

    /**
     * Called from both client connection and map setup, since either may finish first; it does
     * nothing until the map exists.
     */
    private void updateMyLocationEnabled() {
        if (map != null) {
            if (PermissionHelper.hasLocationPermission(context)) {
                map.setMyLocationEnabled(true);
            } else {
                map.setMyLocationEnabled(false);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * RESOLUTION_REQUIRED needs user resolution. The result returns to onActivityResult under 19994, where it
     * is only logged.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        // Only RESOLUTION_REQUIRED acts; success and every other status code leave things
        // unchanged.
        switch (locationSettingsResult.getStatus().getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            // the user has to change the location settings
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    locationSettingsResult.getStatus().startResolutionForResult(this, 19994);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects the location client once the activity is no longer visible, if it is
        // connected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-size photo; only when the photo is hidden does the activity
        // finish.
        if (ivFullImage.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            showFullImage(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Settings results under 19994 are only logged. Camera results under 1001 load a
            // bitmap from the "data" extra.
            switch (requestCode) {
                // location settings resolution
                case 19994:
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            Log.d("ok","Granted");
                            break;
                        case Activity.RESULT_CANCELED:
                            Log.d("ok","Denied");
                            break;
                    }
                    break;
                // camera capture
                case 1001:
                    // If the intent or its extras are null, the resulting exception is caught and
                    // printed by the outer try; a missing bitmap shows a retry toast instead.
                    Bitmap imageBitmap = (Bitmap) intent.getExtras().get("data");
                    if (imageBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The thumbnail is compressed to JPEG at quality 100 and decoded again as
                        // a check; the same bytes then become imageBase64.
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        imageBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        if (imageBitmap != null) {
                            ivImage.setImageBitmap(imageBitmap);
                            ivFullImage.setImageBitmap(imageBitmap);
                            imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            // The delete-photo button is shown only here, for a photo that has
                            // just been captured.
                            btnDeleteImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverse-geocodes one fixed coordinate pair off the main thread and writes the address onto
     * the card. The task keeps its own copy of the coordinates, so later camera moves don't change
     * its query.
     */
    private class GeocodeTask extends AsyncTask<String, Void, Address> {
        double longitude;
        double latitude;
        public GeocodeTask(double lat, double lon) {
            this.latitude = lat;
            this.longitude = lon;
        }

        @Override
        protected void onPreExecute() {
            // Disables the set-location button while the lookup runs; showAddress re-enables it on
            // every path.
            btnSetLocation.setText("Please Wait..");
            btnSetLocation.setEnabled(false);
        }

        protected Address doInBackground(String... params) {
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses;
            try {
                // Asks for at most one result in the English locale; returns null when nothing
                // matches or when the lookup throws IOException.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (ListUtils.isNotEmpty(addresses)) {

                    return addresses.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Address address) {
            showAddress(address);
        }

        /**
         * Joins two address lines with country, region and postal code, e.g. "Line A, Line B,
         * Country, State - 12345". On success the card is shown in its collapsed form, with
         * details and buttons hidden, and the button is re-enabled whether or not an address
         * arrived.
         */
        protected void showAddress(Address address) {
            if (address != null) {
                try {
                    String first = address.getAddressLine(0);
                    String second = address.getAddressLine(1);
                    String country = address.getCountryName();
                    String state = address.getAdminArea();
                    String postal = address.getPostalCode();
                    // Missing address parts appear as the text "null".
                    tvSelectedAddress.setText(first + ", " + second + ", " + country + ", " + state + " - " + postal);
                    btnSetLocation.setText("Set Parking Location");
                    btnSetLocation.setEnabled(true);
                    parkingLocationLayout.setVisibility(View.VISIBLE);
                    parkingDetailsLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the text fails, the user sees a generic error toast and the card
                    // keeps its previous text.
                    Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
                } finally {
                    btnSetLocation.setText("Set Parking Location");
                    btnSetLocation.setEnabled(true);
                }
            }
            btnSetLocation.setText("Set Parking Location");
            btnSetLocation.setEnabled(true);
        }
    }
}
