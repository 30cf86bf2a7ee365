/*
 * Runs a calculator screen that applies one of five formulas to numbers typed into four fields,
 * with the formula picked from a radio group. Picking a type clears the fields and shows only the
 * fields and unit spinners that formula reads. A calculate action then scales each number by its
 * spinner's multiplier, applies the formula and writes name, value and unit into a highlighted
 * result row. Input comes either from the device keyboard, with separate calculate and clear
 * buttons, or, when the stored preference says so, from an in-layout keypad whose keys write into
 * the field that last held focus. The double fields value1 to value4 are shared scratch values;
 * each compute method sets every one it reads before reading it, so no result depends on an
 * earlier one.
 */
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.format.SiValue;
import app.format.SubUnitValue;
import app.unit.SpinnerMultiplier;

/**
 * Acts as its own click, touch and radio listener, so every button, field and the radio group
 * route into the three callbacks below, which branch on view id.
 */
public class ElectricalFormulaFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Set to 0 in initViews; passing 0 to setBackgroundResource removes the row's background.
	 */
	private int plainBackground;
	/*************
	 * variables *
	 *************/
	private double value1,value2,value3,value4,factor1,factor2,factor3,prefixFactor;
	/**
	 * Drawable set on the result row after a successful computation.
	 */
	private int highlightBackground;
	/**
	 * Localized texts loaded in initViews: the toast text for unparsable input, the unit shown
	 * after a resistance result, and the prefix of the selected-type label.
	 */
	private String errorMessage, ohmUnitLabel, selectedTypePrefix;
	/**
	 * Turns a computed value into a signed value text plus a prefix text, which the compute
	 * methods write into two labels.
	 */
	private SiValue resultFormatter;
	/**
	 * Recreated for each spinner read, so it only ever holds the last spinner's converter.
	 */
	private SpinnerMultiplier unitConverter;
	private View rootView;
	private Context appContext;
	/**
	 * Read once in initViews; decides which branch of onClick runs and whether onTouch is
	 * installed on the fields.
	 */
	private boolean useDeviceKeyboard;
	private EditText  input1; 
	private EditText input2;
	/**
	 * input3 is scaled by prefixSpinner and stored in value4, while input4 is scaled by
	 * thirdUnitSpinner and stored in value3, so field numbers and value numbers do not line up.
	 */
	private EditText input3;
	private EditText input4;
	/**
	 * Target of keypad keys; keeps the last field seen with focus between key presses.
	 */
	private EditText focusedInput;
	private Spinner firstUnitSpinner;
	private Spinner secondUnitSpinner;
	private Spinner prefixSpinner;
	private Spinner thirdUnitSpinner;
	/**
	 * Row holding the three result labels; its background marks whether a result is shown.
	 */
	private TableRow resultRow;
	private TableLayout customKeypadLayout;
	/**
	 * onClick tests these in turn with isChecked to choose the compute method.
	 */
	private RadioButton radioCharge;
	private RadioButton radioCurrent;
	private RadioButton radioTime;
	private RadioButton radioResistance;
	private RadioButton radioPower;
	private TextView  label1,label2,label3,label4,label5;
	private TextView resultNameLabel;
	private TextView resultValueLabel;
	private TextView resultUnitLabel;
	private TextView selectedTypeLabel;
	private Button calculateButton;
	private Button clearButton;
	
	/*******************
	 * custom methods *
	 *****************/

	private void computeCurrent() {

		// Reads input1, input4 and input3 and computes sqrt(value1 / (value3 * value4)); scaled
		// values 8, 2 and 1 give sqrt(8 / 2) = 2. A blank or non-numeric field makes parseDouble
		// throw NumberFormatException, which is caught below. A zero divisor does not throw; the
		// double simply becomes infinite or NaN.
		try {
			unitConverter = new SpinnerMultiplier(firstUnitSpinner);
			factor1 = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(thirdUnitSpinner);
			factor3 = unitConverter.getMultiplier();

			// Must run before value4 is parsed, because that line multiplies by prefixFactor.
			updatePrefixFactor();

			value1 = Double.parseDouble(input1.getText().toString()) * factor1;
			value3 = Double.parseDouble(input4.getText().toString()) * factor3;
			value4 = Double.parseDouble(input3.getText().toString()) * prefixFactor;

			// The result is kept in value2, the field computeCharge and computeResistance use as
			// an input, but they reparse it before reading.
			value2 = Math.sqrt(value1 / (value3 * value4));
			resultFormatter = new SiValue(value2);
			resultNameLabel.setText("I =");
			resultValueLabel.setText(resultFormatter.getSignedValue());
			resultUnitLabel.setText(resultFormatter.getPrefix()+"A");
			// Only reached when all parses succeeded, so the highlight always goes with freshly
			// written labels.
			highlightResultRow();

		} catch (NumberFormatException nfe) {
			// All parses come before any setText, so on this path the labels keep whatever they
			// showed before.
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}

	}

	private void computePower() {

		// Uses only input1 and input3 and computes value1 / value4; an entry of 10, factor 1, with
		// input3 of 5 at prefix position 1 gives value4 = 0.005 and P = 2000.
		try {
			unitConverter = new SpinnerMultiplier(firstUnitSpinner);
			factor1 = unitConverter.getMultiplier();

			updatePrefixFactor();

			value1 = Double.parseDouble(input1.getText().toString()) * factor1;
			value4 = Double.parseDouble(input3.getText().toString()) * prefixFactor;

			double power = value1 / value4;
			
			resultFormatter = new SiValue(power);
			resultNameLabel.setText("P =");
			resultValueLabel.setText(resultFormatter.getSignedValue());
			resultUnitLabel.setText(resultFormatter.getPrefix()+"W");
			highlightResultRow();

		} catch (NumberFormatException nfe) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();		}

	}

	private void computeCharge() {

		// Reads input2, input4 and input3 and computes value2 squared times value3 times value4;
		// scaled 3, 2 and 0.5 give 9 * 2 * 0.5 = 9.
		try {
			unitConverter = new SpinnerMultiplier(secondUnitSpinner);
			factor2 = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(thirdUnitSpinner);
			factor3 = unitConverter.getMultiplier();

			updatePrefixFactor();

			value2 = Double.parseDouble(input2.getText().toString()) * factor2;
			value3 = Double.parseDouble(input4.getText().toString()) * factor3;
			value4 = Double.parseDouble(input3.getText().toString()) * prefixFactor;

			// Squaring drops the sign of value2, so -3 and 3 give the same result.
			value1 = (Math.pow(value2, 2)) * value3 * value4;
			
			resultFormatter = new SiValue(value1);
			resultNameLabel.setText("Q =");
			resultValueLabel.setText(resultFormatter.getSignedValue());
			resultUnitLabel.setText(resultFormatter.getPrefix()+"J");
			highlightResultRow();

		} catch (NumberFormatException nfe) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();		}

	}

	private void computeResistance() {

		// Reads input1, input2 and input3 and computes value1 / (value2 squared * value4); scaled
		// 18, 3 and 2 give 18 / (9 * 2) = 1.
		try {
			unitConverter = new SpinnerMultiplier(firstUnitSpinner);
			factor1 = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(secondUnitSpinner);
			factor2 = unitConverter.getMultiplier();

			updatePrefixFactor();

			value1 = Double.parseDouble(input1.getText().toString()) * factor1;
			value2 = Double.parseDouble(input2.getText().toString()) * factor2;
			value4 = Double.parseDouble(input3.getText().toString()) * prefixFactor;

			value3 = value1 / (Math.pow(value2, 2) * value4);
			
			resultFormatter = new SiValue(value3);
			resultNameLabel.setText("R =");
			resultValueLabel.setText(resultFormatter.getSignedValue());
			// The unit is the localized ohm string loaded in initViews rather than a literal.
			resultUnitLabel.setText(resultFormatter.getPrefix()+ohmUnitLabel);
			highlightResultRow();

		} catch (NumberFormatException nfe) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}

	}

	private void computeTime() {

		// The only formula that ignores input3 and the prefix spinner, so updatePrefixFactor is
		// not called. It reads input1, input2 and input4 and computes value1 / (value2 squared *
		// value3); 12, 2 and 3 give 12 / (4 * 3) = 1.
		try {
			unitConverter = new SpinnerMultiplier(firstUnitSpinner);
			factor1 = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(secondUnitSpinner);
			factor2 = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(thirdUnitSpinner);
			factor3 = unitConverter.getMultiplier();


			value1 = Double.parseDouble(input1.getText().toString()) * factor1;
			value2 = Double.parseDouble(input2.getText().toString()) * factor2;
			value3 = Double.parseDouble(input4.getText().toString()) * factor3;

			value4 = value1 / (Math.pow(value2, 2) * value3);
			
			// Formatted with SubUnitValue instead of SiValue, unlike the other four results.
			SubUnitValue subUnitFormatter = new SubUnitValue(value4);
			resultNameLabel.setText("t =");
			resultValueLabel.setText(subUnitFormatter.getSignedValue());
			resultUnitLabel.setText(""+subUnitFormatter.getPrefix()+"s");
			highlightResultRow();

		} catch (NumberFormatException nfe) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}

	}


	/**
	 * Maps prefix spinner positions 0 to 3 to factors 1, 10^-3, 10^-6 and 10^-9, so position 2
	 * turns an entry of 47 into 4.7e-5. The checks are separate ifs; any other position leaves
	 * prefixFactor at its last value.
	 */
	private void updatePrefixFactor() {

		if (prefixSpinner.getSelectedItemPosition() == 0)
			prefixFactor = 1;

		if (prefixSpinner.getSelectedItemPosition() == 1)
			prefixFactor = Math.pow(10, -3);

		if (prefixSpinner.getSelectedItemPosition() == 2)
			prefixFactor = Math.pow(10, -6);

		if (prefixSpinner.getSelectedItemPosition() == 3)
			prefixFactor = Math.pow(10, -9);
	}

	/**
	 * Empties the four fields and three result labels, resets all spinners and removes the
	 * highlight. It is called on every type change and by both clear actions, so any new field or
	 * spinner needs its reset here too.
	 */
	private void clearInputs() {
		input1.setText("");
		input2.setText("");
		input4.setText("");
		input3.setText("");
		resultNameLabel.setText("");
		resultValueLabel.setText("");
		resultUnitLabel.setText("");

		// Index 8 is the reset position for each of the three unit spinners, whatever entry that
		// is in each array; the prefix spinner goes back to position 0, factor 1.
		firstUnitSpinner.setSelection(8);
		secondUnitSpinner.setSelection(8);
		thirdUnitSpinner.setSelection(8);
		prefixSpinner.setSelection(0);
		
		resultRow.setBackgroundResource(plainBackground);
	}

	/**
	 * clearInputs swaps the background back to plainBackground.
	 */
	private void highlightResultRow() {
		resultRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Looks everything up in rootView, so it must run after inflation in onCreateView. It also
	 * fills the four spinners from string arrays, registers this fragment as a listener, loads
	 * localized strings and hides the keypad.
	 */
	private void initViews() { 

		// get context
		appContext = getActivity();

		// get preferences
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
				"sharedPrefs", Context.MODE_PRIVATE);
		// Defaults to true, so the device keyboard is used unless the preference was saved as
		// false.
		useDeviceKeyboard = sharedPreferences.getBoolean("useDeviceKeyboard",
				true);

		ImageView imageView = rootView.findViewById(R.id.imageView1);
			imageView.setImageResource(R.drawable.el_formulas_1);


		// labels
		label1 = rootView.findViewById(R.id.textViewLabel1);
		label2 = rootView.findViewById(R.id.textViewLabel2);
		label3 = rootView.findViewById(R.id.textViewLabel3);
		label4 = rootView.findViewById(R.id.textViewLabel4);
		label5 = rootView.findViewById(R.id.textViewLabel5);
		
		resultNameLabel = rootView.findViewById(R.id.textViewResultName);
		resultValueLabel = rootView.findViewById(R.id.textViewResultValue);
		resultUnitLabel = rootView.findViewById(R.id.textViewResultUnit);
		selectedTypeLabel = rootView.findViewById(R.id.textViewSelectedType);

		// edittexts
		input1 = rootView.findViewById(R.id.editText1);
		input2 = rootView.findViewById(R.id.editText2);
		input3 = rootView.findViewById(R.id.editText3);
		input4 = rootView.findViewById(R.id.editText4);

		// set onTouchListener to the EditTexts to make them
		// not responsible to the touch events
		if (!useDeviceKeyboard) {
			// With the custom keypad, touches on the fields go to onTouch; with the device
			// keyboard no touch listener is set and the fields behave normally.
			input1.setOnTouchListener(this);
			input2.setOnTouchListener(this);
			input3.setOnTouchListener(this);
			input4.setOnTouchListener(this);
		}

		// spinners
		firstUnitSpinner = rootView.findViewById(R.id.spinner1);
		secondUnitSpinner = rootView.findViewById(R.id.spinner2);
		// Field names do not follow the layout ids: prefixSpinner is spinner5 and thirdUnitSpinner
		// is spinner4.
		prefixSpinner = rootView.findViewById(R.id.spinner5);
		thirdUnitSpinner = rootView.findViewById(R.id.spinner4);

		// Spinner1 Spinner ArrayAdapter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(appContext,
				R.layout.my_spinner_item, getResources().getStringArray(R.array.ampere_array));
		adapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
		firstUnitSpinner.setAdapter(adapter);

		// Spinner2 Spinner ArrayAdapter
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(appContext,
				R.layout.my_spinner_item, getResources().getStringArray(R.array.coulomb_array));
		adapter2.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
		secondUnitSpinner.setAdapter(adapter2);

		// Spinner4 Spinner ArrayAdapter
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(appContext,
				R.layout.my_spinner_item, getResources().getStringArray(R.array.ohm_array));
		adapter3.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
		thirdUnitSpinner.setAdapter(adapter3);
		
		// Spinner prefix Spinner ArrayAdapter
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(appContext,
				R.layout.my_spinner_item, getResources().getStringArray(R.array.prefix_array));
		adapter4.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
		prefixSpinner.setAdapter(adapter4);

		// result row
		resultRow = rootView.findViewById(R.id.tableRow5);
		// drawable resource of the highlighted result row
		highlightBackground = R.drawable.decibel_drawable_c3;
	    plainBackground = 0;

		// buttons
		calculateButton = rootView.findViewById(R.id.buttonCalculate);
		clearButton = rootView.findViewById(R.id.buttonClear);
		// The keypad buttons are kept only as locals; onClick tells them apart by id and by their
		// displayed text.
		Button buttonEQ = rootView.findViewById(R.id.buttonEQ);
		Button buttonAC = rootView.findViewById(R.id.buttonAC);
		Button button0 = rootView.findViewById(R.id.button0);
		Button button1 = rootView.findViewById(R.id.button1);
		Button button2 = rootView.findViewById(R.id.button2);
		Button button3 = rootView.findViewById(R.id.button3);
		Button button4 = rootView.findViewById(R.id.button4);
		Button button5 = rootView.findViewById(R.id.button5);
		Button button6 = rootView.findViewById(R.id.button6);
		Button button7 = rootView.findViewById(R.id.button7);
		Button button8 = rootView.findViewById(R.id.button8);
		Button button9 = rootView.findViewById(R.id.button9);
		Button buttonDecimalPoint = rootView.findViewById(R.id.buttonDecimalPoint);
		Button buttonDel = rootView.findViewById(R.id.buttonDel);
		Button buttonInv = rootView.findViewById(R.id.buttonInv);

		// set button onClickListeners
		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		buttonEQ.setOnClickListener(this);
		buttonAC.setOnClickListener(this);
		
		button0.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		buttonDecimalPoint.setOnClickListener(this);
		buttonDel.setOnClickListener(this);
		buttonInv.setOnClickListener(this);


		// set radio button listener
		RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
		// Every checked change runs onCheckedChanged, which resets inputs and visibility.
		radioGroup.setOnCheckedChangeListener(this);

		radioCharge = rootView.findViewById(R.id.radioCharge);
		radioCurrent = rootView.findViewById(R.id.radioCurrent);
		radioTime = rootView.findViewById(R.id.radioTime);
		radioResistance = rootView.findViewById(R.id.radioResistance);
		radioPower  = rootView.findViewById(R.id.radioPower);
		
		// get error message string and ohm label strig languageized
		errorMessage = getString(R.string.valuesNeutralErrorMessage);
		ohmUnitLabel = getString(R.string.ohm);
		selectedTypePrefix = getString(R.string.selectedType); 

		// initialize Keypad and button visibility
		customKeypadLayout = (TableLayout) rootView
				.findViewById(R.id.tableLayoutKeypad);
		// updateKeypadVisibility runs only from onCheckedChanged, so until a type is chosen the
		// keypad stays hidden and the two action buttons keep their layout visibility.
		customKeypadLayout.setVisibility(View.GONE);
		

		}
	
	/**
	 * The two conditions are complementary, so exactly one set of actions is shown: the calculate
	 * and clear buttons with the device keyboard, or the keypad with its EQ and AC keys.
	 */
	private void updateKeypadVisibility() {
		// set keypad visibility
		if (useDeviceKeyboard) {
			customKeypadLayout.setVisibility(View.GONE);
			// use the CLEAR and CALCULATE buttons
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}

		if (!useDeviceKeyboard) {
			customKeypadLayout.setVisibility(View.VISIBLE);
			// the keypad has its own EQ and AC buttons
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}
	
	/*********************
	 * callback methods *
	 *******************/

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's own text becomes the name in the selected-type label.
		int radioButtonID = group.getCheckedRadioButtonId();

		View radioButton = rootView.findViewById(radioButtonID);

		String typeName = ((RadioButton) radioButton).getText().toString();

		selectedTypeLabel.setText(selectedTypePrefix + ": " + typeName);

		// Clearing before the switch keeps values entered for one formula from feeding another.
		clearInputs();

		// Each case shows only the fields its compute method reads: current uses input1, input3,
		// input4; power input1, input3; charge input2, input3, input4; resistance input1, input2,
		// input3; time input1, input2, input4. label2 to label5 are shown or hidden together with
		// input1 to input4, and label1 is shown in every case.
		switch (checkedId) {
		case (R.id.radioCurrent): // current
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.GONE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.VISIBLE);
			input1.setVisibility(View.VISIBLE);
			input2.setVisibility(View.GONE);
			input3.setVisibility(View.VISIBLE);
			input4.setVisibility(View.VISIBLE);
			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			updateKeypadVisibility();
			label1.setVisibility(View.VISIBLE);
			break;
		case (R.id.radioPower): // power
			label1.setVisibility(View.VISIBLE);
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.GONE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.GONE);
			input1.setVisibility(View.VISIBLE);
			input2.setVisibility(View.GONE);
			input3.setVisibility(View.VISIBLE);
			input4.setVisibility(View.GONE);
			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.GONE);
			updateKeypadVisibility();
			label1.setVisibility(View.VISIBLE);
			break;
		case (R.id.radioCharge):
			label2.setVisibility(View.GONE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.VISIBLE);
			input1.setVisibility(View.GONE);
			input2.setVisibility(View.VISIBLE);
			input3.setVisibility(View.VISIBLE);
			input4.setVisibility(View.VISIBLE);
			firstUnitSpinner.setVisibility(View.GONE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			prefixSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			updateKeypadVisibility();
			label1.setVisibility(View.VISIBLE);
			break;
		case (R.id.radioResistance): // resistance
			label1.setVisibility(View.VISIBLE);
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.VISIBLE);
			label5.setVisibility(View.GONE);
			input1.setVisibility(View.VISIBLE);
			input2.setVisibility(View.VISIBLE);
			input3.setVisibility(View.VISIBLE);
			input4.setVisibility(View.GONE);
			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			prefixSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.GONE);
			updateKeypadVisibility();
			label1.setVisibility(View.VISIBLE);
			break;
		case (R.id.radioTime): // time
			label1.setVisibility(View.VISIBLE);
			label2.setVisibility(View.VISIBLE);
			label3.setVisibility(View.VISIBLE);
			label4.setVisibility(View.GONE);
			label5.setVisibility(View.VISIBLE);
			input1.setVisibility(View.VISIBLE);
			input2.setVisibility(View.VISIBLE);
			input3.setVisibility(View.GONE);
			input4.setVisibility(View.VISIBLE);
			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			prefixSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			updateKeypadVisibility();
			label1.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// With the device keyboard only the calculate and clear buttons act here.
		if (useDeviceKeyboard) {

			switch (v.getId()) {
			// A radio group allows one checked button, so one compute method runs, or none if no
			// type has been chosen yet.
			case (R.id.buttonCalculate):

				if (radioCharge.isChecked()) {
					computeCharge();
				}

				if (radioCurrent.isChecked()) { // current
					computeCurrent();
				}

				if (radioTime.isChecked()) { // time
					computeTime();
				}

				if (radioResistance.isChecked()) { // resistance
					computeResistance();
				}

				if (radioPower.isChecked()) { // power
					computePower();
				}

				break;

			case (R.id.buttonClear):
				clearInputs();
				break;

			}

		} // /useDeviceKeyboard

		if (!useDeviceKeyboard) {
			try{  
			// The key's displayed text, not its id, decides whether a character is appended.
			String pressedKey = ((Button) v).getText().toString();
			
			// If no field has focus at this press, the field chosen on an earlier press stays the
			// target.
			if(input4.hasFocus())
				focusedInput=input4;
			
			if(input1.hasFocus())
				focusedInput=input1;
			
			if(input2.hasFocus())
				focusedInput=input2;
			
			if(input3.hasFocus())
				focusedInput=input3;
				
			// If no field has focus yet, focusedInput is still null and getText() throws. The
			// outer catch turns that into the generic error toast.
			Editable edit = focusedInput.getText();
			
			// allowed EditText inputs for numbers and decimal point only
			if ("0123456789.".contains(pressedKey)) {
				// if we are trying to add a new
                // '.' to a value that
				// already has one, do not do it
				if (pressedKey.equals(".")
						&& edit.toString().contains("."))
					Toast.makeText(appContext, "'.'",
							Toast.LENGTH_SHORT).show();
				else if ("0123456789.".contains(pressedKey)) {
					// now we are going to
                    // append the new digit
					focusedInput.append(pressedKey);
				}
			}
			// Before this switch a digit or point has been appended to the target, except a second
			// '.', which only shows a short toast; '.' pressed on 3.1 leaves 3.1. Digit keys match
			// no case below.
			switch (v.getId()) {
			// Same dispatch as the calculate button on the device-keyboard path.
			case (R.id.buttonEQ): // EQ
				if (radioCharge.isChecked()) {
					computeCharge();
				}

				if (radioCurrent.isChecked()) { // current
					computeCurrent();
				}

				if (radioTime.isChecked()) { // time
					computeTime();
				}

				if (radioResistance.isChecked()) { // resistance
					computeResistance();
				}
				
				if (radioPower.isChecked()) { // power
					computePower();
				}
				
				break;

			// Removes the character just before the selection start: with 12.5 and the cursor at
			// the end (4) it deletes index 3, leaving 12.; at position 0 nothing changes.
			case (R.id.buttonDel): // DEL
				// get current cursor location
				int location = focusedInput.getSelectionStart();
				// delete one char from the end position
				// of the selection
				// if our EditText is not empty
				if ((edit != null) && (location > 0))
					edit.delete((location - 1), location);
				break;

			case (R.id.buttonAC): // AC
				clearInputs();
				break;

			// Toggles a leading minus sign: 5 becomes -5, -5 becomes 5, and a lone 0 is left
			// unchanged; the cursor is then moved to the end.
			case (R.id.buttonInv): // +/-
				String val = focusedInput.getText().toString();
				int len = val.length();
			    // if there is a value to change
				if ((len > 0)) {
					try {
						// if the value contains
                        // something else beside zero
						if (!(val.equals("0"))) {
							// if the value begins with "-" remove it
							if (val.charAt(0) == '-')
								focusedInput.setText(val.subSequence(1,
										len));
							
							// if the value not begins with "-" add it
							else {
								val = "-" + val;
								focusedInput.setText(val);
							}
							// now set the cursor at the
                            // end position
							focusedInput.setSelection(focusedInput.length());
						}// val not zero
					} catch (IndexOutOfBoundsException exc) {
						// Shown only if the text edit throws; the outer catch is not reached for
						// this case.
						Toast.makeText(appContext, "Error",
								Toast.LENGTH_SHORT).show();
					} // catch
				}// val.length()>0
				break;
			}
			
			}
			catch(Exception exx){
				// Any other exception on the keypad path, such as a key pressed before any field
				// has had focus, ends in the localized error toast.
				Toast.makeText(appContext, getString(R.string.error), Toast.LENGTH_LONG).show();
			}
			
			} // /customKeypad
	}
	
	/**
	 * Installed only for the custom keypad. For the touched field it sets the input type to
	 * TYPE_NULL while forwarding the touch, so the field gets focus and cursor handling without
	 * the soft keyboard, then restores the type, requests focus and moves the cursor to the end.
	 * Returning true consumes the event. It runs for every motion event of a gesture, not only the
	 * first.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Calls performClick so accessibility services see a click, as Android expects of touch
		// listeners that consume events.
		v.performClick();

		if ((v.getId() == R.id.editText1) ) {
			EditText editText = input1;
			int inType = editText.getInputType();
			editText.setInputType(InputType.TYPE_NULL);
			editText.onTouchEvent(event);
			// The original type is restored at once, so the field keeps its declared input type.
			editText.setInputType(inType);
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
		}

		if ((v.getId() == R.id.editText2) ) {
			EditText editText = input2;
			int inType = editText.getInputType();
			editText.setInputType(InputType.TYPE_NULL);
			editText.onTouchEvent(event);
			editText.setInputType(inType);
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
		}
		

		if ((v.getId() == R.id.editText4) ) {
			EditText editText = input4;
			int inType = editText.getInputType();
			editText.setInputType(InputType.TYPE_NULL);
			editText.onTouchEvent(event);
			editText.setInputType(inType);
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
		}

		if ((v.getId() == R.id.editText3) ) {
			EditText editText = input3;
			int inType = editText.getInputType();
			editText.setInputType(InputType.TYPE_NULL);
			editText.onTouchEvent(event);
			editText.setInputType(inType);
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
		}
		
		return true;

	}

	/*****************************
	 * the fragment's main method *
	 ****************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment system attaches the returned view; initViews
		// must follow, since it searches rootView.
		rootView = inflater.inflate(R.layout.fragment_electrical_formulas,
				container, false);

		initViews();

		return rootView;
	}
		


}// /fragment
