package com.cydevo.alldealership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cydevo.alldealership.activities.splash.DownloadUpdateService;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void launcherIntentStartsSplashAndFirstStartReachesTutorial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // the stand-in update host has newer content: the splash goes on once its download (run as Android would) is done
        Robolectric.buildIntentService(DownloadUpdateService.class, Waits.until(() -> shadowOf(app).getNextStartedService())).create().handleIntent();
        Intent next = Waits.nextActivity(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
