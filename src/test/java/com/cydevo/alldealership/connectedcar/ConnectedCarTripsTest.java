/*
 * Checks trip history and the screens it opens. The list shows the trips of the current range,
 * each with a map image, a title and a cloud of tag chips. The first chip, "+ Add Tag", opens the
 * tag editor with the trip's id and tags, and the share button opens the share screen. The editor
 * adds and deletes tags and sends them back, after which trip history shows the new chips. The
 * share screen needs a recipient and reports the server's message; in document mode it shows the
 * server's refusal.
 */
package com.cydevo.alldealership.connectedcar;

import static com.cydevo.alldealership.connectedcar.CarStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.connectedcar.CCAddTripTagActivity;
import com.cydevo.alldealership.activities.connectedcar.CCHomeActivity;
import com.cydevo.alldealership.activities.connectedcar.CCShareTripActivity;
import com.cydevo.alldealership.activities.connectedcar.CCTripHistoryActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConnectedCarTripsTest extends AppTest {

    private static CCTripHistoryActivity tripHistory(String customer) {
        CarStart.withCar(customer);
        CCHomeActivity home = CarStart.fromDashboard("connectedcar", CCHomeActivity.class);
        home.findViewById(R.id.trip_history_icon).performClick();
        return CarStart.follow(home, CCTripHistoryActivity.class);
    }

    /** Row of the trip with this title, once the list shows. */
    private static View row(CCTripHistoryActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // A one-element array lets the lambda advance its scroll counter, since a lambda can only
        // capture effectively final locals.
        int[] next = {0};
        return Waits.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.trip_details).equals(title)) return list.getChildAt(i);
            }
            // Each miss scrolls to the next position, wrapping with the item count so off-screen
            // rows get bound: with 3 trips it tries 0, 1, 2, 0 and so on.
            if (list.getAdapter() != null) list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            // Null stands for "row not bound yet".
            return null;
        });
    }

    private static String chips(View row) {
        ViewGroup cloud = row.findViewById(R.id.tag_chip_cloud);
        StringBuilder s = new StringBuilder();
        // Joins the chip texts with "|", for example "+ Add Tag|family|weekend"; the leading chip
        // is the one that opens the tag editor.
        for (int i = 0; i < cloud.getChildCount(); i++) s.append(i == 0 ? "" : "|").append(((TextView) cloud.getChildAt(i)).getText());
        return s.toString();
    }

    @Test
    public void tripHistoryShowsTripsOfTheRangeWithMapTitleAndTags() {
        CCTripHistoryActivity history = tripHistory("trips-1");
        View weekend = row(history, "Weekend drive, 58.0 mi");
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("+ Add Tag|family|weekend", chips(weekend));
        // The row's map image arrives later, so the test waits for its drawable.
        Waits.until(() -> ((AppCompatImageView) weekend.findViewById(R.id.image)).getDrawable());

        ((ViewGroup) row(history, "Home to Office, 12.4 mi").findViewById(R.id.tag_chip_cloud)).getChildAt(0).performClick();
        Intent addTag = Waits.nextActivity(history);
        assertEquals(CCAddTripTagActivity.class.getName(), addTag.getComponent().getClassName());
        // The tag editor gets the trip id and the chip texts, "+ Add Tag" included, and history
        // finishes itself as it starts the editor.
        assertEquals("T100", addTag.getStringExtra("TRIP_ID"));
        assertEquals(Arrays.asList("+ Add Tag", "work"), addTag.getSerializableExtra("TAG_LIST"));
        assertTrue(history.isFinishing());

        // A fresh history screen is needed, since the first one finished.
        CCTripHistoryActivity again = tripHistory("trips-1");
        row(again, "Weekend drive, 58.0 mi").findViewById(R.id.share_btn).performClick();
        Intent share = Waits.nextActivity(again);
        assertEquals(CCShareTripActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("T102", share.getStringExtra("TRIP_ID"));
    }

    @Test
    public void addTripTagAddsDeletesAndSendsTagsThatTripHistoryThenShows() {
        CCTripHistoryActivity history = tripHistory("trips-2");
        ((ViewGroup) row(history, "Home to Office, 12.4 mi").findViewById(R.id.tag_chip_cloud)).getChildAt(0).performClick();
        CCAddTripTagActivity addTag = CarStart.follow(history, CCAddTripTagActivity.class);
        RecyclerView tags = addTag.findViewById(R.id.recyclerview);
        Waits.until(() -> tags.getChildCount() == 1);
        assertEquals("work", text(tags.getChildAt(0), R.id.tag_tv));

        ((EditText) addTag.findViewById(R.id.trip_tag)).setText(" commute ");
        addTag.findViewById(R.id.add_btn).performClick();
        Waits.until(() -> tags.getChildCount() == 2);
        // Deleting goes through a confirm dialog; deleting row 0 removes "work" and leaves
        // "commute".
        tags.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> tags.getChildCount() == 1 && text(tags.getChildAt(0), R.id.tag_tv).equals("commute"));

        // Sending the tags returns to trip history, whose row then shows the new chip.
        addTag.findViewById(R.id.add_tag_btn).performClick();
        CCTripHistoryActivity back = CarStart.follow(addTag, CCTripHistoryActivity.class);
        assertEquals("+ Add Tag|commute", chips(row(back, "Home to Office, 12.4 mi")));
    }

    @Test
    public void shareTripNeedsRecipientAndShowsServerMessage_shareDocumentSendsItsRequest() {
        CCTripHistoryActivity history = tripHistory("trips-3");
        row(history, "Weekend drive, 58.0 mi").findViewById(R.id.share_btn).performClick();
        CCShareTripActivity share = CarStart.follow(history, CCShareTripActivity.class);
        assertEquals("Share Trip", text(share.getWindow().getDecorView(), R.id.toolbar_title));
        Steps.click(share.findViewById(R.id.share_btn));
        // Sharing with an empty recipient sets an error on the email field and stays on the
        // screen.
        assertEquals("Please enter a valid Email id/Phone Number", ((TextInputLayout) share.findViewById(R.id.email_layout)).getError().toString());

        ((EditText) share.findViewById(R.id.email)).setText("pat@example.com");
        ((EditText) share.findViewById(R.id.message)).setText("Look at this drive");
        share.findViewById(R.id.share_btn).performClick();
        CarStart.follow(share, CCTripHistoryActivity.class);
        // Sharing returns to trip history with a toast naming the trip and the recipient.
        assertEquals("Trip \"Weekend drive, 58.0 mi\" shared with pat@example.com", ShadowToast.getTextOfLatestToast());

        // My Documents starts it with DOC_ID (and DOCS); this car has no document 7 on the server (gone since), so the
        // refusal shows and My Documents does not open.
        Intent docIntent = new Intent(RuntimeEnvironment.getApplication(), CCShareTripActivity.class).putExtra("DOCS", "docs").putExtra("DOC_ID", "7");
        CCShareTripActivity doc = Robolectric.buildActivity(CCShareTripActivity.class, docIntent).setup().get();
        assertEquals("Share Document", text(doc.getWindow().getDecorView(), R.id.toolbar_title));
        ((EditText) doc.findViewById(R.id.email)).setText("555-0100");
        doc.findViewById(R.id.share_btn).performClick();
        // A progress dialog is up while the request runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CarStart.replied();
        assertEquals("Document not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(doc).getNextStartedActivity());
    }
}
