/*
 * Shows the list of test categories with each one's saved score and opens the test for a tapped
 * category. The list comes from CachedData.CategoryList. If that cache is null, AsyncTaskHelper
 * loads it and the delegate fills the list; otherwise the list is filled at once. A tap passes the
 * category to FragmentTestPage through that class's static field and asks MainActivity to switch
 * fragments.
 */
package com.dorderen.quicklearnenglish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.adapters.LearnTestViewAdapter;
import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.CachedData;
import com.dorderen.quicklearnenglish.utility.Utility;

import java.util.ArrayList;

public class FragmentTestHome extends Fragment {

    ListView listView;
    /**
     * The same list object as CachedData.CategoryList, assigned in Fill_TestGrid; it stays null
     * until that method has run.
     */
    ArrayList<ObjectCategory> categoryList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test_home, container, false);

        listView = view.findViewById(R.id.txt_th_list);

        // Check for cache data
        if (CachedData.CategoryList == null) {
            // Fill_TestGrid reads CachedData.CategoryList rather than a result from the helper, so
            // the load has to leave the cache filled.
            AsyncTaskHelper asyncTest = new AsyncTaskHelper(getContext());
            asyncTest.Load_Category();
            asyncTest.delegate = new Runnable() {
                @Override
                public void run() {
                    Fill_TestGrid();
                }
            };
        }
        else{
           Fill_TestGrid();
        }

        // List view click listener(Open FragmentTestPage)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {

                ObjectCategory selectedObj = categoryList.get(index);

                // Only entries with a positive category ID open a test; taps on any other row do
                // nothing.
                if (selectedObj.getCategoryID() > 0) {
                    // FragmentTestPage reads this static field in its onCreateView, so it must be
                    // set before ChangeFragment.
                    FragmentTestPage.objectCategory = selectedObj;
                    MainActivity act = (MainActivity) getActivity();
                    act.ChangeFragment("FragmentTestPage");
                }
            }
        });

        return view;
    }

    // Fill the list with the categories and their saved scores
    void Fill_TestGrid() {

        // No copy is made, so setScore below also updates the cached category objects.
        categoryList = CachedData.CategoryList;

        // Set score in the categories
        Utility ut=new Utility();
        for (int i = 0; i < categoryList.size(); i++) {
            // Scores are keyed by category name, the same key FragmentTestScore saves under when a
            // test ends.
            int score = ut.GetSharedPreferencesScore(getContext(), categoryList.get(i).getCategoryName());
            categoryList.get(i).setScore(score);
        }

        LearnTestViewAdapter adapter = new LearnTestViewAdapter(getActivity(), categoryList);
        listView.setAdapter(adapter);
    }
}
