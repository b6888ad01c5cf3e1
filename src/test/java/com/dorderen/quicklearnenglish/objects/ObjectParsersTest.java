package com.dorderen.quicklearnenglish.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dorderen.quicklearnenglish.R;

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
    public void wordListRefusesMalformedData() {
        assertThrows(RuntimeException.class, () -> ObjectWord.CreateList("Unable to retrieve data."));
        assertThrows(RuntimeException.class, () -> ObjectWord.CreateList("[{\"word\":\"cat\",\"mean\":\"kedi\"},{\"word\":\"dog\"}]"));
    }

    static String categories(int... ids) {
        StringBuilder json = new StringBuilder("[");
        for (int id : ids) json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(id)
                .append(",\"name\":\"c").append(id).append("\",\"desc\":\"d\",\"count\":20}");
        return json.append("]").toString();
    }

    @Test
    public void categoryListAddsALevelHeaderAfterEveryFifth() {
        ArrayList<ObjectCategory> list = ObjectCategory.CreateList(categories(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
        assertEquals(13, list.size());
        assertEquals("Test: Level 1", list.get(5).getCategoryName());
        assertEquals(0, list.get(5).getCategoryID());
        assertEquals("c6", list.get(6).getCategoryName());
        assertEquals("Test: Level 2", list.get(11).getCategoryName());
        assertEquals("c11", list.get(12).getCategoryName());
    }

    @Test
    public void categoryPictureComesFromItsIdAndAnUnknownIdIsRefused() {
        ArrayList<ObjectCategory> list = ObjectCategory.CreateList(categories(1, 25, 26, 31, 40, 2));
        assertEquals(R.drawable.p_animal, list.get(0).getImageResource());
        assertEquals(R.drawable.p_phrasal, list.get(1).getImageResource());
        assertEquals("ids 26 to 30 have no picture", 0, list.get(2).getImageResource());
        assertEquals(R.drawable.p_verb1, list.get(3).getImageResource());
        assertEquals(R.drawable.p_verb10, list.get(4).getImageResource());
        assertEquals("Test: Level 1", list.get(5).getCategoryName());
        assertThrows("id 41 has no picture slot", RuntimeException.class, () -> ObjectCategory.CreateList(categories(1, 41)));
    }

    @Test
    public void testQuestionsRefuseAShortRowAndNonJson() {
        ArrayList<ObjectTestQuestions> questions = ObjectTestQuestions.CreateList(
                "[[\"cat\",\"kedi\",\"at\",\"kedi\",\"fil\",\"kurt\"]]");
        assertEquals(1, questions.size());
        assertEquals("cat", questions.get(0).getQuestion());
        assertEquals("kedi", questions.get(0).getAnswer());
        assertEquals("kurt", questions.get(0).getOptionD());
        assertThrows(RuntimeException.class, () -> ObjectTestQuestions.CreateList("[[\"dog\",\"köpek\",\"at\"]]"));
        assertThrows(RuntimeException.class, () -> ObjectTestQuestions.CreateList("Unable to retrieve data."));
    }
}
