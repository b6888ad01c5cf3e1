/*
 * A word with its meaning and up to four extra text values, plus CreateList, which builds the list
 * from a JSON array of objects. The "word" and "mean" keys are required and the value keys are
 * optional.
 */
package com.dorderen.quicklearnenglish.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectWord {

    /**
     * Package-private, so subclasses in this package such as ObjectOpposite can reach the fields
     * directly.
     */
    String word;
    String meaning;
    String value2;
    String value3;
    String value4;
    String value5;

    public String getWord() { return word; }

    public String getMeaning() { return meaning; }

    public String getValue2() { return value2; }

    public String getValue3() { return value3; }

    public String getValue4() { return value4; }

    public String getValue5() { return value5; }

    /**
     * Leaves value2 to value5 null, unlike CreateList, which stores an empty string for each
     * missing one.
     */
    public ObjectWord(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public ObjectWord(String word, String meaning, String value2, String value3, String value4, String value5) {
        this.word = word;
        this.meaning = meaning;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    //-------------------------------------------------------------------------

    public static ArrayList<ObjectWord> CreateList(String data) {
        ArrayList<ObjectWord> objectsList = new ArrayList<ObjectWord>();

        try
        {
            JSONArray arr = new JSONArray(data);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = (JSONObject) arr.get(i);

                String word = obj.get("word").toString();
                String meaning = obj.get("mean").toString();

                // has() guards the optional keys, so an entry such as {"word":"go","mean":"x"}
                // yields four empty strings rather than an exception.
                String value2 = obj.has("value2") ? obj.get("value2").toString() : "";
                String value3 = obj.has("value3") ? obj.get("value3").toString() : "";
                String value4 = obj.has("value4") ? obj.get("value4").toString() : "";
                String value5 = obj.has("value5") ? obj.get("value5").toString() : "";

                objectsList.add(new ObjectWord(word, meaning, value2, value3, value4, value5));
            }
        } catch (Exception e) {
            // One malformed entry aborts the whole list as an unchecked exception.
            throw new RuntimeException(e);
        } return objectsList;
    }

    //-------------------------------------------------------------------------

}
