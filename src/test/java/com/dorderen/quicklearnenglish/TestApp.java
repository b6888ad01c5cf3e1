/*
 * Holds helpers the tests share with AppStart: a launch that skips the welcome, readers for list
 * rows and texts, and checks on shadowed MediaPlayer states. It also counts InterstitialAd log
 * lines and reads the resource a background was made from.
 */
package com.dorderen.quicklearnenglish;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderen.quicklearnenglish.utility.Utility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Test helpers beside the host's AppStart. */
class TestApp {

    /** A later start: the welcome already stored "Installation" = 1. */
    static MainActivity launchInstalled() {
        new Utility().SetSharedPreferencesScore(RuntimeEnvironment.getApplication(), "Installation", 1);
        return AppStart.launch();
    }

    /** The texts of one list row, as the list's adapter draws it. */
    static List<String> row(ListView list, int index) {
        List<View> views = new ArrayList<>();
        // A null convertView makes the adapter build a fresh row, and collect flattens it
        // depth-first, so the texts come in layout order.
        AppStart.collect(list.getAdapter().getView(index, null, list), views);
        List<String> texts = new ArrayList<>();
        for (View view : views) if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean played(MediaPlayer player) {
        ShadowMediaPlayer.State state = shadowOf(player).getState();
        // A short sound may already have ended when the test looks, so a completed playback counts
        // as played too.
        return state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
    }

    static boolean released(MediaPlayer player) {
        // The shadow reaches END only after release() has been called on the player.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    static int interstitialsShown() {
        int shown = 0;
        // Counts the log lines starting with "shown" under that tag; AppStart.print clears
        // ShadowLog, so the count runs from the last clear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) if (item.msg.startsWith("shown")) shown++;
        return shown;
    }

    /** The drawable resource a view's background was made from. */
    static int look(View view) {
        // The view must have a background, or there is no drawable to ask.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
