/*
 * Full-screen host that shows a saved favourite, looked up by the long "position" extra, which
 * holds a favourites row id. onCreate configures the window and insets and checks the screen size.
 * It then opens the favourites database before anything reads it. On a fresh start, showFragment
 * maps the id to a stored class name, creates that fragment by reflection, and places it in the
 * container. If no fragment can be built, the activity finishes instead. onDestroy closes the
 * database that onCreate opened.
 */
package com.welvoza.electronicscalculator.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvoza.electronicscalculator.R;

import app.database.FavouritesDatabase;

public class FavouritesPhoneActivity extends FragmentActivity{

    private boolean isLargeScreen;
    private FavouritesDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested ahead of setContentView, because Android throws if
        // features are requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_with_toolbar);

        final View rootView = findViewById(R.id.root_view);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });

        checkScreenSize();
        // The database is opened before showFragment because getClassName uses the handle that
        // open sets. It is opened on every create, including recreations, and onDestroy closes it
        // each time.
        openFavouritesDatabase();
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    /**
     * Closes the activity on a large screen in landscape orientation,
     * this activity just shows the detail fragment
     */
    private void checkScreenSize() {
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


    /**
     * Create and open an instance of the favourite database
     */
    private void openFavouritesDatabase() {
        database = new FavouritesDatabase(this);
        try {
            database.open();
        } catch (SQLException e) {
            // Turns a failure to open the database into an unchecked Error, which ends onCreate
            // with that error.
            throw new Error("Unable to open database");
        }
    }


    /**
     * This is the starting method that sets the detail fragment
     */
    private void showFragment() {
        final Intent intent = getIntent();
        // This value is a row id, not a list index. A missing extra gives 0, and since
        // AUTOINCREMENT ids start at 1, no row matches and getClassName returns null.
        final long position = intent.getLongExtra("position", 0);
        Fragment details = null;
        try {
            // The stored class must exist and have a public no-argument constructor. Any failure,
            // including the NullPointerException that Class.forName throws for a null name, is
            // caught here and leaves details null.
            details = (Fragment) Class.forName(database.getClassName(position)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (details == null) {
            // Closes the activity instead of showing an empty container when the favourite cannot
            // be turned into a fragment.
            finish();
            return;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.fragmentContainer, details);
        transaction.commit();

    }

    @Override
    protected void onDestroy() {
        // database is still null only if onCreate threw before openFavouritesDatabase assigned it.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
}
