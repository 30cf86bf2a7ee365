/*
 * Shows a heading and body text taken from the fragment arguments under the keys label and info,
 * in a dialog that closes only through its OK button. onCreateView inflates the layout and reads
 * the arguments before it calls setupViews, which needs both the view and those fields.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a label and an info text passed in the arguments.
 * 
 */
public class InfoDialogFragment extends DialogFragment {
	
	private View rootView;
	private String label;
	private String info;
	
	/**
	 * Defines the UI view and application behavior.
	 */
	private void setupViews() {
		// Back presses and outside touches no longer close the dialog, so OK is the only way out.
		this.setCancelable(false);
		
		// Removes the title bar from the dialog's window
		Window window = requireDialog().getWindow();
		
		if(window != null) {
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}
		TextView heading = rootView.findViewById(R.id.heading);
		TextView infoText = rootView.findViewById(R.id.infoText);
		heading.setText(label);
		infoText.setText(info);
		Button okButton = rootView.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.msg_info_dialog, container, false);
		Bundle args = getArguments();
		
		// Without arguments, both fields stay null and are passed to setText unchanged.
		if(args != null) {
			label = args.getString("label");
			info = args.getString("info");
		}
		setupViews();
		return rootView;
	}	
}
