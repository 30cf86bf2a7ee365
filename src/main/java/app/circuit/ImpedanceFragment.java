/*
 * Computes the impedance magnitude of an RC, RL, LC or RLC circuit connected in series or
 * parallel, and shows it in a highlighted result row. onCreateView inflates the layout, and
 * bindViews caches every view, reads the keyboard preference and registers this fragment as the
 * click listener, the checked-change listener and, in keypad mode, the touch listener. Choosing a
 * connection in firstGroup reveals the circuit options and resets the form, and choosing a circuit
 * in secondGroup shows only the input rows that circuit needs. A calculate press then picks one of
 * eight compute methods, each of which scales the typed entries by their spinner multipliers,
 * applies its formula and writes the result through SiValue. Intermediate values live in shared
 * fields that every compute call overwrites.
 */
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
 * Acts as its own listener for the buttons, both radio groups and, in keypad mode, the three entry
 * fields, so every UI event funnels through onClick, onCheckedChanged and onTouch below.
 */
public class ImpedanceFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener
{
	private View rootView;
	
	/**
	 * True when the system soft keyboard is used for entry. False switches to the on-screen
	 * keypad, which changes which controls are shown, whether onTouch is registered and which half
	 * of onClick runs.
	 */
	private boolean useDeviceKeyboard;
	
	/**
	 * Background resource ids for resultRow. defaultBackground is 0, which setBackgroundResource
	 * treats as no background.
	 */
	private int highlightBackground;
	private int defaultBackground;

	/**
	 * seriesOption and parallelOption are the connection choices, and the four circuit options
	 * pick which components are entered; onClick reads their checked states together to choose a
	 * compute method.
	 */
	private RadioButton seriesOption;
	private RadioButton parallelOption;
	private RadioGroup firstGroup;

	private RadioButton rcOption;
	private RadioButton rlOption;
	private RadioButton lcOption;
	private RadioButton rlcOption;
	private RadioGroup secondGroup;
	
	/**
	 * These summaries show the group title plus the checked option's label, and are set in
	 * onCheckedChanged.
	 */
	private TextView firstGroupSummary;
	private TextView secondGroupSummary;

	private TextView prefixView;
	private TextView resultView;
	private TextView valueView;
	
	private TextView unitLabel;
	
	/**
	 * Labels, fields and spinners come in resistance, inductance and capacitance triples, and
	 * onCheckedChanged switches the visibility of each triple as a unit.
	 */
	private TextView resistanceLabel;
	private TextView inductanceLabel;
	private TextView capacitanceLabel;
	
	private Spinner resistanceUnit;
	private Spinner inductanceUnit;
	private Spinner capacitanceUnit;
	
	/**
	 * keypadTable holds the on-screen keypad; resultRow is the row whose background marks a fresh
	 * result.
	 */
	private TableLayout keypadTable;
	private TableRow resultRow;
	
	private EditText resistanceField;
	private EditText inductanceField;
	private EditText capacitanceField;
	
	/**
	 * The entry field that keypad digits, sign toggling and deletion act on. It is chosen from the
	 * field that has focus at each keypad press and stays null until a press finds a focused
	 * field.
	 */
	private EditText focusedInput;
	
	private String unitSymbol;
	private String secondGroupTitle;
	private String firstGroupTitle;
	private String errorMessage;
	/**
	 * resultPrefix and resultText are rebuilt by every compute method just before they are shown,
	 * so they carry nothing between calculations.
	 */
	private String resultPrefix;
	private String resultText;

	private Button calculateButton;
	private Button clearButton;
	
	/**
	 * Scaled component values and the computed impedance. Each compute method overwrites only the
	 * fields its formula reads, so fields for unused components may still hold values from an
	 * earlier calculation.
	 */
	private double resistance;
	private double inductanceScale;
	private double capacitanceScale;
	private double resistanceScale;
	private double capacitiveReactance;
	private double inductiveReactance;
	private double impedance;

	private Context context;
	
	/**
	 * Formatter for the latest impedance; its getSignedValue and getPrefix supply the number and
	 * the prefix shown in valueView and resultView.
	 */
	private SiValue impedanceValue;	
	/**
	 * Recreated for each spinner that is read, and only getMultiplier is used from it.
	 */
	private SpinnerMultiplier scaleHelper;
	

	//Private instance methods
	private void clearInputs()
	{
		//Clear input fields
		resistanceField.setText("");
		inductanceField.setText("");
		capacitanceField.setText("");
		
		//Reset unit spinners to the default position
		resistanceUnit.setSelection(8);
		// All three spinners return to position 8. This works because each spinner has its own
		// adapter over the same unit_symbols array, so an index means the same entry in all of
		// them.
		inductanceUnit.setSelection(8);
		capacitanceUnit.setSelection(8);
		
		//Clear result views
		prefixView.setText("");
		valueView.setText("");
		resultView.setText("");
		
		// Restoring defaultBackground (0) removes the highlight that the compute methods apply, so
		// a cleared form never shows a highlighted stale result.
		resultRow.setBackgroundResource(defaultBackground);
	}

	/**
	 * Marks a fresh result with the highlight drawable; clearInputs is the only place that removes
	 * it.
	 */
	private void highlightResultRow()
	{
		resultRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Used when a connection option is picked before any circuit option, so no calculation control
	 * is offered until the inputs exist; updateKeypadVisibility later brings back the set of
	 * controls that matches the keyboard mode.
	 */
	private void hideKeypadAndButtons()
	{
		keypadTable.setVisibility(View.GONE);
		calculateButton.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
	}

	/**
	 * Must run after rootView is inflated, since every lookup goes through it. It also fixes
	 * useDeviceKeyboard for the life of this view, so a changed preference takes effect only when
	 * the view is created again.
	 */
	private void bindViews()
	{
		/*
		 * Check the setting for using the device keyboard
		 * instead of the keypad
		 */
		useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
				.getBoolean("useDeviceKeyboard", true);

		context = getActivity();

		firstGroupSummary = rootView.findViewById(R.id.firstGroupSummary);
		secondGroupSummary = rootView.findViewById(R.id.secondGroupSummary);

		resistanceLabel = rootView.findViewById(R.id.resistanceLabel);
		capacitanceLabel = rootView.findViewById(R.id.capacitanceLabel);
		inductanceLabel = rootView.findViewById(R.id.inductanceLabel);

		prefixView = rootView.findViewById(R.id.prefixView);
		valueView = rootView.findViewById(R.id.valueView);
		resultView = rootView.findViewById(R.id.resultView);

		unitLabel = rootView.findViewById(R.id.unitLabel);

		firstGroup = rootView.findViewById(R.id.firstGroup);
		secondGroup = rootView.findViewById(R.id.secondGroup);
		
		//Set radio group OnCheckedChangeListeners
		firstGroup.setOnCheckedChangeListener(this);
		// Both groups share onCheckedChanged, which tells them apart by comparing its group
		// argument.
		secondGroup.setOnCheckedChangeListener(this);

		//Find the radio buttons
		seriesOption = rootView.findViewById(R.id.seriesOption);
		parallelOption = rootView.findViewById(R.id.parallelOption);
		rcOption = rootView.findViewById(R.id.rcOption);
		rlOption = rootView.findViewById(R.id.rlOption);
		lcOption = rootView.findViewById(R.id.lcOption);
		rlcOption = rootView.findViewById(R.id.rlcOption);

		//Hide the circuit options until a connection type is chosen
		rcOption.setVisibility(View.GONE);
		rlOption.setVisibility(View.GONE);
		lcOption.setVisibility(View.GONE);
		rlcOption.setVisibility(View.GONE);

		//EditText's for user inputs
		resistanceField = rootView.findViewById(R.id.resistanceField);
		inductanceField = rootView.findViewById(R.id.inductanceField);
		capacitanceField = rootView.findViewById(R.id.capacitanceField);

		//Disable soft keyboard if device keyboard is not being used
		if(!useDeviceKeyboard)
		{
			// onTouch is attached only in keypad mode; with the device keyboard, the fields keep
			// their normal touch handling and soft input.
			resistanceField.setOnTouchListener(this);
			inductanceField.setOnTouchListener(this);
			capacitanceField.setOnTouchListener(this);
		}

		//Initialize spinners for multiplier prefixes
		resistanceUnit = rootView.findViewById(R.id.lUnitSpinner);
		inductanceUnit = rootView.findViewById(R.id.cUnitSpinner);
		capacitanceUnit = rootView.findViewById(R.id.rUnitSpinner);
		
		//Create array adapters for the spinners
		ArrayAdapter<String> resistanceAdapter = new ArrayAdapter<String>(context, R.layout.unit_spinner_item,
				getResources().getStringArray(R.array.unit_symbols));
		// Each spinner gets its own adapter over the same unit_symbols array, which is what lets
		// clearInputs reset all three to one index.
		resistanceAdapter.setDropDownViewResource(R.layout.unit_spinner_dropdown_item);
		resistanceUnit.setAdapter(resistanceAdapter);
		
		ArrayAdapter<String> inductanceAdapter = new ArrayAdapter<String>(context, R.layout.unit_spinner_item,
				getResources().getStringArray(R.array.unit_symbols));
		inductanceAdapter.setDropDownViewResource(R.layout.unit_spinner_dropdown_item);
		inductanceUnit.setAdapter(inductanceAdapter);
		
		ArrayAdapter<String> capacitanceAdapter = new ArrayAdapter<String>(context, R.layout.unit_spinner_item,
				getResources().getStringArray(R.array.unit_symbols));
		capacitanceAdapter.setDropDownViewResource(R.layout.unit_spinner_dropdown_item);
		capacitanceUnit.setAdapter(capacitanceAdapter);

		//Used for highlighting and de-highlighting the final line of the output
		resultRow = rootView.findViewById(R.id.resultRow); //Grab the TableRow of the result
		highlightBackground = R.drawable.decibel_drawable_c3; //Drawable resource used as highlight
		defaultBackground = 0x000000; //No background resource (No highlight)

		//Initialize calculate and clear Buttons
		calculateButton = rootView.findViewById(R.id.calculate);
		clearButton = rootView.findViewById(R.id.clear);

		//Find keys for keypad
		Button calcKey = rootView.findViewById(R.id.calcKey);
		Button clrKey = rootView.findViewById(R.id.clrKey);
		Button _0Key = rootView.findViewById(R.id._0Key);
		Button _1Key = rootView.findViewById(R.id._1Key);
		Button _2Key = rootView.findViewById(R.id._2Key);
		Button _3Key = rootView.findViewById(R.id._3Key);
		Button _4Key = rootView.findViewById(R.id._4Key);
		Button _5Key = rootView.findViewById(R.id._5Key);
		Button _6Key = rootView.findViewById(R.id._6Key);
		Button _7Key = rootView.findViewById(R.id._7Key);
		Button _8Key = rootView.findViewById(R.id._8Key);
		Button _9Key = rootView.findViewById(R.id._9Key);
		Button dotKey = rootView.findViewById(R.id.dotKey);
		Button clearKey = rootView.findViewById(R.id.clearKey);
		Button negKey = rootView.findViewById(R.id.negKey);

		// The device-keyboard buttons and every keypad key route to onClick, and useDeviceKeyboard
		// decides there which of them act.
		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		calcKey.setOnClickListener(this);
		clrKey.setOnClickListener(this);
		_0Key.setOnClickListener(this);
		_1Key.setOnClickListener(this);
		_2Key.setOnClickListener(this);
		_3Key.setOnClickListener(this);
		_4Key.setOnClickListener(this);
		_5Key.setOnClickListener(this);
		_6Key.setOnClickListener(this);
		_7Key.setOnClickListener(this);
		_8Key.setOnClickListener(this);
		_9Key.setOnClickListener(this);
		dotKey.setOnClickListener(this);
		clearKey.setOnClickListener(this);
		negKey.setOnClickListener(this);

		// These strings are loaded once here and reused by every compute call and by
		// onCheckedChanged when it rebuilds the summaries.
		unitSymbol = getString(R.string.ohm);
		secondGroupTitle = getString(R.string.second_group);
		firstGroupTitle = getString(R.string.first_group);
		errorMessage = getString(R.string.invalid_entry);

		keypadTable = rootView.findViewById(R.id.keypadTable);
		// The keypad starts hidden whatever the preference; updateKeypadVisibility shows it once a
		// circuit option is chosen.
		keypadTable.setVisibility(View.GONE);
	}
	
	/**
	 * Parallel LC uses Z = XL·XC / (XC − XL), with the scaled entries used directly as reactances.
	 * Example: XL = 2 and XC = 6 give 12 / 4 = 3. If XC is smaller than XL the result is negative,
	 * and equal values divide by zero, which for doubles yields an infinity (or NaN when both are
	 * 0) rather than an exception.
	 */
	private void computeParallelLC()
	{
		try
		{
			//Generate a scale for this component using the current scale factor for the unit of this component
			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();
			
			// Double.parseDouble throws NumberFormatException on an empty or non-numeric field.
			// The catch below turns that into the invalid-entry toast and leaves the previous
			// result on screen.
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());

			impedance = (inductiveReactance * capacitiveReactance)/(capacitiveReactance - inductiveReactance);

			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			// The result row gets the prefix, the signed number, and the SI prefix joined with the
			// ohm symbol, and is then highlighted; every compute method ends with this same
			// display sequence.
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Parallel RL uses Z = R·XL / √(R² + XL²). Example: R = 6 and XL = 8 give 48 / 10 = 4.8.
	 */
	private void computeParallelRL()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();

			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());

			// When both R and XL are 0, this is 0/0 and the result is NaN; no exception is raised.
			impedance = (inductiveReactance * resistance)/Math.sqrt((Math.pow(resistance, 2) + Math.pow(inductiveReactance, 2)));
			
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Parallel RLC uses Z = R·XL·XC / √(R²(XC − XL)² + XC²XL²). Example: R = 1, XL = 1 and XC = 2
	 * give 2 / √(1 + 4) ≈ 0.894. When XC equals XL the first term vanishes and the result reduces
	 * to R.
	 */
	private void computeParallelRLC()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();
			
			// All three fields are parsed, so an empty entry in any of them aborts the whole
			// calculation with the toast.
			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());
			
			//Calculate Impedance
			impedance = resistance * inductiveReactance * capacitiveReactance/
					Math.sqrt((Math.pow(resistance, 2) * Math.pow((capacitiveReactance - inductiveReactance), 2))+
							Math.pow(capacitiveReactance, 2) * Math.pow(inductiveReactance, 2));
			
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Parallel RC uses Z = XC·R / √(R² + XC²). Example: R = 3 and XC = 4 give 12 / 5 = 2.4.
	 */
	private void computeParallelRC()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();
			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());
			impedance = (capacitiveReactance * resistance)/Math.sqrt((Math.pow(resistance, 2)) + Math.pow(capacitiveReactance, 2));
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Series LC uses Z = XC − XL and keeps the sign. XC = 5 and XL = 2 give 3, while XC = 2 and XL
	 * = 5 give −3, and the signed value is passed on to SiValue.
	 */
	private void computeSeriesLC()
	{
		try
		{
			//inductance
			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();

			//capacitance
			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();

			//inductance
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());

			//capacitance
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());

			//calculate impedance
			impedance  = capacitiveReactance - inductiveReactance; //XC - XL

			//----------------SI Conversion------------------------------------
			
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Series RL uses Z = √(R² + XL²). Example: R = 3 and XL = 4 give 5.
	 */
	private void computeSeriesRL()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();

			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());
			
			impedance = Math.sqrt((Math.pow(resistance, 2)) + Math.pow(inductiveReactance, 2));

			impedanceValue = new SiValue(impedance);
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);

			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Series RLC uses Z = √(R² + (XC − XL)²). Example: R = 3, XC = 7 and XL = 3 give √(9 + 16) =
	 * 5; when XC equals XL the result is |R|.
	 */
	private void computeSeriesRLC()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(inductanceUnit);
			inductanceScale = scaleHelper.getMultiplier();
			
			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();

			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());
			inductiveReactance = inductanceScale * Double.parseDouble(inductanceField.getText().toString());

			impedance = Math.sqrt((Math.pow(resistance, 2)) + Math.pow((capacitiveReactance - inductiveReactance), 2));
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Series RC has the same shape as series RL, with XC in place of XL. Example: R = 5 and XC =
	 * 12 give √(25 + 144) = 13.
	 */
	private void computeSeriesRC()
	{
		try
		{
			scaleHelper = new SpinnerMultiplier(resistanceUnit);
			resistanceScale = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(capacitanceUnit);
			capacitanceScale = scaleHelper.getMultiplier();
			resistance = resistanceScale * Double.parseDouble(resistanceField.getText().toString());
			capacitiveReactance = capacitanceScale * Double.parseDouble(capacitanceField.getText().toString());
			impedance = Math.sqrt((Math.pow(resistance, 2)) + Math.pow(capacitiveReactance, 2));
			impedanceValue = new SiValue(impedance);

			//Print String assembly
			resultPrefix = "Z =";
			prefixView.setText(resultPrefix);
			valueView.setText(impedanceValue.getSignedValue());
			resultText = impedanceValue.getPrefix() + unitSymbol;
			resultView.setText(resultText);
			highlightResultRow();
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(getActivity().getApplicationContext(), errorMessage
					, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows exactly one set of calculation controls: the Calculate and Clear buttons in
	 * device-keyboard mode, or the keypad table with its own calculate and clear keys in keypad
	 * mode. The two conditions are complementary, so exactly one branch runs.
	 */
	private void updateKeypadVisibility()
	{
		if (useDeviceKeyboard) //Check if device keyboard is being used
		{
			keypadTable.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		if(!useDeviceKeyboard) //Display keypad if the device keyboard is not being used
		{
			keypadTable.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}


	//------------------Overridden interface methods---------------------
	
	//onCheckedChanged(RadioGroup, int)
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int check)
	{
		//Alter the titles of the group for easier and more intuitive user experience
		if (radioGroup.getCheckedRadioButtonId() != -1) // Check if group is not empty
		{
			// The -1 guard skips the summary update when the group reports no checked button.
			// Otherwise the checked button's label is appended to the group title as "title:
			// label".
			if (radioGroup.equals(secondGroup))
			{
				int id = radioGroup.getCheckedRadioButtonId();
				RadioButton radioButton = rootView.findViewById(id);
				String checkedText = radioButton.getText().toString();
				String secondTitle = secondGroupTitle + ": " + checkedText;
				secondGroupSummary.setText(secondTitle);
			}
		}
		if (radioGroup.getCheckedRadioButtonId() != -1) // Check if group is not empty
		{
			if (radioGroup.equals(firstGroup))
			{
				int id = radioGroup.getCheckedRadioButtonId();
				RadioButton radioButton = rootView.findViewById(id);
				String checkedText = radioButton.getText().toString();

				String firstTitle = firstGroupTitle + ": " + checkedText;
				firstGroupSummary.setText(firstTitle);
				
			}
		}

		// check holds the newly checked id from either group, so one switch handles both groups;
		// ids not listed fall through with no action.
		switch (check)
		{
		// Picking a connection type resets everything below it: all input rows become INVISIBLE,
		// the calculation controls and unitLabel are hidden, and the entries and result are
		// cleared, so a circuit chosen earlier can't be calculated under the new connection.
		case R.id.seriesOption: //The series option is chosen
			//Show all options, regardless of what is checked
			rcOption.setVisibility(View.VISIBLE);
			rlOption.setVisibility(View.VISIBLE);
			lcOption.setVisibility(View.VISIBLE);
			rlcOption.setVisibility(View.VISIBLE);
			secondGroupSummary.setVisibility(View.VISIBLE);
			
			secondGroupSummary.setText(secondGroupTitle);

			//Hide keypad and buttons until a second option from the second group is selected
			resistanceLabel.setVisibility(View.INVISIBLE);
			resistanceField.setVisibility(View.INVISIBLE);
			resistanceUnit.setVisibility(View.INVISIBLE);
			capacitanceLabel.setVisibility(View.INVISIBLE);
			capacitanceField.setVisibility(View.INVISIBLE);
			capacitanceUnit.setVisibility(View.INVISIBLE);

			inductanceLabel.setVisibility(View.INVISIBLE);
			inductanceField.setVisibility(View.INVISIBLE);
			inductanceUnit.setVisibility(View.INVISIBLE);

			hideKeypadAndButtons();

			unitLabel.setVisibility(View.GONE);
			clearInputs();

			//Remove checks from the second group
			secondGroup.setOnCheckedChangeListener(null); //Remove the check change listener
			secondGroup.clearCheck(); // Clear the second group
			secondGroup.setOnCheckedChangeListener(this); //Bind listener to second group again
			break;

		// Same reset as the series case; the formula difference is resolved only at calculate time
		// in onClick.
		case R.id.parallelOption: //The parallel option is chosen
			//Show all options, regardless of what is checked
			rcOption.setVisibility(View.VISIBLE);
			rlOption.setVisibility(View.VISIBLE);
			lcOption.setVisibility(View.VISIBLE);
			rlcOption.setVisibility(View.VISIBLE);
			secondGroupSummary.setVisibility(View.VISIBLE);
			secondGroupSummary.setText(secondGroupTitle);
			
			//Hide keypad and buttons until a second option from the second group is selected
			resistanceLabel.setVisibility(View.INVISIBLE);
			resistanceField.setVisibility(View.INVISIBLE);
			resistanceUnit.setVisibility(View.INVISIBLE);
			capacitanceLabel.setVisibility(View.INVISIBLE);
			capacitanceField.setVisibility(View.INVISIBLE);
			capacitanceUnit.setVisibility(View.INVISIBLE);

			inductanceLabel.setVisibility(View.INVISIBLE);
			inductanceField.setVisibility(View.INVISIBLE);
			inductanceUnit.setVisibility(View.INVISIBLE);

			hideKeypadAndButtons();

			unitLabel.setVisibility(View.GONE);
			clearInputs();
			
			//Remove checks from the second group
			secondGroup.setOnCheckedChangeListener(null); // Remove the check change listener
			secondGroup.clearCheck(); // Clear the second group
			secondGroup.setOnCheckedChangeListener(this); // Bind listener to second group again
			break;

		// Each circuit choice shows only the rows its formula reads and sets the others to GONE;
		// clearInputs then empties every field, including the hidden ones.
		case R.id.rcOption: //The RC option is checked

			resistanceLabel.setVisibility(View.VISIBLE);
			resistanceField.setVisibility(View.VISIBLE);
			resistanceUnit.setVisibility(View.VISIBLE);
			capacitanceLabel.setVisibility(View.VISIBLE);
			capacitanceField.setVisibility(View.VISIBLE);
			capacitanceUnit.setVisibility(View.VISIBLE);
			
			inductanceLabel.setVisibility(View.GONE);
			inductanceField.setVisibility(View.GONE);
			inductanceUnit.setVisibility(View.GONE);
			updateKeypadVisibility();

			unitLabel.setVisibility(View.VISIBLE);

			// Focus goes to the first visible field so keypad presses have a target. The LC case
			// focuses capacitanceField instead because the resistance row is gone there.
			resistanceField.requestFocus();
			clearInputs();
			break;

		case R.id.rlOption: //The RL Option is checked
			resistanceLabel.setVisibility(View.VISIBLE);
			resistanceField.setVisibility(View.VISIBLE);
			resistanceUnit.setVisibility(View.VISIBLE);

			capacitanceLabel.setVisibility(View.GONE);
			capacitanceField.setVisibility(View.GONE);
			capacitanceUnit.setVisibility(View.GONE);

			inductanceLabel.setVisibility(View.VISIBLE);
			inductanceField.setVisibility(View.VISIBLE);
			inductanceUnit.setVisibility(View.VISIBLE);
			updateKeypadVisibility();

			unitLabel.setVisibility(View.VISIBLE);

			resistanceField.requestFocus();
			clearInputs();
			break;

		case R.id.lcOption: //The LC Option is checked
			resistanceLabel.setVisibility(View.GONE);
			resistanceField.setVisibility(View.GONE);
			resistanceUnit.setVisibility(View.GONE);

			capacitanceLabel.setVisibility(View.VISIBLE);
			capacitanceField.setVisibility(View.VISIBLE);
			capacitanceUnit.setVisibility(View.VISIBLE);

			inductanceLabel.setVisibility(View.VISIBLE);
			inductanceField.setVisibility(View.VISIBLE);
			inductanceUnit.setVisibility(View.VISIBLE);
			updateKeypadVisibility();

			unitLabel.setVisibility(View.VISIBLE);

			capacitanceField.requestFocus();
			clearInputs();
			break;

		case R.id.rlcOption: //The RLC Option is checked

			resistanceLabel.setVisibility(View.VISIBLE);
			resistanceField.setVisibility(View.VISIBLE);
			resistanceUnit.setVisibility(View.VISIBLE);

			capacitanceLabel.setVisibility(View.VISIBLE);
			capacitanceField.setVisibility(View.VISIBLE);
			capacitanceUnit.setVisibility(View.VISIBLE);

			inductanceLabel.setVisibility(View.VISIBLE);
			inductanceField.setVisibility(View.VISIBLE);
			inductanceUnit.setVisibility(View.VISIBLE);
			updateKeypadVisibility();

			unitLabel.setVisibility(View.VISIBLE);

			resistanceField.requestFocus();
			clearInputs();
			break;
		}

	}

	//onClick(View)	
	@Override
	public void onClick(View view)
	{
		// Device-keyboard path: only the calculate and clear buttons are handled. Keypad keys are
		// hidden in this mode and would match no case in the switch.
		if(useDeviceKeyboard) //Check if a device keyboard is being used
		{
			switch (view.getId())
			{
			//CALCULATE
			case R.id.calculate:
				//Series Calculations
				if(seriesOption.isChecked() & rcOption.isChecked())
				{
					computeSeriesRC();
				}

				if(seriesOption.isChecked() & rlOption.isChecked())
				{
					computeSeriesRL();
				}

				if(seriesOption.isChecked() & lcOption.isChecked())
				{
					computeSeriesLC();
				}

				if(seriesOption.isChecked() & rlcOption.isChecked())
				{
					computeSeriesRLC();
				}

				//Parallel Calculations
				if(parallelOption.isChecked() & rcOption.isChecked())
				{
					computeParallelRC();
				}

				if(parallelOption.isChecked() & rlOption.isChecked())
				{
					computeParallelRL();
				}

				if(parallelOption.isChecked() & lcOption.isChecked())
				{
					computeParallelLC();
				}

				if(parallelOption.isChecked() & rlcOption.isChecked())
				{
					computeParallelRLC();
				}

				break;
			
			case R.id.clear:
				clearInputs();
				break;

			}
		} 
		
		//-----------------------ON Screen keypad------------------------------------------

		if(!(useDeviceKeyboard)) //Only use keypad if device keyboard is not being used instead
		{
			// Keypad path: everything runs inside one try, so any failure, including a click from
			// a view that is not a Button or a null focusedInput, ends in the retry toast.
			try
			{
				// The key's label drives digit entry, so a digit key only types if its text is
				// exactly one of the characters in keys.
				String buttonKeyPress = ((Button) view).getText().toString();

				//Set up the focused EditText for user Input
				if (resistanceField.hasFocus()) 
				{
					focusedInput = resistanceField;
				}

				if (inductanceField.hasFocus()) 
				{
					focusedInput = inductanceField;
				}

				if (capacitanceField.hasFocus()) 
				{
					focusedInput = capacitanceField;
				}
				// If no field has focus, focusedInput keeps the field chosen on an earlier press,
				// so input still goes to the last focused field.
				Editable content = focusedInput.getText();
				String keys = "0123456789.";

				// Digits and '.' are appended at the end of the text rather than at the cursor. A
				// second '.' is refused with a short toast so the entry keeps a single decimal
				// point for Double.parseDouble.
				if(keys.contains(buttonKeyPress))
				{
					if(buttonKeyPress.equals(".") && content.toString().contains("."))
					{
						Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if(keys.contains(buttonKeyPress))
						{
							focusedInput.append(buttonKeyPress);
						}
					}
				}

				// Non-character keys are dispatched by id here; digit keys also reach this switch
				// but match no case.
				switch (view.getId())
				{
				case R.id.calcKey:
					//Series Calculations
					if(seriesOption.isChecked() & rcOption.isChecked())
					{
						computeSeriesRC();
					}

					if(seriesOption.isChecked() & rlOption.isChecked())
					{
						computeSeriesRL();
					}

					if(seriesOption.isChecked() & lcOption.isChecked())
					{
						computeSeriesLC();
					}

					if(seriesOption.isChecked() & rlcOption.isChecked())
					{
						computeSeriesRLC();
					}

					//Parallel Calculations
					if(parallelOption.isChecked() & rcOption.isChecked())
					{
						computeParallelRC();
					}

					if(parallelOption.isChecked() & rlOption.isChecked())
					{
						computeParallelRL();
					}

					if(parallelOption.isChecked() & lcOption.isChecked())
					{
						computeParallelLC();
					}

					if(parallelOption.isChecked() & rlcOption.isChecked())
					{
						computeParallelRLC();
					}
					break;
					
				// clrKey clears every field and the result, whereas clearKey below removes a
				// single character.
				case R.id.clrKey:
					clearInputs();
					break;
					
				case R.id.negKey:
					try 
					{
						// Toggles a leading minus: "12" becomes "-12" and "-12" becomes "12".
						// Empty text and exactly "0" are left alone, and afterwards the cursor
						// moves to the end.
						String currentText = focusedInput.getText().toString();

						int len = currentText.length();
						if(len > 0)
						{
							if (!currentText.equals("0"))
							{
								if (currentText.charAt(0) == '-') 
								{

									focusedInput.setText(currentText.subSequence(1, len));	
								}
								else
								{
									focusedInput.setText("-" + currentText);
								}
								focusedInput.setSelection(focusedInput.length());
							}

						}
					}
					catch(IndexOutOfBoundsException e)
					{
						// This catch covers the substring and selection calls; other failures
						// reach the outer catch.
						Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
					}
					break;
					
				case R.id.clearKey:
					//Delete a digit from the textView
					int cursorPositionLeft = focusedInput.getSelectionStart();
					// Deletes the character just before the cursor, and at position 0 there is
					// nothing to the left, so nothing is removed. Example: "125" with the cursor
					// at 3 becomes "12".
					if (content != null && cursorPositionLeft > 0)
						content.delete(cursorPositionLeft - 1, cursorPositionLeft);
					break;
				}
			}
			catch (Exception e)
			{
				//Show a toast to the user if an exception occurs
				Toast.makeText(context, getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
			} 

		} // End keypad code for internal device keyboard use
	}
	
	//onTouch(View, MotionEvent)
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Registered only in keypad mode. The touched field's input type is set to TYPE_NULL while
		// the field handles the event, so it takes focus and moves its cursor without raising the
		// soft keyboard, and then the original type is restored. The cursor is finally forced to
		// the end, matching how keypad digits are appended.
		switch (view.getId())
		{
		case R.id.resistanceField:
			int inputType1 = resistanceField.getInputType(); //backup the input type
			resistanceField.setInputType(InputType.TYPE_NULL); //disable soft input
			resistanceField.onTouchEvent(motionEvent); //let the field handle the touch
			resistanceField.setInputType(inputType1); //restore input type
			resistanceField.requestFocus();
			resistanceField.setSelection(resistanceField.getText().length());
			break;
			
		case R.id.inductanceField:
			int inputType2 = inductanceField.getInputType(); //backup the input type
			inductanceField.setInputType(InputType.TYPE_NULL); //disable soft input
			inductanceField.onTouchEvent(motionEvent); //let the field handle the touch
			inductanceField.setInputType(inputType2); //restore input type
			inductanceField.requestFocus();
			inductanceField.setSelection(inductanceField.getText().length());
			break;
			
		case R.id.capacitanceField:
			int inputType3 = capacitanceField.getInputType(); //backup the input type
			capacitanceField.setInputType(InputType.TYPE_NULL); //disable soft input
			capacitanceField.onTouchEvent(motionEvent); //let the field handle the touch
			capacitanceField.setInputType(inputType3); //restore input type
			capacitanceField.requestFocus();		
			capacitanceField.setSelection(capacitanceField.getText().length());
			break;
		}
		// Returning true marks the touch as handled, so the view's own touch handling does not run
		// again with the normal input type.
		return true; // Consume touch event
	}

	//----------------Overridden Fragment  Methods-------------------------------------------
	
	//onCreateView(LayoutInflater, ViewGroup, Bundle)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without attaching to container, because the fragment framework attaches the
		// returned view itself.
		rootView = inflater.inflate(R.layout.impedance_fragment, container, false);
		bindViews(); //Bind all views to this layout
		return rootView;
	}

}
