/*
 * Full-screen host that shows one AC-circuits fragment, chosen by the integer "position" extra in
 * the starting Intent. onCreate hides the title and status bar, inflates the shared toolbar
 * layout, and pads the root view by the system-bar insets. It then closes itself on large
 * landscape screens. Finally it adds the fragment, but only on a fresh start, because after a
 * recreation the fragment manager restores the fragment that was already there.
 */
package com.welvoza.electronicscalculator.Activities;

import android.content.Intent;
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

import app.favorite.ImpedancePageFragment;
import app.favorite.DecibelPageFragment;
import app.favorite.FavoriteItemFragmentD;
import app.favorite.FavoriteItemFragmentJ;
import app.favorite.ItemDetailFragmentA;

public class AcCircuitsPhoneActivity extends FragmentActivity {

    private boolean isLargeScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_with_toolbar);

        final View rootView = findViewById(R.id.root_view);
        // Pads the root by the status and navigation bar insets, so content is not drawn under
        // them. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });

        checkScreenSize();
        // A saved state means the fragment manager will reattach the earlier fragment. Adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    /**
     * Closes the activity on a large screen in landscape orientation,
     * this activity just shows the detail fragment
     */
    private void checkScreenSize() {
        // The masked screen-size values are 1 for small, 2 for normal, 3 for large and 4 for
        // xlarge. Only large and xlarge screens therefore set isLargeScreen.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                > Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            isLargeScreen = true;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLargeScreen) {
                finish();
            }

        }
    }

    private void showFragment() {
        final Intent intent = getIntent();
        // A missing extra defaults to 0, which shows FavoriteItemFragmentD. A value outside 0 to 4
        // matches no case, so no fragment is committed and the container stays empty.
        final int position = intent.getIntExtra("position", 0);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (position) {
            case 0:
                transaction.replace(R.id.fragmentContainer, new FavoriteItemFragmentD());
                transaction.commit();
                break;
            case 1:
                transaction.replace(R.id.fragmentContainer, new ImpedancePageFragment());
                transaction.commit();
                break;
            case 2:
                transaction.replace(R.id.fragmentContainer, new FavoriteItemFragmentJ());
                transaction.commit();
                break;
            case 3:
                transaction.replace(R.id.fragmentContainer, new ItemDetailFragmentA());
                transaction.commit();
                break;
            case 4:
                transaction.replace(R.id.fragmentContainer, new DecibelPageFragment());
                transaction.commit();
                break;

        }


    }
}
