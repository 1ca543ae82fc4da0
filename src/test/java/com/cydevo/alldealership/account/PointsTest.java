/*
 * Checks the membership ("My Points") screen for each kind of login result the app stores in
 * POINT_RESPONSE: success, unvalidated, error and a refused password. The shared helpers open the
 * screen from the dashboard's menu and read the first row of its list once it has been laid out;
 * PasswordTest reuses them. Each test seeds the stored login through Screens.signedIn, opens the
 * screen, and inspects the row's texts, button visibility and the screen each button starts. The
 * last test rebinds a row from one customer's record to another's, showing that the adapter turns
 * hidden fields visible again.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsRecyclerAdapter;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.helpers.PointsListStore;
import com.cydevo.alldealership.model.PointsDetailsData;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PointsTest extends AppTest {

    @Before
    public void dealer() {
        Steps.dealerChosen();
    }

    /** The dashboard's "My Points" entry (type pointscard). */
    static ViewAllPointsActivity membership() {
        // Goes through the sign-in menu screen and taps "My Points" from Menu_Main.json, so the
        // screen gets the same intent the app builds.
        return Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Points");
    }

    /**
     * Waits until the list has at least one child and returns child 0, the topmost bound row.
     * Before layout the list has no children and the supplier yields null.
     */
    static View firstRow(ViewAllPointsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        return Waits.until(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
    }

    /**
     * Assumes the id names a TextView inside the row; any other view type fails with a cast error.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void membershipShowsTheCustomersPointsAndItsButtonSchedulesService() {
        Screens.signedIn("dana.driver@example.com", "drive2024");
        ViewAllPointsActivity screen = membership();
        View row = firstRow(screen);

        assertEquals("Total Points: 1200", ((TextView) screen.findViewById(R.id.total_points)).getText().toString());
        assertEquals("Dana Driver - dana.driver@example.com", text(row, R.id.customer_name_tv));
        assertEquals("Gold", text(row, R.id.cust_lvl_tv));
        assertEquals("Honda Accord 2003", text(row, R.id.car_details));
        assertEquals("VIN: 1HGCM82633A004352", text(row, R.id.VIN_no_tv));
        assertEquals("1200 Points", text(row, R.id.loyalty_points));
        // On a successful login the redeem button is shown; the unvalidated and error cases below
        // hide it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.redeem_btm).getVisibility());

        Steps.click(row.findViewById(R.id.redeem_btm));
        // Redeeming starts WebViewActivity. Only the URL's prefix up to "u=" is compared, and the
        // full URL is the assertion message so a failure shows it.
        Intent web = Waits.nextActivity(screen);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").startsWith(
                "https://www.points-portal.example/custom/portal/ctl/feedNewsInventoryRedirect.aspx?type=servicesched&a=2&DFLID=101&u="));
    }

    @Test
    public void unvalidatedErrorAndRefusedLoginsShowTheirOwnRow() {
        Screens.signedIn("una.checked@example.com", "verify2024");
        ViewAllPointsActivity screen = membership();
        // Una's login comes back unvalidated: the row asks for e-mail validation, hides redeem and
        // offers resend.
        View row = firstRow(screen);
        assertEquals("unvalidated", Screens.pref("POINT_RESPONSE"));
        assertEquals("Email Validation Required", text(row, R.id.loyalty_points));
        assertEquals(View.GONE, row.findViewById(R.id.redeem_btm).getVisibility());
        // Reset here so the wait returns the resend button's toast, not one from loading the
        // screen.
        ShadowToast.reset();
        Steps.click(row.findViewById(R.id.resend_btm));
        assertEquals("Resend Success", Waits.until(ShadowToast::getTextOfLatestToast));

        Screens.signedIn("sam.nopoints@example.com", "wheels2024");
        row = firstRow(membership());
        assertEquals("error", Screens.pref("POINT_RESPONSE"));
        assertEquals("Technical Issue: please contact technical support", text(row, R.id.loyalty_points));
        // In the error state all three row buttons (redeem, resend, reset) are gone.
        for (int button : new int[]{R.id.redeem_btm, R.id.resend_btm, R.id.reset_btm}) {
            assertEquals(View.GONE, row.findViewById(button).getVisibility());
        }

        ShadowToast.reset();
        // Screens.signedIn writes "success", so the empty POINT_RESPONSE afterwards shows the
        // screen itself cleared it after the server refused the stale password.
        Screens.signedIn("dana.driver@example.com", "stale-password1");
        membership();
        assertEquals("Invalid e-mail or password.", Waits.until(ShadowToast::getTextOfLatestToast));
        assertEquals("", Screens.pref("POINT_RESPONSE"));
        // With the status cleared, "My Points" now leads to registration. Steps.tap returns the
        // intent without starting it, so only its target is compared.
        assertEquals(RegistrationActivity.class.getName(), Steps.tap(Screens.signInMenu(), "Menu_Main.json", "My Points").getComponent().getClassName());
    }

    /** A row that showed a record without level or car, bound again to one that has them, shows them. */
    @Test
    public void aReusedRowShowsTheLevelCarAndVinOfItsNewRecord() {
        Screens.signedIn("dana.driver@example.com", "drive2024");
        firstRow(membership());
        // Read only after firstRow has waited, so the store holds Dana's loaded records rather
        // than none.
        ArrayList<PointsDetailsData> dana = PointsListStore.getPointsList(Screens.app());

        Screens.signedIn("sam.nopoints@example.com", "wheels2024");
        ViewAllPointsActivity screen = membership();
        // Sam's record has no level or car, so his row hides those fields; the same row is then
        // rebound below.
        assertEquals(View.GONE, firstRow(screen).findViewById(R.id.cust_lvl_tv).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ((ViewAllPointsRecyclerAdapter) list.getAdapter()).updateItems(dana);
        // Waits for the relayout triggered by updateItems before reading the row again, otherwise
        // the old binding would still be on screen.
        Waits.until(() -> !list.isLayoutRequested());
        View row = firstRow(screen);
        // Each field hidden for Sam must be set VISIBLE again once the row shows Dana's record.
        for (int id : new int[]{R.id.cust_lvl_tv, R.id.car_details, R.id.VIN_no_tv}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
        assertEquals("VIN: 1HGCM82633A004352", text(row, R.id.VIN_no_tv));
    }
}
