/*
 * Runs the start with the sw600dp qualifier, where it reaches TabletDashboardActivity, and checks
 * the top and center pagers, the card list and the drawer list. The My Car card and the first
 * drawer row each start MenuActivity with a MENU_ITEM whose Url names the list to show. A replaced
 * Menu_Main.json whose only center item is bound to dealer 101 hides the center pager.
 */
package com.cydevo.alldealership.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.dashboardtablet.TabletDashboardActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every test in this class resolves resources as for a screen at least 600dp wide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletDashboardTest extends AppTest {

    @Test
    public void largeScreenStartOpensTabletDashboard() {
        TabletDashboardActivity tablet = Starts.dashboard(0);
        assertEquals(1, ((ViewPager) tablet.findViewById(R.id.toppager)).getAdapter().getCount());
        assertEquals(4, ((ViewPager) tablet.findViewById(R.id.pager)).getAdapter().getCount());
        RecyclerView cards = tablet.findViewById(R.id.recyclerview);
        RecyclerView drawer = tablet.findViewById(R.id.nav_recyclerview);
        assertEquals(1, cards.getAdapter().getItemCount());
        // The first card is laid out at once, so getChildAt(0) works without scrolling.
        assertEquals("My Car", ((TextView) cards.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(16, drawer.getAdapter().getItemCount());
        assertEquals("Contact Us", ((TextView) drawer.getChildAt(0).findViewById(R.id.title)).getText().toString());

        cards.getChildAt(0).performClick();
        Intent myCar = shadowOf(tablet).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), myCar.getComponent().getClassName());
        // With no car saved, My Car opens the sign-in list.
        assertEquals("Menu_Signin", myCar.<ItemData>getParcelableExtra("MENU_ITEM").getUrl());
        drawer.getChildAt(0).performClick();
        assertEquals("Menu_Contact", shadowOf(tablet).getNextStartedActivity().<ItemData>getParcelableExtra("MENU_ITEM").getUrl());
    }

    @Test
    public void dealerWithoutCenterItemsHidesTheCenterPager() throws Exception {
        // the center banners are kept per dealer, and dealer 101 has none
        Steps.downloaded("Menu_Main.json", "{\"topItems\": [], \"CenterItems\": [{\"DFLID\": \"101\"}], \"Cards\": [{\"Title\": \"My Car\", \"Tag\": 13}]}");
        TabletDashboardActivity tablet = Starts.dashboard(0);
        assertEquals(View.GONE, tablet.findViewById(R.id.pager).getVisibility());
        assertEquals(1, ((RecyclerView) tablet.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
