/* Stand-in for Google Play services' LocationRequest (not served): the location request a screen hands to the settings check. */
package com.google.android.gms.location;

public final class LocationRequest {
    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }
}
