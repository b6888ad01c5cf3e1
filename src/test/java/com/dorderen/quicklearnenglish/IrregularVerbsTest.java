/*
 * Opens the irregular verbs tab and checks the 22 rows, each reading base form, meaning, past and
 * participle. It also checks the letter sidebar, where a tap selects that letter's first verb, and
 * the speech that a row tap starts.
 */
package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IrregularVerbsTest {

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
    }

    @Test
    public void verbsListWithLetterSidebarAndSpokenForms() {
        MainActivity activity = TestApp.launchInstalled();
        AppStart.act(activity, "tab navigation_irregular");
        ListView list = activity.findViewById(R.id.irregular_list);
        assertEquals(22, list.getAdapter().getCount());
        assertEquals(List.of("be", "olmak", "was/were", "been"), TestApp.row(list, 0));

        LinearLayout sidebar = activity.findViewById(R.id.txt_ir_alphabet);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < sidebar.getChildCount(); i++) letters.append(((TextView) sidebar.getChildAt(i)).getText());
        // The sidebar holds one letter per first letter present among the verbs, in list order.
        assertEquals("bcdefgklmrstw", letters.toString());

        // AppStart.find takes the view whose text is "g" when no id bears that name.
        AppStart.act(activity, "tap g");
        assertEquals("get", TestApp.row(list, list.getSelectedItemPosition()).get(0));

        // Row 10's tap speaks its forms joined by ". ", and the expected string pins that exact
        // joining.
        AppStart.act(activity, "row irregular_list 10");
        assertEquals("get. got. got.gotten",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
