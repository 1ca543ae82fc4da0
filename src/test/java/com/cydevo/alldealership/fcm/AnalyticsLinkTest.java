/*
 * Checks that a launch carrying a dynamic-link URI still reaches the dashboard, and that tapping a
 * dashboard tile logs a Firebase Analytics event named after the menu item, with its type and tag.
 */
package com.cydevo.alldealership.fcm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.start.Starts;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A start through a dynamic link goes on as usual; each menu tap logs an analytics event. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsLinkTest extends AppTest {

    @Test
    public void linkedStartGoesOnAndMenuTapIsLogged() {
        Context app = RuntimeEnvironment.getApplication();
        Starts.returningUser(0);
        // This is the launcher intent with a link URI as its data; Steps.next follows the start
        // through to the dashboard.
        DashboardActivity dashboard = Steps.next(Steps.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse("https://dealerapps.example/link/specials"))));

        RecyclerView grid = dashboard.findViewById(R.id.recyclerview);
        grid.getChildAt(0).findViewById(R.id.image).performClick(); // Contact Us
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // The tap's event is the last one logged.
        Pair<String, Bundle> tap = events.get(events.size() - 1);
        assertEquals("udf_ContactUs", tap.first);
        assertEquals("menu", tap.second.getString("Type"));
        assertEquals("1", tap.second.getString("Tag"));
    }
}
