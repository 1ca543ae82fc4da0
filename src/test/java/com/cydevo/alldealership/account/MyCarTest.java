/*
 * Robolectric tests of My Car and the car list. Cars are stored through Screens.carsStored, and My
 * Car is opened from the Menu_Main entry of the sign-in menu. The tests check the pager of cars,
 * the car menu loaded from Menu_MyCar.json, camera photos, the VIN carried in feed URLs, and the
 * car list's set-default, delete and edit actions, always reading the outcome back from
 * CarListStore. The tests expect the last stored car first in the list, as the default.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.mycar.ViewAllCarActivity;
import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCarTest extends AppTest {

    /**
     * Three 17-character VINs. Cars are stored in A, B, C order and read back newest first, so
     * carsStored(A, B) gives [B, A].
     */
    static final String A = "1HGCM82633A004352", B = "1FTFW1ET5DFC10312", C = "2HGFG3B54EH500001";

    @Before
    public void dealer() {
        Steps.dealerChosen();
    }

    static List<String> stored() {
        List<String> vins = new ArrayList<>();
        // Callers store cars first; with none stored getCarList returns null, as AddCarTest
        // asserts, and this loop would not run on it.
        for (CarDetailsData car : CarListStore.getCarList(Screens.app())) vins.add(car.getVin());
        return vins;
    }

    static View row(RecyclerView list, int position) {
        // Waits until the RecyclerView has laid out more than position children. getChildAt counts
        // laid-out views, not adapter positions.
        return Waits.until(() -> list.getChildCount() > position ? list.getChildAt(position) : null);
    }

    /** Returns the camera's thumbnail to the screen as Android does after the camera app closes. */
    static Intent thumbnail() {
        // An 8x8 ARGB bitmap under "data", the extra the screen reads the camera thumbnail from.
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void myCarPagesTheCarsWithTheirMenuAndAPhotoGoesToTheShownCar() {
        Screens.carsStored(A, B);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent start = Steps.tap(Screens.signInMenu(), "Menu_Main.json", "My Car");
        ActivityController<MyCarActivity> controller = Robolectric.buildActivity(MyCarActivity.class, start).setup();
        MyCarActivity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        RecyclerView menu = screen.findViewById(R.id.recyclerview);
        assertEquals(MyCarActivity.class.getName(), start.getComponent().getClassName());
        // Two stored cars give two pages, and Menu_MyCar.json gives 7 menu items.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(7, menu.getAdapter().getItemCount());

        // Page 1 is the second in the list, A, because B was stored last and comes first.
        pager.setCurrentItem(1);
        Steps.click(screen.findViewById(R.id.capture_btn));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Pause, stop and restart as the camera app covering the screen would cause, so the result
        // reaches an activity that went through onStop and is resumed only after delivery.
        controller.pause().stop().restart();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, thumbnail());
        controller.resume();

        // The page is kept, and the photo went to A at index 1 while B has none.
        assertEquals(1, pager.getCurrentItem());
        List<CarDetailsData> cars = CarListStore.getCarList(Screens.app());
        assertEquals(List.of(B, A), stored());
        assertNull(cars.get(0).getPhoto());
        assertTrue(cars.get(1).getPhoto().length() > 0);
    }

    /** A car menu file cut short (an update still writing it) shows the error screen; retry, once it is whole, shows the menu. */
    @Test
    public void retryAfterAFailedLoadShowsTheCarMenu() throws Exception {
        Screens.carsStored(A, B);
        // A truncated copy in the app's Json/ folder is what the screen loads, so parsing fails
        // and the error state shows.
        File menuFile = Steps.downloaded("Menu_MyCar.json", "{\"Items\": [");
        MyCarActivity screen = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        MultiStateView state = screen.findViewById(R.id.multistateview);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());

        // Overwrites the file with the shipped asset; retry reloads from it.
        Files.copy(Screens.app().getAssets().open("Json/Menu_MyCar.json"), menuFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Steps.click(screen.findViewById(R.id.error_button));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** The car menu acts on the car shown: its feed URL's v is that car's VIN, also when My Car opens again. */
    @Test
    public void carMenuCarriesTheShownCarsVin() {
        Screens.carsStored(A, B, C);
        MyCarActivity myCar = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        ((ViewPager) myCar.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(feedUrl(myCar, "Service History").endsWith("&v=" + A));

        // A new My Car opens on page 0, the default C, not the page shown before.
        MyCarActivity again = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        assertTrue(feedUrl(again, "Recalls").endsWith("&v=" + C));
    }

    /** The car list through My Car's "view all". */
    private static ViewAllCarActivity carList(MyCarActivity myCar) {
        Steps.click(myCar.findViewById(R.id.view_all_layout));
        return Steps.next(myCar);
    }

    private static String feedUrl(MyCarActivity myCar, String title) {
        // tap returns the started intent. The menu item travels as the parcelable MENU_ITEM, its
        // URL ending with the shown car's v.
        return Steps.tap(myCar, "Menu_MyCar.json", title).<ItemData>getParcelableExtra("MENU_ITEM").getUrl();
    }

    /**
     * The tall h1200dp screen lays out all three rows, so row() finds each without scrolling.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void carListSetsTheDefaultDeletesAndEditsACar() {
        Screens.carsStored(A, B, C);
        MyCarActivity myCar = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        ViewAllCarActivity screen = carList(myCar);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The default car in row 0 hides its set-default button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.set_default).getVisibility());

        // Row 2 is A. Making it the default moves it to the front and keeps the rest in order: [C,
        // B, A] becomes [A, C, B].
        Steps.click(row(list, 2).findViewById(R.id.set_default));
        assertEquals(List.of(A, C, B), stored());

        // Deleting row 0 (A) takes effect only after the alert's positive button, leaving [C, B].
        Steps.click(row(list, 0).findViewById(R.id.delete_btn));
        Steps.click(Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of(C, B), stored());
        // Rows are read only once the adapter count is 2 and layout has settled, so they show the
        // new bindings.
        Waits.until(() -> list.getAdapter().getItemCount() == 2 && !list.isLayoutRequested());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.set_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.set_default).getVisibility());

        // Row 1 is B. Editing it keeps its place in the list and only renames it.
        Steps.click(row(list, 1));
        AddMyCarActivity edit = Steps.next(screen);
        assertEquals(B, ((TextView) edit.findViewById(R.id.vin)).getText().toString());
        Steps.type(edit, R.id.name, "Work Truck");
        Steps.click(edit.findViewById(R.id.submit_btn));
        assertEquals(MyCarActivity.class.getName(), Screens.next(edit));
        assertEquals(List.of(C, B), stored());
        assertEquals("Work Truck", CarListStore.getCarList(Screens.app()).get(1).getName());
    }

    /** The edit screen's title opens My Car; a car deleted there and then saved from the edit screen keeps the other cars. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void savingTheEditOfACarDeletedMeanwhileKeepsTheOtherCars() {
        // Stored as [C, B, A], so row 1 opens B for editing.
        Screens.carsStored(A, B, C);
        MyCarActivity myCar = Screens.open(Screens.signInMenu(), "Menu_Main.json", "My Car");
        ViewAllCarActivity carListScreen = carList(myCar);
        Steps.click(row(carListScreen.findViewById(R.id.recyclerview), 1));
        AddMyCarActivity edit = Steps.next(carListScreen);

        // The title leads to a fresh My Car while the edit screen for B stays open.
        Steps.click(edit.findViewById(R.id.toolbar_title));
        MyCarActivity again = Steps.next(edit);
        ViewAllCarActivity carListScreenAgain = carList(again);
        Steps.click(row(carListScreenAgain.findViewById(R.id.recyclerview), 1).findViewById(R.id.delete_btn));
        Steps.click(Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // B is deleted from the second car list, leaving [C, A].
        assertEquals(List.of(C, A), stored());

        // The edit screen still holds B. Saving adds it back at the end without dropping C or A,
        // giving [C, A, B].
        Steps.type(edit, R.id.name, "Work Truck");
        Steps.click(edit.findViewById(R.id.submit_btn));
        assertEquals(List.of(C, A, B), stored());
    }
}
