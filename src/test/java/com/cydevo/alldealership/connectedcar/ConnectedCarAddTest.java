/*
 * Tests the add-connected-car form reached from the dashboard. The form checks its VIN and
 * device-id fields, fills each from the QR scanner's result, and shows a lookup dialog once both
 * are set. The scan helper plays the round trip Android would: the form starts the scanner for a
 * result, the scanner handles a decoded code and finishes, and its result code and intent are
 * given back to the form.
 */
package com.cydevo.alldealership.connectedcar;

import static com.cydevo.alldealership.connectedcar.CarStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.connectedcar.CCAddConnectedCar;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.autosportautopark.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectedCarAddTest extends AppTest {

    /** Taps a scan button, lets the scanner read the code, and hands its answer back as Android does. */
    private static void scan(CCAddConnectedCar form, int button, String code) {
        Steps.click(form.findViewById(button));
        // The scan button must have started the scanner for a result; the scanner is then built
        // from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        // A QR result holding the given text is fed straight to the scanner, which finishes with
        // its answer.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void addConnectedCarChecksFieldsFillsThemFromScansAndLooksUpTheVin() {
        CarStart.withCar("add-1");
        CCAddConnectedCar form = CarStart.fromDashboard("addconnectedcar", CCAddConnectedCar.class);
        // Views are looked up through the decor view rather than through form.findViewById.
        View v = form.getWindow().getDecorView();
        // Submitting an empty form flags only the VIN, so the device id is checked after it.
        Steps.click(v.findViewById(R.id.submit_btn));
        assertEquals(form.getString(R.string.msg_enter_valid_vin), ((TextInputLayout) v.findViewById(R.id.vin_layout)).getError().toString());
        assertNull(((TextInputLayout) v.findViewById(R.id.id_layout)).getError());

        scan(form, R.id.vin_scan, "2FMPK4J97LBA10312");
        assertEquals("2FMPK4J97LBA10312", text(v, R.id.vin));
        assertNull(((TextInputLayout) v.findViewById(R.id.vin_layout)).getError());
        Steps.click(v.findViewById(R.id.submit_btn));
        // Once the VIN is valid, the device-id check is reached and shows its error.
        assertEquals("Please enter a valid Device Id", ((TextInputLayout) v.findViewById(R.id.id_layout)).getError().toString());

        scan(form, R.id.id_scan, "DEV-0042");
        assertEquals("DEV-0042", text(v, R.id.id));
        v.findViewById(R.id.submit_btn).performClick();
        // With both fields set, submit shows a ProgressDialog while the VIN is looked up.
        // CarStart.replied waits until that dialog is gone.
        ProgressDialog lookup = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.getting_vehicle_info), shadowOf(lookup).getMessage().toString());
        CarStart.replied();
    }
}
