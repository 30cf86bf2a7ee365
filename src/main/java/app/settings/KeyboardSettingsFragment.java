/*
 * Lets the user choose between the device keyboard and a custom keyboard, and stores the choice as
 * the boolean useDeviceKeyboard in the private preferences file sharedPrefs, with true as the
 * default. setupViews wires up the views, then restoreSelection checks the button for the stored
 * option. Checking a radio button fires onCheckedChanged, which copies the choice into a field. OK
 * writes that field only when it differs from the stored value.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
 * UI for choosing between the device keyboard and the custom keyboard.
 * 
 */
public class KeyboardSettingsFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	private View rootView;
	private Context context;
	private SharedPreferences prefs;
	
	// Keeps track of user selection
	private RadioButton deviceKeyboardButton, customKeyboardButton;
	/**
	 * Mirrors the checked radio button; it stays false until restoreSelection checks a button and
	 * the group listener updates it.
	 */
	private boolean useDeviceKeyboard;
	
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
		TextView keyboardTitle = rootView.findViewById(R.id.keyboardTitle);
		keyboardTitle.setText(R.string.kbPrefsTitle);
		
		Button okButton = rootView.findViewById(R.id.keyboardOkButton);
		Button cancelButton = rootView.findViewById(R.id.keyboardCancelButton);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		RadioGroup prefsBg = rootView.findViewById(R.id.keyboardExtrasRg);
		prefsBg.setOnCheckedChangeListener(this);
		customKeyboardButton = rootView.findViewById(R.id.customKeyboardRb);
		deviceKeyboardButton = rootView.findViewById(R.id.deviceKeyboardRb);
		
		// Must run after the listener is attached and the buttons are looked up, so that the
		// restored check reaches useDeviceKeyboard through onCheckedChanged.
		restoreSelection();
	}
	
	/**
	 * Also assigns prefs, which onClick reads, so the OK handler depends on this having run first.
	 */
	private void restoreSelection() {
		prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		
		// Both tests read the same key with the same default, so exactly one of the two buttons
		// ends up checked.
		if(prefs.getBoolean("useDeviceKeyboard", true)) {
			deviceKeyboardButton.setChecked(true);
		}
		if(!prefs.getBoolean("useDeviceKeyboard", true)) {
			customKeyboardButton.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
		case R.id.customKeyboardRb:
			useDeviceKeyboard = false;
			break;
		case R.id.deviceKeyboardRb :
			useDeviceKeyboard = true;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.keyboardOkButton :
			// Comparing first skips the write when the user confirms the choice that is already
			// stored.
			if(useDeviceKeyboard != prefs.getBoolean("useDeviceKeyboard", true)) {
				prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("useDeviceKeyboard", useDeviceKeyboard);
				editor.apply();
			}
			dismiss();
			break;
		case R.id.keyboardCancelButton :
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pref_input_settings, container, false);
		setupViews();
		return rootView;
	}	
}
