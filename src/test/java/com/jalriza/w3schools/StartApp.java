package com.jalriza.w3schools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app on Robolectric as its host would: the launcher activity that the manifest names,
 * then, once the splash delay has passed, the activity it started. Run it with
 * {@code mvn test -Dtest=StartApp}; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher activity and returns it, the splash delay not yet passed. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so a change of launcher activity is followed here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launcher);
    }

    /** Lets the splash delay pass and starts what the splash started: the activity now in front. */
    public static Activity next(Activity splash) throws ClassNotFoundException {
        // Idling for exactly the splash delay runs the posted SplashRunnable. A shorter wait
        // leaves nothing started, and start then fails on a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash_activity.SPLASH_DELAY_MS));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent fails here.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, as a visible activity would
        // be.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity front = next(launch());
        System.out.println("Activity in front: " + front.getClass().getName());
        System.out.println("Web view loaded: "
                + shadowOf(((MainActivity) front).webView).getLastLoadedUrl());
    }
}
