/*
 * Drives a decibel calculator screen in which one radio group picks voltage, power or current and
 * another picks gain or amplification, and onCheckedChanged then shows only the matching fields,
 * unit spinners, labels and result area. A gain mode scales two values by their spinners'
 * multipliers and shows 20·log10 of their ratio for voltage and current, or 10·log10 for power. An
 * amplification mode turns a decibel value back into a ratio with 10^(dB/20) or 10^(dB/10). Input
 * comes either from the device keyboard with the calculate and clear buttons, or from an on-screen
 * keypad, handled by onClick and onTouch. initViews must fill every field before any handler runs.
 */
package app.calculator;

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

import java.text.DecimalFormat;

import app.unit.SpinnerMultiplier;

/**
 * Acts as the click listener for both button sets and the checked-change listener for both radio
 * groups. It is the touch listener for the nine number fields only when the device keyboard is
 * turned off.
 */
public class DecibelCalculatorFragment extends Fragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

	/**
	 * Numerator and denominator of a gain ratio; the labels built in initViews name the numerator
	 * as the output value (I1, P1, V1) and the denominator as the input value (I2, P2, V2).
	 */
	private EditText currentNumerator;
	private EditText currentDenominator;
	/**
	 * The amplification inputs take a level in decibels, which the matching calculate method turns
	 * back into a plain ratio.
	 */
	private EditText currentAmpInput;
	private EditText powerNumerator;
	private EditText powerDenominator;
	private EditText powerAmpInput;
	private EditText voltageNumerator;
	private EditText voltageDenominator;
	private EditText voltageAmpInput;
	/**
	 * Background switches to highlightBackground after a successful calculation and back to
	 * plainBackground whenever clearInputs runs.
	 */
	private TableRow resultRow;
	private RadioButton gainCurrentButton;
	private RadioButton ampCurrentButton;
	private RadioButton gainPowerButton;
	private RadioButton ampPowerButton;
	private RadioButton gainVoltageButton;
	private RadioButton ampVoltageButton;
	/**
	 * Unformatted value of the latest successful calculation; a failed parse leaves the earlier
	 * value in place.
	 */
	private double lastResult;
	/**
	 * Kept as a field, unlike the other radio group, because resetLayout has to clear its
	 * selection.
	 */
	private RadioGroup typeGroup;
	private Spinner voltageNumeratorUnit;
	private Spinner voltageDenominatorUnit;
	private Spinner powerNumeratorUnit;
	private Spinner powerDenominatorUnit;
	private Spinner currentNumeratorUnit;
	private Spinner currentDenominatorUnit;
	private TextView subtitleText;
	private TextView headingText;
	private Button calculateButton;
	private Button clearButton;
	private TextView ampCurrentValueLabel;
	private TextView ampPowerValueLabel;
	private TextView ampVoltageValueLabel;
	private TextView gainCurrentLabelA;
	private TextView gainPowerLabelA;
	private TextView gainVoltageLabelA;
	private TextView gainCurrentLabelB;
	private TextView gainPowerLabelB;
	private TextView gainVoltageLabelB;
	private TextView resultSection;
	private TextView resultTypeLabel;
	private TextView resultValue;
	private TextView unitLabel;
	private TextView i1Label;
	private TextView i2Label;
	private TextView p1Label;
	private TextView p2Label;
	private TextView v1Label;
	private TextView v2Label;
	private TextView ampCurrentLabelB;
	private TextView ampPowerLabelB;
	private TextView ampVoltageLabelB;
	/**
	 * Keypad target, set in onClick to whichever number field has focus; when no field has focus
	 * it keeps the previous one, and it stays null until some field has had focus.
	 */
	private EditText focusedInput;

	private Context appContext;
	private DecimalFormat resultFormat;
	private View rootView;
	/**
	 * setBackgroundResource treats plainBackground, which is 0, as "no background", so clearing
	 * removes the highlight rather than painting something else.
	 */
	private int highlightBackground;
	private int plainBackground;
	/**
	 * Shared by the three gain calculations and set only for strictly negative or positive
	 * results, so after a zero or NaN result it still holds the previous call's word; that is why
	 * those methods leave it out in those cases.
	 */
	private String signLabel;
	private String attenuateLabel;
	private String amplifyLabel;
	private String defaultTitle;
	private String titlePrefix;
	private String errorMessage;
	private String gainCurrentTitle;
	private String gainPowerTitle;
	private String gainVoltageTitle;
	private String ampLabel;
	private String gainSuffix;
	/**
	 * Formatted form of the latest result, written to resultValue.
	 */
	private String resultText;
	/**
	 * Read once in initViews from the shared preference, defaulting to true. It decides between
	 * the calculate/clear buttons and the keypad table, and whether the number fields get the
	 * touch listener, so a changed preference takes effect only when the view is built again.
	 */
	private boolean useDeviceKeyboard;
	private TableLayout inputTable;
	/**
	 * Replaced with a new SpinnerMultiplier for each spinner read; only the multiplier it returns
	 * right away is used.
	 */
	private SpinnerMultiplier unitHelper;

	/**
	 * Clears the inputs and hides every input field until a quantity is chosen.
	 */
	private void resetLayout() {
		// Runs when a quantity is picked: values, spinners and result highlight are cleared before
		// every mode-specific view is hidden.
		clearInputs();
		// clearCheck makes the group report -1 to onCheckedChanged, which falls through to the
		// default case, so no mode layout is rebuilt while resetting.
		typeGroup.clearCheck();
		subtitleText.setText(defaultTitle);
		gainVoltageLabelA.setVisibility(View.GONE);
		gainVoltageLabelB.setVisibility(View.GONE);
		gainPowerLabelA.setVisibility(View.GONE);
		gainPowerLabelB.setVisibility(View.GONE);
		gainCurrentLabelA.setVisibility(View.GONE);
		gainCurrentLabelB.setVisibility(View.GONE);
		v1Label.setVisibility(View.GONE);
		v2Label.setVisibility(View.GONE);
		p1Label.setVisibility(View.GONE);
		p2Label.setVisibility(View.GONE);
		i1Label.setVisibility(View.GONE);
		i2Label.setVisibility(View.GONE);
		ampVoltageValueLabel.setVisibility(View.GONE);
		ampPowerValueLabel.setVisibility(View.GONE);
		ampCurrentValueLabel.setVisibility(View.GONE);
		ampVoltageLabelB.setVisibility(View.GONE);
		ampPowerLabelB.setVisibility(View.GONE);
		ampCurrentLabelB.setVisibility(View.GONE);
		voltageNumerator.setVisibility(View.GONE);
		voltageDenominator.setVisibility(View.GONE);
		powerNumerator.setVisibility(View.GONE);
		powerDenominator.setVisibility(View.GONE);
		currentNumerator.setVisibility(View.GONE);
		currentDenominator.setVisibility(View.GONE);
		voltageAmpInput.setVisibility(View.GONE);
		powerAmpInput.setVisibility(View.GONE);
		currentAmpInput.setVisibility(View.GONE);
		// Hides the keypad table and both buttons until a mode is chosen; updateInputMode then
		// shows the set that fits the input preference.
		hideCalcButtons();
		resultSection.setVisibility(View.GONE);
		voltageNumeratorUnit.setVisibility(View.GONE);
		voltageDenominatorUnit.setVisibility(View.GONE);
		powerNumeratorUnit.setVisibility(View.GONE);
		powerDenominatorUnit.setVisibility(View.GONE);
		currentNumeratorUnit.setVisibility(View.GONE);
		currentDenominatorUnit.setVisibility(View.GONE);
	}

	/**
	 * Clears all inputs and results and resets the unit spinners
	 */
	private void clearInputs() {

		// Used by both clear buttons and by every mode switch, so a new mode never starts with
		// another mode's numbers or result.
		voltageNumerator.setText("");
		voltageDenominator.setText("");
		powerNumerator.setText("");
		powerDenominator.setText("");
		currentNumerator.setText("");
		currentDenominator.setText("");
		voltageAmpInput.setText("");
		powerAmpInput.setText("");
		currentAmpInput.setText("");
		// Result text, result type and unit text are emptied together, so the amplification
		// results, which never set the unit, show no stale "dB".
		resultValue.setText("");
		resultTypeLabel.setText("");
		unitLabel.setText("");
		resultRow.setBackgroundResource(plainBackground);
		// Every unit spinner goes back to position 8 of its list, which is the default after each
		// clear or mode switch.
		voltageNumeratorUnit.setSelection(8);
		voltageDenominatorUnit.setSelection(8);
		powerNumeratorUnit.setSelection(8);
		powerDenominatorUnit.setSelection(8);
		currentNumeratorUnit.setSelection(8);
		currentDenominatorUnit.setSelection(8);
	}

	/**
	 * Called only as the last step of a successful calculation; an exception earlier in the try
	 * block leaves the row as it was.
	 */
	private void highlightResult() {
		// Results Highlighter
		resultRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Separate from resetLayout because the same three views are shown again through
	 * updateInputMode.
	 */
	private void hideCalcButtons() {
		inputTable.setVisibility(View.GONE);
		calculateButton.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
	}

	private void initViews() {

		// Stored for the spinner adapters and the keypad error toast; getActivity is non-null here
		// because initViews runs from onCreateView.
		appContext = getActivity();
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"sharedPrefs", Context.MODE_PRIVATE);

		// Defaults to true, so the device keyboard is used until the preference is stored as
		// false.
		useDeviceKeyboard = preferences.getBoolean("useDeviceKeyboard", true);

		// All display strings are read once here, so the handlers only concatenate cached values.
		titlePrefix = getString(2131755075);
		defaultTitle = getString(2131755074);
		ampLabel = getString(2131755396);
		gainVoltageTitle = getString(2131755535);
		gainPowerTitle = getString(2131755377);
		gainCurrentTitle = getString(2131755114);

		// Used only inside this method to build the V1/V2, P1/P2 and I1/I2 labels.
		String input = getString(2131755405);
		String output = getString(2131755261);

		gainSuffix = getString(2131755165);
		errorMessage = getString(2131755138);
		amplifyLabel = getString(2131755164);
		attenuateLabel = getString(2131755217);

		// TextViews Labels
		String inputHint = getString(2131755185);
		String outputHint = getString(2131755350);

		// TextViews
		headingText = rootView.findViewById(2131297765);
		subtitleText = rootView.findViewById(2131297764);

		// Labels
		v1Label = rootView.findViewById(2131297781);
		// For example, the label reads "V1 = " followed by the output string and, in parentheses,
		// the output hint.
		v1Label.setText("V1 = " + output + " (" + outputHint + ")");
		v2Label = rootView.findViewById(2131297782);
		v2Label.setText("V2 = " + input + " (" + inputHint + ")");
		p1Label = rootView.findViewById(2131297775);
		p1Label.setText("P1 = " + output + " (" + outputHint + ")");
		p2Label = rootView.findViewById(2131297776);
		p2Label.setText("P2 = " + input + " (" + inputHint + ")");
		i1Label = rootView.findViewById(2131297769);
		i1Label.setText("I1 = " + output + " (" + outputHint + ")");
		i2Label = rootView.findViewById(2131297770);
		i2Label.setText("I2 = " + input + " (" + inputHint + ")");

		// The A and B labels of each gain mode are only looked up here; their text comes from the
		// layout, and onCheckedChanged switches their visibility.
		gainVoltageLabelA = ((TextView) rootView.findViewById(2131297779));
		gainVoltageLabelB = ((TextView) rootView.findViewById(2131297780));
		gainPowerLabelA = ((TextView) rootView.findViewById(2131297773));
		gainPowerLabelB = ((TextView) rootView.findViewById(2131297774));
		gainCurrentLabelA = ((TextView) rootView.findViewById(2131297767));
		gainCurrentLabelB = ((TextView) rootView.findViewById(2131297768));

		// Result labels
		ampVoltageValueLabel = rootView.findViewById(2131297783);
		// Shows "V " followed by gainSuffix and " =", in front of the decibel input of voltage
		// amplification.
		ampVoltageValueLabel.setText("V " + gainSuffix + " =");
		ampPowerValueLabel = rootView.findViewById(2131297777);
		ampPowerValueLabel.setText("P " + gainSuffix + " =");
		ampCurrentValueLabel = rootView.findViewById(2131297771);
		ampCurrentValueLabel.setText("I " + gainSuffix + " =");

		ampVoltageLabelB = rootView.findViewById(2131297784);
		ampPowerLabelB = rootView.findViewById(2131297778);
		ampCurrentLabelB = rootView.findViewById(2131297772);

		// Result widgets
		resultTypeLabel = rootView.findViewById(2131297761);
		resultValue = rootView.findViewById(2131297763);
		unitLabel = rootView.findViewById(2131297762);

		resultSection = rootView.findViewById(2131297766);

		// EditText input fields
		voltageNumerator = rootView.findViewById(2131296621);
		voltageDenominator = rootView.findViewById(2131296622);
		powerNumerator = rootView.findViewById(2131296618);
		powerDenominator = rootView.findViewById(2131296619);
		currentNumerator = rootView.findViewById(2131296615);
		currentDenominator = rootView.findViewById(2131296616);
		voltageAmpInput = rootView.findViewById(2131296623);
		powerAmpInput = rootView.findViewById(2131296620);
		currentAmpInput = rootView.findViewById(2131296617);

		// Only in keypad mode do the fields get onTouch, which stops the soft keyboard from
		// opening; with the device keyboard they keep their normal touch handling.
		if (!useDeviceKeyboard) {
			voltageNumerator.setOnTouchListener(this);
			voltageDenominator.setOnTouchListener(this);
			powerNumerator.setOnTouchListener(this);
			powerDenominator.setOnTouchListener(this);
			currentNumerator.setOnTouchListener(this);
			currentDenominator.setOnTouchListener(this);
			voltageAmpInput.setOnTouchListener(this);
			powerAmpInput.setOnTouchListener(this);
			currentAmpInput.setOnTouchListener(this);
		}

		// Results Highlighter
		resultRow = rootView.findViewById(2131297631);
		// The highlight drawable is a direct resource reference, while the plain background is 0,
		// meaning no background.
		highlightBackground = R.drawable.decibel_drawable_c3;
		plainBackground = 0;

		// Buttons

		calculateButton = rootView.findViewById(2131296373);
		clearButton = rootView.findViewById(2131296374);

		// Calculator keypad widgets

		Button keypadCalculate = rootView.findViewById(2131296458);
		Button keypadClear = rootView.findViewById(2131296459);
		Button zero = rootView.findViewById(2131296446);
		Button one = rootView.findViewById(2131296447);
		Button two = rootView.findViewById(2131296448);
		Button three = rootView.findViewById(2131296449);
		Button four = rootView.findViewById(2131296450);
		Button five = rootView.findViewById(2131296451);
		Button six = rootView.findViewById(2131296452);
		Button seven = rootView.findViewById(2131296453);
		Button eight = rootView.findViewById(2131296454);
		Button nine = rootView.findViewById(2131296455);
		Button dot = rootView.findViewById(2131296460);
		Button back = rootView.findViewById(2131296457);
		Button sign = rootView.findViewById(2131296461);

		// The device-keyboard buttons share onClick with the keypad; onClick tells the two modes
		// apart through useDeviceKeyboard.
		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		keypadCalculate.setOnClickListener(this);
		keypadClear.setOnClickListener(this);
		zero.setOnClickListener(this);
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		dot.setOnClickListener(this);
		back.setOnClickListener(this);
		sign.setOnClickListener(this);

		// Spinner
		voltageNumeratorUnit = rootView.findViewById(2131297462);
		voltageDenominatorUnit = rootView.findViewById(2131297463);
		powerNumeratorUnit = rootView.findViewById(2131297460);
		powerDenominatorUnit = rootView.findViewById(2131297461);
		currentNumeratorUnit = rootView.findViewById(2131297458);
		currentDenominatorUnit = rootView.findViewById(2131297459);

		// Each spinner gets its own adapter; both spinners of a pair read the same string array,
		// so numerator and denominator offer the same units.
		ArrayAdapter<String> adapter0 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903088));
		adapter0.setDropDownViewResource(2131493035);
		voltageNumeratorUnit.setAdapter(adapter0);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903088));
		adapter1.setDropDownViewResource(2131493035);
		voltageDenominatorUnit.setAdapter(adapter1);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903071));
		adapter2.setDropDownViewResource(2131493035);
		powerNumeratorUnit.setAdapter(adapter2);

		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903071));
		adapter3.setDropDownViewResource(2131493035);
		powerDenominatorUnit.setAdapter(adapter3);

		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903051));
		adapter4.setDropDownViewResource(2131493035);
		currentNumeratorUnit.setAdapter(adapter4);

		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(appContext,
				2131493036, getResources().getStringArray(2130903051));
		adapter5.setDropDownViewResource(2131493035);
		currentDenominatorUnit.setAdapter(adapter5);

		// Both groups report to the same onCheckedChanged, whose single switch tells quantity and
		// mode ids apart.
		final RadioGroup group = rootView.findViewById(2131297014);
		typeGroup = rootView.findViewById(2131297013);
		group.setOnCheckedChangeListener(this);
		typeGroup.setOnCheckedChangeListener(this);
		// Button text is built at runtime, for example "V " + gainSuffix + " (Gv)".
		gainVoltageButton = rootView.findViewById(2131297142);
		gainVoltageButton.setText("V " + gainSuffix + " (" + "Gv" + ")");
		gainPowerButton = rootView.findViewById(2131297139);
		gainPowerButton.setText("P " + gainSuffix + " (" + "Gp" + ")");
		gainCurrentButton = ((RadioButton) rootView.findViewById(2131297137));
		gainCurrentButton.setText("I " + gainSuffix + " (" + "Gi" + ")");
		ampVoltageButton = rootView.findViewById(2131297144);
		ampVoltageButton.setText("V " + ampLabel + " (" + "Av" + ")");
		ampPowerButton = rootView.findViewById(2131297141);
		ampPowerButton.setText("P " + ampLabel + " (" + "Ap" + ")");
		ampCurrentButton = rootView.findViewById(2131297138);
		ampCurrentButton.setText("I " + ampLabel + " (" + "Ai" + ")");

		// "##.####" keeps at most four decimals and drops trailing zeros: 20·log10(2) = 6.020599…
		// shows as "6.0206", and 10.0 shows as "10".
		resultFormat = new DecimalFormat("##.####");

		inputTable = rootView.findViewById(2131296962);
		// The keypad table stays hidden until a mode is picked, whatever the input preference is.
		inputTable.setVisibility(View.GONE);

	}

	/**
	 * The two tests are exclusive, so exactly one input method is visible: the keypad table, or
	 * the calculate and clear buttons.
	 */
	private void updateInputMode() {
		if (useDeviceKeyboard) {
			inputTable.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}

		if (!useDeviceKeyboard) {
			inputTable.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

		// Voltage gain
		case 2131297142:
			// Matches the id used for gainVoltageButton; only the V1/V2 labels, the two voltage
			// fields and their unit spinners become visible.
			subtitleText.setText(defaultTitle + ": V " + gainSuffix);
			gainVoltageLabelA.setVisibility(View.VISIBLE);
			gainVoltageLabelB.setVisibility(View.VISIBLE);
			gainPowerLabelA.setVisibility(View.GONE);
			gainPowerLabelB.setVisibility(View.GONE);
			gainCurrentLabelA.setVisibility(View.GONE);
			gainCurrentLabelB.setVisibility(View.GONE);
			v1Label.setVisibility(View.VISIBLE);
			v2Label.setVisibility(View.VISIBLE);
			p1Label.setVisibility(View.GONE);
			p2Label.setVisibility(View.GONE);
			i1Label.setVisibility(View.GONE);
			i2Label.setVisibility(View.GONE);
			ampVoltageValueLabel.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.GONE);
			ampCurrentValueLabel.setVisibility(View.GONE);
			ampVoltageLabelB.setVisibility(View.GONE);
			ampPowerLabelB.setVisibility(View.GONE);
			ampCurrentLabelB.setVisibility(View.GONE);
			voltageNumerator.setVisibility(View.VISIBLE);
			voltageDenominator.setVisibility(View.VISIBLE);
			powerNumerator.setVisibility(View.GONE);
			powerDenominator.setVisibility(View.GONE);
			currentNumerator.setVisibility(View.GONE);
			currentDenominator.setVisibility(View.GONE);
			voltageAmpInput.setVisibility(View.GONE);
			powerAmpInput.setVisibility(View.GONE);
			currentAmpInput.setVisibility(View.GONE);
			// Shows the keypad or the buttons according to the preference, undoing the hiding done
			// by resetLayout.
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			// Focus is given before clearing, so the first keypad press goes to the numerator
			// field.
			voltageNumerator.requestFocus();
			voltageNumeratorUnit.setVisibility(View.VISIBLE);
			voltageDenominatorUnit.setVisibility(View.VISIBLE);
			powerNumeratorUnit.setVisibility(View.GONE);
			powerDenominatorUnit.setVisibility(View.GONE);
			currentNumeratorUnit.setVisibility(View.GONE);
			currentDenominatorUnit.setVisibility(View.GONE);
			// Called last, so the spinners the case has just shown are reset to their default as
			// well.
			clearInputs();
			break;

		// Power gain
		case 2131297139:
			// Matches the id of gainPowerButton; shows the P1/P2 labels, the power fields and the
			// power unit spinners.
			subtitleText.setText(defaultTitle + ": P " + gainSuffix);
			gainVoltageLabelA.setVisibility(View.GONE);
			gainVoltageLabelB.setVisibility(View.GONE);
			gainPowerLabelA.setVisibility(View.VISIBLE);
			gainPowerLabelB.setVisibility(View.VISIBLE);
			gainCurrentLabelA.setVisibility(View.GONE);
			gainCurrentLabelB.setVisibility(View.GONE);
			v1Label.setVisibility(View.GONE);
			v2Label.setVisibility(View.GONE);
			p1Label.setVisibility(View.VISIBLE);
			p2Label.setVisibility(View.VISIBLE);
			i1Label.setVisibility(View.GONE);
			i2Label.setVisibility(View.GONE);
			ampVoltageValueLabel.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.GONE);
			ampCurrentValueLabel.setVisibility(View.GONE);
			ampVoltageLabelB.setVisibility(View.GONE);
			ampPowerLabelB.setVisibility(View.GONE);
			ampCurrentLabelB.setVisibility(View.GONE);
			voltageNumerator.setVisibility(View.GONE);
			voltageDenominator.setVisibility(View.GONE);
			powerNumerator.setVisibility(View.VISIBLE);
			powerDenominator.setVisibility(View.VISIBLE);
			currentNumerator.setVisibility(View.GONE);
			currentDenominator.setVisibility(View.GONE);
			voltageAmpInput.setVisibility(View.GONE);
			powerAmpInput.setVisibility(View.GONE);
			currentAmpInput.setVisibility(View.GONE);
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			powerNumerator.requestFocus();
			voltageNumeratorUnit.setVisibility(View.GONE);
			voltageDenominatorUnit.setVisibility(View.GONE);
			powerNumeratorUnit.setVisibility(View.VISIBLE);
			powerDenominatorUnit.setVisibility(View.VISIBLE);
			currentNumeratorUnit.setVisibility(View.GONE);
			currentDenominatorUnit.setVisibility(View.GONE);
			clearInputs();
			break;

		// Current gain
		case 2131297137:
			// Matches the id of gainCurrentButton; shows the I1/I2 labels, the current fields and
			// the current unit spinners.
			subtitleText.setText(defaultTitle + ": I " + gainSuffix);
			gainVoltageLabelA.setVisibility(View.GONE);
			gainVoltageLabelB.setVisibility(View.GONE);
			gainPowerLabelA.setVisibility(View.GONE);
			gainPowerLabelB.setVisibility(View.GONE);
			gainCurrentLabelA.setVisibility(View.VISIBLE);
			gainCurrentLabelB.setVisibility(View.VISIBLE);
			v1Label.setVisibility(View.GONE);
			v2Label.setVisibility(View.GONE);
			p1Label.setVisibility(View.GONE);
			p2Label.setVisibility(View.GONE);
			i1Label.setVisibility(View.VISIBLE);
			i2Label.setVisibility(View.VISIBLE);
			ampVoltageValueLabel.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.GONE);
			ampCurrentValueLabel.setVisibility(View.GONE);
			ampVoltageLabelB.setVisibility(View.GONE);
			ampPowerLabelB.setVisibility(View.GONE);
			ampCurrentLabelB.setVisibility(View.GONE);
			voltageNumerator.setVisibility(View.GONE);
			voltageDenominator.setVisibility(View.GONE);
			powerNumerator.setVisibility(View.GONE);
			powerDenominator.setVisibility(View.GONE);
			currentNumerator.setVisibility(View.VISIBLE);
			currentDenominator.setVisibility(View.VISIBLE);
			voltageAmpInput.setVisibility(View.GONE);
			powerAmpInput.setVisibility(View.GONE);
			currentAmpInput.setVisibility(View.GONE);
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			currentNumerator.requestFocus();
			voltageNumeratorUnit.setVisibility(View.GONE);
			voltageDenominatorUnit.setVisibility(View.GONE);
			powerNumeratorUnit.setVisibility(View.GONE);
			powerDenominatorUnit.setVisibility(View.GONE);
			currentNumeratorUnit.setVisibility(View.VISIBLE);
			currentDenominatorUnit.setVisibility(View.VISIBLE);
			clearInputs();
			break;

		// Voltage amplification
		case 2131297144:
			// Matches the id of ampVoltageButton; only the single decibel field and its label are
			// shown, and no unit spinner, because the input is already in decibels.
			subtitleText.setText(defaultTitle + ": V " + ampLabel);
			gainVoltageLabelA.setVisibility(View.GONE);
			gainVoltageLabelB.setVisibility(View.GONE);
			gainPowerLabelA.setVisibility(View.GONE);
			gainPowerLabelB.setVisibility(View.GONE);
			gainCurrentLabelA.setVisibility(View.GONE);
			gainCurrentLabelB.setVisibility(View.GONE);
			ampVoltageValueLabel.setVisibility(View.VISIBLE);
			v1Label.setVisibility(View.GONE);
			v2Label.setVisibility(View.GONE);
			p1Label.setVisibility(View.GONE);
			p2Label.setVisibility(View.GONE);
			i1Label.setVisibility(View.GONE);
			i2Label.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.GONE);
			ampCurrentValueLabel.setVisibility(View.GONE);
			ampVoltageLabelB.setVisibility(View.VISIBLE);
			ampPowerLabelB.setVisibility(View.GONE);
			ampCurrentLabelB.setVisibility(View.GONE);
			voltageNumerator.setVisibility(View.GONE);
			voltageDenominator.setVisibility(View.GONE);
			powerNumerator.setVisibility(View.GONE);
			powerDenominator.setVisibility(View.GONE);
			currentNumerator.setVisibility(View.GONE);
			currentDenominator.setVisibility(View.GONE);
			voltageAmpInput.setVisibility(View.VISIBLE);
			powerAmpInput.setVisibility(View.GONE);
			currentAmpInput.setVisibility(View.GONE);
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			voltageAmpInput.requestFocus();
			voltageNumeratorUnit.setVisibility(View.GONE);
			voltageDenominatorUnit.setVisibility(View.GONE);
			powerNumeratorUnit.setVisibility(View.GONE);
			powerDenominatorUnit.setVisibility(View.GONE);
			currentNumeratorUnit.setVisibility(View.GONE);
			currentDenominatorUnit.setVisibility(View.GONE);

			clearInputs();
			break;

		// Power amplification
		case 2131297141:
			// Matches the id of ampPowerButton; same single-field layout as voltage amplification,
			// with the power field.
			subtitleText.setText(defaultTitle + ": P " + ampLabel);
			gainVoltageLabelA.setVisibility(View.GONE);
			gainVoltageLabelB.setVisibility(View.GONE);
			gainPowerLabelA.setVisibility(View.GONE);
			gainPowerLabelB.setVisibility(View.GONE);
			gainCurrentLabelA.setVisibility(View.GONE);
			gainCurrentLabelB.setVisibility(View.GONE);
			ampVoltageValueLabel.setVisibility(View.GONE);
			v1Label.setVisibility(View.GONE);
			v2Label.setVisibility(View.GONE);
			p1Label.setVisibility(View.GONE);
			p2Label.setVisibility(View.GONE);
			i1Label.setVisibility(View.GONE);
			i2Label.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.VISIBLE);
			ampCurrentValueLabel.setVisibility(View.GONE);
			ampVoltageLabelB.setVisibility(View.GONE);
			ampPowerLabelB.setVisibility(View.VISIBLE);
			ampCurrentLabelB.setVisibility(View.GONE);
			voltageNumerator.setVisibility(View.GONE);
			voltageDenominator.setVisibility(View.GONE);
			powerNumerator.setVisibility(View.GONE);
			powerDenominator.setVisibility(View.GONE);
			currentNumerator.setVisibility(View.GONE);
			currentDenominator.setVisibility(View.GONE);
			voltageAmpInput.setVisibility(View.GONE);
			powerAmpInput.setVisibility(View.VISIBLE);
			currentAmpInput.setVisibility(View.GONE);
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			powerAmpInput.requestFocus();
			voltageNumeratorUnit.setVisibility(View.GONE);
			voltageDenominatorUnit.setVisibility(View.GONE);
			powerNumeratorUnit.setVisibility(View.GONE);
			powerDenominatorUnit.setVisibility(View.GONE);
			currentNumeratorUnit.setVisibility(View.GONE);
			currentDenominatorUnit.setVisibility(View.GONE);
			clearInputs();
			break;

		// Current amplification
		case 2131297138:
			// Matches the id of ampCurrentButton; same single-field layout, with the current
			// field.
			subtitleText.setText(defaultTitle + ": I " + ampLabel);
			gainVoltageLabelA.setVisibility(View.GONE);
			gainVoltageLabelB.setVisibility(View.GONE);
			gainPowerLabelA.setVisibility(View.GONE);
			gainPowerLabelB.setVisibility(View.GONE);
			gainCurrentLabelA.setVisibility(View.GONE);
			gainCurrentLabelB.setVisibility(View.GONE);
			ampVoltageValueLabel.setVisibility(View.GONE);
			v1Label.setVisibility(View.GONE);
			v2Label.setVisibility(View.GONE);
			p1Label.setVisibility(View.GONE);
			p2Label.setVisibility(View.GONE);
			i1Label.setVisibility(View.GONE);
			i2Label.setVisibility(View.GONE);
			ampPowerValueLabel.setVisibility(View.GONE);
			ampCurrentValueLabel.setVisibility(View.VISIBLE);
			ampVoltageLabelB.setVisibility(View.GONE);
			ampPowerLabelB.setVisibility(View.GONE);
			ampCurrentLabelB.setVisibility(View.VISIBLE);
			voltageNumerator.setVisibility(View.GONE);
			voltageDenominator.setVisibility(View.GONE);
			powerNumerator.setVisibility(View.GONE);
			powerDenominator.setVisibility(View.GONE);
			currentNumerator.setVisibility(View.GONE);
			currentDenominator.setVisibility(View.GONE);
			voltageAmpInput.setVisibility(View.GONE);
			powerAmpInput.setVisibility(View.GONE);
			currentAmpInput.setVisibility(View.VISIBLE);
			updateInputMode();
			resultSection.setVisibility(View.VISIBLE);
			currentAmpInput.requestFocus();
			voltageNumeratorUnit.setVisibility(View.GONE);
			voltageDenominatorUnit.setVisibility(View.GONE);
			powerNumeratorUnit.setVisibility(View.GONE);
			powerDenominatorUnit.setVisibility(View.GONE);
			currentNumeratorUnit.setVisibility(View.GONE);
			currentDenominatorUnit.setVisibility(View.GONE);
			clearInputs();
			break;

		// Voltage quantity
		case 2131297143:
			// Sets the heading to the quantity and offers only its gain and amplification buttons.
			headingText.setText(titlePrefix + ": " + gainVoltageTitle);
			subtitleText.setVisibility(View.VISIBLE);
			gainVoltageButton.setVisibility(View.VISIBLE);
			gainPowerButton.setVisibility(View.GONE);
			gainCurrentButton.setVisibility(View.GONE);
			ampVoltageButton.setVisibility(View.VISIBLE);
			ampPowerButton.setVisibility(View.GONE);
			ampCurrentButton.setVisibility(View.GONE);
			// resetLayout clears the mode group and hides all fields, so no mode of the previous
			// quantity stays checked or visible.
			resetLayout();
			break;

		// Power quantity
		case 2131297140:
			// Power quantity: only gainPowerButton and ampPowerButton stay visible.
			headingText.setText(titlePrefix + ": " + gainPowerTitle);
			subtitleText.setVisibility(View.VISIBLE);
			gainVoltageButton.setVisibility(View.GONE);
			gainPowerButton.setVisibility(View.VISIBLE);
			gainCurrentButton.setVisibility(View.GONE);
			ampVoltageButton.setVisibility(View.GONE);
			ampPowerButton.setVisibility(View.VISIBLE);
			ampCurrentButton.setVisibility(View.GONE);
			resetLayout();
			break;

		// Current quantity
		case 2131297136:
			// Current quantity: only gainCurrentButton and ampCurrentButton stay visible.
			headingText.setText(titlePrefix + ": " + gainCurrentTitle);
			subtitleText.setVisibility(View.VISIBLE);
			gainVoltageButton.setVisibility(View.GONE);
			gainPowerButton.setVisibility(View.GONE);
			gainCurrentButton.setVisibility(View.VISIBLE);
			ampVoltageButton.setVisibility(View.GONE);
			ampPowerButton.setVisibility(View.GONE);
			ampCurrentButton.setVisibility(View.VISIBLE);
			resetLayout();
			break;

		// Also reached by the -1 id that clearCheck reports.
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// In device-keyboard mode only the clear and calculate buttons have any effect; keypad ids
		// fall to the default case.
		if (useDeviceKeyboard) {
			switch (v.getId()) {

			// Same id as clearButton.
			case 2131296374:
				clearInputs();
				break;

			// Same id as calculateButton; it runs the calculation of whichever mode button is
			// checked, and nothing when none is.
			case 2131296373:
				if (gainVoltageButton.isChecked()) {
					calculateVoltageGain();
				}
				if (ampVoltageButton.isChecked()) {
					calculateVoltageAmp();
				}
				if (gainPowerButton.isChecked()) {
					calculatePowerGain();
				}
				if (ampPowerButton.isChecked()) {
					calculatePowerAmp();
				}
				if (gainCurrentButton.isChecked()) {
					calculateCurrentGain();
				}
				if (ampCurrentButton.isChecked()) {
					calculateCurrentAmp();
				}
				break;

			default:
				break;
			}
		}

		// In keypad mode every failure inside this block, such as a null focusedInput, is caught
		// below and shown as a toast.
		if (!useDeviceKeyboard) {
			String data;
			try {
				// The button's label is the character to append; every view wired to this listener
				// in initViews is a Button.
				data = ((Button) v).getText().toString();

				// Codeblock that keeps track of current focus field
				{
					// The later tests win, but only one view holds focus at a time, so at most one
					// assignment takes effect.
					if (currentNumerator.hasFocus()) {
						focusedInput = currentNumerator;
					}
					if (currentDenominator.hasFocus()) {
						focusedInput = currentDenominator;
					}
					if (currentAmpInput.hasFocus()) {
						focusedInput = currentAmpInput;
					}

					if (powerNumerator.hasFocus()) {
						focusedInput = powerNumerator;
					}
					if (powerDenominator.hasFocus()) {
						focusedInput = powerDenominator;
					}
					if (powerAmpInput.hasFocus()) {
						focusedInput = powerAmpInput;
					}

					if (voltageNumerator.hasFocus()) {
						focusedInput = voltageNumerator;
					}
					if (voltageDenominator.hasFocus()) {
						focusedInput = voltageDenominator;
					}
					if (voltageAmpInput.hasFocus()) {
						focusedInput = voltageAmpInput;
					}
				}

				// If no field has ever had focus, focusedInput is null and this throws, which ends
				// in the toast.
				Editable fieldText = focusedInput.getText();

				// Allows a digit or a dot, but not a second dot: "3.1" plus "." stays "3.1", and
				// "3.1" plus "4" becomes "3.14". The test is a substring check on the whole label,
				// so other labels never match only if none of them is a piece of the digit string.
				if (("0123456789.".contains(data) && !(data.equals(".") && (fieldText
						.toString().contains(".")))))
					if ("0123456789.".contains(data)) {
						// append always adds at the end of the text, whatever the cursor position.
						focusedInput.append(data);
					}

				// Runs after the append, so a button is handled both by its text and by its id.
				switch (v.getId()) {

				// Same id as keypadClear; it clears every field, not only the focused one.
				case 2131296459:
					clearInputs();
					break;

				case 2131296457:

					// Backspace deletes the character just before the cursor: "123" with the
					// cursor at 3 becomes "12", and a cursor at 0 deletes nothing.
					int cursorPos = focusedInput.getSelectionStart();

					if (fieldText != null && cursorPos > 0) {
						fieldText.delete(cursorPos - 1, cursorPos);
					}
					break;

				case 2131296461:
					// Toggles a leading minus: "5" becomes "-5" and "-5" becomes "5"; an empty
					// field or "0" is left as it is.
					String text = focusedInput.getText().toString();
					int length = text.length();
					if (length > 0) {
						try {
							if (!text.equals("0")) {
								if (text.charAt(0) == '-') {
									focusedInput.setText(text.subSequence(1,
											length));
								} else {
									text = "-" + text;
									focusedInput.setText(text);
								}
								// Moves the cursor to the end, so the next append and the next
								// backspace work from there.
								focusedInput.setSelection(focusedInput.length());
							}
						} catch (IndexOutOfBoundsException e) {
						}
					}

					break;

				// Same id as keypadCalculate; it dispatches like calculateButton does in
				// device-keyboard mode.
				case 2131296458:
					if (gainVoltageButton.isChecked()) {
						calculateVoltageGain();
					}
					if (ampVoltageButton.isChecked()) {
						calculateVoltageAmp();
					}
					if (gainPowerButton.isChecked()) {
						calculatePowerGain();
					}
					if (ampPowerButton.isChecked()) {
						calculatePowerAmp();
					}
					if (gainCurrentButton.isChecked()) {
						calculateCurrentGain();
					}
					if (ampCurrentButton.isChecked()) {
						calculateCurrentAmp();
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// A single generic message covers every keypad failure; calculation errors are
				// caught inside the calculate methods and use errorMessage instead.
				Toast.makeText(appContext, getString(2131755439),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case 2131296615:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType = currentNumerator.getInputType();
			currentNumerator.setInputType(InputType.TYPE_NULL);
			currentNumerator.onTouchEvent(event);
			// The input type is restored right away, so the field keeps its normal type between
			// touches.
			currentNumerator.setInputType(currentInputType);
			currentNumerator.requestFocus();
			// The cursor is always moved to the end, which matches append adding characters at the
			// end.
			currentNumerator.setSelection(currentNumerator.getText().length());
			break;

		case 2131296616:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType2 = currentDenominator.getInputType();
			currentDenominator.setInputType(InputType.TYPE_NULL);
			currentDenominator.onTouchEvent(event);
			currentDenominator.setInputType(currentInputType2);
			currentDenominator.requestFocus();
			currentDenominator.setSelection(currentDenominator.getText()
					.length());
			break;

		case 2131296617:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputTypeAmp = currentAmpInput.getInputType();
			currentAmpInput.setInputType(InputType.TYPE_NULL);
			currentAmpInput.onTouchEvent(event);
			currentAmpInput.setInputType(currentInputTypeAmp);
			currentAmpInput.requestFocus();
			currentAmpInput.setSelection(currentAmpInput.getText().length());
			break;

		case 2131296618:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType4 = powerNumerator.getInputType();
			powerNumerator.setInputType(InputType.TYPE_NULL);
			powerNumerator.onTouchEvent(event);
			powerNumerator.setInputType(currentInputType4);
			powerNumerator.requestFocus();
			powerNumerator.setSelection(powerNumerator.getText().length());
			break;

		case 2131296619:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType5 = powerDenominator.getInputType();
			powerDenominator.setInputType(InputType.TYPE_NULL);
			powerDenominator.onTouchEvent(event);
			powerDenominator.setInputType(currentInputType5);
			powerDenominator.requestFocus();
			powerDenominator.setSelection(powerDenominator.getText().length());
			break;

		case 2131296620:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputTypePower = powerAmpInput.getInputType();
			powerAmpInput.setInputType(InputType.TYPE_NULL);
			powerAmpInput.onTouchEvent(event);
			powerAmpInput.setInputType(currentInputTypePower);
			powerAmpInput.requestFocus();
			powerAmpInput.setSelection(powerAmpInput.getText().length());
			break;

		case 2131296621:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType6 = voltageNumerator.getInputType();
			voltageNumerator.setInputType(InputType.TYPE_NULL);
			voltageNumerator.onTouchEvent(event);
			voltageNumerator.setInputType(currentInputType6);
			voltageNumerator.requestFocus();
			voltageNumerator.setSelection(voltageNumerator.getText().length());
			break;

		case 2131296622:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputType7 = voltageDenominator.getInputType();
			voltageDenominator.setInputType(InputType.TYPE_NULL);
			voltageDenominator.onTouchEvent(event);
			voltageDenominator.setInputType(currentInputType7);
			voltageDenominator.requestFocus();
			voltageDenominator.setSelection(voltageDenominator.getText()
					.length());
			break;

		case 2131296623:
			// Following code deactivates keyboard while keeping cursor drawing
			int currentInputTypeVoltage = voltageAmpInput.getInputType();
			voltageAmpInput.setInputType(InputType.TYPE_NULL);
			voltageAmpInput.onTouchEvent(event);
			voltageAmpInput.setInputType(currentInputTypeVoltage);
			voltageAmpInput.requestFocus();
			voltageAmpInput.setSelection(voltageAmpInput.getText().length());
			break;

		default:
			break;
		}
		// Returning true consumes the event, so the view's own touch handling does not run again
		// and cannot raise the keyboard.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		rootView = inflater.inflate(2131492907, container, false);
		// Must follow the inflate, since initViews looks up every widget through rootView.
		initViews();
		return rootView;
	}

	private void calculateCurrentGain() {
		// The current gain is 20·log10 of the output current over the input current, each scaled
		// by the multiplier of its unit spinner.
		double numeratorMultiplier;
		double denominatorMultiplier;
		double numerator;
		double denominator;
		double result;

		try {
			// Each multiplier comes from a SpinnerMultiplier built on the spinner's current
			// selection; the numerator and denominator spinners are read separately, so mixed
			// units are handled.
			unitHelper = new SpinnerMultiplier(currentNumeratorUnit);
			numeratorMultiplier = unitHelper.getMultiplier();

			unitHelper = new SpinnerMultiplier(currentDenominatorUnit);
			denominatorMultiplier = unitHelper.getMultiplier();

			// An empty or non-numeric field makes parseDouble throw NumberFormatException, which
			// is caught and shown as errorMessage.
			numerator = Double.parseDouble(currentNumerator.getText()
					.toString())
					* numeratorMultiplier;
			denominator = Double.parseDouble(currentDenominator.getText()
					.toString())
					* denominatorMultiplier;

			// For example, 2 over 1 gives 20·log10(2) ≈ 6.0206. A zero denominator gives +Infinity
			// and a zero numerator gives -Infinity; values of opposite sign give NaN. None of
			// these throw.
			result = 20 * Math.log10(numerator / denominator);

			lastResult = result;

			// NaN fails both comparisons and 0 passes neither, so signLabel keeps its old value in
			// those cases.
			if (result < 0) {
				signLabel = attenuateLabel;
			}
			if (result > 0) {
				signLabel = amplifyLabel;
			}

			resultText = resultFormat.format(result);
			resultTypeLabel.setText("Gi =");
			resultValue.setText(resultText);
			// A ratio of exactly 1 gives 0 dB and shows plain "dB", as does NaN; any other result
			// adds the attenuate or amplify word.
			unitLabel.setText(result == 0 || Double.isNaN(result) ? "dB" : "dB (" + signLabel + ")");

			highlightResult();

		} catch (Exception e) {
			// Uses the application context for the toast; getActivity is expected to be non-null
			// while a button press is being handled.
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns a current gain in decibels back into a current ratio.
	 */
	private void calculateCurrentAmp() {
		double value;
		double result;
		try {
			value = Double.parseDouble(currentAmpInput.getText().toString());
			// ratio = 10^(dB/20): 6 dB gives ≈ 1.9953, 20 dB gives 10, and -20 dB gives 0.1.
			result = Math.pow(10, (value / 20));

			lastResult = result;

			resultText = resultFormat.format(result);

			resultTypeLabel.setText("Ai =");
			// No unit text is set, so unitLabel keeps the empty text that clearInputs left when
			// this mode was chosen.
			resultValue.setText(resultText);

			highlightResult();

		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The power gain uses 10·log10 rather than 20·log10, because it is taken on a power ratio.
	 */
	private void calculatePowerGain() {

		double numeratorMultiplier;
		double denominatorMultiplier;
		double numerator;
		double denominator;
		double result;

		try {
			unitHelper = new SpinnerMultiplier(powerNumeratorUnit);
			numeratorMultiplier = unitHelper.getMultiplier();

			unitHelper = new SpinnerMultiplier(powerDenominatorUnit);
			denominatorMultiplier = unitHelper.getMultiplier();

			numerator = Double.parseDouble(powerNumerator.getText().toString())
					* numeratorMultiplier;
			denominator = Double.parseDouble(powerDenominator.getText()
					.toString())
					* denominatorMultiplier;

			// For example, 2 over 1 gives ≈ 3.0103 and 100 over 1 gives 20; a zero denominator
			// gives +Infinity, and a negative ratio gives NaN with plain "dB".
			result = 10 * Math.log10(numerator / denominator);

			lastResult = result;

			if (result < 0) {
				signLabel = attenuateLabel;
			}
			if (result > 0) {
				signLabel = amplifyLabel;
			}

			resultText = resultFormat.format(result);
			resultTypeLabel.setText("Gp =");
			resultValue.setText(resultText);
			unitLabel.setText(result == 0 || Double.isNaN(result) ? "dB" : "dB (" + signLabel + ")");

			highlightResult();

		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns a power gain in decibels back into a power ratio.
	 */
	private void calculatePowerAmp() {
		double value;
		double result;
		try {
			value = Double.parseDouble(powerAmpInput.getText().toString());
			// ratio = 10^(dB/10): 3 dB gives ≈ 1.9953 and 10 dB gives 10.
			result = Math.pow(10, (value / 10));

			lastResult = result;

			resultText = resultFormat.format(result);
			resultTypeLabel.setText("Ap =");
			resultValue.setText(resultText);

			highlightResult();

		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same steps as calculateCurrentGain, using the voltage fields and spinners and the label "Gv
	 * =".
	 */
	private void calculateVoltageGain() {
		double numeratorMultiplier;
		double denominatorMultiplier;
		double numerator;
		double denominator;
		double result;
		try {
			unitHelper = new SpinnerMultiplier(voltageNumeratorUnit);
			numeratorMultiplier = unitHelper.getMultiplier();

			unitHelper = new SpinnerMultiplier(voltageDenominatorUnit);
			denominatorMultiplier = unitHelper.getMultiplier();

			numerator = Double.parseDouble(voltageNumerator.getText()
					.toString())
					* numeratorMultiplier;
			denominator = Double.parseDouble(voltageDenominator.getText()
					.toString())
					* denominatorMultiplier;

			// For example, 10 over 1 gives 20 dB, and 0.5 over 1 gives ≈ -6.0206, labeled with the
			// attenuate word.
			result = 20 * Math.log10(numerator / denominator);

			lastResult = result;

			if (result < 0) {
				signLabel = attenuateLabel;
			}
			if (result > 0) {
				signLabel = amplifyLabel;
			}

			resultText = resultFormat.format(result);
			resultTypeLabel.setText("Gv =");
			resultValue.setText(resultText);
			unitLabel.setText(result == 0 || Double.isNaN(result) ? "dB" : "dB (" + signLabel + ")");

			highlightResult();

		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns a voltage gain in decibels back into a voltage ratio, with no unit text.
	 */
	private void calculateVoltageAmp() {
		double value;
		double result;
		try {
			value = Double.parseDouble(voltageAmpInput.getText().toString());
			// ratio = 10^(dB/20): 20 dB gives 10, and 6 dB gives ≈ 1.9953.
			result = Math.pow(10, (value / 20));

			lastResult = result;

			resultText = resultFormat.format(result);
			resultTypeLabel.setText("Av =");
			resultValue.setText(resultText);

			highlightResult();

		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}
}
