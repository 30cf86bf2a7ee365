/*
 * Full-screen activity that shows one of eight component page fragments, numbered 0 to 7, inside
 * calculatorActivityFrame of the shared calculator layout. The index comes from the intent's int
 * extra "position". onCreate configures the window before inflating the layout, then runs the
 * landscape size check. Finally it commits a single replace transaction with a fade for the
 * selected page.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class ComponentsPhoneActivity extends FragmentActivity
{
	/**
	 * Becomes true when the masked screen layout size is above SCREENLAYOUT_SIZE_NORMAL. Only
	 * exitIfSmallLandscape sets or reads it.
	 */
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    // Must run before setContentView, which comes just after; requesting a window feature once
	    // content exists throws at runtime.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
        // finish() does not return early, so showSelectedPage still runs and commits its fragment
        // even when the activity is closing.
        exitIfSmallLandscape();
        showSelectedPage();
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
    
    private void showSelectedPage()
    {
    	// An intent without "position" yields 0 and opens ComponentsPage0. Any index above 7 or
    	// below 0 falls through the switch, leaving the frame without a fragment and the
    	// transaction uncommitted.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage0());
    			tran.commit();
    			break;
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage1());
    			tran.commit();
    			break;
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage2());
    			tran.commit();
    			break;
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage3());
    			tran.commit();
    			break;
    		case 4:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage4());
    			tran.commit();
    			break;
    		case 5:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage5());
    			tran.commit();
    			break;
    		case 6:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage6());
    			tran.commit();
    			break;
    		case 7:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ComponentsPage7());
    			tran.commit();
    			break;
    	}
    }
}
