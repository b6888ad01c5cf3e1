/*
 * An ObjectWord pair extended with two flags, clicked and found, which start false and change only
 * through their setters. CreateOppositeList builds the pairs from a JSON array of objects that
 * have "word" and "mean" keys.
 */
package com.dorderen.quicklearnenglish.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//-------------------------------------------------------------------------

public class ObjectOpposite extends ObjectWord
{
    private boolean Clicked;
    private boolean Found;

    //-------------------------------------------------------------------------

    public boolean isClicked() {
        return Clicked;
    }

    public boolean isFound() {
        return Found;
    }

    public void setClicked(boolean clicked) {
        Clicked = clicked;
    }

    public void setFound(boolean found) {
        Found = found;
    }

    //-------------------------------------------------------------------------

    public ObjectOpposite(String From, String To) {
        super(From, To);
        this.Clicked = false;
        this.Found = false;
    }

    //-------------------------------------------------------------------------

    public static ArrayList<ObjectOpposite> CreateOppositeList(String data)
    {
        ArrayList<ObjectOpposite> objects = new ArrayList<ObjectOpposite>();

        try
        {
            JSONArray arr = new JSONArray(data);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = (JSONObject) arr.get(i);

                String From = obj.get("word").toString();
                String To = obj.get("mean").toString();

                // The arguments are swapped: the JSON "mean" value becomes the word and "word"
                // becomes the meaning, so getWord returns the "mean" text.
                objects.add(new ObjectOpposite(To, From));
            }
        } catch (Exception e) {
            // A missing key or a non-object element throws, and the whole list is lost.
            throw new RuntimeException(e);
        } return objects;
    }

    //-------------------------------------------------------------------------

}

//-------------------------------------------------------------------------
