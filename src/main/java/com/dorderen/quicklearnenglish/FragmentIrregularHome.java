/*
 * Shows the irregular verb list with an alphabet sidebar and reads a verb's forms aloud when its
 * row is tapped. The list comes from CachedData.IrregularVerbs. When that is null, an
 * AsyncTaskHelper load is started with a Runnable that calls LocateVerbs; otherwise LocateVerbs
 * runs at once. LocateVerbs builds the sidebar from the words' first letters before binding the
 * adapter. The root view is kept in a field because LocateVerbs may run from the Runnable, outside
 * onCreateView.
 */
package com.dorderen.quicklearnenglish;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.adapters.IrregularViewAdapter;
import com.dorderen.quicklearnenglish.objects.ObjectWord;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.CachedData;
import com.dorderen.quicklearnenglish.utility.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class FragmentIrregularHome extends Fragment {

    ListView listView;
    ArrayList<ObjectWord> irregularWordList;

    TextToSpeech textToSpeech;
    /**
     * Maps the first letter of a word to the row index of the first word with that letter; built
     * by initAlphabeticScrollbar.
     */
    private Map<String, Integer> mapIndex;

    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_irregular_home, container, false);

        listView = view.findViewById(R.id.irregular_list);

        Utility.ShowBarAds(getContext(), view, R.id.adViewBannerIrregular);

        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        if (CachedData.IrregularVerbs == null) {
            AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper(getContext());
            asyncTaskHelper.Load_Irregular();

            asyncTaskHelper.delegate = new Runnable() {
                @Override
                public void run() {
                    LocateVerbs();
                }
            };
        } else LocateVerbs();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ObjectWord objectWord = irregularWordList.get(i);
                // The three forms are joined with ". ", e.g. "go", "went", "gone" become "go.
                // went. gone".
                String text = objectWord.getWord() + ". " +
                        objectWord.getValue2() + ". " +
                        objectWord.getValue3();

                // Slash-separated alternatives get the same dot separator, so "was/were" becomes
                // "was.were".
                text = text.replace("/", ".");

                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    void LocateVerbs() {
        irregularWordList = CachedData.IrregularVerbs;

        initAlphabeticScrollbar(view);

        IrregularViewAdapter irregularViewAdapter = new IrregularViewAdapter(getActivity(), irregularWordList);
        listView.setAdapter(irregularViewAdapter);
    }

    private void initAlphabeticScrollbar(View view) {

        mapIndex = new LinkedHashMap<String, Integer>();

        // Only the first row for each letter is stored, and LinkedHashMap keeps letters in the
        // order first met, so rows "arise", "awake", "be" give {a=0, b=2}. Keys are
        // case-sensitive, and every word needs at least one character for substring(0, 1).
        for (int i = 0; i < irregularWordList.size(); i++) {

            String word = irregularWordList.get(i).getWord();
            String key = word.substring(0, 1);

            if (mapIndex.get(key) == null)
                mapIndex.put(key, i);
        }

        LinearLayout sidebar = view.findViewById(R.id.txt_ir_alphabet);

        ArrayList<String> alphabetList = new ArrayList<String>(mapIndex.keySet());
        for (final String alphabet : alphabetList) {
            // One TextView per letter, added to the sidebar in map order.
            TextView scrollItem = (TextView) (getLayoutInflater().inflate(
                    R.layout.row_item_alphabet, null));
            scrollItem.setText(alphabet);

            scrollItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoToAlphabeticIndex(alphabet);
                }
            });

            sidebar.addView(scrollItem);
        }
    }

    public void GoToAlphabeticIndex(String alphabet) {
        // Sidebar letters all come from the keys of mapIndex, so the lookup finds an index and the
        // list jumps to that letter's first row.
        listView.setSelection(mapIndex.get(alphabet));
    }
}
