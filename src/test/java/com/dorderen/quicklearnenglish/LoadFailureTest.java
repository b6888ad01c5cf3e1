/*
 * Points the app's word-server URLs at a port with no listener, or removes the network, and checks
 * that every loading screen shows the connection toast and stays usable. setUp saves the six URL
 * statics of CachedData after prepare has pointed them at the running server. restoreUrls puts
 * them back, since these statics outlive one test.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dorderen.quicklearnenglish.utility.CachedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoadFailureTest {

    String[] urls;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        urls = new String[]{CachedData.UrlAddressCategory, CachedData.UrlAddressIrregular, CachedData.UrlAddressOpposites,
                CachedData.UrlAddressDictionary, CachedData.UrlAddressLearning, CachedData.UrlAddressTesting};
    }

    /** The tests point some URLs at a closed port; the next test gets the stand-in's back. */
    @After
    public void restoreUrls() {
        CachedData.UrlAddressCategory = urls[0];
        CachedData.UrlAddressIrregular = urls[1];
        CachedData.UrlAddressOpposites = urls[2];
        CachedData.UrlAddressDictionary = urls[3];
        CachedData.UrlAddressLearning = urls[4];
        CachedData.UrlAddressTesting = urls[5];
    }

    @Test
    public void everyLoadingScreenShowsTheToastWhenTheServerIsUnreachable() throws Exception {
        // closedServer returns a fresh free port each call, and these paths keep the shapes of the
        // real ones with their {0} and {1} parts.
        String stopped = closedServer();
        CachedData.UrlAddressCategory = stopped + "/api/englishone/GetCategory/KEY";
        CachedData.UrlAddressIrregular = stopped + "/api/englishone/GetIrregular/KEY";
        CachedData.UrlAddressOpposites = stopped + "/api/englishone/GetOppositeWords/KEY";
        CachedData.UrlAddressDictionary = stopped + "/api/englishone/GetWords/KEY/{0}/{1}";
        MainActivity activity = TestApp.launchInstalled();
        String[] tabs = {"navigation_irregular", "navigation_history", "navigation_test", "navigation_dictionary"};
        // Each pass checks the toast left by the screen just shown, starting with the home
        // screen's failed categories, then clears it and opens the next tab. The check after the
        // loop covers the dictionary.
        for (String tab : tabs) {
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet Connection Problem: "));
            ShadowToast.reset();
            AppStart.act(activity, "tab " + tab);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet Connection Problem: "));
        assertTrue(AppStart.screen(activity) instanceof FragmentDictionary);
    }

    @Test
    public void tapsOnCardsAndOptionsThatFailedToLoadAreIgnored() throws Exception {
        MainActivity activity = TestApp.launchInstalled();
        // The URLs change only after launch, so the home screen's categories still load and just
        // the cards and the test questions fail.
        CachedData.UrlAddressLearning = closedServer() + "/{0}";
        CachedData.UrlAddressTesting = closedServer() + "/{0}";
        AppStart.act(activity, "row txt_lh_list 0");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet Connection Problem: "));
        // With no cards loaded, a swipe and a speaker tap must neither crash nor show a word.
        AppStart.act(activity, "swipe txt_lp_layout2 right");
        AppStart.act(activity, "tap txt_lp_speaker");
        assertEquals("", TestApp.text(activity, R.id.txt_lp_word));

        AppStart.act(activity, "tab navigation_test");
        AppStart.act(activity, "row txt_th_list 0");
        // With no questions loaded, an option tap is ignored and the test page stays open.
        AppStart.act(activity, "tap txt_tp_optionA");
        assertTrue(AppStart.screen(activity) instanceof FragmentTestPage);
    }

    static String closedServer() throws Exception {
        // Binding port 0 gets a free port from the system. The socket closes when the try ends, so
        // that port normally has no listener afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort();
        }
    }

    @Test
    public void noNetworkShowsTheConnectionToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = TestApp.launchInstalled();
        assertTrue(ShadowToast.showedToast("Internet bağlantısı bulunamadı. Lütfen bağlantınızı kontrol edin..."));
        // The warning does not stop loading: the seven categories still arrive and the home screen
        // shows.
        assertEquals("the categories still load", 7, CachedData.CategoryList.size());
        assertTrue(AppStart.screen(activity) instanceof FragmentLearnHome);
    }
}
