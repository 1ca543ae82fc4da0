/*
 * Exercises customer registration from the dashboard's register button and from the sign-in menu.
 * The shared helper fills a fixed first and last name plus the given e-mail and password, then
 * submits. The tests cover a successful sign-up and what it stores, an e-mail that is already
 * registered, and the password rule on the form itself.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTest {

    @Before
    public void dealer() {
        Steps.dealerChosen();
    }

    /**
     * Returns the same screen so callers can go on reading its errors or the screen it starts.
     */
    private static RegistrationActivity register(RegistrationActivity screen, String email, String password) {
        Steps.type(screen, R.id.first_name, "Riley");
        Steps.type(screen, R.id.last_name, "Newcomer");
        Steps.type(screen, R.id.email, email);
        Steps.type(screen, R.id.password, password);
        Steps.click(screen.findViewById(R.id.register_btn));
        return screen;
    }

    @Test
    public void registerButtonOnTheDashboardRegistersAndStoresTheCustomer() {
        DashboardActivity dashboard = Steps.dashboard();
        Steps.click(dashboard.findViewById(R.id.regst_btn_action_bar));
        RegistrationActivity screen = Steps.next(dashboard);
        // a pasted password keeps a space at its end; the membership screen signs in again with what was sent
        register(screen, "riley.new@example.com", "garage2024 ");

        // A successful registration opens My Car and stores the name, a customer id beginning with
        // "P" and the program's name.
        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        assertEquals("success", Screens.pref("POINT_RESPONSE"));
        assertEquals("Riley Newcomer", Screens.pref("CUSTOMER_NAME"));
        assertTrue(Screens.pref("CUSTOMER_ID").startsWith("P"));
        assertEquals("Service Rewards", Screens.pref("PROGRAM_NAME"));

        // A new (pending) customer is asked on the membership screen to add a car
        ViewAllPointsActivity points = PointsTest.membership();
        // The new customer's membership screen shows an alert instead of the list. The alert's
        // positive button leads to My Car to add a car.
        AlertDialog dialog = Screens.alert();
        assertEquals("unvalidated", Screens.pref("POINT_RESPONSE"));
        assertEquals(View.GONE, points.findViewById(R.id.recyclerview).getVisibility());
        Steps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MyCarActivity.class.getName(), Screens.next(points));
    }

    @Test
    public void aRegisteredEmailLeadsToSignIn() {
        RegistrationActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Register");
        register(screen, "Dana.Driver@example.com", "another2024");

        AlertDialog dialog = Screens.alert();
        assertEquals("An account for Dana.Driver@example.com already exists. Please sign in.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The alert's positive button sends the customer to sign in rather than leaving them on
        // the form.
        Steps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SignInActivity.class.getName(), Screens.next(screen));
    }

    @Test
    public void passwordNeedsEightCharactersWithADigitAndALowerCaseLetter() {
        RegistrationActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Register");
        EditText password = screen.findViewById(R.id.password);
        // Covers, in turn, empty, seven characters, no digit, no lower-case letter and no letter
        // at all. The error is cleared before each attempt so a stale message cannot pass, and the
        // weak value is the assertion message.
        for (String weak : new String[]{"", "abcdef1", "abcdefgh", "ABCDEFG1", "12345678"}) {
            password.setError(null);
            register(screen, "rule@example.com", weak);
            assertEquals(weak, "Password must be at least 8 characters long and include at least 1 number and 1 lower case alphabet.",
                    String.valueOf(password.getError()));
        }
        // None of the five attempts started another screen, so the rule is enforced before any
        // request.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
