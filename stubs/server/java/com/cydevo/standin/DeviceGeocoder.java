/*
 * Stand-in for the device's geocoding service (a host service that Robolectric answers with nothing): a shadow of
 * android.location.Geocoder whose getFromLocation answers from a small table of places, the one nearest the position
 * asked when it lies within REACH_METRES, and nothing beyond that. Every run has it: src/test/resources/
 * robolectric.properties lists it under shadows=, for the tests and the README's start command alike.
 */
package com.cydevo.standin;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final double REACH_METRES = 500;

    /** Latitude, longitude, street line, locality, admin area, postal code, country name. */
    private static final Object[][] PLACES = {
            {40.7128, -74.0060, "260 Broadway", "New York", "New York", "10007", "United States"},
            {40.7190, -74.0020, "375 Canal Street", "New York", "New York", "10013", "United States"},
            {39.7108, -105.0814, "7200 W Alaska Drive", "Lakewood", "Colorado", "80226", "United States"},
    };

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Object[] nearest = null;
        float best = (float) REACH_METRES;
        float[] metres = new float[1];
        for (Object[] place : PLACES) {
            Location.distanceBetween(latitude, longitude, (double) place[0], (double) place[1], metres);
            if (metres[0] <= best) {
                best = metres[0];
                nearest = place;
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            Address address = new Address(Locale.ENGLISH);
            address.setLatitude((double) nearest[0]);
            address.setLongitude((double) nearest[1]);
            address.setAddressLine(0, (String) nearest[2]);
            address.setAddressLine(1, (String) nearest[3]);
            address.setLocality((String) nearest[3]);
            address.setAdminArea((String) nearest[4]);
            address.setPostalCode((String) nearest[5]);
            address.setCountryName((String) nearest[6]);
            found.add(address);
        }
        return found;
    }
}
