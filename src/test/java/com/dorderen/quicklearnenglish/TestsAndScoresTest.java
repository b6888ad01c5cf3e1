/*
 * Covers the test tab. It checks the category list with level headers and saved scores, a
 * 20-question test page, and the score page with its messages. Scores travel through Utility's
 * shared preferences, keyed by category name. showScore opens the score page directly by setting
 * the static FragmentTestScore.objectCategory before ChangeFragment.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectTestQuestions;
import com.dorderen.quicklearnenglish.utility.CachedData;
import com.dorderen.quicklearnenglish.utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestsAndScoresTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void testListHasLevelHeadersAndSavedScores() {
        // Stored before launch, so the list reads 85 for Colors both as text and as bar progress.
        new Utility().SetSharedPreferencesScore(RuntimeEnvironment.getApplication(), "Colors", 85);
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_test");
        ListView list = activity.findViewById(R.id.txt_th_list);
        // Row 5 is a level header with one text. The other rows are categories reading name,
        // Turkish name and percent, and a category with nothing saved shows 0%.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals(List.of("Test: Level 1"), TestApp.row(list, 5));
        assertEquals(List.of("Colors", "Renkler", "85%"), TestApp.row(list, 1));
        assertEquals(85, ((ProgressBar) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_th_progress)).getProgress());
        assertEquals("0%", TestApp.row(list, 0).get(2));

        // Tapping a header leaves the screen unchanged, while row 6 opens the test page for
        // Clothes.
        AppStart.act(activity, "row txt_th_list 5");
        assertTrue("a header opens nothing", AppStart.screen(activity) instanceof FragmentTestHome);
        AppStart.act(activity, "row txt_th_list 6");
        assertTrue(AppStart.screen(activity) instanceof FragmentTestPage);
        assertEquals("Clothes", TestApp.text(activity, R.id.txt_tp_name));
    }

    @Test
    public void twentyQuestionsWorthFiveEachWrongTapsCostOne() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_test");
        AppStart.act(activity, "row txt_th_list 0");
        FragmentTestPage page = (FragmentTestPage) AppStart.screen(activity);
        assertEquals(20, FragmentTestPage.TestQuestions.size());

        for (int q = 0; q < 20; q++) {
            ObjectTestQuestions question = FragmentTestPage.TestQuestions.get(q);
            assertEquals(question.getQuestion(), TestApp.text(activity, R.id.txt_tp_question));
            assertEquals((q + 1) + "/20", TestApp.text(activity, R.id.txt_tp_progress_score));
            TextView right = null;
            for (TextView option : page.OptionList) {
                if (option.getText().toString().equals(question.getAnswer())) right = option;
                else if (q == 0) {
                    option.performClick();
                    option.performClick();
                    assertEquals(R.drawable.draw_button_false, TestApp.look(option));
                }
            }
            if (q == 0) {
                // The question is worth 5; three wrong options at one each leave 5 - 3 = 2.
                assertEquals("three wrong options, each counted once", 2, page.QuestionScore);
                AppStart.act(activity, "tap txt_tp_speaker");
                assertEquals(question.getQuestion(), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            }
            right.performClick();
            // Only the right option's look changes at once; the question text stays until 600 ms
            // of app time pass.
            AppStart.settle();
            assertEquals(R.drawable.draw_button_true, TestApp.look(right));
            // The last answer leads to the score page instead, so the check is skipped for q = 19.
            if (q < 19) assertEquals("the next question waits 600 ms", question.getQuestion(), TestApp.text(activity, R.id.txt_tp_question));
            AppStart.pass(600);
        }
        assertTrue(AppStart.screen(activity) instanceof FragmentTestScore);
        // Nineteen clean questions give 19 x 5 = 95, and the first adds 2, giving 97%.
        assertEquals("97%", TestApp.text(activity, R.id.txt_ts_score));
    }

    @Test
    public void leavingRightAfterTheLastAnswerReleasesThePage() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_test");
        AppStart.act(activity, "row txt_th_list 0");
        FragmentTestPage page = (FragmentTestPage) AppStart.screen(activity);
        for (int q = 0; q < 20; q++) {
            // The option is found by its text, which works only while no id name equals the
            // answer.
            AppStart.act(activity, "tap " + FragmentTestPage.TestQuestions.get(q).getAnswer());
            // No time passes after the last answer, so the pending 600 ms step is still waiting
            // when the tab changes.
            if (q < 19) AppStart.pass(600);
        }
        AppStart.act(activity, "tab navigation_vocabulary");
        // Passing 600 ms after leaving lets that step run. The screen must stay on the learn home,
        // with the page's players released and its speech engine shut down.
        AppStart.pass(600);
        assertTrue(AppStart.screen(activity) instanceof FragmentLearnHome);
        assertTrue(TestApp.released(page.mPlayerCorrect) && TestApp.released(page.mPlayerWrong));
        assertTrue(shadowOf(page.textToSpeech).isShutdown());
    }

    @Test
    public void scorePageShowsSavesAdvertisesAndReturns() {
        MainActivity activity = TestApp.launchInstalled();
        showScore(activity, 85);
        assertEquals("Animals", TestApp.text(activity, R.id.txt_ts_name));
        assertEquals("85%", TestApp.text(activity, R.id.txt_ts_score));
        assertEquals("Good Job", TestApp.text(activity, R.id.txt_ts_message));
        // The score page saves the score under the category's name.
        assertEquals(85, new Utility().GetSharedPreferencesScore(activity, "Animals"));
        assertEquals(0, TestApp.interstitialsShown());
        // The interstitial is not shown when the page opens; it has appeared once 4000 ms of app
        // time have passed.
        AppStart.pass(4000);
        assertEquals(1, TestApp.interstitialsShown());

        // A tap anywhere on the score layout returns to the test list, whose row 0 now reads the
        // saved 85%.
        AppStart.act(activity, "tap score_layout");
        assertTrue(AppStart.screen(activity) instanceof FragmentTestHome);
        assertEquals("85%", TestApp.row(activity.findViewById(R.id.txt_th_list), 0).get(2));
    }

    @Test
    public void messageFollowsTheScoreRanges() {
        MainActivity activity = TestApp.launchInstalled();
        // The scores sit in pairs on both sides of each edge, so every message is pinned at both
        // ends. Excellent! needs 100, Great covers 91 to 99, and Good Job 81 to 90. Intermediate
        // covers 61 to 80, Work Harder 41 to 60, Poor! 21 to 40 and Very Poor! 0 to 20.
        int[] scores = {100, 99, 91, 90, 81, 80, 61, 60, 41, 40, 21, 20, 0};
        String[] messages = {"Excellent!", "Great", "Great", "Good Job", "Good Job", "Intermediate", "Intermediate",
                "Work Harder", "Work Harder", "Poor!", "Poor!", "Very Poor!", "Very Poor!"};
        for (int i = 0; i < scores.length; i++) {
            showScore(activity, scores[i]);
            assertEquals("score " + scores[i], messages[i], TestApp.text(activity, R.id.txt_ts_message));
        }
    }

    /** Opens the score page for Animals the way FragmentTestPage does after its last question. */
    static void showScore(MainActivity activity, int score) {
        // Index 0 of the cached category list is Animals, the same category as the test list's row
        // 0.
        ObjectCategory animals = CachedData.CategoryList.get(0);
        animals.setScore(score);
        // The static is set before ChangeFragment, so the new score page finds its category there.
        FragmentTestScore.objectCategory = animals;
        activity.ChangeFragment("FragmentTestScore");
        AppStart.settle();
    }
}
