/*
 * Covers the connected-car home and the screens it opens. The home screen shows the stored car's
 * name, VIN and map marker and writes its position into preferences; vehicle status shows levels,
 * fault codes and a condition per icon; the alerts screen lists fired alerts; Manage Alerts turns
 * the server's alert list into six switches and sets or deletes an alert per toggle. Later screens
 * are reached by following each tap from the screen that made it, and toggles wait for their reply
 * before the next one, so each checked state follows from the server's answer.
 */
package com.cydevo.alldealership.connectedcar;

import static com.cydevo.alldealership.connectedcar.CarStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.connectedcar.CCAlertsActivity;
import com.cydevo.alldealership.activities.connectedcar.CCAlertsRecyclerAdapter;
import com.cydevo.alldealership.activities.connectedcar.CCGeoFenceActivity;
import com.cydevo.alldealership.activities.connectedcar.CCHomeActivity;
import com.cydevo.alldealership.activities.connectedcar.CCManageAlertsActivity;
import com.cydevo.alldealership.activities.connectedcar.CCTripHistoryActivity;
import com.cydevo.alldealership.activities.connectedcar.CCVehicleStatusActivity;
import com.cydevo.alldealership.helpers.AlertsStorage;
import com.cydevo.alldealership.model.AlertsData;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConnectedCarHomeTest extends AppTest {

    /**
     * Waits for the map's first marker and checks that it sits on the car position within 1e-9
     * degrees, with the camera at zoom 16; the home and vehicle status screens both show the car
     * this way.
     */
    private static Marker carMarker(Activity screen) {
        GoogleMap map = Steps.map(screen);
        Marker car = Waits.until(() -> map.getMarkers().isEmpty() ? null : map.getMarkers().get(0));
        assertEquals(39.6133, car.getPosition().latitude, 1e-9);
        assertEquals(-105.0166, car.getPosition().longitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        return car;
    }

    @Test
    public void homeShowsStoredCarAndItsPositionAndOpensItsScreens() {
        Context app = CarStart.withCar("home-1");
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        assertEquals("Blue Wagon", text(home.getWindow().getDecorView(), R.id.vehicle_id));
        assertEquals("1FMCU9GD5JUA10312", text(home.getWindow().getDecorView(), R.id.vehicle_vin));
        carMarker(home);
        // The position is stored as strings under CURRENT_LAT and CURRENT_LOG.
        assertEquals("39.6133", PreferenceStore.getValue(app, "CURRENT_LAT", null, PreferenceStore.ValueType.STRING));
        assertEquals("-105.0166", PreferenceStore.getValue(app, "CURRENT_LOG", null, PreferenceStore.ValueType.STRING));

        // Home stays in place after each icon tap, so one home screen starts all four screens in
        // turn.
        home.findViewById(R.id.alert_icon).performClick();
        CarStart.follow(home, CCAlertsActivity.class);
        home.findViewById(R.id.vehicle_status_icon).performClick();
        CarStart.follow(home, CCVehicleStatusActivity.class);
        home.findViewById(R.id.trip_history_icon).performClick();
        CarStart.follow(home, CCTripHistoryActivity.class);
        home.findViewById(R.id.submit_btn).performClick();
        // The submit button opens the fence screen with no extras, which is its INSTANT mode.
        assertNull(CarStart.follow(home, CCGeoFenceActivity.class).getIntent().getExtras());
    }

    /** No car stored yet: the car's status still shows, and the fence screen opens. */
    @Test
    public void homeWithNoStoredCarShowsThePositionAndOpensTheFence() {
        // No withCar here: the device id is set to this test's customer id by hand and a dealer is
        // chosen, but no car is stored.
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "home-5");
        Steps.dealerChosen();
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        carMarker(home);
        home.findViewById(R.id.submit_btn).performClick();
        CCGeoFenceActivity fence = CarStart.follow(home, CCGeoFenceActivity.class);
        CarStart.replied();
        assertFalse(fence.isFinishing());
    }

    /** Also the status icon rule: only the red fuel/battery icons read "Low", any other icon "Good". */
    @Test
    public void vehicleStatusShowsRunningLevelsCodesAndPosition() {
        CarStart.withCar("home-2");
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        home.findViewById(R.id.vehicle_status_icon).performClick();
        CCVehicleStatusActivity status = CarStart.follow(home, CCVehicleStatusActivity.class);
        View v = status.getWindow().getDecorView();
        carMarker(status);
        assertEquals("Running", text(v, R.id.vehicle_status_tv));
        // The status icon is matched by the resource id Robolectric records for the drawable it
        // was created from.
        assertEquals(R.drawable.iconspeedingcarblack, shadowOf(((AppCompatImageView) v.findViewById(R.id.veh_status_iv)).getDrawable()).getCreatedFromResId());
        assertEquals("12.5", text(v, R.id.fuel_level_tv));
        assertEquals("Low", text(v, R.id.fuel_condition_tv));
        assertEquals("88.0", text(v, R.id.battery_level_tv));
        assertEquals("Good", text(v, R.id.battery_condition_tv));
        assertEquals("P0420 Catalyst efficiency below threshold", text(v, R.id.activity_codes_tv));
        // A fault code is listed, and the warning icon beside it has a drawable.
        assertNotNull(((AppCompatImageView) v.findViewById(R.id.warning_icon)).getDrawable());

        v.findViewById(R.id.view_btn).performClick();
        CarStart.follow(status, CCTripHistoryActivity.class);
    }

    @Test
    public void alertsListFiredAlertsAndOpenManageAlerts() {
        CarStart.withCar("home-3");
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        home.findViewById(R.id.alert_icon).performClick();
        CCAlertsActivity alerts = CarStart.follow(home, CCAlertsActivity.class);
        RecyclerView list = alerts.findViewById(R.id.recyclerview);
        // Both rows must be laid out before the RecyclerView's children can be read.
        Waits.until(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Speed over 70 mph", text(first, R.id.alert_title));
        // Dates show as MM/dd/yyyy hh:mm a.
        assertEquals("08/30/2018 03:12 PM", text(first, R.id.alert_date));
        assertEquals("78 mph on I-25", text(first, R.id.alert_label));
        assertNotNull(((AppCompatImageView) first.findViewById(R.id.warning_icon)).getDrawable());
        assertEquals("Low fuel", text(list.getChildAt(1), R.id.alert_title));
        // a refresh may hand the adapter the very list it was built with
        ArrayList<AlertsData> stored = AlertsStorage.getAlerts(alerts);
        CCAlertsRecyclerAdapter adapter = new CCAlertsRecyclerAdapter(alerts, stored);
        adapter.setAlerts(stored);
        // The count must still be 2 after the adapter is handed its own list.
        assertEquals(2, adapter.getItemCount());

        alerts.findViewById(R.id.manage_iv).performClick();
        CarStart.follow(alerts, CCManageAlertsActivity.class);
    }

    /** The manage screen through the alerts screen's icon, once its alert list is in. */
    private static CCManageAlertsActivity manageAlerts(CCAlertsActivity alerts) {
        alerts.findViewById(R.id.manage_iv).performClick();
        CCManageAlertsActivity manage = CarStart.follow(alerts, CCManageAlertsActivity.class);
        // Waiting for the list reply makes the switches reflect the server's alerts before any
        // assertion or toggle.
        CarStart.replied();
        return manage;
    }

    /** The alerts screen through the home screen's alert icon, each screen's reply first: the screens share one progress dialog, which a late reply would close. */
    private static CCAlertsActivity alertsFromHome() {
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        CarStart.replied();
        home.findViewById(R.id.alert_icon).performClick();
        CCAlertsActivity alerts = CarStart.follow(home, CCAlertsActivity.class);
        CarStart.replied();
        return alerts;
    }

    /** Also the switch rule: on sets the alert (speed and fuel with the typed value's first word on Done), off deletes it. */
    @Test
    public void manageAlertsLoadsSwitchesSetsAndDeletes() {
        CarStart.withCar("home-4");
        CCAlertsActivity alerts = alertsFromHome();
        CCManageAlertsActivity manage = manageAlerts(alerts);
        // The order is SPEED BRAKE ACCEL FUEL BATTERY CODE, so the speed, hard brake and
        // engine-light alerts start on.
        assertEquals("on on off off off on", switches(manage));
        // The speed field shows the value of the stored speed alert.
        assertEquals("70 mph", text(manage.getWindow().getDecorView(), R.id.speed_et));

        ((SwitchCompat) manage.findViewById(R.id.hard_brake)).setChecked(false);
        CarStart.replied();
        ((SwitchCompat) manage.findViewById(R.id.hard_accel)).setChecked(true);
        CarStart.replied();
        ((SwitchCompat) manage.findViewById(R.id.low_fuel)).setChecked(true);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.fuel_layout).getVisibility());
        EditText fuel = manage.findViewById(R.id.fuel_et);
        fuel.setText("15 %");
        fuel.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CarStart.replied();
        assertEquals("15 %", fuel.getText().toString());

        // Clicking the checked speed switch turns it off, which deletes the alert and hides the
        // speed field.
        manage.findViewById(R.id.max_speed).performClick();
        CarStart.replied();
        assertEquals(View.GONE, manage.findViewById(R.id.speed_layout).getVisibility());

        CCManageAlertsActivity again = manageAlerts(alerts);
        // A fresh manage screen reads back the server's list: speed and brake are off, accel and
        // fuel are on, the engine light is still on and battery was never set.
        assertEquals("off off on on off on", switches(again));
    }

    /** The server lists only the alerts that are on: a switch of an unlisted type goes on and off (nothing to delete), and with none on a switch still sets one. */
    @Test
    public void manageAlertsWithNoAlertOnStillSetsOne() {
        CarStart.withCar("home-6");
        CCAlertsActivity alerts = alertsFromHome();
        CCManageAlertsActivity manage = manageAlerts(alerts);
        ((SwitchCompat) manage.findViewById(R.id.low_fuel)).setChecked(true);
        ((SwitchCompat) manage.findViewById(R.id.low_fuel)).setChecked(false);
        // Turns off the three alerts that start on, one reply at a time.
        for (int id : new int[]{R.id.max_speed, R.id.hard_brake, R.id.engine_light}) {
            ((SwitchCompat) manage.findViewById(id)).setChecked(false);
            CarStart.replied();
        }

        CCManageAlertsActivity none = manageAlerts(alerts);
        assertEquals("off off off off off off", switches(none));
        ((SwitchCompat) none.findViewById(R.id.low_battery)).setChecked(true);
        CarStart.replied();
        CCManageAlertsActivity again = manageAlerts(alerts);
        assertEquals("off off off off on off", switches(again));
    }

    /** SPEED, BRAKE, ACCEL, FUEL, BATTERY, CODE. */
    private static String switches(CCManageAlertsActivity screen) {
        // Appends " on" or " off" for each switch and trims the leading space, giving for example
        // "on on off off off on".
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.max_speed, R.id.hard_brake, R.id.hard_accel, R.id.low_fuel, R.id.low_battery, R.id.engine_light}) {
            s.append(((SwitchCompat) screen.findViewById(id)).isChecked() ? " on" : " off");
        }
        return s.toString().trim();
    }
}
