/*
 * Full-screen activity that shows one of four power supply page fragments, numbered 0 to 3, chosen
 * by the intent's int extra "position". onCreate configures the window, inflates the shared
 * calculator layout and runs the landscape size check. It then commits the selected page into
 * calculatorActivityFrame with a fade.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class PowerSupplyPhoneActivity extends FragmentActivity
{
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    // Must come before setContentView; Android throws if a window feature is requested after
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
        // finish() does not return, so showSelectedPage runs and commits its transaction even when
        // the activity is closing.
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
    	// Without the extra, the index is 0 and PowerSupplyPage0 opens. Indices outside 0 to 3
    	// match no case, so the frame gets no fragment.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new PowerSupplyPage0());
    			tran.commit();
    			break;
    			
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new PowerSupplyPage1());
    			tran.commit();
    			break;
    			
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new PowerSupplyPage2());
    			tran.commit();
    			break;
    			
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new PowerSupplyPage3());
    			tran.commit();
    			break;
    			
    	}
    }
}
