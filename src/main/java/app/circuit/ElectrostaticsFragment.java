/*
 * Implements a Coulomb's-law calculator screen with three modes: it finds the force between two
 * charges, an unknown charge from a force, a known charge and a distance, or the separation of two
 * charges from their force. A radio button picks the mode, and the mode decides which input rows
 * are visible. Calculate reads the visible fields, scales each one by the factor from its unit
 * spinner, evaluates the formula and writes a prefixed result into the highlighted result row.
 * Input comes either from the device keyboard or from an on-screen keypad, chosen by a shared
 * preference, and this choice changes how clicks and touches are handled.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Color;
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

import app.R;
import app.format.ShortSiValue;
import app.format.SiValue;
import app.unit.SpinnerMultiplier;

/**
 * The fragment acts as its own listener for the mode radio group, for every button click and, in
 * keypad mode only, for touches on the input fields.
 */
public class ElectrostaticsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener, View.OnTouchListener {

	// Object
	private SpinnerMultiplier currentUnitScale;
	/**
	 * Holds the last formatted force or charge result; currentUnitScale above is a scratch object
	 * rebuilt for each spinner read and holds nothing between calls.
	 */
	private SiValue currentValueDisplay;

	// Layout view - Top Views
	private TextView titleText, resultPrefixLabel, resultValueText, resultUnitText;
	// Input labels, shown or hidden per calculation mode
	private TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel;
	// Unit hint label
	private TextView unitHintText;
	/**
	 * The calculate handlers check these one at a time, so if none is checked, Calculate does
	 * nothing.
	 */
	private RadioButton forceRadio, chargeRadio, radiusRadio;

	// Input fields - EditText
	private EditText firstInputField, secondInputField,
			thirdInputField, fourthInputField, fifthInputField, focusedInputField;

	// Spinners - text input unit multipliers
	private Spinner firstUnitSpinner, secondUnitSpinner, thirdUnitSpinner, fourthUnitSpinner,
			distanceUnitSpinner;

	// Table layout
	private TableLayout resultTable;
	/**
	 * The row whose background is switched between the highlighted and plain state as results are
	 * shown or cleared.
	 */
	private TableRow resultRow;

	// Buttons
	private Button calculateButton, clearButton;

	// Other
	private View rootView;
	/**
	 * Passed to setBackgroundResource, so highlightBackground is a drawable resource id, while
	 * plainBackground is 0.
	 */
	private int highlightBackground, plainBackground;
	/**
	 * Last raw result in SI base units, before prefix formatting.
	 */
	private double resultValue;
	/**
	 * Unit factors read from the spinners on each calculation; distanceMultiplier is set only by
	 * updateDistanceScale.
	 */
	private double chargeQMultiplier, chargeQ2Multiplier, distanceMultiplier, fieldPMultiplier;
	/**
	 * Field values multiplied by their unit factors, meaning SI base units; each compute method
	 * overwrites the ones it uses, and nothing reads them between calls.
	 */
	private double scaledChargeQ, scaledChargeQ2, scaledDistance, scaledFieldP;
	private Context appContext;
	/**
	 * Read once in bindViews; true means the system keyboard plus Calculate and Clear buttons,
	 * false means the on-screen keypad.
	 */
	private boolean useDeviceKeyboard;
	private String formulaLabel, forceLabel, chargeLabel, distanceLabel, invalidInputMessage;

	/**
	 * Coulomb constant k in N·m²/C², shared by all three formulas.
	 */
	private double coulombConstant = 8.987551787368176e9;

	//---Calculate charge---
	private void computeCharge() {
		// Distance factor must be refreshed before the parse below multiplies by it.
		updateDistanceScale();
		try {
			// Field 1 holds the force and field 4 the known charge in this mode.
			currentUnitScale = new SpinnerMultiplier(firstUnitSpinner);
			fieldPMultiplier = currentUnitScale.getMultiplier();

			currentUnitScale = new SpinnerMultiplier(fourthUnitSpinner);
			double knownChargeMultiplier = currentUnitScale.getMultiplier();

			// Assign textbox values to class level variables;
			scaledFieldP = Double.parseDouble(firstInputField.getText()
					.toString())
					* fieldPMultiplier;
			
			// Any empty or non-numeric visible field throws NumberFormatException here, before the
			// result text is touched.
			double scaledKnownCharge = Double.parseDouble(fourthInputField.getText()
					.toString())
					* knownChargeMultiplier;
			
			// Example with all factors 1: F = 0.898755, r = 0.1, Q = 1e-6 gives q = 0.898755 ×
			// 0.01 / (8.98755e9 × 1e-6) = 1e-6. A zero Q or k·Q product yields an infinite or NaN
			// double, not an exception.
			scaledDistance = Double
					.parseDouble(fifthInputField.getText().toString())
					* distanceMultiplier;

			//q = F * r^2 / (k * Q)
			resultValue = (scaledFieldP * (Math.pow(scaledDistance, 2.0))) / (coulombConstant * scaledKnownCharge);

			// Calculate result value and correct SI units.
			currentValueDisplay = new SiValue(resultValue);

			// Set calculator result text
			resultPrefixLabel.setText("q" + " " + "=");
			// The sign is taken from the SiValue, so a negative force or charge input shows as a
			// negative result.
			resultValueText.setText(currentValueDisplay.getSignedValue());
			resultUnitText.setText(currentValueDisplay.getPrefix() + "C");
			highlightResult();

		} catch (NumberFormatException e) {
			// On bad input the toast is shown and the previous result stays on screen unchanged.
			Toast.makeText(getActivity().getApplicationContext(),
					invalidInputMessage, Toast.LENGTH_LONG).show();
			
		}
	}

	//---Calculate distance---
	private void computeRadius() {
		// Distance is the unknown here, so updateDistanceScale is not needed; fields 2 and 3 are
		// the two charges and field 1 is the force.
		try {
			currentUnitScale = new SpinnerMultiplier(secondUnitSpinner);
			chargeQMultiplier = currentUnitScale.getMultiplier();

			currentUnitScale = new SpinnerMultiplier(thirdUnitSpinner);
			chargeQ2Multiplier = currentUnitScale.getMultiplier();

			currentUnitScale = new SpinnerMultiplier(firstUnitSpinner);
			fieldPMultiplier = currentUnitScale.getMultiplier();

			// Assign textbox values to class level variables;
			scaledChargeQ = Double.parseDouble(secondInputField.getText()
					.toString())
					* chargeQMultiplier;
			scaledChargeQ2 = Double.parseDouble(thirdInputField.getText()
					.toString())
					* chargeQ2Multiplier;
			
			scaledFieldP = Double.parseDouble(firstInputField.getText()
					.toString())
					* fieldPMultiplier;
			
			// Example with factors 1: Q1 = Q2 = 1e-6, F = 0.898755 gives sqrt(8.98755e9 × 1e-12 /
			// 0.898755) = sqrt(0.01) = 0.1. If the product and F have opposite signs, Math.sqrt
			// returns NaN; a zero F gives infinity.
			resultValue = Math.sqrt(coulombConstant * ((scaledChargeQ * scaledChargeQ2) / scaledFieldP));

			// Calculate result value and correct SI units.
			ShortSiValue radiusDisplay = new ShortSiValue(resultValue);

			// Set calculator result text
			resultPrefixLabel.setText("r" + " " + "=");
			// The radius uses ShortSiValue, not the shared currentValueDisplay, and gets the unit
			// m.
			resultValueText.setText(radiusDisplay.getSignedValue());
			resultUnitText.setText(radiusDisplay.getPrefix() + "m");
			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(),
					invalidInputMessage, Toast.LENGTH_LONG).show();
			
		}
	}
	
	//---Calculate force---
	private void computeForce() {
		// Distance factor is refreshed first because field 5 is scaled by it below.
		updateDistanceScale();
		try {
									
			currentUnitScale = new SpinnerMultiplier(secondUnitSpinner);
			chargeQMultiplier = currentUnitScale.getMultiplier();

			currentUnitScale = new SpinnerMultiplier(thirdUnitSpinner);
			chargeQ2Multiplier = currentUnitScale.getMultiplier();

			// Assign textbox values to class level variables;
			scaledChargeQ = Double.parseDouble(secondInputField.getText()
					.toString())
					* chargeQMultiplier;
			scaledChargeQ2 = Double.parseDouble(thirdInputField.getText()
					.toString())
					* chargeQ2Multiplier;
			
			// Distance is squared in the next step, so its sign does not matter; a zero distance
			// gives an infinite force instead of throwing.
			scaledDistance = Double
					.parseDouble(fifthInputField.getText().toString())
					* distanceMultiplier;

			// Example with factors 1: Q1 = Q2 = 1e-6, r = 0.1 gives 8.98755e9 × 1e-12 / 0.01 =
			// 0.898755 N.
			resultValue = coulombConstant * ((scaledChargeQ * scaledChargeQ2) / (Math.pow(scaledDistance, 2.0)));
						

			// Calculate result value and correct SI units.
			currentValueDisplay = new SiValue(resultValue);

			// Set calculator result text
			resultPrefixLabel.setText("F" + " " + "=");
			resultValueText.setText(currentValueDisplay.getSignedValue());
			resultUnitText.setText(currentValueDisplay.getPrefix() + "N");
			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(),
					invalidInputMessage, Toast.LENGTH_LONG).show();
			
		}
	}


	//---Update multiplier on spinner selection---
	private void updateDistanceScale() {
		// Maps spinner position to a factor: 0 → 1e3, 1 → 1, 2 → 1e-2, 3 → 1e-3, 4 → 1e-6, 5 →
		// 1e-9, 6 → 1e-12. For example, 5 at position 2 becomes 0.05. Any other position leaves
		// distanceMultiplier at its previous value, 0.0 before the first match.
		if (distanceUnitSpinner.getSelectedItemPosition() == 0) {
			distanceMultiplier = Math.pow(10, 3);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 1) {
			distanceMultiplier = Math.pow(10, 0);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 2) {
			distanceMultiplier = Math.pow(10, -2);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 3) {
			distanceMultiplier = Math.pow(10, -3);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 4) {
			distanceMultiplier = Math.pow(10, -6);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 5) {
			distanceMultiplier = Math.pow(10, -9);
		}

		if (distanceUnitSpinner.getSelectedItemPosition() == 6) {
			distanceMultiplier = Math.pow(10, -12);
		}
	}

	//---Clear text inputs---
	private void resetInputs() {
		// Clears all five fields, not just the visible ones, so switching modes never carries
		// values over.
		firstInputField.setText("");
		secondInputField.setText("");
		thirdInputField.setText("");
		fourthInputField.setText("");
		fifthInputField.setText("");

		// Reset result text
		resultPrefixLabel.setText("");
		resultValueText.setText("");
		resultUnitText.setText("");

		// Reset table row background
		resultRow.setBackgroundResource(plainBackground);

		// Reset spinners to default values
		distanceUnitSpinner.setSelection(1);
		// Distance returns to position 1, factor 1. The four unit spinners return to position 8 of
		// their arrays, so each array needs at least nine entries.
		firstUnitSpinner.setSelection(8);
		secondUnitSpinner.setSelection(8);
		thirdUnitSpinner.setSelection(8);
		fourthUnitSpinner.setSelection(8);
	}

	//---Change background of result table if value or error displayed---
	private void highlightResult() {
		// Called only after a result has been written; resetInputs undoes it.
		resultRow.setBackgroundResource(highlightBackground);
	}

	//---Instantiate view elements---
	private void bindViews() {
		// Must run after rootView is inflated and while the fragment is attached, since it calls
		// getActivity() and findViewById on rootView.
		appContext = getActivity();
		// The keyboard mode defaults to the device keyboard when the preference has never been
		// written.
		useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs",
				Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

		titleText = rootView.findViewById(R.id.ceTextViewTitle);
		// Set result label text view for hiding and showing
		firstLabel = rootView.findViewById(R.id.ceTextViewLabel1);
		secondLabel = rootView.findViewById(R.id.ceTextViewLabel2);
		thirdLabel = rootView.findViewById(R.id.ceTextViewLabel3);
		fourthLabel = rootView.findViewById(R.id.ceTextViewLabel4);
		fifthLabel = rootView.findViewById(R.id.ceTextViewLabel5);
		//result
		resultPrefixLabel = rootView.findViewById(R.id.ceTextViewPrefix);
		resultValueText = rootView.findViewById(R.id.ceTextViewResultLabel);
		resultUnitText = rootView.findViewById(R.id.ceTextViewUnit);

		unitHintText = rootView.findViewById(R.id.ceTextViewUnitLabel);

		// RadioButtons
		RadioGroup radioGroup = rootView.findViewById(R.id.ceRadioGroup);
		// Registering the listener here means a later check on any radio button lays out that
		// mode's inputs.
		radioGroup.setOnCheckedChangeListener(this);

		forceRadio = rootView.findViewById(R.id.ceRadioForce);
		chargeRadio = rootView.findViewById(R.id.ceRadioCharges);
		radiusRadio = rootView.findViewById(R.id.ceRadioRadius);

		// Input fields - EditText
		firstInputField = rootView.findViewById(R.id.ceEditText1);
		secondInputField = rootView.findViewById(R.id.ceEditText2);
		thirdInputField = rootView.findViewById(R.id.ceEditText3);
		fourthInputField = rootView.findViewById(R.id.ceEditText4);
		fifthInputField = rootView.findViewById(R.id.ceEditText5);

		// With the custom keypad, input field touches are handled here.
		if (!useDeviceKeyboard) {
			// Only in keypad mode do field touches go through onTouch, which keeps the soft
			// keyboard hidden.
			firstInputField.setOnTouchListener(this);
			secondInputField.setOnTouchListener(this);
			thirdInputField.setOnTouchListener(this);
			fourthInputField.setOnTouchListener(this);
			fifthInputField.setOnTouchListener(this);
		}

		// Unit factor spinners
		firstUnitSpinner = rootView.findViewById(R.id.ceSpinnerUnits1);
		secondUnitSpinner = rootView.findViewById(R.id.ceSpinnerUnits2);
		thirdUnitSpinner = rootView.findViewById(R.id.ceSpinnerUnits3);
		fourthUnitSpinner = rootView.findViewById(R.id.ceSpinnerUnits4);
		distanceUnitSpinner = rootView.findViewById(R.id.ceSpinnerDistanceUnits);

		// Coefficient factor spinners
		ArrayAdapter<String> adapter1 = new ArrayAdapter<>(appContext,
				R.layout.spinner_item, getResources().getStringArray(
				R.array.units_spinner_array));
		adapter1.setDropDownViewResource(R.layout.spinner_item_dropdown);
		// Spinners 2 to 4 each get their own adapter over the same string array; spinner 1 and the
		// distance spinner use different arrays.
		secondUnitSpinner.setAdapter(adapter1);

		ArrayAdapter<String> adapter3 = new ArrayAdapter<>(appContext,
				R.layout.spinner_item, getResources().getStringArray(
				R.array.units_spinner_array));
		adapter3.setDropDownViewResource(R.layout.spinner_item_dropdown);
		thirdUnitSpinner.setAdapter(adapter3);

		ArrayAdapter<String> adapter5 = new ArrayAdapter<>(appContext,
				R.layout.spinner_item, getResources().getStringArray(
				R.array.units_spinner_array));
		adapter5.setDropDownViewResource(R.layout.spinner_item_dropdown);
		fourthUnitSpinner.setAdapter(adapter5);

		// Units spinners
		ArrayAdapter<String> adapter2 = new ArrayAdapter<>(appContext,
				R.layout.spinner_item, getResources().getStringArray(
				R.array.pd_units_spinner_array));
		adapter2.setDropDownViewResource(R.layout.spinner_item_dropdown);
		firstUnitSpinner.setAdapter(adapter2);

		ArrayAdapter<String> adapter4 = new ArrayAdapter<>(appContext,
				R.layout.spinner_item, getResources().getStringArray(
				R.array.wire_length_spinner_array));
		adapter4.setDropDownViewResource(R.layout.spinner_item_dropdown);
		distanceUnitSpinner.setAdapter(adapter4);
		// Position 1 makes the first distanceMultiplier 1, matching the value resetInputs
		// restores.
		distanceUnitSpinner.setSelection(1);

		// Table layout
		resultRow = rootView.findViewById(R.id.ceTableRowResults);

		highlightBackground = R.drawable.textview_background;
		// Color.TRANSPARENT is 0, and setBackgroundResource(0) removes the background instead of
		// loading a resource.
		plainBackground = Color.TRANSPARENT;

		// Buttons
		calculateButton = rootView.findViewById(R.id.ceButtonCalculate);
		clearButton = rootView.findViewById(R.id.ceButtonClear);

		// Custom Keypad Buttons
		Button standardButton1 = rootView.findViewById(R.id.ceKeypadStandardButton1);
		Button standardButton2 = rootView.findViewById(R.id.ceKeypadStandardButton2);
		Button standardButton3 = rootView.findViewById(R.id.ceKeypadStandardButton3);
		Button standardButton4 = rootView.findViewById(R.id.ceKeypadStandardButton4);
		Button standardButton5 = rootView.findViewById(R.id.ceKeypadStandardButton5);
		Button standardButton6 = rootView.findViewById(R.id.ceKeypadStandardButton6);
		Button standardButton7 = rootView.findViewById(R.id.ceKeypadStandardButton7);
		Button standardButton8 = rootView.findViewById(R.id.ceKeypadStandardButton8);
		Button standardButton9 = rootView.findViewById(R.id.ceKeypadStandardButton9);
		Button standardButton10 = rootView.findViewById(R.id.ceKeypadStandardButton10);
		Button standardButton11 = rootView.findViewById(R.id.ceKeypadStandardButton11);
		Button standardButton12 = rootView.findViewById(R.id.ceKeypadStandardButton12);
		Button standardButton13 = rootView.findViewById(R.id.ceKeypadStandardButton13);
		Button standardButton14 = rootView.findViewById(R.id.ceKeypadStandardButton14);
		Button standardButton15 = rootView.findViewById(R.id.ceKeypadStandardButton15);

		// Keypad buttons get the listener even in device-keyboard mode; there onClick ignores any
		// id other than Calculate and Clear.
		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		standardButton1.setOnClickListener(this);
		standardButton2.setOnClickListener(this);
		standardButton3.setOnClickListener(this);
		standardButton4.setOnClickListener(this);
		standardButton5.setOnClickListener(this);
		standardButton6.setOnClickListener(this);
		standardButton7.setOnClickListener(this);
		standardButton8.setOnClickListener(this);
		standardButton9.setOnClickListener(this);
		standardButton10.setOnClickListener(this);
		standardButton11.setOnClickListener(this);
		standardButton12.setOnClickListener(this);
		standardButton13.setOnClickListener(this);
		standardButton14.setOnClickListener(this);
		standardButton15.setOnClickListener(this);

		//---Labels and messages---
		formulaLabel = getString(R.string.ohmsFormulaLabel);
		chargeLabel = getString(R.string.resistanceValueText);
		distanceLabel = getString(R.string.lengthValueText);
		forceLabel = getString(R.string.currentValueText);
		invalidInputMessage = getString(R.string.invalidInputErrorMessage);

		// Initial views
		resultTable = rootView.findViewById(R.id.ceTableResult);
		// Stays hidden until a mode is chosen, when updateTableVisibility applies the keyboard
		// mode.
		resultTable.setVisibility(View.GONE);
	}

	/**
	 * The table is shown only in keypad mode, and the Calculate and Clear buttons only in
	 * device-keyboard mode, so only one set of controls is visible at a time.
	 */
	private void updateTableVisibility() {
		if (useDeviceKeyboard) {
			resultTable.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		
		if (!useDeviceKeyboard) {
			resultTable.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}

	//---Toggle visibility and focus user input views based on radio button selection---
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		//---Controls visibility and focus on input boxes based on radio button selection---
		switch (checkedId) {
		// Force mode shows the two charge rows and the distance row; field 1 and field 4 are
		// hidden.
		case R.id.ceRadioForce: // F = k * Q1 * Q2 / r^2
			resetInputs();
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.VISIBLE);
			thirdLabel.setVisibility(View.VISIBLE);
			fourthLabel.setVisibility(View.GONE);
			fifthLabel.setVisibility(View.VISIBLE);

			titleText.setText(formulaLabel + ": " + forceLabel);

			firstInputField.setVisibility(View.GONE);
			secondInputField.setVisibility(View.VISIBLE);
			thirdInputField.setVisibility(View.VISIBLE);
			fourthInputField.setVisibility(View.GONE);
			fifthInputField.setVisibility(View.VISIBLE);

			firstUnitSpinner.setVisibility(View.GONE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			fourthUnitSpinner.setVisibility(View.GONE);
			distanceUnitSpinner.setVisibility(View.VISIBLE);

			updateTableVisibility();
			unitHintText.setVisibility(View.VISIBLE);
			
			// The focus decides which field the keypad writes into, so each mode focuses its first
			// visible input.
			secondInputField.requestFocus();

			break;

		// Charge mode shows force, known charge and distance; the two charge rows 2 and 3 are
		// hidden.
		case R.id.ceRadioCharges: // q = F * r^2 / (k * Q)
			resetInputs();
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			fourthLabel.setVisibility(View.VISIBLE);
			fifthLabel.setVisibility(View.VISIBLE);

			titleText.setText(formulaLabel + ": " + chargeLabel);

			firstInputField.setVisibility(View.VISIBLE);
			secondInputField.setVisibility(View.GONE);
			thirdInputField.setVisibility(View.GONE);
			fourthInputField.setVisibility(View.VISIBLE);
			fifthInputField.setVisibility(View.VISIBLE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.GONE);
			fourthUnitSpinner.setVisibility(View.VISIBLE);
			distanceUnitSpinner.setVisibility(View.VISIBLE);

			updateTableVisibility();
			unitHintText.setVisibility(View.VISIBLE);
			
			firstInputField.requestFocus();

			break;

		// Radius mode shows force and the two charges and hides the distance spinner, since
		// distance is the result.
		case R.id.ceRadioRadius: // r = sqrt(k * Q1 * Q2 / F)
			resetInputs();
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			thirdLabel.setVisibility(View.VISIBLE);
			fourthLabel.setVisibility(View.GONE);
			fifthLabel.setVisibility(View.GONE);

			titleText.setText(formulaLabel + ": " + distanceLabel);

			firstInputField.setVisibility(View.VISIBLE);
			secondInputField.setVisibility(View.VISIBLE);
			thirdInputField.setVisibility(View.VISIBLE);
			fourthInputField.setVisibility(View.GONE);
			fifthInputField.setVisibility(View.GONE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			fourthUnitSpinner.setVisibility(View.GONE);
			distanceUnitSpinner.setVisibility(View.GONE);

			updateTableVisibility();
			unitHintText.setVisibility(View.VISIBLE);

			firstInputField.requestFocus();

			break;
		}

	}

	//---Control flow for buttons---
	@Override
	public void onClick(View v) {

		// Device-keyboard mode handles only the two visible buttons; text entry goes through the
		// system keyboard.
		if (useDeviceKeyboard) {

			switch (v.getId()) {
			case R.id.ceButtonCalculate: // CALCULATE

				if (forceRadio.isChecked()) {
					computeForce();
				}
				
				if (chargeRadio.isChecked()) {
					computeCharge();
				}
				
				if (radiusRadio.isChecked()) {
					computeRadius();
				}
				
				break;

			case R.id.ceButtonClear: // CLEAR
				resetInputs();
				break;
			}
		}

		if (!useDeviceKeyboard) {

			try {
				// Every keypad click is cast to Button and its label is tried as text to append,
				// before the id switch, so the label of Calculate, Clear and the others must not
				// pass the digit check.
				String valueToAdd = ((Button) v).getText().toString();
				// Set input field values for keypad input
				if (secondInputField.hasFocus()) {
					// Only one view holds focus at a time, so at most one branch matches. If none
					// matches, the field from an earlier press is reused; before any focus it is
					// null and the next line throws.
					focusedInputField = secondInputField;
				}
				if (thirdInputField.hasFocus()) {
					focusedInputField = thirdInputField;
				}
				if (fourthInputField.hasFocus()) {
					focusedInputField = fourthInputField;
				}
				if (fifthInputField.hasFocus()) {
					focusedInputField = fifthInputField;
				}
				if (firstInputField.hasFocus()) {
					focusedInputField = firstInputField;
				}

				String validChars = "0123456789" + ".";
				// A NullPointerException from an unset focused field, or a failed cast, lands in
				// the outer catch and shows a toast.
				Editable editable = focusedInputField.getText();
				int selectionStart;

				// Only allow numeric characters with no more than one decimal
				// point
				if (validChars.contains(valueToAdd)) {
					// A label passes if it is a substring of the allowed characters, and a dot is
					// skipped when the text already has one: "3." plus "." stays "3.".
					if (!((valueToAdd.equals(".") && editable.toString()
							.contains(".")))) {
						if (validChars.contains(valueToAdd)) {
							focusedInputField.append(valueToAdd);
						}
					}
				}

				switch (v.getId()) {
				// Same dispatch as the device-keyboard Calculate button; the mode is read from the
				// radio buttons at press time.
				case R.id.ceKeypadStandardButton1: // CALCULATE

					if (forceRadio.isChecked()) {
						computeForce();
					}
					
					if (chargeRadio.isChecked()) {
						computeCharge();
					}
					
					if (radiusRadio.isChecked()) {
						computeRadius();
					}
					
					break;

				case R.id.ceKeypadStandardButton2: // CLEAR
					resetInputs();

					break;

				//---BACKSPACE---
				case R.id.ceKeypadStandardButton14:

					// If there are no characters present, do nothing.
					// Otherwise, delete the character to the left of the
					// cursor.
					selectionStart = focusedInputField.getSelectionStart();

					// getSelectionStart returns -1 with no cursor and 0 at the start, and both are
					// skipped, so deletion needs a character left of the cursor.
					if (editable != null && selectionStart > 0) {
						editable.delete(selectionStart - 1, selectionStart);
					}

					break;
					
				//---+/-: toggle negative value---
				case R.id.ceKeypadStandardButton15: 

					// Toggles a leading minus: "12" becomes "-12" and "-12" becomes "12"; empty
					// text and exactly "0" are left unchanged.
					String currentValue = focusedInputField.getText().toString();
					int stringLength = currentValue.length();
					if (stringLength > 0) {
						try {
							if (!currentValue.equals("0")) {
								if (currentValue.charAt(0) == '-') {
									focusedInputField
											.setText(currentValue.subSequence(1,
													stringLength));
								} else {
									focusedInputField.setText("-" + currentValue);
								}
								// Setting new text resets the cursor, so it is moved to the end
								// for further keypad input.
								focusedInputField.setSelection(focusedInputField
										.length());
							}
						} catch (IndexOutOfBoundsException e) {

						}
					}

					break;

				}

			} catch (Exception e) {
				// Catches any failure in keypad handling, including the cases above, and shows a
				// toast without changing the fields.
				Toast.makeText(appContext,
						getString(R.string.dialogText_acknowledgments_release),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	//---Control flow for input field touches---
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Reports the touch as a click for accessibility; this fragment sets no click listener on
		// the input fields.
		v.performClick();
		int inputType;

		switch (v.getId()) {

		case R.id.ceEditText1: // Input Field 1
			// With the input type set to TYPE_NULL while the field handles the touch, the soft
			// keyboard stays hidden. The type is then restored, and the field gets focus with the
			// cursor at the end, ready for keypad input.
			inputType = firstInputField.getInputType();
			firstInputField.setInputType(InputType.TYPE_NULL);
			firstInputField.onTouchEvent(event);
			firstInputField.setInputType(inputType);
			firstInputField.requestFocus();
			firstInputField.setSelection(firstInputField.getText().length());
			break;

		case R.id.ceEditText2: // Input Field 2
			inputType = secondInputField.getInputType();
			secondInputField.setInputType(InputType.TYPE_NULL);
			secondInputField.onTouchEvent(event);
			secondInputField.setInputType(inputType);
			secondInputField.requestFocus();
			secondInputField.setSelection(secondInputField.getText().length());
			break;

		case R.id.ceEditText3: // Input Field 3
			inputType = thirdInputField.getInputType();
			thirdInputField.setInputType(InputType.TYPE_NULL);
			thirdInputField.onTouchEvent(event);
			thirdInputField.setInputType(inputType);
			thirdInputField.requestFocus();
			thirdInputField.setSelection(thirdInputField.getText().length());
			break;

		case R.id.ceEditText4: // Input Field 4
			inputType = fourthInputField.getInputType();
			fourthInputField.setInputType(InputType.TYPE_NULL);
			fourthInputField.onTouchEvent(event);
			fourthInputField.setInputType(inputType);
			fourthInputField.requestFocus();
			fourthInputField.setSelection(fourthInputField.getText().length());
			break;

		case R.id.ceEditText5: // Input Field 5
			inputType = fifthInputField.getInputType();
			fifthInputField.setInputType(InputType.TYPE_NULL);
			fifthInputField.onTouchEvent(event);
			fifthInputField.setInputType(inputType);
			fifthInputField.requestFocus();
			fifthInputField.setSelection(fifthInputField.getText().length());
			break;

		}

		// Returning true consumes every touch on these fields, so only the handling above runs.
		return true;

	}

	//---Fragment initialization---
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_ce, container, false);

		// Views are bound before returning, so every field is set before any listener can fire.
		bindViews();

		return rootView;
	}

}
