/*
 * Runs a multiple-choice test for the category held in the static objectCategory. onCreateView
 * binds views, starts loading questions into the static TestQuestions through AsyncTaskHelper
 * (whose delegate shows the first question), and wires the four option taps and a speaker button
 * that reads the question aloud. Each question starts at 5 points, loses 1 per wrong option, and
 * adds what is left to TotalScore on the correct tap. Once the last question is answered,
 * SetNextQuestion stores TotalScore in the category and switches to FragmentTestScore. Option view
 * tags record which options were tapped for the current question.
 */
package com.dorderen.quicklearnenglish;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.objects.ObjectTestQuestions;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.DataBaseHelper;
import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentTestPage extends Fragment {

    /**
     * Set by FragmentTestHome before switching here; it is read during setup and passed on to
     * FragmentTestScore.
     */
    public static ObjectCategory objectCategory;
    /**
     * Read here but not assigned in this class; SetNextQuestion ends the test at its size.
     */
    public static ArrayList<ObjectTestQuestions> TestQuestions;

    TextView txtCategoryName;
    TextView txtCategoryDesc;
    ImageView txtCategoryImage;
    TextView txtQuestion;
    TextView txtProgressScore;
    ProgressBar txtTestProgress;

    TextToSpeech textToSpeech;
    ImageView imgSpeaker;

    ArrayList<TextView> OptionList = new ArrayList<>();
    Drawable drawableDefault;
    Drawable drawableCorrect;
    Drawable drawableWrong;

    int questionIndex = 0;
    /**
     * Used only for the progress bar maximum and the "n/20" label. With 20 questions at up to 5
     * points each, TotalScore tops out at 100, which the score page shows as a percentage.
     */
    int questionCount = 20;
    /**
     * Points still available for the current question. With four options and each wrong one
     * counted once, at most 3 deductions happen, so a question adds between 2 and 5.
     */
    int QuestionScore;
    int TotalScore;

    /**
     * True from a correct tap until the next question is displayed, so taps during the 600 ms
     * pause are ignored.
     */
    boolean answerFound;

    MediaPlayer mPlayerCorrect;
    MediaPlayer mPlayerWrong;

    //region On Create View
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test_page, container, false);

        // Any setup failure is shown in a Snackbar, and in the question text if that view is
        // already bound, instead of leaving the view unreturned.
        try {
            Utility.ShowBarAds(getContext(),view,R.id.adViewBannerTest);

            new DataBaseHelper(getActivity());

            mPlayerWrong = MediaPlayer.create(getContext(), R.raw.ring_tone_wrong);
            mPlayerCorrect = MediaPlayer.create(getContext(), R.raw.ring_tone_correct);
            drawableCorrect = getContext().getResources().getDrawable(R.drawable.draw_button_true);
            drawableWrong = getContext().getResources().getDrawable(R.drawable.draw_button_false);
            drawableDefault = getContext().getResources().getDrawable(R.drawable.draw_button_default);

            txtCategoryName = view.findViewById(R.id.txt_tp_name);
            txtCategoryDesc = view.findViewById(R.id.txt_tp_desc);
            txtTestProgress = view.findViewById(R.id.txt_tp_progress);
            txtCategoryImage = view.findViewById(R.id.txt_tp_image);
            txtProgressScore = view.findViewById(R.id.txt_tp_progress_score);

            txtCategoryName.setText(objectCategory.getCategoryName());
            txtCategoryDesc.setText(objectCategory.getCategoryDescription());
            // Fixed at questionCount and independent of how many questions actually load.
            txtTestProgress.setMax(questionCount);
            txtCategoryImage.setImageResource(objectCategory.getImageResource());

            // Question Panel
            imgSpeaker = view.findViewById(R.id.txt_tp_speaker);
            txtQuestion = view.findViewById(R.id.txt_tp_question);

            // Answers
            OptionList.clear();
            OptionList.add(view.findViewById(R.id.txt_tp_optionA));
            OptionList.add(view.findViewById(R.id.txt_tp_optionB));
            OptionList.add(view.findViewById(R.id.txt_tp_optionC));
            OptionList.add(view.findViewById(R.id.txt_tp_optionD));

            // Get Test and Set Next Question on Main Page
            AsyncTaskHelper asyncTest = new AsyncTaskHelper(getContext());
            asyncTest.Load_Test(objectCategory.getCategoryID());
            asyncTest.delegate = new Runnable() {
                @Override
                public void run() {
                    SetNextQuestion();
                }
            };

            // Each listener captures its own index and passes the matching option view.
            for (int i = 0; i < OptionList.size(); i++) {
                final int index = i;

                OptionList.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckGivenAnswer(OptionList.get(index), index);
                    }
                });
            }

            // The US English locale is applied only if the engine reports successful
            // initialisation.
            textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    // if No error is found then only it will run
                    if (i != TextToSpeech.ERROR) {
                        // To Choose language of speech
                        textToSpeech.setLanguage(Locale.US);
                    }
                }
            });

            imgSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String toSpeak = txtQuestion.getText().toString();
                    // QUEUE_FLUSH drops any speech still playing, so each tap reads the current
                    // question from the start.
                    textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }
            });

        } catch (Exception e) {
            Snackbar.make(view, e.toString(), Snackbar.LENGTH_LONG).setAction("No action", null).show();
            if (txtQuestion != null) txtQuestion.setText(Log.getStackTraceString(e));
        }
        return view;
    }
    //endregion

    @Override
    public void onDestroyView() {
        mPlayerWrong.release();
        mPlayerCorrect.release();
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    // *********
    // Events
    // *********

    // check given answer for the question - set score
    void CheckGivenAnswer(final TextView myTextView, final int answerKey) {

        // An empty tag means this option has not been tapped for the current question. A repeated
        // wrong tap therefore costs nothing more, and before a question is shown the tag is null.
        if (!"".equals(myTextView.getTag()) || answerFound == true) return;

        // Marks the option as tapped so it cannot be scored again; createTestOption resets the tag
        // to "" for the next question.
        myTextView.setTag("selected");

        ObjectTestQuestions myQuestion = TestQuestions.get(questionIndex);

        // Correctness is judged by the option's displayed text matching the question's answer
        // string.
        CharSequence myAnswer = myTextView.getText();
        String correctAnswer = myQuestion.getAnswer();

        // Check the correct or wrong answer
        if (myAnswer.equals(correctAnswer)) {

            // Sound for the correct answer
            mPlayerCorrect.start();
            myTextView.setBackground(drawableCorrect);

            // The index moves on now because the delayed SetNextQuestion reads it. Example: after
            // one wrong tap, 5 - 1 = 4 points are added below.
            questionIndex = questionIndex + 1;
            TotalScore = TotalScore + QuestionScore;
            answerFound = true;

            // Open the next question 600ms later
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached during the 600 ms delay.
                    if (isAdded()) SetNextQuestion();
                }
            }, 600);
        } else {

            // Sound for the wrong answer
            mPlayerWrong.start();
            myTextView.setBackground(drawableWrong);
            myTextView.setTextColor(Color.WHITE);
            // The tag guard means each wrong option costs 1 point only once.
            QuestionScore = QuestionScore - 1;
        }
    }

    // set the next question - open the test score page
    void SetNextQuestion() {

        // Once questionIndex passes the last question, the score page opens instead.
        if (questionIndex < TestQuestions.size()) {

            ObjectTestQuestions myQuestion = TestQuestions.get(questionIndex);
            txtQuestion.setText(myQuestion.getQuestion());

            // Create the answer options
            createTestOption(OptionList.get(0), myQuestion.getOptionA(), drawableDefault);
            createTestOption(OptionList.get(1), myQuestion.getOptionB(), drawableDefault);
            createTestOption(OptionList.get(2), myQuestion.getOptionC(), drawableDefault);
            createTestOption(OptionList.get(3), myQuestion.getOptionD(), drawableDefault);

            // Set the progress bar status
            int questionNumber = questionIndex + 1;
            txtTestProgress.setProgress(questionNumber);
            txtProgressScore.setText(questionNumber + "/" + questionCount);
            QuestionScore = 5;
            answerFound = false;

        } else {
            // TotalScore is stored on the shared category object, which FragmentTestScore reads
            // through its own static field set on the next line.
            objectCategory.setScore(TotalScore);
            FragmentTestScore.objectCategory = objectCategory;
            MainActivity act = (MainActivity) getActivity();
            act.ChangeFragment("FragmentTestScore");
        }
    }

    // Set answer option properties
    void createTestOption(final TextView myTextView, final String myText, final Drawable myDrawable) {

        myTextView.setText(myText);
        myTextView.setBackground(myDrawable);
        myTextView.setTextColor(Color.WHITE);
        // An empty tag means "not yet tapped", which is the only state CheckGivenAnswer accepts.
        myTextView.setTag("");
    }
}
