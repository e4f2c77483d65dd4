/*
 * Checks the launcher screen. When offline it shows a retry layout in place of the web view, and
 * once retry finds a network it loads the page. The page address carries the device's Android ID,
 * and the web view gets JavaScript and the AdjustBridge interface. Only app-scheme links leave the
 * web view and close the screen, and back does nothing. Network state is faked through the
 * connectivity manager's shadow.
 */
package com.px.projxapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

public class ProjectXActivityTest extends ScreenTest {

    private static void setOnline(Context context, boolean online) {
        // Online means an active Wi-Fi network info in the connected state. Offline sets the
        // active network to null.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static ShadowWebView webView(ProjectXActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview_projectx));
    }

    @Test
    public void offlineStartShowsRetryAndRetryOnlineLoadsThePage() throws Exception {
        ProjectXActivity activity = launch();
        // The screen is switched offline after launch but before the held work runs, so that work
        // is what finds no network.
        setOnline(activity, false);
        runTasks();
        assertEquals(View.GONE, activity.findViewById(R.id.webview_projectx).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_click).getVisibility());
        // No page load is attempted while offline.
        assertNull(webView(activity).getLastLoadedUrl());

        setOnline(activity, true);
        // Retry runs the check again. Now online, it loads the page and swaps the two layouts
        // back.
        activity.findViewById(R.id.button_retry).performClick();
        runTasks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_projectx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_click).getVisibility());
        assertEquals("https://cdn.example/com.px.projxapp.html?", webView(activity).getLastLoadedUrl());
    }

    @Test
    public void onlineStartLoadsThePageWithTheAndroidIdAndTheBridge() throws Exception {
        // The Android ID set here is expected right after the "?" in the loaded page address.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        ProjectXActivity activity = launch();
        runTasks();
        WebView view = activity.findViewById(R.id.webview_projectx);
        assertEquals("https://cdn.example/com.px.projxapp.html?a1b2c3", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(view).getJavascriptInterface("AdjustBridge"));
    }

    @Test
    public void appSchemeLinkIsHandedToTheSystemAndOtherLinksStay() throws Exception {
        ProjectXActivity activity = launch();
        runTasks();
        WebView view = activity.findViewById(R.id.webview_projectx);

        // false means the web view loads the https link itself, so no activity starts and the
        // screen stays open.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://cdn.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // An app-scheme link is claimed (true) and handed to the system as ACTION_VIEW with the
        // same data, and this screen then finishes.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "projx://games"));
        Intent handedOff = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOff.getAction());
        assertEquals("projx://games", handedOff.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnored() throws Exception {
        ProjectXActivity activity = launch();
        // Back must not finish the launcher screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
