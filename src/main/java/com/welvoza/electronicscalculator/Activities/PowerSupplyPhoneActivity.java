/*
 * Shows one power-supply detail fragment full screen on phones, picked by the int "position" extra
 * that MainMenuActivity.onFilterSelected passes. Creation sets a no-title full-screen window, pads
 * the root by the system-bar insets and then checks the screen. On a screen larger than normal in
 * landscape, the activity finishes at once. The fragment is added only when there is no saved
 * state, since a recreated activity gets its fragment back from the FragmentManager.
 */
package com.welvoza.electronicscalculator.Activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvoza.electronicscalculator.R;
import app.favorite.FavoriteItemFragmentE;
import app.favorite.ItemDetailFragmentE;
import app.favorite.ItemDetailFragmentM;
import app.favorite.ItemDetailFragmentN;

public class PowerSupplyPhoneActivity extends FragmentActivity {
    /**
     * Set only inside finishIfLandscapeLarge. It starts false on every creation, so each rotation
     * re-checks the screen size.
     */
    private boolean isLargeScreen;

    /**
     * Applies the system-bar insets as padding on the given view and passes the same insets on,
     * unconsumed, to its children.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return insets;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folded);
        View singleFrameRoot = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(singleFrameRoot, (v, insets) -> applyWindowInsets(v, insets));
        // Checks before loading; finish() does not return early, so the fragment below is still
        // committed.
        finishIfLandscapeLarge();
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    private void finishIfLandscapeLarge() {
        int screenConfig = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes above NORMAL, LARGE and XLARGE, mark a large screen. A normal-sized phone
        // never finishes here, even in landscape.
        if (screenConfig > Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            isLargeScreen = true;
        }
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE && isLargeScreen) {
            finish();
        }
    }

    private void loadFragment() {
        // Missing extra defaults to 0. Positions 0 to 3 map to the same four fragments, in the
        // same order, as MainMenuActivity.onFilterSelected; any other value commits nothing.
        int detailPosition = getIntent().getIntExtra("position", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (detailPosition) {
            case 0:
                fragmentTransaction.replace(R.id.single_large_lt, new ItemDetailFragmentN());
                fragmentTransaction.commit();
                break;
            case 1:
                fragmentTransaction.replace(R.id.single_large_lt, new FavoriteItemFragmentE());
                fragmentTransaction.commit();
                break;
            case 2:
                fragmentTransaction.replace(R.id.single_large_lt, new ItemDetailFragmentE());
                fragmentTransaction.commit();
                break;
            case 3:
                fragmentTransaction.replace(R.id.single_large_lt, new ItemDetailFragmentM());
                fragmentTransaction.commit();
                break;
        }
    }
}
