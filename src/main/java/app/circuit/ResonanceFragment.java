/*
 * Computes a reactance, frequency, capacitance or inductance from two entered numbers, each scaled
 * by the multiplier of the unit spinner beside it. Two radio groups choose the calculation:
 * onCheckedChanged shows only the input rows that calculation uses, empties them and decides which
 * controls appear. A saved preference, read once in initViews, picks how input arrives: the device
 * keyboard with Calculate and Reset buttons, or an on-screen keypad that onTouch and onClick feed
 * into the focused field. Each calculate method reads multipliers through SpinnerMultiplier, keeps
 * its working values in shared fields and writes an SiValue-formatted result into a row it
 * highlights. initViews runs from onCreateView, and it must run before any handler, because every
 * handler uses the views it looks up.
 */
package app.circuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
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

public class ResonanceFragment extends Fragment implements android.view.View.OnClickListener, android.widget.RadioGroup.OnCheckedChangeListener, android.view.View.OnTouchListener
{

/**
 * Scales both inputs by their spinner multipliers and shows 1 / (scaledCapacitance · 2π ·
 * scaledFrequency) as "Xc =", with the base unit taken from unitSuffix. For example, scaled values
 * of 1e-6 and 1000 give a denominator of about 0.006283 and a result of about 159.15.
 */
private void calculateCapacitorReactance()
{
  try {
        spinnerFactorReader = new SpinnerMultiplier(capacitanceUnitSpinner);
        capacitanceFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(frequencyUnitSpinner);
        frequencyFactor = spinnerFactorReader.getMultiplier();

        // An empty or non-numeric field makes parseDouble throw NumberFormatException. That skips
        // every later step, so the previous result stays on screen and a long toast appears. A
        // zero field does not throw: the double division gives Infinity, and that value goes to
        // SiValue unchanged.
        scaledFrequency = frequencyFactor * Double.parseDouble(frequencyEdit.getText().toString());
        scaledCapacitance = capacitanceFactor * Double.parseDouble(capacitanceEdit.getText().toString());

        computedResult = 1 / (scaledCapacitance * (2 * Math.PI) * scaledFrequency);
        formattedResult = new SiValue(computedResult);
        resultLabelText = "Xc =";
        resultTitle.setText(resultLabelText);
        // The number and the prefix both come from the same SiValue, so they always match. The
        // prefix is placed in front of the base unit string.
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + unitSuffix;
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
  catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * Shows the product scaledCapacitance · 2π · scaledInductance as "Xl =", with unitSuffix as the
 * base unit. For example, scaled values of 1000 and 0.01 give 2π · 10, about 62.83. The formula
 * has no division, so a zero input gives 0 rather than Infinity, and only unparseable text reaches
 * the toast.
 */
private void calculateInductorReactance()
{
  try {
        spinnerFactorReader = new SpinnerMultiplier(capacitanceUnitSpinner);
        capacitanceFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(inductanceUnitSpinner);
        inductanceFactor = spinnerFactorReader.getMultiplier();

        scaledCapacitance = capacitanceFactor * Double.parseDouble(capacitanceEdit.getText().toString());
        scaledInductance = inductanceFactor * Double.parseDouble(inductanceEdit.getText().toString());

        computedResult = scaledCapacitance * (2 * Math.PI) * scaledInductance;
        formattedResult = new SiValue(computedResult);
        resultLabelText = "Xl =";
        resultTitle.setText(resultLabelText);
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + unitSuffix;
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
  catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * Marks the result row after a successful calculation. clearInputs is the only method shown that
 * removes the mark.
 */
private void highlightResultRow()
{
    resultRow.setBackgroundResource(highlightBackground);
}

/**
 * Hides the result table together with both device-keyboard buttons. It is called when a primary
 * mode is chosen, so no result or button shows until a sub-mode is picked and
 * updateButtonVisibility runs.
 */
private void hideResultTable()
{
    resultTable.setVisibility(View.GONE);
    calculateButton.setVisibility(View.GONE);
    resetButton.setVisibility(View.GONE);
}

/**
 * Looks up every view on rootView, so rootView must already hold the inflated layout. It also
 * reads the keyboard preference, fills the four unit spinners, routes every button to onClick and
 * hides the result table.
 */
private void initViews()
{
    hostContext = getActivity();
    // When the key is missing, the device keyboard is used.
    SharedPreferences sp = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    useDeviceKeyboard = sp.getBoolean("useDeviceKeyboard", true);
    groupTitleText = rootView.findViewById(R.id.text_group_title1);

    subGroupTitleText = rootView.findViewById(R.id.text_group_title2);

    primaryLabel = rootView.findViewById(R.id.text_label_ff);

    secondaryLabel = rootView.findViewById(R.id.text_label_fc);

    frequencyLabel = rootView.findViewById(R.id.text_label_fl);

    inductanceLabel = rootView.findViewById(R.id.text_label_fx);

    resultTitle = rootView.findViewById(R.id.text_label_result);

    resultValue = rootView.findViewById(R.id.text_result_value);

    resultUnitText = rootView.findViewById(R.id.text_result_prefix);

    hintLabel = rootView.findViewById(R.id.text_hint);

    primaryModeGroup = rootView.findViewById(R.id.button_group_fX);

    secondaryModeGroup = rootView.findViewById(R.id.button_group_Xl);
    // Both groups share this one listener. onCheckedChanged tells them apart by comparing the
    // group argument with each field.
    primaryModeGroup.setOnCheckedChangeListener(this);
    secondaryModeGroup.setOnCheckedChangeListener(this);
    radioOptionA = rootView.findViewById(R.id.radioOptionA);
    radioOptionB = rootView.findViewById(R.id.radioOptionB);
    radioOptionC = rootView.findViewById(R.id.radioOptionC);
    radioOptionD = rootView.findViewById(R.id.radioOptionD);
    radioOptionE = rootView.findViewById(R.id.radioOptionE);
    radioOptionF = rootView.findViewById(R.id.radioOptionF);
    // Options C to F start hidden. Choosing a primary mode reveals the subset that mode allows.
    radioOptionC.setVisibility(View.GONE);
    radioOptionD.setVisibility(View.GONE);
    radioOptionE.setVisibility(View.GONE);
    radioOptionF.setVisibility(View.GONE);

    primaryEdit = rootView.findViewById(R.id.editText_input_ff);

    capacitanceEdit = rootView.findViewById(R.id.editText_input_fc);
  
    frequencyEdit = rootView.findViewById(R.id.editText_input_fl);
  
    inductanceEdit = rootView.findViewById(R.id.editText_input_fx);
    // The touch listeners are installed only in keypad mode. With the device keyboard, the fields
    // keep their normal touch behaviour and the soft keyboard opens.
    if (!useDeviceKeyboard)
    {
        primaryEdit.setOnTouchListener(this);
        capacitanceEdit.setOnTouchListener(this);
        frequencyEdit.setOnTouchListener(this);
        inductanceEdit.setOnTouchListener(this);
    }
    primaryUnitSpinner = rootView.findViewById(R.id.spinner_unit_ff);

    capacitanceUnitSpinner = rootView.findViewById(R.id.spinner_unit_fc);

    frequencyUnitSpinner = rootView.findViewById(R.id.spinner_unit_fl);

    inductanceUnitSpinner = rootView.findViewById(R.id.spinner_unit_fx);

    // Each spinner gets its own ArrayAdapter built from a string-array resource. All four use the
    // same closed and drop-down item layouts.
    android.widget.ArrayAdapter siPrefixAdapter = new android.widget.ArrayAdapter(hostContext, R.layout.text_field_spinner_title, getResources().getStringArray(R.array.unit_symbols));
    siPrefixAdapter.setDropDownViewResource(R.layout.text_si_prefix_dropdown_item);
    primaryUnitSpinner.setAdapter(siPrefixAdapter);

    siPrefixAdapter = new android.widget.ArrayAdapter(hostContext, R.layout.text_field_spinner_title, getResources().getStringArray(R.array.capacitance_text_array));
    siPrefixAdapter.setDropDownViewResource(R.layout.text_si_prefix_dropdown_item);
    frequencyUnitSpinner.setAdapter(siPrefixAdapter);

    siPrefixAdapter = new android.widget.ArrayAdapter(hostContext, R.layout.text_field_spinner_title, getResources().getStringArray(R.array.frequency_text_array));
    siPrefixAdapter.setDropDownViewResource(R.layout.text_si_prefix_dropdown_item);
    capacitanceUnitSpinner.setAdapter(siPrefixAdapter);

    siPrefixAdapter = new android.widget.ArrayAdapter(hostContext, R.layout.text_field_spinner_title, getResources().getStringArray(R.array.inductance_text_array));
    siPrefixAdapter.setDropDownViewResource(R.layout.text_si_prefix_dropdown_item);
    inductanceUnitSpinner.setAdapter(siPrefixAdapter);
  
    resultRow = rootView.findViewById(R.id.row_result);
    // A value of 0 passed to setBackgroundResource removes the background. clearInputs relies on
    // this to clear the highlight.
    highlightBackground = R.drawable.table_row_highlight;
    plainBackground = 0;

    calculateButton = rootView.findViewById(R.id.button_calculate);

    resetButton = rootView.findViewById(R.id.button_reset);

    Button calcButton = rootView.findViewById(R.id.b_calculate);

    Button clearButton = rootView.findViewById(R.id.b_clear);

    Button numButton0 = rootView.findViewById(R.id.b0);

    Button numButton1 = rootView.findViewById(R.id.b1);
  
    Button numButton2 = rootView.findViewById(R.id.b2);
  
    Button numButton3 = rootView.findViewById(R.id.b3);
  
    Button numButton4 = rootView.findViewById(R.id.b4);
  
    Button numButton5 = rootView.findViewById(R.id.b5);
  
    Button numButton6 = rootView.findViewById(R.id.b6);
  
    Button numButton7 = rootView.findViewById(R.id.b7);
  
    Button numButton8 = rootView.findViewById(R.id.b8);
  
    Button numButton9 = rootView.findViewById(R.id.b9);
  
    Button numPoint = rootView.findViewById(R.id.b_point);

    Button numBackArrow = rootView.findViewById(R.id.b_del);

    Button numPlusMinus = rootView.findViewById(R.id.b_plus_minus);
    // Every button, in both keyboard modes, calls the same onClick, which separates them by view
    // id.
    calculateButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
    calcButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    numButton0.setOnClickListener(this);
    numButton1.setOnClickListener(this);
    numButton2.setOnClickListener(this);
    numButton3.setOnClickListener(this);
    numButton4.setOnClickListener(this);
    numButton5.setOnClickListener(this);
    numButton6.setOnClickListener(this);
    numButton7.setOnClickListener(this);
    numButton8.setOnClickListener(this);
    numButton9.setOnClickListener(this);
    numPoint.setOnClickListener(this);
    numBackArrow.setOnClickListener(this);
    numPlusMinus.setOnClickListener(this);
    // Only the two reactance calculations use unitSuffix. The frequency, capacitance and
    // inductance calculations write their units as literals.
    unitSuffix = getString(R.string.acronym_ohm);
    modeLabelText = getString(R.string.mode);
    subModeLabelText = getString(R.string.sub_mode);
    calcErrorMessage = getString(R.string.error_calculation);
    resultTable = rootView.findViewById(R.id.table_result);
    // The result table stays hidden until a mode selection calls updateButtonVisibility.
    resultTable.setVisibility(View.GONE);
}

/**
 * Shows 1 / (scaledPrimary · 2π · scaledFrequency) as "f =" in Hz. For example, scaled values of
 * 100 and 1e-6 give a denominator of about 6.283e-4 and a result of about 1591.5. Empty input
 * falls into the same toast path as the other calculations.
 */
private void calculateFrequency()
{
    try {
        spinnerFactorReader = new SpinnerMultiplier(primaryUnitSpinner);
        primaryFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(frequencyUnitSpinner);
        frequencyFactor = spinnerFactorReader.getMultiplier();

        scaledFrequency = frequencyFactor * Double.parseDouble(frequencyEdit.getText().toString());
        scaledPrimary = primaryFactor * Double.parseDouble(primaryEdit.getText().toString());

        computedResult = 1 / (scaledPrimary * (2 * Math.PI) * scaledFrequency);
        formattedResult = new SiValue(computedResult);
        resultLabelText = "f =";
        resultTitle.setText(resultLabelText);
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + "Hz";
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
    catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * The device keyboard shows the Calculate/Reset buttons and hides the result table; the keypad
 * does the reverse.
 */
private void updateButtonVisibility()
{
    // The two conditions are complements, so exactly one branch runs on each call.
    if (useDeviceKeyboard)
    {
        resultTable.setVisibility(View.GONE);
        calculateButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
    }
    if (!useDeviceKeyboard)
    {
        resultTable.setVisibility(View.VISIBLE);
        calculateButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
    }
}

/**
 * Shows 1 / (scaledCapacitance · 2π · scaledPrimary) as "C =" in F. For example, scaled values of
 * 1000 and 100 give a denominator of about 628318.5 and a result of about 1.59e-6.
 */
private void calculateCapacitance()
{
    try {
        spinnerFactorReader = new SpinnerMultiplier(capacitanceUnitSpinner);
        capacitanceFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(primaryUnitSpinner);
        primaryFactor = spinnerFactorReader.getMultiplier();

        scaledCapacitance = capacitanceFactor * Double.parseDouble(capacitanceEdit.getText().toString());
        scaledPrimary = primaryFactor * Double.parseDouble(primaryEdit.getText().toString());

        computedResult = 1 / (scaledCapacitance * (2 * Math.PI) * scaledPrimary);
        formattedResult = new SiValue(computedResult);
        resultLabelText = "C =";
        resultTitle.setText(resultLabelText);
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + "F";
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
    catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * Shows scaledPrimary / (scaledCapacitance · 2π) as "L =" in H. For example, 62.83 divided by
 * (1000 · 2π ≈ 6283.2) gives about 0.01. A zero in capacitanceEdit gives Infinity, or NaN when
 * both inputs are zero, instead of an exception.
 */
private void calculateInductance()
{
    try {
        spinnerFactorReader = new SpinnerMultiplier(capacitanceUnitSpinner);
        capacitanceFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(primaryUnitSpinner);
        primaryFactor = spinnerFactorReader.getMultiplier();

        scaledPrimary = primaryFactor * Double.parseDouble(primaryEdit.getText().toString());
        scaledCapacitance = capacitanceFactor * Double.parseDouble(capacitanceEdit.getText().toString());

        computedResult = scaledPrimary / (scaledCapacitance * (2 * Math.PI));
        formattedResult = new SiValue(computedResult);
        resultLabelText = "L =";
        resultTitle.setText(resultLabelText);
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + "H";
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
    catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * Shows scaledPrimary / (scaledInductance · 2π) as "f =" in Hz. For example, 62.83 divided by
 * (0.01 · 2π ≈ 0.06283) gives about 1000.
 */
private void calculateFrequencyFromLC()
{
    try {
        spinnerFactorReader = new SpinnerMultiplier(primaryUnitSpinner);
        primaryFactor = spinnerFactorReader.getMultiplier();
        spinnerFactorReader = new SpinnerMultiplier(inductanceUnitSpinner);
        inductanceFactor = spinnerFactorReader.getMultiplier();

        scaledPrimary = primaryFactor * Double.parseDouble(primaryEdit.getText().toString());
        scaledInductance = inductanceFactor * Double.parseDouble(inductanceEdit.getText().toString());

        computedResult = scaledPrimary / (scaledInductance * (2 * Math.PI));
        formattedResult = new SiValue(computedResult);
        resultLabelText = "f =";
        resultTitle.setText(resultLabelText);
        resultValue.setText(formattedResult.getSignedValue());
        resultDisplayText = formattedResult.getPrefix() + "Hz";
        resultUnitText.setText(resultDisplayText);
        highlightResultRow();
    }
    catch (NumberFormatException nfe) {
        Toast.makeText(getActivity().getApplicationContext(),
                calcErrorMessage, Toast.LENGTH_LONG).show();
    }
}

/**
 * Runs for both radio groups. It first updates the mode titles, then changes visibility according
 * to which button id was just checked.
 */
@Override
public void onCheckedChanged(android.widget.RadioGroup group, int checkedId)
{
    // Reads the group's current selection instead of using checkedId. The value -1 means nothing
    // is checked, and then neither title changes.
    int selectedId = group.getCheckedRadioButtonId();
    if (selectedId != -1 && group.equals(primaryModeGroup)) {
        // The title combines the stored label with the chosen button's own text, giving
        // modeLabelText + ": " + button text.
        RadioButton btnMode = rootView.findViewById(selectedId);
        String mode_text = modeLabelText + ": ";
        String modeName = btnMode.getText().toString();
        mode_text = mode_text + modeName;
        groupTitleText.setText(mode_text);
        // Choosing a primary mode resets the sub-mode title to the bare label, because the
        // sub-mode selection may be cleared below.
        subGroupTitleText.setText(subModeLabelText);
    } else if (selectedId != -1 && group.equals(secondaryModeGroup)) {
        RadioButton btnSub = rootView.findViewById(selectedId);
        String sub_mode_text = subModeLabelText + ": ";
        String subModeName = btnSub.getText().toString();
        sub_mode_text = sub_mode_text + subModeName;
        subGroupTitleText.setText(sub_mode_text);
    }
    // Each case compares checkedId with a fixed integer. An id that matches no case, including -1
    // from a cleared group, changes no visibility and clears nothing.
    switch (checkedId) {
    case 2131297151:
        // Whether the inductance row or the frequency row shows depends on which of radioOptionA
        // and radioOptionB is checked. If neither is checked, both rows keep their current
        // visibility.
        if (radioOptionA.isChecked()) {
            inductanceLabel.setVisibility(View.VISIBLE);
            inductanceEdit.setVisibility(View.VISIBLE);
            inductanceUnitSpinner.setVisibility(View.VISIBLE);
            frequencyLabel.setVisibility(View.GONE);
            frequencyEdit.setVisibility(View.GONE);
            frequencyUnitSpinner.setVisibility(View.GONE);
        } else if (radioOptionB.isChecked()) {
            frequencyLabel.setVisibility(View.VISIBLE);
            frequencyEdit.setVisibility(View.VISIBLE);
            frequencyUnitSpinner.setVisibility(View.VISIBLE);
            inductanceLabel.setVisibility(View.GONE);
            inductanceEdit.setVisibility(View.GONE);
            inductanceUnitSpinner.setVisibility(View.GONE);
        }
        primaryLabel.setVisibility(View.VISIBLE);
        primaryEdit.setVisibility(View.VISIBLE);
        primaryUnitSpinner.setVisibility(View.VISIBLE);
        secondaryLabel.setVisibility(View.GONE);
        capacitanceEdit.setVisibility(View.GONE);
        capacitanceUnitSpinner.setVisibility(View.GONE);
        // updateButtonVisibility shows either the device-keyboard buttons or the result table.
        // Focus then moves to the primary field so keypad keys land there, and clearInputs empties
        // all fields and the old result.
        updateButtonVisibility();
        hintLabel.setVisibility(View.VISIBLE);
        primaryEdit.requestFocus();
        clearInputs();
        break;

    // Works like the case above, but shows the capacitance row in place of the primary row and
    // moves focus to capacitanceEdit.
    case 2131297234:
        if (radioOptionA.isChecked()) {
            inductanceLabel.setVisibility(View.VISIBLE);
            inductanceEdit.setVisibility(View.VISIBLE);
            inductanceUnitSpinner.setVisibility(View.VISIBLE);
            frequencyLabel.setVisibility(View.GONE);
            frequencyEdit.setVisibility(View.GONE);
            frequencyUnitSpinner.setVisibility(View.GONE);
        } else if (radioOptionB.isChecked()) {
            frequencyLabel.setVisibility(View.VISIBLE);
            frequencyEdit.setVisibility(View.VISIBLE);
            frequencyUnitSpinner.setVisibility(View.VISIBLE);
            inductanceLabel.setVisibility(View.GONE);
            inductanceEdit.setVisibility(View.GONE);
            inductanceUnitSpinner.setVisibility(View.GONE);
        }
        secondaryLabel.setVisibility(View.VISIBLE);
        capacitanceEdit.setVisibility(View.VISIBLE);
        capacitanceUnitSpinner.setVisibility(View.VISIBLE);
        primaryLabel.setVisibility(View.GONE);
        primaryEdit.setVisibility(View.GONE);
        primaryUnitSpinner.setVisibility(View.GONE);
        updateButtonVisibility();
        hintLabel.setVisibility(View.VISIBLE);
        capacitanceEdit.requestFocus();
        clearInputs();
        break;

    // Offers sub-options C, D and E, hides F, and hides every input row, the result table and the
    // buttons until a sub-mode is chosen.
    case 2131297179:
        radioOptionF.setVisibility(View.GONE);
        radioOptionD.setVisibility(View.VISIBLE);
        radioOptionE.setVisibility(View.VISIBLE);
        radioOptionC.setVisibility(View.VISIBLE);
        subGroupTitleText.setVisibility(View.VISIBLE);
        secondaryLabel.setVisibility(View.GONE);
        capacitanceEdit.setVisibility(View.GONE);
        capacitanceUnitSpinner.setVisibility(View.GONE);
        primaryLabel.setVisibility(View.GONE);
        primaryEdit.setVisibility(View.GONE);
        primaryUnitSpinner.setVisibility(View.GONE);
        inductanceLabel.setVisibility(View.GONE);
        inductanceEdit.setVisibility(View.GONE);
        inductanceUnitSpinner.setVisibility(View.GONE);
        frequencyLabel.setVisibility(View.GONE);
        frequencyEdit.setVisibility(View.GONE);
        frequencyUnitSpinner.setVisibility(View.GONE);
        hideResultTable();
        hintLabel.setVisibility(View.GONE);
        // The listener is detached while the sub-mode group is cleared, so clearing does not call
        // back into this method while it is still running. It is attached again straight after so
        // later sub-mode picks are handled.
        secondaryModeGroup.setOnCheckedChangeListener(null);
        secondaryModeGroup.clearCheck();
        secondaryModeGroup.setOnCheckedChangeListener(this);
        clearInputs();
        break;

    // Ends with only the capacitance and primary rows showing. Focus moves to the primary field.
    case 2131297178:
        secondaryLabel.setVisibility(View.VISIBLE);
        capacitanceEdit.setVisibility(View.VISIBLE);
        capacitanceUnitSpinner.setVisibility(View.VISIBLE);
        primaryLabel.setVisibility(View.VISIBLE);
        primaryEdit.setVisibility(View.VISIBLE);
        primaryUnitSpinner.setVisibility(View.VISIBLE);
        frequencyUnitSpinner.setVisibility(View.VISIBLE);
        inductanceLabel.setVisibility(View.GONE);
        inductanceEdit.setVisibility(View.GONE);
        inductanceUnitSpinner.setVisibility(View.GONE);
        frequencyLabel.setVisibility(View.GONE);
        frequencyEdit.setVisibility(View.GONE);
        frequencyUnitSpinner.setVisibility(View.GONE);
        updateButtonVisibility();
        hintLabel.setVisibility(View.VISIBLE);
        primaryEdit.requestFocus();
        clearInputs();
        break;

    // Leaves the same rows visible as the case above, and also focuses the primary field and
    // clears the inputs.
    case 2131297120:
        secondaryLabel.setVisibility(View.VISIBLE);
        capacitanceEdit.setVisibility(View.VISIBLE);
        capacitanceUnitSpinner.setVisibility(View.VISIBLE);
        primaryLabel.setVisibility(View.VISIBLE);
        primaryEdit.setVisibility(View.VISIBLE);
        primaryUnitSpinner.setVisibility(View.VISIBLE);
        inductanceLabel.setVisibility(View.GONE);
        inductanceEdit.setVisibility(View.GONE);
        inductanceUnitSpinner.setVisibility(View.GONE);
        frequencyLabel.setVisibility(View.GONE);
        frequencyEdit.setVisibility(View.GONE);
        frequencyUnitSpinner.setVisibility(View.GONE);
        updateButtonVisibility();
        hintLabel.setVisibility(View.VISIBLE);
        primaryEdit.requestFocus();
        clearInputs();
        break;

    // Works like the other primary-mode case, but offers F in place of E among the sub-options.
    case 2131297121:
        radioOptionF.setVisibility(View.VISIBLE);
        radioOptionD.setVisibility(View.VISIBLE);
        radioOptionE.setVisibility(View.GONE);
        radioOptionC.setVisibility(View.VISIBLE);
        subGroupTitleText.setVisibility(View.VISIBLE);
        secondaryLabel.setVisibility(View.GONE);
        capacitanceEdit.setVisibility(View.GONE);
        capacitanceUnitSpinner.setVisibility(View.GONE);
        primaryLabel.setVisibility(View.GONE);
        primaryEdit.setVisibility(View.GONE);
        primaryUnitSpinner.setVisibility(View.GONE);
        inductanceLabel.setVisibility(View.GONE);
        inductanceEdit.setVisibility(View.GONE);
        inductanceUnitSpinner.setVisibility(View.GONE);
        frequencyLabel.setVisibility(View.GONE);
        frequencyEdit.setVisibility(View.GONE);
        frequencyUnitSpinner.setVisibility(View.GONE);
        hideResultTable();
        hintLabel.setVisibility(View.GONE);
        secondaryModeGroup.setOnCheckedChangeListener(null);
        secondaryModeGroup.clearCheck();
        secondaryModeGroup.setOnCheckedChangeListener(this);
        clearInputs();
        break;
    }
}

/**
 * Empties all four inputs and the three result texts, removes the row highlight and moves each
 * unit spinner back to a fixed index. The capacitance spinner gets a different index from the
 * other three.
 */
private void clearInputs()
{
    frequencyEdit.setText("");
    inductanceEdit.setText("");
    capacitanceEdit.setText("");
    primaryEdit.setText("");
    resultTitle.setText("");
    resultValue.setText("");
    resultUnitText.setText("");
    resultRow.setBackgroundResource(plainBackground);
    frequencyUnitSpinner.setSelection(8);
    capacitanceUnitSpinner.setSelection(10);
    inductanceUnitSpinner.setSelection(8);
    primaryUnitSpinner.setSelection(8);
}

/**
 * The branch is chosen by useDeviceKeyboard. The two conditions are complements, so only one
 * branch ever handles a click.
 */
@Override
public void onClick(View v)
{
    if (useDeviceKeyboard)
    {
        // In device-keyboard mode only Reset and Calculate are handled. Keypad button ids match no
        // case and are ignored.
        switch (v.getId()) {
        case R.id.button_reset:
            clearInputs();
            break;

        case R.id.button_calculate:
            // These six checks are independent ifs, each pairing radioOptionA or radioOptionB with
            // one of C to F. If no pair is checked, nothing runs and no message appears.
            if (radioOptionA.isChecked() && radioOptionC.isChecked())
                calculateInductorReactance();
            if (radioOptionA.isChecked() && radioOptionD.isChecked())
                calculateFrequencyFromLC();
            if (radioOptionA.isChecked() && radioOptionE.isChecked())
                calculateInductance();
            if (radioOptionB.isChecked() && radioOptionC.isChecked())
                calculateCapacitorReactance();
            if (radioOptionB.isChecked() && radioOptionD.isChecked())
                calculateFrequency();
            if (radioOptionB.isChecked() && radioOptionF.isChecked())
                calculateCapacitance();
           break;
        }
    }
    if (!useDeviceKeyboard)
    {
        try {
            // Any clicked view that is not a Button throws ClassCastException here, which the
            // catch at the end turns into a toast.
            Button button = (Button)v;
            String key = button.getText().toString();
            // When no field has focus, activeEdit keeps the field chosen by an earlier press.
            if (primaryEdit.hasFocus())
                activeEdit = primaryEdit;
            if (frequencyEdit.hasFocus())
                activeEdit = frequencyEdit;
            if (capacitanceEdit.hasFocus())
                activeEdit = capacitanceEdit;
            if (inductanceEdit.hasFocus())
                activeEdit = inductanceEdit;
            Editable edit = activeEdit.getText();
            // A second decimal point is refused with a short toast.
            // Accepted characters are appended at the end whatever the cursor position.
            if ("0123456789.".contains(key))
                if (key.equals(".") && edit.toString().contains("."))
                    Toast.makeText(hostContext, "'.'", Toast.LENGTH_SHORT).show();
                else
                if ("0123456789.".contains(key))
                    activeEdit.append(key);
            // Digit and point keys were handled above and match no case here. This switch handles
            // only the command keys.
            switch (v.getId()) {
            case R.id.b_clear:
                clearInputs();
                break;

            case R.id.b_del:
                // Deletes the character before the cursor. A cursor at 0, or -1 when there is no
                // selection, deletes nothing.
                int start = activeEdit.getSelectionStart();
                if (edit != null && start > 0)
                    edit.delete(start - 1, start);
                break;

            case R.id.b_plus_minus:
                // Toggles a leading minus sign: "12.5" becomes "-12.5" and then "12.5" again.
                // Empty text and exactly "0" are left unchanged. The cursor is moved to the end so
                // the next append or delete acts there.
                String currentString = activeEdit.getText().toString();
                int length = currentString.length();
                if (length > 0)
                    try {
                        if (!currentString.equals("0"))
                        {
                            if (currentString.charAt(0) == '-')
                                activeEdit.setText(currentString.subSequence(1, length));
                            else
                                activeEdit.setText("-" + currentString);
                            activeEdit.setSelection(activeEdit.length());
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(hostContext, "Error", Toast.LENGTH_SHORT).show();
                    }
                break;

            // Uses the same mode dispatch as the device-keyboard Calculate button.
            case R.id.b_calculate:
                if (radioOptionA.isChecked() && radioOptionC.isChecked())
                    calculateInductorReactance();
                if (radioOptionA.isChecked() && radioOptionD.isChecked())
                    calculateFrequencyFromLC();
                if (radioOptionA.isChecked() && radioOptionE.isChecked())
                    calculateInductance();
                if (radioOptionB.isChecked() && radioOptionC.isChecked())
                    calculateCapacitorReactance();
                if (radioOptionB.isChecked() && radioOptionD.isChecked())
                    calculateFrequency();
                if (radioOptionB.isChecked() && radioOptionF.isChecked())
                    calculateCapacitance();
                break;
            }
        } catch (Exception e) {
            // This catches any failure in keypad handling, including
            // the missing-focus case above.
            Toast.makeText(hostContext, getString(R.string.error_button), Toast.LENGTH_LONG).show();
        }
    }
}

/**
 * Used only in keypad mode. Returning true consumes the event, so the field's own touch handling
 * does not run again after the manual call below.
 */
@Override
public boolean onTouch(View v, MotionEvent event)
{
    switch (v.getId()) {
    case R.id.editText_input_ff:
        // Input type is set to TYPE_NULL only while the touch is delivered. The field still
        // takes focus and places its cursor, but the soft keyboard does not open. The saved type
        // is restored straight after, and each case below does the same.
        int inType = primaryEdit.getInputType(); 
        primaryEdit.setInputType(InputType.TYPE_NULL);
        primaryEdit.onTouchEvent(event);
        primaryEdit.setInputType(inType);
        primaryEdit.requestFocus();
        // Putting the cursor at the end matches where keypad digits are appended, so Delete
        // removes the last character typed.
        primaryEdit.setSelection(primaryEdit.getText().length());
        break;

    case R.id.editText_input_fc:
        inType = capacitanceEdit.getInputType(); 
        capacitanceEdit.setInputType(InputType.TYPE_NULL);
        capacitanceEdit.onTouchEvent(event);
        capacitanceEdit.setInputType(inType);
        capacitanceEdit.requestFocus();
        capacitanceEdit.setSelection(capacitanceEdit.getText().length());
        break;

    case R.id.editText_input_fl:
        inType = frequencyEdit.getInputType(); 
        frequencyEdit.setInputType(InputType.TYPE_NULL);
        frequencyEdit.onTouchEvent(event);
        frequencyEdit.setInputType(inType);
        frequencyEdit.requestFocus();
        frequencyEdit.setSelection(frequencyEdit.getText().length());
        break;

    case R.id.editText_input_fx:
        inType = inductanceEdit.getInputType(); 
        inductanceEdit.setInputType(InputType.TYPE_NULL);
        inductanceEdit.onTouchEvent(event);
        inductanceEdit.setInputType(inType);
        inductanceEdit.requestFocus();
        inductanceEdit.setSelection(inductanceEdit.getText().length());
        break;
    }
    return true;
}

/**
 * The layout is inflated without attaching, which Fragment expects. rootView is assigned before
 * initViews, because initViews looks up every view through it.
 */
@Override
public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
{
    rootView = inflater.inflate(R.layout.fragment_resonance, container, false);
    initViews();
    return rootView;
}

private View rootView;
private Context hostContext;
/**
 * Read once in initViews, so a later change to the preference affects only views created
 * afterwards.
 */
private boolean useDeviceKeyboard;
private String modeLabelText;
private String subModeLabelText;
private String calcErrorMessage;
private String unitSuffix;
/**
 * Working values that each calculate method overwrites before reading them. Nothing carries over
 * from one calculation to the next.
 */
private double computedResult;
private double scaledCapacitance;
private double scaledInductance;
private double scaledFrequency;
private double scaledPrimary;
private SiValue formattedResult;
private double capacitanceFactor;
private double inductanceFactor;
private double frequencyFactor;
private double primaryFactor;
private String resultLabelText;
private String resultDisplayText;
/**
 * Replaced with a new instance for each spinner read, so it only ever refers to the most recently
 * read spinner.
 */
private SpinnerMultiplier spinnerFactorReader;
private TextView groupTitleText;
private TextView subGroupTitleText;
private TextView primaryLabel;
private TextView secondaryLabel;
private TextView frequencyLabel;
private TextView inductanceLabel;
private TextView resultTitle;
private TextView resultValue;
private TextView resultUnitText;
private TextView hintLabel;
private RadioGroup primaryModeGroup;
private RadioGroup secondaryModeGroup;
private RadioButton radioOptionA;
private RadioButton radioOptionB;
private RadioButton radioOptionC;
private RadioButton radioOptionD;
private RadioButton radioOptionE;
private RadioButton radioOptionF;
private EditText primaryEdit;
private EditText capacitanceEdit;
private EditText frequencyEdit;
private EditText inductanceEdit;
/**
 * Stays null until a keypad press arrives while one of the four fields has focus.
 */
private EditText activeEdit;
private Spinner primaryUnitSpinner;
private Spinner capacitanceUnitSpinner;
private Spinner frequencyUnitSpinner;
private Spinner inductanceUnitSpinner;
private TableRow resultRow;
/**
 * Drawable resource ids for the result row. The plain value 0 clears the background.
 */
private int highlightBackground;
private int plainBackground;
private Button calculateButton;
private Button resetButton;
private TableLayout resultTable;
}
