/*
 * Full-screen activity that shows one of three physics page fragments, numbered 0 to 2, in
 * calculatorActivityFrame of the shared calculator layout. The page is chosen by the intent's int
 * extra "position". onCreate sets up the window and layout, checks orientation and size, and then
 * commits the selected page with a fade.
 */
package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

public class PhysicsPhoneActivity extends FragmentActivity
{
    /**
     * Set to true when the screen layout size is above normal, that is large or extra large. Only
     * exitIfSmallLandscape reads it.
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
    	int screenLayoutSize = getResources().getConfiguration().screenLayout 
    			& Configuration.SCREENLAYOUT_SIZE_MASK;
    	if (screenLayoutSize > Configuration.SCREENLAYOUT_SIZE_NORMAL)
   			screenSmall = true;
    	
    	// Closes the activity only in landscape with screenSmall set. The page below is still
    	// committed, because finish() does not stop onCreate.
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
    			&& screenSmall)
   			finish();
    }
    
    private void showSelectedPage()
    {
    	// An absent extra gives 0 and shows PhysicsPage0. An index outside 0 to 2 adds no fragment
    	// and leaves the transaction uncommitted.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        switch(index)
        {
            case 0:
                tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                tran.replace(R.id.calculatorActivityFrame, new PhysicsPage0());
                tran.commit();
                break;

            case 1:
                tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                tran.replace(R.id.calculatorActivityFrame, new PhysicsPage1());
                tran.commit();
                break;

            case 2:
                tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                tran.replace(R.id.calculatorActivityFrame, new PhysicsPage2());
                tran.commit();
                break;
        
        }
    }
}
