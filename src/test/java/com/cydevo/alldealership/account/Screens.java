package com.cydevo.alldealership.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.prefs.PreferenceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts screens the way the app does: the dashboard's menus, tapped through handleItemClick. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The menu screen the dashboard's "Sign In" entry (Menu_Main.json, type menu) opens. */
    static MenuActivity signInMenu() {
        return Steps.open(new Intent(app(), MenuActivity.class).putExtra("MENU_ITEM", Steps.item("Menu_Main.json", "Sign In")));
    }

    /** Taps the titled item and starts the screen it opens. */
    static <T extends Activity> T open(BaseActivity screen, String file, String title) {
        return Steps.open(Steps.tap(screen, file, title));
    }

    /** The alert the screen shows next (not its progress dialog). */
    static AlertDialog alert() {
        return Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** The next screen the given one starts, by class name. */
    static String next(Activity activity) {
        return Waits.nextActivity(activity).getComponent().getClassName();
    }

    static String pref(String key) {
        return (String) PreferenceStore.getValue(app(), key, null, PreferenceStore.ValueType.STRING);
    }

    /** Stores cars as a sign-in or the add-car form does, the first given last (it becomes the default). */
    static void carsStored(String... vins) {
        for (String vin : vins) {
            Steps.carStored("Car " + vin.substring(14), vin);
        }
    }

    /** Leaves what a sign-in leaves: the login and its status. */
    static void signedIn(String email, String password) {
        PreferenceStore.putValue(app(), "LOGIN_EMAIL", email, PreferenceStore.ValueType.STRING);
        PreferenceStore.putValue(app(), "LOGIN_PASSWORD", password, PreferenceStore.ValueType.STRING);
        PreferenceStore.putValue(app(), "POINT_RESPONSE", "success", PreferenceStore.ValueType.STRING);
    }
}
