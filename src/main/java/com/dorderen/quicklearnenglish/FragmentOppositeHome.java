/*
 * Runs a word-matching game in which the player pairs 14 tiles, each word with its opposite.
 * onCreateView binds the 14 TextViews into textList and routes each tap to CheckGivenAnswer with
 * that tile's index. getAndSetWords asks AsyncTaskHelper to load words into the static
 * OppositeWords list, and its delegate Runnable writes word i onto tile i. CheckGivenAnswer uses
 * lastClicked to remember the first pick of a pair and inProgress to block taps while feedback is
 * shown. When every word is found, a score sound plays, an interstitial ad shows, and a new round
 * loads 2 seconds later.
 */
package com.dorderen.quicklearnenglish;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.objects.ObjectOpposite;
import com.dorderen.quicklearnenglish.utility.AsyncTaskHelper;
import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class FragmentOppositeHome extends Fragment {

    /**
     * Tile views in index order, 0 to 13; tile i always shows OppositeWords entry i, so the loaded
     * list needs at least as many entries as there are tiles.
     */
    ArrayList<TextView> textList = new ArrayList<>();
    Drawable drawableDefault;
    Drawable drawableSelected;
    Drawable drawableCorrect;

    Animation anim_left_to_right;
    Animation anim_right_to_left;
    LinearLayout layout_Left;
    LinearLayout layout_Right;

    /**
     * -1 means no first pick is pending; otherwise it holds the index of the first tile of the
     * pair being built.
     */
    int lastClicked = -1;
    /**
     * Read here but not assigned in this class, so it has to be filled before the delegate in
     * getAndSetWords runs or before any tap arrives.
     */
    public static ArrayList<ObjectOpposite> OppositeWords;
    /**
     * Tap lock checked first in CheckGivenAnswer; it stays true for the 1 second a wrong pair is
     * shown and is cleared again when new words are filled in.
     */
    boolean inProgress;

    MediaPlayer mPlayerCorrect;
    MediaPlayer mPlayerWrong;
    MediaPlayer mPlayerScore;

    private InterstitialAd mInterstitialAd;

    //region On Create View
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_opposite_page, container, false);
        Utility.ShowBarAds(getContext(),view,R.id.adViewBannerOpposite);

        anim_left_to_right =  AnimationUtils.loadAnimation(getContext(),R.anim.my_anim_left_to_right);
        anim_right_to_left=  AnimationUtils.loadAnimation(getContext(),R.anim.my_anim_right_to_left);

        layout_Left = view.findViewById(R.id.txt_opp_layout_left);
        layout_Right = view.findViewById(R.id.txt_opp_layout_right);

        // textList is a field that outlives the view, so clearing it stops views from an earlier
        // onCreateView from piling up ahead of the new ones.
        textList.clear();
        textList.add(view.findViewById(R.id.txt_op_w1));
        textList.add(view.findViewById(R.id.txt_op_w2));
        textList.add(view.findViewById(R.id.txt_op_w3));
        textList.add(view.findViewById(R.id.txt_op_w4));
        textList.add(view.findViewById(R.id.txt_op_w5));
        textList.add(view.findViewById(R.id.txt_op_w6));
        textList.add(view.findViewById(R.id.txt_op_w7));

        textList.add(view.findViewById(R.id.txt_op_w8));
        textList.add(view.findViewById(R.id.txt_op_w9));
        textList.add(view.findViewById(R.id.txt_op_w10));
        textList.add(view.findViewById(R.id.txt_op_w11));
        textList.add(view.findViewById(R.id.txt_op_w12));
        textList.add(view.findViewById(R.id.txt_op_w13));
        textList.add(view.findViewById(R.id.txt_op_w14));

        // drawableSelected marks a picked or mismatched tile, drawableCorrect a matched one, and
        // drawableDefault an untouched one.
        drawableCorrect = getContext().getResources().getDrawable(R.drawable.draw_button_true);
        drawableSelected = getContext().getResources().getDrawable(R.drawable.draw_button_default);
        drawableDefault = getContext().getResources().getDrawable(R.drawable.draw_button_empty);

        mPlayerWrong = MediaPlayer.create(getContext(), R.raw.ring_tone_wrong);
        mPlayerCorrect = MediaPlayer.create(getContext(), R.raw.ring_tone_correct);
        mPlayerScore = MediaPlayer.create(getContext(), R.raw.ring_tone_score);

        for (int i = 0; i < textList.size(); i++) {

            // Each listener captures its own final copy of the loop index, so tapping tile 3
            // always calls CheckGivenAnswer(3).
            final int index = i;

            textList.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckGivenAnswer(index);
                }
            });
        }

        getAndSetWords();

        return view;
    }
    //endregion

    @Override
    public void onDestroyView() {
        // The three players created in onCreateView are released together with the view; a new
        // view creates fresh ones.
        mPlayerWrong.release();
        mPlayerCorrect.release();
        mPlayerScore.release();
        super.onDestroyView();
    }

    // get random words and fill the option list
    void getAndSetWords(){

        // Runs at the start of every round, including the reload after a completed round, so each
        // new set of words slides in.
        layout_Left.startAnimation(anim_left_to_right);
        layout_Right.startAnimation(anim_right_to_left);

        AsyncTaskHelper asyncOpp = new AsyncTaskHelper(getContext());
        asyncOpp.Load_Opposites();

        // Resets the background and text colour of every tile, which wipes the matched and
        // selected styles left over from the previous round.
        asyncOpp.delegate = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < textList.size(); i++){
                    textList.get(i).setText(OppositeWords.get(i).getWord());
                    textList.get(i).setBackground(drawableDefault);
                    textList.get(i).setTextColor(getResources().getColor(R.color.colorTone1));
                    inProgress = false;
                }
            }
        };

        // Load the interstitial ad
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_full));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // check and marked the opp words in the options
    void CheckGivenAnswer(final int clickedIndex) {

        // Ignores taps on tiles that are already matched, on the tile currently held as the first
        // pick (its clicked flag), and any tap while inProgress is set.
        if(OppositeWords.get(clickedIndex).isFound() || OppositeWords.get(clickedIndex).isClicked() || inProgress) return;

        inProgress = true;

        // No pending pick, so this tap becomes the first half of a pair and only gets marked.
        if(lastClicked == -1){

            lastClicked = clickedIndex;
            textList.get(clickedIndex).setBackground(drawableSelected);
            textList.get(clickedIndex).setTextColor(Color.WHITE);
            OppositeWords.get(clickedIndex).setClicked(true);
            inProgress = false;

        }
        else {

            // A pair matches when the second tile's meaning equals the first tile's word. For
            // example, if "hot" is tapped first and the second tile's word has the meaning "hot",
            // they match. Only this direction is compared.
            String opposite = OppositeWords.get(clickedIndex).getMeaning();
            String whichClicked = OppositeWords.get(lastClicked).getWord();

            if (opposite.equals(whichClicked)){

                textList.get(lastClicked).setBackground(drawableCorrect);
                textList.get(clickedIndex).setBackground(drawableCorrect);

                textList.get(lastClicked).setTextColor(Color.WHITE);
                textList.get(clickedIndex).setTextColor(Color.WHITE);

                OppositeWords.get(lastClicked).setFound(true);
                OppositeWords.get(clickedIndex).setFound(true);

                // Are all words found?
                boolean allFound = true;
                // Stops at the first word not yet found; allFound stays true only if every entry
                // in OppositeWords is found.
                for (ObjectOpposite item: OppositeWords) {
                    if(!item.isFound()){
                        allFound = false;
                        break;
                    }
                }

                if(allFound){
                    mPlayerScore.start();
                    mInterstitialAd.show();
                    // Load new words 2 seconds later
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached during the 2 seconds, and
                            // getAndSetWords needs its context and resources.
                            if (isAdded()) getAndSetWords();
                        }
                    }, 2000);
                }
                else {
                    mPlayerCorrect.start();
                }

                // Safe to clear at once even after a full round, because every tile is now found
                // and the isFound guard rejects taps until the new words arrive.
                inProgress = false;
            }
            else {

                // Copied because lastClicked is reset to -1 below, before the delayed Runnable
                // reads it.
                final int previousIndex = lastClicked;

                textList.get(previousIndex).setBackground(drawableSelected);
                textList.get(clickedIndex).setBackground(drawableSelected);
                textList.get(clickedIndex).setTextColor(Color.WHITE);
                textList.get(previousIndex).setTextColor(Color.WHITE);

                // Clearing the clicked flags lets both tiles be picked again after the 1-second
                // red-free pause.
                OppositeWords.get(previousIndex).setClicked(false);
                OppositeWords.get(clickedIndex).setClicked(false);

                mPlayerWrong.start();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the visual reset if the view has gone. inProgress then stays true,
                        // but a new view reloads words, which clears it.
                        if (!isAdded()) return;
                        textList.get(previousIndex).setBackground(drawableDefault);
                        textList.get(clickedIndex).setBackground(drawableDefault);
                        textList.get(previousIndex).setTextColor(getResources().getColor(R.color.colorTone1));
                        textList.get(clickedIndex).setTextColor(getResources().getColor(R.color.colorTone1));
                        inProgress = false;
                    }
                }, 1000);
            }

            // Reached after both a match and a mismatch, so the next accepted tap always starts a
            // new pair.
            lastClicked = -1;
        }
    }
}
