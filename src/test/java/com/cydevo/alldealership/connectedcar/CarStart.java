package com.cydevo.alldealership.connectedcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.ItemData;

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
        Steps.dealerChosen();
        Steps.carStored("Blue Wagon", "1FMCU9GD5JUA10312");
        return app;
    }

    /** Taps the dashboard item of this Type (Menu_Main.json, or Menu_MyCar.json's items) and opens the screen it starts. */
    static <T extends Activity> T fromDashboard(String type, Class<T> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<ItemData> items = new ArrayList<>(ResourceLoader.loadMenuMain(app).getMenuItemList());
        items.addAll(ResourceLoader.loadItems(app, "Menu_MyCar.json"));
        DashboardActivity dashboard = Steps.dashboard();
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        for (ItemData item : items) {
            if (type.equals(item.getType())) dashboard.handleItemClick(dashboard, item, 0);
        }
        return follow(dashboard, screen);
    }

    /** Runs the looper until the progress dialog the screen showed for its request is gone (the reply is in). */
    static void replied() {
        Waits.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the view with this id inside the given view or screen. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
        return Steps.open(next);
    }
}
