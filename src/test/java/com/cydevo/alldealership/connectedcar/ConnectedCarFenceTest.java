/*
 * Exercises the connected-car geofence flow under Robolectric. Each test reaches the fence screen
 * from the connected-car home, through the submit button for an instant fence or through alerts
 * and Manage Alerts for the home fence, picks a radius, taps Set and checks the detail screen: map
 * circle, marker, toasts and extras. Each screen is followed from the one that started it, and
 * CarStart.replied waits out each server reply before the next tap.
 */
package com.cydevo.alldealership.connectedcar;

import static com.cydevo.alldealership.connectedcar.CarStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.connectedcar.CCAlertsActivity;
import com.cydevo.alldealership.activities.connectedcar.CCGeoFenceActivity;
import com.cydevo.alldealership.activities.connectedcar.CCGeoFenceDetailActivity;
import com.cydevo.alldealership.activities.connectedcar.CCHomeActivity;
import com.cydevo.alldealership.activities.connectedcar.CCManageAlertsActivity;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.StandIn;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectedCarFenceTest extends AppTest {

    /**
     * Stores a car for the given customer id, opens the connected-car home and waits for its
     * reply, so callers start from a settled home screen.
     */
    private static CCHomeActivity home(String customer) {
        CarStart.withCar(customer);
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        CarStart.replied();
        return home;
    }

    /** Geofence screen of Manage Alerts' "home fence" (HOME mode). */
    private static CCGeoFenceActivity homeFence(CCHomeActivity home) {
        // Each CarStart.follow takes the screen that started the next one, so the route must run
        // home, then alerts, then Manage Alerts, then the fence screen in HOME mode.
        Steps.click(home.findViewById(R.id.alert_icon));
        CCAlertsActivity alerts = CarStart.follow(home, CCAlertsActivity.class);
        Steps.click(alerts.findViewById(R.id.manage_iv));
        CCManageAlertsActivity manage = CarStart.follow(alerts, CCManageAlertsActivity.class);
        Steps.click(manage.findViewById(R.id.home_fence));
        return CarStart.follow(manage, CCGeoFenceActivity.class);
    }

    /** Picks "n Miles from Center" and sets the fence: the detail screen it opens. */
    private static CCGeoFenceDetailActivity setFence(CCGeoFenceActivity fence, int miles) {
        ((Spinner) fence.findViewById(R.id.fence_spinner)).setSelection(miles);
        // Runs the queued main-thread work, so the spinner's selection is handled before Set is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Steps.click(fence.findViewById(R.id.set_btn));
        CCGeoFenceDetailActivity detail = CarStart.follow(fence, CCGeoFenceDetailActivity.class);
        assertEquals("Geofence has been set", ShadowToast.getTextOfLatestToast());
        return detail;
    }

    /**
     * Waits for the detail map's first circle, then checks its radius exactly (delta 0), its
     * centre, and that the first marker sits on that same point; radii are in metres, as Google
     * Maps circles use.
     */
    private static Circle circle(Activity detail, double radius, LatLng centre) {
        GoogleMap map = Steps.map(detail);
        Circle circle = Waits.until(() -> map.getCircles().isEmpty() ? null : map.getCircles().get(0));
        assertEquals(radius, circle.getRadius(), 0);
        assertEquals(centre, circle.getCenter());
        assertEquals(centre, map.getMarkers().get(0).getPosition());
        return circle;
    }

    @Test
    public void instantFenceIsSetAtTheMapCentreWithTheChosenRadius() {
        CCHomeActivity home = home("fence-1");
        // Submit opens the fence screen in INSTANT mode, shown by the instant label being visible
        // and the home label gone.
        Steps.click(home.findViewById(R.id.submit_btn));
        CCGeoFenceActivity fence = CarStart.follow(home, CCGeoFenceActivity.class);
        CarStart.replied();
        View v = fence.getWindow().getDecorView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.instant_tv).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.home_tv).getVisibility());
        assertEquals("Blue Wagon", text(v, R.id.vehicle_id));
        GoogleMap map = Steps.map(fence);
        assertEquals(new LatLng(39.6133, -105.0166), map.getCameraPosition().target);

        Steps.click(v.findViewById(R.id.set_btn));
        // Set with no radius picked is refused with a prompt toast.
        assertEquals("Please Select the Fecne Radius 1st", ShadowToast.getTextOfLatestToast());
        // An instant fence is centred on the camera target, not the car, so after this move the
        // circle sits at 39.62, -105.03.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.62, -105.03)));
        // The spinner index doubles as the miles: index 3 shows "3" on the detail screen and draws
        // 4828 m, about 3 × 1609.34 m.
        CCGeoFenceDetailActivity detail = setFence(fence, 3);
        assertNull(detail.getIntent().getExtras());
        circle(detail, 4828, new LatLng(39.62, -105.03));
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.selected_fence_radius_tv));
    }

    /** Also the mode rule: a HOME fence opens the HOME detail only; the INSTANT screen still offers to set one. */
    @Test
    public void homeFenceOpensItsDetailUntilCancelled() {
        CCHomeActivity home = home("fence-2");
        CCGeoFenceActivity fence = homeFence(home);
        CarStart.replied();
        assertEquals(View.VISIBLE, fence.findViewById(R.id.home_tv).getVisibility());
        // The camera was never moved here, so the fence sits at the car position; 5 × 1609.34 m
        // gives the 8046 m circle checked below.
        CCGeoFenceDetailActivity detail = setFence(fence, 5);
        assertEquals("home", detail.getIntent().getStringExtra("home"));
        circle(detail, 8046, new LatLng(39.6133, -105.0166));

        // With a home fence set, the instant screen still opens and stays open, so only HOME mode
        // redirects.
        Steps.click(home.findViewById(R.id.submit_btn));
        CCGeoFenceActivity instant = CarStart.follow(home, CCGeoFenceActivity.class);
        CarStart.replied();
        assertFalse(instant.isFinishing());

        // Taking the home-fence route again now forwards straight to the existing fence's detail
        // screen.
        CCGeoFenceActivity again = homeFence(home);
        CCGeoFenceDetailActivity existing = CarStart.follow(again, CCGeoFenceDetailActivity.class);
        assertEquals(View.VISIBLE, existing.findViewById(R.id.home_tv).getVisibility());
        circle(existing, 8046, new LatLng(39.6133, -105.0166));
        Steps.click(existing.findViewById(R.id.cancel_btn));
        // After the cancel, the fence screen stays open instead of forwarding, as no fence is left
        // to show.
        CCGeoFenceActivity after = CarStart.follow(existing, CCGeoFenceActivity.class);
        assertEquals("Geofence is canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("alerts", after.getIntent().getStringExtra("alerts"));
        CarStart.replied();
        assertFalse(after.isFinishing());

        // the first detail screen still shows the fence cancelled since: the server refuses, and it says so and stays
        Steps.click(detail.findViewById(R.id.cancel_btn));
        CarStart.replied();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No fence "));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    /** With no car position known the fence is refused; a request that fails (server down) is not taken as set. */
    @Test
    public void fenceIsNotSetWithoutAPositionOrWhenTheRequestFails() throws Exception {
        Context app = CarStart.withCar("fence-3");
        // Opened from a bare intent before the home screen has stored any car position, so Set
        // toasts that no location is available and starts nothing.
        CCGeoFenceActivity unplaced = Steps.open(new Intent(app, CCGeoFenceActivity.class));
        CarStart.replied();
        ((Spinner) unplaced.findViewById(R.id.fence_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        Steps.click(unplaced.findViewById(R.id.set_btn));
        CarStart.replied();
        assertEquals("Location not available.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unplaced).getNextStartedActivity());

        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        CarStart.replied();
        Steps.click(home.findViewById(R.id.submit_btn));
        CCGeoFenceActivity fence = CarStart.follow(home, CCGeoFenceActivity.class);
        CarStart.replied();
        ((Spinner) fence.findViewById(R.id.fence_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping StandIn makes the Set request fail; the finally restarts it even if the click
        // throws, so later tests find it running.
        StandIn.stop();
        try {
            Steps.click(fence.findViewById(R.id.set_btn));
            CarStart.replied();
        } finally {
            StandIn.start();
        }
        // A failed request shows the generic error string, starts no detail screen and leaves the
        // fence screen open.
        assertEquals(fence.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fence).getNextStartedActivity());
        assertFalse(fence.isFinishing());
    }
}
