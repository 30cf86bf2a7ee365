/*
 * Full-screen activity that reopens a saved favourite page. It opens the favourites database and
 * reads the stored fragment class name for the long extra "position". It then creates that
 * fragment by reflection and commits it into calculatorActivityFrame with a fade. The database
 * must be open before showSavedPage runs, and any failure to build the fragment closes the
 * activity instead of showing it.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class FavouritesPhoneActivity extends FragmentActivity
{
    private boolean screenSmall;
    /**
     * Created and opened by openDatabase in onCreate, before showSavedPage uses it to look up the
     * class name.
     */
    private FavouritesDatabase database;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
        exitIfSmallLandscape();
        openDatabase();
        showSavedPage();
    }
    
    private void exitIfSmallLandscape()
    {
    	int screenLayoutSize = getResources().getConfiguration().screenLayout
    			& Configuration.SCREENLAYOUT_SIZE_MASK;
    	
    	if (screenLayoutSize > Configuration.SCREENLAYOUT_SIZE_NORMAL)
    		screenSmall = true;
    	
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
    			&& screenSmall)
    		finish();
    }
    
    private void openDatabase()
    {
    	database = new FavouritesDatabase(this);
    	try
    	{
    		database.open();
    	}
    	catch (SQLException sqle)
    	{
    		// The checked SQLException becomes an Error, which nothing here catches, so a failed
    		// open ends the app rather than reaching showSavedPage.
    		throw new Error("Unable to open database");
    	}
    }
    
    private void showSavedPage()
    {
    	// Read as a long row key for getClassName. A missing extra gives 0.
    	long databasePosition = (long)getIntent().getLongExtra("position", 0);
    	
    	Fragment fragment = null;
    	    	
    	try 
    	{
    	      // The saved favourite holds the fully qualified class name of the fragment
    	      @SuppressWarnings({ "unchecked", "rawtypes" })
    		Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>)Class
    	    		 .forName(database.getClassName(databasePosition));
    	      // This only works if the named class is a Fragment subclass with an accessible no-argument
    	      // constructor.
    	      fragment = fragmentClass.newInstance();
    	}
    	catch (Exception e) 
    	{
    	      // Any lookup, cast or creation failure leaves fragment null, so the activity is closed
    	      // rather than adding it below.
    	      e.printStackTrace();
    	      finish();
    	      return;
    	}

    	// Reached only after reflective creation succeeded, since the catch block returns, so
    	// fragment is non-null here.
    	FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    	trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    	trans.replace(R.id.calculatorActivityFrame, fragment);
    	trans.commit();
    }
}
