/*
 * The README's start command (mvn -B test -Dtest=AppStart): starts the stand-in servers, opens the app's launcher
 * activity under Robolectric (the app's host here) and follows the screens the app opens by itself, printing each;
 * services the app starts on the way are run as Android would run them.
 */
package com.cydevo.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() {
        StandIn.stop();
    }

    private static void runStartedService(Context app) throws Exception {
        Intent started = shadowOf((Application) app).getNextStartedService();
        if (started == null) return;
        Class<?> service = Class.forName(started.getComponent().getClassName());
        System.out.println("[app] service run: " + service.getSimpleName());
        if (IntentService.class.isAssignableFrom(service)) {
            Robolectric.buildIntentService(service.asSubclass(IntentService.class), started).create().handleIntent();
        } else {
            Robolectric.buildService(service.asSubclass(Service.class), started).create().startCommand(0, 1);
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("[app] screen reached: " + screen.getSimpleName());
            intent = null;
            long deadline = System.currentTimeMillis() + 5_000;
            while (intent == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
                runStartedService(app);
            }
        }
    }
}
