package com.dorderen.quicklearnenglish.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ObjectParsersTest {

    @Test
    public void wordListDefaultsMissingValuesToEmptyText() {
        ArrayList<ObjectWord> words = ObjectWord.CreateList(
                "[{\"word\":\"light\",\"mean\":\"açık\",\"value2\":\"ışık\",\"value4\":\"yakmak\"},{\"word\":\"cat\",\"mean\":\"kedi\"}]");
        assertEquals(2, words.size());
        assertEquals("ışık", words.get(0).getValue2());
        assertEquals("", words.get(0).getValue3());
        assertEquals("yakmak", words.get(0).getValue4());
        assertEquals("", words.get(1).getValue2());
        assertEquals("", words.get(1).getValue5());
    }

    @Test
    public void wordListKeepsTheEntriesBeforeMalformedData() {
        assertEquals(0, ObjectWord.CreateList("Unable to retrieve data.").size());
        ArrayList<ObjectWord> words = ObjectWord.CreateList("[{\"word\":\"cat\",\"mean\":\"kedi\"},{\"word\":\"dog\"},{\"word\":\"bird\",\"mean\":\"kuş\"}]");
        assertEquals(1, words.size());
        assertEquals("kedi", words.get(0).getMeaning());
    }
}
