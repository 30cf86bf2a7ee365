/*
 * Drives an AC power calculator screen. Radio choices pick single or three phase, the quantity to
 * find and, where the formula needs it, a wiring or load variant, and onCheckedChanged shows only
 * the input fields that combination reads. A calculate press reaches onClick, which matches the
 * checked radios to one calculate method. That method scales each typed value by its spinner's
 * multiplier, applies the formula, writes the result labels and highlights the result row. Numbers
 * and labels live in shared fields that every method overwrites, and bindViews must run inside
 * onCreateView after inflation.
 */
package app.circuit;

import android.annotation.SuppressLint;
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

import java.text.DecimalFormat;

/**
 * Registers itself as the listener for all four radio groups, for every button and, in keypad
 * mode, for every input field. All user events therefore arrive at onCheckedChanged, onClick or
 * onTouch, which tell them apart by view id or by comparing the group reference.
 */
public class AcPowerFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, Button.OnClickListener, View.OnTouchListener {

    // ==========================================================================
    // Fields
    // ==========================================================================

    // Radio groups
    private RadioGroup modeGroup, quantityGroup, wiringGroup, loadGroup;

    // Radio buttons
    private RadioButton singlePhaseRadio, threePhaseRadio, activePowerRadio, reactivePowerRadio,
            apparentPowerRadio, currentRadio, voltageRadio, resistanceRadio, reactanceRadio,
            phaseAngleRadio, wyeWiringRadio, deltaWiringRadio,
            firstLoadRadio, secondLoadRadio, thirdLoadRadio;

    // Labels
    private TextView quantityLabel, subtitleLabel, modeResultLabel,
            firstHintLabel, secondHintLabel, thirdHintLabel,
            firstInputLabel, secondInputLabel, thirdInputLabel,
            fourthInputLabel, fifthInputLabel, sixthInputLabel,
            resultTitleLabel, resultValueLabel, resultUnitLabel, resultHintLabel;

    // Input fields
    private EditText firstInputField, secondInputField, thirdInputField,
            fourthInputField, fifthInputField, sixthInputField, seventhInputField, activeInputField;

    // Unit spinners
    private Spinner firstUnitSpinner, secondUnitSpinner, thirdUnitSpinner, fourthUnitSpinner, fifthUnitSpinner;

    // Other views
    private TableLayout resultTable;

    /**
     * The row whose background signals a fresh result. showResultRow sets the highlight drawable,
     * and every reset path (clearInputs, the quantity and wiring cases, updateResultLabels) puts
     * defaultBackground back, so a highlighted row means the shown values came from the latest
     * successful calculation.
     */
    private TableRow resultRow;

    /**
     * Shown only in device-keyboard mode by updateButtonVisibility; in keypad mode the keypad's
     * calculateKeyButton and clearKeyButton do the same jobs through the second block of onClick.
     */
    private Button calculateButton, clearButton;

    // Helper utilities
    private SpinnerMultiplier multiplierHelper;
    /**
     * Rebuilt from resultValue by each calculation that outputs a power, current or voltage.
     * getSignedValue fills the number label and getPrefix is joined in front of the unit symbol,
     * so both texts come from the same object. Angle and power-factor results never touch it and
     * use decimalFormat instead.
     */
    private SiValue resultFormatter;

    // Result row backgrounds
    private int highlightBackground, defaultBackground;

    // Root view
    private View rootView;

    // Context
    private Context appContext;

    // String resources
    private String modeSelectionTitle,
            modeSelectionSummary,
            powerChoice, reactivePowerChoice, calculateChoice,
            currentChoice, voltageChoice, powersChoice,
            cosPhiChoice, cosPhiLabel, errorMessage,
            circuitSelectionTitle, formattedOutput;

    // Numeric values
    private double firstValue, secondValue, thirdValue;
    /**
     * Scaled copies of the input fields with the same ordinal, written by each calculate method
     * just before use. In the calculations sixthValue holds a power-factor ratio, whether parsed,
     * taken as the cos of an angle or computed as P over S, and seventhValue holds an angle in
     * degrees; neither is multiplied by a spinner factor.
     */
    private double fourthValue, fifthValue, sixthValue, seventhValue;
    /**
     * Raw numeric result before formatting. It is a double, so a zero divisor in the formulas
     * yields Infinity or NaN rather than an exception, and the catch blocks below never see that
     * case.
     */
    private double resultValue;
    /**
     * Factors returned by SpinnerMultiplier for the first to fifth unit spinners. They are reread
     * on every calculation, so a spinner changed after typing takes effect on the next calculate
     * press without any listener on the spinners.
     */
    private double firstMultiplier, secondMultiplier, thirdMultiplier;
    private double fourthMultiplier, fifthMultiplier;

    // Formatter
    private DecimalFormat decimalFormat;

    // Settings
    private boolean useDeviceKeyboard;

    /**
     * Looks up every view through rootView, wires listeners, fills the spinners and loads strings.
     * It needs rootView already inflated and the fragment attached, because getActivity,
     * getResources and getString are used; onCreateView calls it once per inflation, so everything
     * here is rebuilt whenever the view is recreated.
     */
    private void bindViews() {

        // Kept as the context for the spinner adapters and for the keypad path's unhandled-error
        // toast.
        appContext = getActivity();

        // A missing preference reads as true, meaning the system keyboard. The flag is read once
        // here, so a changed setting only takes effect when the view is created again, and both
        // onClick blocks and updateButtonVisibility depend on it.
        useDeviceKeyboard = getActivity()
                .getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .getBoolean("useDeviceKeyboard", true);

        modeResultLabel = rootView.findViewById(R.id.electric_instructions);
        quantityLabel = rootView.findViewById(R.id.powerSelectionMessage);
        subtitleLabel = rootView.findViewById(R.id.wiringSelectionMessage);

        firstHintLabel = rootView.findViewById(R.id.ohmHint);
        secondHintLabel = rootView.findViewById(R.id.currentHint);
        thirdHintLabel = rootView.findViewById(R.id.ohmSourceHint);

        firstInputLabel = rootView.findViewById(R.id.valueOneDescription);
        secondInputLabel = rootView.findViewById(R.id.valueTwoDescription);
        thirdInputLabel = rootView.findViewById(R.id.Vlabel);

        fourthInputLabel = rootView.findViewById(R.id.numberOfHoursLabel);
        fifthInputLabel = rootView.findViewById(R.id.cosPhiLabel);
        sixthInputLabel = rootView.findViewById(R.id.chooseKw);

        resultTitleLabel = rootView.findViewById(R.id.resultTitle);
        resultValueLabel = rootView.findViewById(R.id.resultNumber);
        resultUnitLabel = rootView.findViewById(R.id.resultLabel);
        resultHintLabel = rootView.findViewById(R.id.InstructionLabel);

        // Radio groups
        modeGroup = rootView.findViewById(R.id.modeSelectionGroup1);
        quantityGroup = rootView.findViewById(R.id.radioGroupElectricity);
        wiringGroup = rootView.findViewById(R.id.radioGroup2);
        loadGroup = rootView.findViewById(R.id.radioGroup4);

        // One listener instance serves all four groups. onCheckedChanged compares the group
        // reference only for modeGroup; for the other three it switches on the checked id alone.
        modeGroup.setOnCheckedChangeListener(this);
        quantityGroup.setOnCheckedChangeListener(this);
        wiringGroup.setOnCheckedChangeListener(this);
        loadGroup.setOnCheckedChangeListener(this);

        // Radio buttons
        singlePhaseRadio = rootView.findViewById(R.id.singlePhaseRadio);
        threePhaseRadio = rootView.findViewById(R.id.threePhaseRadio);

        // onCheckedChanged switches on the raw ids (R.id.powerRadio for activePowerRadio,
        // R.id.currentRadio for reactivePowerRadio, and so on down this list), while onClick tests
        // these fields with isChecked. The pairing made here is the only link between the two, so
        // a layout id or field change must keep both sides in step.
        activePowerRadio = rootView.findViewById(R.id.powerRadio);
        reactivePowerRadio = rootView.findViewById(R.id.currentRadio);
        apparentPowerRadio = rootView.findViewById(R.id.resistanceRadio);
        currentRadio = rootView.findViewById(R.id.ohmicLoadRadio);
        voltageRadio = rootView.findViewById(R.id.reactiveLoadRadio);
        resistanceRadio = rootView.findViewById(R.id.mixedLoadRadio);
        reactanceRadio = rootView.findViewById(R.id.resistanceRadioDC);
        phaseAngleRadio = rootView.findViewById(R.id.reactiveRadioDC);

        wyeWiringRadio = rootView.findViewById(R.id.wyeWiringRadio);
        deltaWiringRadio = rootView.findViewById(R.id.deltaWiringRadio);

        // These three load radios are only shown by showPowerMode, used for the quantities that
        // the voltage and current calculations serve. Their ids are case labels in
        // onCheckedChanged, and onClick tests them to pick between the P, Q and S formulas.
        firstLoadRadio = rootView.findViewById(R.id.ohmicLoadWyeWiring);
        secondLoadRadio = rootView.findViewById(R.id.ohmicLoadDeltaWiring);
        thirdLoadRadio = rootView.findViewById(R.id.mixedLoadRadioWyeWiring);

        // Input fields
        firstInputField = rootView.findViewById(R.id.firstDataInput);
        // Fields are matched to formulas by ordinal, as the calculate methods read them: first
        // holds P, second S, third Q, fourth the voltage, fifth the current, sixth the power
        // factor and seventh the angle in degrees.
        secondInputField = rootView.findViewById(R.id.secondDataInput);
        thirdInputField = rootView.findViewById(R.id.thirdDataInput);
        fourthInputField = rootView.findViewById(R.id.numberOfHoursData);
        fifthInputField = rootView.findViewById(R.id.fifthDataInput);
        sixthInputField = rootView.findViewById(R.id.cosPhiInput);
        seventhInputField = rootView.findViewById(R.id.kwInput);

        // With the device keyboard no touch listener is set, so the fields behave as ordinary
        // EditTexts and onTouch never runs.
        if (!useDeviceKeyboard) {
            // Input comes from the in-app keypad instead of the system keyboard
            firstInputField.setOnTouchListener(this);
            secondInputField.setOnTouchListener(this);
            thirdInputField.setOnTouchListener(this);
            fourthInputField.setOnTouchListener(this);
            fifthInputField.setOnTouchListener(this);
            sixthInputField.setOnTouchListener(this);
            seventhInputField.setOnTouchListener(this);
        }

        // Unit spinners
        firstUnitSpinner = rootView.findViewById(R.id.powerSpinner);
        secondUnitSpinner = rootView.findViewById(R.id.currentSpinner);
        thirdUnitSpinner = rootView.findViewById(R.id.voltageSpinner);
        fourthUnitSpinner = rootView.findViewById(R.id.powerSpinner2);
        fifthUnitSpinner = rootView.findViewById(R.id.currentSpinner2);

        // Adapters
        ArrayAdapter<CharSequence> power = new ArrayAdapter<>(appContext, R.layout.spinner_item, getResources().getStringArray(R.array.power));
        // Each spinner gets its own adapter over its own string array with a separate drop-down
        // layout. clearInputs later selects position 8 in every one of these adapters.
        power.setDropDownViewResource(R.layout.spinner_dropdown_item);
        firstUnitSpinner.setAdapter(power);

        ArrayAdapter<CharSequence> current = new ArrayAdapter<>(appContext, R.layout.spinner_item, getResources().getStringArray(R.array.current));
        current.setDropDownViewResource(R.layout.spinner_dropdown_item);
        secondUnitSpinner.setAdapter(current);

        ArrayAdapter<CharSequence> voltage = new ArrayAdapter<>(appContext, R.layout.spinner_item, getResources().getStringArray(R.array.voltage));
        voltage.setDropDownViewResource(R.layout.spinner_dropdown_item);
        thirdUnitSpinner.setAdapter(voltage);

        // The fourth and fifth spinners scale the fourth and fifth fields; the first three, set
        // above, scale the P, S and Q fields of the same ordinal.
        ArrayAdapter<CharSequence> resultPower = new ArrayAdapter<>(appContext, R.layout.spinner_item, getResources().getStringArray(R.array.resultPower));
        resultPower.setDropDownViewResource(R.layout.spinner_dropdown_item);
        fourthUnitSpinner.setAdapter(resultPower);

        ArrayAdapter<CharSequence> resultCurrent = new ArrayAdapter<>(appContext, R.layout.spinner_item, getResources().getStringArray(R.array.resultCurrent));
        resultCurrent.setDropDownViewResource(R.layout.spinner_dropdown_item);
        fifthUnitSpinner.setAdapter(resultCurrent);

        // Result row
        resultRow = rootView.findViewById(R.id.resultRow);

        // This holds a drawable resource id rather than a colour value, because showResultRow
        // passes it to setBackgroundResource. The 0 in defaultBackground relies on the same call.
        highlightBackground = R.drawable.colorElectricity2;
        defaultBackground = 0; // Remove background

        // Buttons
        calculateButton = rootView.findViewById(R.id.calculator);
        clearButton = rootView.findViewById(R.id.clearButton);
        // The keypad keys are plain View lookups here. onClick casts the clicked view to Button to
        // read its label, and any exception from that cast lands in its catch-all toast.
        View calculateKeyButton = rootView.findViewById(R.id.calculateKeyButton);
        View clearKeyButton = rootView.findViewById(R.id.clearKeyButton);
        View button1 = rootView.findViewById(R.id.oneKeyButton);
        View button2 = rootView.findViewById(R.id.twoKeyButton);
        View button3 = rootView.findViewById(R.id.threeKeyButton);
        View button4 = rootView.findViewById(R.id.fourKeyButton);
        View button5 = rootView.findViewById(R.id.fiveKeyButton);
        View button6 = rootView.findViewById(R.id.sixKeyButton);
        View button7 = rootView.findViewById(R.id.sevenKeyButton);
        View button8 = rootView.findViewById(R.id.eightKeyButton);
        View button9 = rootView.findViewById(R.id.nineKeyButton);
        View button0 = rootView.findViewById(R.id.zeroKeyButton);
        View dotButton = rootView.findViewById(R.id.dotKeyButton);
        View deleteButton = rootView.findViewById(R.id.deleteKeyButton);
        View negativeButton = rootView.findViewById(R.id.negativeButton);

        // Every key, including calculate and clear, goes to the single onClick. Which block reacts
        // depends on useDeviceKeyboard, not on which kind of key sent the click.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        calculateKeyButton.setOnClickListener(this);
        clearKeyButton.setOnClickListener(this);

        // Digit, dot, delete and sign keys are registered even in device-keyboard mode. There the
        // first block of onClick only reacts to the calculator and clearButton ids, so these
        // clicks fall through to its default case and the second block is skipped.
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

        dotButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Strings from resources
        modeSelectionTitle = getString(R.string.electricity);
        // Strings are read once here and then concatenated into the quantity and subtitle labels
        // by onCheckedChanged and updateResultLabels, always as a title, a colon and a choice.
        modeSelectionSummary = getString(R.string.summary);

        powerChoice = getString(R.string.activePower);
        reactivePowerChoice = getString(R.string.reactivePower);
        calculateChoice = getString(R.string.apparentPower);

        cosPhiChoice = getString(R.string.powerFactor);
        cosPhiLabel = getString(R.string.phaseAngle);

        errorMessage = getString(R.string.error);
        circuitSelectionTitle = getString(R.string.selectWiring);

        powersChoice = getString(R.string.activeAndApparentPower);
        voltageChoice = getString(R.string.voltage);
        currentChoice = getString(R.string.current);

        // Used only for angle and power-factor results: at most four decimals, trailing zeros
        // dropped and at least one integer digit, with separators from the default locale. For
        // example acos(0.8) in degrees, 36.86989..., shows as 36.8699, and cos of 60 degrees,
        // 0.5000000000000001, shows as 0.5.
        decimalFormat = new DecimalFormat("#0.####");

        // updateButtonVisibility shows this table only in keypad mode, and only once a selection
        // is complete enough to calculate.
        resultTable = rootView.findViewById(R.id.resultTable);
        resultTable.setVisibility(View.GONE); // Hidden initially
    }

    /**
     * Runs once the radio choices are complete enough to calculate. The two ifs test opposite
     * values of useDeviceKeyboard, so exactly one runs: keypad mode reveals resultTable and hides
     * the two on-screen buttons, device-keyboard mode does the reverse.
     */
    private void updateButtonVisibility() {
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

    /**
     * Hides all three regardless of keyboard mode. Called while the radio choices are still
     * incomplete, so neither the on-screen buttons nor the table can start a calculation.
     */
    private void hideCalcButtons() {
        resultTable.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Layout for the quantities computed from the fourth and fifth fields (voltage and current
     * with their spinners). It shows those, plus the first two labels, and hides every other
     * field, hint and spinner. It ends with clearInputs, so switching quantity discards typed
     * values and resets the spinners.
     */
    private void showTwoInputLayout() {
        firstInputLabel.setVisibility(View.VISIBLE);
        secondInputLabel.setVisibility(View.VISIBLE);
        firstHintLabel.setVisibility(View.GONE);
        thirdHintLabel.setVisibility(View.GONE);
        secondHintLabel.setVisibility(View.GONE);
        fourthInputLabel.setVisibility(View.GONE);
        thirdInputLabel.setVisibility(View.GONE);
        sixthInputLabel.setVisibility(View.GONE);
        fifthInputLabel.setVisibility(View.GONE);
        fourthInputField.setVisibility(View.VISIBLE);
        fifthInputField.setVisibility(View.VISIBLE);
        firstInputField.setVisibility(View.GONE);
        thirdInputField.setVisibility(View.GONE);
        secondInputField.setVisibility(View.GONE);
        seventhInputField.setVisibility(View.GONE);
        sixthInputField.setVisibility(View.GONE);
        fourthUnitSpinner.setVisibility(View.VISIBLE);
        fifthUnitSpinner.setVisibility(View.VISIBLE);
        firstUnitSpinner.setVisibility(View.GONE);
        thirdUnitSpinner.setVisibility(View.GONE);
        secondUnitSpinner.setVisibility(View.GONE);
        clearInputs();
    }

    // Single phase P from voltage, current and phase angle
    private void calculateActivePowerFromCos(){
        // P = V × I × cos φ, with φ typed in degrees in seventhInputField. For example 230 and 10
        // with multipliers of 1 and φ = 60 give 230 × 10 × 0.5 = 1150, which SiValue formats and
        // shows with W.
        try {
            // A new SpinnerMultiplier is built for each spinner. The helper field is simply
            // overwritten, so only the factor it returns is kept.
            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            // An empty or non-numeric field makes parseDouble throw NumberFormatException. That
            // skips the rest of the try, leaves the previous result text on screen and shows
            // errorMessage; fields assigned before the failing line keep their new values.
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            // Math.cos takes radians, hence toRadians. The angle field has no spinner, so it is
            // read as degrees as typed.
            resultValue = fourthValue * fifthValue * Math.cos(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("P =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "W");
            // Called last, so the highlight appears only after every label has been set without an
            // exception.
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase P from voltage, current and power factor
    private void calculateActivePowerFromPf(){
        // P = V × I × pf, with the power factor typed directly in sixthInputField and used exactly
        // as typed, not scaled by any spinner. For example 230, 10 and 0.8 give 1840 W.
        try {
            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = fourthValue * fifthValue * sixthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("P =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "W");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Phase difference from power factor
    private void calculatePhaseAngleFromPf(){
        // φ = acos(pf) in degrees. For example 0.5 gives 60, shown through decimalFormat with a
        // degree sign. A pf outside −1 to 1 makes Math.acos return NaN without an exception, so
        // that NaN is formatted and shown, and the row still highlights.
        try {
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            formattedOutput = decimalFormat.format(seventhValue);
            resultTitleLabel.setText("\u03c6 =");
            resultValueLabel.setText(formattedOutput);
            resultUnitLabel.setText("\u00b0");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Phase difference from active and apparent power
    private void calculatePhaseAngleFromPowers(){
        // φ = acos(P / S), with the first field as active power and the second as apparent power,
        // each scaled by its spinner. For example 800 and 1000 with equal multipliers give a ratio
        // of 0.8 and 36.8699 degrees.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            // An S of zero makes the ratio Infinity or NaN without throwing, and acos of either is
            // NaN, which is then displayed. The ratio is also left in sixthValue.
            sixthValue = firstValue / secondValue;
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            formattedOutput = decimalFormat.format(seventhValue);
            resultTitleLabel.setText("\u03c6 =");
            resultValueLabel.setText(formattedOutput);
            resultUnitLabel.setText("\u00b0");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase S from voltage and current
    private void calculateApparentPowerFromPower(){
        // S = V × I, with no angle involved. For example 230 V and 10 A with multipliers of 1 give
        // 2300, shown with VA. Only the fourth and fifth fields are read, which are the ones
        // showTwoInputLayout leaves visible.
        try {
            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            resultValue = fourthValue * fifthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("S =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VA");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase current from P, voltage and phase angle
    private void calculateCurrentFromCosAngle() {
        // I = P / (V × cos φ), with P from the first field, V from the fourth and φ in degrees
        // from the seventh. For example 1000, 230 and 60 degrees give 1000 / 115 ≈ 8.696 A.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            // At φ = 90 degrees cos returns about 6e−17 rather than exactly 0, so the result is a
            // huge finite number; an exactly zero divisor gives Infinity. Neither throws, so the
            // catch does not fire.
            resultValue = firstValue / (fourthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase current from P, voltage and power factor
    private void calculateCurrentFromPf() {
        // I = P / (V × pf). For example 1000 W, 230 V and 0.8 give 1000 / 184 ≈ 5.435 A. The field
        // layout is the same as the angle variant, except the factor comes straight from
        // sixthInputField.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = firstValue / (fourthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase current from S and voltage
    private void calculateCurrentFromSecond() {
        // I = S / V, using the second field for S and the fourth for V. No power factor is
        // involved, which is why the thirdLoadRadio branch in onClick tests no wiring radio. For
        // example 2300 and 230 give 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            resultValue = secondValue / fourthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase current from Q, voltage and phase angle
    private void calculateCurrentFromSinAngle() {
        // I = Q / (V × sin φ), with Q from the third field. For example Q 1150, V 230 and φ 30
        // degrees give 1150 / 115 ≈ 10 A. A φ of 0 gives sin 0 = 0, and the division yields
        // Infinity or NaN rather than an error.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = thirdValue / (fourthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase current from Q, voltage and power factor
    private void calculateCurrentFromPfSin() {
        // Turns the typed power factor into degrees with acos and then takes sin of that angle,
        // which equals √(1 − pf²). For example pf 0.8 gives φ 36.87 degrees and sin 0.6, so Q 1380
        // with V 230 gives 1380 / 138 = 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            // seventhValue is overwritten with the derived angle here, not read from
            // seventhInputField, so whatever the hidden angle field holds is ignored.
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = thirdValue / (fourthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase cos phi from degree
    private void calculatePfFromAngle(){
        // cos φ from an angle in degrees, formatted with decimalFormat; for example 60 gives
        // 0.5000000000000001, shown as 0.5. resultUnitLabel is not set here, so it keeps its
        // earlier text, which is empty after any clearInputs.
        try {
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            formattedOutput = decimalFormat.format(sixthValue);
            resultTitleLabel.setText("cos \u03c6 =");
            resultValueLabel.setText(formattedOutput);
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase cos phi from powers
    private void calculatePfFromPowers(){
        // pf = P / S, with P from the first field and S from the second, each scaled by its
        // spinner. For example, with multipliers 1 and 1000, inputs 800 and 1 give 0.8. Like
        // calculatePfFromAngle, it leaves resultUnitLabel untouched.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            sixthValue = firstValue / secondValue;
            formattedOutput = decimalFormat.format(sixthValue);
            resultTitleLabel.setText("cos \u03c6 =");
            resultValueLabel.setText(formattedOutput);
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase Q from voltage, current and phase angle
    private void calculateReactivePowerFromCos(){
        // Q = V × I × sin φ, with φ in degrees. For example 230, 10 and 30 degrees give about 1150
        // VAr, because sin of 30 degrees in double is 0.49999999999999994.
        try {
            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = fourthValue * fifthValue * Math.sin(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("Q =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VAr");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase Q from voltage, current and power factor
    private void calculateReactivePowerFromPf(){
        // Q = V × I × sin(acos(pf)). For example 230, 10 and pf 0.6 give φ 53.13 degrees and sin
        // 0.8, so Q = 1840 VAr. A pf of 1 gives 0, and a pf above 1 gives NaN without an
        // exception.
        try {
            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = fourthValue * fifthValue * Math.sin(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("Q =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VAr");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase voltage from P, current and phase angle
    private void calculateVoltageFromCos() {
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            resultValue = firstValue / (fifthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase voltage from P, current and power factor
    private void calculateVoltageFromPf() {
        // V = P / (I × pf). For example 1840 W, 10 A and 0.8 give 230 V. These three inputs are
        // the ones made visible by choosing resistanceRadio, firstLoadRadio and wyeWiringRadio in
        // onCheckedChanged.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = firstValue / (fifthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase voltage from S and current
    private void calculateVoltageFromSecond() {
        // V = S / I, using the second and fifth fields. For example 2300 VA and 10 A give 230 V,
        // and a zero current yields Infinity rather than an exception.
        try {
            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            resultValue = secondValue / fifthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase voltage from Q, current and phase angle
    private void calculateVoltageFromSinAngle() {
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = thirdValue / (fifthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Single phase voltage from Q, current and power factor
    private void calculateVoltageFromSinPf() {
        // Same as the angle variant, but φ is first derived as acos(pf) in degrees. For example Q
        // 1380, I 10 and pf 0.8 give sin 0.6 and V = 1380 / 6 = 230.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = thirdValue / (fifthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // 3ph P from voltage, current and phase angle
    private void calculateThreePhaseActivePowerCos(){
        // Three-phase P = √3 × V × I × cos φ, the single-phase product times about 1.732. For
        // example 400 V, 10 A and 0 degrees give about 6928.2 W. Reading the fifth spinner before
        // the fourth changes nothing, since each factor goes into its own field.
        try {
            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());

            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = Math.sqrt(3) * fourthValue * fifthValue * Math.cos(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("P =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "W");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // 3ph P from voltage, current and power factor
    private void calculateThreePhaseActivePowerPf(){
        // P = √3 × V × I × pf. For example 400, 10 and 0.8 give about 5542.6 W.
        try {
            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = Math.sqrt(3) * fourthValue * fifthValue * sixthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("P =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "W");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase phase angle from power factor
    private void calculateAngleFromPfValue(){
        // The same computation as calculatePhaseAngleFromPf. No √3 appears, because the angle
        // comes from the power factor alone.
        try {
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            formattedOutput = decimalFormat.format(seventhValue);
            resultTitleLabel.setText("\u03c6 =");
            resultValueLabel.setText(formattedOutput);
            resultUnitLabel.setText("\u00b0");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase phase angle from active and apparent power
    private void calculatePhaseAngleFromPowersAlt(){
        // The ratio P / S needs no √3, since that factor would appear in both terms. The code
        // matches calculatePhaseAngleFromPowers line for line, including its NaN behaviour when
        // the ratio leaves −1 to 1.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            sixthValue = firstValue / secondValue;
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            formattedOutput = decimalFormat.format(seventhValue);
            resultTitleLabel.setText("\u03c6 =");
            resultValueLabel.setText(formattedOutput);
            resultUnitLabel.setText("\u00b0");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase S
    private void calculateThreePhaseApparentPower(){
        // S = √3 × V × I. For example 400 V and 10 A give about 6928.2 VA.
        try {
            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            resultValue = Math.sqrt(3) * fourthValue * fifthValue;
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("S =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VA");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase current from P, voltage and phase angle
    private void calculateThreePhaseCurrentCos() {
        // I = P / (√3 × V × cos φ). For example 6928.2 W, 400 V and 0 degrees give about 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            resultValue = firstValue / (Math.sqrt(3) * fourthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase current from P, voltage and power factor
    private void calculateThreePhaseCurrentPf() {
        // I = P / (√3 × V × pf). For example 5542.6 W, 400 V and 0.8 give about 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = firstValue / (Math.sqrt(3) * fourthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase current from S and voltage
    private void calculateThreePhaseCurrentSecond() {
        // I = S / (√3 × V), from the second and fourth fields. For example 6928.2 VA at 400 V
        // gives about 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            resultValue = secondValue / (Math.sqrt(3) * fourthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase current from Q, voltage and phase angle
    private void calculateThreePhaseCurrentSinAngle() {
        // I = Q / (√3 × V × sin φ). For example Q 4156.9, 400 V and 36.87 degrees give √3 × 400 ×
        // 0.6 ≈ 415.69 as divisor, so about 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = thirdValue / (Math.sqrt(3) * fourthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase current from Q, voltage and power factor
    private void calculateThreePhaseCurrentSinPf() {
        // As the angle variant, but with φ from acos(pf). pf 0.8 gives sin 0.6, so Q 4156.9 at 400
        // V again gives about 10 A.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = thirdValue / (Math.sqrt(3) * fourthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("I =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "A");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase cos phi from degree
    private void calculatePfFromAngleAlt(){
        // cos φ from degrees, identical to calculatePfFromAngle; √3 does not enter a ratio, and
        // resultUnitLabel is again left untouched.
        try {
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            formattedOutput = decimalFormat.format(sixthValue);
            resultTitleLabel.setText("cos \u03c6 =");
            resultValueLabel.setText(formattedOutput);
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase cos phi from powers
    private void calculatePfFromPowersAlt(){
        // P / S for three-phase inputs, the same arithmetic and the same untouched unit label as
        // calculatePfFromPowers.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            sixthValue = firstValue / secondValue;
            formattedOutput = decimalFormat.format(sixthValue);
            resultTitleLabel.setText("cos \u03c6 =");
            resultValueLabel.setText(formattedOutput);
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase Q from voltage, current and phase angle
    private void calculateThreePhaseReactiveAngle(){
        // Q = √3 × V × I × sin φ. For example 400 V, 10 A and 36.87 degrees give about 4156.9 VAr.
        try {
            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = Math.sqrt(3) * fourthValue * fifthValue * Math.sin(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("Q =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VAr");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase Q from voltage, current and power factor
    private void calculateThreePhaseReactivePf(){
        // Q = √3 × V × I × sin(acos(pf)). For example pf 0.8 with 400 V and 10 A gives about
        // 4156.9 VAr, and pf 1 gives 0.
        try {
            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fourthUnitSpinner);
            fourthMultiplier = multiplierHelper.getMultiplier();

            fourthValue = fourthMultiplier * Double.parseDouble(fourthInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = Math.sqrt(3) * fourthValue * fifthValue * Math.sin(Math.toRadians(seventhValue));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("Q =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "VAr");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase voltage from P, current and phase angle
    private void calculateThreePhaseVoltageCos() {
        // V = P / (√3 × I × cos φ). For example 6928.2 W, 10 A and 0 degrees give about 400 V.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            sixthValue = Math.cos(Math.toRadians(seventhValue));
            resultValue = firstValue / (Math.sqrt(3) * fifthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase voltage from P, current and power factor
    private void calculateThreePhaseVoltagePf() {
        // V = P / (√3 × I × pf). For example 5542.6 W, 10 A and 0.8 give about 400 V.
        try {
            multiplierHelper = new SpinnerMultiplier(firstUnitSpinner);
            firstMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            firstValue = firstMultiplier * Double.parseDouble(firstInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            resultValue = firstValue / (Math.sqrt(3) * fifthValue * sixthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase voltage from S and current
    private void calculateThreePhaseVoltageSecond() {
        // V = S / (√3 × I). For example 6928.2 VA and 10 A give about 400 V.
        try {
            multiplierHelper = new SpinnerMultiplier(secondUnitSpinner);
            secondMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            secondValue = secondMultiplier * Double.parseDouble(secondInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            resultValue = secondValue / (Math.sqrt(3) * fifthValue);
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase voltage from Q, current and phase angle
    private void calculateThreePhaseVoltageSinAngle() {
        // V = Q / (√3 × I × sin φ). For example 4156.9 VAr, 10 A and 36.87 degrees give about 400
        // V.
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            seventhValue = Double.parseDouble(seventhInputField.getText().toString());
            resultValue = thirdValue / (Math.sqrt(3) * fifthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Three-phase voltage from Q, current and power factor
    private void calculateThreePhaseVoltageSinPf() {
        try {
            multiplierHelper = new SpinnerMultiplier(thirdUnitSpinner);
            thirdMultiplier = multiplierHelper.getMultiplier();

            multiplierHelper = new SpinnerMultiplier(fifthUnitSpinner);
            fifthMultiplier = multiplierHelper.getMultiplier();

            thirdValue = thirdMultiplier * Double.parseDouble(thirdInputField.getText().toString());
            fifthValue = fifthMultiplier * Double.parseDouble(fifthInputField.getText().toString());
            sixthValue = Double.parseDouble(sixthInputField.getText().toString());
            seventhValue = Math.toDegrees(Math.acos(sixthValue));
            resultValue = thirdValue / (Math.sqrt(3) * fifthValue * Math.sin(Math.toRadians(seventhValue)));
            resultFormatter = new SiValue(resultValue);
            resultTitleLabel.setText("V =");
            resultValueLabel.setText(resultFormatter.getSignedValue());
            resultUnitLabel.setText(resultFormatter.getPrefix() + "V");
            showResultRow();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prepares the voltage and current quantities. It shows the subtitle and the three load
     * radios, and hides the wiring radios, phaseAngleRadio, the calculate controls and the P, S,
     * Q, pf and angle inputs. It leaves the fourth and fifth fields, their spinners and the first
     * two labels alone, because both callers set those right after. It ends with resetSecondGroup,
     * so no earlier wiring or load choice stays checked.
     */
    private void showPowerMode() {
        subtitleLabel.setVisibility(View.VISIBLE);
        deltaWiringRadio.setVisibility(View.GONE);
        wyeWiringRadio.setVisibility(View.GONE);
        phaseAngleRadio.setVisibility(View.GONE);
        firstLoadRadio.setVisibility(View.VISIBLE);
        secondLoadRadio.setVisibility(View.VISIBLE);
        thirdLoadRadio.setVisibility(View.VISIBLE);
        hideCalcButtons();
        resultHintLabel.setVisibility(View.GONE);
        resultTitleLabel.setText("");
        // The background is reset so a result highlighted under the previous quantity does not
        // stay lit.
        resultRow.setBackgroundResource(defaultBackground);
        firstHintLabel.setVisibility(View.GONE);
        thirdHintLabel.setVisibility(View.GONE);
        secondHintLabel.setVisibility(View.GONE);
        fourthInputLabel.setVisibility(View.GONE);
        thirdInputLabel.setVisibility(View.GONE);
        fifthInputLabel.setVisibility(View.GONE);
        sixthInputLabel.setVisibility(View.GONE);
        firstInputField.setVisibility(View.GONE);
        thirdInputField.setVisibility(View.GONE);
        secondInputField.setVisibility(View.GONE);
        seventhInputField.setVisibility(View.GONE);
        sixthInputField.setVisibility(View.GONE);
        firstUnitSpinner.setVisibility(View.GONE);
        thirdUnitSpinner.setVisibility(View.GONE);
        secondUnitSpinner.setVisibility(View.GONE);
        resetSecondGroup();
    }

    /**
     * Runs when a phase radio is chosen. It shows the quantity prompt and all seven quantity
     * radios, hides every wiring and load radio, input, hint and spinner, and unchecks
     * quantityGroup, so the quantity must be picked again under the new phase. wiringGroup and
     * loadGroup are not unchecked here; each quantity case clears them through resetSecondGroup.
     */
    private void resetToModeSelection() {
        quantityLabel.setVisibility(View.VISIBLE);
        quantityLabel.setText(modeSelectionSummary);
        activePowerRadio.setVisibility(View.VISIBLE);
        reactivePowerRadio.setVisibility(View.VISIBLE);
        apparentPowerRadio.setVisibility(View.VISIBLE);
        currentRadio.setVisibility(View.VISIBLE);
        voltageRadio.setVisibility(View.VISIBLE);
        resistanceRadio.setVisibility(View.VISIBLE);
        reactanceRadio.setVisibility(View.VISIBLE);
        subtitleLabel.setVisibility(View.GONE);
        phaseAngleRadio.setVisibility(View.GONE);
        wyeWiringRadio.setVisibility(View.GONE);
        deltaWiringRadio.setVisibility(View.GONE);
        firstLoadRadio.setVisibility(View.GONE);
        secondLoadRadio.setVisibility(View.GONE);
        thirdLoadRadio.setVisibility(View.GONE);
        firstHintLabel.setVisibility(View.GONE);
        secondHintLabel.setVisibility(View.GONE);
        thirdHintLabel.setVisibility(View.GONE);
        firstInputLabel.setVisibility(View.GONE);
        thirdInputLabel.setVisibility(View.GONE);
        secondInputLabel.setVisibility(View.GONE);
        fourthInputLabel.setVisibility(View.GONE);
        fifthInputLabel.setVisibility(View.GONE);
        sixthInputLabel.setVisibility(View.GONE);
        firstInputField.setVisibility(View.GONE);
        secondInputField.setVisibility(View.GONE);
        thirdInputField.setVisibility(View.GONE);
        fourthInputField.setVisibility(View.GONE);
        fifthInputField.setVisibility(View.GONE);
        seventhInputField.setVisibility(View.GONE);
        sixthInputField.setVisibility(View.GONE);
        firstUnitSpinner.setVisibility(View.GONE);
        secondUnitSpinner.setVisibility(View.GONE);
        thirdUnitSpinner.setVisibility(View.GONE);
        fourthUnitSpinner.setVisibility(View.GONE);
        fifthUnitSpinner.setVisibility(View.GONE);
        hideCalcButtons();
        resultHintLabel.setVisibility(View.GONE);
        // Detaching the listener first keeps clearCheck from calling onCheckedChanged while this
        // reset is still running; the listener is put back right after.
        quantityGroup.setOnCheckedChangeListener(null);
        quantityGroup.clearCheck();
        quantityGroup.setOnCheckedChangeListener(this);
        clearInputs();
    }

    /**
     * Decides whether the current load and wiring choice is complete, enables or hides calculation
     * accordingly, and sets a subtitle naming the pair.
     */
    private void updateResultLabels() {
        // Java binds && tighter than ||, so this reads: thirdLoadRadio, OR (any load AND any
        // wiring). thirdLoadRadio alone enables calculation, matching onClick, where its branches
        // test no wiring. firstLoadRadio or secondLoadRadio also need wye or delta; for example
        // firstLoadRadio with no wiring goes to the else branch and hides the controls.
        if (thirdLoadRadio.isChecked()
                || (firstLoadRadio.isChecked() || secondLoadRadio.isChecked() || thirdLoadRadio.isChecked())
                && (wyeWiringRadio.isChecked() || deltaWiringRadio.isChecked())) {
            updateButtonVisibility();
            resultHintLabel.setVisibility(View.VISIBLE);
            resultRow.setBackgroundResource(defaultBackground);
        } else {
            hideCalcButtons();
            resultHintLabel.setVisibility(View.GONE);
            resultTitleLabel.setText("");
            resultRow.setBackgroundResource(defaultBackground);
        }
        // Six independent ifs cover every load and wiring pair; with none matched, the subtitle
        // keeps its previous text. The wiring cases in onCheckedChanged may overwrite it again
        // afterwards.
        if (firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + powerChoice + " & " + cosPhiChoice);
        }
        if (firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + powerChoice + " & " + cosPhiLabel);
        }
        if (secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + reactivePowerChoice + " & " + cosPhiChoice);
        }
        if (secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + reactivePowerChoice + " & " + cosPhiLabel);
        }
        if (thirdLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + calculateChoice + " & " + cosPhiChoice);
        }
        if (thirdLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
            subtitleLabel.setText(circuitSelectionTitle + ": " + calculateChoice + " & " + cosPhiLabel);
        }
        // Every completed or changed choice starts from empty inputs and default spinner
        // positions.
        clearInputs();
    }

    /**
     * Restores the plain subtitle and unchecks both the wiring and load groups, each with its
     * listener detached so clearCheck triggers no callback, then clears all inputs. Every quantity
     * change runs this, so no wiring or load choice carries over to the new quantity.
     */
    private void resetSecondGroup() {
        subtitleLabel.setText(circuitSelectionTitle);

        wiringGroup.setOnCheckedChangeListener(null);
        wiringGroup.clearCheck();
        wiringGroup.setOnCheckedChangeListener(this);

        loadGroup.setOnCheckedChangeListener(null);
        loadGroup.clearCheck();
        loadGroup.setOnCheckedChangeListener(this);

        clearInputs();
    }

    /**
     * Blanks the result labels, removes the highlight, empties all seven fields and returns each
     * unit spinner to position 8. It does not touch the numeric value fields or activeInputField,
     * so those keep their last values until the next calculation or key press.
     */
    private void clearInputs() {
        resultTitleLabel.setText("");
        resultValueLabel.setText("");
        resultUnitLabel.setText("");
        resultRow.setBackgroundResource(defaultBackground);
        firstInputField.setText("");
        thirdInputField.setText("");
        seventhInputField.setText("");
        secondInputField.setText("");
        fifthInputField.setText("");
        sixthInputField.setText("");
        fourthInputField.setText("");
        firstUnitSpinner.setSelection(8);
        thirdUnitSpinner.setSelection(8);
        secondUnitSpinner.setSelection(8);
        fifthUnitSpinner.setSelection(8);
        fourthUnitSpinner.setSelection(8);
    }

    /**
     * The only place highlightBackground is applied, so a highlighted row means the last calculate
     * method reached its final step without a parse error.
     */
    private void showResultRow() {
        resultRow.setBackgroundResource(highlightBackground);
    }

    /**
     * Central handler for all four radio groups. It first handles modeGroup by reference, then
     * switches on the newly checked id, which can come from quantityGroup, wiringGroup or
     * loadGroup; phase radio ids match no case. Each case sets the visibility of labels, fields
     * and spinners for the choice and decides whether calculation is already possible.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int newCheckId) {
        // Inside this callback RadioGroup already reports the button just checked, so this holds
        // the new selection, the same id as newCheckId, or −1 right after clearCheck, in which
        // case the block is skipped.
        int oldCheckId = group.getCheckedRadioButtonId();
        if (oldCheckId != -1) {
            // Picking single or three phase labels the mode with the chosen radio's text and
            // resets everything below it through resetToModeSelection.
            if (group.equals(modeGroup)) {
                RadioButton selectedRadio = rootView.findViewById(oldCheckId);
                String selectionText = selectedRadio.getText().toString();
                String selectionMessage = modeSelectionTitle + ": " + selectionText;
                modeResultLabel.setText(selectionMessage);
                resetToModeSelection();
            }

        }
        switch (newCheckId) {

            // Active power needs wye or delta before it can compute, so only the wiring radios are
            // offered and the calculate controls stay hidden until the wye or delta case calls
            // updateButtonVisibility.
            case R.id.powerRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + powerChoice);
                showTwoInputLayout();
                subtitleLabel.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.VISIBLE);
                wyeWiringRadio.setVisibility(View.VISIBLE);
                phaseAngleRadio.setVisibility(View.GONE);
                firstLoadRadio.setVisibility(View.GONE);
                secondLoadRadio.setVisibility(View.GONE);
                thirdLoadRadio.setVisibility(View.GONE);
                hideCalcButtons();
                resultHintLabel.setVisibility(View.GONE);
                resultTitleLabel.setText("");
                resultRow.setBackgroundResource(defaultBackground);
                resetSecondGroup();
                break;
            }
            // Same flow for reactive power; the later wiring choice decides between the pf and
            // angle formulas.
            case R.id.currentRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + reactivePowerChoice);
                showTwoInputLayout();
                subtitleLabel.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.VISIBLE);
                wyeWiringRadio.setVisibility(View.VISIBLE);
                phaseAngleRadio.setVisibility(View.GONE);
                firstLoadRadio.setVisibility(View.GONE);
                secondLoadRadio.setVisibility(View.GONE);
                thirdLoadRadio.setVisibility(View.GONE);
                hideCalcButtons();
                resultHintLabel.setVisibility(View.GONE);
                resultTitleLabel.setText("");
                resultRow.setBackgroundResource(defaultBackground);
                resetSecondGroup();
                break;
            }
            // Apparent power needs no angle, so the wiring prompt is hidden and calculation is
            // enabled at once, with focus on the fourth field, the voltage. The requestFocus stays
            // valid after resetSecondGroup, which changes text but not focus.
            case R.id.resistanceRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + calculateChoice);
                showTwoInputLayout();
                subtitleLabel.setVisibility(View.GONE);
                deltaWiringRadio.setVisibility(View.GONE);
                wyeWiringRadio.setVisibility(View.GONE);
                phaseAngleRadio.setVisibility(View.GONE);
                firstLoadRadio.setVisibility(View.GONE);
                secondLoadRadio.setVisibility(View.GONE);
                thirdLoadRadio.setVisibility(View.GONE);
                updateButtonVisibility();
                resultHintLabel.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(defaultBackground);
                fourthInputField.requestFocus();
                resetSecondGroup();
                break;
            }
            // Power-factor quantity: offers phaseAngleRadio (ratio of P and S) or deltaWiringRadio
            // (cos of a typed angle), and hides every input until one of them is picked.
            case R.id.ohmicLoadRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + cosPhiChoice);
                subtitleLabel.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.VISIBLE);
                wyeWiringRadio.setVisibility(View.GONE);
                phaseAngleRadio.setVisibility(View.VISIBLE);
                firstLoadRadio.setVisibility(View.GONE);
                secondLoadRadio.setVisibility(View.GONE);
                thirdLoadRadio.setVisibility(View.GONE);
                hideCalcButtons();
                resultHintLabel.setVisibility(View.GONE);
                resultTitleLabel.setText("");
                resultRow.setBackgroundResource(defaultBackground);
                firstInputLabel.setVisibility(View.GONE);
                secondInputLabel.setVisibility(View.GONE);
                firstHintLabel.setVisibility(View.GONE);
                thirdHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.GONE);
                fourthInputLabel.setVisibility(View.GONE);
                thirdInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                fourthInputField.setVisibility(View.GONE);
                fifthInputField.setVisibility(View.GONE);
                firstInputField.setVisibility(View.GONE);
                thirdInputField.setVisibility(View.GONE);
                secondInputField.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                fourthUnitSpinner.setVisibility(View.GONE);
                fifthUnitSpinner.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.GONE);
                thirdUnitSpinner.setVisibility(View.GONE);
                secondUnitSpinner.setVisibility(View.GONE);

                resetSecondGroup();

                break;
            }
            // Phase-angle quantity: offers phaseAngleRadio (from P and S) or wyeWiringRadio (from
            // a power factor), matching the voltageRadio branches in onClick.
            case R.id.reactiveLoadRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + cosPhiLabel);
                subtitleLabel.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.GONE);
                wyeWiringRadio.setVisibility(View.VISIBLE);
                phaseAngleRadio.setVisibility(View.VISIBLE);
                firstLoadRadio.setVisibility(View.GONE);
                secondLoadRadio.setVisibility(View.GONE);
                thirdLoadRadio.setVisibility(View.GONE);
                hideCalcButtons();
                resultHintLabel.setVisibility(View.GONE);
                resultTitleLabel.setText("");
                resultRow.setBackgroundResource(defaultBackground);
                firstInputLabel.setVisibility(View.GONE);
                secondInputLabel.setVisibility(View.GONE);
                firstHintLabel.setVisibility(View.GONE);
                thirdHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.GONE);
                fourthInputLabel.setVisibility(View.GONE);
                thirdInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                fourthInputField.setVisibility(View.GONE);
                fifthInputField.setVisibility(View.GONE);
                firstInputField.setVisibility(View.GONE);
                thirdInputField.setVisibility(View.GONE);
                secondInputField.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                fourthUnitSpinner.setVisibility(View.GONE);
                fifthUnitSpinner.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.GONE);
                thirdUnitSpinner.setVisibility(View.GONE);
                secondUnitSpinner.setVisibility(View.GONE);
                resetSecondGroup();
                break;
            }
            // Voltage quantity: the load choice later decides whether P, Q or S is asked for. Here
            // only the fifth field, the current, is added to what showPowerMode leaves.
            case R.id.mixedLoadRadio: {
                quantityLabel.setText(modeSelectionSummary + ": " + voltageChoice);
                showPowerMode();
                firstInputLabel.setVisibility(View.GONE);
                secondInputLabel.setVisibility(View.VISIBLE);
                fourthInputField.setVisibility(View.GONE);
                fifthInputField.setVisibility(View.VISIBLE);
                fourthUnitSpinner.setVisibility(View.GONE);
                fifthUnitSpinner.setVisibility(View.VISIBLE);
                break;
            }
            // Current quantity mirrors the voltage case, but it shows the fourth field, the
            // voltage, instead of the fifth.
            case R.id.resistanceRadioDC: {
                quantityLabel.setText(modeSelectionSummary + ": " + currentChoice);
                showPowerMode();
                firstInputLabel.setVisibility(View.VISIBLE);
                secondInputLabel.setVisibility(View.GONE);
                fourthInputField.setVisibility(View.VISIBLE);
                fifthInputField.setVisibility(View.GONE);
                fourthUnitSpinner.setVisibility(View.VISIBLE);
                fifthUnitSpinner.setVisibility(View.GONE);
                break;
            }
            // phaseAngleRadio shows the P and S fields with their spinners and enables calculation
            // directly, because both quantities it serves read only that pair. Focus goes to the
            // first field and the previous result text is wiped, but typed inputs are not cleared
            // here.
            case R.id.reactiveRadioDC: {
                subtitleLabel.setText(circuitSelectionTitle + ": " + powersChoice);
                firstInputLabel.setVisibility(View.GONE);
                secondInputLabel.setVisibility(View.GONE);
                firstHintLabel.setVisibility(View.VISIBLE);
                thirdHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.VISIBLE);
                fourthInputLabel.setVisibility(View.GONE);
                thirdInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                fourthInputField.setVisibility(View.GONE);
                fifthInputField.setVisibility(View.GONE);
                firstInputField.setVisibility(View.VISIBLE);
                thirdInputField.setVisibility(View.GONE);
                secondInputField.setVisibility(View.VISIBLE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                fourthUnitSpinner.setVisibility(View.GONE);
                fifthUnitSpinner.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.VISIBLE);
                thirdUnitSpinner.setVisibility(View.GONE);
                secondUnitSpinner.setVisibility(View.VISIBLE);
                updateButtonVisibility();
                resultHintLabel.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(defaultBackground);
                firstInputField.requestFocus();
                resultTitleLabel.setText("");
                resultValueLabel.setText("");
                resultUnitLabel.setText("");
                break;
            }
            // Wye wiring selects the power-factor route, so the pf field replaces the angle field.
            // updateResultLabels runs first; the quantity checks after it then set the subtitle
            // and the extra fields, replacing what it set.
            case R.id.wyeWiringRadio: {
                thirdInputLabel.setVisibility(View.VISIBLE);
                sixthInputField.setVisibility(View.VISIBLE);
                fifthInputLabel.setVisibility(View.VISIBLE);
                fourthInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.GONE);
                updateResultLabels();
                if (activePowerRadio.isChecked() || reactivePowerRadio.isChecked()) {
                    subtitleLabel.setText(circuitSelectionTitle + ": " + cosPhiChoice);
                    firstInputLabel.setVisibility(View.VISIBLE);
                    secondInputLabel.setVisibility(View.VISIBLE);
                    firstHintLabel.setVisibility(View.GONE);
                    thirdHintLabel.setVisibility(View.GONE);
                    secondHintLabel.setVisibility(View.GONE);
                    fourthInputField.setVisibility(View.VISIBLE);
                    fifthInputField.setVisibility(View.VISIBLE);
                    firstInputField.setVisibility(View.GONE);
                    thirdInputField.setVisibility(View.GONE);
                    secondInputField.setVisibility(View.GONE);
                    fourthUnitSpinner.setVisibility(View.VISIBLE);
                    fifthUnitSpinner.setVisibility(View.VISIBLE);
                    firstUnitSpinner.setVisibility(View.GONE);
                    thirdUnitSpinner.setVisibility(View.GONE);
                    secondUnitSpinner.setVisibility(View.GONE);

                    updateButtonVisibility();
                    resultHintLabel.setVisibility(View.VISIBLE);
                    resultRow.setBackgroundResource(defaultBackground);
                    sixthInputField.requestFocus();
                }
                // For the phase-angle quantity only the pf field stays, since acos(pf) needs
                // nothing else.
                if (voltageRadio.isChecked()) {
                    subtitleLabel.setText(circuitSelectionTitle + ": " + cosPhiChoice);
                    firstInputLabel.setVisibility(View.GONE);
                    secondInputLabel.setVisibility(View.GONE);
                    firstHintLabel.setVisibility(View.GONE);
                    thirdHintLabel.setVisibility(View.GONE);
                    secondHintLabel.setVisibility(View.GONE);
                    fourthInputField.setVisibility(View.GONE);
                    fifthInputField.setVisibility(View.GONE);
                    firstInputField.setVisibility(View.GONE);
                    thirdInputField.setVisibility(View.GONE);
                    secondInputField.setVisibility(View.GONE);
                    fourthUnitSpinner.setVisibility(View.GONE);
                    fifthUnitSpinner.setVisibility(View.GONE);
                    firstUnitSpinner.setVisibility(View.GONE);
                    thirdUnitSpinner.setVisibility(View.GONE);
                    secondUnitSpinner.setVisibility(View.GONE);

                    updateButtonVisibility();
                    resultHintLabel.setVisibility(View.VISIBLE);
                    resultRow.setBackgroundResource(defaultBackground);
                    sixthInputField.requestFocus();
                }
                break;
            }
            // Delta wiring selects the angle route, so the degree field replaces the pf field; the
            // remaining steps mirror the wye case.
            case R.id.deltaWiringRadio: {
                fourthInputLabel.setVisibility(View.VISIBLE);
                thirdInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.VISIBLE);
                fifthInputLabel.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.VISIBLE);
                sixthInputField.setVisibility(View.GONE);
                updateResultLabels();
                if (activePowerRadio.isChecked() || reactivePowerRadio.isChecked()) {
                    subtitleLabel.setText(circuitSelectionTitle + ": " + cosPhiLabel);
                    firstInputLabel.setVisibility(View.VISIBLE);
                    secondInputLabel.setVisibility(View.VISIBLE);
                    firstHintLabel.setVisibility(View.GONE);
                    thirdHintLabel.setVisibility(View.GONE);
                    secondHintLabel.setVisibility(View.GONE);
                    fourthInputField.setVisibility(View.VISIBLE);
                    fifthInputField.setVisibility(View.VISIBLE);
                    firstInputField.setVisibility(View.GONE);
                    thirdInputField.setVisibility(View.GONE);
                    secondInputField.setVisibility(View.GONE);
                    fourthUnitSpinner.setVisibility(View.VISIBLE);
                    fifthUnitSpinner.setVisibility(View.VISIBLE);
                    firstUnitSpinner.setVisibility(View.GONE);
                    thirdUnitSpinner.setVisibility(View.GONE);
                    secondUnitSpinner.setVisibility(View.GONE);

                    updateButtonVisibility();
                    resultHintLabel.setVisibility(View.VISIBLE);
                    resultRow.setBackgroundResource(defaultBackground);
                    seventhInputField.requestFocus();
                }
                // For the power-factor quantity only the angle field remains, since cos φ needs
                // nothing else.
                if (currentRadio.isChecked()) {
                    subtitleLabel.setText(circuitSelectionTitle + ": " + cosPhiLabel);
                    firstInputLabel.setVisibility(View.GONE);
                    secondInputLabel.setVisibility(View.GONE);
                    firstHintLabel.setVisibility(View.GONE);
                    thirdHintLabel.setVisibility(View.GONE);
                    secondHintLabel.setVisibility(View.GONE);
                    fourthInputField.setVisibility(View.GONE);
                    fifthInputField.setVisibility(View.GONE);
                    firstInputField.setVisibility(View.GONE);
                    thirdInputField.setVisibility(View.GONE);
                    secondInputField.setVisibility(View.GONE);
                    fourthUnitSpinner.setVisibility(View.GONE);
                    fifthUnitSpinner.setVisibility(View.GONE);
                    firstUnitSpinner.setVisibility(View.GONE);
                    thirdUnitSpinner.setVisibility(View.GONE);
                    secondUnitSpinner.setVisibility(View.GONE);

                    updateButtonVisibility();
                    resultHintLabel.setVisibility(View.VISIBLE);
                    resultRow.setBackgroundResource(defaultBackground);
                    seventhInputField.requestFocus();
                }
                break;
            }
            // firstLoadRadio asks for P in the first field and offers both wiring radios.
            // Unchecking wiringGroup silently forces a fresh wiring choice, so updateResultLabels
            // sees no wiring and keeps calculation hidden.
            case R.id.ohmicLoadWyeWiring: {
                subtitleLabel.setText(circuitSelectionTitle);
                firstHintLabel.setVisibility(View.VISIBLE);
                thirdHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.GONE);
                thirdInputLabel.setVisibility(View.GONE);
                fourthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                firstInputField.setVisibility(View.VISIBLE);
                thirdInputField.setVisibility(View.GONE);
                secondInputField.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.VISIBLE);
                thirdUnitSpinner.setVisibility(View.GONE);
                secondUnitSpinner.setVisibility(View.GONE);
                wyeWiringRadio.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.VISIBLE);
                wiringGroup.setOnCheckedChangeListener(null);
                wiringGroup.clearCheck();
                wiringGroup.setOnCheckedChangeListener(this);
                updateResultLabels();
                break;
            }
            // thirdLoadRadio asks for S in the second field and hides the wiring radios. With
            // wiring cleared, updateResultLabels still enables calculation, because thirdLoadRadio
            // alone satisfies its test.
            case R.id.mixedLoadRadioWyeWiring: {
                subtitleLabel.setText(circuitSelectionTitle + ": " + calculateChoice);
                firstHintLabel.setVisibility(View.GONE);
                thirdHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.VISIBLE);
                thirdInputLabel.setVisibility(View.GONE);
                fourthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                firstInputField.setVisibility(View.GONE);
                thirdInputField.setVisibility(View.GONE);
                secondInputField.setVisibility(View.VISIBLE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.GONE);
                thirdUnitSpinner.setVisibility(View.GONE);
                secondUnitSpinner.setVisibility(View.VISIBLE);
                wyeWiringRadio.setVisibility(View.GONE);
                deltaWiringRadio.setVisibility(View.GONE);
                wiringGroup.setOnCheckedChangeListener(null);
                wiringGroup.clearCheck();
                wiringGroup.setOnCheckedChangeListener(this);
                updateResultLabels();
                break;
            }
            // secondLoadRadio asks for Q in the third field and then behaves like the
            // firstLoadRadio case.
            case R.id.ohmicLoadDeltaWiring: {
                subtitleLabel.setText(circuitSelectionTitle);
                firstHintLabel.setVisibility(View.GONE);
                thirdHintLabel.setVisibility(View.VISIBLE);
                secondHintLabel.setVisibility(View.GONE);
                thirdInputLabel.setVisibility(View.GONE);
                fourthInputLabel.setVisibility(View.GONE);
                fifthInputLabel.setVisibility(View.GONE);
                sixthInputLabel.setVisibility(View.GONE);
                firstInputField.setVisibility(View.GONE);
                thirdInputField.setVisibility(View.VISIBLE);
                secondInputField.setVisibility(View.GONE);
                seventhInputField.setVisibility(View.GONE);
                sixthInputField.setVisibility(View.GONE);
                firstUnitSpinner.setVisibility(View.GONE);
                thirdUnitSpinner.setVisibility(View.VISIBLE);
                secondUnitSpinner.setVisibility(View.GONE);
                wyeWiringRadio.setVisibility(View.VISIBLE);
                deltaWiringRadio.setVisibility(View.VISIBLE);
                wiringGroup.setOnCheckedChangeListener(null);
                wiringGroup.clearCheck();
                wiringGroup.setOnCheckedChangeListener(this);
                updateResultLabels();
                break;
            }
            // Phase radio ids and any other unmatched id end here; the modeGroup work was already
            // done before the switch.
            default:
                break;
        }
    }

    // Called when a button is clicked
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View clickedView) {

        // In device-keyboard mode only calculateButton and clearButton act; keypad keys fall to
        // default. The two ifs test opposite values of useDeviceKeyboard, so a click is handled by
        // exactly one block.
        if (useDeviceKeyboard) {
            switch (clickedView.getId()) {
                // Dispatch goes by the checked radios: phase, then quantity, then wiring or load
                // where the formula needs it. Every if is tested in turn with no early exit, so
                // each matching branch runs. With no phase or quantity checked, nothing matches
                // and the press does nothing.
                case R.id.calculator: {
                    // Active power with wye uses the pf field and with delta the angle field; the
                    // same wye-to-pf, delta-to-angle pairing holds for every wiring-dependent
                    // quantity below.
                    if (singlePhaseRadio.isChecked() && activePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateActivePowerFromPf();
                    }
                    if (singlePhaseRadio.isChecked() && activePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateActivePowerFromCos();
                    }
                    if (singlePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateReactivePowerFromPf();
                    }
                    if (singlePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateReactivePowerFromCos();
                    }
                    // Apparent power depends on no wiring or load radio.
                    if (singlePhaseRadio.isChecked() && apparentPowerRadio.isChecked()) {
                        calculateApparentPowerFromPower();
                    }
                    // For currentRadio, phaseAngleRadio selects P over S and deltaWiringRadio the
                    // cos of a typed angle.
                    if (singlePhaseRadio.isChecked() && currentRadio.isChecked() && phaseAngleRadio.isChecked()) {
                        calculatePfFromPowers();
                    }
                    if (singlePhaseRadio.isChecked() && currentRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculatePfFromAngle();
                    }
                    if (singlePhaseRadio.isChecked() && voltageRadio.isChecked() && phaseAngleRadio.isChecked()) {
                        calculatePhaseAngleFromPowers();
                    }
                    if (singlePhaseRadio.isChecked() && voltageRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculatePhaseAngleFromPf();
                    }
                    // resistanceRadio with a load radio gives voltage: firstLoadRadio uses P,
                    // secondLoadRadio Q and thirdLoadRadio S, each paired with the fifth field as
                    // current.
                    if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateVoltageFromPf();
                    }
                    if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateVoltageFromCos();
                    }
                    if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateVoltageFromSinPf();
                    }
                    if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateVoltageFromSinAngle();
                    }
                    if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                        calculateVoltageFromSecond();
                    }
                    // reactanceRadio mirrors the resistanceRadio branches with the fourth field as
                    // voltage, and the results are currents.
                    if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateCurrentFromPf();
                    }
                    if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateCurrentFromCosAngle();
                    }
                    if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateCurrentFromPfSin();
                    }
                    if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateCurrentFromSinAngle();
                    }
                    if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                        calculateCurrentFromSecond();
                    }
                    // The three-phase chain repeats the single-phase conditions one for one,
                    // calling the three-phase methods. The calculateKeyButton case below repeats
                    // this whole chain for keypad mode, so a change here must be made there too.
                    if (threePhaseRadio.isChecked() && activePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseActivePowerPf();
                    }
                    if (threePhaseRadio.isChecked() && activePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseActivePowerCos();
                    }
                    if (threePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseReactivePf();
                    }
                    if (threePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseReactiveAngle();
                    }
                    if (threePhaseRadio.isChecked() && apparentPowerRadio.isChecked()) {
                        calculateThreePhaseApparentPower();
                    }
                    if (threePhaseRadio.isChecked() && currentRadio.isChecked() && phaseAngleRadio.isChecked()) {
                        calculatePfFromPowersAlt();
                    }
                    if (threePhaseRadio.isChecked() && currentRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculatePfFromAngleAlt();
                    }
                    if (threePhaseRadio.isChecked() && voltageRadio.isChecked() && phaseAngleRadio.isChecked()) {
                        calculatePhaseAngleFromPowersAlt();
                    }
                    if (threePhaseRadio.isChecked() && voltageRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateAngleFromPfValue();
                    }
                    if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseVoltagePf();
                    }
                    if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseVoltageCos();
                    }
                    if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseVoltageSinPf();
                    }
                    if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseVoltageSinAngle();
                    }
                    if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                        calculateThreePhaseVoltageSecond();
                    }
                    if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseCurrentPf();
                    }
                    if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseCurrentCos();
                    }
                    if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                        calculateThreePhaseCurrentSinPf();
                    }
                    if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                        calculateThreePhaseCurrentSinAngle();
                    }
                    if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                        calculateThreePhaseCurrentSecond();
                    }

                    break;
                }
                // Resets inputs, spinners and result only; radio selections stay as they are.
                case R.id.clearButton: //Clears the input fields
                    clearInputs();
                    break;
                default:
                    break;
            }
        }
        // Keypad mode: every keypad key arrives here. The clicked view is cast to Button to read
        // its label, the focused field is found, a digit or dot is appended, and the remaining
        // keys are handled by id in the switch.
        if (!useDeviceKeyboard) {
            try {
                // A non-Button view, or activeInputField still null because no field has ever had
                // focus, throws here or below and is caught by the outer catch, which shows the
                // unhandled-error toast.
                Button pressedButton = (Button) clickedView;
                String buttonValue = pressedButton.getText().toString();
                // Only one view holds focus at a time, so at most one of these ifs matches. If
                // none does, activeInputField keeps the field found on an earlier press.
                if (firstInputField.hasFocus()) {
                    activeInputField = firstInputField;
                }
                if (seventhInputField.hasFocus()) {
                    activeInputField = seventhInputField;
                }
                if (secondInputField.hasFocus()) {
                    activeInputField = secondInputField;
                }
                if (fifthInputField.hasFocus()) {
                    activeInputField = fifthInputField;
                }
                if (sixthInputField.hasFocus()) {
                    activeInputField = sixthInputField;
                }
                if (thirdInputField.hasFocus()) {
                    activeInputField = thirdInputField;
                }
                if (fourthInputField.hasFocus()) {
                    activeInputField = fourthInputField;
                }
                Editable editableInput = activeInputField.getText();
                // A label found in the digit-and-dot string is appended at the end of the text,
                // not at the cursor. A dot is refused when the text already has one, so "3.1" plus
                // a dot stays "3.1".
                if ("0123456789.".contains(buttonValue)) {
                    if (!(buttonValue.equals(".") && editableInput.toString().contains("."))) {
                        if ("0123456789.".contains(buttonValue)) {
                            activeInputField.append(buttonValue);
                        }
                    }
                }
                switch (clickedView.getId()) {
                    case R.id.deleteKeyButton: {
                        // Deletes the one character before the cursor; at position 0 nothing
                        // happens. Digits are appended at the end while deletion follows the
                        // cursor, which onTouch moves to the end whenever a field is tapped.
                        int start = activeInputField.getSelectionStart();
                        if (editableInput != null) {
                            if (start > 0) {
                                editableInput.delete(start - 1, start);
                            }
                        }
                        break;
                    }
                    // Same dispatch chain as the device-keyboard calculator case, started from the
                    // keypad's own calculate key.
                    case R.id.calculateKeyButton: {
                        if (singlePhaseRadio.isChecked() && activePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateActivePowerFromPf();
                        }
                        if (singlePhaseRadio.isChecked() && activePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateActivePowerFromCos();
                        }
                        if (singlePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateReactivePowerFromPf();
                        }
                        if (singlePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateReactivePowerFromCos();
                        }
                        if (singlePhaseRadio.isChecked() && apparentPowerRadio.isChecked()) {
                            calculateApparentPowerFromPower();
                        }
                        if (singlePhaseRadio.isChecked() && currentRadio.isChecked() && phaseAngleRadio.isChecked()) {
                            calculatePfFromPowers();
                        }
                        if (singlePhaseRadio.isChecked() && currentRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculatePfFromAngle();
                        }
                        if (singlePhaseRadio.isChecked() && voltageRadio.isChecked() && phaseAngleRadio.isChecked()) {
                            calculatePhaseAngleFromPowers();
                        }
                        if (singlePhaseRadio.isChecked() && voltageRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculatePhaseAngleFromPf();
                        }
                        if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateVoltageFromPf();
                        }
                        if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateVoltageFromCos();
                        }
                        if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateVoltageFromSinPf();
                        }
                        if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateVoltageFromSinAngle();
                        }
                        if (singlePhaseRadio.isChecked() && resistanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                            calculateVoltageFromSecond();
                        }
                        if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateCurrentFromPf();
                        }
                        if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateCurrentFromCosAngle();
                        }
                        if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateCurrentFromPfSin();
                        }
                        if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateCurrentFromSinAngle();
                        }
                        if (singlePhaseRadio.isChecked() && reactanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                            calculateCurrentFromSecond();
                        }
                        if (threePhaseRadio.isChecked() && activePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseActivePowerPf();
                        }
                        if (threePhaseRadio.isChecked() && activePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseActivePowerCos();
                        }
                        if (threePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseReactivePf();
                        }
                        if (threePhaseRadio.isChecked() && reactivePowerRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseReactiveAngle();
                        }
                        if (threePhaseRadio.isChecked() && apparentPowerRadio.isChecked()) {
                            calculateThreePhaseApparentPower();
                        }
                        if (threePhaseRadio.isChecked() && currentRadio.isChecked() && phaseAngleRadio.isChecked()) {
                            calculatePfFromPowersAlt();
                        }
                        if (threePhaseRadio.isChecked() && currentRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculatePfFromAngleAlt();
                        }
                        if (threePhaseRadio.isChecked() && voltageRadio.isChecked() && phaseAngleRadio.isChecked()) {
                            calculatePhaseAngleFromPowersAlt();
                        }
                        if (threePhaseRadio.isChecked() && voltageRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateAngleFromPfValue();
                        }
                        if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseVoltagePf();
                        }
                        if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseVoltageCos();
                        }
                        if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseVoltageSinPf();
                        }
                        if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseVoltageSinAngle();
                        }
                        if (threePhaseRadio.isChecked() && resistanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                            calculateThreePhaseVoltageSecond();
                        }
                        if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseCurrentPf();
                        }
                        if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && firstLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseCurrentCos();
                        }
                        if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && wyeWiringRadio.isChecked()) {
                            calculateThreePhaseCurrentSinPf();
                        }
                        if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && secondLoadRadio.isChecked() && deltaWiringRadio.isChecked()) {
                            calculateThreePhaseCurrentSinAngle();
                        }
                        if (threePhaseRadio.isChecked() && reactanceRadio.isChecked() && thirdLoadRadio.isChecked()) {
                            calculateThreePhaseCurrentSecond();
                        }
                        break;
                    }
                    // Same reset as clearButton: inputs, spinners and result, but not the radio
                    // choices.
                    case R.id.clearKeyButton: //Clears the input fields
                        clearInputs();
                        break;
                    // Toggles a leading minus on the active field: "5" becomes "-5" and "-5"
                    // becomes "5". Empty text and a lone "0" are left unchanged, and the cursor is
                    // moved to the end so further digits follow the number.
                    case R.id.negativeButton: {
                        String currentInput = activeInputField.getText().toString();
                        int stringLength = currentInput.length();
                        if (stringLength > 0) {
                            try {
                                if (!currentInput.equals("0")) {
                                    if (currentInput.charAt(0) == '-') {
                                        activeInputField.setText(currentInput.subSequence(1, stringLength));
                                    } else {
                                        activeInputField.setText("-" + currentInput);
                                    }
                                    activeInputField.setSelection(activeInputField.length());
                                }
                            } catch (IndexOutOfBoundsException ignored) {
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception ignored) {
                // Catches anything thrown in the keypad path. Parse errors during calculation are
                // caught earlier inside each calculate method and show errorMessage instead of
                // this toast.
                Toast.makeText(appContext, getString(R.string.error_unhandled), Toast.LENGTH_LONG).show();
            }

        }
    }

    // Places the cursor at the end of the touched field without opening the system keyboard
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Registered only in keypad mode. For the touched field it saves the input type, sets
        // TYPE_NULL while passing the touch on, restores the type, takes focus and moves the
        // cursor to the end. Returning true consumes the event, so the EditText does not handle
        // the same touch a second time.
        int inputType;
        switch (view.getId()) {
            case R.id.firstDataInput: {
                inputType = firstInputField.getInputType();
                firstInputField.setInputType(InputType.TYPE_NULL);
                firstInputField.onTouchEvent(event);
                // The saved type must be restored after onTouchEvent, or the field would keep
                // TYPE_NULL for the rest of its life.
                firstInputField.setInputType(inputType);
                // Focus set here is what onClick later detects with hasFocus to choose
                // activeInputField.
                firstInputField.requestFocus();
                firstInputField.setSelection(firstInputField.getText().length());
                break;
            }
            case R.id.secondDataInput: {
                inputType = secondInputField.getInputType();
                secondInputField.setInputType(InputType.TYPE_NULL);
                secondInputField.onTouchEvent(event);
                secondInputField.setInputType(inputType);
                secondInputField.requestFocus();
                secondInputField.setSelection(secondInputField.getText().length());
                break;
            }
            case R.id.thirdDataInput: {
                inputType = thirdInputField.getInputType();
                thirdInputField.setInputType(InputType.TYPE_NULL);
                thirdInputField.onTouchEvent(event);
                thirdInputField.setInputType(inputType);
                thirdInputField.requestFocus();
                thirdInputField.setSelection(thirdInputField.getText().length());
                break;
            }
            case R.id.numberOfHoursData: {
                inputType = fourthInputField.getInputType();
                fourthInputField.setInputType(InputType.TYPE_NULL);
                fourthInputField.onTouchEvent(event);
                fourthInputField.setInputType(inputType);
                fourthInputField.requestFocus();
                fourthInputField.setSelection(fourthInputField.getText().length());
                break;
            }
            case R.id.fifthDataInput: {
                inputType = fifthInputField.getInputType();
                fifthInputField.setInputType(InputType.TYPE_NULL);
                fifthInputField.onTouchEvent(event);
                fifthInputField.setInputType(inputType);
                fifthInputField.requestFocus();
                fifthInputField.setSelection(fifthInputField.getText().length());
                break;
            }
            case R.id.cosPhiInput: {
                inputType = sixthInputField.getInputType();
                sixthInputField.setInputType(InputType.TYPE_NULL);
                sixthInputField.onTouchEvent(event);
                sixthInputField.setInputType(inputType);
                sixthInputField.requestFocus();
                sixthInputField.setSelection(sixthInputField.getText().length());
                break;
            }
            case R.id.kwInput: {
                inputType = seventhInputField.getInputType();
                seventhInputField.setInputType(InputType.TYPE_NULL);
                seventhInputField.onTouchEvent(event);
                seventhInputField.setInputType(inputType);
                seventhInputField.requestFocus();
                seventhInputField.setSelection(seventhInputField.getText().length());
                break;
            }
            // Touches on any other view are consumed too, because the method returns true for
            // every id.
            default:
                break;
        }
        return true;
    }

    // Inflates the layout and binds the views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself. rootView must be set before bindViews, which looks up every view
        // through it.
        rootView = inflater.inflate(R.layout.electricity_page, container, false);
        bindViews();
        return rootView;
    }

}
