package app.circuit;

import android.content.Context;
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
 * Represents a diode in the circuit calculator. There are three possible
 * calculations: The diode current (Id) as a function of the saturation current
 * (Is) and diode voltage (Vd), the saturation current as a function of the
 * diode current and diode voltage, and the diode voltage as a function of the
 * diode and saturation currents. The calculations all utilize the ideal diode
 * law, Id = Is*(e^(Vd/Vt) - 1).
 */
public class DiodeFragment extends Fragment implements View.OnTouchListener,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private View rootView;
	private TextView resultLabel, resultValue, resultUnit, labelFirst,
			labelSecond, labelThird,labelFourth;
	private EditText inputCurrent, inputTemperature, inputArea,
			focusedInput;
	private Spinner currentUnitSpinner, tempUnitSpinner, areaUnitSpinner;
	private Button solveButton, clearButton;
	private RadioButton vdRadio, isRadio, idRadio;
	private double solvedValue,currentValue, areaValue, tempValue;
	private double currentScale, tempScale,areaScale;
	private int plainBackground, highlightBackground;
	private SiValue formattedResult;
	private TableRow displayRow;
	private TableLayout keypadTable;
	private boolean useDeviceKeyboard;
	private SpinnerMultiplier unitConverter;
	private Context context;

	/**
	 * Clears all input and result views and restores spinners to their default
	 * selections.
	 */
	private void clearInputs() {
		// Clear edittext and textviews
		inputCurrent.setText("");
		inputTemperature.setText("");
		inputArea.setText("");
		resultLabel.setText("");
		resultValue.setText("");
		resultUnit.setText("");
		displayRow.setBackgroundResource(plainBackground);
		// These indices must exist in the adapters' arrays. The current and area spinners share
		// one array, and the temperature spinner uses a different one.
		currentUnitSpinner.setSelection(8);
		tempUnitSpinner.setSelection(8);
		areaUnitSpinner.setSelection(14);
	}
	/**
	 * Calculates the diode current (Id) using the ideal diode law:
	 * Id = Is*(e^(Vd/Vt) - 1).
	 * 
	 * The spinner multiplier for each edittext is retrieved, then applied to
	 * the value in its corresponding edittext. The diode current is then
	 * calculated using the ideal diode law, Id = Is*(e^(Vd/Vt) - 1). The result
	 * is formatted using SiValue.java, set to the result views, and highlighted
	 * with the highlight method.
	 */
	private void calculateId() {

		try {
			// Get arguments for Id = Is*(e^(Vd/Vt) -1 )
		    unitConverter = new SpinnerMultiplier(areaUnitSpinner);
		    areaScale = unitConverter.getMultiplier();
		    unitConverter = new SpinnerMultiplier(tempUnitSpinner);
		    tempScale = unitConverter.getMultiplier();
			// Here areaValue is used as Is and tempValue as Vd. An empty or non-numeric field
			// makes parseDouble throw NumberFormatException, which the catch below turns into a
			// toast. Only the two spinners for the visible inputs are read.
			areaValue = Double.parseDouble(inputArea.getText().toString()) * areaScale;
			tempValue = Double.parseDouble(inputTemperature.getText().toString()) * tempScale;
			// Calculate Id = Is*(e^(Vd/Vt) -1 ), with the thermal voltage Vt
			solvedValue = areaValue *  (Math.pow(Math.E, tempValue / 0.025851997074205123) - 1);
			// Set result views with results and highlight them
			formattedResult = new SiValue(solvedValue);
			resultLabel.setText("Id =");
			resultValue.setText(formattedResult.getSignedValue());
			resultUnit.setText(formattedResult.getPrefix() + "A");
			highlight();
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), getString(2131755138), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Calculates the diode voltage (Vd) using the ideal diode law:
	 * Vd = Vt*ln(Id/Is + 1).
	 * 
	 * The spinner multiplier for each edittext is retrieved, then applied to
	 * the value in its corresponding edittext. The diode voltage is then
	 * calculated using the ideal diode law, Vd = Vt*ln(Id/Is + 1). The result
	 * is formatted using SiValue.java, set to the result views, and highlighted
	 * with the highlight method.
	 */
	private void calculateVd() {

		try {
			// Get arguments for Vd = Vt*ln(Id/Is + 1)
		    unitConverter = new SpinnerMultiplier(currentUnitSpinner);
		    currentScale = unitConverter.getMultiplier();
		    unitConverter = new SpinnerMultiplier(areaUnitSpinner);
		    areaScale = unitConverter.getMultiplier();
			currentValue = Double.parseDouble(inputCurrent.getText().toString()) * currentScale;
			areaValue = Double.parseDouble(inputArea.getText().toString()) * areaScale;
			// Calculate Vd = Vt*ln(Id/Is + 1)
			solvedValue = Math.log((currentValue / areaValue) + 1) * 0.025851997074205123;
			// Set result views with results and highlight them
			formattedResult = new SiValue(solvedValue);
			resultLabel.setText("Vd =");
			resultValue.setText(formattedResult.getSignedValue());
			resultUnit.setText(formattedResult.getPrefix() + "V");
			highlight();
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), getString(2131755138), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Calculates the saturation current (Is) using the ideal diode law:
	 * Is = Id/(e^(Vd/Vt) - 1). The result is formatted using SiValue.java, set
	 * to the result views, and highlighted with the highlight method.
	 */
	private void calculateIs() {

		try {
			// Get arguments for Is = Id/(e^(Vd/Vt) - 1)
		    unitConverter = new SpinnerMultiplier(currentUnitSpinner);
		    currentScale = unitConverter.getMultiplier();
		    unitConverter = new SpinnerMultiplier(tempUnitSpinner);
		    tempScale = unitConverter.getMultiplier();
			currentValue = Double.parseDouble(inputCurrent.getText().toString()) * currentScale;
			tempValue = Double.parseDouble(inputTemperature.getText().toString()) * tempScale;
			// Calculate Is = Id/(e^(Vd/Vt) - 1)
			solvedValue = currentValue / (Math.pow(Math.E, tempValue / 0.025851997074205123) - 1);
			// Set result views with results and highlight them
			formattedResult = new SiValue(solvedValue);
			resultLabel.setText("Is =");
			resultValue.setText(formattedResult.getSignedValue());
			resultUnit.setText(formattedResult.getPrefix() + "A");
			highlight();
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), getString(2131755138), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Sets the background of the TableRow displayRow to the highlight color
	 * after a result is calculated.
	 */
	private void highlight() {
		displayRow.setBackgroundResource(highlightBackground);
	}
	/**
	 * Called from onCreateView to initialize the various class objects and set
	 * listeners. Also sets initial visibility of {@code keypadTable}.
	 * 
	 * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	private void initViews() {
		// Context object
		context = getActivity();
		// Get user's keyboard choice
		useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);
		// Set circuit schematic
		ImageView schematicImage = rootView
				.findViewById(2131296796);
		schematicImage.setImageResource( 2131230961 );
		// Instantiate label objects
		labelFirst = rootView.findViewById(2131297793);
		labelSecond = rootView.findViewById(2131297791);
		labelThird = rootView.findViewById(2131297794);
		labelFourth = rootView.findViewById(2131297792);
		// Instantiate TextView and EditText objects
		resultLabel = rootView.findViewById(2131297787);
		resultValue = rootView.findViewById(2131297789);
		resultUnit = rootView.findViewById(2131297788);
		inputCurrent = rootView.findViewById(2131296624);
		inputArea = rootView.findViewById(2131296626);
		inputTemperature = rootView.findViewById(2131296625);
		// When using the custom keypad, intercept touches on the edittext views
		if (!useDeviceKeyboard) {
			inputCurrent.setOnTouchListener(this);
			inputArea.setOnTouchListener(this);
			inputTemperature.setOnTouchListener(this);
		}
		// Instantiate Spinner objects and set their adapters
		currentUnitSpinner = rootView.findViewById(2131297464);
		areaUnitSpinner = rootView.findViewById(2131297466);
		tempUnitSpinner = rootView.findViewById(2131297465);
	    // Create array adapter and set properties for currentSpinnerArray
	    ArrayAdapter<CharSequence> currentSpinnerArray = new ArrayAdapter<CharSequence>(context, 2131493036,
	    		getResources().getStringArray(2130903051));
	    currentSpinnerArray.setDropDownViewResource(2131493035);
	    // Apply currentSpinnerArray to currentUnitSpinner  
	    currentUnitSpinner.setAdapter(currentSpinnerArray);
	    // Create array adapter and set properties for areaSpinnerArray
	    ArrayAdapter<CharSequence> areaSpinnerArray = new ArrayAdapter<CharSequence>(context, 2131493036,
	    		getResources().getStringArray(2130903051));
	    areaSpinnerArray.setDropDownViewResource(2131493035);
	    // Apply areaSpinnerArray to areaUnitSpinner 
	    areaUnitSpinner.setAdapter(areaSpinnerArray);
	    // Create array adapter and set properties for tempSpinnerArray
	    ArrayAdapter<CharSequence> tempSpinnerArray = new ArrayAdapter<CharSequence>(context, 2131493036,
	    		getResources().getStringArray(2130903088));
	    tempSpinnerArray.setDropDownViewResource(2131493035);
	    // Apply tempSpinnerArray to tempUnitSpinner 
	    tempUnitSpinner.setAdapter(tempSpinnerArray);
		// Instantiate RadioGroup, RadioButton, and Button objects and set
		// listeners.
		RadioGroup diodeRadioGroup = rootView
				.findViewById(2131297357);
		diodeRadioGroup.setOnCheckedChangeListener(this);
		idRadio = rootView.findViewById(2131297146);
		isRadio = rootView.findViewById(2131297148);
		vdRadio = rootView.findViewById(2131297147);
		solveButton = rootView.findViewById(2131296373);
		clearButton = rootView.findViewById(2131296374);
		Button keypadSolveButton = rootView.findViewById(2131296458);
		Button keypadClearButton = rootView.findViewById(2131296459);
		Button zeroButton = rootView.findViewById(2131296446);
		Button oneButton = rootView.findViewById(2131296447);
		Button twoButton = rootView.findViewById(2131296448);
		Button threeButton = rootView.findViewById(2131296449);
		Button fourButton = rootView.findViewById(2131296450);
		Button fiveButton = rootView.findViewById(2131296451);
		Button sixButton = rootView.findViewById(2131296452);
		Button sevenButton = rootView.findViewById(2131296453);
		Button eightButton = rootView.findViewById(2131296454);
		Button nineButton = rootView.findViewById(2131296455);
		Button decimalButton = rootView.findViewById(2131296460);
		Button backspaceButton = rootView.findViewById(2131296457);
		Button signButton = rootView.findViewById(2131296461);
		solveButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		keypadSolveButton.setOnClickListener(this);
		keypadClearButton.setOnClickListener(this);
		zeroButton.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);
		decimalButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		signButton.setOnClickListener(this);
		// Instantiate TableRow object and set its properties
		displayRow = rootView.findViewById(2131297631);
		highlightBackground = R.drawable.decibel_drawable_c3;
		// A background resource of 0 removes the row background, which is how clearInputs
		// un-highlights the result.
		plainBackground = 0;
		// Get the TableLayout object that shows/hides the circuit keypad and
		// set its initial visibility
		keypadTable = rootView.findViewById(2131296962);
		// The keypad stays hidden until a radio button is checked, because updateKeypadVisibility
		// runs only from onCheckedChanged.
		keypadTable.setVisibility(View.GONE);
	}
	/**
	 * Toggles the visibility of the keypad and clear/solve buttons depending on
	 * the keyboard setting retrieved from SharedPreferences.
	 */
	private void updateKeypadVisibility() {
		// The two conditions are mutually exclusive. Exactly one of the keypad or the solve/clear
		// buttons is shown.
		if (useDeviceKeyboard) {
			keypadTable.setVisibility(View.GONE);
			solveButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		if (!useDeviceKeyboard) {
			keypadTable.setVisibility(View.VISIBLE);
			solveButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Handles the solve and clear buttons, and with the custom keypad also the
	 * numeric keys, backspace and the sign button that converts positive
	 * numbers to negative numbers and vice versa.
	 */
	@Override
	public void onClick(View v) {
		// The solve and clear buttons are only handled in device-keyboard mode. In keypad mode the
		// keypad's own solve and clear buttons are used instead.
		if (useDeviceKeyboard) {
			// @formatter:off
			switch (v.getId()) {
				// Only one radio button is checked at a time, so at most one calculation runs per
				// press.
				case 2131296373:
					if (idRadio.isChecked()) { calculateId(); }
					if (isRadio.isChecked()) { calculateIs();	}
					if (vdRadio.isChecked()) { calculateVd(); }
					break;
				case 2131296374:	clearInputs(); break;
				default:	break;
			}
		}

		if (!useDeviceKeyboard) {
			try {
				// In keypad mode every view registered with this listener is a Button, so the cast
				// holds. The button's label doubles as the key value.
				String keypadInput = ((Button) v).getText().toString();
				// Because multiple edittext views use the custom keypad, the
				// first thing we must do is determine which box is focused
				if (inputCurrent.hasFocus()) { focusedInput = inputCurrent; }
				if (inputArea.hasFocus()) { focusedInput = inputArea; }
				if (inputTemperature.hasFocus()) { focusedInput = inputTemperature; }
				// Get whatever text is in the focused edittext box
				Editable theNumber = focusedInput.getText();
				// If a numeric key is pressed, add it to the textbox
				if ("0123456789.".contains(keypadInput)
						&& (!keypadInput.equals(".") || !theNumber.toString()
								.contains("."))) {
					if ("0123456789.".contains(keypadInput)) {
						focusedInput.append(keypadInput);
					}
				}
				// Handle the non-numeric keys
				switch (v.getId()) {
					case 2131296457: // Remove last digit
						// This deletes the character before the cursor, not always the last one.
						// onTouch puts the cursor at the end, so it is usually the last one.
						int inputIndex = focusedInput.getSelectionStart();
						if (theNumber != null && inputIndex > 0)
						theNumber.delete(inputIndex - 1, inputIndex);
						break;
					case 2131296458: // Solve
						if (idRadio.isChecked()) { calculateId(); }
						if (isRadio.isChecked()) { calculateIs(); }
						if (vdRadio.isChecked()) { calculateVd();	}
						break;
					case 2131296459: clearInputs(); break; // Clear inputs
					case 2131296461: // Negate number
						String numString = focusedInput.getText().toString();
						int max = numString.length();
						if (max > 0) {
							try {
								// A lone "0" is left unsigned. Otherwise a leading '-' is removed
								// or added, and the cursor is put back at the end because setText
								// resets it.
								if (!numString.equals("0")) {
									if (numString.charAt(0) == '-') {
										focusedInput.setText(numString.subSequence(1, max));
									} else {
										focusedInput.setText("-" + numString);
									}
									focusedInput.setSelection(focusedInput.length());
								}
							} catch (IndexOutOfBoundsException e) {}
						}
						break;
					default: break;
				}
			} catch (Exception e) {
				Toast.makeText(context, getString(2131755439), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Sets the EditText that was touched to be the new focus. Also disables the
	 * default Android soft keyboard.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touch listener is attached only in keypad mode, so this runs only when the custom
		// keypad is in use.
		int inputType = 0;
		// @formatter:off
		switch (v.getId()) {
			case 2131296624:
				inputType = inputCurrent.getInputType();
				// Setting the input type to TYPE_NULL while the touch is handled lets the field
				// take focus and place its cursor without the soft keyboard opening. The saved
				// type is restored right after, so the field keeps its numeric input type.
				inputCurrent.setInputType(InputType.TYPE_NULL);
				inputCurrent.onTouchEvent(event);
				inputCurrent.setInputType(inputType);
				inputCurrent.requestFocus();
				// The cursor is moved to the end because the keypad appends digits and backspace
				// deletes the character before the cursor.
				inputCurrent.setSelection(inputCurrent.getText().length() );
				break;
			case 2131296626:
				inputType = inputArea.getInputType();
				inputArea.setInputType(InputType.TYPE_NULL);
				inputArea.onTouchEvent(event);
				inputArea.setInputType(inputType);
				inputArea.requestFocus();
				inputArea.setSelection(inputArea.getText().length() );
				break;
			case 2131296625:
				inputType = inputTemperature.getInputType();
				inputTemperature.setInputType(InputType.TYPE_NULL);
				inputTemperature.onTouchEvent(event);
				inputTemperature.setInputType(inputType);
				inputTemperature.requestFocus();
				inputTemperature.setSelection(inputTemperature.getText().length() );
				break;
			default: break;
		}
		// Consume the event so the device keyboard stays hidden
		return true;
	}
	/**
	 * Changes EditText views and labels to reflect the radio button selected.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each mode hides the input being solved for. idRadio hides inputCurrent, isRadio hides
		// inputArea, and vdRadio hides inputTemperature. So by the formulas, inputArea carries Is
		// and inputTemperature carries Vd. Inputs are cleared on every switch so a result from the
		// previous mode is not left on screen.
		switch (checkedId) {
			case 2131297146:
				labelFirst.setVisibility(View.VISIBLE);
				labelSecond.setVisibility(View.GONE);
				labelThird.setVisibility(View.VISIBLE);
				labelFourth.setVisibility(View.VISIBLE);
				inputCurrent.setVisibility(View.GONE);
				inputArea.setVisibility(View.VISIBLE);
				inputTemperature.setVisibility(View.VISIBLE);
				currentUnitSpinner.setVisibility(View.GONE);
				areaUnitSpinner.setVisibility(View.VISIBLE);
				tempUnitSpinner.setVisibility(View.VISIBLE);
				updateKeypadVisibility();
				clearInputs();
				break;
			case 2131297148:
				labelFirst.setVisibility(View.VISIBLE);
				labelSecond.setVisibility(View.VISIBLE);
				labelThird.setVisibility(View.GONE);
				labelFourth.setVisibility(View.VISIBLE);
				inputCurrent.setVisibility(View.VISIBLE);
				inputArea.setVisibility(View.GONE);
				inputTemperature.setVisibility(View.VISIBLE);
				currentUnitSpinner.setVisibility(View.VISIBLE);
				areaUnitSpinner.setVisibility(View.GONE);
				tempUnitSpinner.setVisibility(View.VISIBLE);
				updateKeypadVisibility();
				clearInputs();
				break;
			case 2131297147:
				labelFirst.setVisibility(View.VISIBLE);
				labelSecond.setVisibility(View.VISIBLE);
				labelThird.setVisibility(View.VISIBLE);
				labelFourth.setVisibility(View.GONE);
				inputCurrent.setVisibility(View.VISIBLE);
				inputArea.setVisibility(View.VISIBLE);
				inputTemperature.setVisibility(View.GONE);
				currentUnitSpinner.setVisibility(View.VISIBLE);
				areaUnitSpinner.setVisibility(View.VISIBLE);
				tempUnitSpinner.setVisibility(View.GONE);
				updateKeypadVisibility();
				clearInputs();
				break;
			default: break;
		}
	}
	/**
	 * Inflates the layout, stores it in {@code rootView} and calls
	 * {@code initViews()}.
	 * 
	 * @see #initViews()
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be assigned before initViews, which looks up every view through it.
		rootView = inflater.inflate(2131492925, container, false);
		initViews();
		return rootView;
	}
}
