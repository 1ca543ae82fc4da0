package com.cydevo.alldealership;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Steps the areas' tests share: the state the app's start leaves, menu taps, opening the screens they start. */
public final class Steps {

    private Steps() {
    }

    /** What the splash screen leaves: the app's settings loaded and the first dealer (101) chosen. */
    public static Application dealerChosen() {
        Application app = RuntimeEnvironment.getApplication();
        AppState.appSpecificData = ResourceLoader.loadAppSpecific(app);
        AppState.items = ResourceLoader.loadItems(app, "MenuPreferredDealer.json");
        AppState.selectedItem = AppState.items.get(0);
        return app;
    }

    /** The dashboard the splash opens, the first dealer chosen. */
    public static DashboardActivity dashboard() {
        dealerChosen();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Stores a car as a sign-in or the add-car form does (the last stored becomes the default). */
    public static void carStored(String name, String vin) {
        CarDetailsData car = new CarDetailsData();
        car.setName(name);
        car.setVin(vin);
        CarListStore.saveCarDetails(RuntimeEnvironment.getApplication(), car, false);
    }

    /** The item with this title. */
    public static ItemData item(List<ItemData> items, String title) {
        for (ItemData item : items) {
            if (title.equals(item.getTitle())) return item;
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The item with this title in a shipped menu file (e.g. Menu_Main.json, Menu_Contact.json). */
    public static ItemData item(String file, String title) {
        return item(ResourceLoader.loadItems(RuntimeEnvironment.getApplication(), file), title);
    }

    /** Taps the titled item of the menu file on the screen through handleItemClick; the intent of the screen it starts. */
    public static Intent tap(BaseActivity screen, String file, String title) {
        screen.handleItemClick(screen, item(file, title), 0);
        return Waits.nextActivity(screen);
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

    /** A tap, then the main looper run: ButterKnife's debounce takes no second tap before that. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file in Json/ of the app's files, as a content update downloads it. */
    public static File downloaded(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Json/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The map of the screen's MapFragment (R.id.map), as getMapAsync hands it out. */
    public static GoogleMap map(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return Waits.until(() -> map[0]);
    }
}
