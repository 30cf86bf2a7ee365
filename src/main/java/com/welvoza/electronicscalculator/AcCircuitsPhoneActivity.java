/*
 * Full-screen activity that shows one of five AC circuit page fragments in a single frame. The
 * page is chosen by the int extra "position" on the starting intent. onCreate sets up the window,
 * inflates the shared calculator layout, runs the landscape size check and then commits the chosen
 * page into calculatorActivityFrame with a fade transition.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class AcCircuitsPhoneActivity extends FragmentActivity
{
	/**
	 * Set to true by exitIfSmallLandscape when the screen layout size is above normal, meaning
	 * large or extra large. It is never reset, and only that method reads it.
	 */
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    // Both window settings come before setContentView because Android rejects
	    // requestWindowFeature once content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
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
    	// A missing extra gives 0, so page 0 is shown. A value outside 0 to 4 matches no case, so
    	// no fragment is placed and the transaction is never committed.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new AcCircuitsPage0());
    			tran.commit();
    			break;
    			
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new AcCircuitsPage1());
    			tran.commit();
    			break;
    			
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new AcCircuitsPage2());
    			tran.commit();
    			break;
    			
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new AcCircuitsPage3());
    			tran.commit();
    			break;
    			
    		case 4:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new AcCircuitsPage4());
    			tran.commit();
    			break;
    	}
    }
}
