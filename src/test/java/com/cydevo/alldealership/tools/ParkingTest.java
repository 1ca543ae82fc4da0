/*
 * Before each test, grants location and camera permissions and places the device at 40.7128,
 * -74.0060 through the LocationManager shadow. The tests then drive ParkingActivity and check what
 * ParkingStore holds. One reopens the screen to see the saved spot restored, follows the Navigate
 * intent and deletes the spot; the other shows that a spot with no address is refused.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.parking.ParkingActivity;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.autosportautopark.R;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceAtTheSpot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        FromDashboard.placeDevice(40.7128, -74.0060);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aSpotSavedWithPhotoAndNoteIsRestoredOnReopenNavigatedToAndCleared() {
        ParkingActivity screen = FromDashboard.open("Parking", ParkingActivity.class);
        // The address appears later than the screen, so it is polled.
        Waits.until(() -> text(screen, R.id.selected_address).length() > 0);
        assertEquals("260 Broadway, New York, United States, New York - 10007", text(screen, R.id.selected_address));

        Steps.click(screen.findViewById(R.id.set_location_btn));
        Steps.click(screen.findViewById(R.id.image));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Here the photo arrives as a bitmap in the result's "data" extra, with no file involved.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ((EditText) screen.findViewById(R.id.text)).setText("  Level 2, row C  ");
        Steps.click(screen.findViewById(R.id.submit_btn));

        assertEquals("Your Parking Location is saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("40.7128", ParkingStore.getParkingLat(app));
        // Stored as text, and -74.0060 becomes "-74.006".
        assertEquals("-74.006", ParkingStore.getParkingLng(app));
        assertEquals("Level 2, row C", ParkingStore.getParkingText(app));
        assertNotNull(ParkingStore.getParkingImage(app));

        // A fresh instance must restore the spot from ParkingStore alone.
        ParkingActivity reopened = FromDashboard.open("Parking", ParkingActivity.class);
        GoogleMap map = Steps.map(reopened);
        assertEquals(40.7128, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals("260 Broadway, New York, United States, New York - 10007", text(reopened, R.id.selected_address));
        assertEquals("Level 2, row C", text(reopened, R.id.text));
        assertEquals("Navigate", ((Button) reopened.findViewById(R.id.submit_btn)).getText().toString());

        Steps.click(reopened.findViewById(R.id.submit_btn));
        Intent navigate = shadowOf(reopened).getNextStartedActivity();
        assertEquals(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"), navigate.getComponent());
        // Unlike the directions screen, the label's space is not percent-encoded here.
        assertEquals("geo:40.7128,-74.006?q=40.7128,-74.006(Your Parking)", navigate.getDataString());

        // Delete clears the stored spot and returns the button to Submit.
        Steps.click(reopened.findViewById(R.id.delete_btn));
        assertNull(ParkingStore.getParkingAddress(app));
        assertNull(ParkingStore.getParkingLat(app));
        assertNull(ParkingStore.getParkingImage(app));
        assertEquals("Submit", ((Button) reopened.findViewById(R.id.submit_btn)).getText().toString());
    }

    @Test
    public void aSpotWithoutAnAddressIsNotSaved() {
        FromDashboard.placeDevice(40.0, -40.0); // open sea, far from every place
        ParkingActivity screen = FromDashboard.open("Parking", ParkingActivity.class);
        // Waits until the lookup has finished and reset the button label.
        Waits.until(() -> text(screen, R.id.set_location_btn).equals("Set Parking Location"));
        Steps.click(screen.findViewById(R.id.set_location_btn));
        Steps.click(screen.findViewById(R.id.submit_btn));

        // Without an address, neither the position nor the note is stored.
        assertEquals("Please Select A Valid Location.", ShadowToast.getTextOfLatestToast());
        assertNull(ParkingStore.getParkingLat(app));
        assertNull(ParkingStore.getParkingText(app));
    }
}
