/*
 * Shared helpers: per-category scores kept in private preferences, a connectivity check, a
 * blocking HTTP GET that returns the body as text, toasts and a banner ad loader.
 * downloadDataFromUrl and readInputStream form the download path that AsyncTaskHelper runs off the
 * UI thread; the other helpers work through a Context.
 */
package com.dorderen.quicklearnenglish.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utility
{
    //-------------------------------------------------------------------------

    public int GetSharedPreferencesScore(Context context, String categoryName)
    {
        int value = 0;
        SharedPreferences prefs = context.getSharedPreferences("FDX2001", context.MODE_PRIVATE);
        if (prefs.contains(categoryName))
            value = prefs.getInt(categoryName, 0);

        return value;
    }

    public void SetSharedPreferencesScore(Context context, String categoryName, int categoryScore)
    {
        SharedPreferences prefs = context.getSharedPreferences("FDX2001", context.MODE_PRIVATE);
        SharedPreferences.Editor writer = prefs.edit();
        writer.putInt(categoryName, categoryScore);
        // commit writes synchronously, and its success flag is not checked.
        writer.commit();
    }

    //-------------------------------------------------------------------------

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static String TAG = "Utility Log";

    public static String downloadDataFromUrl(String urlAddress) throws IOException
    {
        URL url;
        InputStream is = null;

        try
        {
            url = new URL(urlAddress);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Reads wait up to 10 seconds and connecting up to 15, so a stalled server ends in an
            // IOException that AsyncTaskHelper turns into an error message.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.connect();

            // The status is only logged. For error statuses getInputStream throws, so the body is
            // never read for them.
            int response = conn.getResponseCode();
            Log.d(TAG, "The response is: " + response);
            is = conn.getInputStream();

            // Convert the InputStream into a string
            String contentAsString = readInputStream(is);
            return contentAsString;
        } finally {
            // Only the stream is closed here; readInputStream leaves closing to its caller.
            if (is != null) {
                is.close();
            }
        }
    }

    public static String readInputStream(InputStream stream) throws IOException
    {
        // Decodes as UTF-8 in 4096-character chunks until read returns -1, so an empty stream
        // yields an empty string.
        final char[] buffer = new char[4096];
        final InputStreamReader in = new InputStreamReader(stream, "UTF8");
        final StringWriter out = new StringWriter();
        for(;;){
            int read = in.read(buffer);
            if( -1 == read )
                break;
            out.write(buffer, 0, read);
        }
        return out.toString();
    }

    //-------------------------------------------------------------------------

    public static void ShowToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //-------------------------------------------------------------------------

    public static void ShowBarAds(Context context, View view, int adViewId) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The view must contain a view with adViewId. The ad request uses default settings and is
        // sent right after initialization starts, without waiting for the empty completion
        // callback.
        AdView adView = view.findViewById(adViewId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //-------------------------------------------------------------------------
}
