package com.cydevo.alldealership.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts screens the way the app does: the dashboard's menus, tapped through handleItemClick. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the splash screen leaves: the app's settings and the first dealer chosen. */
    static void dealerChosen() {
        AppState.appSpecificData = ResourceLoader.loadAppSpecific(app());
        AppState.items = ResourceLoader.loadItems(app(), "MenuPreferredDealer.json");
        AppState.selectedItem = AppState.items.get(0);
        AppState.selectedIndex = -1;
    }

    /** The menu screen the dashboard's "Sign In" entry (Menu_Main.json, type menu) opens. */
    static MenuActivity signInMenu() {
        return Robolectric.buildActivity(MenuActivity.class,
                new Intent(app(), MenuActivity.class).putExtra("MENU_ITEM", item("Menu_Main.json", "Sign In"))).setup().get();
    }

    /** The first item of a shipped menu file with this title. */
    static ItemData item(String file, String title) {
        for (ItemData item : ResourceLoader.loadItems(app(), file)) {
            if (title.equals(item.getTitle())) return item;
        }
        throw new AssertionError(title + " not in " + file);
    }

    /** Taps the titled item of the menu file on the given screen; returns that screen. */
    static BaseActivity tapOn(BaseActivity screen, String file, String title) {
        screen.handleItemClick(screen, item(file, title), 0);
        return screen;
    }

    /** Taps the titled item and starts the screen it opens. */
    static <T extends Activity> T open(BaseActivity screen, String file, String title) {
        return start(Waits.nextActivity(tapOn(screen, file, title)));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as the user does; idles the looper so the click debouncer lets the next tap through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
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
            CarDetailsData car = new CarDetailsData();
            car.setName("Car " + vin.substring(14));
            car.setVin(vin);
            CarListStore.saveCarDetails(app(), car, false);
        }
    }

    /** Leaves what a sign-in leaves: the login and its status. */
    static void signedIn(String email, String password) {
        PreferenceStore.putValue(app(), "LOGIN_EMAIL", email, PreferenceStore.ValueType.STRING);
        PreferenceStore.putValue(app(), "LOGIN_PASSWORD", password, PreferenceStore.ValueType.STRING);
        PreferenceStore.putValue(app(), "POINT_RESPONSE", "success", PreferenceStore.ValueType.STRING);
    }
}
