package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void categoriesFromTheServerFillTheListAndOpenTheirPage() {
        MainActivity activity = TestApp.launchInstalled();
        ListView list = activity.findViewById(R.id.txt_lh_list);
        assertEquals("the level header (id 0) is left out", 6, list.getAdapter().getCount());
        assertEquals(List.of("1", "Animals", "Hayvanlar", "20 Words"), TestApp.row(list, 0));

        AppStart.act(activity, "row txt_lh_list 1");
        assertTrue(AppStart.screen(activity) instanceof FragmentLearnPage);
        assertEquals("Colors", TestApp.text(activity, R.id.txt_lp_name));
        assertEquals(2, FragmentLearnPage.objectCategory.getCategoryID());
    }

    @Test
    public void flashCardsFollowSwipesAndStopAtBothEnds() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "row txt_lh_list 1");
        FragmentLearnPage page = (FragmentLearnPage) AppStart.screen(activity);
        View cards = activity.findViewById(R.id.txt_lp_layout2);
        ProgressBar bar = activity.findViewById(R.id.txt_lp_progress);
        assertCard(activity, "red", "kırmızı", "1/20");
        assertEquals(20, bar.getMax());

        AppStart.act(activity, "swipe txt_lp_layout2 right");
        assertCard(activity, "red", "kırmızı", "1/20");
        AppStart.act(activity, "swipe txt_lp_layout2 left");
        assertCard(activity, "blue", "mavi", "2/20");
        assertEquals(2, bar.getProgress());
        assertNotNull(page.mPlayerSwipe);
        assertTrue("the swipe sound plays", TestApp.played(page.mPlayerSwipe));
        AppStart.act(activity, "swipe txt_lp_layout2 right");
        assertCard(activity, "red", "kırmızı", "1/20");

        for (int i = 0; i < 25; i++) AppStart.swipe(cards, -300);
        assertCard(activity, "light", "açık", "20/20");
        assertEquals(20, bar.getProgress());

        AppStart.act(activity, "tap txt_lp_speaker");
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("light", shadowOf(speech).getLastSpokenText());
        assertEquals(java.util.Locale.US, shadowOf(speech).getCurrentLanguage());

        AppStart.act(activity, "tab navigation_irregular");
        assertTrue(TestApp.released(page.mPlayerSwipe) && TestApp.released(page.mPlayerOther));
        assertTrue(shadowOf(speech).isShutdown());
    }

    static void assertCard(MainActivity activity, String word, String meaning, String position) {
        assertEquals(word, TestApp.text(activity, R.id.txt_lp_word));
        assertEquals(meaning, TestApp.text(activity, R.id.txt_lp_mean1));
        assertEquals(position, TestApp.text(activity, R.id.txt_lp_progress_text));
    }
}
