package com.cydevo.alldealership.connectedcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Test start for the connected-car screens: the app's state after its start, a stored car, the dashboard's menu. */
final class CarStart {

    private CarStart() {
    }

    /** Dealer and config as the splash loads them, one stored car, and a customer id (the app's `u`) of its own. */
    static Context withCar(String customer) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, customer);
        AppState.appSpecificData = ResourceLoader.loadAppSpecific(app);
        AppState.items = ResourceLoader.loadItems(app, "MenuPreferredDealer.json");
        AppState.selectedItem = AppState.items.get(0);
        CarDetailsData car = new CarDetailsData();
        car.setName("Blue Wagon");
        car.setVin("1FMCU9GD5JUA10312");
        CarListStore.saveCarDetails(app, car, false);
        return app;
    }

    /** Taps the dashboard item of this Type (Menu_Main.json, or Menu_MyCar.json's items) and opens the screen it starts. */
    static <T extends Activity> T fromDashboard(String type, Class<T> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<ItemData> items = new ArrayList<>(ResourceLoader.loadMenuMain(app).getMenuItemList());
        items.addAll(ResourceLoader.loadItems(app, "Menu_MyCar.json"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        for (ItemData item : items) {
            if (type.equals(item.getType())) dashboard.handleItemClick(dashboard, item, 0);
        }
        return follow(dashboard, screen);
    }

    /** A tap, and the looper run after it (ButterKnife takes no second tap before that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until the progress dialog the screen showed for its request is gone (the reply is in). */
    static void replied() {
        Waits.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the view with this id inside the given view or screen. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The map of the screen's MapFragment (R.id.map), once the screen has asked for it. */
    static GoogleMap map(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return Waits.until(() -> map[0]);
    }

    /** Opens the screen the given one starts next, checking which it is. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = Waits.nextActivity(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // On a device the intent crosses to the system and back in a Parcel; so here too.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
