/*
 * Shows one reference page chosen by the launching Intent inside a full-screen, title-less window
 * on phones. onCreate sets up the window and layout, pads the root view by the system-bar insets,
 * closes the activity on large screens in landscape, and on a first launch picks the page fragment
 * from the "position" extra. Pages restored after recreation are left to the fragment manager.
 */
package com.welvoza.electronicscalculator.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.welvoza.electronicscalculator.R;

import app.favorite.StringPairPageFragment;
import app.favorite.ItuCodePageFragment;
import app.favorite.FavoriteItemFragmentH;
import app.favorite.Ic74xxFragment;
import app.favorite.ItemDetailFragmentD;
import app.favorite.VideoFavoriteFragment;

public class ReferencePhoneActivity extends FragmentActivity {
    /**
     * Starts false for each new instance and is only ever set to true, so it reflects the current
     * configuration.
     */
    private boolean isLargeScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reference);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.fl_reference), (v, insets) -> applyWindowInsetPadding(v, insets));

        finishIfLargeLandscape();
        // After recreation the fragment manager restores the earlier page; replacing it again here
        // would rebuild the page and lose its state.
        if (savedInstanceState == null) {
            showReferenceFragment();
        }
    }

    // This activity is only meant for phones; large screens in landscape show the reference elsewhere
    private void finishIfLargeLandscape() {
        // Masked size values above 2 are SCREENLAYOUT_SIZE_LARGE (3) and XLARGE (4); a normal
        // phone gives 2 and is kept.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                > 2) {
            isLargeScreen = true;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && isLargeScreen) {
            finish();
        }
    }

    private void showReferenceFragment() {
        FragmentTransaction transaction;
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the FavoriteItemFragmentH page is shown.
        int position = intent.getIntExtra("position", 0);

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Positions outside 0–5 match no case, so nothing is committed and the container stays
        // empty.
        switch (position) {
            case (0) :
                transaction.replace(R.id.flReference, new FavoriteItemFragmentH());
                transaction.commit();
                break;
            case (1) :
                transaction.replace(R.id.flReference, new VideoFavoriteFragment());
                transaction.commit();
                break;
            case (2) :
                transaction.replace(R.id.flReference, new Ic74xxFragment());
                transaction.commit();
                break;
            case (3) :
                transaction.replace(R.id.flReference, new ItemDetailFragmentD());
                transaction.commit();
                break;
            case (4) :
                transaction.replace(R.id.flReference, new StringPairPageFragment());
                transaction.commit();
                break;
            case (5) :
                transaction.replace(R.id.flReference, new ItuCodePageFragment());
                transaction.commit();
                break;
        }
    }

    private static WindowInsetsCompat applyWindowInsetPadding(View viewToPad, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        viewToPad.setPadding(pad.left, pad.top, pad.right, pad.bottom);
        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }
}
