/*
 * Walks the installed app through five screens with the host's actions and checks that each
 * screen's banner view reads "Ad" once the screen has settled.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void everyPageLoadsItsBanner() {
        MainActivity activity = TestApp.launchInstalled();
        String[] steps = {"row txt_lh_list 0", "tab navigation_irregular", "tab navigation_history",
                "tab navigation_test; row txt_th_list 0", "tab navigation_dictionary"};
        // The banner ids pair with the steps by index, so both arrays must keep the same order and
        // length.
        int[] banners = {R.id.adViewBannerLearnPage, R.id.adViewBannerIrregular, R.id.adViewBannerOpposite,
                R.id.adViewBannerTest, R.id.adViewBannerDictionary};
        for (int i = 0; i < steps.length; i++) {
            // One step can hold several actions joined by "; ", so the test page is opened from
            // its list before its banner is read.
            for (String action : steps[i].split("; ")) AppStart.act(activity, action);
            assertEquals(steps[i], "Ad", TestApp.text(activity, banners[i]));
        }
    }
}
