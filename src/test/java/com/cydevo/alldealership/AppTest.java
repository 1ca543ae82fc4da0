package com.cydevo.alldealership;

import android.support.v4.content.FileProvider;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.standin.StandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of every Robolectric test class: the stand-in servers for the class, and before each test the process statics
 * as a fresh process has them (Robolectric runs all classes in one sandbox, so statics outlive a test and its class).
 */
public abstract class AppTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() {
        StandIn.stop();
    }

    @Before
    public void freshProcessStatics() {
        freshProcess();
    }

    /** AppState as declared, ButterKnife's click debounce open, FileProvider's path roots (per test folder) uncached. */
    public static void freshProcess() {
        AppState.selectedIndex = -1;
        AppState.selectedItem = null;
        AppState.selectedPosition = 0;
        AppState.items = null;
        AppState.appSpecificData = null;
        try {
            // a click closes the debounce and re-opens it through the main looper: a test that ends without idling leaves it shut
            Field open = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
