/*
 * Hosts a two-mode calculator for three impedances, with the mode picked by a radio group. One
 * mode reads inputs 1 to 3 and divides the sum of their pairwise products by each input in turn.
 * The other reads inputs 4 to 6 and divides each pair's product by the sum of all three. initViews
 * binds every view and listener once, after onCreateView inflates the layout. Changing the mode
 * clears all fields and swaps which inputs show, and it decides whether the built-in keypad table
 * is visible. A shared-preference flag chooses between the device keyboard, driven by the
 * Calculate and Clear buttons, and the in-layout keypad, which onClick and onTouch drive by
 * editing whichever input has focus.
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
import app.unit.SpinnerMultiplier;

/**
 * The fragment is its own listener for the radio group, every button and, in keypad mode, every
 * input's touches, so the handlers below tell sources apart by view id.
 */
public class CalculatorFragment2 extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {
	/**
	 * Set by onCreateView before initViews runs, and used by every findViewById lookup, including
	 * the radio lookup in onCheckedChanged.
	 */
	private View rootView;
		private RadioButton seriesRadio, parallelRadio;
	/**
	 * focusedInput is the field the keypad last typed into; onClick updates it from focus on each
	 * press, and it stays null until a press happens while an input has focus.
	 */
	private EditText firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput, focusedInput;
	private Spinner firstUnitSpinner, secondUnitSpinner, thirdUnitSpinner, fourthUnitSpinner, fifthUnitSpinner, sixthUnitSpinner;
	private String modeTitle;
	private String unitSuffix;
	private String errorMessage;
	/**
	 * Holds the prefix plus ohm suffix of the row last written, overwritten once per row.
	 */
	private String lastResultText;
    private String parallelLabel1, parallelLabel2, parallelLabel3, seriesLabelA, seriesLabelB, seriesLabelC;
    private Button calculateButton, clearButton;
	/**
	 * Read once in initViews, and fixed for the life of this view.
	 */
	private boolean useDeviceKeyboard;
	/**
	 * Reused for each of the three rows in turn, so after a calculation it holds the third row's
	 * value.
	 */
	private SiValue currentResult;
	private SpinnerMultiplier unitConverter;
	/**
	 * Drawable resource ids passed to setBackgroundResource; highlightBackground marks rows after
	 * a result, and defaultBackground clears them.
	 */
	private int highlightBackground, defaultBackground;
	private TextView modeHeading;
    private TextView seriesHeader1, seriesHeader2, seriesHeader3, parallelHeader1, parallelHeader2, parallelHeader3,    // series and parallel headers
	                 resultLabel1, resultLabel2, resultLabel3,                                                            // top-left label in each row
	                 resultValue1, resultValue2, resultValue3,                                                            // numeric value in each row
	                 resultUnits1, resultUnits2, resultUnits3;                                                            // units in each row
	private TextView resultHeading;                                                                               // results of simultaneous equations
	private Context activityContext;
	private TableRow resultRow1, resultRow2, resultRow3;
	private TableLayout resultTable;

	/**
	 * Uses inputs 1 to 3. With z1 = z2 = z3 = 10 and unit multiplier 1, den = 100 + 100 + 100 =
	 * 300, so each of Za, Zb and Zc is 300 / 10 = 30.
	 */
	private void calculateSeries() {
		try {
			// Read the unit multiplier of each input
			unitConverter = new SpinnerMultiplier(firstUnitSpinner);
			double firstInputMultiplier = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(secondUnitSpinner);
			double secondInputMultiplier = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(thirdUnitSpinner);
			double thirdInputMultiplier = unitConverter.getMultiplier();

			// All three parses run before any result view is written, so an empty or malformed
			// field leaves the previous results untouched and ends in the toast below.
			double z1 = Double.parseDouble(firstInput.getText().toString()) * firstInputMultiplier;
			double z2 = Double.parseDouble(secondInput.getText().toString()) * secondInputMultiplier;
			double z3 = Double.parseDouble(thirdInput.getText().toString()) * thirdInputMultiplier;

			// A zero input divides as a double here and raises no exception, so it yields an
			// infinite or NaN value instead of the error toast.
			double den = (z1 * z2) + (z1 * z3) + (z2 * z3);
			double za, zb, zc;

			za = den / z1;
			currentResult = new SiValue(za);
			resultLabel1.setText(seriesLabelA);
			resultValue1.setText(currentResult.getSignedValue());
			// The unit text is the SI prefix that SiValue picked for this value, plus the ohm
			// suffix, so each row can carry a different prefix.
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits1.setText(lastResultText);

			zb = den / z2;
			currentResult = new SiValue(zb);
			resultLabel2.setText(seriesLabelB);
			resultValue2.setText(currentResult.getSignedValue());
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits2.setText(lastResultText);

			zc = den / z3;
			currentResult = new SiValue(zc);
			resultLabel3.setText(seriesLabelC);
			resultValue3.setText(currentResult.getSignedValue());
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits3.setText(lastResultText);

			// Rows are highlighted only when all three have been written; a parse failure never
			// reaches here.
			highlightResults();
		} catch (NumberFormatException nfe) {
			// Only number-format failures are caught here; the same toast serves an empty field
			// and non-numeric text.
			Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	} // calculateSeries

	/**
	 * Uses inputs 4 to 6. With z1 = z2 = z3 = 30, den = 90, so each result is 30 × 30 / 90 = 10.
	 */
	private void calculateParallel() {
		try {
			// Read the unit multiplier of each input
			unitConverter = new SpinnerMultiplier(fourthUnitSpinner);
			double fourthInputMultiplier = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(fifthUnitSpinner);
			double fifthInputMultiplier = unitConverter.getMultiplier();

			unitConverter = new SpinnerMultiplier(sixthUnitSpinner);
			double sixthInputMultiplier = unitConverter.getMultiplier();

			double z1 = Double.parseDouble(fourthInput.getText().toString()) * fourthInputMultiplier;
			double z2 = Double.parseDouble(fifthInput.getText().toString()) * fifthInputMultiplier;
			double z3 = Double.parseDouble(sixthInput.getText().toString()) * sixthInputMultiplier;

			// If the three inputs sum to zero, every division below yields an infinite or NaN
			// double and no exception.
			double den = z1 + z2 + z3;
			double za, zb, zc;

			// Each result is the product of the other two inputs over their sum, so the first row
			// uses z2 and z3 and leaves out z1.
			za = z2 * z3 / den;
			currentResult = new SiValue(za);
			resultLabel1.setText(parallelLabel1);
			resultValue1.setText(currentResult.getSignedValue());
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits1.setText(lastResultText);

			zb = z3 * z1 / den;
			currentResult = new SiValue(zb);
			resultLabel2.setText(parallelLabel2);
			resultValue2.setText(currentResult.getSignedValue());
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits2.setText(lastResultText);

			zc = z2 * z1 / den;
			currentResult = new SiValue(zc);
			resultLabel3.setText(parallelLabel3);
			resultValue3.setText(currentResult.getSignedValue());
			lastResultText = currentResult.getPrefix() + unitSuffix;
			resultUnits3.setText(lastResultText);

			highlightResults();
		} catch (NumberFormatException nfe) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	} // calculateParallel

	/**
	 * Resets both input sets and all results regardless of mode, since hidden fields would
	 * otherwise keep stale values for the next mode switch.
	 */
	private void clearFields() {
		firstInput.setText("");
		secondInput.setText("");
		thirdInput.setText("");
		fourthInput.setText("");
		fifthInput.setText("");
		sixthInput.setText("");

		// Every spinner returns to index 8 of the shared multipliers array, the same index for all
		// six.
		firstUnitSpinner.setSelection(8);
		secondUnitSpinner.setSelection(8);
		thirdUnitSpinner.setSelection(8);
		fourthUnitSpinner.setSelection(8);
		fifthUnitSpinner.setSelection(8);
		sixthUnitSpinner.setSelection(8);

		resultLabel1.setText("");
		resultLabel2.setText("");
		resultLabel3.setText("");

		resultValue1.setText("");
		resultValue2.setText("");
		resultValue3.setText("");

		resultUnits1.setText("");
		resultUnits2.setText("");
		resultUnits3.setText("");

		// Removes the highlight that highlightResults set, so an empty table does not look like a
		// fresh result.
		resultRow1.setBackgroundResource(defaultBackground);
		resultRow2.setBackgroundResource(defaultBackground);
		resultRow3.setBackgroundResource(defaultBackground);
	} // clearFields

	private void highlightResults() {
		resultRow1.setBackgroundResource(highlightBackground);
		resultRow2.setBackgroundResource(highlightBackground);
		resultRow3.setBackgroundResource(highlightBackground);
	} // highlightResults

	/**
	 * Must run after rootView is inflated, since every lookup goes through it.
	 */
	private void initViews() {
		activityContext = getActivity();

		// The preference is read only here, so a change takes effect only when the view is created
		// again. A missing value counts as using the device keyboard.
		SharedPreferences settings = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		useDeviceKeyboard = settings.getBoolean("useDeviceKeyboard", true);

		// The schematic image is the same for both modes.
		ImageView schematicImage = rootView.findViewById(R.id.image);
		schematicImage.setImageResource(R.drawable.three_resistors);

		modeHeading   = rootView.findViewById(R.id.modeHeading);
		seriesHeader1 = rootView.findViewById(R.id.seriesHeader1);
		seriesHeader2 = rootView.findViewById(R.id.seriesHeader2);
		seriesHeader3 = rootView.findViewById(R.id.seriesHeader3);
		parallelHeader1 = rootView.findViewById(R.id.parallelHeader1);
		parallelHeader2 = rootView.findViewById(R.id.parallelHeader2);
		parallelHeader3 = rootView.findViewById(R.id.parallelHeader3);
		resultLabel1 = rootView.findViewById(R.id.resultLabel1);
		resultLabel2 = rootView.findViewById(R.id.resultLabel2);
		resultLabel3 = rootView.findViewById(R.id.resultLabel3);
		resultValue1 = rootView.findViewById(R.id.resultValue1);
		resultValue2 = rootView.findViewById(R.id.resultValue2);
		resultValue3 = rootView.findViewById(R.id.resultValue3);
		resultUnits1 = rootView.findViewById(R.id.resultUnits1);
		resultUnits2 = rootView.findViewById(R.id.resultUnits2);
		resultUnits3 = rootView.findViewById(R.id.resultUnits3);
		resultHeading= rootView.findViewById(R.id.resultHeading);

		// The listener is registered before the radio fields are looked up; onCheckedChanged reads
		// them only when the user switches mode.
		RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		seriesRadio       = rootView.findViewById(R.id.radioButton1);
		parallelRadio     = rootView.findViewById(R.id.radioButton2);

		firstInput  = rootView.findViewById(R.id.input1);
		secondInput = rootView.findViewById(R.id.input2);
		thirdInput  = rootView.findViewById(R.id.input3);
		fourthInput = rootView.findViewById(R.id.input4);
		fifthInput  = rootView.findViewById(R.id.input5);
		sixthInput  = rootView.findViewById(R.id.input6);
		// Touch listeners are attached only in keypad mode, so with the device keyboard onTouch is
		// never called and the soft keyboard behaves normally.
		if(!useDeviceKeyboard) {
			firstInput.setOnTouchListener(this);
			secondInput.setOnTouchListener(this);
			thirdInput.setOnTouchListener(this);
			fourthInput.setOnTouchListener(this);
			fifthInput.setOnTouchListener(this);
			sixthInput.setOnTouchListener(this);
		}

		firstUnitSpinner  = rootView.findViewById(R.id.unitSpinner1);
		secondUnitSpinner = rootView.findViewById(R.id.unitSpinner2);
		thirdUnitSpinner  = rootView.findViewById(R.id.unitSpinner3);
		fourthUnitSpinner = rootView.findViewById(R.id.unitSpinner4);
		fifthUnitSpinner  = rootView.findViewById(R.id.unitSpinner5);
		sixthUnitSpinner  = rootView.findViewById(R.id.unitSpinner6);
		// Each spinner gets its own adapter over a fresh copy of the multipliers array, and all
		// six show the same choices.
		ArrayAdapter<String> dataAdapterFirst = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterFirst.setDropDownViewResource(R.layout.spinner_dropdown_item);
		firstUnitSpinner.setAdapter(dataAdapterFirst);

		ArrayAdapter<String> dataAdapterSecond = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterSecond.setDropDownViewResource(R.layout.spinner_dropdown_item);
		secondUnitSpinner.setAdapter(dataAdapterSecond);

		ArrayAdapter<String> dataAdapterThird = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterThird.setDropDownViewResource(R.layout.spinner_dropdown_item);
		thirdUnitSpinner.setAdapter(dataAdapterThird);

		ArrayAdapter<String> dataAdapterFourth = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterFourth.setDropDownViewResource(R.layout.spinner_dropdown_item);
		fourthUnitSpinner.setAdapter(dataAdapterFourth);

		ArrayAdapter<String> dataAdapterFifth = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterFifth.setDropDownViewResource(R.layout.spinner_dropdown_item);
		fifthUnitSpinner.setAdapter(dataAdapterFifth);

		ArrayAdapter<String> dataAdapterSixth = new ArrayAdapter<String>(activityContext,R.layout.spinner_item,getResources().getStringArray(R.array.multipliers));
		dataAdapterSixth.setDropDownViewResource(R.layout.spinner_dropdown_item);
		sixthUnitSpinner.setAdapter(dataAdapterSixth);

		resultRow1 = rootView.findViewById(R.id.row1);
		resultRow2 = rootView.findViewById(R.id.row2);
		resultRow3 = rootView.findViewById(R.id.row3);

		// The two background ids are fixed here and used by highlightResults and clearFields.
		highlightBackground = R.drawable.heading_background;
		// 0 removes the row background
		defaultBackground = 0;

		calculateButton = rootView.findViewById(R.id.buttonCalculate);
		clearButton     = rootView.findViewById(R.id.buttonClear);
		Button buttonKeypadCalculate = rootView.findViewById(R.id.buttonKeypadCalculate);
		Button buttonKeypadClear     = rootView.findViewById(R.id.buttonKeypadClear);
		Button buttonZero  = rootView.findViewById(R.id.button0);
		Button button1     = rootView.findViewById(R.id.button1);
		Button button2     = rootView.findViewById(R.id.button2);
		Button button3     = rootView.findViewById(R.id.button3);
		Button button4     = rootView.findViewById(R.id.button4);
		Button button5     = rootView.findViewById(R.id.button5);
		Button button6     = rootView.findViewById(R.id.button6);
		Button button7     = rootView.findViewById(R.id.button7);
		Button button8     = rootView.findViewById(R.id.button8);
		Button button9     = rootView.findViewById(R.id.button9);
		Button buttonDot   = rootView.findViewById(R.id.buttonDot);
		Button buttonBack  = rootView.findViewById(R.id.buttonBackspace);
		Button buttonSign  = rootView.findViewById(R.id.buttonSign);

		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		buttonKeypadCalculate.setOnClickListener(this);
		buttonKeypadClear.setOnClickListener(this);
		buttonZero.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		buttonDot.setOnClickListener(this);
		buttonBack.setOnClickListener(this);
		buttonSign.setOnClickListener(this);

		// Series labels read Za to Zc and parallel labels Z1 to Z3; clearFields blanks them, and
		// each calculation writes them again.
		modeTitle = getString(R.string.title_simultaneous);
		unitSuffix = getString(R.string.acronym_ohm);
		errorMessage = getString(R.string.toast_site_format_error);
		parallelLabel1 = "Z1 = ";
		parallelLabel2 = "Z2 = ";
		parallelLabel3 = "Z3 = ";
		seriesLabelA = "Za = ";
		seriesLabelB = "Zb = ";
		seriesLabelC = "Zc = ";

		// The keypad table is hidden here and is only shown from onCheckedChanged through
		// updateTableVisibility, so keypad mode shows no keypad until a mode is picked.
		resultTable = rootView.findViewById(R.id.resultTable);
		// Must be hidden by default
		resultTable.setVisibility(View.GONE);
	} // initViews

	/**
	 * Exactly one branch runs: the device-keyboard mode shows Calculate and Clear and hides the
	 * keypad table, while keypad mode does the reverse.
	 */
	private void updateTableVisibility() {
		if(useDeviceKeyboard) {
			resultTable.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		if(!useDeviceKeyboard) {
			resultTable.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	} // updateTableVisibility

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The heading uses the checked button's own label, for example the title followed by ": "
		// and the chosen mode's text.
		int radioId = group.getCheckedRadioButtonId();
		RadioButton radioButton = rootView.findViewById(radioId);
		String modeName = radioButton.getText().toString();
		String modeTitleName = modeTitle + ": " + modeName;
		modeHeading.setText(modeTitleName);
		// Clearing first means switching mode always discards inputs and results from the other
		// mode.
		clearFields();

		// radioButton2 shows inputs 4 to 6 for calculateParallel, and radioButton1 shows inputs 1
		// to 3 for calculateSeries; each case hides the other set so only one trio can take focus.
		switch(checkedId) {
			case R.id.radioButton2:
				seriesHeader1.setVisibility(View.GONE);
				seriesHeader2.setVisibility(View.GONE);
				seriesHeader3.setVisibility(View.GONE);
				parallelHeader1.setVisibility(View.VISIBLE);
				parallelHeader2.setVisibility(View.VISIBLE);
				parallelHeader3.setVisibility(View.VISIBLE);
				firstInput.setVisibility(View.GONE);
				secondInput.setVisibility(View.GONE);
				thirdInput.setVisibility(View.GONE);
				fourthInput.setVisibility(View.VISIBLE);
				fifthInput.setVisibility(View.VISIBLE);
				sixthInput.setVisibility(View.VISIBLE);
				firstUnitSpinner.setVisibility(View.GONE);
				secondUnitSpinner.setVisibility(View.GONE);
				thirdUnitSpinner.setVisibility(View.GONE);
				fourthUnitSpinner.setVisibility(View.VISIBLE);
				fifthUnitSpinner.setVisibility(View.VISIBLE);
				sixthUnitSpinner.setVisibility(View.VISIBLE);

				// Visibility of the keypad table and buttons is refreshed on each mode change,
				// which is the only place it is set after initViews.
				updateTableVisibility();

				resultHeading.setVisibility(View.VISIBLE);
				// Reset focus
				fourthInput.requestFocus();
				break;
			// series
			case R.id.radioButton1:
				seriesHeader1.setVisibility(View.VISIBLE);
				seriesHeader2.setVisibility(View.VISIBLE);
				seriesHeader3.setVisibility(View.VISIBLE);
				parallelHeader1.setVisibility(View.GONE);
				parallelHeader2.setVisibility(View.GONE);
				parallelHeader3.setVisibility(View.GONE);
				firstInput.setVisibility(View.VISIBLE);
				secondInput.setVisibility(View.VISIBLE);
				thirdInput.setVisibility(View.VISIBLE);
				fourthInput.setVisibility(View.GONE);
				fifthInput.setVisibility(View.GONE);
				sixthInput.setVisibility(View.GONE);
				firstUnitSpinner.setVisibility(View.VISIBLE);
				secondUnitSpinner.setVisibility(View.VISIBLE);
				thirdUnitSpinner.setVisibility(View.VISIBLE);
				fourthUnitSpinner.setVisibility(View.GONE);
				fifthUnitSpinner.setVisibility(View.GONE);
				sixthUnitSpinner.setVisibility(View.GONE);

				updateTableVisibility();

				resultHeading.setVisibility(View.VISIBLE);
				// Reset focus
				firstInput.requestFocus();
				break;
		} // switch
	} // onCheckedChanged

	@Override
	public void onClick(View v) {
		// With the device keyboard only the Calculate and Clear buttons act; keypad buttons still
		// call this method but match no case.
		if(useDeviceKeyboard) {
			switch(v.getId()) {
				case R.id.buttonCalculate:
					// Both checks run, but the group lets only one radio be checked, so at most
					// one calculation runs per press.
					if(seriesRadio.isChecked()) { calculateSeries(); }
					if(parallelRadio.isChecked()) { calculateParallel(); }
					break;
				case R.id.buttonClear:
					clearFields();
					break;
			} // switch
		} // if

		// In keypad mode every registered click comes from a Button, so the cast is valid; its
		// label decides digit input, and its id decides commands.
		if(!useDeviceKeyboard) {
			try {
				String buttonPressed = ((Button) v).getText().toString();

				// Later checks win, but only one field can hold focus. If none does, focusedInput
				// keeps its previous field, and before any field has had focus it is null, so the
				// call below throws and the catch shows the error toast.
				if(firstInput.hasFocus()) { focusedInput = firstInput; }
				if(secondInput.hasFocus()) { focusedInput = secondInput; }
				if(thirdInput.hasFocus()) { focusedInput = thirdInput; }
				if(fourthInput.hasFocus()) { focusedInput = fourthInput; }
				if(fifthInput.hasFocus()) { focusedInput = fifthInput; }
				if(sixthInput.hasFocus()) { focusedInput = sixthInput; }

				// The field's own Editable, kept so the backspace case can delete from it in
				// place.
				Editable editableText = focusedInput.getText();

				// Digits and the dot are appended at the end of the field whatever the caret
				// position. A second dot is refused with a short toast, so a field holds at most
				// one decimal point from the keypad.
				if("0123456789.".contains(buttonPressed)) {
					if(buttonPressed.equals(".") && editableText.toString().contains(".")) { Toast.makeText(activityContext, "'.'", Toast.LENGTH_SHORT).show(); }
					else if("0123456789.".contains(buttonPressed)) { focusedInput.append(buttonPressed); }
				}
				// Command keys are matched by id after the digit check; digit keys match no case
				// here.
				switch(v.getId()) {
					case R.id.buttonKeypadCalculate:
						if(seriesRadio.isChecked()) { calculateSeries(); }
						if(parallelRadio.isChecked()) { calculateParallel(); }
						break;
					case R.id.buttonKeypadClear:
						clearFields();
						break;
					case R.id.buttonSign:
						// Toggle sign of input
						String signInput = focusedInput.getText().toString();
						// Examples: "12" becomes "-12", "-12" becomes "12", "0" is left alone, and
						// a lone "-" becomes empty.
						int signInputLength = signInput.length();
						// make sure there is something in the input box first
						if(signInputLength > 0) {
							try {
								// a zero is left alone as -0 is not a value
								if(signInput.equals("0")) { break; }
								String substring = "";
								// look for a minus sign at the front of the string
								if(signInput.charAt(0) == '-') { substring = (String)signInput.subSequence(1, signInputLength); }
								else { substring = "-" + signInput; }
								// setText puts the caret at the start, so the next line moves it
								// back to the end where keypad digits are appended.
								focusedInput.setText(substring);
								// reposition caret
								focusedInput.setSelection(focusedInput.length());
							} catch(IndexOutOfBoundsException e) { Toast.makeText(activityContext, "Error", Toast.LENGTH_SHORT).show(); }
						}
						break;
					case R.id.buttonBackspace:
						// remove the character to the left of the cursor
						int selectionIndex = focusedInput.getSelectionStart();
						// editableText is the focused field's own Editable, so deleting from it
						// edits the field directly. With the caret at position 0 nothing is
						// removed.
						if(editableText != null) { if(selectionIndex > 0) { editableText.delete(selectionIndex - 1, selectionIndex); } }
						break;
				} // switch
			} catch(Exception e) { Toast.makeText(activityContext, getString(R.string.error_toast), Toast.LENGTH_LONG).show(); }
		} // if
	} // onClick

	// Display normal keyboard cursor
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Each input passes the touch to its own handler with the input type set to TYPE_NULL, so
		// the caret moves without the soft keyboard opening, then restores the saved type.
		// Returning true consumes the event so the default handling does not run again and bring
		// the keyboard up. The caret is then forced to the end of the text.
		switch(v.getId()) {
			case R.id.input1:
				int inType1 = firstInput.getInputType();       // Backup the input type
				firstInput.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
				firstInput.onTouchEvent(e);                   // Call native handler
				firstInput.setInputType(inType1);             // Restore input type
				firstInput.requestFocus();
				// Ensure focus even if text box is empty
				firstInput.setSelection(firstInput.getText().length());
				break;
			case R.id.input2:
				int inType2 = secondInput.getInputType();      // Backup the input type
				secondInput.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
				secondInput.onTouchEvent(e);                  // Call native handler
				secondInput.setInputType(inType2);            // Restore input type
				secondInput.requestFocus();
				// Ensure focus even if text box is empty
				secondInput.setSelection(secondInput.getText().length());
				break;
			case R.id.input3:
				int inType3 = thirdInput.getInputType();       // Backup the input type
				thirdInput.setInputType(InputType.TYPE_NULL);  // Disable standard keyboard
				thirdInput.onTouchEvent(e);                   // Call native handler
				thirdInput.setInputType(inType3);             // Restore input type
				thirdInput.requestFocus();
				// Ensure focus even if text box is empty
				thirdInput.setSelection(thirdInput.getText().length());
				break;
			case R.id.input4:
				int inType4 = fourthInput.getInputType();      // Backup the input type
				fourthInput.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
				fourthInput.onTouchEvent(e);                  // Call native handler
				fourthInput.setInputType(inType4);            // Restore input type
				fourthInput.requestFocus();
				// Ensure focus even if text box is empty
				fourthInput.setSelection(fourthInput.getText().length());
				break;
			case R.id.input5:
				int inType5 = fifthInput.getInputType();       // Backup the input type
				fifthInput.setInputType(InputType.TYPE_NULL);  // Disable standard keyboard
				fifthInput.onTouchEvent(e);                   // Call native handler
				fifthInput.setInputType(inType5);             // Restore input type
				fifthInput.requestFocus();
				// Ensure focus even if text box is empty
				fifthInput.setSelection(fifthInput.getText().length());
				break;
			case R.id.input6:
				int inType6 = sixthInput.getInputType();       // Backup the input type
				sixthInput.setInputType(InputType.TYPE_NULL);  // Disable standard keyboard
				sixthInput.onTouchEvent(e);                   // Call native handler
				sixthInput.setInputType(inType6);             // Restore input type
				sixthInput.requestFocus();
				// Ensure focus even if text box is empty
				sixthInput.setSelection(sixthInput.getText().length());
				break;
		} // switch
		return true;
	} // onTouch

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot false, since the fragment manager adds the
		// returned view to the container.
		rootView = inflater.inflate(R.layout.four_inputs, container, false);

		// Runs after rootView is set, because initViews resolves every view through it.
		initViews();

		return rootView;
	} // onCreateView
} // CalculatorFragment2
