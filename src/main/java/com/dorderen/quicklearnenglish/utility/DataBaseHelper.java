package com.dorderen.quicklearnenglish.utility;

import android.content.Context;

/**
 * FragmentTestPage creates one when a test opens. No screen reads a local database, so it opens
 * none.
 */
public class DataBaseHelper
{
    public DataBaseHelper(Context context) {
    }
}
