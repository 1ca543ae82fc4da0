/*
 * Drives the menu screens by real clicks from the dashboard, then checks what each screen shows
 * and what its rows start. The list helper finds the recyclerview that each of these screens uses.
 * row scrolls a position into view and waits for its holder, and title reads that row's title
 * text. Steps.next moves on to the activity the previous screen started.
 */
package com.cydevo.alldealership.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.dashboard.SignatureMenuActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.activities.menu.MoreLocationActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.start.Starts;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The menu lists, more locations and the side menu, each opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends AppTest {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only for rows near the viewport, so the scroll must come
        // first; Waits.until then yields the holder once layout has bound it.
        list.scrollToPosition(position);
        return Waits.until(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void contactMenuListsItsFileAndDials() {
        DashboardActivity dashboard = Starts.dashboard(0);
        row(list(dashboard), 0).findViewById(R.id.image).performClick(); // Contact Us
        MenuActivity contact = Steps.next(dashboard);
        assertEquals("Contact Us", ((TextView) contact.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = list(contact);
        assertEquals(9, rows.getAdapter().getItemCount()); // 8 in Menu_Contact.json and "More Location" for a dealer group
        assertEquals("Call Sales", title(rows, 1));
        // Clicking the row itself dials; the started intent's data is the tel: URI.
        row(rows, 1).performClick();
        assertEquals("tel:5550100101", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreLocationsOpensTheChosenDealersContactMenu() {
        DashboardActivity dashboard = Starts.dashboard(0);
        row(list(dashboard), 14).findViewById(R.id.image).performClick(); // More Locations
        MoreLocationActivity locations = Steps.next(dashboard);
        assertEquals("More Locations", ((TextView) locations.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, locations.findViewById(R.id.logo).getVisibility());
        row(list(locations), 1).performClick(); // South Dealership
        MenuActivity contact = Steps.next(locations);
        assertEquals("South Dealership", ((TextView) contact.findViewById(R.id.toolbar_title)).getText().toString());
        // 8 rows, not the 9 seen from the dashboard's Contact Us, so the extra More Location row
        // is absent for the chosen dealer.
        assertEquals(8, list(contact).getAdapter().getItemCount());
        row(list(contact), 1).performClick();
        // The same row now dials the chosen dealer's number rather than the first dealer's.
        assertEquals("tel:5550100202", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreLocationsWithNoLocationsShowsTheErrorAndCloses() {
        DashboardActivity dashboard = Starts.dashboard(0);
        // Set after the dashboard is up, so only the locations screen opened next sees the empty
        // list.
        AppState.items = new ArrayList<>(); // a dealer list that came empty
        row(list(dashboard), 14).findViewById(R.id.image).performClick(); // More Locations
        // Building the started intent through a controller hands the lifecycle to the test, so the
        // screen can be torn down explicitly at the end.
        ActivityController<MoreLocationActivity> locations = Robolectric.buildActivity(MoreLocationActivity.class, Waits.nextActivity(dashboard)).setup();
        assertEquals(locations.get().getString(R.string.error_menu_activity), ((TextView) locations.get().findViewById(R.id.error_textView)).getText().toString());
        // The screen is taken through pause, stop and destroy so it doesn't outlive this test.
        locations.pause().stop().destroy();
    }

    @Test
    public void sideMenuFromTheDashboardButton() {
        DashboardActivity dashboard = Starts.dashboard(0);
        dashboard.findViewById(R.id.menu_btn_action_bar).performClick();
        SignatureMenuActivity side = Steps.next(dashboard);
        assertEquals("Options", ((TextView) side.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = list(side);
        // The side menu shows 9 rows.
        assertEquals(9, rows.getAdapter().getItemCount());
        assertEquals("Take the Tour", title(rows, 1));
        // Row 0's card is light blue while row 1's is white, so the first row is styled apart from
        // the rows below it.
        assertEquals(Color.parseColor("#DCE6F2"), ((CardView) row(rows, 0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#FFFFFF"), ((CardView) row(rows, 1)).getCardBackgroundColor().getDefaultColor());
        row(rows, 4).performClick(); // Help
        WebViewActivity help = Steps.next(side);
        assertEquals("Help", ((TextView) help.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
