/*
 * Opens the map screens the way a user would: through the dashboard menus, or the Contact Us menu
 * for directions. Each test then reads the GoogleMap from Steps.map, checking markers, camera and
 * the intent the floating button starts. The second test switches on Robolectric's
 * checkActivities, so startActivity throws for any intent that nothing resolves. It registers only
 * a browser for http VIEW, which leaves the maps-app and store intents without a target.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.map.MapActivity;
import com.cydevo.alldealership.activities.map.MapPinHoleActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.autosportautopark.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest extends AppTest {

    private static MapActivity directions() {
        Intent menu = FromDashboard.tap("Contact Us");
        MenuActivity contact = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        Intent intent = Steps.tap(contact, "Menu_Contact.json", "Directions");
        // Guards that Directions leads to MapActivity before it is built.
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void directionsShowTheDealerOnTheMapAndHandItToTheMapsApp() {
        MapActivity screen = directions();
        GoogleMap map = Steps.map(screen);
        Marker marker = map.getMarkers().get(0);
        assertEquals("North Dealership", marker.getTitle());
        assertEquals(40.7128, marker.getPosition().latitude, 1e-9);
        assertEquals(-74.0060, marker.getPosition().longitude, 1e-9);
        // The zoom must be exactly 17; the delta is 0.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);

        Steps.click(screen.findViewById(R.id.fab));
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"), maps.getComponent());
        // Double formatting drops the trailing zero of -74.0060, and the label's space is
        // percent-encoded.
        assertEquals("geo:40.7128,-74.006?q=40.7128,-74.006(North%20Dealership)", maps.getDataString());
    }

    @Test
    public void withoutAMapsAppOrStoreTheStorePageOpensInTheBrowser() {
        MapActivity screen = directions();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // Only VIEW intents with the DEFAULT category and an http URI resolve to this browser.
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("org.example.browser", "org.example.browser.Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName("org.example.browser", "org.example.browser.Main"), web);

        Steps.click(screen.findViewById(R.id.fab));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The store page arrives as an http URL, since that is the only kind of intent the test
        // lets resolve.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps"), opened.getData());
    }

    @Test
    public void holesAndPinsShowEveryMarkerOfTheCourseFile() {
        MapPinHoleActivity screen = FromDashboard.open("Holes and Pins", MapPinHoleActivity.class);
        GoogleMap map = Steps.map(screen);
        List<Marker> markers = map.getMarkers();
        // The four markers appear in this order, two holes, then pins; the camera targets the same
        // latitude as the fourth marker.
        assertEquals(4, markers.size());
        assertEquals("Hole 1", markers.get(0).getTitle());
        assertEquals("Hole 2", markers.get(1).getTitle());
        assertEquals("Pin 1", markers.get(2).getTitle());
        assertEquals(40.1796, markers.get(3).getPosition().latitude, 1e-9);
        assertEquals(40.1796, map.getCameraPosition().target.latitude, 1e-9);
    }
}
