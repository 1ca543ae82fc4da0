/*
 * Plots holes and pins, loaded through ResourceLoader, on an embedded map, with a custom icon on
 * each marker. onCreate binds the toolbar, sets a fixed title and loads the data. The map is
 * requested only when loading returns a response. onMapReady then adds every hole marker followed
 * by every pin marker. The first hole's position serves as the location check, so if that hole has
 * 0.0 on either axis, no markers are drawn at all.
 */
package com.cydevo.alldealership.activities.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.HolesBelmarData;
import com.cydevo.alldealership.modelapi.HolesBelmarResponse;
import com.cydevo.autosportautopark.R;

import java.util.ArrayList;

public class MapPinHoleActivity extends AppCompatActivity implements OnMapReadyCallback {

  private GoogleMap map;
  private Context context;
  /**
   * Copied from the first hole in loadHoles; they only gate addMarkers and never become the camera
   * target themselves.
   */
  double latitude = 0.0;
  double longitude = 0.0;
  /**
   * Both lists are set together in loadHoles before the map is requested, so addMarkers, which
   * runs from onMapReady, can read them.
   */
  private ArrayList<HolesBelmarData> holes;
  private ArrayList<HolesBelmarData> pins;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView tvToolbarTitle;

  private void initViews() {
    setToolbarTitle();
    loadHoles();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.map_pin_hole_activity);
    context = this;
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

    initViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void setToolbarTitle() {
    tvToolbarTitle.setText("Holes and Pins");
  }
  private void loadHoles() {
    HolesBelmarResponse holesBelmarResponse = ResourceLoader.loadHolesBelmar(context);
    // On a null response the map is never requested, so onMapReady and addMarkers never run and
    // only the toast appears.
    if (holesBelmarResponse != null) {
      Log.d("ok", "Valid Holes and Pins Response List ");
      holes = holesBelmarResponse.getHole();
      pins = holesBelmarResponse.getPin();
      // At least one hole is required: an empty hole list throws IndexOutOfBoundsException here.
      latitude = holes.get(0).getLat();
      longitude = holes.get(0).getLon();

      MapFragment mapFragment =
          (MapFragment) getFragmentManager().findFragmentById(R.id.map);
      mapFragment.getMapAsync(this);
    } else {
      Toast.makeText(context, getString(R.string.error_loading_menu_main_json), Toast.LENGTH_LONG)
          .show();
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.map = googleMap;
    map.getUiSettings().setZoomControlsEnabled(true);
    map.getUiSettings().setCompassEnabled(true);
    addMarkers();
  }

  private void addMarkers() {
    if (latitude != 0.0 && longitude != 0.0) {
      // Each marker's icon is the bitmap ResourceLoader returns for the item's icon name; only
      // hole icon names are logged.
      for (int i = 0; i < holes.size(); i++) {
        double lat = holes.get(i).getLat();
        double lon = holes.get(i).getLon();
        String title = holes.get(i).getTitle();
        String iconName = holes.get(i).getIcon();
        Log.d("MarkerIcon", "Hole Icon name: "+ iconName );
        LatLng coordinates = new LatLng(lat, lon);
            map.addMarker(
            new MarkerOptions()
                .position(coordinates)
                .title(title)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(ResourceLoader.loadBitmap(context, iconName))));

        // The camera moves on every marker, so it ends on the last one placed: the last pin, or
        // the last hole when there are no pins.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 16));
      }
      for (int i = 0; i < pins.size(); i++) {
        double lat = pins.get(i).getLat();
        double lon = pins.get(i).getLon();
        String title = pins.get(i).getTitle();
        String iconName = pins.get(i).getIcon();
        LatLng coordinates = new LatLng(lat, lon);
        map.addMarker(
            new MarkerOptions()
                .position(coordinates)
                .title(title)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(ResourceLoader.loadBitmap(context, iconName))));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 16));
      }

    } else {
      Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
    }
  }
}
