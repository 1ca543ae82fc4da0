/*
 * Robolectric tests of the add-car screen reached from the sign-in menu. Each test starts with the
 * first dealer chosen, opens AddMyCarActivity through Screens and drives its views with Steps taps
 * and typing. It then checks the field texts and errors, the intents the screen starts, and what
 * CarListStore holds. Replies from the scanner, camera and year picker are delivered with
 * shadowOf(screen).receiveResult, as Android would return them from another activity.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest extends AppTest {

    @Before
    public void dealer() {
        // JUnit runs the superclass @Before first, so the dealer is set on statics that have
        // already been reset.
        Steps.dealerChosen();
    }

    /** The "Add a Car" entry (tag 63) of the sign-in menu. */
    static AddMyCarActivity addCar() {
        return Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Add a Car");
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns what the screen started for a result. */
    static Intent startedForResult(AddMyCarActivity screen, int id) {
        Steps.click(screen.findViewById(id));
        // Read after the click has idled the main looper. The shadow hands out each
        // started-for-result intent once, so a later call sees the next one.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aScannedVinIsLookedUpAndTheCarIsSavedWithItsPhoto() {
        // Granted first so that tapping scan can start the scanner the next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddMyCarActivity screen = addCar();
        Intent scan = startedForResult(screen, R.id.vin_scan);
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("SOURCE_ADD_MY_CAR_ACTIVITY", scan.getStringExtra("SOURCE"));
        // The scanner's reply carries the VIN under SCANNER_RESULT, and the screen copies it into
        // the vin field.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCANNER_RESULT", MyCarTest.C));
        assertEquals(MyCarTest.C, text(screen, R.id.vin));

        // Tapping make runs the VIN lookup against the class's servers. The reply comes back from
        // a background call, so the looper is run until the year field fills in.
        Steps.click(screen.findViewById(R.id.make));
        Waits.until(() -> text(screen, R.id.year).length() > 0);
        assertEquals("Honda Civic 2014", text(screen, R.id.make) + " " + text(screen, R.id.model) + " " + text(screen, R.id.year));

        Intent camera = startedForResult(screen, R.id.image);
        // The 8x8 thumbnail counts as a photo, and the delete button appears once a photo is set.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, MyCarTest.thumbnail());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_image).getVisibility());

        Steps.type(screen, R.id.name, "Weekend");
        Steps.click(screen.findViewById(R.id.submit_btn));
        // Submit moves on to My Car. The stored car then holds the typed name, the scanned VIN,
        // and the looked-up make, model and year.
        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        CarDetailsData car = CarListStore.getCarList(Screens.app()).get(0);
        assertEquals("Weekend " + MyCarTest.C + " Honda Civic 2014", car.getName() + " " + car.getVin() + " " + car.getMake() + " " + car.getModel() + " " + car.getYear());
        assertTrue(car.getPhoto().length() > 0);
    }

    @Test
    public void nameAndVinAreRequiredAnEmailMustBeValidAndModelsNeedAMake() {
        AddMyCarActivity screen = addCar();
        // Picking a model before a make only shows a toast.
        Steps.click(screen.findViewById(R.id.model));
        assertEquals(screen.getString(R.string.please_select_make), ShadowToast.getTextOfLatestToast());
        Intent years = startedForResult(screen, R.id.year);
        ArrayList<String> list = years.getStringArrayListExtra("LIST");
        // The year picker receives list type 103 and a list that counts down from the current year
        // to 1990.
        assertEquals(103, years.getIntExtra("item_type", 0));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), list.get(0));
        assertEquals("1990", list.get(list.size() - 1));

        // Each submit is checked against the next required field in turn (name, then VIN, then
        // email), so the fields are filled one at a time.
        Steps.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.msg_enter_valid_name), String.valueOf(((TextInputLayout) screen.findViewById(R.id.name_layout)).getError()));
        Steps.type(screen, R.id.name, "Weekend");
        Steps.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.msg_enter_valid_vin), String.valueOf(((TextInputLayout) screen.findViewById(R.id.vin_layout)).getError()));
        Steps.type(screen, R.id.vin, MyCarTest.C);
        Steps.type(screen, R.id.email, "owner@");
        Steps.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.enter_valid_email), String.valueOf(((TextInputLayout) screen.findViewById(R.id.email_layout)).getError()));
        // After only failed submits nothing is stored, and CarListStore returns null rather than
        // an empty list.
        assertEquals(null, CarListStore.getCarList(Screens.app()));
    }

    @Test
    public void aKnownVinAsksBeforeItIsOverwritten() {
        Screens.carsStored(MyCarTest.A);
        AddMyCarActivity screen = addCar();
        Steps.type(screen, R.id.name, "Renamed");
        // The lower-cased VIN still matches the stored one, so the duplicate check ignores case.
        Steps.type(screen, R.id.vin, MyCarTest.A.toLowerCase());
        Steps.click(screen.findViewById(R.id.submit_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.vehicle_already_exists), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Answering No leaves the stored car as it was.
        Steps.click(dialog.findViewById(R.id.dialog_btn_no));
        assertEquals("Car 352", CarListStore.getCarList(Screens.app()).get(0).getName());

        // A second submit answered Yes replaces the car: one entry, renamed, and no duplicate.
        Steps.click(screen.findViewById(R.id.submit_btn));
        Steps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_yes));
        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        List<CarDetailsData> cars = CarListStore.getCarList(Screens.app());
        assertEquals(1, cars.size());
        assertEquals("Renamed", cars.get(0).getName());
    }
}
