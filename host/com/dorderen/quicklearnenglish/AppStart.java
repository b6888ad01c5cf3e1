// The app's host, not part of the app: Robolectric stands in for the device. The README's start runs
// start() below: it starts the word-server stand-in, runs the real MainActivity, lets the welcome
// run out, then does the user's actions given as -Dapp.do="ACTION; ACTION ..." and prints each
// screen. The tests use the same host side (prepare, launch, settle, passWelcome).
package com.dorderen.quicklearnenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.utility.CachedData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import wordserver.WordServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static final String SERVER_SETTING = "quicklearnenglish.server";
    static int toastsPrinted;
    static TextToSpeech readySpeech;

    @Test
    public void start() throws Exception {
        prepare();
        MainActivity activity = launch();
        print(activity, "start");
        passWelcome();
        print(activity, "after the welcome");
        for (String action : System.getProperty("app.do", "").split(";")) {
            if (action.isBlank()) continue;
            act(activity, action.trim());
            print(activity, action.trim());
        }
    }

    /**
     * Unless the app's setting already names a word server, starts the stand-in on a free port and
     * points the setting at it; gives the device media info, so that MediaPlayer.create works;
     * clears the app's statics that outlive one run.
     */
    static void prepare() throws IOException {
        if (System.getProperty(SERVER_SETTING) == null) {
            int port = WordServer.start(0, Path.of(WordServer.DEFAULT_DATA)).getAddress().getPort();
            System.setProperty(SERVER_SETTING, "http://localhost:" + port);
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MainActivity.InstallationCompleted = false;
        CachedData.CategoryList = null;
        CachedData.DictionaryWords = null;
        CachedData.LearningWords = null;
        CachedData.IrregularVerbs = null;
        FragmentOppositeHome.OppositeWords = null;
        FragmentTestPage.TestQuestions = null;
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper until no loading dialog of AsyncTaskHelper is showing (10 s at most). A
     * new speech engine reports that it is ready, as the device's engine does.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (speech != null && speech != readySpeech) {
                readySpeech = speech;
                shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            boolean loading = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) loading |= dialog.isShowing();
            if (!loading || System.currentTimeMillis() > end) break;
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the app's clock, loading what it starts meanwhile. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    static void passWelcome() {
        pass(12_000);
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** A view of the screen by its id name, or else the first one whose text is the given text. */
    static View find(MainActivity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id != 0) return activity.findViewById(id);
        List<View> all = new ArrayList<>();
        collect(screen(activity).getView(), all);
        for (View view : all)
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) return view;
        throw new IllegalArgumentException("Nothing on the screen is named or reads " + name);
    }

    static void collect(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup && !(view instanceof ListView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
    }

    /** tab NAME | tap NAME-OR-TEXT | row LIST INDEX | type FIELD TEXT | swipe VIEW left|right | wait MS */
    static void act(MainActivity activity, String action) {
        String[] words = action.split(" ", 3);
        switch (words[0]) {
            case "tab":
                BottomNavigationView nav = activity.findViewById(R.id.nav_view);
                nav.setSelectedItemId(find(activity, words[1]).getId());
                break;
            case "tap":
                find(activity, action.substring(4)).performClick();
                break;
            case "row":
                ListView list = (ListView) find(activity, words[1]);
                int index = Integer.parseInt(words[2]);
                list.performItemClick(list.getAdapter().getView(index, null, list), index, 0);
                break;
            case "type":
                ((EditText) find(activity, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "swipe":
                swipe(find(activity, words[1]), words[2].equals("left") ? -300 : 300);
                break;
            case "wait":
                pass(Long.parseLong(words[1]));
                return;
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
        settle();
    }

    /** A quick horizontal fling across the view, as a finger makes it. */
    static void swipe(View view, float distance) {
        long down = SystemClock.uptimeMillis();
        float x = distance < 0 ? 400 : 50;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x + distance / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x + distance, 100, 0));
    }

    /** Prints the screen: each text, bar and list row, then what was spoken and the latest toast. */
    static void print(MainActivity activity, String after) {
        Fragment fragment = screen(activity);
        System.out.println("== " + fragment.getClass().getSimpleName() + " (" + after + ") ==");
        List<View> all = new ArrayList<>();
        collect(fragment.getView(), all);
        for (View view : all) {
            String name = name(view);
            if (view instanceof ListView) {
                ListAdapter adapter = ((ListView) view).getAdapter();
                System.out.println(name + ": " + (adapter == null ? "(empty)" : adapter.getCount() + " rows, selected "
                        + ((ListView) view).getSelectedItemPosition()));
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    List<View> row = new ArrayList<>();
                    collect(adapter.getView(i, null, (ListView) view), row);
                    StringBuilder line = new StringBuilder("  [" + i + "]");
                    for (View cell : row) if (cell instanceof TextView) line.append(" | ").append(((TextView) cell).getText());
                    for (View cell : row) if (cell instanceof ProgressBar) line.append(" | bar ").append(((ProgressBar) cell).getProgress());
                    System.out.println(line);
                }
            } else if (view instanceof EditText) {
                EditText field = (EditText) view;
                System.out.println(name + ": \"" + field.getText() + "\" (hint: " + field.getHint() + ")");
            } else if (view instanceof TextView) {
                System.out.println(name + ": " + ((TextView) view).getText() + look(activity, view.getBackground()));
            } else if (view instanceof ProgressBar) {
                System.out.println(name + ": bar " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax());
            }
        }
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
            System.out.println("(spoken: " + shadowOf(speech).getLastSpokenText() + ")");
            shadowOf(speech).clearLastSpokenText();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) System.out.println("(interstitial " + item.msg + ")");
        ShadowLog.clear();
        if (ShadowToast.shownToastCount() > toastsPrinted) System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        toastsPrinted = ShadowToast.shownToastCount();
        System.out.println();
    }

    static String name(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getId() != View.NO_ID) return v.getResources().getResourceEntryName(v.getId());
        return "-";
    }

    static String look(MainActivity activity, Drawable background) {
        int id = background == null ? 0 : shadowOf(background).getCreatedFromResId();
        return id <= 0 ? "" : " [" + activity.getResources().getResourceEntryName(id) + "]";
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
