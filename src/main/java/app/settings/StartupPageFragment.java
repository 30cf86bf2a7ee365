/*
 * Lets the user pick one of nine startup pages and saves it in the default shared preferences as
 * an int index under startup, plus a title under startupString. setupViews looks up the nine radio
 * buttons, attaches the listeners and then calls restoreSelection, which loads prefs and checks
 * the button for the stored index. Checking a button runs onCheckedChanged, which maps the button
 * id to an index and title. OK writes both keys only when the index differs from the stored one;
 * cancel just closes the dialog.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Startup page selection display.
 * 
 */
public class StartupPageFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	private View rootView;
	private Context context;
	
	// Keeps track of user page selection
	private RadioButton page0Button, page1Button, page2Button, page3Button, page4Button, page5Button, page6Button, page7Button, page8Button; 
	
	// Persistent data variables
	private String startupString;
	/**
	 * Index 0 to 8, in the order of the radio buttons; it holds the stored value after
	 * restoreSelection runs.
	 */
	private int startupIndex;
	private SharedPreferences prefs;
	
	/**
	 * Defines the UI view and application behavior.
	 */
	private void setupViews() {
		context = getActivity();
		// Removes the title bar from the dialog's window
		Window window = requireDialog().getWindow();
		if(window != null) {
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}

		((TextView) rootView.findViewById(R.id.settingsTitle)).setText(getString(R.string.prefStartup));
		Button okButton = rootView.findViewById(R.id.okButton);
		Button cancelButton = rootView.findViewById(R.id.cancelButton);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		RadioGroup stackBg = rootView.findViewById(R.id.extraStartupRg);
		stackBg.setOnCheckedChangeListener(this);
			
		page0Button = rootView.findViewById(R.id.startupSectionalRb);
		page1Button = rootView.findViewById(R.id.startupStackRb);
		page2Button = rootView.findViewById(R.id.startupCubeRb);
		page3Button = rootView.findViewById(R.id.startupFlatpackRb);
		page4Button = rootView.findViewById(R.id.startupSpiralRb);
		page5Button = rootView.findViewById(R.id.startupCylinderRb);
		page6Button = rootView.findViewById(R.id.startupTunnelRb);
		page7Button = rootView.findViewById(R.id.startupBestFitRb);
		page8Button = rootView.findViewById(R.id.startupIrregularRb);
		// Runs last because it needs the button fields and the group listener already in place, so
		// that checking the stored button also fills in startupIndex and startupString.
		restoreSelection();
	}
	
	private void restoreSelection() {
		// Sets prefs, which onClick later reads and writes.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The stored index is copied into startupIndex before the switch. A value outside 0 to 8
		// leaves every button unchecked while startupIndex keeps that value.
		switch(startupIndex = prefs.getInt("startup", 0)) {
			case 0: 
				page0Button.setChecked(true); 
				break;
			case 1: 
				page1Button.setChecked(true); 
				break;
			case 2: 
				page2Button.setChecked(true); 
				break;
			case 3: 
				page3Button.setChecked(true); 
				break;
			case 4: 
				page4Button.setChecked(true); 
				break;
			case 5: 
				page5Button.setChecked(true); 
				break;
			case 6: 
				page6Button.setChecked(true); 
				break;
			case 7: 
				page7Button.setChecked(true); 
				break;
			case 8: 
				page8Button.setChecked(true); 
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case fixes an index and title pair; for example, the cube button gives index 2 with
		// the cube title. Changing these numbers changes what an int that is already stored refers
		// to.
		switch(checkedId) {
			case R.id.startupSectionalRb:
				startupIndex = 0;
				startupString = getString(R.string.title_sectionalButton);
				break;
			case R.id.startupStackRb :
				startupIndex = 1;
				startupString = getString(R.string.title_stackButton);
				break;
			case R.id.startupCubeRb :
				startupIndex = 2;
				startupString = getString(R.string.title_cubeButton);
				break;
			case R.id.startupFlatpackRb:
				startupIndex = 3;
				startupString = getString(R.string.title_flatpackButton);
				break;
			case R.id.startupSpiralRb:
				startupIndex = 4;
				startupString = getString(R.string.title_spiralButton);
				break;
			case R.id.startupCylinderRb:
				startupIndex = 5;
				startupString = getString(R.string.title_cylinderButton);
				break;
			case R.id.startupTunnelRb:
				startupIndex = 6;
				startupString = getString(R.string.title_tunnelButton);
				break;
			case R.id.startupBestFitRb:
				startupIndex = 7;
				startupString = getString(R.string.title_bestFitButton);
				break;
			case R.id.startupIrregularRb:
				startupIndex = 8;
				startupString = getString(R.string.title_irregularButton);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.okButton :
				// A differing index can only come from onCheckedChanged, which sets startupString
				// in the same step, so the two keys are written as a matching pair.
				if(startupIndex != prefs.getInt("startup", 0)) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("startup", startupIndex);
					editor.putString("startupString", startupString);
					editor.apply();
				}
				dismiss();
				break;
			case R.id.cancelButton :
				dismiss();
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pref_startup_page, container, false);
		setupViews();
		return rootView;
	}
}
