/*
 * Plays the opposites game on the history tab, whose 14 tiles show the round held in
 * FragmentOppositeHome.OppositeWords. A tile's opposite is the tile whose meaning equals its word.
 * A miss marks both tiles with the default look for a second, and a hit marks them true. A
 * finished round plays the score sound and shows one interstitial, and two seconds later a new
 * round list replaces the old one. The second test rebuilds the view and leaves in the middle of a
 * reset and right after a round.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dorderen.quicklearnenglish.objects.ObjectOpposite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OppositeGameTest {

    MainActivity activity;
    FragmentOppositeHome game;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void pairsTurnTrueMissesResetAndAFinishedRoundStartsANewOne() {
        activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_history");
        game = (FragmentOppositeHome) AppStart.screen(activity);
        ArrayList<ObjectOpposite> round = FragmentOppositeHome.OppositeWords;
        assertEquals(14, round.size());
        for (int i = 0; i < 14; i++) {
            assertEquals(round.get(i).getWord(), game.textList.get(i).getText().toString());
            assertEquals(R.drawable.draw_button_empty, TestApp.look(game.textList.get(i)));
        }

        int partner = partnerOf(round, 0);
        // Tile 1 serves as the sure miss unless it is tile 0's partner, in which case tile 2 is
        // used.
        int other = partner == 1 ? 2 : 1;
        tap(0);
        tap(other);
        assertLooks(R.drawable.draw_button_default, 0, other);
        // While the missed pair is still marked, a further tap is not taken, so the partner stays
        // empty.
        tap(partner);
        assertLooks(R.drawable.draw_button_empty, partner);
        // After 1000 ms of app time the missed pair is back to the empty look.
        AppStart.pass(1000);
        assertLooks(R.drawable.draw_button_empty, 0, other);

        finishRound(round);
        assertTrue(TestApp.played(game.mPlayerScore));
        assertEquals(1, TestApp.interstitialsShown());

        // Two seconds after the last pair a new list object replaces the round, and every tile
        // starts empty again.
        AppStart.pass(2000);
        assertNotSame(round, FragmentOppositeHome.OppositeWords);
        for (int i = 0; i < 14; i++) assertLooks(R.drawable.draw_button_empty, i);
    }

    @Test
    public void aRecreatedViewShowsItsWordsAndLeavingMidRoundIsSafe() {
        activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_history");
        game = (FragmentOppositeHome) AppStart.screen(activity);
        // Detaching and attaching rebuilds the fragment's view. The tiles must show the same round
        // from the static list, read by id from the new views.
        activity.getSupportFragmentManager().beginTransaction().detach(game).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(game).commitNow();
        AppStart.settle();
        ArrayList<ObjectOpposite> round = FragmentOppositeHome.OppositeWords;
        for (int i = 0; i < 14; i++) assertEquals(round.get(i).getWord(), TestApp.text(activity, game.textList.get(i).getId()));

        tap(0);
        tap(partnerOf(round, 0) == 1 ? 2 : 1);
        // Leaving while the miss's one-second reset is pending; passing the time lets it run with
        // the view gone, and all three players must end released.
        AppStart.act(activity, "tab navigation_test");
        AppStart.pass(1000);
        assertTrue(TestApp.released(game.mPlayerWrong) && TestApp.released(game.mPlayerCorrect) && TestApp.released(game.mPlayerScore));

        AppStart.act(activity, "tab navigation_history");
        game = (FragmentOppositeHome) AppStart.screen(activity);
        // Leaving right after the last pair, while the new round is pending, must still end on the
        // test home screen.
        finishRound(FragmentOppositeHome.OppositeWords);
        AppStart.act(activity, "tab navigation_test");
        AppStart.pass(2000);
        assertTrue(AppStart.screen(activity) instanceof FragmentTestHome);
    }

    void finishRound(ArrayList<ObjectOpposite> round) {
        for (int i = 0; i < 14; i++) {
            // A tile already matched as an earlier tile's partner is skipped, so each pair is
            // tapped only once.
            if (round.get(i).isFound()) continue;
            int match = partnerOf(round, i);
            tap(i);
            tap(match);
            assertLooks(R.drawable.draw_button_true, i, match);
        }
    }

    /**
     * Finds the tile whose meaning is the given tile's word; a round without such a tile fails the
     * test.
     */
    static int partnerOf(ArrayList<ObjectOpposite> round, int index) {
        for (int j = 0; j < round.size(); j++)
            if (round.get(j).getMeaning().equals(round.get(index).getWord())) return j;
        throw new AssertionError("no opposite for " + round.get(index).getWord());
    }

    void tap(int tile) {
        // Tile indexes start at 0 and view names at 1, so tile 0 is txt_op_w1 and tile 13 is
        // txt_op_w14.
        AppStart.act(activity, "tap txt_op_w" + (tile + 1));
    }

    void assertLooks(int drawable, int... tiles) {
        for (int tile : tiles) assertEquals("tile " + tile, drawable, TestApp.look(game.textList.get(tile)));
    }
}
