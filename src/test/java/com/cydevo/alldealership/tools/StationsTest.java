/*
 * Robolectric tests for the gas-station list and the EV charging screen, both opened from the
 * dashboard through FromDashboard.open with the menu label and the expected activity class. Each
 * test first grants fine location, then either places the device at one fixed position or leaves
 * no position known, and may also switch the network off. The checks cover the rows the list
 * shows, the intents a screen starts, the error view and its retry button, and the toast. Loading
 * finishes later, so Waits.until polls a condition before anything is asserted on the list.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.map.MapActivity;
import com.cydevo.alldealership.activities.station.ChargingStationActivity;
import com.cydevo.alldealership.activities.station.GasStationActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * RecyclerView's children are only the rows it has laid out, so the tall h900dp screen is what
 * lets all four rows exist as children for the count and the getChildAt checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class StationsTest extends AppTest {

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void stationsNearThePositionAreListedNearestFirstAndARowOpensTheMap() {
        // The permission is granted before the screen opens so that the screen finds it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromDashboard.placeDevice(40.7128, -74.0060);
        GasStationActivity screen = FromDashboard.open("Gas Prices", GasStationActivity.class);

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Both the adapter and exactly four laid-out rows are needed, so this also fails when the
        // list shows more or fewer stations.
        Waits.until(() -> list.getAdapter() != null && list.getChildCount() == 4);
        View first = list.getChildAt(0);
        assertEquals("Canal Gas", text(first, R.id.title));
        assertEquals("210 Canal Street, New York, NY", text(first, R.id.address));
        assertEquals("$3.59", text(first, R.id.price));
        assertEquals("0.5 miles", text(first, R.id.distance));
        assertEquals("Harbor Fuel", text(list.getChildAt(1), R.id.title));
        assertEquals("Bridge Petro", text(list.getChildAt(2), R.id.title));
        assertEquals("Park Slope Fuel", text(list.getChildAt(3), R.id.title));

        Steps.click(first);
        // Returns the next started intent and removes it from the queue; it is null if nothing was
        // started.
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The position goes as string extras with four decimals, not as doubles.
        assertEquals("40.7190", map.getStringExtra("lat"));
        assertEquals("-74.0020", map.getStringExtra("lon"));
        assertEquals("Canal Gas", map.getStringExtra("title"));
    }

    @Test
    public void evChargingOpensTheChargingPageWithThePosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromDashboard.placeDevice(40.7128, -74.0060);
        ChargingStationActivity screen = FromDashboard.open("EV Charging", ChargingStationActivity.class);

        Intent web = Waits.nextActivity(screen);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("URL");
        // Only the prefix is checked, and the value after u= is left open. The longitude -74.0060
        // shows here as -74.006, which is how Java prints that double. The URL is passed as the
        // failure message.
        assertTrue(url, url.startsWith("https://www.dealerapps.example/custom/dealerapps/ctl/evCharging.aspx?t=map&a=2&DFLID=101&lat=40.7128&lon=-74.006&u="));
        assertEquals("EV Charging Stations", web.getStringExtra("title"));
    }

    @Test
    public void withNoKnownPositionTheListOffersARetryThatLoadsItOnceThePositionIsKnown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GasStationActivity screen = FromDashboard.open("Gas Prices", GasStationActivity.class);

        // With no position placed, the error state is already set right after open, with no wait.
        assertEquals(MultiStateView.VIEW_STATE_ERROR, ((MultiStateView) screen.findViewById(R.id.multistateview)).getViewState());
        assertEquals("Gas stations could not be loaded.", ((TextView) screen.findViewById(R.id.error_textView)).getText().toString());
        // The position becomes known only after the error, so the rows that follow can only come
        // from the retry click.
        FromDashboard.placeDevice(40.7128, -74.0060);
        Steps.click(screen.findViewById(R.id.error_button));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Waits.until(() -> list.getChildCount() == 4);
    }

    @Test
    public void withNoKnownPositionEvChargingSaysSoAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChargingStationActivity screen = FromDashboard.open("EV Charging", ChargingStationActivity.class);

        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
        // The screen closes itself, and the assertNull that follows confirms it started nothing
        // before closing.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offlineTheListShowsTheConnectionMessageAndTheRetryButtonLoadsItOnline() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FromDashboard.placeDevice(40.7128, -74.0060);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be restored before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the screen opens in its offline state.
        shadowOf(network).setActiveNetworkInfo(null);
        GasStationActivity screen = FromDashboard.open("Gas Prices", GasStationActivity.class);

        TextView error = screen.findViewById(R.id.error_textView);
        // The error text arrives later, so the test waits for it to be non-empty before comparing.
        Waits.until(() -> error.getText().length() > 0);
        assertEquals("Please check your internet connection!", error.getText().toString());
        assertEquals(MultiStateView.VIEW_STATE_ERROR, ((MultiStateView) screen.findViewById(R.id.multistateview)).getViewState());

        shadowOf(network).setActiveNetworkInfo(online);
        Steps.click(screen.findViewById(R.id.error_button));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Waits.until(() -> list.getChildCount() == 4);
        assertEquals("Canal Gas", text(list.getChildAt(0), R.id.title));
    }
}
