/*
 * Robolectric tests of WebViewActivity, opened once from the dashboard grid and otherwise by an
 * explicit intent that carries the page address in the "URL" extra. Three helpers read back what
 * the screen exposes: a TextView's text, the MultiStateView state, and the last URL the shadowed
 * WebView was asked to load. The second test changes shared state in a fixed order. It removes the
 * active network and restores it before the retry tap, then clears AppState.selectedItem, so its
 * later steps depend on the earlier ones.
 */
package com.cydevo.alldealership.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page; its own SERVERID expansion, offline and error states. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTest {

    private static String text(WebViewActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int state(WebViewActivity page) {
        return ((MultiStateView) page.findViewById(R.id.multiStateView)).getViewState();
    }

    private static String loaded(WebViewActivity page) {
        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching it; null
        // means nothing was loaded, which the offline check relies on.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void dashboardSpecialsOpensDealerSiteWithDealerParameters() {
        RecyclerView grid = Starts.<Activity>dashboard(0).findViewById(R.id.recyclerview);
        // getChildAt counts only laid-out children, so index 4 works only while the grid has its
        // fifth item on screen.
        grid.getChildAt(4).findViewById(R.id.image).performClick(); // Specials: the dealer's website
        WebViewActivity page = Steps.next((Activity) grid.getContext());

        assertEquals("North Dealership", text(page, R.id.toolbar_title));
        // String.matches must match the whole URL: u may be empty ([^&]*), fcm may not be ([^&]+),
        // and v has to be the last parameter with an empty value. The URL itself is the failure
        // message.
        assertTrue(loaded(page), loaded(page).matches(
                "https://www\\.dealerapps\\.example/dealer\\?a=2&DFLID=101&u=[^&]*&fcm=[^&]+&dn=ANDROID&v="));
        // Nothing fires the page's load callbacks here, so the state stays at loading.
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state(page));
    }

    @Test
    public void expandsServeridItselfAndShowsOfflineAndErrorStates() {
        Context app = RuntimeEnvironment.getApplication();
        Starts.dashboard(1);
        String feedUrl = "https://www.dealerapps.example/docs.aspx?a=SERVERID";
        // With the "DOCS" extra the toolbar shows the app name, yet SERVERID is still expanded,
        // here to a=2&DFLID=102 for the dealer started by dashboard(1).
        WebViewActivity docs = Steps.open(new Intent(app, WebViewActivity.class).putExtra("URL", feedUrl).putExtra("DOCS", "docs"));
        assertEquals(app.getString(R.string.app_name), text(docs, R.id.toolbar_title));
        assertTrue(loaded(docs), loaded(docs).startsWith("https://www.dealerapps.example/docs.aspx?a=2&DFLID=102&u="));
        assertTrue(((WebView) docs.findViewById(R.id.web_view)).getSettings().getBuiltInZoomControls());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        WebViewActivity offline = Steps.open(new Intent(app, WebViewActivity.class).putExtra("URL", feedUrl));
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state(offline));
        assertEquals("Please check your internet connection!", text(offline, R.id.error_textView));
        // While offline the screen does not even attempt a load.
        assertNull(loaded(offline));
        shadowOf(network).setActiveNetworkInfo(online);
        offline.findViewById(R.id.error_button).performClick();
        assertTrue(loaded(offline).startsWith("https://www.dealerapps.example/docs.aspx?a=2&DFLID=102&u="));

        // a page opened while no dealer is loaded (a cold start from a push)
        AppState.selectedItem = null;
        // With no selected dealer the screen shows the generic web-view error text and button
        // label rather than the offline message.
        WebViewActivity failed = Steps.open(new Intent(app, WebViewActivity.class).putExtra("URL", feedUrl));
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state(failed));
        assertEquals(app.getString(R.string.error_web_view), text(failed, R.id.error_textView));
        assertEquals(app.getString(R.string.error_web_view_btn_text), text(failed, R.id.error_button));
    }
}
