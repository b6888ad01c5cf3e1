package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndNavigationTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void firstStartCountsToHundredStoresInstallationThenOpensVocabulary() {
        MainActivity activity = AppStart.launch();
        assertTrue(AppStart.screen(activity) instanceof FragmentWelcome);

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_test);
        AppStart.settle();
        assertTrue("a tab is refused during the welcome", AppStart.screen(activity) instanceof FragmentWelcome);
        assertEquals(R.id.navigation_vocabulary, nav.getSelectedItemId());

        AppStart.pass(5_000);
        int halfway = ((ProgressBar) activity.findViewById(R.id.txt_wp_progress)).getProgress();
        assertTrue(halfway > 0 && halfway < 100);
        assertEquals(halfway + "%", TestApp.text(activity, R.id.txt_wp_score));
        assertEquals(0, new Utility().GetSharedPreferencesScore(activity, "Installation"));

        AppStart.passWelcome();
        assertEquals(1, new Utility().GetSharedPreferencesScore(activity, "Installation"));
        assertTrue(AppStart.screen(activity) instanceof FragmentLearnHome);
    }

    @Test
    public void welcomeRecreatedMidwayStillEndsOnVocabulary() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.pass(3_000);
        controller.recreate();
        AppStart.passWelcome();
        assertEquals(1, new Utility().GetSharedPreferencesScore(controller.get(), "Installation"));
        assertTrue(AppStart.screen(controller.get()) instanceof FragmentLearnHome);
    }

    @Test
    public void laterStartGoesStraightToVocabulary() {
        MainActivity activity = TestApp.launchInstalled();
        assertTrue(AppStart.screen(activity) instanceof FragmentLearnHome);
    }

    @Test
    public void eachTabOpensItsFragment() {
        MainActivity activity = TestApp.launchInstalled();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_irregular, R.id.navigation_history, R.id.navigation_test,
                R.id.navigation_dictionary, R.id.navigation_vocabulary};
        Class<?>[] screens = {FragmentIrregularHome.class, FragmentOppositeHome.class, FragmentTestHome.class,
                FragmentDictionary.class, FragmentLearnHome.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            AppStart.settle();
            assertEquals(screens[i], AppStart.screen(activity).getClass());
            assertEquals(tabs[i], nav.getSelectedItemId());
        }
    }
}
