/*
 * Checks how feed items are reached from the dashboard. The Social tile opens a
 * SocialMediaActivity whose rows open either the in-app web view or an outside app through
 * ACTION_VIEW. Left-menu and My Car items route to the screen their tag picks, and the News URL
 * carries dealer, install, token and VIN parameters. With SHL set and no stored car, Service
 * History leads to the sign-in menu first, and a SHARE_DOCS extra makes the add-document button
 * visible.
 */
package com.cydevo.alldealership.feeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.activities.servicehistory.ServiceHistoryActivity;
import com.cydevo.alldealership.activities.socialmedia.SocialMediaActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest extends AppTest {

    private static ItemData opened(Intent intent) {
        return intent.getParcelableExtra("MENU_ITEM");
    }

    @Test
    public void socialFeedRowsOpenTheWebViewOrTheirApp() {
        Application app = Feeds.signedInWithCar();
        DashboardActivity dashboard = Steps.dashboard();
        AppState.appSpecificData.setFgColorRow2("#7A1F1F");
        List<ItemData> grid = ResourceLoader.loadMenuMain(app).getMenuItemList();
        // The Social tile's position is looked up from the main menu data rather than hard-coded,
        // so the test follows the menu file's order.
        int social = grid.indexOf(Steps.item(grid, "Social"));
        RecyclerView menu = dashboard.findViewById(R.id.recyclerview);
        // Scrolling lets the holder for that position be laid out;
        // findViewHolderForAdapterPosition returns null until then, and Waits.until retries until
        // it does not.
        menu.scrollToPosition(social);
        Waits.until(() -> menu.findViewHolderForAdapterPosition(social)).itemView.findViewById(R.id.image).performClick();

        SocialMediaActivity feed = Robolectric.buildActivity(SocialMediaActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerview);
        Feeds.row(list, "Dealer blog").performClick();
        Intent web = shadowOf(feed).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.dealerapps.example/blog", web.getStringExtra("URL"));
        assertEquals("Dealer blog", web.getStringExtra("title"));

        View facebookRow = Feeds.row(list, "Facebook");
        // Feed row titles use the row-2 colour, which was set after the dashboard was built.
        assertEquals(Color.parseColor("#7A1F1F"), ((TextView) facebookRow.findViewById(R.id.title)).getCurrentTextColor());
        facebookRow.performClick();
        Intent facebook = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/dealerapps.example", facebook.getDataString());
    }

    @Test
    public void feedItemsRouteByTagAndAskToSignInFirstWhenLoginIsShown() {
        Application app = Feeds.signedInWithCar();
        DashboardActivity dashboard = Steps.dashboard();
        // The tracking part holds dealer 101, chosen at splash, and the app's install id.
        String tracking = "&DFLID=101&u=" + AppController.getInstallId();

        Intent news = Steps.tap(dashboard, "Menu_LeftNav.json", "News");
        assertEquals(SocialMediaActivity.class.getName(), news.getComponent().getClassName());
        String url = opened(news).getUrl();
        // The URL is checked in two pieces around the &fcm= value, which is not compared here, so
        // only the prefix and the &dn=ANDROID&v= tail carrying the VIN are fixed.
        assertEquals("https://www.dealerapps.example/custom/dealerapps/ws/feedNews.aspx?a=2" + tracking, url.substring(0, url.indexOf("&fcm=")));
        assertEquals("&dn=ANDROID&v=" + Feeds.VIN, url.substring(url.indexOf("&dn=")));

        assertEquals(ServiceHistoryActivity.class.getName(), Steps.tap(dashboard, "Menu_MyCar.json", "Recalls").getComponent().getClassName());
        assertEquals(SocialMediaActivity.class.getName(), Steps.tap(dashboard, "Menu_MyCar.json", "My Documents").getComponent().getClassName());

        // SHL set to true and the car removed together make Service History send the user to the
        // sign-in menu first.
        PreferenceStore.putValue(app, "SHL", "true", PreferenceStore.ValueType.STRING);
        CarListStore.removeCar(app, Feeds.VIN);
        ItemData history = Steps.item("Menu_MyCar.json", "Service History");
        // handleItemClick is called directly with the item, bypassing the grid.
        dashboard.handleItemClick(dashboard, history, 0);
        Intent signIn = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("Menu_Signin", opened(signIn).getUrl());
        assertEquals(32, opened(signIn).getTag());
        // The item's own URL is left as loaded, with a=SERVERID unreplaced by the redirect.
        assertEquals("https://www.dealerapps.example/custom/dealerapps/ws/feedServiceHistory.aspx?a=SERVERID", history.getUrl());
    }

    @Test
    public void shareDocsExtraShowsTheAddButton() {
        Feeds.signedInWithCar();
        Intent news = Steps.tap(Steps.dashboard(), "Menu_LeftNav.json", "News").putExtra("SHARE_DOCS", "docs");
        SocialMediaActivity feed = Robolectric.buildActivity(SocialMediaActivity.class, news).setup().get();
        // The SHARE_DOCS extra is the only change from the plain News intent, so the visible add
        // button follows from that extra.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.add_doc_btn).getVisibility());
    }
}
