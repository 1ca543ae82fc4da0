/*
 * Checks the sign-in screen opened from the sign-in menu. A successful login stores the e-mail,
 * password and status, saves the account's cars and opens My Car. Empty or malformed fields show
 * errors on their layouts, and a wrong password is refused. The shared submit helper is also used
 * by PasswordTest to sign in after a password change.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TextInputLayout;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Before
    public void dealer() {
        Steps.dealerChosen();
    }

    /**
     * Types into both fields and clicks submit without waiting; callers wait on the screen started
     * next or on a stored preference.
     */
    static SignInActivity submit(SignInActivity screen, String email, String password) {
        Steps.type(screen, R.id.email, email);
        Steps.type(screen, R.id.password, password);
        Steps.click(screen.findViewById(R.id.submit_btn));
        return screen;
    }

    /**
     * Returns null when the layout shows no error, which the tests assert directly.
     */
    private static CharSequence error(SignInActivity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    @Test
    public void signInStoresLoginAndTheAccountsCarsThenOpensMyCar() {
        SignInActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Sign In");
        // a keyboard's suggestion leaves a space after the address; the login is kept as sent
        submit(screen, "dana.driver@example.com ", "drive2024");

        assertEquals(MyCarActivity.class.getName(), Screens.next(screen));
        assertEquals("success", Screens.pref("POINT_RESPONSE"));
        // The stored e-mail has no trailing space even though one was typed.
        assertEquals("dana.driver@example.com", Screens.pref("LOGIN_EMAIL"));
        assertEquals("drive2024", Screens.pref("LOGIN_PASSWORD"));
        List<String> vins = new ArrayList<>();
        for (CarDetailsData car : CarListStore.getCarList(Screens.app())) vins.add(car.getVin() + " " + car.getName());
        // Cars are stored in the order the account lists them, with the VIN and the name joined
        // here for one comparison.
        assertEquals(List.of("1HGCM82633A004352 Family Car", "1FTFW1ET5DFC10312 Truck"), vins);

        // signing in again keeps each car once
        SignInActivity again = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Sign In");
        submit(again, "dana.driver@example.com", "drive2024");
        assertEquals(MyCarActivity.class.getName(), Screens.next(again));
        // After the second sign-in the store still has two cars, not four.
        assertEquals(2, CarListStore.getCarList(Screens.app()).size());
    }

    @Test
    public void emptyOrBadFieldsShowTheirErrorsAndAWrongPasswordIsRefused() {
        SignInActivity screen = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Sign In");
        String badEmail = screen.getString(R.string.enter_valid_email);
        // With both fields empty the e-mail error shows; "dana.driver@" without a domain is
        // rejected the same way.
        submit(screen, "", "");
        assertEquals(badEmail, error(screen, R.id.email_layout).toString());
        submit(screen, "dana.driver@", "drive2024");
        assertEquals(badEmail, error(screen, R.id.email_layout).toString());
        // A valid e-mail clears its error, while a password of one space still counts as invalid.
        submit(screen, "dana.driver@example.com", " ");
        assertNull(error(screen, R.id.email_layout));
        assertEquals(screen.getString(R.string.enter_valid_password), error(screen, R.id.password_layout).toString());

        // A wrong password is only refused after the server's reply. The wait is for the error to
        // appear, and the same text is shown as a toast.
        submit(screen, "dana.driver@example.com", "drive2025");
        String refused = screen.getString(R.string.error_invalid_user_credentials);
        Waits.until(() -> error(screen, R.id.password_layout) != null);
        assertEquals(refused, error(screen, R.id.password_layout).toString());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals("failure", Screens.pref("POINT_RESPONSE"));
        // A refused login stores "failure" and leaves the car list null rather than empty.
        assertNull(CarListStore.getCarList(Screens.app()));
    }
}
