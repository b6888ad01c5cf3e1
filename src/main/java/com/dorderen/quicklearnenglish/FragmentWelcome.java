/*
 * Shows a welcome screen whose progress bar counts from 0 to 100 percent, one step every 100 ms,
 * by having a Handler re-post the same Runnable. When the bar is full, the runnable sets
 * MainActivity.InstallationCompleted, saves the "Installation" preference as 1 and asks
 * MainActivity to load FragmentLearnHome, which ends the loop.
 */
package com.dorderen.quicklearnenglish;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.utility.Utility;

public class FragmentWelcome extends Fragment {

    ProgressBar progressBar;
    TextView txtScore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_welcome, container, false);

        progressBar=view.findViewById(R.id.txt_wp_progress);
        txtScore=view.findViewById(R.id.txt_wp_score);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fragment that has been left or recreated stops counting.
                if (!isAdded()) return;
                int count=progressBar.getProgress();
                if (count<100) {
                    count += 1;
                    progressBar.setProgress(count);
                    txtScore.setText(Integer.toString(count)+"%");
                }else{
                    // The flag must be set before ChangeFragment is called, because LoadFragment
                    // swaps in a new FragmentWelcome while the flag is false.
                    MainActivity.InstallationCompleted=true;
                    Utility util = new Utility();
                    util.SetSharedPreferencesScore(getContext(),"Installation",1);
                    ((MainActivity) getActivity()).ChangeFragment("FragmentLearnHome");
                }
                // The tick that lifts the count to 100 still re-posts, because the flag is not set
                // yet, so the switch happens on the next tick, about 101 ticks or 10.1 s after
                // start.
                if (!MainActivity.InstallationCompleted || count<100) {
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
        return view;
    }
}
