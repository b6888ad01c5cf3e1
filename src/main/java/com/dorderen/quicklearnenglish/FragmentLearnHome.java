/*
 * Lists the learning categories whose ID is above zero and opens the learning page for the one
 * tapped. Categories come from CachedData.CategoryList. When that is null they are loaded through
 * AsyncTaskHelper with a Runnable that calls Fill_LearnGrid; otherwise they are bound at once.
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

import com.dorderen.quicklearnenglish.adapters.LearnHomeViewAdapter;
import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.CachedData;

import java.util.ArrayList;

public class FragmentLearnHome extends Fragment {

    ListView listView;

    ArrayList<ObjectCategory> CategoryList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_home, container, false);

        listView = view.findViewById(R.id.txt_lh_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen category goes into the static field of FragmentLearnPage before the
                // switch, because that page reads it when building its view; index i matches
                // CategoryList, the list the adapter was given.
                FragmentLearnPage.objectCategory = CategoryList.get(i);

                ((MainActivity) getActivity()).ChangeFragment("FragmentLearnPage");
            }
        });

        if (CachedData.CategoryList == null) {
            AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper(getContext());
            asyncTaskHelper.Load_Category();

            asyncTaskHelper.delegate = new Runnable() {
                @Override
                public void run() {
                    Fill_LearnGrid();
                }
            };
        } else Fill_LearnGrid();

        return view;
    }

    void Fill_LearnGrid() {
        // A fresh filtered copy is built so the cached list keeps every entry; e.g. categories
        // with IDs 0, 3 and 5 show as 3 and 5.
        CategoryList = new ArrayList<>();

        for (ObjectCategory category : CachedData.CategoryList) {
            if (category.getCategoryID() > 0) {
                CategoryList.add(category);
            }
        }

        LearnHomeViewAdapter learnHomeViewAdapter = new LearnHomeViewAdapter(getActivity(), CategoryList);
        listView.setAdapter(learnHomeViewAdapter);
    }
}
