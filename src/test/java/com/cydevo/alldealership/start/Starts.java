package com.cydevo.alldealership.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.alldealership.prefs.PreferenceStore.ValueType;

import org.robolectric.Robolectric;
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

    /** The splash screen as the launcher starts it, in a fresh process (AppState as the process starts). */
    public static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        AppState.selectedIndex = -1;
        AppState.selectedItem = null;
        AppState.items = null;
        AppState.appSpecificData = null;
        // ButterKnife's click debounce is a static that a click re-opens through the main looper; a new process starts open
        try {
            java.lang.reflect.Field open = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen an intent names, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the given one starts, opened. */
    public static <T extends Activity> T next(Activity from) {
        return open(Waits.nextActivity(from));
    }

    /** A returning user's start, up to the dashboard it opens. */
    public static <T extends Activity> T dashboard(int dealer) {
        returningUser(dealer);
        return next(launch());
    }
}
