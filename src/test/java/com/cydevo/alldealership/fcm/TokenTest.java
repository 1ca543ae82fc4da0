/*
 * Follows the Firebase instance-id token through one dashboard start. The token is saved in app
 * preferences through UiHelper, registered with the dealer server under the device's ANDROID_ID,
 * and appended to a dashboard tile's URL. After the stored value is cleared, the refresh service
 * stores it again, and a later launch leaves the server status set. The steps share state and must
 * run in this order, since each relies on what the one before left stored.
 */
package com.cydevo.alldealership.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.start.Starts;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.DealerAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The instance-id token is stored at the start and on a refresh, registered with the dealer server, and sent as &fcm= in expanded URLs. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest extends AppTest {

    @Test
    public void tokenStoredAtStartAndRefreshAndSentInDealerUrls() {
        Context app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set before the dashboard starts so that the registration is keyed by a
        // known value, which the DealerAccounts lookup below reads back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "token-install");
        DashboardActivity dashboard = Starts.dashboard(0);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, UiHelper.getFcmToken(app));
        // Registration finishes asynchronously, so the test waits for the server-status flag
        // before it looks the token up.
        Waits.until(() -> UiHelper.getFcmServerStatus(app));
        assertEquals(token, DealerAccounts.token("token-install"));

        RecyclerView grid = dashboard.findViewById(R.id.recyclerview);
        // getChildAt indexes laid-out children, so this relies on the Specials tile being the
        // fifth one on screen.
        grid.getChildAt(4).findViewById(R.id.image).performClick(); // Specials
        String url = Waits.nextActivity(dashboard).getStringExtra("URL");
        // Passing url as the message prints the whole URL when the token or the &dn=ANDROID that
        // follows it is missing.
        assertTrue(url, url.contains("&fcm=" + token + "&dn=ANDROID"));

        // The stored token is cleared first so that the next assertion proves the refresh service
        // writes it again, rather than an old value remaining.
        UiHelper.saveFcmToken(app, null);
        // The INSTANCE_ID_EVENT action mimics a token refresh, and startCommand(0, 1) passes no
        // flags and start id 1.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertEquals(token, UiHelper.getFcmToken(app));

        Waits.until(() -> UiHelper.getFcmServerStatus(app));
        Starts.launch();
        assertTrue(UiHelper.getFcmServerStatus(app)); // a refetch would have set it false until the next reply
    }
}
