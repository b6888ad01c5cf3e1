package com.dorderen.quicklearnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
