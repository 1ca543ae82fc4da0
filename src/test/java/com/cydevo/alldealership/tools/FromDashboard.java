package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a tools screen as the app does: the dashboard's Menu_Main item through handleItemClick. */
final class FromDashboard {

    private FromDashboard() {
    }

    /** The dashboard, with the app state the splash screen leaves (app data, first dealer). */
    static DashboardActivity dashboard() {
        Context app = RuntimeEnvironment.getApplication();
        AppState.appSpecificData = ResourceLoader.loadAppSpecific(app);
        AppState.items = ResourceLoader.loadItems(app, "MenuPreferredDealer.json");
        AppState.selectedItem = AppState.items.get(0);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the Menu_Main item with this title and returns the intent of the screen it starts. */
    static Intent tap(String title) {
        DashboardActivity dashboard = dashboard();
        for (ItemData item : ResourceLoader.loadMenuMain(dashboard).getMenuItemList()) {
            if (title.equals(item.getTitle())) {
                dashboard.handleItemClick(dashboard, item, 0);
                return shadowOf(dashboard).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the item and starts the screen it opens, which must be the given one. */
    static <T extends Activity> T open(String title, Class<T> screen) {
        Intent intent = tap(title);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps an item of a BaseActivity screen's menu file (e.g. Menu_Contact.json) and returns the intent it starts. */
    static Intent tap(BaseActivity screen, String menuFile, String title) {
        for (ItemData item : ResourceLoader.loadItems(screen, menuFile)) {
            if (title.equals(item.getTitle())) {
                screen.handleItemClick(screen, item, 0);
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The map of a screen's MapFragment (id map), as getMapAsync hands it out. */
    static GoogleMap mapOf(Activity screen) {
        MapFragment fragment = (MapFragment) screen.getFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        return Waits.until(() -> map[0]);
    }

    /** Taps a view, then lets the main looper run what the tap posted (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
