package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

/**
 * Stand-in for the Adjust web bridge, an ad-attribution SDK that no registry here serves. It only
 * registers a JavaScript interface named AdjustBridge on the web view, so the page's scripts can
 * reach it; it does no attribution and no network.
 */
public class AdjustBridge {

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        AdjustBridge bridge = new AdjustBridge();
        webView.addJavascriptInterface(bridge, "AdjustBridge");
        return bridge;
    }
}
