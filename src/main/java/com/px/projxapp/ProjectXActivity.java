/*
 * Checks for a working internet connection on a background task and, if one is found, shows a
 * WebView and configures it to load a remote page whose query string is the device's Android ID;
 * otherwise it hides the WebView and shows a retry layout. The task's onPostExecute toggles the
 * two views and calls loadpage, so loadpage only runs after a successful check. Links carrying the
 * app's own scheme leave the WebView as an ACTION_VIEW intent, and the activity then finishes.
 */
package com.px.projxapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;

import java.net.InetAddress;

public class ProjectXActivity extends AppCompatActivity {
    private WebView webView;
    private Context context;
    private Button retry;
    private LinearLayout retryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectx);
        // Kept for the WebViewClient's resource lookup and for getDeviceIdFromDevice.
        context = this;

        retry = findViewById(R.id.button_retry);
        retryLayout = findViewById(R.id.layout_click);

        webView = findViewById(R.id.webview_projectx);

        // Each tap builds a new task because an AsyncTask instance can only execute once; every
        // later successful check calls loadpage again, which reconfigures the WebView and reloads
        // the page.
        retry.setOnClickListener(v -> {
            new Checknet().execute();
        });

        new Checknet().execute();
    }

    public void loadpage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links using the app's own scheme are handed off to the system and the activity closes
                if (url.contains(context.getResources().getString(R.string.app_scheme) + "://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                } else {
                    // Returning false lets the WebView load every other URL itself.
                    return false;
                }
            }
        });
        // Registration happens before loadUrl, so the bridge is already attached to the WebView
        // when the page starts loading.
        AdjustBridge.registerAndGetInstance(getApplication(), webView);
        try {
            // The ID is appended directly after "?", so the whole query string is the ID, or empty
            // when none is available.
            webView.loadUrl("https://cdn.example/com.px.projxapp.html?" + getDeviceIdFromDevice(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class Checknet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isOnline = false;
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            // A null network means there is no active connection; otherwise isConnected is read
            // from a second getActiveNetworkInfo call.
            if (activeNetwork != null && conMgr.getActiveNetworkInfo().isConnected()) {
                // A successful host lookup confirms actual internet access
                try {
                    // A failed lookup throws, and the catch leaves the result false.
                    String str = InetAddress.getByName("google.com").toString();
                    if (!str.equals(""))
                        isOnline = true;
                } catch (Exception e) {
                    isOnline = false;
                }
            }
            return isOnline;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                webView.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                loadpage();
            } else {
                webView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the ANDROID_ID setting as is, or "" when Settings returns null; an empty value also
     * comes back as "".
     */
    public static String getDeviceIdFromDevice(Context context) {
        String str = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (str != null && !str.isEmpty()) {
            return str;
        }
        return str == null ? "" : str;
    }

    // Back navigation is disabled
    @Override
    public void onBackPressed() {

    }
}
