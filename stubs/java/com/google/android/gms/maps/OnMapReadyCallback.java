/* Stand-in for Google Play services' OnMapReadyCallback (not served): receives the GoogleMap of a MapFragment. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
