/*
 * Downloads one dataset per instance in the background, parses it on the UI thread, stores it in a
 * shared static list and then runs the caller's delegate. Each Load_ method starts the task with a
 * three-letter tag and a URL. doInBackground prepends the tag to the downloaded text, and
 * onPostExecute splits it off again to choose the parser and the target field. A progress dialog
 * covers the time from onPreExecute to onPostExecute.
 */
package com.dorderen.quicklearnenglish.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorderen.quicklearnenglish.FragmentOppositeHome;
import com.dorderen.quicklearnenglish.FragmentTestPage;
import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectOpposite;
import com.dorderen.quicklearnenglish.objects.ObjectTestQuestions;
import com.dorderen.quicklearnenglish.objects.ObjectWord;

import java.text.MessageFormat;

public class AsyncTaskHelper extends AsyncTask<String, Void, String>
{
    private ProgressDialog progressDialog;
    /**
     * Must be set before the download finishes. It runs only after a successful parse, and a null
     * delegate ends in the catch block's toast.
     */
    public Runnable delegate;
    private Context context;

    //-------------------------------------------------------------------------

    public AsyncTaskHelper(Context context) {
        this.context = context;

        // This is only a warning: the object is still built, and a later load still tries the
        // network.
        if (!Utility.isOnline(context))
            Utility.ShowToast(context, "Internet bağlantısı bulunamadı. Lütfen bağlantınızı kontrol edin...");
    }

    //-------------------------------------------------------------------------

    public void Load_Opposites()
    {
        try {
            // An AsyncTask executes only once, so a second Load_ call on the same instance throws
            // and ends up here as a toast.
            execute("OPP", CachedData.UrlAddressOpposites);
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    public void Load_Dictionary(int languageCode, String key)
    {
        try {
            // MessageFormat fills {0} and {1} and formats numbers with the locale's grouping, so a
            // value of 1234 would appear as 1,234 in the URL.
            execute("DIC", MessageFormat.format(CachedData.UrlAddressDictionary, languageCode, key));
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    public void Load_Irregular()
    {
        try {
            execute("IRR", CachedData.UrlAddressIrregular);
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    public void Load_Learning(int categoryId) {
        try {
            execute("LRN", MessageFormat.format(CachedData.UrlAddressLearning, categoryId));
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    public void Load_Test(int categoryId) {
        try {
            execute("TST", MessageFormat.format(CachedData.UrlAddressTesting, categoryId));
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    public void Load_Category() {
        try {
            execute("CTG", CachedData.UrlAddressCategory);
        } catch (Exception ex) {
            Utility.ShowToast(context, ex.toString());
        }
    }

    //-------------------------------------------------------------------------

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is indeterminate and cannot be cancelled, so the user waits until
        // onPostExecute dismisses it.
        progressDialog = ProgressDialog.show(context, "Please Wait...", "Loading dictionary", true, false);
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // For example, tag "CTG" and body "[...]" give "CTG[...]". The tag must be exactly
            // three characters for the split in onPostExecute to work.
            return urls[0] + Utility.downloadDataFromUrl(urls[1]);
        } catch (Exception e) {
            // This text carries no tag, so its first three characters match no branch and the
            // message reaches the else toast.
            return "Unable to retrieve data. URL may be invalid. " + e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {

            // Dismissed before parsing, so a parse failure does not leave the dialog open.
            progressDialog.dismiss();
            String type = result.substring(0, 3);
            String data = result.substring(3);
            if (type.equals("OPP")) {

                FragmentOppositeHome.OppositeWords = ObjectOpposite.CreateOppositeList(data);

            } else if (type.equals("LRN")) {

                CachedData.LearningWords = ObjectWord.CreateList(data);

            } else if (type.equals("CTG")) {

                CachedData.CategoryList = ObjectCategory.CreateList(data);

            } else if (type.equals("IRR")) {

                CachedData.IrregularVerbs = ObjectWord.CreateList(data);

            } else if (type.equals("DIC")) {

                CachedData.DictionaryWords = ObjectWord.CreateList(data);

            } else if (type.equals("TST")) {

                FragmentTestPage.TestQuestions = ObjectTestQuestions.CreateList(data);

            } else {
                Utility.ShowToast(context, "Internet Connection Problem: " + result);
                return;
            } delegate.run();
        } catch (Exception e) {
            Utility.ShowToast(context, e.toString());
        }
    }

    //-------------------------------------------------------------------------
}
