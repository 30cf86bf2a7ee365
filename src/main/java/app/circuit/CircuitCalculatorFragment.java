/*
 * Calculator screen for exponential rise and decay: the user picks a mode in one radio group and a
 * value to find in another, types numbers into text fields that each have a unit spinner, then
 * presses calculate or equals. onCheckedChanged shows only the fields the chosen value needs.
 * onClick sends the press to the compute method whose radio is checked. Each compute method
 * multiplies the typed numbers by their spinner factors, evaluates one formula, and writes the
 * label, number and prefixed unit into a highlighted result row. A shared preference, read once in
 * initViews, chooses between the system keyboard (with calculate and clear buttons) and an
 * on-screen keypad that edits whichever field last had focus. onCreateView calls initViews right
 * after inflating, and every other method assumes the view fields it sets are filled.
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
 * The fragment is its own listener for all three radio groups and every calculator button, and, on
 * the on-screen keypad path, for touches on the five text fields. Each callback decides what to do
 * from the group or view id it receives.
 */
public class CircuitCalculatorFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener
{
    /**
     * Inflated layout set in onCreateView. Every view lookup in this class goes through it,
     * including finding a group's checked button from its id in onCheckedChanged.
     */
    private View rootView;
    private Context context;
    /**
     * Scratch holder. Each compute method replaces it once per spinner and keeps only the factor
     * returned by getMultiplier, so nothing depends on its value between calls.
     */
    private SpinnerMultiplier scaleHelper;
    /**
     * Top-level choice. Its radio_charge, radio_discharge and radio_time_constant ids are the
     * cases that clear the other two groups and all inputs.
     */
    private RadioGroup modeGroup;
    /**
     * sourceGroup and circuitGroup both hold value-to-find choices. A check in either one updates
     * labelSecondary, and both are cleared whenever one of the three mode ids is checked.
     */
    private RadioGroup sourceGroup;
    private RadioGroup circuitGroup;
    /**
     * Nine radios whose checked state onClick reads to pick a compute method. onCheckedChanged
     * shows or hides them as a mode is chosen.
     */
    private RadioButton radioTimeConstant;
    private RadioButton radioDischargeVoltage;
    private RadioButton radioDischargeTime;
    private RadioButton radioResistorVoltage;
    private RadioButton radioCapacitorVoltage;
    private RadioButton radioCurrentRise;
    private RadioButton radioTimeToLimit;
    private RadioButton radioCapacitorCharge;
    private RadioButton radioResistorCurrent;
    /**
     * labelPrimary shows the mode label plus the chosen mode's text. labelSecondary shows the
     * prompt string, with the chosen value's text appended once one is picked.
     */
    private TextView labelPrimary;
    private TextView labelSecondary;
    private TextView labelResistance;
    private TextView labelCapacitance;
    private TextView labelVoltage;
    private TextView labelCurrent;
    private TextView labelTime;
    /**
     * Result row parts: labelResult holds a label such as "t =", valueResult the formatted number,
     * and resultText the prefix plus unit letter. clearResult and resetInputs blank all three
     * together.
     */
    private TextView labelResult;
    private TextView labelUnit;
    private TextView valueResult;
    private TextView resultText;

    private EditText editVoltage;
    private EditText editResistance;
    private EditText editCapacitance;
    private EditText editCurrent;
    private EditText editTime;
    /**
     * Field that keypad presses edit. It is refreshed from whichever text field has focus at each
     * press and keeps the previous field when none does; it stays null until a press arrives while
     * one of the five fields is focused.
     */
    private EditText focusedEdit;

    private Spinner spinnerVoltageUnit;
    private Spinner spinnerResistanceUnit;
    private Spinner spinnerCapacitanceUnit;
    private Spinner spinnerCurrentUnit;
    private Spinner spinnerTimeUnit;

    /**
     * Typed numbers after multiplication by their unit factor. The formulas read only these, never
     * the raw text, and each compute method overwrites the ones it uses before reading them.
     */
    private double scaledVoltage;
    private double scaledResistance;
    private double scaledCapacitance;
    private double scaledCurrent;
    private double scaledTime;
    /**
     * Unit factors read fresh from the spinners on every calculation, except timeScale, which only
     * readTimeScale sets and which keeps its last value otherwise.
     */
    private double voltageScale;
    private double resistanceScale;
    private double capacitanceScale;
    private double currentScale;
    private double timeScale;
    /**
     * Upper bound scaledCapacitance / scaledResistance used by the two time-finding methods. For
     * example, 12 and 6 give 2, so only a current below 2 yields a time.
     */
    private double maxCurrent;
    /**
     * Raw numeric result before formatting; a division by zero leaves Infinity or NaN here rather
     * than throwing.
     */
    private double resultValue;

    /**
     * Currents and voltages are formatted with SiValue and times with SubUnitValue. Both supply
     * getSignedValue for the number and getPrefix, which is joined to the unit letter.
     */
    private SiValue resultFormatted;
    private SubUnitValue resultTimeFormatted;

    /**
     * Temporaries that hold the label and unit string just before they are written to the result
     * views.
     */
    private String resultLabel;
    private String resultUnitText;
    /**
     * Localized strings loaded once in initViews: the invalid-input toast text, the time-constant
     * result label, the value-to-find prompt, and the mode label.
     */
    private String errorInvalidInput;
    private String labelTimeConstant;
    private String labelSource;
    private String labelMode;

    /**
     * Base for Math.pow in the exponential formulas; Math.pow(eConstant, x) equals Math.exp(x) up
     * to rounding.
     */
    private double eConstant = Math.E;

    /**
     * resultRow switches between highlightBackground after a successful result and plainBackground
     * whenever results are cleared.
     */
    private TableRow resultRow;
    /**
     * On-screen keypad table. It is hidden in initViews and by hideExtraRows, and shown only by
     * updateKeypadVisibility when the device keyboard is not used.
     */
    private TableLayout tableLayout;
    private int highlightBackground;
    private int plainBackground;
    private Button buttonCalculate;
    private Button buttonClear;

    /**
     * True means typing goes through the system keyboard with the calculate and clear buttons;
     * false means the on-screen keypad is used. It is read once from preferences in initViews.
     */
    private boolean useDeviceKeyboard;

    /**
     * Called for all three groups with the id just checked, or with -1 when clearCheck runs while
     * the listener is attached. It first mirrors the selection into a header label, then switches
     * on checkedId to set which options, inputs and spinners are visible and whether inputs or
     * only the result are cleared.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current checked id. After a normal check this equals checkedId, and
        // after clearCheck both are -1, which skips the label update below.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId != -1 && radioGroup.equals(modeGroup)) {
            // Only the id is known, so the button is looked up through rootView to read its
            // caption for the header.
            RadioButton selectedModeButton = rootView.findViewById(selectedId);
            String selectedText = selectedModeButton.getText().toString();
            labelPrimary.setText(labelMode + ": " + selectedText);
        } else if (selectedId != -1 && (radioGroup.equals(circuitGroup) || radioGroup.equals(sourceGroup))) {
            RadioButton selectedButton = rootView.findViewById(selectedId);
            String selectedText = selectedButton.getText().toString();
            labelSecondary.setText(labelSource + ": " + selectedText);
        }

        // The three mode ids reset everything. The remaining ids choose a value to find and only
        // clear the previous result, so typed numbers survive switching between values within a
        // mode.
        switch (checkedId) {
            // Charge mode shows the four charge options and hides every input and spinner until
            // one of them is picked.
            case R.id.radio_charge:
                this.radioDischargeVoltage.setVisibility(View.GONE);
                this.radioDischargeTime.setVisibility(View.GONE);
                this.radioResistorVoltage.setVisibility(View.GONE);
                this.radioCapacitorVoltage.setVisibility(View.GONE);
                this.radioCurrentRise.setVisibility(View.VISIBLE);
                this.radioTimeToLimit.setVisibility(View.VISIBLE);
                this.radioCapacitorCharge.setVisibility(View.VISIBLE);
                this.radioResistorCurrent.setVisibility(View.VISIBLE);
                this.labelSecondary.setVisibility(View.VISIBLE);

                this.labelResistance.setVisibility(View.GONE);
                this.labelCapacitance.setVisibility(View.GONE);
                this.labelVoltage.setVisibility(View.GONE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.GONE);
                this.editVoltage.setVisibility(View.GONE);
                this.editResistance.setVisibility(View.GONE);
                this.editCapacitance.setVisibility(View.GONE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.GONE);
                this.spinnerVoltageUnit.setVisibility(View.GONE);
                this.spinnerResistanceUnit.setVisibility(View.GONE);
                this.spinnerCapacitanceUnit.setVisibility(View.GONE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.GONE);

                // The keypad and both buttons are hidden too, since no input is visible yet to
                // type into.
                hideExtraRows();

                this.labelUnit.setVisibility(View.GONE);

                // The listener is detached so clearCheck does not call back into this method, then
                // reattached at once so later user picks still arrive. Both groups are cleared so
                // a value choice from the previous mode cannot stay checked and run in onClick.
                circuitGroup.setOnCheckedChangeListener(null);
                circuitGroup.clearCheck();
                circuitGroup.setOnCheckedChangeListener(this);
                sourceGroup.setOnCheckedChangeListener(null);
                sourceGroup.clearCheck();
                sourceGroup.setOnCheckedChangeListener(this);

                // resetInputs also sets labelSecondary back to the bare prompt, which the cleared
                // groups leave unchanged because their listener was detached.
                resetInputs();
                break;
            // Discharge mode mirrors charge mode but shows the four discharge options.
            case R.id.radio_discharge:
                this.radioDischargeVoltage.setVisibility(View.VISIBLE);
                this.radioDischargeTime.setVisibility(View.VISIBLE);
                this.radioResistorVoltage.setVisibility(View.VISIBLE);
                this.radioCapacitorVoltage.setVisibility(View.VISIBLE);
                this.radioCurrentRise.setVisibility(View.GONE);
                this.radioTimeToLimit.setVisibility(View.GONE);
                this.radioCapacitorCharge.setVisibility(View.GONE);
                this.radioResistorCurrent.setVisibility(View.GONE);
                this.labelSecondary.setVisibility(View.VISIBLE);

                this.labelResistance.setVisibility(View.GONE);
                this.labelCapacitance.setVisibility(View.GONE);
                this.labelVoltage.setVisibility(View.GONE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.GONE);
                this.editVoltage.setVisibility(View.GONE);
                this.editResistance.setVisibility(View.GONE);
                this.editCapacitance.setVisibility(View.GONE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.GONE);
                this.spinnerVoltageUnit.setVisibility(View.GONE);
                this.spinnerResistanceUnit.setVisibility(View.GONE);
                this.spinnerCapacitanceUnit.setVisibility(View.GONE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.GONE);

                hideExtraRows();

                this.labelUnit.setVisibility(View.GONE);

                circuitGroup.setOnCheckedChangeListener(null);
                circuitGroup.clearCheck();
                circuitGroup.setOnCheckedChangeListener(this);
                sourceGroup.setOnCheckedChangeListener(null);
                sourceGroup.clearCheck();
                sourceGroup.setOnCheckedChangeListener(this);

                resetInputs();
                break;
            // Time constant needs no value choice, so labelSecondary and every option are hidden.
            // Only editVoltage and editResistance, the two fields computeTimeConstant reads, are
            // shown with their spinners.
            case R.id.radio_time_constant:
                this.radioDischargeVoltage.setVisibility(View.GONE);
                this.radioDischargeTime.setVisibility(View.GONE);
                this.radioResistorVoltage.setVisibility(View.GONE);
                this.radioCapacitorVoltage.setVisibility(View.GONE);
                this.radioCurrentRise.setVisibility(View.GONE);
                this.radioTimeToLimit.setVisibility(View.GONE);
                this.radioCapacitorCharge.setVisibility(View.GONE);
                this.radioResistorCurrent.setVisibility(View.GONE);
                this.labelSecondary.setVisibility(View.GONE);

                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.GONE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.GONE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.GONE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.GONE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.GONE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.GONE);

                // Shows either the on-screen keypad or the calculate and clear buttons, depending
                // on useDeviceKeyboard.
                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.labelResult.setVisibility(View.VISIBLE);
                // Focus goes to editVoltage so the first keypad press has a field to edit.
                this.editVoltage.requestFocus();

                circuitGroup.setOnCheckedChangeListener(null);
                circuitGroup.clearCheck();
                circuitGroup.setOnCheckedChangeListener(this);
                sourceGroup.setOnCheckedChangeListener(null);
                sourceGroup.clearCheck();
                sourceGroup.setOnCheckedChangeListener(this);

                resetInputs();
                break;
            // The value cases all show resistance, editVoltage and editCapacitance.
            // radio_time_to_limit and radio_discharge_time show editCurrent instead of editTime,
            // because their compute methods solve for time from a current; every other value case
            // shows editTime.
            case R.id.radio_current_rise:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                // Only the result is blanked; typed values and unit choices stay for the next
                // calculation.
                clearResult();
                break;
            // Shows the current field instead of time, since the method this radio triggers reads
            // editCurrent and never editTime.
            case R.id.radio_time_to_limit:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.VISIBLE);
                this.labelTime.setVisibility(View.GONE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.VISIBLE);
                this.editTime.setVisibility(View.GONE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.VISIBLE);
                this.spinnerTimeUnit.setVisibility(View.GONE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            case R.id.radio_capacitor_charge:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            case R.id.radio_capacitor_voltage:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            case R.id.radio_resistor_current:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            case R.id.radio_discharge_voltage:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            // Same field set as radio_time_to_limit: current in, time out.
            case R.id.radio_discharge_time:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.VISIBLE);
                this.labelTime.setVisibility(View.GONE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.VISIBLE);
                this.editTime.setVisibility(View.GONE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.VISIBLE);
                this.spinnerTimeUnit.setVisibility(View.GONE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            case R.id.radio_resistor_voltage:
                this.labelResistance.setVisibility(View.VISIBLE);
                this.labelCapacitance.setVisibility(View.VISIBLE);
                this.labelVoltage.setVisibility(View.VISIBLE);
                this.labelCurrent.setVisibility(View.GONE);
                this.labelTime.setVisibility(View.VISIBLE);
                this.editVoltage.setVisibility(View.VISIBLE);
                this.editResistance.setVisibility(View.VISIBLE);
                this.editCapacitance.setVisibility(View.VISIBLE);
                this.editCurrent.setVisibility(View.GONE);
                this.editTime.setVisibility(View.VISIBLE);
                this.spinnerVoltageUnit.setVisibility(View.VISIBLE);
                this.spinnerResistanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCapacitanceUnit.setVisibility(View.VISIBLE);
                this.spinnerCurrentUnit.setVisibility(View.GONE);
                this.spinnerTimeUnit.setVisibility(View.VISIBLE);

                updateKeypadVisibility();

                this.labelUnit.setVisibility(View.VISIBLE);
                this.editVoltage.requestFocus();
                clearResult();
                break;
            // Reached with -1 after clearCheck and for any id not listed above; visibility is left
            // unchanged.
            default:
                break;
        }
    }

    /**
     * Handles both button sets. Exactly one of the two blocks below runs, chosen by
     * useDeviceKeyboard.
     */
    @Override
    public void onClick(View view) {
        if (this.useDeviceKeyboard) {
            switch (view.getId()) {
                // Each radio is tested on its own rather than in an else chain, so this order
                // matters only if more than one is checked. Because a mode change clears
                // sourceGroup and circuitGroup, a value choice left over from an earlier mode
                // cannot run here.
                case R.id.button_calculate:

                    if (this.radioTimeConstant.isChecked()) {
                        computeTimeConstant();
                    }

                    if (this.radioCurrentRise.isChecked()) {
                        computeChargingCurrent();
                    }

                    if (this.radioTimeToLimit.isChecked()) {
                        computeDischargeTime();
                    }

                    if (this.radioCapacitorCharge.isChecked()) {
                        computeResistorVoltage();
                    }

                    if (this.radioResistorCurrent.isChecked()) {
                        computeCapacitorVoltage();
                    }

                    if (this.radioDischargeVoltage.isChecked()) {
                        computeDecayingCurrent();
                    }

                    if (this.radioDischargeTime.isChecked()) {
                        computeTimeToCurrent();
                    }

                    if (this.radioResistorVoltage.isChecked()) {
                        computeResistorDecayVoltage();
                    }

                    if (this.radioCapacitorVoltage.isChecked()) {
                        computeCapacitorDecayVoltage();
                    }
                    break;
                // Clear resets every field and spinner as well as the result, not just the result
                // row.
                case R.id.button_clear:
                    resetInputs();
                    break;
            }
        }
        // Keypad path. Everything runs inside one try, so any exception ends in the general error
        // toast instead of propagating from the click.
        if (!this.useDeviceKeyboard) {
            try {
                // Every view registered with this listener is a Button, and its caption is the
                // character a digit or dot key adds.
                String buttonText = ((Button) view).getText().toString();
                // At most one view holds focus at a time, so at most one of these checks matches.
                // When none does, focusedEdit keeps the field from the previous press.
                if (this.editCurrent.hasFocus()) {
                    this.focusedEdit = this.editCurrent;
                }
                if (this.editVoltage.hasFocus()) {
                    this.focusedEdit = this.editVoltage;
                }
                if (this.editResistance.hasFocus()) {
                    this.focusedEdit = this.editResistance;
                }
                if (this.editTime.hasFocus()) {
                    this.focusedEdit = this.editTime;
                }
                if (this.editCapacitance.hasFocus()) {
                    this.focusedEdit = this.editCapacitance;
                }
                // The Editable is read once here so backspace below works on the same text the
                // digit step just checked.
                Editable editableText = this.focusedEdit.getText();
                // Digits and the dot are appended at the end of the field, not at the cursor. A
                // second dot is refused with a toast, so for example "3.1" stays "3.1" when dot is
                // pressed.
                if ("0123456789.".contains(buttonText)) {
                    if (!buttonText.equals(".") || !editableText.toString().contains(".")) {
                        if ("0123456789.".contains(buttonText)) {
                            this.focusedEdit.append(buttonText);
                        }
                    } else {
                        Toast.makeText(this.context, "'.'", Toast.LENGTH_SHORT).show();
                    }
                }
                String editText;
                String result;
                switch (view.getId()) {
                    // Deletes the character just before the selection start. At position 0, or -1
                    // when there is no selection, nothing is removed.
                    case R.id.button_backspace:
                        int cursorPosition = this.focusedEdit.getSelectionStart();
                        if (editableText != null && cursorPosition > 0) {
                            editableText.delete(cursorPosition - 1, cursorPosition);
                        }
                        break;
                    // Equals runs the same radio dispatch as the calculate button on the
                    // device-keyboard path.
                    case R.id.button_equals:
                        if (this.radioTimeConstant.isChecked()) {
                            computeTimeConstant();
                        }
                        if (this.radioCurrentRise.isChecked()) {
                            computeChargingCurrent();
                        }
                        if (this.radioTimeToLimit.isChecked()) {
                            computeDischargeTime();
                        }
                        if (this.radioCapacitorCharge.isChecked()) {
                            computeResistorVoltage();
                        }
                        if (this.radioResistorCurrent.isChecked()) {
                            computeCapacitorVoltage();
                        }
                        if (this.radioDischargeVoltage.isChecked()) {
                            computeDecayingCurrent();
                        }
                        if (this.radioDischargeTime.isChecked()) {
                            computeTimeToCurrent();
                        }
                        if (this.radioResistorVoltage.isChecked()) {
                            computeResistorDecayVoltage();
                        }
                        if (this.radioCapacitorVoltage.isChecked()) {
                            computeCapacitorDecayVoltage();
                        }
                        break;
                    // CE calls resetInputs, so it clears all fields and unit choices as well as
                    // the result.
                    case R.id.button_ce:
                        resetInputs();
                        break;
                    // Toggles a leading minus sign: "12" becomes "-12" and back to "12". An empty
                    // field and the exact text "0" are left alone, and the cursor is moved to the
                    // end after a change.
                    case R.id.button_negate:
                        editText = this.focusedEdit.getText().toString();
                        int editLen = editText.length();
                        if (editLen > 0) {
                            try {
                                if (!editText.equals("0")) {
                                    if (editText.charAt(0) == '-') {
                                        result = editText.subSequence(1, editLen).toString();
                                        this.focusedEdit.setText(result);
                                    } else {
                                        result = "-" + editText;
                                        this.focusedEdit.setText(result);
                                    }
                                    this.focusedEdit.setSelection(this.focusedEdit.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                Toast.makeText(this.context, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Also covers a keypad press made before any field has been focused, when
                // focusedEdit is still null.
                Toast.makeText(this.context, getString(R.string.exceptionmessage), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, then fills every view field.
     * initViews needs rootView, so inflation must come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_circuit_calculator, container, false);
        initViews();
        return this.rootView;
    }

    /**
     * Registered only in keypad mode. For the touched field, the input type is set to TYPE_NULL
     * while the touch is passed on, so the field takes focus and caret without an editor type that
     * would raise the soft keyboard. The original type is then restored, focus is requested, and
     * the caret moves to the end so keypad appends land after the existing text. Returning true
     * consumes the event, so the field's own handling does not process it again.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int type;
        switch (view.getId()) {
            // The edit_apparent id belongs to editCurrent, the field used for current.
            case R.id.edit_apparent:
                type = this.editCurrent.getInputType();
                this.editCurrent.setInputType(InputType.TYPE_NULL);
                this.editCurrent.onTouchEvent(event);
                this.editCurrent.setInputType(type);
                this.editCurrent.requestFocus();
                this.editCurrent.setSelection(this.editCurrent.getText().length());
                break;
            case R.id.edit_capacitance:
                type = this.editCapacitance.getInputType();
                this.editCapacitance.setInputType(InputType.TYPE_NULL);
                this.editCapacitance.onTouchEvent(event);
                this.editCapacitance.setInputType(type);
                this.editCapacitance.requestFocus();
                this.editCapacitance.setSelection(this.editCapacitance.getText().length());
                break;
            case R.id.edit_resistance:
                type = this.editResistance.getInputType();
                this.editResistance.setInputType(InputType.TYPE_NULL);
                this.editResistance.onTouchEvent(event);
                this.editResistance.setInputType(type);
                this.editResistance.requestFocus();
                this.editResistance.setSelection(this.editResistance.getText().length());
                break;
            case R.id.edit_time:
                type = this.editTime.getInputType();
                this.editTime.setInputType(InputType.TYPE_NULL);
                this.editTime.onTouchEvent(event);
                this.editTime.setInputType(type);
                this.editTime.requestFocus();
                this.editTime.setSelection(this.editTime.getText().length());
                break;
            case R.id.edit_voltage:
                type = this.editVoltage.getInputType();
                this.editVoltage.setInputType(InputType.TYPE_NULL);
                this.editVoltage.onTouchEvent(event);
                this.editVoltage.setInputType(type);
                this.editVoltage.requestFocus();
                this.editVoltage.setSelection(this.editVoltage.getText().length());
                break;
        }
        return true;
    }

    /**
     * Puts scaledVoltage / scaledResistance in resultValue and shows it in seconds. There is no
     * time input, so readTimeScale is not called. For example, scaled values 0.5 and 100 give
     * 0.005 s. A resistance of 0 gives Infinity rather than an exception; only text that
     * Double.parseDouble rejects, including an empty field, reaches the catch.
     */
    private void computeTimeConstant() {
        try {
            // A new SpinnerMultiplier is built for each spinner and only its factor is kept.
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;

            this.resultValue = this.scaledVoltage / this.scaledResistance;

            this.resultTimeFormatted = new SubUnitValue(this.resultValue);
            this.resultLabel = this.labelTimeConstant + " =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultTimeFormatted.getSignedValue());
            this.resultUnitText = this.resultTimeFormatted.getPrefix() + "s";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rising current (scaledCapacitance / scaledResistance) times (1 - e^(-(scaledResistance /
     * scaledVoltage) times scaledTime)), shown in amperes with the label "It =".
     */
    private void computeChargingCurrent() {
        // Must run before scaledTime is computed below; otherwise the time factor from an earlier
        // selection would be used.
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            // Worked example with scaled values 12, 6, 0.3 and 0.05: the ratio 12 / 6 is 2, the
            // exponent is -(6 / 0.3) × 0.05 = -1, and 1 - e^-1 ≈ 0.632, so the result is about
            // 1.264.
            this.resultValue = (this.scaledCapacitance / this.scaledResistance) * (1 - Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime)));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "It =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "A";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Solves the rising-current formula for time: given a target current below scaledCapacitance /
     * scaledResistance, it returns -(scaledVoltage / scaledResistance) × ln(1 - scaledCurrent ×
     * scaledResistance / scaledCapacitance) in seconds. editTime is not read, so no time factor is
     * needed.
     */
    private void computeDischargeTime() {
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCurrentUnit);
            this.currentScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledCurrent = Double.parseDouble(this.editCurrent.getText().toString()) * this.currentScale;
            // The limit the rising current approaches; a target at or above it has no finite time.
            this.maxCurrent = this.scaledCapacitance / this.scaledResistance;

            // When the target exactly equals the limit, neither branch runs and the previous
            // result stays on screen.
            if (this.scaledCurrent < this.maxCurrent) {
                // With 12, 6, 0.3 and a current of 1: 1 × 6 / 12 = 0.5, ln 0.5 ≈ -0.693, and -(0.3
                // / 6) × -0.693 ≈ 0.0347 s.
                this.resultValue = -(this.scaledVoltage / this.scaledResistance) * Math.log(1 - (this.scaledCurrent * this.scaledResistance / this.scaledCapacitance));
                this.resultTimeFormatted = new SubUnitValue(this.resultValue);
                this.resultLabel = "t =";

                this.labelResult.setText(this.resultLabel);
                this.valueResult.setText(this.resultTimeFormatted.getSignedValue());
                this.resultUnitText = this.resultTimeFormatted.getPrefix() + "s";
                this.resultText.setText(this.resultUnitText);
                highlightResult();
            } else if (this.scaledCurrent > this.maxCurrent) {
                Toast.makeText(this.context, "It > Imax", Toast.LENGTH_LONG).show();
                clearResult();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Computes scaledCapacitance × (1 - e^(-(scaledResistance / scaledVoltage) × scaledTime)) in
     * volts with the label "Vr =". With 12, 6, 0.3 and 0.05 this is 12 × 0.632 ≈ 7.585.
     */
    private void computeResistorVoltage() {
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            this.resultValue = this.scaledCapacitance * (1 - Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime)));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "Vr =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "V";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Computes scaledCapacitance × e^(-(scaledResistance / scaledVoltage) × scaledTime) in volts
     * with the label "Vl =". With 12, 6, 0.3 and 0.05 this is 12 × 0.368 ≈ 4.415, so for the same
     * inputs it and computeResistorVoltage add up to scaledCapacitance.
     */
    private void computeCapacitorVoltage() {
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            this.resultValue = this.scaledCapacitance * Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "Vl =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "V";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decaying current (scaledCapacitance / scaledResistance) × e^(-(scaledResistance /
     * scaledVoltage) × scaledTime) in amperes. It starts at the same limit the rising current
     * approaches; with 12, 6, 0.3 and 0.05 it is 2 × 0.368 ≈ 0.736.
     */
    private void computeDecayingCurrent() {
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            this.resultValue = (this.scaledCapacitance / this.scaledResistance) * Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "It =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "A";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Solves the decaying-current formula for time: -(scaledVoltage / scaledResistance) ×
     * ln(scaledCurrent × scaledResistance / scaledCapacitance). With 12, 6, 0.3 and a current of
     * 0.5: 0.5 × 6 / 12 = 0.25, ln 0.25 ≈ -1.386, so the time is about 0.0693 s. A current of 0
     * gives ln 0 = -Infinity and so an infinite time.
     */
    private void computeTimeToCurrent() {
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCurrentUnit);
            this.currentScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledCurrent = Double.parseDouble(this.editCurrent.getText().toString()) * this.currentScale;
            this.maxCurrent = this.scaledCapacitance / this.scaledResistance;

            // Same limit check as computeDischargeTime; an equal target leaves the previous result
            // shown.
            if (this.scaledCurrent < this.maxCurrent) {
                this.resultValue = -(this.scaledVoltage / this.scaledResistance) * Math.log((this.scaledCurrent * this.scaledResistance / this.scaledCapacitance));
                this.resultTimeFormatted = new SubUnitValue(this.resultValue);
                this.resultLabel = "t =";

                this.labelResult.setText(this.resultLabel);
                this.valueResult.setText(this.resultTimeFormatted.getSignedValue());
                this.resultUnitText = this.resultTimeFormatted.getPrefix() + "s";
                this.resultText.setText(this.resultUnitText);
                highlightResult();
            } else if (this.scaledCurrent > this.maxCurrent) {
                Toast.makeText(this.context, "It > Imax", Toast.LENGTH_LONG).show();
                clearResult();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same decaying expression as computeCapacitorVoltage but labels the result "Vr =".
     * With 12, 6, 0.3 and 0.05 it gives about 4.415 V.
     */
    private void computeResistorDecayVoltage() {
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            this.resultValue = this.scaledCapacitance * Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "Vr =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "V";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the same four inputs and time factor as the other decay methods and formats the result
     * as volts with the label "Vl =".
     */
    private void computeCapacitorDecayVoltage() {
        readTimeScale();
        try {
            this.scaleHelper = new SpinnerMultiplier(this.spinnerResistanceUnit);
            this.resistanceScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerVoltageUnit);
            this.voltageScale = this.scaleHelper.getMultiplier();
            this.scaleHelper = new SpinnerMultiplier(this.spinnerCapacitanceUnit);
            this.capacitanceScale = this.scaleHelper.getMultiplier();

            this.scaledVoltage = Double.parseDouble(this.editVoltage.getText().toString()) * this.voltageScale;
            this.scaledResistance = Double.parseDouble(this.editResistance.getText().toString()) * this.resistanceScale;
            this.scaledCapacitance = Double.parseDouble(this.editCapacitance.getText().toString()) * this.capacitanceScale;
            this.scaledTime = Double.parseDouble(this.editTime.getText().toString()) * this.timeScale;

            // With the source removed the inductor's voltage has the size of the resistor's: the
            // same expression as in computeResistorDecayVoltage; only the result label differs.
            this.resultValue = this.scaledCapacitance * Math.pow(eConstant, -((this.scaledResistance / this.scaledVoltage) * this.scaledTime));

            this.resultFormatted = new SiValue(this.resultValue);
            this.resultLabel = "Vl =";

            this.labelResult.setText(this.resultLabel);
            this.valueResult.setText(this.resultFormatted.getSignedValue());
            this.resultUnitText = this.resultFormatted.getPrefix() + "V";
            this.resultText.setText(this.resultUnitText);
            highlightResult();
        } catch (NumberFormatException e) {
            Toast.makeText(this.context, this.errorInvalidInput, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the time spinner position to a factor: 0 to 1, 1 to 1e-3, 2 to 1e-6 and 3 to 1e-9. For
     * example, 250 typed with position 2 selected becomes 2.5e-4. Any other position leaves
     * timeScale at its previous value, which is 0.0 before the first match.
     */
    private void readTimeScale() {
        if (this.spinnerTimeUnit.getSelectedItemPosition() == 0) {
            this.timeScale = 1.0d;
        }
        if (this.spinnerTimeUnit.getSelectedItemPosition() == 1) {
            this.timeScale = Math.pow(10.0d, -3.0d);
        }
        if (this.spinnerTimeUnit.getSelectedItemPosition() == 2) {
            this.timeScale = Math.pow(10.0d, -6.0d);
        }
        if (this.spinnerTimeUnit.getSelectedItemPosition() == 3) {
            this.timeScale = Math.pow(10.0d, -9.0d);
        }
    }

    /**
     * Blanks the three result views and removes the highlight; typed values, spinners and radio
     * choices are untouched.
     */
    private void clearResult() {
        this.labelResult.setText("");
        this.valueResult.setText("");
        this.resultText.setText("");
        this.resultRow.setBackgroundResource(this.plainBackground);
    }

    /**
     * Returns the screen to an empty state: all five fields, the result row, the value-to-find
     * header and every unit spinner. Radio choices are not changed here.
     */
    private void resetInputs() {
        this.editVoltage.setText("");
        this.editResistance.setText("");
        this.editCapacitance.setText("");
        this.editTime.setText("");
        this.editCurrent.setText("");

        this.labelResult.setText("");
        this.valueResult.setText("");
        this.resultText.setText("");
        this.labelSecondary.setText(this.labelSource);
        this.resultRow.setBackgroundResource(this.plainBackground);

        // The four unit spinners go to index 8 of their lists and the time spinner to index 0,
        // which readTimeScale maps to a factor of 1.
        this.spinnerVoltageUnit.setSelection(8);
        this.spinnerResistanceUnit.setSelection(8);
        this.spinnerCurrentUnit.setSelection(8);
        this.spinnerCapacitanceUnit.setSelection(8);
        this.spinnerTimeUnit.setSelection(0);
    }

    /**
     * Called only after a result has been written, so a highlighted row always holds a fresh
     * value.
     */
    private void highlightResult() {
        this.resultRow.setBackgroundResource(this.highlightBackground);
    }

    /**
     * Used when a mode is picked but no input is visible yet, so neither the keypad nor the
     * calculate and clear buttons should show.
     */
    private void hideExtraRows() {
        this.tableLayout.setVisibility(View.GONE);
        this.buttonCalculate.setVisibility(View.GONE);
        this.buttonClear.setVisibility(View.GONE);
    }

    /**
     * Called once from onCreateView. It looks up every view, attaches this fragment as listener,
     * fills the spinners and loads the strings the other methods use.
     */
    private void initViews() {
        // The host activity serves as context for toasts and spinner adapters.
        this.context = getActivity();

        // The keyboard choice is read only here, so a changed preference takes effect the next
        // time the view is created. It defaults to the device keyboard when the key is absent.
        SharedPreferences prefs = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        this.useDeviceKeyboard = prefs.getBoolean("useDeviceKeyboard", true);

        ImageView iconView = rootView.findViewById(R.id.icon_view);
        iconView.setImageResource(R.drawable.icon_ic_pylon);
        this.modeGroup = rootView.findViewById(R.id.rg_mode);
        this.sourceGroup = rootView.findViewById(R.id.rg_source);
        this.circuitGroup = rootView.findViewById(R.id.rg_circuit);
        // The groups get their listener before any radio is checked, so a later user pick always
        // reaches onCheckedChanged.
        this.modeGroup.setOnCheckedChangeListener(this);
        this.sourceGroup.setOnCheckedChangeListener(this);
        this.circuitGroup.setOnCheckedChangeListener(this);
        this.radioTimeConstant = rootView.findViewById(R.id.radio_time_constant);
        this.radioDischargeVoltage = rootView.findViewById(R.id.radio_discharge_voltage);
        this.radioDischargeTime = rootView.findViewById(R.id.radio_discharge_time);
        this.radioResistorVoltage = rootView.findViewById(R.id.radio_resistor_voltage);
        this.radioCapacitorVoltage = rootView.findViewById(R.id.radio_capacitor_voltage);
        this.radioCurrentRise = rootView.findViewById(R.id.radio_current_rise);
        this.radioTimeToLimit = rootView.findViewById(R.id.radio_time_to_limit);
        this.radioCapacitorCharge = rootView.findViewById(R.id.radio_capacitor_charge);
        this.radioResistorCurrent = rootView.findViewById(R.id.radio_resistor_current);

        this.labelPrimary = rootView.findViewById(R.id.label_primary);
        this.labelSecondary = rootView.findViewById(R.id.label_secondary);
        this.labelResistance = rootView.findViewById(R.id.label_resistance);
        this.labelCapacitance = rootView.findViewById(R.id.label_capacitance);
        this.labelVoltage = rootView.findViewById(R.id.label_voltage);
        this.labelCurrent = rootView.findViewById(R.id.label_current);
        this.labelTime = rootView.findViewById(R.id.label_time);

        this.labelResult = rootView.findViewById(R.id.label_result);
        this.valueResult = rootView.findViewById(R.id.value_result);
        this.resultText = rootView.findViewById(R.id.result_text);
        this.labelUnit = rootView.findViewById(R.id.label_unit);

        this.editVoltage = rootView.findViewById(R.id.edit_voltage);
        this.editResistance = rootView.findViewById(R.id.edit_resistance);
        this.editCapacitance = rootView.findViewById(R.id.edit_capacitance);
        this.editCurrent = rootView.findViewById(R.id.edit_apparent);
        this.editTime = rootView.findViewById(R.id.edit_time);

        // Touch interception is set only for the on-screen keypad; with the device keyboard the
        // fields keep their normal touch handling.
        if (!this.useDeviceKeyboard) {
            this.editVoltage.setOnTouchListener(this);
            this.editResistance.setOnTouchListener(this);
            this.editCapacitance.setOnTouchListener(this);
            this.editCurrent.setOnTouchListener(this);
            this.editTime.setOnTouchListener(this);
        }

        this.spinnerVoltageUnit = rootView.findViewById(R.id.spinner_voltage);
        this.spinnerResistanceUnit = rootView.findViewById(R.id.spinner_resistance);
        this.spinnerCapacitanceUnit = rootView.findViewById(R.id.spinner_capacitance);
        this.spinnerCurrentUnit = rootView.findViewById(R.id.spinner_apparent);
        this.spinnerTimeUnit = rootView.findViewById(R.id.spinner_time);

        // Arrays are bound here as written, not by field name: spinnerVoltageUnit gets
        // inductance_units and spinnerCapacitanceUnit gets voltage_units. Editing an array changes
        // the units offered by the spinner it is bound to, and SpinnerMultiplier reads the factor
        // from that spinner.
        ArrayAdapter<String> adapterVoltage = new ArrayAdapter<>(this.context, R.layout.spinner_item, getResources().getStringArray(R.array.inductance_units));
        adapterVoltage.setDropDownViewResource(R.layout.spinner_dropdown);
        this.spinnerVoltageUnit.setAdapter(adapterVoltage);

        ArrayAdapter<String> adapterResistance = new ArrayAdapter<>(this.context, R.layout.spinner_item, getResources().getStringArray(R.array.resistance_units));
        adapterResistance.setDropDownViewResource(R.layout.spinner_dropdown);
        this.spinnerResistanceUnit.setAdapter(adapterResistance);

        ArrayAdapter<String> adapterCapacitance = new ArrayAdapter<>(this.context, R.layout.spinner_item, getResources().getStringArray(R.array.voltage_units));
        adapterCapacitance.setDropDownViewResource(R.layout.spinner_dropdown);
        this.spinnerCapacitanceUnit.setAdapter(adapterCapacitance);

        ArrayAdapter<String> adapterCurrent = new ArrayAdapter<>(this.context, R.layout.spinner_item, getResources().getStringArray(R.array.current_units));
        adapterCurrent.setDropDownViewResource(R.layout.spinner_dropdown);
        this.spinnerCurrentUnit.setAdapter(adapterCurrent);

        ArrayAdapter<String> adapterTime = new ArrayAdapter<>(this.context, R.layout.spinner_item, getResources().getStringArray(R.array.time_units));
        adapterTime.setDropDownViewResource(R.layout.spinner_dropdown);
        this.spinnerTimeUnit.setAdapter(adapterTime);

        // The result row whose background highlightResult and clearResult switch.
        this.resultRow = rootView.findViewById(R.id.table_row10);
        this.highlightBackground = R.drawable.cell_shape_highlight;
        // 0 removes the row background
        this.plainBackground = 0;

        this.buttonCalculate = rootView.findViewById(R.id.button_calculate);
        this.buttonClear = rootView.findViewById(R.id.button_clear);

        // Keypad buttons are kept as locals, since onClick tells them apart by view id and caption
        // and nothing else refers to them.
        Button button_equals = rootView.findViewById(R.id.button_equals);
        Button button_9 = rootView.findViewById(R.id.button_9);
        Button button_8 = rootView.findViewById(R.id.button_8);
        Button button_7 = rootView.findViewById(R.id.button_7);
        Button button_6 = rootView.findViewById(R.id.button_6);
        Button button_5 = rootView.findViewById(R.id.button_5);
        Button button_4 = rootView.findViewById(R.id.button_4);
        Button button_3 = rootView.findViewById(R.id.button_3);
        Button button_2 = rootView.findViewById(R.id.button_2);
        Button button_1 = rootView.findViewById(R.id.button_1);
        Button button_0 = rootView.findViewById(R.id.button_0);
        Button button_dot = rootView.findViewById(R.id.button_dot);
        Button button_negate = rootView.findViewById(R.id.button_negate);
        Button button_del = rootView.findViewById(R.id.button_backspace);
        Button button_ce = rootView.findViewById(R.id.button_ce);

        // Calculate and clear are registered in both keyboard modes, but onClick acts on their ids
        // only on the device-keyboard path.
        this.buttonCalculate.setOnClickListener(this);
        this.buttonClear.setOnClickListener(this);
        button_equals.setOnClickListener(this);
        button_0.setOnClickListener(this);
        button_1.setOnClickListener(this);
        button_2.setOnClickListener(this);
        button_3.setOnClickListener(this);
        button_4.setOnClickListener(this);
        button_5.setOnClickListener(this);
        button_6.setOnClickListener(this);
        button_7.setOnClickListener(this);
        button_8.setOnClickListener(this);
        button_9.setOnClickListener(this);
        button_dot.setOnClickListener(this);
        button_del.setOnClickListener(this);
        button_ce.setOnClickListener(this);
        button_negate.setOnClickListener(this);
        // Strings are loaded here so the compute methods and onCheckedChanged do not look them up
        // on every call.
        this.errorInvalidInput = getString(R.string.errorinvalid);
        this.labelTimeConstant = getString(R.string.label_time_constant);
        this.labelSource = getString(R.string.label_select_value_to_find);
        this.labelMode = getString(R.string.label_mode);
        // The keypad starts hidden; after a value or the time constant is chosen,
        // updateKeypadVisibility decides whether to show it.
        this.tableLayout = rootView.findViewById(R.id.reference_keypad);
        this.tableLayout.setVisibility(View.GONE);
    }

    /**
     * Shows either the keypad or the calculate and clear pair, never both, according to
     * useDeviceKeyboard.
     */
    private void updateKeypadVisibility() {
        if (this.useDeviceKeyboard) {
            this.tableLayout.setVisibility(View.GONE);
            this.buttonCalculate.setVisibility(View.VISIBLE);
            this.buttonClear.setVisibility(View.VISIBLE);
        }
        if (!this.useDeviceKeyboard) {
            this.tableLayout.setVisibility(View.VISIBLE);
            this.buttonCalculate.setVisibility(View.GONE);
            this.buttonClear.setVisibility(View.GONE);
        }
    }
}
