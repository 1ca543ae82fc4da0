package com.cydevo.alldealership.start;

import android.app.Activity;
import android.content.Context;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.alldealership.prefs.PreferenceStore.ValueType;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Starts the app from its launcher intent and follows the screens it opens. */
public final class Starts {

    private Starts() {
    }

    /** Stored state of a returning user: tutorial seen, the dealer at {@code dealer} chosen, content checked an hour ago. */
    public static void returningUser(int dealer) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore.putValue(app, "TUTORIAL_STATUS", false, ValueType.BOOLEAN);
        PreferenceStore.putValue(app, "PREFERRED_DEALERSHIP_STATUS", true, ValueType.BOOLEAN);
        PreferenceStore.putValue(app, "SELECTED_MENU_PREFERRED_DEALER_POSITION", dealer, ValueType.INTEGER);
        checkedHoursAgo(1);
    }

    /** The last update check (LAST_DATE, as the splash stores it) was this many hours ago, for content version 1. */
    public static void checkedHoursAgo(int hours) {
        Context app = RuntimeEnvironment.getApplication();
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() - hours * 3_600_000L));
        PreferenceStore.putValue(app, "LAST_DATE", date, ValueType.STRING);
        PreferenceStore.putValue(app, "LAST_VERSION_NO", "1", ValueType.STRING);
    }

    /** The splash screen as the launcher starts it, in a fresh process (its statics as the process starts). */
    public static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        AppTest.freshProcess();
        return Steps.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A returning user's start, up to the dashboard it opens. */
    public static <T extends Activity> T dashboard(int dealer) {
        returningUser(dealer);
        return Steps.next(launch());
    }
}
