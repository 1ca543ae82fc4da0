/*
 * Drives the forgot-password and change-password screens under Robolectric and checks the toasts,
 * field errors and stored preferences they leave behind. Every test starts from a chosen dealer.
 * The two helpers type into a screen's fields, click its submit button and wait for the newest
 * toast. The first test goes from the sign-in menu's forgot-password entry to the membership row's
 * reset button and into the change screen. The second opens the change screen from My Car, then
 * shows that the next sign-in accepts only the new password.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.signin.ChangePasswordActivity;
import com.cydevo.alldealership.activities.signin.ForgotPasswordActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTest {

    @Before
    public void dealer() {
        Steps.dealerChosen();
        // Clears any toast raised while the dealer was chosen, so it cannot be read as the answer
        // to a test's first action.
        ShadowToast.reset();
    }

    /**
     * The reset comes before the click so the wait can only return a toast raised by this click.
     * Without it, the toast from an earlier submit would satisfy the wait at once.
     */
    private static String toastAfter(View button) {
        ShadowToast.reset();
        Steps.click(button);
        return Waits.until(ShadowToast::getTextOfLatestToast);
    }

    /**
     * Overwrites all four fields on the same screen in a fixed order (e-mail, old, new, verify),
     * then submits and returns the resulting toast. Callers reuse one screen, so nothing from an
     * earlier attempt is left in place.
     */
    private static String change(ChangePasswordActivity screen, String email, String old, String n1, String n2) {
        Steps.type(screen, R.id.email, email);
        Steps.type(screen, R.id.old_password, old);
        Steps.type(screen, R.id.new_password, n1);
        Steps.type(screen, R.id.verify_password, n2);
        return toastAfter(screen.findViewById(R.id.submit_btn));
    }

    @Test
    public void forgotPasswordShowsTheServersMessageAndTheMembershipRowLeadsToChangePassword() {
        ForgotPasswordActivity forgot = Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Forgot Password");
        Steps.type(forgot, R.id.email, "nobody@example.com");
        assertEquals("No account was found for nobody@example.com.", toastAfter(forgot.findViewById(R.id.submit_btn)));
        Steps.type(forgot, R.id.email, "dana.driver@example.com");
        assertEquals("Password reset instructions were sent to dana.driver@example.com.", toastAfter(forgot.findViewById(R.id.submit_btn)));

        // Stores Dana's login the way a sign-in would, so the membership screen loads her record.
        // The trailing space in the expected "Password Reset Required " is part of the row's text.
        Screens.signedIn("dana.driver@example.com", "drive2024");
        ViewAllPointsActivity points = PointsTest.membership();
        View row = PointsTest.firstRow(points);
        assertEquals("Password Reset Required ", PointsTest.text(row, R.id.loyalty_points));
        Steps.click(row.findViewById(R.id.reset_btm));
        ChangePasswordActivity screen = Steps.next(points);
        // The reset button starts the change screen and also finishes the membership screen, so
        // the back stack does not return to a stale row.
        assertEquals(true, points.isFinishing());

        assertEquals("Your password has been changed.", change(screen, "dana.driver@example.com", "drive2024", "fresh2025", "fresh2025"));
        // Reopening the membership screen loads it again with the new password now stored. A
        // "success" response and the 1200 points prove the change reached the stored login.
        row = PointsTest.firstRow(PointsTest.membership());
        assertEquals("success", Screens.pref("POINT_RESPONSE"));
        assertEquals("1200 Points", PointsTest.text(row, R.id.loyalty_points));
    }

    @Test
    public void changePasswordFromMyCarChecksTheFieldsAndTheNextSignInTakesTheNewPassword() {
        Screens.carsStored("1HGCM82633A004352");
        MyCarActivity myCar = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        ChangePasswordActivity screen = Screens.open(myCar, "Menu_MyCar.json", "Change Password");

        Steps.type(screen, R.id.email, "sam.nopoints@example.com");
        Steps.type(screen, R.id.old_password, "wheels2024");
        Steps.type(screen, R.id.new_password, "Rolling2025");
        Steps.type(screen, R.id.verify_password, "rolling2025");
        Steps.click(screen.findViewById(R.id.submit_btn));
        // The two new passwords differ only in the case of their first letter. The mismatch is
        // caught on the form itself and shown on the verify layout, with no request and no toast.
        assertEquals(screen.getString(R.string.msg_password_confirm_password_not_same),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.verify_password_layout)).getError()));

        String sam = "sam.nopoints@example.com";
        // A wrong current password ("wheels2023" instead of "wheels2024") is refused by the server
        // with a toast, leaving the password unchanged for the next attempt.
        assertEquals("The e-mail or current password is not correct.", change(screen, sam, "wheels2023", "rolling2025", "rolling2025"));
        assertEquals("Your password has been changed.", change(screen, sam, "wheels2024", "rolling2025", "rolling2025"));
        // A successful change rewrites the stored login, so later screens sign in with
        // "rolling2025".
        assertEquals(sam, Screens.pref("LOGIN_EMAIL"));
        assertEquals("rolling2025", Screens.pref("LOGIN_PASSWORD"));

        // The old password now ends in "failure" and the new one in "success". Each sign-in is
        // waited on through POINT_RESPONSE rather than through a toast.
        SignInTest.submit(Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Sign In"), sam, "wheels2024");
        Waits.until(() -> "failure".equals(Screens.pref("POINT_RESPONSE")));
        SignInTest.submit(Screens.open(Screens.signInMenu(), "Menu_Signin.json", "Sign In"), sam, "rolling2025");
        Waits.until(() -> "success".equals(Screens.pref("POINT_RESPONSE")));
    }
}
