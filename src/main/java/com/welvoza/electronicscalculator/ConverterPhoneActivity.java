/*
 * Full-screen activity that hosts one of seven converter page fragments, numbered 0 to 7
 * exclusive, in calculatorActivityFrame. The page is selected by the intent's int extra
 * "position". onCreate sets the window flags, inflates the shared layout and may close the
 * activity in landscape. It then commits the chosen page with a fade transition.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class ConverterPhoneActivity extends FragmentActivity
{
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
    	// Masking keeps only the size bits of screenLayout. For example, a large screen yields
    	// SCREENLAYOUT_SIZE_LARGE, which is above NORMAL and sets screenSmall. Small and normal
    	// screens leave it false.
    	int screenLayoutSize = getResources().getConfiguration().screenLayout 
    			& Configuration.SCREENLAYOUT_SIZE_MASK;
    	if (screenLayoutSize > Configuration.SCREENLAYOUT_SIZE_NORMAL)
   			screenSmall = true;
    	
    	// The activity closes only when both hold: landscape orientation and screenSmall set.
    	// Portrait, or landscape at normal size or below, keeps it open.
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
    			&& screenSmall)
   			finish();
    }
    
    private void showSelectedPage()
    {
    	// Defaults to 0 when the extra is absent. Values outside 0 to 6 match no case, so nothing
    	// is added to the frame.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage0());
    			tran.commit();
    			break;
    			
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage1());
    			tran.commit();
    			break;
    			
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage2());
    			tran.commit();
    			break;
    			
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage3());
    			tran.commit();
    			break;
    			
    		case 4:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage4());
    			tran.commit();
    			break;
    			
    		case 5:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage5());
    			tran.commit();
    			break;
    			
    		case 6:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new ConverterPage6());
    			tran.commit();
    			break;
    	}
    }
}
