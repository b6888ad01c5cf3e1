/*
 * Shows the words of one category as swipeable cards, one word and its meaning at a time. The
 * category must be placed in the static objectCategory before the view is built. Its ID drives
 * AsyncTaskHelper.Load_Learning, whose Runnable takes CachedData.LearningWords, sizes the progress
 * bar and shows the first word. Swiping left moves forward and swiping right moves back through
 * showWordOnScreen, and the speaker reads the word on screen. The two MediaPlayers and the
 * TextToSpeech engine made in onCreateView are released in onDestroyView.
 */
package com.dorderen.quicklearnenglish;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectWord;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.CachedData;
import com.dorderen.quicklearnenglish.utility.SwipeTouchListener;
import com.dorderen.quicklearnenglish.utility.Utility;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentLearnPage extends Fragment {

    /**
     * Static, so it is shared with the fragment that picks the category; it must be non-null
     * before onCreateView, which reads it directly.
     */
    public static ObjectCategory objectCategory;

    LinearLayout reviewLayout;
    //Category
    TextView txtHeaderName, txtHeaderCount, txtCategoryHeaderProgressText;
    ImageView txtHeaderImage;

    //Page Elements
    TextView txtMean1, txtWord;
    ProgressBar progressBar;
    ImageView imgSpeaker;

    //TextToSpeech
    TextToSpeech textToSpeech;

    Animation anim_right_to_left, anim_left_to_right;

    ArrayList<ObjectWord> wordList;
    /**
     * Index of the word on screen; -1 means none yet, and the first "L" step moves it to 0.
     */
    int WordNumber = -1;

    MediaPlayer mPlayerSwipe, mPlayerOther;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_learn_page, container, false);

        reviewLayout = view.findViewById(R.id.txt_lp_layout2);

        Utility.ShowBarAds(getContext(), view, R.id.adViewBannerLearnPage);

        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        anim_left_to_right = AnimationUtils.loadAnimation(getContext(), R.anim.my_anim_left_to_right);
        anim_right_to_left = AnimationUtils.loadAnimation(getContext(), R.anim.my_anim_right_to_left);

        txtHeaderName = view.findViewById(R.id.txt_lp_name);
        txtCategoryHeaderProgressText = view.findViewById(R.id.txt_lp_progress_text);
        txtHeaderCount = view.findViewById(R.id.txt_lp_word_count);
        txtHeaderImage = view.findViewById(R.id.txt_lp_image);
        imgSpeaker = view.findViewById(R.id.txt_lp_speaker);

        txtHeaderName.setText(objectCategory.getCategoryName());
        txtHeaderCount.setText("Total Words: " + objectCategory.getCategoryCount());
        txtHeaderImage.setImageResource(objectCategory.getImageResource());

        progressBar = view.findViewById(R.id.txt_lp_progress);
        txtWord = view.findViewById(R.id.txt_lp_word);
        txtMean1 = view.findViewById(R.id.txt_lp_mean1);

        mPlayerSwipe = MediaPlayer.create(getContext(), R.raw.ring_tone_swipe);
        // The swipe sound plays at half volume on both channels.
        mPlayerSwipe.setVolume(0.5f, 0.5f);
        mPlayerOther = MediaPlayer.create(getContext(), R.raw.ring_tone_correct);

        AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper(getContext());
        asyncTaskHelper.Load_Learning(objectCategory.getCategoryID());

        asyncTaskHelper.delegate = new Runnable() {
            @Override
            public void run() {
                wordList = CachedData.LearningWords;

                progressBar.setMax(wordList.size());

                // "L" steps WordNumber from -1 to 0, so the first word appears without a swipe.
                showWordOnScreen("L");
            }
        };

        Toast.makeText(getContext(), "Sağa ve sola kaydırarak ilerleyiniz", Toast.LENGTH_SHORT).show();

        // A left swipe shows the next word and a right swipe the previous one; top and bottom
        // swipes do nothing.
        reviewLayout.setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {
                showWordOnScreen("R");
            }

            @Override
            public void onSwipeLeft() {
                showWordOnScreen("L");
            }

            @Override
            public void onSwipeBottom() {
            }

            @Override
            public void onSwipeTop() {
            }
        });

        imgSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the word at WordNumber, which is the word currently on screen; below 0 none is.
                if (WordNumber < 0) return;
                String text = wordList.get(WordNumber).getWord();

                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return  view;
    }

    @Override
    public void onDestroyView() {
        // All three were created in onCreateView and are created again when the view is rebuilt.
        mPlayerSwipe.release();
        mPlayerOther.release();
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    void showWordOnScreen(String show) {
        if (show.equals("L")) {
            // Moving forward stops at the last index, e.g. with 3 words a left swipe at index 2
            // returns with no sound or redraw.
            if (WordNumber == wordList.size() - 1) return;

            WordNumber++;
            reviewLayout.startAnimation(anim_right_to_left);
        }

        if (show.equals("R")) {
            // Moving back stops at index 0 in the same way.
            if (WordNumber == 0) return;

            WordNumber--;
            reviewLayout.startAnimation(anim_left_to_right);
        }

        // Any value of show other than "L" or "R" skips both branches and redraws the current word
        // with the sound.
        mPlayerSwipe.start();

        ObjectWord objectWord = wordList.get(WordNumber);

        AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(1000);

        txtWord.setText(objectWord.getWord());
        txtMean1.setText(objectWord.getMeaning());
        txtMean1.startAnimation(anim);

        // Progress counts from 1: at index 0 the bar is at 1 of wordList.size(), and the text
        // reads "1/" plus the category's stored count, which is a separate value from the list
        // size.
        progressBar.setProgress(WordNumber + 1);
        txtCategoryHeaderProgressText.setText((WordNumber + 1) + "/" + objectCategory.getCategoryCount());
    }
}
