package com.dorderen.quicklearnenglish.utility;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectWord;

import java.util.ArrayList;

public class CachedData {
    public static String UrlAddressCategory = "http://feeder.example/api/englishone/GetCategory/API_KEY_PLACEHOLDER";
    public static String UrlAddressIrregular = "http://feeder.example/api/englishone/GetIrregular/API_KEY_PLACEHOLDER";
    public static String UrlAddressTesting = "http://feeder.example/api/englishone/GetCategoryTest/API_KEY_PLACEHOLDER/{0}";
    public static String UrlAddressLearning = "http://feeder.example/api/englishone/GetCategoryWords/API_KEY_PLACEHOLDER/{0}";
    public static String UrlAddressDictionary = "http://feeder.example/api/englishone/GetWords/API_KEY_PLACEHOLDER/{0}/{1}";
    public static String UrlAddressOpposites = "http://feeder.example/api/englishone/GetOppositeWords/API_KEY_PLACEHOLDER";

    public static ArrayList<ObjectCategory> CategoryList;
    public static ArrayList<ObjectWord> DictionaryWords;
    public static ArrayList<ObjectWord> LearningWords;
    public static ArrayList<ObjectWord> IrregularVerbs;
}
