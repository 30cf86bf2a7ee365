package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment that prompts the user to confirm or
 * cancel an action.
 * 
 */
public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

	private View rootView;

	/**
	 * Defines the UI view and application behavior.
	 */
	private void setupViews() {
		// Removes the title bar from the dialog's window
		Window window = requireDialog().getWindow();
		
		// requestFeature has to run before the window's content is set, so it stays ahead of
		// returning the view.
		if(window != null) {
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}
		TextView longText = rootView.findViewById(R.id.longText);
		longText.setText(getString(R.string.title_stackButton));
		Button okButton = rootView.findViewById(R.id.okButton);
		Button cancelButton = rootView.findViewById(R.id.cancelButton);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Only the result code reaches the caller; the Intent carries no extras.
	 */
	private void sendResult(int resultCode) {
		getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, new Intent());
	}
	
	@Override
	public void onClick(View v) {
		// Only OK sends a result, with code 0; cancel calls dismiss() without calling onActivityResult
		// at all.
		switch(v.getId()) {
			case R.id.okButton :
				sendResult(0);
				dismiss();
				break;
			case R.id.cancelButton:
				dismiss();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.msg_confirm_dialog, container, false);
		setupViews();
		return rootView;
	}	
}
