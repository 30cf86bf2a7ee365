/*
 * Keeps a running equivalent value for a chain of resistors, capacitors or inductors entered one
 * at a time, and shows it in several units. Choosing a component on the radio group resets every
 * total, swaps the unit spinner's entries and shows the input views. Each confirmed entry then
 * goes through the add method for that mode, which parses and scales the text, updates the shared
 * total, appends to the history and repaints the result rows. Resistor and inductor values are
 * summed, while capacitor values are combined by summing reciprocals. Input comes either from the
 * device keyboard with calculate and clear buttons, or from an on-screen keypad, chosen once from
 * a saved preference when the views are bound.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import app.format.SiValue;

/**
 * The fragment is its own listener for the radio group, for every button and, in keypad mode, for
 * touches on the input field, so all user events arrive in the three overridden callbacks below.
 */
public class ValueCombinerFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		View.OnTouchListener
{

	private EditText inputField;
	/**
	 * Holds the last parsed entry; in capacitor mode it is overwritten with that entry's
	 * reciprocal before being added to the reciprocal sum.
	 */
	private double inputValue;

	private Spinner unitSpinner;
	private TextView historyView, prefixLabel;
	private TextView resultView;
	private TextView scaledValueOne;
	private TextView scaledValueTwo;
	private SiValue engineeringValue;
	private TextView equivalentHeader;
	private TextView equivalentValueView, equivalentUnitView;

	private Button calculateButton, clearButton;

	// number of calculations done so far
	private int entryCount = 0;
	
	// number for r,c,l labels
	private int labelIndex = 1;

	// our total so far
	private double totalValue = 0;

	// unit multipliers for the selected spinner entry
	private double resistorScale;
	/**
	 * Capacitor multipliers are relative to microfarads, the unit the main result row shows, so
	 * spinner position 0 is 1 and positions 1 and 2 scale by 10^-3 and 10^-6.
	 */
	private double capacitorScale;
	/**
	 * Inductor multipliers are relative to henries, the unit of the main result row.
	 */
	private double inductorScale;

	// for series capacitors
	private double capacitorSum = 0;

	/**
	 * Read only once, in bindViews, and defaulting to true. It decides whether the input field
	 * gets the touch listener, which controls updateKeyboardVisibility shows and which branch
	 * onClick runs.
	 */
	private boolean useDeviceKeyboard;
	private String resistorName, capacitorName, inductorName, typeLabel;
	private String resistorLabel, capacitorLabel, inductorLabel;
	private String resistorEmptyError, capacitorEmptyError, inductorEmptyError;
	private View rootView;
	private TableRow highlightRow;
	private int highlightBackground;
	private int plainBackground;
	// custom keyboard
	private TableLayout keyboardTable;
	private TextView modeHeader;
	private ImageView componentImage;

	/**
	 * Built in bindViews with the pattern ##.#########, so results show at most nine decimal
	 * places and drop trailing zeros.
	 */
	private DecimalFormat decimalFormat;
	private String formattedValue;
	private Context context;
	private RadioButton resistorRadio, capacitorRadio, inductorRadio;
	private String ohmSymbol, microSymbol;

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		// Each case runs the same sequence for its component. clearAll runs first so no total from
		// the previous mode carries over, showViews reveals the inputs (the first choice is what
		// makes them appear), and a new adapter replaces the spinner entries. The order of that
		// array must match the position checks in the matching add method.
		switch (checkedId)
		{
			case R.id.radioResistor:
				modeHeader.setText(typeLabel + ": " + resistorName);
				clearAll();
				showViews();
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner, getResources()
						.getStringArray(R.array.resistorArray));
				dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
				unitSpinner.setAdapter(dataAdapter);
				componentImage.setImageResource(R.drawable.resistor);
				prefixLabel.setText("R1 =");
				inputField.requestFocus();
				break;

			case R.id.radioCapacitor:
				modeHeader.setText(typeLabel + ": " + capacitorName);
				clearAll();
				showViews();
				dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner, getResources().getStringArray(
						R.array.capacitorArray));
				dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
				unitSpinner.setAdapter(dataAdapter);
				componentImage.setImageResource(R.drawable.capacitor);
				prefixLabel.setText("C1 =");
				inputField.requestFocus();
				break;

			case R.id.radioInductor:
				modeHeader.setText(typeLabel + ": " + inductorName);
				clearAll();
				showViews();
				dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner, getResources().getStringArray(R.array.inductorArray));
				dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
				unitSpinner.setAdapter(dataAdapter);
				componentImage.setImageResource(R.drawable.inductor);
				prefixLabel.setText("L1 =");
				inputField.requestFocus();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without attaching to the container. rootView must be set before bindViews runs,
		// because every view lookup goes through it.
		rootView = inflater.inflate(R.layout.fragment_value_combiner, container, false);

		bindViews();

		return rootView;
	}

	/**
	 * Series resistance: each entry, scaled by its spinner multiplier, is added to totalValue.
	 * Example: 470 at position 0 then 2.2 at position 1 gives 470 + 2200 = 2670, shown as 2670 Ω,
	 * 2.67 kΩ and 0.00267 MΩ.
	 */
	private void addResistor()
	{
		String inputString = inputField.getText().toString();
		// An empty field only shows a toast; counters, history and totals stay as they were.
		if (!inputString.equals(""))
		{
			// labelIndex is raised first so the prompt names the next entry, while entryCount
			// labels the one just recorded. After the first entry the history reads R1 and the
			// prompt reads R2.
			labelIndex++;
			prefixLabel.setText("R" + labelIndex + " = ");
			entryCount = entryCount + 1;
			// History and count are updated before parsing, so unparsable text is still listed and
			// counted even though it adds zero to the total.
			historyView.append("R" + entryCount + " =    " + inputString + " " + unitSpinner.getSelectedItem() + "\n");
			inputField.setText("");
			try
			{
				inputValue = Double.parseDouble(inputString);

				// Only positions 0 to 2 assign the multiplier; any other position keeps the
				// previous value. Because these checks follow parseDouble, a parse failure also
				// leaves the multiplier unchanged.
				if (unitSpinner.getSelectedItemPosition() == 0)
					resistorScale = 1.0;

				if (unitSpinner.getSelectedItemPosition() == 1)
					resistorScale = Math.pow(10, 3);

				if (unitSpinner.getSelectedItemPosition() == 2)
					resistorScale = Math.pow(10, 6);
			}
			// problem parsing the input string
			catch (NumberFormatException e)
			{
				// we can only get here for one reason - the string is invalid
				// assume the value is zero and carry on...
				inputValue = 0;
			}

			totalValue = totalValue + (inputValue * resistorScale);

			formattedValue = decimalFormat.format(totalValue);

			resultView.setText(entryCount + " " + resistorLabel + " =  " + formattedValue + " " + ohmSymbol);

			// The same total divided down to kilohms and megohms for the two secondary rows.
			double parallelKilohms = totalValue / Math.pow(10, 3);
			String scaledKiloValue = decimalFormat.format(parallelKilohms);
			scaledValueOne.setText(" =  " + scaledKiloValue + " k" + ohmSymbol);

			double parallelMegohms = totalValue / Math.pow(10, 6);
			String scaledMegaValue = decimalFormat.format(parallelMegohms);
			scaledValueTwo.setText(" =  " + scaledMegaValue + " M" + ohmSymbol);

			// set result (SI) we prepared earlier...
			engineeringValue = new SiValue(totalValue);
			

			// set "equivalent = "
			equivalentHeader.setText(entryCount + " " + resistorLabel + " =");

			// set value text (e.g. "44.7")
			equivalentValueView.setText(engineeringValue.getSignedValue());

			// set result units (e.g. "kohms")
			equivalentUnitView.setText(engineeringValue.getPrefix() + ohmSymbol);

			// highlight result row
			highlightResult();
		}
		else
		{
			Toast toast = Toast.makeText(getActivity().getApplicationContext(), resistorEmptyError, Toast.LENGTH_LONG);
			toast.show();
		}

	}
	
	/**
	 * Series capacitance: 1/Ctotal = 1/C1 + 1/C2 + …, with the running reciprocal kept in
	 * capacitorSum in 1/µF. Example: 10 and 10 at position 0 give 0.1 + 0.1 = 0.2, so the total is
	 * 5 µF, shown as 5000 nF and 5000000 pF. SiValue then receives 5e-6, the total converted to
	 * farads.
	 */
	private void addCapacitor()
	{
		String inputString = inputField.getText().toString();
		if (!inputString.equals(""))
		{
			labelIndex++;
			prefixLabel.setText("C" + labelIndex + " = ");
			entryCount = entryCount + 1;
			historyView.append("C" + entryCount + " =    " + inputString + " " + unitSpinner.getSelectedItem() + "\n");
			inputField.setText("");
			
			try
			{
				inputValue = Double.parseDouble(inputString);

				if (unitSpinner.getSelectedItemPosition() == 0)
					capacitorScale = 1.0;

				if (unitSpinner.getSelectedItemPosition() == 1)
					capacitorScale = Math.pow(10, -3);

				if (unitSpinner.getSelectedItemPosition() == 2)
					capacitorScale = Math.pow(10, -6);
			}
			// problem parsing the input string
			catch (NumberFormatException e)
			{
				// we can only get here for one reason - the string is invalid
				// assume the value is zero and carry on...
				inputValue = 0;
			}

			// A zero or unparsable entry gives 1/0 = Infinity. That makes capacitorSum infinite
			// and the total 0 for every later entry until clearAll resets the sum.
			inputValue = 1.0 / (inputValue * capacitorScale);

			capacitorSum = capacitorSum + inputValue;
			totalValue = 1.0 / capacitorSum;

			formattedValue = decimalFormat.format(totalValue);

			resultView.setText(entryCount + " " + capacitorLabel + " =  " + formattedValue + " "+ microSymbol + "F");

			// The total is held in microfarads, so multiplying by 10^3 and 10^6 gives the
			// nanofarad and picofarad rows.
			double nanoValue = totalValue * Math.pow(10, 3);
			String scaledNanoValue = decimalFormat.format(nanoValue);
			scaledValueOne.setText(" =  " + scaledNanoValue + " nF");

			double parallelMicroValue = totalValue * Math.pow(10, 6);
			String scaledMicroValue = decimalFormat.format(parallelMicroValue);
			scaledValueTwo.setText(" =  " + scaledMicroValue + " pF");

			// set result (SI) we prepared earlier...
			engineeringValue = new SiValue(totalValue * Math.pow(10, -6));

			// set "equivalent = "
			equivalentHeader.setText(entryCount + " " + capacitorLabel + " =");

			// set value text (e.g. "44.7")
			equivalentValueView.setText(engineeringValue.getSignedValue());

			// set result units (e.g. "kohms")
			equivalentUnitView.setText(engineeringValue.getPrefix() + "F");

			// highlight result row
			highlightResult();
		}
		else
		{
			Toast toast = Toast.makeText(getActivity().getApplicationContext(), capacitorEmptyError, Toast.LENGTH_LONG);
			toast.show();
		}
		
	}
	
	/**
	 * Series inductance: entries scaled to henries are summed, as resistors are. Example: 10 at
	 * position 1 plus 500 at position 2 gives 0.01 + 0.0005 = 0.0105, shown as 0.0105 H, 10.5 mH
	 * and 10500 µH.
	 */
	private void addInductor()
	{
		String inputString = inputField.getText().toString();
		if (!inputString.equals(""))
		{
			labelIndex++;
			prefixLabel.setText("L" + labelIndex + " = ");
			entryCount = entryCount + 1;
			historyView.append("L" + entryCount + " =    " + inputString + " " + unitSpinner.getSelectedItem() + "\n");
			inputField.setText("");
			
			try
			{
				inputValue = Double.parseDouble(inputString);

				if (unitSpinner.getSelectedItemPosition() == 0)
					inductorScale = 1.0;

				if (unitSpinner.getSelectedItemPosition() == 1)
					inductorScale = Math.pow(10, -3);

				if (unitSpinner.getSelectedItemPosition() == 2)
					inductorScale = Math.pow(10, -6);
			}
			// problem parsing the input string
			catch (NumberFormatException e)
			{
				// we can only get here for one reason - the string is invalid
				// assume the value is zero and carry on...
				inputValue = 0;
			}
			
			totalValue = totalValue + (inputValue * inductorScale);

			formattedValue = decimalFormat.format(totalValue);

			resultView.setText(entryCount + " " + inductorLabel + " =  " + formattedValue + " H");

			// Multiplying the henry total gives the millihenry and microhenry rows.
			double parallelMilliValue = totalValue * Math.pow(10, 3);
			String scaledMilliValue = decimalFormat.format(parallelMilliValue);
			scaledValueOne.setText(" =  " + scaledMilliValue + " mH");

			double parallelMicroValue = totalValue * Math.pow(10, 6);
			String scaledMicroValue = decimalFormat.format(parallelMicroValue);
			scaledValueTwo.setText(" =  " + scaledMicroValue + " "+ microSymbol + "H");

			// set result (SI) we prepared earlier...
			engineeringValue = new SiValue(totalValue);

			// set "equivalent = "
			equivalentHeader.setText(entryCount + " " + inductorLabel + " =");

			// set value text (e.g. "44.7")
			equivalentValueView.setText(engineeringValue.getSignedValue());

			// set result units (e.g. "kohms")
			equivalentUnitView.setText(engineeringValue.getPrefix() + "H");

			// highlight result row
			highlightResult();
		}
		else
		{
			Toast toast = Toast.makeText(getActivity().getApplicationContext(), inductorEmptyError, Toast.LENGTH_LONG);
			toast.show();
		}

	}

	/**
	 * Runs on every mode change. Its last call hands the keypad and the calculate and clear
	 * buttons to updateKeyboardVisibility, so they follow the saved keyboard choice.
	 */
	private void showViews()
	{
		historyView.setVisibility(View.VISIBLE);
		prefixLabel.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.VISIBLE);
		scaledValueOne.setVisibility(View.VISIBLE);
		scaledValueTwo.setVisibility(View.VISIBLE);
		componentImage.setVisibility(View.VISIBLE);
		inputField.setVisibility(View.VISIBLE);
		unitSpinner.setVisibility(View.VISIBLE);
		updateKeyboardVisibility();
	}

	/**
	 * Resets every counter and total, including the capacitor reciprocal sum, so a new chain
	 * starts at 1. It also removes the result-row highlight. It serves both the clear controls and
	 * every mode change. The unit multipliers are not reset, because each parsed entry reassigns
	 * them from the spinner.
	 */
	private void clearAll()
	{
		historyView.setText("");
		resultView.setText("");
		scaledValueOne.setText("");
		scaledValueTwo.setText("");
		equivalentHeader.setText("");
		equivalentValueView.setText("");
		equivalentUnitView.setText("");
		inputField.setText("");
		// Position 0 is the entry with multiplier 1 in all three add methods.
		unitSpinner.setSelection(0);

		entryCount = 0;
		labelIndex = 1;
		totalValue = 0;
		capacitorSum = 0;
		
		// The prompt follows whichever radio is checked; with none checked, the label keeps its
		// current text.
		if (resistorRadio.isChecked())
			prefixLabel.setText("R1 =");
		if (capacitorRadio.isChecked())
			prefixLabel.setText("C1 =");
		if (inductorRadio.isChecked())
			prefixLabel.setText("L1 =");
		
		highlightRow.setBackgroundResource(plainBackground);
	}
	
	/**
	 * Applied after each non-empty entry; clearAll swaps the row back to plainBackground.
	 */
	private void highlightResult()
	{
		highlightRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Looks up every view, wires listeners, and loads the localized strings and the number format.
	 * Every other method relies on the fields set here, so it runs once from onCreateView right
	 * after inflation.
	 */
	private void bindViews()
	{
		context = getActivity();
		// Because the default is true, the device keyboard is used unless the preference has been
		// stored as false.
		useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

		// get radio buttons and set up listener
		RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		resistorRadio = rootView.findViewById(R.id.radioResistor);
		capacitorRadio = rootView.findViewById(R.id.radioCapacitor);
		inductorRadio = rootView.findViewById(R.id.radioInductor);

		// results views
		historyView = rootView.findViewById(R.id.history);
		prefixLabel = rootView.findViewById(R.id.prefixLabel);
		
		resultView = rootView.findViewById(R.id.pRParallel);
		scaledValueOne = rootView.findViewById(R.id.scaledValueOne);
		scaledValueTwo = rootView.findViewById(R.id.scaledValueTwo);

		modeHeader = rootView.findViewById(R.id.modeHeader);
		equivalentHeader = rootView.findViewById(R.id.equivalentHeader);
		equivalentValueView = rootView.findViewById(R.id.equivalent);
		equivalentUnitView = rootView.findViewById(R.id.equivalentUnit);
		// component image
		componentImage = rootView.findViewById(R.id.componentImage);
		// input and unit spinner
		inputField = rootView.findViewById(R.id.input);
		// In keypad mode, touches on the field go to onTouch, which keeps the device keyboard from
		// opening.
		if (!useDeviceKeyboard)
			inputField.setOnTouchListener(this);
		unitSpinner = rootView.findViewById(R.id.unitSpinner);

		// label/result row
		historyView.setTextColor(Color.WHITE);
		prefixLabel.setTextColor(Color.WHITE);
		
		// highlight equivalent
		highlightRow = rootView.findViewById(R.id.equivalentRow);
		highlightBackground = R.drawable.focus;
		// highlightBackground holds a drawable id, and plainBackground is 0.
		// Both go to setBackgroundResource, where 0 removes the background.
		plainBackground = 0;

		// calculate/clear buttons
		calculateButton = rootView.findViewById(R.id.calculateButton);
		clearButton = rootView.findViewById(R.id.clearButton);

		// custom keyboard
		Button oneButton = rootView.findViewById(R.id.customKeyboard1);
		Button twoButton = rootView.findViewById(R.id.customKeyboard2);
		Button threeButton = rootView.findViewById(R.id.customKeyboard3);
		Button fourButton = rootView.findViewById(R.id.customKeyboard4);
		Button fiveButton = rootView.findViewById(R.id.customKeyboard5);
		Button sixButton = rootView.findViewById(R.id.customKeyboard6);
		Button sevenButton = rootView.findViewById(R.id.customKeyboard7);
		Button eightButton = rootView.findViewById(R.id.customKeyboard8);
		Button nineButton = rootView.findViewById(R.id.customKeyboard9);
		Button dotButton = rootView.findViewById(R.id.customKeyboardDot);
		Button zeroButton = rootView.findViewById(R.id.customKeyboard0);
		Button backspaceButton = rootView.findViewById(R.id.customKeyboardBackspace);
		Button enterButton = rootView.findViewById(R.id.customKeyboardEnter);
		Button clrButton = rootView.findViewById(R.id.customKeyboardClear);

		// listeners
		calculateButton.setOnClickListener(this);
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
		dotButton.setOnClickListener(this);
		zeroButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
		clrButton.setOnClickListener(this);

		// language-specific strings
		ohmSymbol = getString(R.string.symbol_ohms);
		microSymbol = getString(R.string.symbol_micro);
		resistorLabel = getString(R.string.component_resistor);
		capacitorLabel = getString(R.string.component_capacitor);
		inductorLabel = getString(R.string.component_inductor);
		typeLabel = getString(R.string.mode_type);
		resistorName = getString(R.string.component_resistors);
		capacitorName = getString(R.string.component_capacitors);
		inductorName = getString(R.string.component_inductors);
		resistorEmptyError = getString(R.string.error_empty_resistor);
		capacitorEmptyError = getString(R.string.error_empty_capacitor);
		inductorEmptyError = getString(R.string.error_empty_inductor);
		
		decimalFormat = new DecimalFormat("##.#########");

		keyboardTable = rootView.findViewById(R.id.keyboardTable);

		// hide keyboard until a component type is chosen
		keyboardTable.setVisibility(View.GONE);
	}
	
	/**
	 * The two branches are exclusive. Either the keypad shows and calculate and clear are hidden,
	 * with the keypad's enter and clear keys taking their place, or the reverse.
	 */
	private void updateKeyboardVisibility()
	{
		// device keyboard: hide internal
		if (useDeviceKeyboard)
		{
			keyboardTable.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}

		// internal keyboard: hide device and buttons
		if (!useDeviceKeyboard)
		{
			keyboardTable.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Both checks read the same flag, so exactly one branch runs per click. The
		// device-keyboard branch reacts only to calculate and clear, while the keypad branch
		// treats every click as a key press.
		if (useDeviceKeyboard)
		{
			switch (v.getId())
			{
				case R.id.calculateButton:

					// A radio group checks at most one button, so at most one add method runs;
					// before any mode is chosen, the click does nothing.
					if (resistorRadio.isChecked())
						addResistor();
					
					if (capacitorRadio.isChecked())
						addCapacitor();
					
					if (inductorRadio.isChecked())
						addInductor();

					break;

				case R.id.clearButton:

					clearAll();

					break;
			}
		}

		if (!useDeviceKeyboard)
		{
			try
			{

				// Captured before any character is appended; only backspace uses it, deleting the
				// character just before this position.
				int posStart = inputField.getSelectionStart();

				// Every view this fragment registers for clicks is a Button, so the cast holds,
				// and the button's label decides what is typed.
				String selected = ((Button) v).getText().toString();
				Editable editable = inputField.getText();
				String editableString = editable.toString();

				// Digit and dot keys are appended at the end of the text, and a dot is refused
				// when the text already has one. Example: with 3.3 in the field, a dot press is
				// ignored and a 9 gives 3.39.
				if ("0123456789.".contains(selected))
					if (selected.equals(".") && editableString.contains("."))
					{
						// do nothing - '.' already exists
					}
					else
					{
						// add allowed char
						if ("0123456789.".contains(selected))
						{
							inputField.append(selected);
						}
					}

				switch (v.getId())
				{

					case R.id.customKeyboardEnter:

						if (resistorRadio.isChecked())
							addResistor();
					
						if (capacitorRadio.isChecked())
							addCapacitor();
					
						if (inductorRadio.isChecked())
							addInductor();
						
						break;

					case R.id.customKeyboardClear:

						clearAll();

						break;

					case R.id.customKeyboardBackspace:

						// Nothing is deleted at the start of the text. Since onTouch moves the
						// cursor to the end, this normally removes the last character.
						if ((editable != null) && (posStart > 0))
						{
							editable.delete(posStart - 1, posStart);
						}
						break;
				}

			}
			catch (Exception e)
			{
				// Any exception from key handling is shown as a generic message instead of
				// propagating out of the click callback.
				Toast toast = Toast.makeText(context, getString(R.string.error_generic), Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}

	/**
	 * Registered only in keypad mode. The touch is forwarded while the input type is TYPE_NULL, so
	 * the field reacts without raising the device keyboard. The original type is then restored and
	 * the cursor is forced to the end, where keypad characters are appended. performClick runs for
	 * every touch event, not only on release, and returning true consumes the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// place the cursor without opening the device keyboard
		v.performClick();
		int originalInputType = inputField.getInputType();
		inputField.setInputType(InputType.TYPE_NULL);
		inputField.onTouchEvent(event);
		inputField.setInputType(originalInputType);
		inputField.requestFocus();
		inputField.setSelection(inputField.getText().length());
		return true;
	}

}
