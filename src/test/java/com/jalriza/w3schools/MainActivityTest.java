/*
 * Robolectric tests of MainActivity as it is reached from the launcher, plus the splash step that
 * comes before it. startFromLauncher runs StartApp.launch and then StartApp.next, so each test
 * gets the activity the splash started, with the intent the splash sent. webView holds the shadow
 * of that activity's WebView and is used to read loads, reloads and back steps. The tests cover
 * the home page and its settings, pull-to-refresh, the four floating menu actions and back
 * handling; the exit dialog is taken from ShadowDialog.
 */
package com.jalriza.w3schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String HOME = "https://www.w3schools.com";

    private MainActivity activity;
    private ShadowWebView webView;

    @Before
    public void startFromLauncher() throws ClassNotFoundException {
        activity = (MainActivity) StartApp.next(StartApp.launch());
        webView = shadowOf(activity.webView);
    }

    @Test
    public void splashOpensMainScreenAfterItsDelayAndFinishes() throws ClassNotFoundException {
        Activity splash = StartApp.launch();
        assertTrue(splash instanceof splash_activity);
        // Before the delay has passed, the splash has started nothing and is not finishing; next
        // then idles past the delay and must find MainActivity started and the splash finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        assertTrue(StartApp.next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenLoadsHomePageWithItsSettings() {
        assertEquals(HOME, webView.getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getLoadsImagesAutomatically());
        assertTrue(settings.getDomStorageEnabled());
        // assertSame on the class demands a plain WebViewClient, not a subclass of it.
        assertSame(WebViewClient.class, webView.getWebViewClient().getClass());
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swiperefresh);
        layout.setRefreshing(true);
        // A pull ends in the layout's spinner animation calling the listener that the activity
        // set; Robolectric draws no frames, so the test makes that call.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
        // The listener must reload exactly once and clear the spinner itself.
        assertEquals(1, webView.getReloadInvocations());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void homeCollapsesTheMenuAndLoadsTheHomePage() {
        activity.fabMenu.expand();
        // A sub-page is loaded first, so the home button has to load HOME again rather than just
        // leave the last URL in place.
        activity.webView.loadUrl(HOME + "/html/");
        activity.findViewById(R.id.fab_action1).performClick();
        assertFalse(activity.fabMenu.isExpanded());
        assertEquals(HOME, webView.getLastLoadedUrl());
    }

    @Test
    public void shareCollapsesTheMenuAndOpensAChooser() {
        activity.fabMenu.expand();
        activity.findViewById(R.id.fab_action2).performClick();
        assertFalse(activity.fabMenu.isExpanded());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("W3Schools App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("W3 Schools : Learn to Code"));
    }

    @Test
    public void forceDarkOnCollapsesTheMenuAndLeavesAnUnsupportedWebViewAsItWas() {
        // The force-dark value is read before the click; the test expects it unchanged, because
        // the test's name says the web view here does not support the setting.
        int forceDark = activity.webView.getSettings().getForceDark();
        activity.fabMenu.expand();
        activity.findViewById(R.id.fab_action3).performClick();
        assertFalse(activity.fabMenu.isExpanded());
        assertEquals(forceDark, activity.webView.getSettings().getForceDark());
    }

    @Test
    public void forceDarkOffLeavesAnUnsupportedWebViewAsItWas() {
        int forceDark = activity.webView.getSettings().getForceDark();
        activity.findViewById(R.id.fab_action4).performClick();
        assertEquals(forceDark, activity.webView.getSettings().getForceDark());
    }

    @Test
    public void backWalksTheWebHistoryFirst() {
        // Two history entries let the web view go back, so back must take one step back and show
        // no dialog.
        webView.pushEntryToHistory(HOME);
        webView.pushEntryToHistory(HOME + "/html/");
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backWithoutHistoryAsksBeforeExiting() {
        AlertDialog dialog = exitDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure want to Exit?", message.getText().toString());
        // Back on the dialog itself must not close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        int[] cancels = new int[1];
        dialog.setOnCancelListener(d -> cancels[0]++);
        // The negative button cancels: the cancel listener runs once and the dialog closes.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());

        dialog = exitDialog();
        dialog.setOnCancelListener(d -> cancels[0]++);
        // The neutral button closes the dialog without a cancel, since the count stays 1, and it
        // leaves the activity running.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Only the positive button finishes the activity.
        click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private AlertDialog exitDialog() {
        // Each call presses back with no history, which opens a new exit dialog, the latest one
        // ShadowDialog has seen.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work the click posts, such as closing the dialog, runs before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
