package app.circuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.format.SiValue;
import app.unit.SpinnerMultiplier;

/**
 * Calculator fragment for four relationships (Vref, LED, R1, R2). Each typed value is scaled by
 * the multiplier chosen in its spinner. Input comes either from the device keyboard with
 * Calc/Clear buttons, or from an on-screen keypad, depending on the "useDeviceKeyboard"
 * preference.
 */
public class ResistorCalcFragment extends Fragment
		implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener{

	private Context ctx;
	private String ohmU;
	private String errorMsg;
	private String resultStr;
	private SpinnerMultiplier spinMultiVal;
	private EditText nEditText, rEditText, iEditText, vEditText;
	private EditText focusedEditText;
	private Spinner nSpinner, rSpinner, iSpinner, vSpinner;
	private RadioButton rOneRadioButton, rTwoRadioButton, ledRadioButton, vRefRadioButton;
	private boolean useDeviceKeyboard;
	private TableLayout tableLayout;
	private Button calcButton, clearButton;
	private TextView r1Textview, r2Textview, rLedTextview, rVTextview;
	private TextView titleTextview, noteTextview;
	private TextView result1Textview, result2Textview, result3Textview;
	private TableRow resultTableRow;
	private View inflateView;
	private SiValue number;
	private String strEquationId, strResultUnitId;
	private int tableRowBackgroundId;
	private int tableRowBackgroundClearVal;
	// Calculation inputs, multipliers and result
	private double dbResultIdVal;
	private double nMultiplier, dbnVal, rMultiplier, iMultiplier, dbrVal;
	private double dbiVal, vMultiplier, dbVref;

	/**
	 * Resets every field and spinner, whether or not it is visible for the current calculation.
	 */
	private void clearInputs() {
		//Clear the editText values
		nEditText.setText("");
		rEditText.setText("");
		iEditText.setText("");
		vEditText.setText("");
		result1Textview.setText("");
		result2Textview.setText("");
		result3Textview.setText("");
		resultTableRow.setBackgroundResource(tableRowBackgroundClearVal);
		//Set the mu multipliers to the defaults
		nSpinner.setSelection(8);
		rSpinner.setSelection(9);
		iSpinner.setSelection(7);
		vSpinner.setSelection(7);		
	}

	private void highlightResultRow() {
		// This applies the cell_result highlight. clearInputs removes it by
		// passing resource id 0.
		resultTableRow.setBackgroundResource(tableRowBackgroundId);
	}
	
	// Calculate and display the LED current
	private void calculateLed(){

		try{
			//Get the spinner multiplier value
			spinMultiVal = new SpinnerMultiplier(iSpinner);
			iMultiplier = spinMultiVal.getMultiplier();
			// An empty field makes parseDouble throw NumberFormatException, which the catch below
			// turns into the error toast.
			dbiVal = Double.parseDouble(iEditText.getText().toString())*iMultiplier ;
			// Only a parse failure is caught. A current of 0 gives Infinity rather than an
			// exception, and it is passed on to SiValue. Example: 10 typed with a 0.001 multiplier
			// gives 0.01, so 12.5/0.01 = 1250.
			dbResultIdVal = 12.5/dbiVal;

             //Round to engineering notation
			number = new SiValue(dbResultIdVal);
			strEquationId = "I led =";
			// Change the TextView
			result1Textview.setText(strEquationId);
			result2Textview.setText(number.getSignedValue());
			strResultUnitId = number.getPrefix() + "A";
			result3Textview.setText(strResultUnitId);
			// Highlight the result row
			highlightResultRow();
		} // End try
			// Catch any errors
		catch (NumberFormatException e) {
			Toast myToast = Toast.makeText(ctx, errorMsg, Toast.LENGTH_LONG);
			myToast.show();
		} // End catch
	}// End method calculateLed()


	// Initialize Views
	private void initViews() {
		// The activity serves as the Context for toasts and adapters, so initViews must run while
		// the fragment is attached.
		ctx = this.getActivity();

		// Read the keyboard preference
		SharedPreferences sharedPreferences = this.getActivity()
				.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

		// Read the shared preferences
		useDeviceKeyboard = sharedPreferences.getBoolean("useDeviceKeyboard",
				true);
		
		r1Textview = inflateView.findViewById(R.id.textview12);
		r2Textview = inflateView.findViewById(R.id.textview13);
		rLedTextview = inflateView.findViewById(R.id.rLedTextview);
		rVTextview = inflateView.findViewById(R.id.rVrefTextview);
		titleTextview = inflateView.findViewById(R.id.resistorcalc_title);
		noteTextview = inflateView.findViewById(R.id.resistorcalc_note);
		nEditText = inflateView.findViewById(R.id.nEditText);
		rEditText = inflateView.findViewById(R.id.rEditText);
		iEditText = inflateView.findViewById(R.id.iEditText);
		vEditText = inflateView.findViewById(R.id.vEditText);

		// The touch override is attached only when the on-screen keypad is in use, so the device
		// keyboard works normally otherwise.
		if (!useDeviceKeyboard) {
			nEditText.setOnTouchListener(this);
			rEditText.setOnTouchListener(this);
			iEditText.setOnTouchListener(this);
			vEditText.setOnTouchListener(this);
		}

		nSpinner = inflateView.findViewById(R.id.nSpinner);
		rSpinner = inflateView.findViewById(R.id.rSpinner);
		iSpinner = inflateView.findViewById(R.id.iSpinner);
		vSpinner = inflateView.findViewById(R.id.vSpinner);
		
		//Load the multiplier arrays into the spinners
		ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(
				ctx, R.layout.spinner_item, getResources().getStringArray(
						R.array.multiplier_popular));
		adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		iSpinner.setAdapter(adapter1);
		
		adapter1 = new ArrayAdapter<CharSequence>(
				ctx, R.layout.spinner_item, getResources().getStringArray(
						R.array.multiplier_popular));
		adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		vSpinner.setAdapter(adapter1);
		
		adapter1 = new ArrayAdapter<CharSequence>(
				ctx, R.layout.spinner_item, getResources().getStringArray(
						R.array.multiplier_extended));
		adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		nSpinner.setAdapter(adapter1);
		
		adapter1 = new ArrayAdapter<CharSequence>(
				ctx, R.layout.spinner_item, getResources().getStringArray(
						R.array.multiplier_fast));
		adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		rSpinner.setAdapter(adapter1);

		// Initialize the radiobuttons
		RadioGroup radioGroup = inflateView
				.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		vRefRadioButton = inflateView.findViewById(R.id.vRefRadioButton);
		ledRadioButton = inflateView.findViewById(R.id.rLedRadioButton);	
		rOneRadioButton = inflateView.findViewById(R.id.R1RadioButton);
		rTwoRadioButton = inflateView.findViewById(R.id.R2RadioButton);

		// Initialize the results textviews
		 result1Textview= inflateView.findViewById(R.id.rResult1Value);
		 result3Textview= inflateView.findViewById(R.id.rResult3Value);
		 result2Textview= inflateView.findViewById(R.id.rResult2Value);
		 resultTableRow = inflateView.findViewById(R.id.resultTableRow);
		 
		 tableRowBackgroundId = R.drawable.cell_result;
		 tableRowBackgroundClearVal = 0;
		 calcButton= inflateView.findViewById(R.id.rCalcButton);
		 clearButton= inflateView.findViewById(R.id.rClearButton);
		 Button oneButton= inflateView.findViewById(R.id.oneButton);
		 Button twoButton= inflateView.findViewById(R.id.twoButton);
		 Button threeButton= inflateView.findViewById(R.id.threeButton);
		 Button fourButton= inflateView.findViewById(R.id.fourButton);
		 Button fiveButton= inflateView.findViewById(R.id.fiveButton);
		 Button sixButton= inflateView.findViewById(R.id.sixButton);
		 Button sevenButton= inflateView.findViewById(R.id.sevenButton);
		 Button eightButton= inflateView.findViewById(R.id.eightButton);
		 Button nineButton= inflateView.findViewById(R.id.nineButton);
		 Button zeroButton= inflateView.findViewById(R.id.zeroButton);
		 Button decimalPointButton = inflateView.findViewById(R.id.decimalPointButton);
		 Button deleteButton= inflateView.findViewById(R.id.deleteButton);
		 Button enterButton= inflateView.findViewById(R.id.enterButton);
		 Button keypadClearButton= inflateView.findViewById(R.id.keypadClearButton);
		 Button plusMinusButton= inflateView.findViewById(R.id.plusMinusButton);
		 
			
		 calcButton.setOnClickListener(this);
		 clearButton.setOnClickListener(this);
		 oneButton.setOnClickListener(this);
		 twoButton.setOnClickListener(this);
		 threeButton.setOnClickListener(this);
		 fourButton.setOnClickListener(this);
		 fiveButton.setOnClickListener(this);
		 sixButton.setOnClickListener(this);
		 sevenButton.setOnClickListener(this);
		 eightButton.setOnClickListener(this);
		 nineButton.setOnClickListener(this);
		 zeroButton.setOnClickListener(this);
		 decimalPointButton.setOnClickListener(this);
		 deleteButton.setOnClickListener(this);
		 enterButton.setOnClickListener(this);
		 keypadClearButton.setOnClickListener(this);
		 plusMinusButton.setOnClickListener(this);
		 
		// Get the strings resources for the ohm unit, the error message and the title prefix
		ohmU = getString(R.string.ohm);
		errorMsg = getString(R.string.errorMessage);
		resultStr = getString(R.string.result);
		 
		//Load the TableLayout
		tableLayout = inflateView.findViewById(R.id.rTableLayout);
		//Hide the layout
		tableLayout.setVisibility(View.GONE);

	}// End method initViews

	// Update the inputs shown for the selected calculation
	@Override
	public void onCheckedChanged(RadioGroup rGroup, int checkId) {

		// Get the radiogroup selection
		int rGroupSelectedId = rGroup.getCheckedRadioButtonId();
		// Show the selected calculation in the title textview
		RadioButton selectedRadioButton = inflateView.findViewById(
				rGroupSelectedId);
		String msg = resultStr + ": " + selectedRadioButton.getText().toString();
		titleTextview.setText(msg);
        //Clear the textviews
	    clearInputs();
		// Show either the keypad or the calc/clear buttons
		updateLayoutVisibility();

		// Show the note textview
		noteTextview.setVisibility(TextView.VISIBLE);

		// Check to see which radiobutton was selected
		switch (checkId) {
		
		case R.id.vRefRadioButton:
			// Set the TextViews that are present in this Vref relationship
			r1Textview.setVisibility(TextView.GONE);
			r2Textview.setVisibility(TextView.GONE);
			rLedTextview.setVisibility(TextView.VISIBLE);
			rVTextview.setVisibility(TextView.VISIBLE);

			//Set the edittext visibility
			nEditText.setVisibility(EditText.GONE);
			rEditText.setVisibility(EditText.GONE);
			iEditText.setVisibility(EditText.VISIBLE);
			vEditText.setVisibility(EditText.VISIBLE);
			
			//Set the spinner visibility
			nSpinner.setVisibility(Spinner.GONE);
			rSpinner.setVisibility(Spinner.GONE);
			iSpinner.setVisibility(Spinner.VISIBLE);
			vSpinner.setVisibility(Spinner.VISIBLE);
			
			//Focus the first visible edittext
			iEditText.requestFocus();
			break;
		case R.id.rLedRadioButton:
			// Set the TextViews that are present in this R LED relationship
			r1Textview.setVisibility(TextView.GONE);
			r2Textview.setVisibility(TextView.GONE);
			rLedTextview.setVisibility(TextView.VISIBLE);
			rVTextview.setVisibility(TextView.GONE);
			
			//Set the edittext visibility
			nEditText.setVisibility(EditText.GONE);
			rEditText.setVisibility(EditText.GONE);
			iEditText.setVisibility(EditText.VISIBLE);
			vEditText.setVisibility(EditText.GONE);
			
			//Set the spinner visibility
			nSpinner.setVisibility(Spinner.GONE);
			rSpinner.setVisibility(Spinner.GONE);
			iSpinner.setVisibility(Spinner.VISIBLE);
			vSpinner.setVisibility(Spinner.GONE);
			
			//Focus the first visible edittext
			iEditText.requestFocus();
			break;			
		case R.id.R1RadioButton:
			// Set the TextViews that are present in this R1 relationship
			r1Textview.setVisibility(TextView.GONE);
			r2Textview.setVisibility(TextView.VISIBLE);
			rLedTextview.setVisibility(TextView.GONE);
			rVTextview.setVisibility(TextView.GONE);
			
			//Set the edittext visibility
			nEditText.setVisibility(EditText.GONE);
			rEditText.setVisibility(EditText.VISIBLE);
			iEditText.setVisibility(EditText.GONE);
			vEditText.setVisibility(EditText.GONE);
			
			//Set the spinner visibility
			nSpinner.setVisibility(Spinner.GONE);
			rSpinner.setVisibility(Spinner.VISIBLE);
			iSpinner.setVisibility(Spinner.GONE);
			vSpinner.setVisibility(Spinner.GONE);
			
			//Focus the first visible edittext
			rEditText.requestFocus();
			break;
		case R.id.R2RadioButton:
			// Set the TextViews that are present in this R2 relationship
			r1Textview.setVisibility(TextView.VISIBLE);
			r2Textview.setVisibility(TextView.GONE);
			rLedTextview.setVisibility(TextView.VISIBLE);
			rVTextview.setVisibility(TextView.GONE);
			
			//Set the edittext visibility
			nEditText.setVisibility(EditText.VISIBLE);
			rEditText.setVisibility(EditText.GONE);
			iEditText.setVisibility(EditText.VISIBLE);
			vEditText.setVisibility(EditText.GONE);
			
			//Set the spinner visibility
			nSpinner.setVisibility(Spinner.VISIBLE);
			rSpinner.setVisibility(Spinner.GONE);
			iSpinner.setVisibility(Spinner.VISIBLE);
			vSpinner.setVisibility(Spinner.GONE);
			
			//Focus the first visible edittext
			nEditText.requestFocus();
			break;										
		}// End switch

	}// End Method onCheckedChanged

	//Calculate and display R1 and display on the UI
	private void calculateR1(){

		try{
			//Get the multiplier value for r
			spinMultiVal = new SpinnerMultiplier(rSpinner);
			rMultiplier = spinMultiVal.getMultiplier();
			dbrVal = Double.parseDouble(rEditText.getText().toString())*rMultiplier ;
			// Like calculateLed, a resistance of 0 divides to Infinity instead of throwing.
			// Example: 4.7 with a 1000 multiplier gives 4700, so 12.5/4700 is about 0.00266.
			dbResultIdVal = 12.5/dbrVal;

			//Round to engineering notation
			number = new SiValue(dbResultIdVal);
			strEquationId = "R1 =";

			// Change the textviews
			result1Textview.setText(strEquationId);
			result2Textview.setText(number.getSignedValue());
			strResultUnitId = number.getPrefix() + ohmU;
			result3Textview.setText(strResultUnitId);
			// Highlight the result row
			highlightResultRow();
		} // End try
		// Catch any errors
		catch (NumberFormatException e) {
			Toast myToast = Toast.makeText(ctx, errorMsg, Toast.LENGTH_LONG);
			myToast.show();
		} // End catch

	}// End method calculateR1
	
	//Calculate and display R2 and display on the UI
	private void calculateR2(){

		try{
			//Get the multiplier values for i and n
			spinMultiVal = new SpinnerMultiplier(iSpinner);
			iMultiplier = spinMultiVal.getMultiplier();
			spinMultiVal = new SpinnerMultiplier(nSpinner);
			nMultiplier = spinMultiVal.getMultiplier();
			dbiVal = Double.parseDouble(iEditText.getText().toString())*iMultiplier ;
			dbnVal = Double.parseDouble(nEditText.getText().toString())*nMultiplier ;
			// The result is negative when n is below 1.25, and getSignedValue keeps that sign.
			// Example: i = 1000 and n = 5 give 1000*(5/1.25 - 1) = 3000.
			dbResultIdVal = dbiVal*((dbnVal/1.25) - 1);

			//Round to engineering notation
			number = new SiValue(dbResultIdVal);
			strEquationId = "R2 =";

			// Change the textviews
			result1Textview.setText(strEquationId);
			result2Textview.setText(number.getSignedValue());
			strResultUnitId = number.getPrefix() + ohmU;
			result3Textview.setText(strResultUnitId);
			// Highlight the result row
			highlightResultRow();
		} // End try
		// Catch any errors
		catch (NumberFormatException e) {
			Toast myToast = Toast.makeText(ctx, errorMsg, Toast.LENGTH_LONG);
			myToast.show();
		} // End catch

	}// End method calculateR2
	
	//Calculate and display Vref and display on the UI
	private void calculateVref(){

		try{
			//Get the multiplier values for i and v
			spinMultiVal = new SpinnerMultiplier(iSpinner);
			iMultiplier = spinMultiVal.getMultiplier();
			spinMultiVal = new SpinnerMultiplier(vSpinner);
			vMultiplier = spinMultiVal.getMultiplier();
			dbiVal = Double.parseDouble(iEditText.getText().toString())*iMultiplier ;
			dbVref = Double.parseDouble(vEditText.getText().toString())*vMultiplier ;
			// Example: V = 2000 and i = 1000 give 1.25*(2 + 1) = 3.75. An i of 0 yields Infinity,
			// not an exception.
			dbResultIdVal = 1.25*(dbVref/dbiVal + 1.0 );

			//Round to engineering notation
			number = new SiValue(dbResultIdVal);
			strEquationId = "V ref =";

			// Change the textviews
			result1Textview.setText(strEquationId);
			result2Textview.setText(number.getSignedValue());
			strResultUnitId = number.getPrefix() + "V";
			result3Textview.setText(strResultUnitId);
			// Highlight the result row
			highlightResultRow();
		} // End try
		// Catch any errors
		catch (NumberFormatException e) {
			Toast myToast = Toast.makeText(ctx, errorMsg, Toast.LENGTH_LONG);
			myToast.show();
		} // End catch

	}// End method calculateVref
	
	//Make the keypad layout visible or gone
	private void updateLayoutVisibility(){
		if(useDeviceKeyboard) {
			// Make the keypad layout invisible.
			tableLayout.setVisibility(TableLayout.GONE);
			calcButton.setVisibility(Button.VISIBLE);
			clearButton.setVisibility(Button.VISIBLE);
		}
		if(!useDeviceKeyboard){
			// The keypad has its own Enter and Clear keys, so the Calc/Clear buttons are hidden
			// while it is shown.
			tableLayout.setVisibility(TableLayout.VISIBLE);
			calcButton.setVisibility(Button.GONE);
			clearButton.setVisibility(Button.GONE);
		}

	}//End View Visibility method

	@Override
	public void onClick(View buttonCalled) {
		// In device-keyboard mode only Calc and Clear do anything. Keypad buttons are hidden in
		// this mode.
		if(useDeviceKeyboard) {
			// Check to see which button was pressed
			switch (buttonCalled.getId()) {

				case R.id.rCalcButton:
					// These checks are independent, but a RadioGroup allows only one checked
					// button, so at most one calculation runs. If none is checked, nothing
					// happens.
					if(vRefRadioButton.isChecked()) {
						calculateVref();
					}
					if(ledRadioButton.isChecked()) {
						calculateLed();
					}
					if(rOneRadioButton.isChecked()) {
						calculateR1();
					}
					if(rTwoRadioButton.isChecked()) {
						calculateR2();
					}
					break;
				case R.id.rClearButton:
					// Clear the edittexts
					clearInputs();
					break;

			}// End case
		}

		if(!useDeviceKeyboard) {
		try {
			String pressedKey = ((Button) buttonCalled).getText().toString();
			// Determine which editText has the focus
			if (iEditText.hasFocus()) {
				focusedEditText = iEditText;
			}
			if (vEditText.hasFocus()) {
				focusedEditText = vEditText;
			}
			if (nEditText.hasFocus()) {
				focusedEditText = nEditText;
			}
			if (rEditText.hasFocus()) {
				focusedEditText = rEditText;
			}
			Editable sourceEditable = focusedEditText.getText();
			String validCharacters = "0123456789.";

			// Keep the user from including multiple "."
			// Allow only digits and a single "."
			if (validCharacters.contains(pressedKey)){

				// A second "." is refused and a short toast shows the rejected character.
				if(pressedKey.equals(".") && sourceEditable.toString().contains(".")){
					Toast.makeText(ctx, "'" + pressedKey +"'", Toast.LENGTH_SHORT).show();
				}
				else{
					if (validCharacters.contains(pressedKey)){
						focusedEditText.append(pressedKey);
					}
				}
			}// Verify string
			if(buttonCalled.getId() == R.id.deleteButton) {
				//Get the selection start position
				int intSelectionStart = focusedEditText.getSelectionStart();
				//Delete the char before the cursor if there is one
				if (sourceEditable != null  && intSelectionStart > 0)
					sourceEditable.delete(intSelectionStart - 1, intSelectionStart);
			}// End delete edittext

			// Keypad calculate button was selected
			if (buttonCalled.getId() == R.id.enterButton) {
				if (vRefRadioButton.isChecked()) {
					calculateVref();
				}
				if (ledRadioButton.isChecked()) {
					calculateLed();
				}
				if (rOneRadioButton.isChecked()) {
					calculateR1();
				}
				if (rTwoRadioButton.isChecked()) {
					calculateR2();
				}

			}// End calculate button

			// +/- button
			if (buttonCalled.getId() == R.id.plusMinusButton) {
				// Get the editText string
				String text = focusedEditText.getText().toString();
				int textLength = text.length();
				// Ensure that there is at least one digit in the field
				if (textLength > 0) {
					// A value of 0 is left unchanged
					 try{
						// Only the exact text "0" is left alone. For example "12" becomes "-12"
						// and "-12" becomes "12".
						if(!text.equals("0")){
							 if (text.charAt(0)=='-') {
								 focusedEditText.setText(text.subSequence(1, textLength));
							 }else{
								  text = "-" + text;
								  focusedEditText.setText(text);
							 }

							 // Set the selection to last visiblePos
							 focusedEditText.setSelection(focusedEditText.length());
						} // End valueString on 0

					 }catch(IndexOutOfBoundsException e){
						 Toast.makeText(ctx, "Error", Toast.LENGTH_SHORT).show();						 
					 }
 
				}// End +/-

			}// End +/- button
			
			// Keypad clear button was selected
			if (buttonCalled.getId() == R.id.keypadClearButton) {
				
				clearInputs();

			}
		}// End try trap
		catch(Exception e){
			Toast.makeText(ctx,getString(R.string.error_string), Toast.LENGTH_LONG).show();
		}// End catch trap

		} //End if

	}// End onClick
	
	//Handle touches on the EditTexts without showing the soft keyboard
	@Override
	public boolean onTouch(View touchedView, MotionEvent motionEvent){
		
		// Different views handled by using a case statement
		switch (touchedView.getId()) {

		case R.id.nEditText:
			int inputType = nEditText.getInputType(); // Back up the inputType
			// Input type 0 lets the EditText take the touch and focus without raising the soft
			// keyboard. The original type is restored right after so the field keeps its number
			// format.
			nEditText.setInputType(InputType.TYPE_NULL);
			nEditText.onTouchEvent(motionEvent); // Let the EditText handle the touch
			nEditText.setInputType(inputType); // Restore input type
			nEditText.requestFocus();
			// The cursor is put at the end because keypad Delete removes the character before the
			// selection. Keypad digits are always appended at the end.
			nEditText.setSelection(nEditText.getText().length());
			break;

		case R.id.rEditText:
			inputType = rEditText.getInputType(); // Back up the inputType
			rEditText.setInputType(InputType.TYPE_NULL);
			rEditText.onTouchEvent(motionEvent); // Let the EditText handle the touch
			rEditText.setInputType(inputType); // Restore input type
			rEditText.requestFocus();
			rEditText.setSelection(rEditText.getText().length());
			break;

		case R.id.iEditText:
			inputType = iEditText.getInputType(); // Back up the inputType
			iEditText.setInputType(InputType.TYPE_NULL);
			iEditText.onTouchEvent(motionEvent); // Let the EditText handle the touch
			iEditText.setInputType(inputType); // Restore input type
			iEditText.requestFocus();
			iEditText.setSelection(iEditText.getText().length());
			break;
		case R.id.vEditText:
			inputType = vEditText.getInputType(); // Back up the inputType
			vEditText.setInputType(InputType.TYPE_NULL);
			vEditText.onTouchEvent(motionEvent); // Let the EditText handle the touch
			vEditText.setInputType(inputType); // Restore input type
			vEditText.requestFocus();
			vEditText.setSelection(vEditText.getText().length());
			break;
		}// End switch

		// Always return true
		return true;

	}// End onTouch

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//Assign the inflated layout to the View
		inflateView = inflater.inflate(R.layout.fragment_resistorcalc_layout, container, false);
		//Initialize the java views
        initViews();
		//Return the inflated view
        return inflateView;
	}
}
