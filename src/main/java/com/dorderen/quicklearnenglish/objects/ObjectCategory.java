/*
 * Holds one lesson category (id, name, description, word count, score, drawable) and builds the
 * category list from a JSON array of objects. CreateList parses each element, looks up the
 * category's drawable by its id, and splices in extra test entries, so runs of categories
 * alternate with level tests. Score starts at 0 and changes only through setScore; the other
 * values are fixed at construction.
 */
package com.dorderen.quicklearnenglish.objects;

import com.dorderen.quicklearnenglish.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//-------------------------------------------------------------------------

public class ObjectCategory
{
    /**
     * CreateList uses this as an index into its drawable table, so it must lie between 0 and 40.
     */
    private int CategoryID;
    private String CategoryName;
    private String CategoryDescription;
    private int CategoryCount;
    private int Score;
    private int ImageResource;

    //-------------------------------------------------------------------------

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public int getImageResource() {
        return ImageResource;
    }

    public int getCategoryCount() {
        return CategoryCount;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public int getScore() { return Score; }

    public void setScore(int score) {
        Score = score;
    }

    //-------------------------------------------------------------------------

    public ObjectCategory(int categoryId, String categoryName, String categoryDescription, int categoryCount, int imageResource) {
        this.CategoryID = categoryId;
        this.CategoryName = categoryName;
        this.CategoryDescription = categoryDescription;
        this.CategoryCount = categoryCount;
        // Scores are not part of the JSON: every category starts at zero and callers set the score
        // afterwards.
        this.Score = 0;
        this.ImageResource = imageResource;
    }

    //-------------------------------------------------------------------------

    // Image drawables are indexed by category id; a test entry is inserted after every fifth category
    public static ArrayList<ObjectCategory> CreateList(String data) {
        // Index 0 and indices 26 to 30 hold 0, and the verb drawables sit at 31 to 40. The table
        // has 41 entries, so any id above 40 throws and aborts the whole parse.
        int[] images = new int[]{0, R.drawable.p_animal, R.drawable.p_color, R.drawable.p_plant,
                R.drawable.p_fruit, R.drawable.p_vegetable, R.drawable.p_clothe, R.drawable.p_parent,
                R.drawable.p_home, R.drawable.p_time, R.drawable.p_nature, R.drawable.p_body,
                R.drawable.p_food, R.drawable.p_vehicle, R.drawable.p_job,
                R.drawable.p_emotion, R.drawable.p_country, R.drawable.p_math, R.drawable.p_sport,
                R.drawable.p_school, R.drawable.p_tools,
                R.drawable.p_kitchen, R.drawable.p_health, R.drawable.p_adjective1,
                R.drawable.p_adjective2, R.drawable.p_phrasal,
                0 ,0 ,0 ,0, 0,
                R.drawable.p_verb1, R.drawable.p_verb2, R.drawable.p_verb3, R.drawable.p_verb4,
                R.drawable.p_verb5, R.drawable.p_verb6, R.drawable.p_verb7, R.drawable.p_verb8,
                R.drawable.p_verb9, R.drawable.p_verb10};

        ArrayList<ObjectCategory> objects = new ArrayList<ObjectCategory>();

        try {
            JSONArray arr = new JSONArray(data);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = (JSONObject) arr.get(i);

                // Going through toString lets id and count arrive either as JSON numbers or as
                // numeric strings. A missing key or non-numeric text throws and ends the parse.
                int ctgID = Integer.parseInt(obj.get("id").toString());
                String ctgName = obj.get("name").toString();
                String ctgDesc = obj.get("desc").toString();
                int ctgCount = Integer.parseInt(obj.get("count").toString());

                objects.add(new ObjectCategory(ctgID, ctgName, ctgDesc, ctgCount, images[ctgID]));

                // Only element positions 4, 9, ..., 29 get a test entry, so at most six tests
                // appear however long the array is. (i + 1) / 5 turns position 4 into level 1 and
                // position 29 into level 6. Test entries have id 0 and reuse the drawable at index
                // 1.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29) {
                    objects.add(new ObjectCategory(0, "Test: Level " + (i + 1) / 5, "", 0, images[1]));
                }
            }
        } catch (Exception e) {
            // Any failure, including an out-of-range id, surfaces as an unchecked exception, and
            // no partial list is returned.
            throw new RuntimeException(e);
        } return objects;
    }

    //-------------------------------------------------------------------------

}

//-------------------------------------------------------------------------
