/*
 * Drives the dictionary tab. Typed letters fill the suggestion list, and a picked row fills the
 * field and the meaning box. The speaker speaks the picked English word, and the two flag images
 * swap the search direction between English and Turkish. Each swap changes the field's hint,
 * empties the field and exchanges the flag drawables.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void suggestionsMeaningsSpeakerAndDirectionSwap() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_dictionary");
        ListView list = activity.findViewById(R.id.txt_dic_list);
        EditText field = activity.findViewById(R.id.txt_dic_word);
        // With nothing typed the list shows the words for "a", and each row reads word then
        // meaning; the served data gives two such rows.
        assertEquals("an empty field searches \"a\"", List.of("apple", "elma"), TestApp.row(list, 0));
        assertEquals(2, list.getAdapter().getCount());

        AppStart.act(activity, "type txt_dic_word li");
        assertEquals(3, list.getAdapter().getCount());
        AppStart.act(activity, "row txt_dic_list 0");
        assertEquals("light", field.getText().toString());
        // A word with several meanings shows them joined by newlines, one per line.
        assertEquals("açık\nışık\nhafif\nyakmak", TestApp.text(activity, R.id.txt_dic_meaning));
        AppStart.act(activity, "tap txt_dic_speaker");
        assertEquals("light", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Tapping the second flag turns the search to Turkish: the field is emptied, its hint
        // switches to the Turkish prompt and the flags trade places, so image1 always shows the
        // source language.
        AppStart.act(activity, "tap txt_dic_image2");
        assertEquals("Kelimeyi giriniz", field.getHint().toString());
        assertEquals("", field.getText().toString());
        assertFlags(activity, R.drawable.flag_tr, R.drawable.flag_uk);
        AppStart.act(activity, "type txt_dic_word çi");
        assertEquals(List.of("çilek", "strawberry"), TestApp.row(list, 0));
        AppStart.act(activity, "row txt_dic_list 0");
        assertEquals("strawberry", TestApp.text(activity, R.id.txt_dic_meaning));

        // Tapping the first flag brings the English direction back, and the first suggestion is
        // again an English word starting with "a".
        AppStart.act(activity, "tap txt_dic_image1");
        assertEquals("Write the word", field.getHint().toString());
        assertFlags(activity, R.drawable.flag_uk, R.drawable.flag_tr);
        assertTrue(TestApp.row(list, 0).get(0).startsWith("a"));
    }

    @Test
    public void speakerInTheTurkishDirectionSpeaksNothingBeforeAPick() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_dictionary");
        AppStart.act(activity, "tap txt_dic_image2");
        AppStart.act(activity, "tap txt_dic_speaker");
        // No word has been picked in the Turkish direction, so the speaker has nothing to speak
        // and the last spoken text stays null.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /**
     * Compares the drawable resource each flag image was created from: image1 must show the source
     * language and image2 the target.
     */
    static void assertFlags(MainActivity activity, int source, int target) {
        assertEquals(source, shadowOf(((ImageView) activity.findViewById(R.id.txt_dic_image1)).getDrawable()).getCreatedFromResId());
        assertEquals(target, shadowOf(((ImageView) activity.findViewById(R.id.txt_dic_image2)).getDrawable()).getCreatedFromResId());
    }
}
