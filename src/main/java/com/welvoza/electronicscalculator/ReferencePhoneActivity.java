package com.welvoza.electronicscalculator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.r;
import android.view.Window;
import android.view.WindowManager;

/**
 * Hosts one reference page, chosen by the "position" extra, in the calculator layout.
 */
public class ReferencePhoneActivity extends h
{
	private boolean screenSmall;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
	    // Has to run before setContentView, or requesting the feature throws.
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
    	// Compares only the size bits. LARGE or XLARGE sets the flag, and smaller sizes keep the
    	// default false.
    	if (screenLayoutSize > Configuration.SCREENLAYOUT_SIZE_NORMAL)
   			screenSmall = true;
    	
    	// finish() does not return from onCreate, so the selected page is still added afterwards.
    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
    			&& screenSmall)
   			finish();
    }
    
    private void showSelectedPage()
    {
    	// Absent extra gives page 0. Values outside 0 to 5 leave the frame empty.
    	int index = getIntent().getIntExtra("position", 0);
    	
    	r tran = f().a();
    	switch(index)
    	{
    		case 0:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage0());
    			tran.c();
    			break;
    			
    		case 1:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage1());
    			tran.c();
    			break;
    			
    		case 2:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage2());
    			tran.c();
    			break;
    			
    		case 3:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage3());
    			tran.c();
    			break;
    			
    		case 4:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage4());
    			tran.c();
    			break;
    			
    		case 5:
    			tran.a(4099);
    			tran.b(R.id.calculatorActivityFrame, new ReferencePage5());
    			tran.c();
    			break;
    	}
    }
}
