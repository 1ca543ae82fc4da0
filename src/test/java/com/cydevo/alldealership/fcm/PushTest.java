/*
 * Delivers push messages to MyFirebaseMessagingService the way Firebase does, then checks the
 * notification it posts and the intent its tap would fire. The data's target key picks the screen:
 * specials opens a web page built from the app and feed ids, points opens sign-in until a car list
 * is stored, and news opens the dashboard. Without a target, the choice depends on which app's
 * task is in front.
 */
package com.cydevo.alldealership.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A push message becomes a notification whose tap opens the screen its target names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Delivers a push as Firebase does (a MESSAGING_EVENT intent to the app's service); returns the posted notification. */
    private Notification push(String... data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()).putExtra("from", "1234567890");
        // Arguments are key, value pairs, so "target", "specials" puts target=specials.
        for (int i = 0; i < data.length; i += 2) event.putExtra(data[i], data[i + 1]);
        // Creating the service and starting it with the event makes it handle the message and post
        // its notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        // Reads the notification posted under id 234.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(234);
    }

    private static Intent tapOpens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private String pushOpens(String... data) {
        // Keeps the simple class name: the greedy pattern strips through the last dot, so
        // ".activities.webview.WebViewActivity" becomes "WebViewActivity".
        return tapOpens(push(data)).getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /**
     * Fakes the running task list so that the given package is the one on top when the push
     * arrives.
     */
    private void frontTask(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void specialsPushShowsNotificationThatOpensTheSpecialsPage() {
        Notification shown = push("target", "specials", "APP_ID", "2", "DFL_ID", "101", "title", "Weekend deals", "text", "20% off service");
        assertEquals("Weekend deals", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off service", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.status_icon, shown.getSmallIcon().getResId());

        Intent tap = tapOpens(shown);
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags());
        // APP_ID 2 and DFL_ID 101 land in the URL as a=2 and DFLID=101.
        String specials = "https://www.dealerfeed.example/custom/dealerfeed/ctl/feedNewsInventoryRedirect.aspx?type=app_specials&a=2&DFLID=101";
        assertEquals(specials, tap.getStringExtra("URL"));
        // Opening the tap intent loads that URL in the web view.
        WebViewActivity page = Steps.open(tap);
        assertEquals(specials, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void targetRouting() {
        assertEquals("SignInActivity", pushOpens("target", "points", "title", "t"));
        // Once a car list is stored, the same points push opens the points page instead of
        // sign-in.
        PreferenceStore.putValue(app, "MY_CAR_LIST", "[{\"VIN\": \"1FTEW1E50JFA00001\"}]", PreferenceStore.ValueType.STRING);
        assertEquals("https://www.dealerfeed.example/custom/dealerfeed/ctl/feedPoints.aspx?t=json&a=SERVERID",
                tapOpens(push("target", "points", "title", "t")).getStringExtra("URL"));
        assertEquals("DashboardActivity", pushOpens("target", "news", "title", "t"));

        // With no target, the dashboard opens when this app is in front; the splash screen opens
        // when another app is in front or the payload is empty.
        frontTask(app.getPackageName());
        assertEquals("DashboardActivity", pushOpens("title", "t"));
        frontTask("com.example.other");
        assertEquals("SplashActivity", pushOpens("title", "t"));
        assertEquals("SplashActivity", pushOpens()); // an empty data payload
    }
}
