/*
 * Shows one named location on an embedded map and lets the user open it in an external maps app.
 * onCreate reads a title and latitude and longitude strings from the intent extras, sets the
 * toolbar title and asks for the map asynchronously. onMapReady then places a marker and zooms in.
 * A coordinate of exactly 0.0 on either axis means no location, both for the marker and for the
 * floating button. The button fires a geo intent aimed at the maps app and falls back to its store
 * listing. With no extras, the activity shows an error toast and finishes.
 */
package com.cydevo.alldealership.activities.map;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.autosportautopark.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

  private GoogleMap map;
  private Context context;
  /**
   * Stay 0.0 unless the matching extra is present, and 0.0 is read as a missing value everywhere
   * else.
   */
  double latitude, longitude;
  String title;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView tvToolbarTitle;

  @Override
  protected void attachBaseContext(Context base) {
    // Wraps the base context with the Calligraphy library's wrapper before the activity uses it.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
  }

  private void initMap() {
    setToolbarTitle();
    // The map is a framework MapFragment declared in the layout, so the framework fragment manager
    // finds it, not the support one; the map object arrives later, in onMapReady.
    MapFragment mapFragment =
        (MapFragment) getFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.map_activity);
    context = this;
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

    if (getIntent() != null && getIntent().getExtras() != null) {
      title = getIntent().getExtras().getString("title");

      // A non-empty string that Double.valueOf cannot parse throws NumberFormatException out of
      // onCreate.
      if (ListUtils.isNotEmpty(getIntent().getExtras().getString("lat"))) {
        latitude = Double.valueOf(getIntent().getExtras().getString("lat"));
      }
      if (ListUtils.isNotEmpty(getIntent().getExtras().getString("lon"))) {
        longitude = Double.valueOf(getIntent().getExtras().getString("lon"));
      }
      // initMap runs only after the title and coordinates are set, which onMapReady relies on
      // later.
      initMap();

    } else {
      Toast.makeText(context, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT)
        .show();
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow acts like the back key rather than opening a parent activity.
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void setToolbarTitle() {
    tvToolbarTitle.setText(title);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.map = googleMap;
    map.getUiSettings().setZoomControlsEnabled(true);
    map.getUiSettings().setCompassEnabled(true);
    showLocation();
  }

  private void showLocation() {
    // Both coordinates must be non-zero; for example lat 48.2 with lon 0.0 shows the toast and no
    // marker.
    if (latitude != 0.0 && longitude != 0.0) {

      LatLng coordinates = new LatLng(latitude, longitude);
      // Anchor (0.5, 0.5) centres the marker image on the point instead of the default
      // bottom-centre, and zoom 17 gives a street-level view.
      map.addMarker(
          new MarkerOptions()
              .position(coordinates)
              .title(title)
              .anchor(0.5f, 0.5f));
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 17));
    } else {
      Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.fab)
  public void onClickFab(View view) {
    if (latitude != 0.0 && longitude != 0.0) {
      try {
        // Example: lat 1.5, lon 2.5, title "Shop (A)" gives "geo:1.5,2.5?q=1.5,2.5(Shop%20%28A%29)".
        // The title is encoded, its parentheses too, so only the outer pair bounds the label.
        Intent intent =
            new Intent(
                Intent.ACTION_VIEW,
                    Uri.parse("geo:"
                            +  latitude
                            + ","
                            + longitude
                            +  "?q="
                            + latitude
                            +  ","
                            + longitude
                            + "("
                            + Uri.encode(String.valueOf(title)).replace("(", "%28").replace(")", "%29")
                            + ")"));

        // The explicit component sends the intent only to that maps activity; if the package is
        // absent, startActivity throws ActivityNotFoundException and the catch below runs.
        intent.setComponent(
            new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));

        context.startActivity(intent);
      } catch (ActivityNotFoundException mapsNotFound) {
        // Google Maps is missing: offer it in the store app, else in the browser
        try {
          Intent marketIntent =
              new Intent(
                  Intent.ACTION_VIEW,
                      Uri.parse("market://details?id=com.google.android.apps.maps"));
          context.startActivity(marketIntent);
        } catch (ActivityNotFoundException marketNotFound) {
          context.startActivity(
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(
                      "http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
        }

        // The trace is printed only after one of the two store intents has been started.
        mapsNotFound.printStackTrace();
      }
    } else {
      Toast.makeText(context, "Location not available.", Toast.LENGTH_SHORT).show();
    }
  }
}
