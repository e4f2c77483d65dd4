/*
 * Holds two static helpers: one reports whether the device has an active network that is connected
 * or connecting, and the other reads a bundled asset file and parses it into a JSON object.
 */
package com.px.projxapp;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.InputStream;

import org.json.JSONObject;

public class AppUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        // A null connectivity service or a null active network both give false, so a device with
        // no active network never reaches the connection check.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            if (connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }


    public static JSONObject loadJSONFromAsset(Context ctx, String fileName) {
        String json = null;
        try {
            InputStream is = ctx.getAssets().open(fileName);
            // Reads as many bytes as the stream reports available and decodes them as UTF-8. Any
            // exception from opening, reading or parsing is printed and becomes a null result.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
