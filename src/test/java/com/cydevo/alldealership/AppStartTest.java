package com.cydevo.alldealership;

import static org.junit.Assert.assertEquals;
import android.content.Context;
import android.content.Intent;

import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsSplashAndFirstStartReachesTutorial() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = Waits.nextActivity(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
