/*
 * Full-screen activity that displays one of six reference page fragments, numbered 0 to 5, in
 * calculatorActivityFrame. The page is selected by the intent's int extra "position". onCreate
 * sets the window flags before inflating the shared layout and runs the landscape size check. It
 * then commits one replace transaction with a fade for the chosen page.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class ReferencePhoneActivity extends FragmentActivity
{
	/**
	 * Becomes true when the screen layout size exceeds SCREENLAYOUT_SIZE_NORMAL. It is never
	 * cleared, and only exitIfSmallLandscape uses it.
	 */
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
        exitIfSmallLandscape();
        showSelectedPage();
    }
    
    private void exitIfSmallLandscape()
    {
    	// The mask isolates the size field of screenLayout. For example, an extra-large screen
    	// gives SCREENLAYOUT_SIZE_XLARGE, which is above NORMAL and sets the flag, while a normal
    	// screen leaves it false.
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
    	// Defaults to 0 when the extra is missing. A value outside 0 to 5 falls through the
    	// switch, so no page is placed and nothing is committed.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage0());
    			tran.commit();
    			break;
    			
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage1());
    			tran.commit();
    			break;
    			
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage2());
    			tran.commit();
    			break;
    			
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage3());
    			tran.commit();
    			break;
    			
    		case 4:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage4());
    			tran.commit();
    			break;
    			
    		case 5:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ReferencePage5());
    			tran.commit();
    			break;
    	}
    }
}
