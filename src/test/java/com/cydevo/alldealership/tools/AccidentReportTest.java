/*
 * Fills in AccidentReport1Activity and then plays the part of each screen it starts for a result.
 * The pickers and the scanner are built as real activities, and for the camera the helper writes
 * the photo file itself; each answer is handed back with receiveResult. Afterwards the tests read
 * the claim JSON and the upload bytes that ToolsHost recorded, and the confirmation dialog on the
 * dashboard. The helpers share the report's queue of intents started for a result: pick peeks at
 * it and answer pops it, so every started screen must be answered once, in the order it was
 * started.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.accidentReport.AccidentReport1Activity;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.select.SelectItemActivity;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.ToolsHost;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AccidentReportTest extends AppTest {

    /** Runs the screen the report started for a result and hands its answer back. */
    private static void answer(AccidentReport1Activity report, Activity started) {
        // Pops the oldest pending for-result intent and returns the code and data that the started
        // activity set with setResult.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Taps a picker field and chooses the row at this position in the list it shows. */
    private static void pick(AccidentReport1Activity report, int field, int row) {
        Steps.click(report.findViewById(field));
        // Peeked rather than popped, so that answer can later remove this same entry.
        Intent intent = shadowOf(report).peekNextStartedActivityForResult().intent;
        SelectItemActivity select = Robolectric.buildActivity(SelectItemActivity.class, intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerview);
        // getChildAt returns null until the row is laid out, so the row is polled.
        Steps.click(Waits.until(() -> rows.getChildAt(row)));
        answer(report, select);
    }

    /** Chooses "Use Camera" and writes the photo the camera app would into the file it was given; the camera's intent. */
    private static Intent takePhoto(AccidentReport1Activity report) throws Exception {
        Steps.click(report.findViewById(R.id.add_doc_btn));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Use Camera", choices.getAdapter().getItem(0));
        // Clicks position 0, which the previous line has shown to be "Use Camera".
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file name the activity chose, taken from the last path segment of the EXTRA_OUTPUT
        // URI.
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        Bitmap shot = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // Writes a 16×16 blue JPEG to Download/AccidentReport1Activity/<name>. That folder must
        // already exist, or the FileOutputStream constructor throws.
        try (FileOutputStream out = new FileOutputStream(new File(report.getExternalFilesDir("Download"), "AccidentReport1Activity/" + name))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returned without an answer, so the caller chooses when the result arrives, for example
        // after a recreate.
        return camera;
    }

    @Test
    public void aReportWithPickedCarScannedVinAndAPhotoIsSubmittedAndTheDashboardConfirmsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccidentReport1Activity report = FromDashboard.open("Accident Report", AccidentReport1Activity.class);
        Steps.type(report, R.id.first_name, "Ann");
        Steps.type(report, R.id.last_name, "Lee");
        Steps.type(report, R.id.purchasing_dealership, "North Dealership");
        Steps.type(report, R.id.notes, "Rear bumper hit at a stop light");
        // Row 1 of make, row 0 of model and row 0 of year must resolve to Chevrolet, Malibu and
        // the current year, as the checks after submission expect.
        pick(report, R.id.make, 1);
        pick(report, R.id.model, 0);
        pick(report, R.id.year, 0);

        Steps.click(report.findViewById(R.id.vin_scan));
        Intent scan = shadowOf(report).peekNextStartedActivityForResult().intent;
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        ScannerTest.scan(scanner, "1FTEX1EP5JKD12345", BarcodeFormat.CODE_39);
        answer(report, scanner);

        Intent camera = takePhoto(report);
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File photo = new File(report.getExternalFilesDir("Download"), "AccidentReport1Activity/" + name);
        // The data intent is null because, with EXTRA_OUTPUT, the photo is read from the file, not
        // from the result.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView photos = report.findViewById(R.id.recyclerview);
        Waits.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);

        // Drains the plain started-activity queue so that Waits.nextActivity sees only the
        // dashboard intent.
        while (shadowOf(report).getNextStartedActivity() != null) {
            // the pickers, scanner and camera started above
        }
        Steps.click(report.findViewById(R.id.next_btn));
        Intent dashboard = Waits.nextActivity(report);
        JsonObject sent = ToolsHost.claims().get(0);
        assertEquals("Chevrolet", sent.get("Make").getAsString());
        assertEquals("Malibu", sent.get("Model").getAsString());
        // The year comes from Calendar at run time, so this check keeps passing as the years go
        // by.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), sent.get("Year").getAsString());
        assertEquals("1FTEX1EP5JKD12345", sent.get("Vin").getAsString());
        assertEquals("North Dealership", sent.get("InsuranceCompany").getAsString());
        // For example, after three uploads in this class the key is "3-" plus the file name, which
        // assumes the newest upload is this photo.
        String last = ToolsHost.uploads().size() + "-" + name; // the stand-in numbers the uploads of the test class
        byte[] stored = ToolsHost.uploads().get(last);
        // Only the byte count is compared, so an image re-encoded to another size would fail.
        assertEquals(photo.length(), stored.length);
        // The images field is a JSON array serialized into a string.
        assertEquals("[\"https://dealer-api.example/Custom/ws/uploads/" + last + "\"]", sent.get("images").getAsString());

        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report Submitted", ((TextView) shown.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Report Submitted. Your claim number is 1.", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploadedAndKeepsTheEarlierOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<AccidentReport1Activity> screen =
                Robolectric.buildActivity(AccidentReport1Activity.class, FromDashboard.tap("Accident Report")).setup();
        shadowOf(screen.get()).receiveResult(takePhoto(screen.get()), Activity.RESULT_OK, null);
        RecyclerView first = screen.get().findViewById(R.id.recyclerview);
        Waits.until(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 1);

        Intent camera = takePhoto(screen.get());
        // Recreate replaces the activity while the camera is still pending, and the new instance
        // receives the old intent, so the chosen file name and the first photo must both survive.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView photos = screen.get().findViewById(R.id.recyclerview);
        Waits.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aReportWithABlankFieldIsNotSent() {
        AccidentReport1Activity report = FromDashboard.open("Accident Report", AccidentReport1Activity.class);
        Steps.type(report, R.id.first_name, "Ann");
        Steps.type(report, R.id.last_name, "Lee");
        Steps.type(report, R.id.vin, "1FTEX1EP5JKD12345");
        Steps.type(report, R.id.make, "Toyota");
        Steps.type(report, R.id.model, "Camry");
        Steps.type(report, R.id.year, "2020");
        Steps.type(report, R.id.purchasing_dealership, "North Dealership");
        // Notes made only of spaces count as blank.
        Steps.type(report, R.id.notes, "   ");
        Steps.click(report.findViewById(R.id.next_btn));

        assertEquals("Please Fill all the fields", ShadowToast.getTextOfLatestToast());
        assertTrue(ToolsHost.claims().isEmpty());
        // No claim is stored and no screen is started.
        assertTrue(shadowOf(report).getNextStartedActivity() == null);
    }
}
