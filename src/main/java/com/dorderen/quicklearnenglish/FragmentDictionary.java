/*
 * Looks up dictionary words as the user types and shows them in a list, in one of two directions
 * held in LanguageCode. Every text change in txtWord runs GetSuggestedWords. That method starts
 * AsyncTaskHelper.Load_Dictionary with the direction and the typed key, and gives it a Runnable
 * that calls LocateWord, which reads CachedData.DictionaryWords into objectWordList and binds it
 * to the list. Tapping a row copies its word and joined meanings into the two boxes and keeps the
 * row in objectWord for the speaker. The flag images swap the direction, and the TextToSpeech
 * engine made in onCreateView is shut down in onDestroyView.
 */
package com.dorderen.quicklearnenglish;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.adapters.DictionaryViewAdapter;
import com.dorderen.quicklearnenglish.objects.ObjectWord;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.CachedData;
import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentDictionary extends Fragment {

    EditText txtWord;
    TextView txtMean;
    ImageView imgSource, imgTarget, imgSpeaker;

    int LanguageCode = 2; //1:Turkish, 2:English
    TextToSpeech textToSpeech;

    ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dictionary, container, false);

        try {
            Utility.ShowBarAds(getContext(), view, R.id.adViewBannerDictionary);

            // The engine is set to US English once it reports an init status other than ERROR; all
            // speak calls go to this one instance until onDestroyView shuts it down.
            textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.US);
                    }
                }
            });
            imgSpeaker = view.findViewById(R.id.txt_dic_speaker);
            imgSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In direction 2 the typed word is spoken. Otherwise the meaning of the last
                    // picked row is spoken; before any pick there is nothing to speak.
                    String text = (LanguageCode == 2) ? txtWord.getText().toString() : (objectWord == null ? "" : objectWord.getMeaning());

                    // Nothing is spoken for an empty string, and QUEUE_FLUSH drops any speech
                    // still playing before the new text starts.
                    if (!text.equals("")) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            });

            listView = view.findViewById(R.id.txt_dic_list);
            txtWord = view.findViewById(R.id.txt_dic_word);
            txtMean = view.findViewById(R.id.txt_dic_meaning);

            imgSource = view.findViewById(R.id.txt_dic_image1);
            imgTarget = view.findViewById(R.id.txt_dic_image2);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // objectWordList is the same list the adapter was built from, so row index i
                    // picks the tapped word.
                    objectWord = objectWordList.get(i);

                    String mean = objectWord.getMeaning();
                    String value2 = objectWord.getValue2();
                    String value3 = objectWord.getValue3();
                    String value4 = objectWord.getValue4();
                    String value5 = objectWord.getValue5();

                    // Each non-empty extra value is appended on its own line, e.g. meaning "go"
                    // with value2 "" and value3 "leave" gives "go\nleave".
                    if (!value2.equals("")) mean += "\n" + value2;
                    if (!value3.equals("")) mean += "\n" + value3;
                    if (!value4.equals("")) mean += "\n" + value4;
                    if (!value5.equals("")) mean += "\n" + value5;

                    // The word is set before the meaning because setting txtWord fires the text
                    // watcher, whose GetSuggestedWords clears txtMean; in the other order the
                    // meaning just built would be wiped.
                    txtWord.setText(objectWord.getWord());
                    txtMean.setText(mean);
                }
            });
            txtWord.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change starts a new lookup for the whole current text, not just the
                    // changed characters.
                    GetSuggestedWords(view);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            imgSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeSourceTarget();
                }
            });
            imgTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeSourceTarget();
                }
            });

            // Fills the list once when the view is created, while the word box is still empty.
            GetSuggestedWords(view);
        } catch (Exception e) {
            Snackbar.make(view, e.toString(), Snackbar.LENGTH_LONG)
                    .setAction("No action", null).show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the engine made in onCreateView; the next onCreateView builds a new one.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    void GetSuggestedWords(View view) {
        try {
            // The meaning box is cleared on every lookup, so it only shows a meaning after a row
            // is tapped.
            txtMean.setText("");

            String key = txtWord.getText().toString();

            // An empty box is sent as the key "a" rather than as an empty string.
            if (key.equals("")) key = "a";

            AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper(getContext());
            asyncTaskHelper.Load_Dictionary(LanguageCode, key);

            // The Runnable only rebinds the list; LocateWord takes its data from CachedData, not
            // from the helper.
            asyncTaskHelper.delegate = new Runnable() {
                @Override
                public void run() {
                    LocateWord();
                }
            };
        } catch (Exception e) {
            Snackbar.make(view, e.toString(), Snackbar.LENGTH_LONG)
                    .setAction("No action", null).show();
        }
    }

    void LocateWord() {
        // Replacing objectWordList here keeps the row indices used by the click listener aligned
        // with the new adapter, while objectWord keeps pointing at the earlier pick.
        objectWordList = CachedData.DictionaryWords;

        DictionaryViewAdapter dictionaryViewAdapter = new DictionaryViewAdapter(getActivity(), objectWordList);
        listView.setAdapter(dictionaryViewAdapter);
    }

    /**
     * Last tapped row, read by the speaker when LanguageCode is not 2; null until a row is tapped.
     */
    ObjectWord objectWord;
    ArrayList<ObjectWord> objectWordList;

    public void changeSourceTarget() {
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(500);
        imgSource.startAnimation(anim);
        imgTarget.startAnimation(anim);

        // From 1 the English flag becomes the source and the code becomes 2; from any other value
        // the Turkish flag becomes the source and the code becomes 1.
        if (LanguageCode == 1) {
            imgSource.setImageResource(R.drawable.flag_uk);
            imgTarget.setImageResource(R.drawable.flag_tr);

            txtWord.setHint("Write the word");

            LanguageCode = 2;
        } else {
            imgSource.setImageResource(R.drawable.flag_tr);
            imgTarget.setImageResource(R.drawable.flag_uk);

            txtWord.setHint("Kelimeyi giriniz");

            LanguageCode = 1;
        }

        txtMean.setText("");
        // Clearing txtWord runs the text watcher, so suggestions reload with the key "a" in the
        // new direction.
        txtWord.setText("");
    }
}
