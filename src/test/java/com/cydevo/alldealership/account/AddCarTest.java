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

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.StandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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
public class AddCarTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() {
        StandIn.stop();
    }

    @Before
    public void dealer() {
        Screens.dealerChosen();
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
        Screens.click(screen.findViewById(id));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aScannedVinIsLookedUpAndTheCarIsSavedWithItsPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddMyCarActivity screen = addCar();
        Intent scan = startedForResult(screen, R.id.vin_scan);
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("SOURCE_ADD_MY_CAR_ACTIVITY", scan.getStringExtra("SOURCE"));
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCANNER_RESULT", MyCarTest.C));
        assertEquals(MyCarTest.C, text(screen, R.id.vin));

        Screens.click(screen.findViewById(R.id.make));
        Waits.until(() -> text(screen, R.id.year).length() > 0);
        assertEquals("Honda Civic 2014", text(screen, R.id.make) + " " + text(screen, R.id.model) + " " + text(screen, R.id.year));

        Intent camera = startedForResult(screen, R.id.image);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, MyCarTest.thumbnail());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_image).getVisibility());

        Screens.type(screen, R.id.name, "Weekend");
        Screens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        CarDetailsData car = CarListStore.getCarList(Screens.app()).get(0);
        assertEquals("Weekend " + MyCarTest.C + " Honda Civic 2014", car.getName() + " " + car.getVin() + " " + car.getMake() + " " + car.getModel() + " " + car.getYear());
        assertTrue(car.getPhoto().length() > 0);
    }

    @Test
    public void nameAndVinAreRequiredAnEmailMustBeValidAndModelsNeedAMake() {
        AddMyCarActivity screen = addCar();
        Screens.click(screen.findViewById(R.id.model));
        assertEquals(screen.getString(R.string.please_select_make), ShadowToast.getTextOfLatestToast());
        Intent years = startedForResult(screen, R.id.year);
        ArrayList<String> list = years.getStringArrayListExtra("LIST");
        assertEquals(103, years.getIntExtra("item_type", 0));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), list.get(0));
        assertEquals("1990", list.get(list.size() - 1));

        Screens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.msg_enter_valid_name), String.valueOf(((TextInputLayout) screen.findViewById(R.id.name_layout)).getError()));
        Screens.type(screen, R.id.name, "Weekend");
        Screens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.msg_enter_valid_vin), String.valueOf(((TextInputLayout) screen.findViewById(R.id.vin_layout)).getError()));
        Screens.type(screen, R.id.vin, MyCarTest.C);
        Screens.type(screen, R.id.email, "owner@");
        Screens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.enter_valid_email), String.valueOf(((TextInputLayout) screen.findViewById(R.id.email_layout)).getError()));
        assertEquals(null, CarListStore.getCarList(Screens.app()));
    }

    @Test
    public void aKnownVinAsksBeforeItIsOverwritten() {
        Screens.carsStored(MyCarTest.A);
        AddMyCarActivity screen = addCar();
        Screens.type(screen, R.id.name, "Renamed");
        Screens.type(screen, R.id.vin, MyCarTest.A.toLowerCase());
        Screens.click(screen.findViewById(R.id.submit_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.vehicle_already_exists), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        Screens.click(dialog.findViewById(R.id.dialog_btn_no));
        assertEquals("Car 352", CarListStore.getCarList(Screens.app()).get(0).getName());

        Screens.click(screen.findViewById(R.id.submit_btn));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_yes));
        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        List<CarDetailsData> cars = CarListStore.getCarList(Screens.app());
        assertEquals(1, cars.size());
        assertEquals("Renamed", cars.get(0).getName());
    }
}
