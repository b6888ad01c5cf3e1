/*
 * Hosts the app's fragments in one container and keeps a static InstallationCompleted flag that
 * gates navigation. onCreate loads the flag from the "Installation" preference score, then
 * requests FragmentLearnHome. Every load goes through LoadFragment, which substitutes
 * FragmentWelcome until the flag is true. FragmentWelcome sets the flag and calls ChangeFragment
 * when its count finishes, and bottom navigation taps are refused until then.
 */
package com.dorderen.quicklearnenglish;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorderen.quicklearnenglish.utility.Utility;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared with FragmentWelcome and read by LoadFragment and the navigation listener; being
     * static, it outlives this activity instance within the process.
     */
    public static boolean InstallationCompleted = false;

    /**
     * Maps a name to a new fragment instance. An unknown name leaves fragment null, so
     * LoadFragment changes nothing and returns false, unless installation is incomplete, in which
     * case FragmentWelcome is shown anyway.
     */
    public void ChangeFragment(String _FragmentName){

        Fragment fragment = null;

        if ("FragmentLearnPage".equals(_FragmentName))
            fragment = new FragmentLearnPage();
        else if ("FragmentTestPage".equals(_FragmentName))
            fragment = new FragmentTestPage();
        else if ("FragmentLearnHome".equals(_FragmentName))
            fragment = new FragmentLearnHome();
        else if ("FragmentTestScore".equals(_FragmentName))
            fragment = new FragmentTestScore();
        else if ("FragmentTestHome".equals(_FragmentName))
            fragment = new FragmentTestHome();

        LoadFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        disableShiftMode(navView);

        // The completion listener is empty, so nothing here waits for ads to finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Utility util = new Utility();
        // Any stored value other than 1 counts as not installed, so on a first launch the call
        // below shows FragmentWelcome.
        InstallationCompleted = util.GetSharedPreferencesScore(this,"Installation") == 1;
        ChangeFragment("FragmentLearnHome");
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning false keeps the tapped item from being shown as selected while the welcome
            // screen runs.
            if(!InstallationCompleted)
                return false;
            Fragment fragment = null;

            switch (item.getItemId()) {
                case R.id.navigation_vocabulary:
                    fragment = new FragmentLearnHome();
                    break;
                case R.id.navigation_irregular:
                    fragment = new FragmentIrregularHome();
                    break;
                case R.id.navigation_history:
                    fragment = new FragmentOppositeHome();
                    break;
                case R.id.navigation_test:
                    fragment = new FragmentTestHome();
                    break;
                case R.id.navigation_dictionary:
                    fragment = new FragmentDictionary();
                    break;
            }

            // An item ID with no matching case leaves fragment null, and LoadFragment then returns
            // false.
            return LoadFragment(fragment);
        }
    };

    /**
     * Uses reflection to set the menu view's private mShiftingMode field to false, then turns
     * shifting off on each item. If the field does not exist, the error is logged and the item
     * loop is skipped, because it sits inside the same try.
     */
    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView navView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

    /**
     * Replaces whatever occupies frame_container and returns true when a transaction was
     * committed; the navigation listener passes this back as its selection result.
     */
    private boolean LoadFragment(Fragment fragment) {

        if(!InstallationCompleted)
            fragment= new FragmentWelcome();

        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }
}
