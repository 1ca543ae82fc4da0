/*
 * Checks the dashboard's item dispatch against a table of expected targets. reachableItems gathers
 * the items of the main menu, the side menu and each menu list those open. key folds each item
 * into the kind string OPENS uses. The first test requires that every shipped kind has an entry in
 * OPENS, and that clicking one shipped item of each kind starts the recorded target, rendered by
 * opened. The second test stores preferences and a car between clicks to show that the same items
 * then lead to other screens.
 */
package com.cydevo.alldealership.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.MenuMainResponse;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.alldealership.start.Starts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every Type and Tag that handleItemClick/handleMenuTag handle, from the shipped menus the dashboard reaches. */
@RunWith(RobolectricTestRunner.class)
public class MenuDispatchTest extends AppTest {

    /** What each handled Type (or Tag, for items without a Type) opens: a screen, or an intent's action and data. */
    private static final Map<String, String> OPENS = new LinkedHashMap<>();

    static {
        // Each value is in the form opened() renders: a screen's short class name, optionally
        // followed by its SOURCE extra, or an implicit intent's action followed by its data or by
        // its wrapped intent.
        OPENS.put("menu", "MenuActivity");
        OPENS.put("call", "android.intent.action.DIAL tel:5550100101");
        OPENS.put("callservice", "android.intent.action.DIAL tel:5550100109");
        OPENS.put("tel:", "android.intent.action.DIAL tel:5550100303");
        OPENS.put("directions", "MapActivity");
        // The chooser wraps a SENDTO intent, so opened() prints the chooser action and then
        // recurses into EXTRA_INTENT.
        OPENS.put("email", "android.intent.action.CHOOSER android.intent.action.SENDTO mailto:sales101@dealerapps.example");
        // Both kinds open the same screen, told apart only by the SOURCE extra that opened()
        // appends.
        OPENS.put("morelocations", "MoreLocationActivity SOURCE_MENU_ACTIVITY");
        OPENS.put("preferredmenu", "MoreLocationActivity SOURCE_SPLASH_ACTIVITY");
        OPENS.put("connectedcar", "CCHomeActivity");
        OPENS.put("addconnectedcar", "CCAddConnectedCar");
        OPENS.put("accidentreport", "AccidentReport1Activity");
        OPENS.put("holesandpins", "MapPinHoleActivity");
        OPENS.put("pointscard", "RegistrationActivity");
        OPENS.put("website", "WebViewActivity");
        OPENS.put("rootfeed", "SocialMediaActivity");
        OPENS.put("feed", "SocialMediaActivity");
        // Feed items tagged 32 or 33 reach a different screen than other feeds, so key() gives
        // them kinds of their own.
        OPENS.put("feed 32", "ServiceHistoryActivity");
        OPENS.put("feed 33", "ServiceHistoryActivity");
        OPENS.put("station", "GasStationActivity");
        OPENS.put("checkfornewupdate", "SplashActivity");
        OPENS.put("redirectscheme", "android.intent.action.VIEW https://www.dealerapps.example/map");
        OPENS.put("redirect", "WebViewActivity");
        OPENS.put("redirectweb", "WebViewActivity");
        OPENS.put("help", "WebViewActivity");
        OPENS.put("newweb", "WebViewActivity");
        OPENS.put("vehinfo", "WebViewActivity");
        OPENS.put("helplocation", "ChargingStationActivity");
        // Items without a Type are keyed by their Tag, as key() builds them.
        OPENS.put("tag 13", "MenuActivity");
        OPENS.put("tag 41", "MPGCalculatorActivity");
        OPENS.put("tag 141", "MPGCalculatorActivity");
        OPENS.put("tag 42", "ParkingActivity");
        OPENS.put("tag 51", "ScannerActivity Menumore");
        OPENS.put("tag 63", "AddMyCarActivity");
        OPENS.put("tag 64", "SignInActivity");
        OPENS.put("tag 65", "ForgotPasswordActivity");
        OPENS.put("tag 66", "ChangePasswordActivity");
        OPENS.put("tag 67", "ScannerListActivity");
        OPENS.put("tour", "TutorialActivity"); // last: it finishes the dashboard
    }

    /**
     * Null Type gives "tag N"; any Type starting "tel:" collapses to "tel:" whatever number
     * follows; feed with Tag 32 or 33 gives "feed 32" or "feed 33"; any other Type is the key as
     * is. E.g. Type "tel:5550100303" gives "tel:", and Type null with Tag 64 gives "tag 64".
     */
    private static String key(ItemData item) {
        String type = item.getType();
        if (type == null) return "tag " + item.getTag();
        if (type.startsWith("tel:")) return "tel:";
        if (type.equals("feed") && (item.getTag() == 32 || item.getTag() == 33)) return "feed " + item.getTag();
        return type;
    }

    /**
     * An explicit intent renders as the last dot segment of its class name, plus a space and
     * SOURCE when that extra is set. Otherwise it renders as the action, followed by the wrapped
     * EXTRA_INTENT rendered the same way, or else by the data as scheme:specific-part.
     */
    private static String opened(Intent intent) {
        if (intent.getComponent() != null) {
            String source = intent.getStringExtra("SOURCE");
            // getShortClassName may start with a dot or hold a full name; the greedy regex strips
            // everything up to the last dot in either case.
            return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "") + (source == null ? "" : " " + source);
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The scheme-specific part excludes the scheme and colon, so a tel: or mailto: URI
        // reassembles to the same string it was built from.
        return intent.getAction() + " " + (inner != null ? opened(inner) : intent.getData().getScheme() + ":" + intent.getData().getSchemeSpecificPart());
    }

    /** The items of Menu_Main (banners, grid), the side menu, and every menu list these open (tag 13 opens sign-in or my car). */
    private static List<ItemData> reachableItems(Context app) {
        // The list starts with the dashboard's banners (center items) and grid, then the side
        // menu.
        MenuMainResponse main = ResourceLoader.loadMenuMain(app);
        List<ItemData> items = new ArrayList<>(main.getCenterItemList());
        items.addAll(main.getMenuItemList());
        items.addAll(ResourceLoader.loadMenuLeftNav(app).getMenuItemList());
        List<String> opened = new ArrayList<>();
        // The size is re-read on every pass, so lists appended inside the loop are scanned too,
        // making this a breadth-first walk over nested menus.
        for (int i = 0; i < items.size(); i++) {
            ItemData item = items.get(i);
            // A "menu" item names its list file in its Url; a Type-less item with Tag 13 leads to
            // Menu_MyCar.
            String list = "menu".equals(item.getType()) ? item.getUrl() : item.getType() == null && item.getTag() == 13 ? "Menu_MyCar" : null;
            // Recording each loaded list keeps a menu that links back to an earlier list from
            // looping forever or adding its items twice.
            if (list != null && !opened.contains(list)) {
                opened.add(list);
                items.addAll(ResourceLoader.loadItems(app, list + ".json"));
                if (list.equals("Menu_MyCar")) items.addAll(ResourceLoader.loadItems(app, "Menu_Signin.json"));
            }
        }
        return items;
    }

    @Test
    public void everyHandledTypeAndTagIsShippedAndOpensItsTarget() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts as a returning user with dealer position 0 and lands on the dashboard, whose
        // handleItemClick is then called directly.
        DashboardActivity dashboard = Starts.dashboard(0);
        Map<String, ItemData> shipped = new LinkedHashMap<>();
        for (ItemData item : reachableItems(app)) {
            // Items with Tag 0 are skipped; putIfAbsent keeps the first item of each kind, which
            // in walk order is the one nearest the dashboard.
            if (item.getTag() != 0) shipped.putIfAbsent(key(item), item);
        }
        // Fails when the menus ship a kind OPENS lacks; the message lists every shipped kind.
        assertTrue("shipped kinds without a handler: " + shipped.keySet(), OPENS.keySet().containsAll(shipped.keySet()));

        for (Map.Entry<String, String> kind : OPENS.entrySet()) {
            ItemData item = shipped.get(kind.getKey());
            // The reverse check: an OPENS entry that no shipped item has fails here.
            assertNotNull("no shipped item for " + kind.getKey(), item);
            dashboard.handleItemClick(dashboard, item, 0);
            // Each click's intent is taken off the recorded queue, so every kind is compared only
            // with what its own click started.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertNotNull(kind.getKey() + " opened nothing", intent);
            assertEquals(kind.getKey(), kind.getValue(), opened(intent));
            if (intent.getComponent() != null) {
                // resolveActivity returns null for an explicit target missing from the manifest;
                // Robolectric would still record such a start.
                assertNotNull(kind.getKey() + ": not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
            }
        }
    }

    @Test
    public void storedStateChangesWhereItemsLead() {
        Context app = RuntimeEnvironment.getApplication();
        DashboardActivity dashboard = Starts.dashboard(0);
        // Items are built in code, so their Type, Tag and Url are fixed here rather than by the
        // shipped menus.
        ItemData points = new ItemData(), myCar = new ItemData(), feed = new ItemData();
        points.setTitle("My Points");
        points.setType("pointscard");
        myCar.setTitle("My Car");
        myCar.setTag(13);
        feed.setTitle("Social");
        feed.setType("feed");
        feed.setTag(20);
        feed.setUrl("https://www.dealerapps.example/custom/dealerapps/ws/feedSocial.aspx?a=SERVERID");

        // a login required (SHL "true") and no car: the feed leads to the sign-in menu
        PreferenceStore.putValue(app, "SHL", "true", PreferenceStore.ValueType.STRING);
        dashboard.handleItemClick(dashboard, feed, 0);
        // The started menu screen gets the item to show as a Parcelable under MENU_ITEM; its Url
        // names the list file.
        assertEquals("Menu_Signin", shadowOf(dashboard).getNextStartedActivity().<ItemData>getParcelableExtra("MENU_ITEM").getUrl());

        // With a successful points response and a saved car, the same items reach their end
        // screens: points opens ViewAllPointsActivity rather than RegistrationActivity, Tag 13
        // opens MyCarActivity, and the feed opens SocialMediaActivity.
        PreferenceStore.putValue(app, "POINT_RESPONSE", "success", PreferenceStore.ValueType.STRING);
        // Gson fills only the VIN; no other car field is needed for the checks that follow.
        CarDetailsData car = new Gson().fromJson("{\"VIN\": \"1FTEW1E50JFA00001\"}", CarDetailsData.class);
        CarListStore.saveCarDetails(app, car, false);
        String[] expected = {"ViewAllPointsActivity", "MyCarActivity", "SocialMediaActivity"};
        ItemData[] items = {points, myCar, feed};
        // The arrays pair by index: items[i] must open expected[i].
        for (int i = 0; i < items.length; i++) {
            dashboard.handleItemClick(dashboard, items[i], 0);
            assertEquals(expected[i], opened(shadowOf(dashboard).getNextStartedActivity()));
        }
    }
}
