package com.cydevo.alldealership;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

/** Runs the main looper while background work (network, services) finishes. */
public final class Waits {

    private Waits() {
    }

    /** Idles the main looper, 50 ms of clock at a time, until the condition holds or 10 s pass. */
    public static <T> T until(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 10_000;
        T v;
        while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return v;
    }

    /** The next activity the given one starts. */
    public static Intent nextActivity(Activity activity) {
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }
}
