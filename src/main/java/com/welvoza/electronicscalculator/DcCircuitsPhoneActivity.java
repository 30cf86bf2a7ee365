/*
 * Full-screen activity that shows one of six DC circuit page fragments, numbered 0 to 5, in
 * calculatorActivityFrame of the shared calculator layout. The int extra "position" selects the
 * page. onCreate configures the window, inflates the layout and runs the landscape size check. It
 * then commits one replace transaction with a fade for the selected page.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class DcCircuitsPhoneActivity extends FragmentActivity
{
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    // Placed before setContentView because Android refuses requestWindowFeature after content
	    // has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.calculator_activity);
        
        // finish() only schedules the close, so the page transaction below is still committed on
        // the way out.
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
    	int index = getIntent().getIntExtra("position", 0);
    	
    	// onCreate ignores savedInstanceState, so every recreation, such as after rotation,
    	// commits a new page instance that replaces whatever fragment the frame held.
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
    	
    	switch(index)
    	{
    		case 0:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage0());
    			tran.commit();
    			break;
    			
    		case 1:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage1());
    			tran.commit();
    			break;
    			
    		case 2:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage2());
    			tran.commit();
    			break;
    			
    		case 3:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage3());
    			tran.commit();
    			break;
    			
    		case 4:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage4());
    			tran.commit();
    			break;
    			
    		case 5:
    			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    			tran.replace(R.id.calculatorActivityFrame, new DcCircuitsPage5());
    			tran.commit();
    			break;
    	}
    }
}
