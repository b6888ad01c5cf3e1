/*
 * Central store for the endpoint URLs and for the lists that AsyncTaskHelper fills after each
 * download. Each list stays null until its load completes.
 */
package com.dorderen.quicklearnenglish.utility;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectWord;

import java.util.ArrayList;

public class CachedData {
    // The word server's address; the "quicklearnenglish.server" setting points it at another one.
    private static final String Server = System.getProperty("quicklearnenglish.server", "http://localhost:8765");

    public static String UrlAddressCategory = Server + "/api/englishone/GetCategory/API_KEY_PLACEHOLDER";
    public static String UrlAddressIrregular = Server + "/api/englishone/GetIrregular/API_KEY_PLACEHOLDER";
    /**
     * AsyncTaskHelper fills the {0} and {1} slots through MessageFormat: a category id in this URL
     * and in the learning URL, and a language code and key in the dictionary URL.
     */
    public static String UrlAddressTesting = Server + "/api/englishone/GetCategoryTest/API_KEY_PLACEHOLDER/{0}";
    public static String UrlAddressLearning = Server + "/api/englishone/GetCategoryWords/API_KEY_PLACEHOLDER/{0}";
    public static String UrlAddressDictionary = Server + "/api/englishone/GetWords/API_KEY_PLACEHOLDER/{0}/{1}";
    public static String UrlAddressOpposites = Server + "/api/englishone/GetOppositeWords/API_KEY_PLACEHOLDER";

    public static ArrayList<ObjectCategory> CategoryList;
    public static ArrayList<ObjectWord> DictionaryWords;
    public static ArrayList<ObjectWord> LearningWords;
    public static ArrayList<ObjectWord> IrregularVerbs;
}
