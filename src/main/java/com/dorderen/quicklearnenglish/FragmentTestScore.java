/*
 * Shows the result of a finished test for the category passed in the static objectCategory, whose
 * score was set by the test page. CalculateScore animates the score into a 0–100 progress bar and
 * percent text, saves it under the category name, picks a message by score band, and plays a
 * sound. An interstitial ad requested during setup is shown 4 seconds later. Tapping the score
 * layout returns to FragmentTestHome, and setup errors appear in a Snackbar.
 */
package com.dorderen.quicklearnenglish;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.objects.ObjectCategory;
import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;

public class FragmentTestScore extends Fragment {

    /**
     * Set by FragmentTestPage before switching here, with the score already holding the test's
     * TotalScore.
     */
    public static ObjectCategory objectCategory;
    TextView txtScore;
    TextView txtName;
    TextView txtDesc;
    TextView txtMessage;
    ImageView txtImage;
    ProgressBar txtProgress;

    InterstitialAd mInterstitialAd;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test_score, container, false);

        try {
            txtName = view.findViewById(R.id.txt_ts_name);
            txtDesc = view.findViewById(R.id.txt_ts_desc);
            txtImage = view.findViewById(R.id.txt_ts_image);
            txtScore = view.findViewById(R.id.txt_ts_score);
            txtMessage = view.findViewById(R.id.txt_ts_message);
            txtProgress = view.findViewById(R.id.txt_ts_progress);

            // A range of 100 matches the highest total, 20 questions at 5 points each, so the
            // score reads directly as a percentage.
            txtProgress.setMax(100);
            txtProgress.setProgress(0);

            txtName.setText(objectCategory.getCategoryName());
            txtDesc.setText(objectCategory.getCategoryDescription());
            txtImage.setImageResource(objectCategory.getImageResource());

            // Load the interstitial ad
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_full));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            CalculateScore();

            // 4 saniye sonra reklam izlet
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, 4000);

            // Return back to Test Home Page
            LinearLayout mLayout = view.findViewById(R.id.score_layout);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity act = (MainActivity) getActivity();
                    act.ChangeFragment("FragmentTestHome");
                }
            });
        } catch (Exception e) {
            Snackbar.make(view, e.toString(), Snackbar.LENGTH_LONG).setAction("No action", null).show();
        }
        return view;
    }

    //***********************
    //Calculate Score on UI
    //***********************
    void CalculateScore() {

        int ScoreValue = objectCategory.getScore();

        // Animates the bar's "progress" property from 0 up to the score over the same 2 seconds as
        // the text fade.
        ObjectAnimator.ofInt(txtProgress, "progress", ScoreValue).setDuration(2000).start();
        txtScore.setText(Integer.toString(ScoreValue) + "%");

        // Fade in animation
        Animation fadeIn = new AlphaAnimation(0.1f, 1.0f);
        fadeIn.setDuration(2000);
        txtScore.startAnimation(fadeIn);

        Utility ut=new Utility();
        // Overwrites any earlier score for this category; FragmentTestHome reads this value back
        // by the same name.
        ut.SetSharedPreferencesScore(getContext(),objectCategory.getCategoryName(), ScoreValue);

        // Bands: 100 gives Excellent, 91–99 Great, 81–90 Good Job, 61–80 Intermediate, 41–60 Work
        // Harder, 21–40 Poor!, and 20 or less keeps Very Poor!. For example, 85 gives Good Job,
        // and the lowest total for 20 answered questions, 40, gives Poor!.
        String Message = "Very Poor!";
        if (ScoreValue == 100) {
            Message = "Excellent!";
        } else if (ScoreValue > 90) {
            Message = "Great";
        } else if (ScoreValue > 80) {
            Message = "Good Job";
        } else if (ScoreValue > 60) {
            Message = "Intermediate";
        } else if (ScoreValue > 40) {
            Message = "Work Harder";
        } else if (ScoreValue > 20) {
            Message = "Poor!";
        }

        // The player is local rather than a field, so it releases itself once playback completes.
        MediaPlayer mPlayerScore = MediaPlayer.create(getContext(), R.raw.ring_tone_score);
        mPlayerScore.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mPlayerScore.start();
        txtMessage.setText(Message);

        // A separate animation object gives the message its own 2-second fade alongside the
        // score's.
        Animation fadeIn2 = new AlphaAnimation(0.1f, 1.0f);
        fadeIn2.setDuration(2000);
        txtMessage.startAnimation(fadeIn2);
    }
}
