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

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.StandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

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

    private static RegistrationActivity register(RegistrationActivity screen, String email, String password) {
        Screens.type(screen, R.id.first_name, "Riley");
        Screens.type(screen, R.id.last_name, "Newcomer");
        Screens.type(screen, R.id.email, email);
        Screens.type(screen, R.id.password, password);
        Screens.click(screen.findViewById(R.id.register_btn));
        return screen;
    }

    @Test
    public void registerButtonOnTheDashboardRegistersAndStoresTheCustomer() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Screens.click(dashboard.findViewById(R.id.regst_btn_action_bar));
        RegistrationActivity screen = Screens.start(Waits.nextActivity(dashboard));
        register(screen, "riley.new@example.com", "garage2024");

        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        assertEquals("success", Screens.pref("POINT_RESPONSE"));
        assertEquals("Riley Newcomer", Screens.pref("CUSTOMER_NAME"));
        assertTrue(Screens.pref("CUSTOMER_ID").startsWith("P"));
        assertEquals("Service Rewards", Screens.pref("PROGRAM_NAME"));

        // A new (pending) customer is asked on the membership screen to add a car
        ViewAllPointsActivity points = PointsTest.membership();
        AlertDialog dialog = Screens.alert();
        assertEquals("unvalidated", Screens.pref("POINT_RESPONSE"));
        assertEquals(View.GONE, points.findViewById(R.id.recyclerview).getVisibility());
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MyCarActivity.class.getName(), Screens.next(points));
    }

    @Test
    public void aRegisteredEmailLeadsToSignIn() {
        RegistrationActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Register");
        register(screen, "Dana.Driver@example.com", "another2024");

        AlertDialog dialog = Screens.alert();
        assertEquals("An account for Dana.Driver@example.com already exists. Please sign in.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SignInActivity.class.getName(), Screens.next(screen));
    }

    @Test
    public void passwordNeedsEightCharactersWithADigitAndALowerCaseLetter() {
        RegistrationActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Register");
        EditText password = screen.findViewById(R.id.password);
        for (String weak : new String[]{"", "abcdef1", "abcdefgh", "ABCDEFG1", "12345678"}) {
            password.setError(null);
            register(screen, "rule@example.com", weak);
            assertEquals(weak, "Password must be at least 8 characters long and include at least 1 number and 1 lower case alphabet.",
                    String.valueOf(password.getError()));
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
