package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.r;
import android.view.Window;
import android.view.WindowManager;

/**
 * Hosts one physics page, chosen by the "position" extra, in the calculator layout.
 */
public class PhysicsPhoneActivity extends h
{
    private boolean screenSmall;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, or requesting the window feature throws.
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
    	// Only LARGE and XLARGE size classes set the flag. Other sizes leave it false.
    	if (screenLayoutSize > Configuration.SCREENLAYOUT_SIZE_NORMAL)
   			screenSmall = true;
    	
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
    			&& screenSmall)
   			finish();
    }
    
    private void showSelectedPage()
    {
    	// Defaults to 0. Only 0 to 2 have pages, and other values leave the frame empty.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	r tran = f().a();
        switch(index)
        {
            case 0:
                tran.a(4099);
                tran.b(R.id.calculatorActivityFrame, new PhysicsPage0());
                tran.c();
                break;

            case 1:
                tran.a(4099);
                tran.b(R.id.calculatorActivityFrame, new PhysicsPage1());
                tran.c();
                break;

            case 2:
                tran.a(4099);
                tran.b(R.id.calculatorActivityFrame, new PhysicsPage2());
                tran.c();
                break;
        
        }
    }
}
