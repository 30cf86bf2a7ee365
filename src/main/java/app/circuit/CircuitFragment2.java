/*
 * Drives an RC capacitor calculator screen: the user picks a top-level mode (a plain R·C product,
 * charging or discharging) and then a sub-mode, and onCheckedChanged shows only the fields and
 * unit spinners that sub-mode reads. A Calculate press, from the on-screen button or the custom
 * keypad, makes onClick run the calc method of each checked mode button. That method parses the
 * fields, scales them by SpinnerMultiplier factors, evaluates an exponential RC expression, then
 * fills and highlights the result row. Multipliers and scaled inputs are shared fields overwritten
 * on every run, and the time factor comes only from applyCurrentUnit, which every time-reading
 * method calls first.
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
 * One instance is the listener for the three radio groups, every button and, in keypad mode, every
 * input field, so each callback tells its sources apart by view id or by group reference. All view
 * fields are filled by bindViews during onCreateView, and every listener method relies on that
 * having happened first.
 */
public class CircuitFragment2 extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Inflated layout; bindViews and onCheckedChanged look views up by id through it, so it must
	 * be set before any lookup or listener runs.
	 */
	private View rootView;

	/**
	 * Taken from getActivity in bindViews and used for the spinner adapters and every Toast; it
	 * stays null until bindViews has run.
	 */
	private Context context;
	/**
	 * Replaced by a new SpinnerMultiplier for each unit spinner in turn during a calculation; only
	 * the factor read right after each construction is used.
	 */
	private SpinnerMultiplier scaleHelper;

	private TextView labelSelectedMode, labelSelectedUnit, labelInputA, labelInputB,
			labelInputC, labelInputD, labelRowA, labelRowB, labelResultName,
			labelResultValue, labelResultUnit, labelResultNote;

	/**
	 * The six numeric fields, plus focusedInput, the field the keypad last found focused.
	 * focusedInput keeps its old value when no field has focus and is null until some field has
	 * had focus during a keypad press.
	 */
	private EditText inputResistance, inputCapacitance, inputVoltage, inputTime,
			inputCurrent, inputCharge, focusedInput;

	private Spinner spinnerUnitResistance, spinnerUnitCapacitance, spinnerUnitVoltage, spinnerTimeUnit,
			spinnerUnitCurrent, spinnerUnitCharge;

	private Button buttonCalculate, buttonClear, buttonKeyCalculate, buttonKey0, buttonKey1, buttonKey2, buttonKey3,
			buttonKey4, buttonKey5, buttonKey6, buttonKey7, buttonKey8, buttonKey9,
			buttonKeyMinus, buttonKeyDot, buttonKeyClear, buttonKeyBS;

	private TableRow resultRow;
	private TableLayout tableLayoutResults;
	private RadioGroup radioGroupMode, radioGroupUnitA, radioGroupUnitB;
	private RadioButton radioModeA, radioModeB, radioModeC, radioModeD, radioModeE,
			radioModeF, radioModeG, radioModeH, radioModeI, radioModeJ,
			radioModeK, radioModeL, radioModeM;

	/**
	 * Read once in bindViews with a default of true, so the device keyboard is used unless the
	 * preference is stored as false. It decides whether touch listeners go on the fields, which
	 * controls applyInputMode shows and which half of onClick runs; a changed preference only
	 * applies when the view is built again.
	 */
	private boolean useDeviceKeyboard;

	/**
	 * Text pieces for the result row and the two selection labels; resultLabel and resultUnitText
	 * are rebuilt on each successful calculation.
	 */
	private String resultUnitText, modeName, unitLabelA, unitLabelB, resultLabel;
	private String errorText;

	/**
	 * Drawable resource ids for the result row, passed to setBackgroundResource; the value 0
	 * removes any background, which is how clearResults and resetAll undo highlightResult.
	 */
	private int highlightBackground, plainBackground;

	/**
	 * Math.pow(eulerNumber, x) in the calc methods gives the same value as Math.exp(x), so each
	 * e^(−t/RC) factor is a power of this constant.
	 */
	private double eulerNumber = Math.E; 
	/**
	 * Scratch state shared by all calc methods: each run overwrites only the multipliers and
	 * scaled SI inputs it needs and leaves the rest from earlier runs. multiplierTime is set
	 * solely by applyCurrentUnit and is 0.0 until that first runs. maxCurrent and maxCharge hold
	 * the bound a time-from-current or time-from-charge input is compared with before its
	 * logarithm is taken.
	 */
	private double maxCurrent, maxCharge, resultValue, multiplierCapacitance, multiplierResistance,
			multiplierVoltage, multiplierCurrent, multiplierCharge, multiplierTime, 
			scaledResistance, scaledVoltage, scaledCharge, scaledCapacitance,
			scaledTime, scaledCurrent;

	/**
	 * Formatter for voltage, current and charge results; rebuilt from resultValue on each run and
	 * asked for the signed value and a unit prefix, to which the method appends V, A or C.
	 */
	private SiValue formattedCharge;
	/**
	 * Formatter for the time results of calcSimpleDecay and the four time-from methods, used the
	 * same way with "s" appended to its prefix.
	 */
	private SubUnitValue formattedTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the Fragment framework adds the returned view to container
		// itself; bindViews must follow this assignment since every lookup goes through rootView.
		rootView = inflater.inflate(R.layout.fragment_dc_circuit2, container, false);
		bindViews();
		return rootView;
	}

	private void bindViews(){

		// The context and the preferences both come from getActivity, so bindViews depends on the
		// fragment being attached, as it is while onCreateView runs.
		context = getActivity();
		SharedPreferences sharedPrefs = getActivity().getSharedPreferences(
				"sharedPrefs", Context.MODE_PRIVATE);

		useDeviceKeyboard = sharedPrefs.getBoolean("useDeviceKeyboard", true);

		ImageView imgRC = rootView.findViewById(R.id.imgRCDischarge);
		imgRC.setImageResource(R.drawable.capacitor_discharge);

		radioGroupMode = rootView.findViewById(R.id.radioGroupMode);
		radioGroupUnitA = rootView.findViewById(R.id.radioGroupUnitA);
		radioGroupUnitB = rootView.findViewById(R.id.radioGroupUnitB);

		// Set listeners
		radioGroupMode.setOnCheckedChangeListener(this);
		// All three groups share this listener; onCheckedChanged compares the group reference to
		// pick which selection label to update.
		radioGroupUnitA.setOnCheckedChangeListener(this);
		radioGroupUnitB.setOnCheckedChangeListener(this);

		// Get references to radio buttons
		radioModeA = rootView.findViewById(R.id.radioModeA);
		radioModeB = rootView.findViewById(R.id.radioModeB);
		radioModeC = rootView.findViewById(R.id.radioModeC);
		radioModeD = rootView.findViewById(R.id.radioModeD);
		radioModeE = rootView.findViewById(R.id.radioModeE);
		radioModeF = rootView.findViewById(R.id.radioModeF);
		radioModeG = rootView.findViewById(R.id.radioModeG);
		radioModeH = rootView.findViewById(R.id.radioModeH);
		radioModeI = rootView.findViewById(R.id.radioModeI);
		radioModeJ = rootView.findViewById(R.id.radioModeJ);
		radioModeK = rootView.findViewById(R.id.radioModeK);
		radioModeL = rootView.findViewById(R.id.radioModeL);
		radioModeM = rootView.findViewById(R.id.radioModeM);

		// Get references to text views
		labelSelectedMode = rootView.findViewById(R.id.labelSelectedMode);
		labelSelectedUnit = rootView.findViewById(R.id.labelSelectedUnit);

		labelInputA = rootView.findViewById(R.id.labelInputA);
		labelInputB = rootView.findViewById(R.id.labelInputB);
		labelInputC = rootView.findViewById(R.id.labelInputC);
		labelInputD = rootView.findViewById(R.id.labelInputD);

		labelRowA = rootView.findViewById(R.id.labelRowA);
		labelRowB = rootView.findViewById(R.id.labelRowB);

		labelResultName = rootView.findViewById(R.id.labelResultName);
		labelResultValue = rootView.findViewById(R.id.labelResultValue);
		labelResultUnit = rootView.findViewById(R.id.labelResultUnit);
		labelResultNote = rootView.findViewById(R.id.labelResultNote);

		// Set up edit texts

		inputResistance = rootView.findViewById(R.id.inputResistance);
		inputCapacitance = rootView.findViewById(R.id.inputCapacitance);
		inputVoltage = rootView.findViewById(R.id.inputVoltage);
		inputTime = rootView.findViewById(R.id.inputTime);
		inputCurrent = rootView.findViewById(R.id.inputCurrent);
		inputCharge = rootView.findViewById(R.id.inputCharge);

		// Set touch listeners

		if (!useDeviceKeyboard) {

			// Installed only in keypad mode, where onTouch lets a field take focus and a cursor
			// without opening the soft keyboard; with the device keyboard the fields keep their
			// default touch handling.
			inputResistance.setOnTouchListener(this);
			inputCapacitance.setOnTouchListener(this);
			inputVoltage.setOnTouchListener(this);
			inputTime.setOnTouchListener(this);
			inputCurrent.setOnTouchListener(this);
			inputCharge.setOnTouchListener(this);
		}

		// Get references to spinners

		spinnerUnitResistance = rootView.findViewById(R.id.spinnerUnitResistance);
		spinnerUnitCapacitance = rootView.findViewById(R.id.spinnerUnitCapacitance);
		spinnerUnitVoltage = rootView.findViewById(R.id.spinnerUnitVoltage);
		// applyCurrentUnit maps spinnerTimeUnit positions 0 to 3 to fixed powers of ten, so the
		// TimeUnit array bound below has to keep its entries in that order.
		spinnerTimeUnit = rootView.findViewById(R.id.spinnerTimeUnit);
		spinnerUnitCurrent = rootView.findViewById(R.id.spinnerUnitCurrent);
		spinnerUnitCharge = rootView.findViewById(R.id.spinnerUnitCharge);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterR = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.Resistance));

		// Specify the layout to use when the list of choices appears
		adapterR.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerUnitResistance.setAdapter(adapterR);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterC = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.Capacitance));

		// Specify the layout to use when the list of choices appears
		adapterC.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerUnitCapacitance.setAdapter(adapterC);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterV = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.Voltage));

		// Specify the layout to use when the list of choices appears
		adapterV.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerUnitVoltage.setAdapter(adapterV);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterI = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.CurrentB));

		// Specify the layout to use when the list of choices appears
		adapterI.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerUnitCurrent.setAdapter(adapterI);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterT = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.TimeUnit));

		// Specify the layout to use when the list of choices appears
		adapterT.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerTimeUnit.setAdapter(adapterT);

		// Create an ArrayAdapter using the string array and a custom
		// spinner layout
		ArrayAdapter<CharSequence> adapterQ = new ArrayAdapter<CharSequence>(
				context, R.layout.spinner_item, getResources().getStringArray(R.array.Charge));

		// Specify the layout to use when the list of choices appears
		adapterQ.setDropDownViewResource(R.layout.spinner_dropdownitem);

		// Apply the adapter to the spinner
		spinnerUnitCharge.setAdapter(adapterQ);

		// Get reference to row and set highlight colour/resource
		resultRow = rootView.findViewById(R.id.tableRowResult);
		// highlightResult applies this drawable after a result is written; plainBackground below
		// is the value clearResults and resetAll apply to remove it.
		highlightBackground = R.drawable.square_cyan;
		plainBackground = 0; // no background resource

		// Get references to buttons

		buttonCalculate = rootView.findViewById(R.id.buttonCalculate);
		buttonClear = rootView.findViewById(R.id.buttonClear);
		// The buttonKey buttons form the custom keypad and are handled in onClick only when
		// useDeviceKeyboard is false, while buttonCalculate and buttonClear are handled only when
		// it is true.
		buttonKeyCalculate = rootView.findViewById(R.id.buttonKeyCalculate);
		buttonKeyClear = rootView.findViewById(R.id.buttonKeyClear);
		buttonKey0 = rootView.findViewById(R.id.buttonKey0);
		buttonKey1 = rootView.findViewById(R.id.buttonKey1);
		buttonKey2 = rootView.findViewById(R.id.buttonKey2);
		buttonKey3 = rootView.findViewById(R.id.buttonKey3);
		buttonKey4 = rootView.findViewById(R.id.buttonKey4);
		buttonKey5 = rootView.findViewById(R.id.buttonKey5);
		buttonKey6 = rootView.findViewById(R.id.buttonKey6);
		buttonKey7 = rootView.findViewById(R.id.buttonKey7);
		buttonKey8 = rootView.findViewById(R.id.buttonKey8);
		buttonKey9 = rootView.findViewById(R.id.buttonKey9);
		buttonKeyDot = rootView.findViewById(R.id.buttonKeyDot);
		buttonKeyBS = rootView.findViewById(R.id.buttonKeyBS);
		buttonKeyMinus = rootView.findViewById(R.id.buttonKeyMinus);

		// Set listeners

		buttonCalculate.setOnClickListener(this);
		buttonClear.setOnClickListener(this);
		buttonKeyCalculate.setOnClickListener(this);
		buttonKeyClear.setOnClickListener(this);
		buttonKey0.setOnClickListener(this);
		buttonKey1.setOnClickListener(this);
		buttonKey2.setOnClickListener(this);
		buttonKey3.setOnClickListener(this);
		buttonKey4.setOnClickListener(this);
		buttonKey5.setOnClickListener(this);
		buttonKey6.setOnClickListener(this);
		buttonKey7.setOnClickListener(this);
		buttonKey8.setOnClickListener(this);
		buttonKey9.setOnClickListener(this);
		buttonKeyDot.setOnClickListener(this);
		buttonKeyBS.setOnClickListener(this);
		buttonKeyMinus.setOnClickListener(this);

		// Set units of results and labels

		errorText = getString(R.string.invalid_input);

		// calcSimpleDecay prefixes its result label with modeName; unitLabelB and unitLabelA
		// prefix the mode and sub-mode selection labels in onCheckedChanged, and resetAll sets
		// labelSelectedUnit back to unitLabelA alone.
		modeName = getString(R.string.title_letterT);
		unitLabelA = getString(R.string.units);
		unitLabelB = getString(R.string.mode);

		// Make layout accordingly
		
		tableLayoutResults = rootView.findViewById(R.id.tableLayoutResults);
		// The panel starts hidden and only applyInputMode makes it visible, which happens once a
		// mode that shows input fields is chosen in keypad mode.
		tableLayoutResults.setVisibility(View.GONE);

	}

	/**
	 * Keeps the two input paths exclusive: with the device keyboard only the Calculate and Clear
	 * buttons show and tableLayoutResults is hidden, in keypad mode the reverse. Every mode case
	 * that ends with visible input fields calls it.
	 */
	private void applyInputMode(){

		if (useDeviceKeyboard) {

			tableLayoutResults.setVisibility(TableLayout.GONE);
			buttonCalculate.setVisibility(Button.VISIBLE);
			buttonClear.setVisibility(Button.VISIBLE);
		}

		if (!useDeviceKeyboard) {

			tableLayoutResults.setVisibility(TableLayout.VISIBLE);
			buttonCalculate.setVisibility(Button.GONE);
			buttonClear.setVisibility(Button.GONE);
		}

	}

	// Listener methods here

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The id is read back from the group instead of using checkedId; it is -1 when nothing is
		// checked, as after clearCheck, and then neither selection label changes.
		int selectedId = group.getCheckedRadioButtonId();

		// A change in the mode group writes unitLabelB, ": " and the button text into
		// labelSelectedMode; a change in either sub-mode group does the same with unitLabelA into
		// labelSelectedUnit. For a button whose text is Charging, the label reads unitLabelB
		// followed by ": Charging".
		if (selectedId != -1 && group.equals(radioGroupMode)) {

			// Find the radiobutton by returned id
			RadioButton radioButton = rootView
					.findViewById(selectedId);

			String rText = radioButton.getText().toString();

			String result = (unitLabelB + ": " + rText);
			labelSelectedMode.setText(result);

		} else if (selectedId != -1
				&& (group.equals(radioGroupUnitB) || group
						.equals(radioGroupUnitA))) {
			// Find the radiobutton by returned id
			RadioButton radioButton = rootView
					.findViewById(selectedId);

			String rText = radioButton.getText().toString();

			String result = (unitLabelA + ": " + rText);
			labelSelectedUnit.setText(result);
		}

		// Switch to handle radio group

		switch (checkedId) {

			// Mode A needs only R and C, so every sub-mode button is hidden and calcSimpleDecay is
			// the only calculation left to run; the sub-mode groups are cleared so no hidden
			// sub-mode stays checked and also runs on Calculate.
			case R.id.radioModeA:
	
				radioModeB.setVisibility(View.GONE);
				radioModeC.setVisibility(View.GONE);
				radioModeD.setVisibility(View.GONE);
				radioModeE.setVisibility(View.GONE);
				radioModeF.setVisibility(View.GONE);
				radioModeG.setVisibility(View.GONE);
				radioModeH.setVisibility(View.GONE);
				radioModeI.setVisibility(View.GONE);
				radioModeJ.setVisibility(View.GONE);
				radioModeK.setVisibility(View.GONE);
				radioModeL.setVisibility(View.GONE);
				radioModeM.setVisibility(View.GONE);

				labelSelectedUnit.setVisibility(View.GONE);

				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.GONE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.GONE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.GONE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				// Called after the fields are made visible; focus then goes to inputResistance so
				// the keypad has a field to type into.
				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				labelResultName.setVisibility(TextView.VISIBLE);

				inputResistance.requestFocus();

				// The listener is detached around clearCheck because clearing a group reports a
				// change back to this method; reattaching right after keeps later user choices
				// working. The same three steps recur in the other top-level cases.
				radioGroupUnitB.setOnCheckedChangeListener(null);
				radioGroupUnitB.clearCheck();
				radioGroupUnitB.setOnCheckedChangeListener(this);

				radioGroupUnitA.setOnCheckedChangeListener(null);
				radioGroupUnitA.clearCheck();
				radioGroupUnitA.setOnCheckedChangeListener(this);
				
				// resetAll empties every field and the result and restores default spinner
				// positions, so values typed under the previous mode do not carry over.
				resetAll();

				break;

			// Charging offers sub-modes F, G, H, I, K and M and hides every input until one is
			// picked; hideResultPanels also hides Calculate, Clear and the keypad panel, so
			// nothing can be calculated from this state alone.
			case R.id.radioCharging:

				radioModeB.setVisibility(View.GONE);
				radioModeC.setVisibility(View.GONE);
				radioModeD.setVisibility(View.GONE);
				radioModeE.setVisibility(View.GONE);
				radioModeF.setVisibility(View.VISIBLE);
				radioModeG.setVisibility(View.VISIBLE);
				radioModeH.setVisibility(View.VISIBLE);
				radioModeI.setVisibility(View.VISIBLE);
				radioModeJ.setVisibility(View.GONE);
				radioModeK.setVisibility(View.VISIBLE);
				radioModeL.setVisibility(View.GONE);
				radioModeM.setVisibility(View.VISIBLE);

				labelSelectedUnit.setVisibility(View.VISIBLE);

				labelInputA.setVisibility(TextView.GONE);
				labelInputB.setVisibility(TextView.GONE);
				labelInputC.setVisibility(TextView.GONE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.GONE);
				inputCapacitance.setVisibility(TextView.GONE);
				inputVoltage.setVisibility(TextView.GONE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.GONE);
				spinnerUnitCapacitance.setVisibility(Spinner.GONE);
				spinnerUnitVoltage.setVisibility(Spinner.GONE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);

				// Runs in place of applyInputMode because no fields are visible yet; the chosen
				// sub-mode's case calls applyInputMode later.
				hideResultPanels();

				labelResultNote.setVisibility(TextView.GONE);

				radioGroupUnitB.setOnCheckedChangeListener(null);
				radioGroupUnitB.clearCheck();
				radioGroupUnitB.setOnCheckedChangeListener(this);

				radioGroupUnitA.setOnCheckedChangeListener(null);
				radioGroupUnitA.clearCheck();
				radioGroupUnitA.setOnCheckedChangeListener(this);

				resetAll();

				break;

			// Discharging offers sub-modes B, C, D, E, J and L; the remaining steps match the
			// charging case, including the full resetAll.
			case R.id.radioDischarging:
	
				radioModeB.setVisibility(View.VISIBLE);
				radioModeC.setVisibility(View.VISIBLE);
				radioModeD.setVisibility(View.VISIBLE);
				radioModeE.setVisibility(View.VISIBLE);
				radioModeF.setVisibility(View.GONE);
				radioModeG.setVisibility(View.GONE);
				radioModeH.setVisibility(View.GONE);
				radioModeI.setVisibility(View.GONE);
				radioModeJ.setVisibility(View.VISIBLE);
				radioModeK.setVisibility(View.GONE);
				radioModeL.setVisibility(View.VISIBLE);
				radioModeM.setVisibility(View.GONE);

				labelSelectedUnit.setVisibility(View.VISIBLE);

				labelInputA.setVisibility(TextView.GONE);
				labelInputB.setVisibility(TextView.GONE);
				labelInputC.setVisibility(TextView.GONE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.GONE);
				inputCapacitance.setVisibility(TextView.GONE);
				inputVoltage.setVisibility(TextView.GONE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.GONE);
				spinnerUnitCapacitance.setVisibility(Spinner.GONE);
				spinnerUnitVoltage.setVisibility(Spinner.GONE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				hideResultPanels();

				labelResultNote.setVisibility(TextView.GONE);

				radioGroupUnitB.setOnCheckedChangeListener(null);
				radioGroupUnitB.clearCheck();
				radioGroupUnitB.setOnCheckedChangeListener(this);

				radioGroupUnitA.setOnCheckedChangeListener(null);
				radioGroupUnitA.clearCheck();
				radioGroupUnitA.setOnCheckedChangeListener(this);
				
				resetAll();

				break;

			case R.id.radioModeB:

				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; on Calculate this sub-mode runs calcChargeDischarging.
			case R.id.radioModeC:

				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);

				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; on Calculate this sub-mode runs calcVoltageChargingAlt, which
			// labels its result Vr.
			case R.id.radioModeD:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);

				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; on Calculate this sub-mode runs calcVoltageDischargingAlt, which
			// labels its result Vc.
			case R.id.radioModeE:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				
				inputResistance.requestFocus();
				
				clearResults();

				break;
	
			// Same layout as B; listed under charging, it runs calcCurrentCharging on Calculate.
			case R.id.radioModeF:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; runs calcChargeCharging on Calculate.
			case R.id.radioModeG:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; listed under charging, it runs calcVoltageDischarging, labelled
			// Vr.
			case R.id.radioModeH:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
	
			// Same layout as B; runs calcVoltageCharging, labelled Vc.
			case R.id.radioModeI:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.VISIBLE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.VISIBLE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
	
			case R.id.radioModeJ:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.VISIBLE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.VISIBLE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;

			// Same layout as J; runs calcTimeFromCurrentCharging on Calculate.
			case R.id.radioModeK:
	
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.VISIBLE);
				labelRowB.setVisibility(TextView.GONE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.VISIBLE);
				inputCharge.setVisibility(TextView.GONE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCurrent.setVisibility(Spinner.VISIBLE);
				spinnerUnitCharge.setVisibility(Spinner.GONE);

				applyInputMode();

				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;

			// L and M show R, C, V and charge, with labelRowB in place of labelInputD; L runs
			// calcTimeFromChargeDischarging.
			case R.id.radioModeL:
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.VISIBLE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.VISIBLE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.VISIBLE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();
				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;

			// Same layout as L; runs calcTimeFromChargeCharging on Calculate.
			case R.id.radioModeM:
				labelInputA.setVisibility(TextView.VISIBLE);
				labelInputB.setVisibility(TextView.VISIBLE);
				labelInputC.setVisibility(TextView.VISIBLE);
				labelInputD.setVisibility(TextView.GONE);

				labelRowA.setVisibility(TextView.GONE);
				labelRowB.setVisibility(TextView.VISIBLE);

				inputResistance.setVisibility(TextView.VISIBLE);
				inputCapacitance.setVisibility(TextView.VISIBLE);
				inputVoltage.setVisibility(TextView.VISIBLE);
				inputTime.setVisibility(TextView.GONE);
				inputCurrent.setVisibility(TextView.GONE);
				inputCharge.setVisibility(TextView.VISIBLE);

				spinnerUnitResistance.setVisibility(Spinner.VISIBLE);
				spinnerUnitCapacitance.setVisibility(Spinner.VISIBLE);
				spinnerUnitVoltage.setVisibility(Spinner.VISIBLE);
				spinnerTimeUnit.setVisibility(Spinner.GONE);
				spinnerUnitCharge.setVisibility(Spinner.VISIBLE);
				spinnerUnitCurrent.setVisibility(Spinner.GONE);

				applyInputMode();
				labelResultNote.setVisibility(TextView.VISIBLE);
				inputResistance.requestFocus();

				clearResults();

				break;
		}

	}

	@Override
	public void onClick(View v) {

		// Device-keyboard path: only Clear and Calculate are acted on, and any other id matches no
		// case.
		if (useDeviceKeyboard) {

			switch (v.getId()) {

			case R.id.buttonClear: // Clear button

				resetAll();
				break;

			case R.id.buttonCalculate: // Calculate button

				// The checks are independent, so every checked mode button runs its calculation in
				// the order listed; the clearing done in onCheckedChanged is what keeps hidden
				// sub-modes from being checked here.
				if (radioModeA.isChecked()) {calcSimpleDecay();}

				if (radioModeF.isChecked()) {calcCurrentCharging();}

				if (radioModeG.isChecked()) {calcChargeCharging();}

				if (radioModeH.isChecked()) {calcVoltageDischarging();}

				if (radioModeI.isChecked()) {calcVoltageCharging();}

				if (radioModeK.isChecked()) {calcTimeFromCurrentCharging();}

				if (radioModeM.isChecked()) {calcTimeFromChargeCharging();}

				if (radioModeB.isChecked()) {calcCurrentDischarging();}

				if (radioModeC.isChecked()) {calcChargeDischarging();}

				if (radioModeD.isChecked()) {calcVoltageChargingAlt();}

				if (radioModeE.isChecked()) {calcVoltageDischargingAlt();}

				if (radioModeJ.isChecked()) {calcTimeFromCurrentDischarging();}

				if (radioModeL.isChecked()) {calcTimeFromChargeDischarging();}

			}
		}

		// Keypad path. Any exception inside, including a NullPointerException when focusedInput is
		// still null because no field has had focus, is caught and reported with the
		// invalid-button toast.
		if (!useDeviceKeyboard) {

			try {

				// Every view registered for clicks is a Button, so the cast holds; the label text
				// decides whether a key is a digit.
				String keyLabel = ((Button) v).getText().toString();

				// Finds the focused field; later matches would win, but only one view holds focus
				// at a time. With none focused, focusedInput keeps the field from the previous
				// press.
				if (inputCurrent.hasFocus()) {
					focusedInput = inputCurrent;
				}

				if (inputResistance.hasFocus()) {
					focusedInput = inputResistance;
				}

				if (inputCapacitance.hasFocus()) {
					focusedInput = inputCapacitance;
				}

				if (inputTime.hasFocus()) {
					focusedInput = inputTime;
				}

				if (inputVoltage.hasFocus()) {
					focusedInput = inputVoltage;
				}

				if (inputCharge.hasFocus()) {
					focusedInput = inputCharge;
				}

				// Live Editable of the focused field; the backspace case below deletes from it
				// directly.
				Editable editText = focusedInput.getText();

				// Keys whose label is found in the digit string are appended at the end of the
				// text, wherever the cursor is. A second dot is refused with a short toast, so
				// "1.5" cannot become "1.5.".
				if (("0123456789.").contains(keyLabel)) {

					if (keyLabel.equals(".") && editText.toString().contains(".")) {

						Toast.makeText(context, "'.'",
								Toast.LENGTH_SHORT).show();

					} else {

						if (("0123456789.").contains(keyLabel)) {

							focusedInput.append(keyLabel);

						}
					}
				}

				// Command keys are then told apart by id; digit keys match no case and fall
				// through.
				switch (v.getId()) {
				case R.id.buttonKeyMinus:

					// Minus toggles a leading sign: "12" becomes "-12" and "-12" becomes "12". An
					// empty field or exactly "0" is left as it is.
					String currentText = focusedInput.getText().toString();
					int endIndex = currentText.length();
					if (endIndex > 0) {
						try {
							if (!currentText.equals("0")) {
								if (currentText.charAt(0) == '-') {
									focusedInput.setText(currentText.subSequence(1,
											endIndex));
								} else {
									String updatedValue = "-" + currentText;
									focusedInput.setText(updatedValue);
								}

								// Setting new text moves the cursor to the start, so it is put
								// back at the end where the next digit will be appended.
								focusedInput.setSelection(focusedInput.length());
							}
						} catch (IndexOutOfBoundsException e) {
							Toast.makeText(context, "Error", Toast.LENGTH_SHORT)
							.show();
						}
					}

					break;

				// Same dispatch as the device-keyboard Calculate button above.
				case R.id.buttonKeyCalculate: // Calculate button

					if (radioModeA.isChecked()) {calcSimpleDecay();}

					if (radioModeF.isChecked()) {calcCurrentCharging();}

					if (radioModeG.isChecked()) {calcChargeCharging();}

					if (radioModeH.isChecked()) {calcVoltageDischarging();}

					if (radioModeI.isChecked()) {calcVoltageCharging();}

					if (radioModeK.isChecked()) {calcTimeFromCurrentCharging();}

					if (radioModeM.isChecked()) {calcTimeFromChargeCharging();}

					if (radioModeB.isChecked()) {calcCurrentDischarging();}

					if (radioModeC.isChecked()) {calcChargeDischarging();}

					if (radioModeD.isChecked()) {calcVoltageChargingAlt();}

					if (radioModeE.isChecked()) {calcVoltageDischargingAlt();}

					if (radioModeJ.isChecked()) {calcTimeFromCurrentDischarging();}

					if (radioModeL.isChecked()) {calcTimeFromChargeDischarging();}

					break;

				case R.id.buttonKeyClear: // Clear button

					// Clear resets fields, result and spinner positions but keeps the selected
					// mode and sub-mode.
					resetAll();
					break;

				case R.id.buttonKeyBS: // Backspace button

					// Backspace removes the character before the cursor, not necessarily the last
					// one: "123" with the cursor after "2" becomes "13". A position of 0, or -1
					// when there is no selection, deletes nothing.
					int charPos = focusedInput.getSelectionStart();
					if (editText != null && charPos > 0) {
						editText.delete(charPos - 1, charPos);
					}

					break;

				}
			} catch (Exception e) {
				Toast.makeText(context,
						getString(R.string.toast_invalid_button),
						Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Keypad mode only. The input type is saved and set to TYPE_NULL while the EditText
		// handles the touch itself, so it still gains focus and places the cursor without a soft
		// input method, then the saved type is restored. The cursor is put at the end to match
		// where keypad digits are appended. Each case below repeats these steps for its own field.
		switch (v.getId()) {

		case R.id.inputVoltage:

			int inType = inputVoltage.getInputType(); // backup the input type
			inputVoltage.setInputType(InputType.TYPE_NULL); // disable soft

			inputVoltage.onTouchEvent(event); // call native handler

			inputVoltage.setInputType(inType); // restore input type
			inputVoltage.requestFocus();

			inputVoltage.setSelection(inputVoltage.getText().length()); // move
			// cursor
			// to
			// end
			// of
			// text

			break;

		// Same save, suppress, restore and move-to-end steps as the voltage case, applied to the
		// resistance field.
		case R.id.inputResistance:

			int inType2 = inputResistance.getInputType(); // backup the input
			// type
			inputResistance.setInputType(InputType.TYPE_NULL); // disable soft
			// input
			// method

			inputResistance.onTouchEvent(event); // call native handler

			inputResistance.setInputType(inType2); // restore input type
			inputResistance.requestFocus();

			inputResistance.setSelection(inputResistance.getText().length()); // move
			// cursor
			// to
			// end
			// of
			// text

			break;

		// Same steps for the capacitance field.
		case R.id.inputCapacitance:

			int inTypeLoad = inputCapacitance.getInputType(); // backup the
			// input type
			inputCapacitance.setInputType(InputType.TYPE_NULL); // disable soft
			// input
			// method

			inputCapacitance.onTouchEvent(event); // call native handler

			inputCapacitance.setInputType(inTypeLoad); // restore input type
			inputCapacitance.requestFocus();

			inputCapacitance.setSelection(inputCapacitance.getText().length());
			// move
			// cursor
			// to
			// end
			// of
			// text

			break;

		// Same steps for the current field, shown only in sub-modes J and K.
		case R.id.inputCurrent:

			int inTypeSource = inputCurrent.getInputType(); // backup the input
			// type
			inputCurrent.setInputType(InputType.TYPE_NULL); // disable soft
			// input method

			inputCurrent.onTouchEvent(event); // call native handler

			inputCurrent.setInputType(inTypeSource); // restore input type
			inputCurrent.requestFocus();

			inputCurrent.setSelection(inputCurrent.getText().length());

			break;

		// Same steps for the charge field, shown only in sub-modes L and M.
		case R.id.inputCharge:

			int inTypeCvoltage = inputCharge.getInputType(); // backup the input
			// type
			inputCharge.setInputType(InputType.TYPE_NULL); // disable soft input
			// method

			inputCharge.onTouchEvent(event); // call native handler

			inputCharge.setInputType(inTypeCvoltage); // restore input type
			inputCharge.requestFocus();

			inputCharge.setSelection(inputCharge.getText().length());

			break;

		// Same steps for the time field; as the last case it needs no break.
		case R.id.inputTime:

			int inTypeCcurrent = inputTime.getInputType(); // backup the input
			// type
			inputTime.setInputType(InputType.TYPE_NULL); // disable soft input
			// method

			inputTime.onTouchEvent(event); // call native handler

			inputTime.setInputType(inTypeCcurrent); // restore input type
			inputTime.requestFocus();

			inputTime.setSelection(inputTime.getText().length());
		}
		// Returning true marks the event as consumed, so the default handler does not process the
		// same touch a second time.
		return true; // Don't call default handler

	}

	// Calculation methods

	private void calcSimpleDecay() {

		// Computes the product R·C in seconds. Inputs that scale to 10000 Ω and 0.0001 F give 1.0
		// s, which SubUnitValue then splits into a value and a prefix for the "s" unit. No time is
		// read, so applyCurrentUnit is not needed here.
		try {

			// The factors are read before parsing because each field holds a number in the unit
			// its spinner shows; multiplying converts it to ohms or farads.
			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;

			resultValue = scaledResistance
					* scaledCapacitance;

			formattedTime = new SubUnitValue(resultValue);

			// This label starts with modeName, while the other calc methods use literal symbols
			// such as "t =".
			resultLabel = modeName + " =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedTime.getSignedValue());
			resultUnitText = formattedTime.getPrefix() + "s";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Solves for time from a current with t = −RC·ln(I·C/V), the inverse of the expression in
	 * calcCurrentCharging. With R = 1000, C = 0.001 and V = 10, maxCurrent is 10000; I = 5000
	 * gives ln(0.5) ≈ −0.693 and t ≈ 0.693 s. I = 0 makes the log −Infinity, so t becomes
	 * +Infinity.
	 */
	private void calcTimeFromCurrentDischarging() {

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitCurrent);
			multiplierCurrent = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledCurrent = Double.parseDouble(inputCurrent.getText()
					.toString()) * multiplierCurrent;

			// The sign of the current is dropped, so −5000 is handled like 5000.
			if (scaledCurrent < 0){

				scaledCurrent = scaledCurrent * -1;

			}

			maxCurrent = scaledVoltage / scaledCapacitance;

			if (scaledCurrent < maxCurrent) {

				resultValue = -(scaledResistance * scaledCapacitance )
						* Math.log((scaledCurrent * scaledCapacitance ) / scaledVoltage);

				formattedTime = new SubUnitValue(resultValue);

				resultLabel = "t =";
				labelResultName.setText(resultLabel);
				labelResultValue.setText(formattedTime.getSignedValue());
				resultUnitText = formattedTime.getPrefix() + "s";
				labelResultUnit.setText(resultUnitText);

				highlightResult();

			} else if (scaledCurrent > maxCurrent) {

				Toast.makeText(context, "It > Imax", Toast.LENGTH_LONG).show();

				clearResults();

			}

		} catch (NumberFormatException e) {

			// Unlike the other calc methods, this catch also clears the result row, so a parse
			// failure leaves no old value on screen.
			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			clearResults();

			return;
		}

	}

	/**
	 * applyCurrentUnit runs first so multiplierTime matches spinnerTimeUnit before inputTime is
	 * scaled. The result is −(V/C)·e^(−t/(RC)), labelled It in amperes: V = 10, C = 0.001, R =
	 * 1000 and t = 1 s give −10000·0.368 ≈ −3679.
	 */
	private void calcCurrentDischarging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
			                                        	.toString()) * multiplierTime;

			// Zero R or C does not throw: double division gives Infinity, and for positive t
			// Math.pow(e, −Infinity) returns 0, so the result is 0 or infinite rather than an
			// error.
			resultValue = -(scaledVoltage / scaledCapacitance
					* Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "It =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "A";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Runs for sub-mode H and returns V·e^(−t/(RC)) labelled Vr: equal to V at t = 0 and about
	 * 3.68 V for V = 10 at t = RC.
	 */
	private void calcVoltageDischarging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
			                                        	.toString()) * multiplierTime;

			resultValue = scaledVoltage * (Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Vr =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "V";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Runs for sub-mode C and returns V·R·e^(−t/(RC)) labelled Qt in coulombs: V = 10 and R = 1000
	 * give 10000 at t = 0 and about 3679 at t = RC.
	 */
	private void calcChargeDischarging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
			                                        	.toString()) * multiplierTime;

			resultValue = scaledVoltage * scaledResistance * (Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Qt =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "C";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Solves for time from a charge with t = −RC·ln(Q/(R·V)), bounded by maxCharge = V·R. R =
	 * 1000, V = 10 and C = 0.001 give maxCharge 10000; Q = 5000 gives ln(0.5) and t ≈ 0.693 s. The
	 * charge keeps its sign here, unlike the current in calcTimeFromCurrentDischarging.
	 */
	private void calcTimeFromChargeDischarging() {

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitCharge);
			multiplierCharge = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledCharge = Double.parseDouble(inputCharge.getText()
					.toString()) * multiplierCharge;

			maxCharge = scaledVoltage * scaledResistance;

			// A charge exactly equal to maxCharge runs neither branch and leaves the previous
			// result; a larger one shows a toast and clears the row.
			if (scaledCharge < maxCharge) {

				resultValue = -(scaledResistance * scaledCapacitance)
						* Math.log(scaledCharge / (scaledResistance * scaledVoltage));

				formattedTime = new SubUnitValue(resultValue);

				resultLabel = "t =";
				labelResultName.setText(resultLabel);
				labelResultValue.setText(formattedTime.getSignedValue());
				resultUnitText = formattedTime.getPrefix() + "s";
				labelResultUnit.setText(resultUnitText);

				highlightResult();

			} else if (scaledCharge > maxCharge) {

				Toast.makeText(context, "Qt > Qmax", Toast.LENGTH_LONG).show();

				clearResults();

			}

		} catch (NumberFormatException e) {

			// On a parse failure the previous result is not cleared, unlike in
			// calcTimeFromCurrentDischarging.
			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Runs for sub-mode F and returns (V/C)·e^(−t/(RC)) labelled It: the same magnitude as
	 * calcCurrentDischarging, here positive, so the earlier numbers give about +3679.
	 */
	private void calcCurrentCharging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
			                                        	.toString()) * multiplierTime;

			resultValue = (scaledVoltage / scaledCapacitance) 	* Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance)));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "It =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "A";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Uses the same formula and maxCurrent bound as calcTimeFromCurrentDischarging, but the
	 * current keeps its sign. R = 1000, C = 0.001, V = 10 and I = 5000 again give t ≈ 0.693 s.
	 */
	private void calcTimeFromCurrentCharging() {

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitCurrent);
			multiplierCurrent = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledCurrent = Double.parseDouble(inputCurrent.getText()
					.toString()) * multiplierCurrent;

			maxCurrent = scaledVoltage / scaledCapacitance;

			// Equality with maxCurrent runs neither branch and leaves the old result showing.
			if (scaledCurrent < maxCurrent) {

				resultValue = -(scaledResistance * scaledCapacitance)
						* Math.log(scaledCurrent * scaledCapacitance / scaledVoltage);

				formattedTime = new SubUnitValue(resultValue);

				resultLabel = "t =";
				labelResultName.setText(resultLabel);
				labelResultValue.setText(formattedTime.getSignedValue());
				resultUnitText = formattedTime.getPrefix() + "s";
				labelResultUnit.setText(resultUnitText);
				
				highlightResult();

			} else if (scaledCurrent > maxCurrent) {

				Toast.makeText(context, "It > Imax", Toast.LENGTH_LONG).show();

				clearResults();

			}

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Solves t = −RC·ln(1 − Q/(R·V)), the inverse of calcChargeCharging. With RC = 1 and maxCharge
	 * 10000, Q = 5000 gives ln(0.5) and t ≈ 0.693 s, while Q = 9000 gives ln(0.1) and t ≈ 2.303 s;
	 * t grows without bound as Q nears maxCharge.
	 */
	private void calcTimeFromChargeCharging() {

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitCharge);
			multiplierCharge = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledCharge = Double.parseDouble(inputCharge.getText()
					.toString()) * multiplierCharge;

			maxCharge = scaledVoltage * scaledResistance;

			// Q = 0 gives ln(1) = 0 and t = 0; Q equal to maxCharge runs neither branch and leaves
			// the previous result.
			if (scaledCharge < maxCharge) {

				resultValue = -(scaledCapacitance * scaledResistance)
						* Math.log(1 - scaledCharge / (scaledResistance * scaledVoltage));

				formattedTime = new SubUnitValue(resultValue);

				resultLabel = "t =";
				labelResultName.setText(resultLabel);
				labelResultValue.setText(formattedTime.getSignedValue());
				resultUnitText = formattedTime.getPrefix() + "s";
				labelResultUnit.setText(resultUnitText);

				highlightResult();

			} else if (scaledCharge > maxCharge) {

				Toast.makeText(context, "Qt > Qmax", Toast.LENGTH_LONG).show();

				clearResults();

			}

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	private void calcVoltageCharging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
	                    .toString()) * multiplierTime;

			resultValue = scaledVoltage * (1 - Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Vc =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "V";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Runs for sub-mode E; it evaluates the same V·e^(−t/(RC)) as calcVoltageDischarging but
	 * labels the result Vc, so 10 V at t = RC again shows about 3.68 V.
	 */
	private void calcVoltageDischargingAlt() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
					.toString()) * multiplierTime;

			resultValue = scaledVoltage * (Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Vc =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "V";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * While discharging the resistor's voltage has the size of the capacitor's, so this uses the
	 * same expression as calcVoltageDischargingAlt but with the label "Vr". It runs for radioModeD.
	 */
	private void calcVoltageChargingAlt() {

		// Must precede the parse of inputTime, since scaledTime is multiplied by the
		// multiplierTime this call sets.
		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
			                                        	.toString()) * multiplierTime;

			resultValue = scaledVoltage * (Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Vr =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "V";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	/**
	 * Runs for sub-mode G and returns V·R·(1 − e^(−t/(RC))) labelled Qt. It approaches V·R, the
	 * maxCharge bound used by the time-from-charge methods: V = 10 and R = 1000 give about 6321 at
	 * t = RC.
	 */
	private void calcChargeCharging() {

		applyCurrentUnit();

		try {

			scaleHelper = new SpinnerMultiplier(spinnerUnitCapacitance);
			multiplierCapacitance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitResistance);
			multiplierResistance = scaleHelper.getMultiplier();

			scaleHelper = new SpinnerMultiplier(spinnerUnitVoltage);
			multiplierVoltage = scaleHelper.getMultiplier();

			// Retrieve input values and multiply by corresponding multiplier.

			scaledResistance = Double.parseDouble(inputResistance.getText()
					.toString()) * multiplierResistance;
			scaledCapacitance = Double.parseDouble(inputCapacitance.getText()
					.toString()) * multiplierCapacitance;
			scaledVoltage = Double.parseDouble(inputVoltage.getText()
					.toString()) * multiplierVoltage;
			scaledTime = Double.parseDouble(inputTime.getText()
					.toString()) * multiplierTime;

			resultValue = scaledVoltage * scaledResistance * (1 - Math.pow(eulerNumber, -(scaledTime / (scaledCapacitance * scaledResistance))));

			formattedCharge = new SiValue(resultValue);

			resultLabel = "Qt =";
			labelResultName.setText(resultLabel);
			labelResultValue.setText(formattedCharge.getSignedValue());
			resultUnitText = formattedCharge.getPrefix() + "C";
			labelResultUnit.setText(resultUnitText);

			highlightResult();

		} catch (NumberFormatException e) {

			Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();

			return;
		}

	}

	// Helper methods

	private void clearResults() {

		// Empties only the result row and removes its highlight, keeping inputs, spinners and
		// selection labels; sub-mode changes and rejected time-from inputs use it.
		labelResultName.setText("");
		labelResultValue.setText("");
		labelResultUnit.setText("");

		resultRow.setBackgroundResource(plainBackground);

	}

	private void resetAll() {

		inputResistance.setText("");
		inputCapacitance.setText("");
		inputVoltage.setText("");
		inputTime.setText("");
		inputCurrent.setText("");
		inputCharge.setText("");

		labelResultName.setText("");
		labelResultValue.setText("");
		labelResultUnit.setText("");
		// The selected-unit label falls back to its bare prefix, since the sub-mode groups are
		// cleared in the cases that call resetAll.
		labelSelectedUnit.setText(unitLabelA);

		resultRow.setBackgroundResource(plainBackground);

		// Fixed default positions that each have to lie within their spinner's array; position 0
		// of spinnerTimeUnit is the one applyCurrentUnit maps to a factor of 1.
		spinnerUnitResistance.setSelection(10);
		spinnerUnitCapacitance.setSelection(8);
		spinnerUnitVoltage.setSelection(8);
		spinnerTimeUnit.setSelection(0);
		spinnerUnitCurrent.setSelection(8);
		spinnerUnitCharge.setSelection(8);

	}

	/**
	 * highlightBackground holds a drawable resource id, so it is applied with setBackgroundResource.
	 */
	private void highlightResult() {
		// Called only after a result has been written, so a highlighted row always holds the
		// latest successful calculation.
		resultRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Hides the keypad panel and both Calculate and Clear whatever useDeviceKeyboard holds,
	 * leaving no way to calculate until a sub-mode case calls applyInputMode again.
	 */
	private void hideResultPanels() {

		tableLayoutResults.setVisibility(tableLayoutResults.GONE);

		buttonCalculate.setVisibility(buttonCalculate.GONE);
		buttonClear.setVisibility(buttonClear.GONE);

	}

	/**
	 * Sets multiplierTime from the spinnerTimeUnit position: 0 gives 1, 1 gives 10^−3, 2 gives
	 * 10^−6 and 3 gives 10^−9. A field reading 250 at position 1 therefore scales to 0.25 s. Any
	 * other position leaves the previous factor, which is 0.0 before the first call.
	 */
	private void applyCurrentUnit(){

		// Set input time multiplier
		if (spinnerTimeUnit.getSelectedItemPosition() == 0){
			multiplierTime = 1;
		}
		if (spinnerTimeUnit.getSelectedItemPosition() == 1){
			multiplierTime = Math.pow(10, -3);
		}
		if (spinnerTimeUnit.getSelectedItemPosition() == 2){
			multiplierTime = Math.pow(10, -6);
		}
		if (spinnerTimeUnit.getSelectedItemPosition() == 3){
			multiplierTime = Math.pow(10, -9);
		}

	}
}
