/*
 * Checks what the phone dashboard builds from Menu_Main.json: the banner pager, the grid, the
 * action-bar buttons and where each leads. bannerTargets taps each banner page in turn and
 * collects the URL it sends to WebViewActivity, so banner filtering can be asserted as one list in
 * page order. Two tests replace the menu file through Steps.downloaded before starting. One shows
 * that expired banners and other dealers' banners are dropped; the other shows that a dealer
 * without banners hides the pager. The last test checks that no timer thread outlives the screen
 * after a retry.
 */
package com.cydevo.alldealership.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** The dashboard from Menu_Main.json; the banner expiry and dealer rules. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The URL each banner page opens when tapped, in page order. */
    private static List<String> bannerTargets(DashboardActivity dashboard) {
        ViewPager pager = dashboard.findViewById(R.id.pager);
        PagerAdapter pages = pager.getAdapter();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            ((View) pages.instantiateItem(pager, i)).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // Everything from the first & on is cut, so parameters the screen appends don't enter
            // the comparison; e.g. "page?a=2&b=3" becomes "page?a=2".
            urls.add(opened.getStringExtra("URL").replaceFirst("&.*", ""));
        }
        return urls;
    }

    @Test
    public void dashboardShowsBannersGridAndButtons() {
        DashboardActivity dashboard = Starts.dashboard(0);
        assertEquals(Arrays.asList("https://www.dealerapps.example/custom/dealerapps/ctl/specials.aspx?a=2",
                "https://www.dealerapps.example/custom/dealerapps/ctl/tradein.aspx?a=2"), bannerTargets(dashboard));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.indicator).getVisibility());
        assertEquals(16, ((RecyclerView) dashboard.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        assertEquals("Call us: 5550100101", text(dashboard.findViewById(R.id.call_text)));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.menu_btn_action_bar).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.facebook_btn_action_bar).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.email_text).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.call_us_text).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.regst_btn_action_bar_2).getVisibility());
        dashboard.findViewById(R.id.regst_btn_action_bar).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Idling lets the debounce delay pass, so the next click isn't swallowed.
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce ends
        dashboard.findViewById(R.id.call_text).performClick();
        assertEquals("tel:5550100101", shadowOf(dashboard).getNextStartedActivity().getDataString());
        // The call click started a new debounce window, which must pass before the Facebook button
        // responds.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.facebook_btn_action_bar).performClick();
        Intent facebook = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/dealerapps.example", facebook.getDataString());
    }

    @Test
    public void bannersDropExpiredAndOtherDealersAndSlide() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 86,400,000 ms is one day, so banner b is still valid and banner c has expired.
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 86_400_000L));
        String yesterday = day.format(new Date(System.currentTimeMillis() - 86_400_000L));
        // The written file is used in place of the shipped Menu_Main.json when the dashboard
        // starts.
        Steps.downloaded("Menu_Main.json", "{\"CenterItems\": ["
                + "{\"Title\": \"a\", \"Type\": \"newweb\", \"Url\": \"https://x.example/always\", \"SliderDuration\": 1},"
                + "{\"Title\": \"b\", \"Type\": \"newweb\", \"Url\": \"https://x.example/untilTomorrow\", \"ExpirationDate\": \"" + tomorrow + "\"},"
                + "{\"Title\": \"c\", \"Type\": \"newweb\", \"Url\": \"https://x.example/expired\", \"ExpirationDate\": \"" + yesterday + "\"},"
                + "{\"Title\": \"d\", \"Type\": \"newweb\", \"Url\": \"https://x.example/thisDealer\", \"DFLID\": \"101\"},"
                + "{\"Title\": \"e\", \"Type\": \"newweb\", \"Url\": \"https://x.example/otherDealer\", \"DFLID\": \"102\"}],"
                + "\"Items\": []}");

        DashboardActivity dashboard = Starts.dashboard(0);
        // Kept: a (no date, no dealer), b (not yet expired) and d (dealer 101, the one at position
        // 0). Dropped: c (past its date) and e (dealer 102). Page order follows file order.
        assertEquals(Arrays.asList("https://x.example/always", "https://x.example/untilTomorrow", "https://x.example/thisDealer"),
                bannerTargets(dashboard));
        ViewPager pager = dashboard.findViewById(R.id.pager);
        // The first banner's short SliderDuration makes the pager advance by itself; the wait
        // passes once page 1 is current.
        Waits.until(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void dealerWithoutCenterItemsHidesTheSlider() throws Exception {
        // the center banners are kept per dealer, and dealer 101 has none
        Steps.downloaded("Menu_Main.json", "{\"CenterItems\": [{\"DFLID\": \"101\"}], \"Items\": [{\"Title\": \"Contact Us\", \"Type\": \"menu\", \"Url\": \"Menu_Contact\"}]}");
        DashboardActivity dashboard = Starts.dashboard(0);
        assertEquals(View.GONE, dashboard.findViewById(R.id.pager).getVisibility());
        // The single Items entry gives a single grid row.
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void retryLeavesNoSliderTimerRunningAfterDestroy() {
        // Threads alive before the start are recorded, so only timers started during this test are
        // waited on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Steps.dealerChosen();
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        // The error button retries loading, which is where the slider timer can be started again.
        Steps.click(screen.get().findViewById(R.id.error_button));
        screen.pause().stop().destroy();
        // java.util.Timer names its thread "Timer-" plus a number, so the wait ends once every
        // such thread started here has stopped after destroy.
        Waits.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }
}
