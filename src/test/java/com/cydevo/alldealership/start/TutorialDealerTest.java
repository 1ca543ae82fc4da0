/*
 * Follows a first start with no tutorial or dealer stored. The splash leads to the four-page
 * tutorial, and continue opens the dealer list with SOURCE set to SOURCE_SPLASH_ACTIVITY. Picking
 * a dealer opens the dashboard. A second launch comes up on the dashboard with that dealer's id
 * and phone number, showing the choice was stored. The other test opens the tour from the side
 * menu and checks that continue and back each only finish it.
 */
package com.cydevo.alldealership.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.menu.MoreLocationActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial on a first start, then the dealer choice, which the next start keeps. */
@RunWith(RobolectricTestRunner.class)
public class TutorialDealerTest extends AppTest {

    @Test
    public void firstStartShowsTutorialThenDealerChoiceKeptForNextStart() {
        // Only the last check time is stored, an hour back, so the tutorial and dealer flags stay
        // unset and the first-start path is taken.
        Starts.checkedHoursAgo(1);
        TutorialActivity tutorial = Steps.next(Starts.launch());
        ViewPager pages = tutorial.findViewById(R.id.pager);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(R.drawable.tour1_sig, shadowOf(((ImageView) pages.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Continue is pressed from the last of the four pages.
        pages.setCurrentItem(3);

        tutorial.findViewById(R.id.btn_continue).performClick();
        MoreLocationActivity dealers = Steps.next(tutorial);
        assertEquals("SOURCE_SPLASH_ACTIVITY", dealers.getIntent().getStringExtra("SOURCE"));
        assertEquals("Select Dealership", ((TextView) dealers.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = dealers.findViewById(R.id.recyclerview);
        // Row 1 is the second dealer in the list.
        assertEquals("South Dealership", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(dealers).getNextStartedActivity().getComponent().getClassName());

        // launch() starts a fresh process, so the dealer must come from storage rather than from
        // memory.
        DashboardActivity dashboard = Steps.next(Starts.launch());
        // Picking row 1 stored dealer 102, the id behind South Dealership.
        assertEquals("102", AppState.selectedItem.getDlfId());
        assertEquals("Call us: 5550100202", ((TextView) dashboard.findViewById(R.id.call_text)).getText().toString());
    }

    @Test
    public void tourFromTheMenuGoesBackToTheCaller() {
        DashboardActivity dashboard = Starts.dashboard(0);
        // Steps.tap clicks the side-menu entry titled Take the Tour, and Steps.open starts what
        // that click produced.
        TutorialActivity tour = Steps.open(Steps.tap(dashboard, "Menu_LeftNav.json", "Take the Tour"));
        Steps.click(tour.findViewById(R.id.btn_continue));
        assertTrue(tour.isFinishing());
        // Opened from the menu, the tour returns to its caller instead of going on to the dealer
        // choice.
        assertNull(shadowOf(tour).getNextStartedActivity());

        tour = Steps.open(Steps.tap(dashboard, "Menu_LeftNav.json", "Take the Tour"));
        tour.onBackPressed();
        assertTrue(tour.isFinishing());
        assertNull(shadowOf(tour).getNextStartedActivity());
    }
}
