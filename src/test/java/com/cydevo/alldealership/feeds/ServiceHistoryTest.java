/*
 * Covers the service-history screen in its two uses from My Car, Service History and Recalls,
 * along with its details screen and the add-service form. Each test signs in with the car, taps a
 * My Car row and builds the next activity from the intent the previous one started, so extras pass
 * along as in the app. The checks cover the add button, the detail rows, the recall email link, a
 * dated record that shows up after a pause and resume, and the placeholder row of a car without
 * records.
 */
package com.cydevo.alldealership.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.servicehistory.AddServiceActivity;
import com.cydevo.alldealership.activities.servicehistory.ServiceHistoryActivity;
import com.cydevo.alldealership.activities.servicehistory.ServiceHistoryDetailsActivity;
import com.cydevo.alldealership.model.ServiceHistoryData;
import com.cydevo.autosportautopark.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest extends AppTest {

    /** Taps the My Car menu item with that title and opens the service-history screen it starts. */
    private static ActivityController<ServiceHistoryActivity> openFromMyCar(String item) {
        MyCarActivity myCar = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        Feeds.row(myCar.findViewById(R.id.recyclerview), item).performClick();
        // Returns the controller rather than the activity, so a test can drive the lifecycle, as
        // the add-service test does with pause and resume.
        return Robolectric.buildActivity(ServiceHistoryActivity.class, shadowOf(myCar).getNextStartedActivity()).setup();
    }

    private static ServiceHistoryDetailsActivity openDetails(ServiceHistoryActivity history, String title) {
        Feeds.row(history.findViewById(R.id.recyclerview), title).performClick();
        return Robolectric.buildActivity(ServiceHistoryDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceHistoryOfTheCarListsItsRecordsAndShowsDetails() {
        Feeds.signedInWithCar();
        ServiceHistoryActivity history = openFromMyCar("Service History").get();
        assertEquals("Service History", text(history, R.id.toolbar_title));
        assertEquals(View.VISIBLE, history.findViewById(R.id.btn_add_service_item).getVisibility());

        // A row title joins the record's date and description with a space, the same form the
        // added record takes later.
        ServiceHistoryDetailsActivity details = openDetails(history, "2023-11-2 Oil and filter change");
        assertEquals("Service Details", text(details, R.id.toolbar_title));
        LinearLayout rows = details.findViewById(R.id.layout);
        // The details layout holds three rows, and the third is the mileage row.
        assertEquals(3, rows.getChildCount());
        assertEquals("Mileage", ((TextView) rows.getChildAt(2).findViewById(R.id.title)).getText().toString());
        assertEquals("24500", ((TextView) rows.getChildAt(2).findViewById(R.id.text)).getText().toString());
        // A service record hides the email button, while the recall details below use it.
        assertEquals(View.GONE, details.findViewById(R.id.email_btn).getVisibility());
    }

    @Test
    public void recallDetailsSendTheRecallByEmail() {
        Feeds.signedInWithCar();
        ServiceHistoryActivity recalls = openFromMyCar("Recalls").get();
        assertEquals(View.GONE, recalls.findViewById(R.id.btn_add_service_item).getVisibility());

        ServiceHistoryDetailsActivity details = openDetails(recalls, "Front airbag inflator");
        assertEquals("Front airbag inflator", text(details, R.id.toolbar_title));
        details.findViewById(R.id.email_btn).performClick();
        Intent mail = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The link has an empty cc and percent-encodes the subject and body, with spaces as %20,
        // so the exact string is compared.
        assertEquals("mailto:?cc=&subject=Campaign%2023V-101%3A%20front%20airbag%20inflator"
                + "&body=The%20inflator%20may%20rupture%20when%20the%20airbag%20deploys.%20Dealers%20replace%20it%20free%20of%20charge.",
                mail.getDataString());
    }

    @Test
    public void recallWithoutDetailsSendsNoEmail() {
        Feeds.signedInWithCar();
        // The record is built from JSON with an empty Details array and paired with the Recalls
        // menu item, so the screen acts as a recall with nothing to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceHistoryDetailsActivity.class)
                .putExtra("OBJECT", new Gson().fromJson("{\"Title\": \"Software update\", \"Details\": []}", ServiceHistoryData.class))
                .putExtra("MENU_ITEM", Steps.item("Menu_MyCar.json", "Recalls"));
        ServiceHistoryDetailsActivity details = Robolectric.buildActivity(ServiceHistoryDetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.email_btn).performClick();
        // No mail intent is started when the recall has no details.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void addedServiceItemShowsInTheServiceHistory() {
        Feeds.signedInWithCar();
        AppState.appSpecificData.setFgColorRow2("#7A1F1F");
        ActivityController<ServiceHistoryActivity> controller = openFromMyCar("Service History");
        ServiceHistoryActivity history = controller.get();
        history.findViewById(R.id.btn_add_service_item).performClick();
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.edit_service_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) Feeds.dialog();
        // DatePicker months are zero-based, so month 2 is March, and the field then reads 2024-3-5
        // with no zero padding.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lambda returns null while the field is empty and returns the date text once it is
        // filled in.
        assertEquals("2024-3-5", Waits.until(() -> text(add, R.id.edit_service_text).isEmpty() ? null : text(add, R.id.edit_service_text)));
        ((EditText) add.findViewById(R.id.edit_description_text)).setText("Brake pads & rotors");
        ((EditText) add.findViewById(R.id.edit_millage_text)).setText("31000");
        // The entry is saved through the options menu item, and the form finishes after saving,
        // which is what the next wait watches for.
        shadowOf(add).clickMenuItem(R.id.menu_save);
        Waits.until(add::isFinishing);

        // Pausing and resuming the history screen makes it reload, which brings in the new record.
        controller.pause().resume();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        Feeds.row(list, "2024-3-5 Brake pads & rotors");
        // The second visible row, at index 1, must take the row-2 colour set at the start of the
        // test.
        assertEquals(Color.parseColor("#7A1F1F"), ((TextView) list.getChildAt(1).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void placeholderRowOfACarWithoutRecordsOpensNothing() {
        Feeds.signedInWithCar();
        // A second car is stored, and its history shows only the No Pages Found row, which starts
        // nothing when tapped.
        Steps.carStored("Civic", "2HGFC2F59JH000001");

        ServiceHistoryActivity history = openFromMyCar("Service History").get();
        Feeds.row(history.findViewById(R.id.recyclerview), "No Pages Found").performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
