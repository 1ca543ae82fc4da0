/*
 * Exercises the splash screen's update check: whether it starts DownloadUpdateService, what a
 * download writes, and how LAST_DATE and LAST_VERSION_NO change. startAndGoOn launches, waits for
 * the splash to move on to the tutorial and returns any service it started. startAndDownload waits
 * until a service start is recorded. Cases cover a download of newer content, a refused FTP
 * connection, an empty settings file, the refresh interval with an explicit request and without
 * network, and how version numbers compare.
 */
package com.cydevo.alldealership.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.splash.DownloadUpdateService;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.alldealership.prefs.PreferenceStore.ValueType;
import com.cydevo.autosportautopark.R;
import com.cydevo.standin.StandIn;

import org.apache.ftpserver.FtpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The start's update check and content download; the interval and version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateStartTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the key was never stored.
     */
    private String pref(String key) {
        return (String) PreferenceStore.getValue(app, key, null, ValueType.STRING);
    }

    /** Starts the app; returns the download the splash started (null if none) once the splash has moved on. */
    private Intent startAndGoOn(Intent launch) {
        SplashActivity splash = Steps.open(launch);
        // With no tutorial flag stored, moving on to the tutorial marks that the splash finished
        // its check.
        assertEquals(TutorialActivity.class.getName(), Waits.nextActivity(splash).getComponent().getClassName());
        // Read after the splash moved on, so null means it started no download at all.
        return shadowOf(app).getNextStartedService();
    }

    /** Starts the app; returns the download the splash starts. */
    private Intent startAndDownload(Intent launch) {
        Steps.open(launch);
        // Waits for the start to be recorded, since the check finishes after the splash opens.
        return Waits.until(() -> shadowOf(app).getNextStartedService());
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstStartDownloadsNewerContentThenGoesOn() throws Exception {
        // The launcher intent must target the splash, or launch() would open another screen.
        assertEquals(SplashActivity.class.getName(), launcher().getComponent().getClassName());
        SplashActivity splash = Starts.launch();
        Intent download = Waits.until(() -> shadowOf(app).getNextStartedService());
        assertEquals("https://dealerapps.example/release/dynamic/com.cydevo.autosportautopark/update.zip", download.getStringExtra("URL"));
        // Robolectric only records service starts, so the service is run here on the recorded
        // intent.
        Robolectric.buildIntentService(DownloadUpdateService.class, download).create().handleIntent();

        assertEquals(TutorialActivity.class.getName(), Waits.nextActivity(splash).getComponent().getClassName());
        File json = new File(app.getExternalFilesDir(null), "Json");
        // The Json folder holds only the one file the update brought.
        assertEquals(Arrays.asList("Menu_CallService.json"), Arrays.asList(json.list()));
        // The stored version moved from 1 to the host's 2.
        assertEquals("2", pref("LAST_VERSION_NO"));
        // Row 1 of this list now comes from the downloaded file.
        assertEquals("Call Body Shop", ResourceLoader.loadItems(app, "Menu_CallService.json").get(1).getTitle());
    }

    @Test
    public void failedFtpDownloadLetsTheStartGoOn() throws Exception {
        SplashActivity splash = Starts.launch();
        Intent download = Waits.until(() -> shadowOf(app).getNextStartedService());
        // Reflection reaches the FtpServer in the static field ftp so it can be suspended for this
        // test alone.
        Field field = StandIn.class.getDeclaredField("ftp");
        field.setAccessible(true);
        FtpServer ftp = (FtpServer) field.get(null);
        ftp.suspend(); // the FTP host refuses connections
        // resume runs in finally, so later tests find the server accepting connections even if
        // handleIntent throws.
        try {
            Robolectric.buildIntentService(DownloadUpdateService.class, download).create().handleIntent();
        } finally {
            ftp.resume();
        }
        // A failed download must still let the splash move on.
        assertEquals(TutorialActivity.class.getName(), Waits.nextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void emptyDownloadedSettingsShowTheLoadError() throws Exception {
        // An empty appspecific.json where downloads are read makes loading the settings fail.
        Steps.downloaded("appspecific.json", "");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertEquals(app.getString(R.string.error_loading_app_specific_json), Waits.until(ShadowToast::getTextOfLatestToast));
        splash.destroy(); // its download receiver goes with it
    }

    @Test
    public void checksOnlyAfterRefreshHoursOrWhenAskedAndOnline() {
        // 23 hours is below the refresh interval, which 25 hours exceeds, so no check runs and
        // LAST_DATE stays as it was.
        Starts.checkedHoursAgo(23);
        String checked = pref("LAST_DATE");
        assertNull(startAndGoOn(launcher()));
        assertEquals(checked, pref("LAST_DATE"));

        // the menu's "check for updates" asks at once
        startAndDownload(new Intent(app, SplashActivity.class).putExtra("UPDATE", "update"));

        // 25 hours is past the interval, so a plain launch downloads.
        Starts.checkedHoursAgo(25);
        startAndDownload(launcher());

        // Set again because the previous start stored a new LAST_DATE.
        Starts.checkedHoursAgo(25);
        // With no active network, the due check starts no download.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(startAndGoOn(launcher()));
        assertNotEquals(checked, pref("LAST_DATE"));
    }

    @Test
    public void versionsCompareAsNumbers() throws Exception {
        // the host has version 2: not newer than a stored 10
        PreferenceStore.putValue(app, "LAST_VERSION_NO", "10", ValueType.STRING);
        // As strings "10" sorts below "2"; as numbers 2 is not newer than 10, so nothing downloads
        // and the stored version stays.
        assertNull(startAndGoOn(launcher()));
        assertEquals("10", pref("LAST_VERSION_NO"));

        // a bundled version (1) newer than the stored one drops the downloaded files
        File stale = Steps.downloaded("Menu_Main.json", "{}");
        // Inside the interval, so no download runs and only the bundled version can change
        // anything.
        Starts.checkedHoursAgo(1);
        // A stored 0 is older than the bundled 1, so the downloaded Menu_Main.json is deleted and
        // 1 is stored.
        PreferenceStore.putValue(app, "LAST_VERSION_NO", "0", ValueType.STRING);
        assertNull(startAndGoOn(launcher()));
        assertFalse(stale.exists());
        assertEquals("1", pref("LAST_VERSION_NO"));
    }
}
