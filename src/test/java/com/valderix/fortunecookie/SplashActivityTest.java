/*
 * Robolectric tests for the splash screen's network check. Each case fakes the active network on
 * the shadow ConnectivityManager before building the activity. When connected, the splash starts
 * MainActivity with CLEAR_TOP and finishes itself. A null or CONNECTING network keeps the
 * reconnect button visible and shows a snackbar. Snackbar checks idle the main looper for one
 * second first, so posted UI work runs before the view is looked up.
 */
package com.valderix.fortunecookie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Builds a Wi-Fi NetworkInfo in which only the state varies; CONNECTING is expected to count
     * as offline.
     */
    private static NetworkInfo network(State state) {
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    /**
     * Replaces the active network reported by the app's ConnectivityManager; passing null means no
     * network at all.
     */
    private static void setNetwork(NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * The network must be set before setup, because setup runs the lifecycle callbacks in which
     * the tests expect the check to happen.
     */
    private static SplashActivity start(NetworkInfo network) {
        setNetwork(network);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Runs pending main-looper work for one second so the snackbar view exists, then checks its
     * message.
     */
    private static TextView snackbarText(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        TextView text = splash.findViewById(R.id.snackbar_text);
        assertEquals("Active internet connection required", text.getText().toString());
        return text;
    }

    /**
     * Also builds MainActivity from the captured intent to show it launches with it, and returns
     * the target class name.
     */
    private static String started(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        return next.getComponent().getClassName();
    }

    @Test
    public void startOnlineHidesStatusBarAndOpensMainActivity() {
        SplashActivity splash = start(network(State.CONNECTED));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, splash.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(MainActivity.class.getName(), started(splash));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btnReconnect).getVisibility());
    }

    @Test
    public void startOfflineOrConnectingShowsReconnectAndSnackbar() {
        // Null and CONNECTING are both treated as offline; each pass builds a fresh activity.
        for (NetworkInfo offline : new NetworkInfo[] {null, network(State.CONNECTING)}) {
            SplashActivity splash = start(offline);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.btnReconnect).getVisibility());
            snackbarText(splash);
        }
    }

    @Test
    public void reconnectRetriesUntilOnline() {
        SplashActivity splash = start(null);
        TextView first = snackbarText(splash);
        View button = splash.findViewById(R.id.btnReconnect);
        button.performClick();
        // A different TextView shows that the click displayed a new snackbar instead of keeping
        // the old one.
        assertNotSame(first, snackbarText(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, button.getVisibility());

        // Switching to connected without rebuilding the activity shows that each click checks the
        // network again.
        setNetwork(network(State.CONNECTED));
        button.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
