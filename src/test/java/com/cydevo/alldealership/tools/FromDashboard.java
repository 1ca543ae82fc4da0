package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.cydevo.alldealership.Steps;

import org.robolectric.RuntimeEnvironment;

/** Opens a tools screen as the app does: the dashboard's Menu_Main item through handleItemClick. */
final class FromDashboard {

    private FromDashboard() {
    }

    /** Taps the Menu_Main item with this title on the dashboard and returns the intent of the screen it starts. */
    static Intent tap(String title) {
        return Steps.tap(Steps.dashboard(), "Menu_Main.json", title);
    }

    /** Taps the item and starts the screen it opens, which must be the given one. */
    static <T extends Activity> T open(String title, Class<T> screen) {
        Intent intent = tap(title);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Steps.open(intent);
    }

    /** Sets the device's position the platform way. */
    static void placeDevice(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(5f);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }
}
