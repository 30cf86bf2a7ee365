/*
 * Runs a calculator screen for electrical and magnetic quantities. Choosing rbSeriesMode,
 * rbParallelMode or rbMixedMode shows a subset of the calculation-mode buttons in modeGroup.
 * Choosing one of those modes then shows the fields and unit spinners that its formula reads.
 * Pressing Calculate, or the keypad's equals key, parses those fields, applies the spinner scale
 * factors, and writes a symbol, a number and a unit into the result row, which is then
 * highlighted. A shared preference, read once in initViews, decides whether input comes from the
 * system keyboard with two buttons or from an in-layout keypad. onCreateView must run initViews
 * before any listener can fire.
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

import java.text.DecimalFormat;

/**
 * One instance handles radio-group changes, button clicks and field touches for the whole screen.
 * Each callback tells its sources apart by view id.
 */
public class ElectricalCalcFragment2 extends Fragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Read once in initViews, with a default of true. True means the system keyboard is used, with
     * the Calculate and Clear buttons. False means the in-layout keypad is used, with touch
     * listeners that stop the system keyboard from opening. The value is never re-read, so a
     * changed preference only applies when the view is created again.
     */
    private boolean useDeviceKeyboard;
    /**
     * Set in onCreateView before initViews runs, because every findViewById lookup in initViews
     * searches this view.
     */
    private View rootView;
    /**
     * The hosting Activity. It is used as the Context for the spinner adapters and for the keypad
     * path's syntax-error toast.
     */
    private Context appContext;
    /**
     * Each failed calculation builds a new toast and stores it here, replacing the previous
     * reference.
     */
    private Toast errorToast;

    // UI widgets
    private TextView titleLabel;
    private TextView subtitleLabel;

    /**
     * The thirteen labels E through Q are only shown or hidden, by the mode cases in
     * onCheckedChanged and by resetLayoutVisibility. The code never sets their text.
     */
    private TextView resultLabelE;
    private TextView resultLabelF;
    private TextView resultLabelG;
    private TextView resultLabelH;
    private TextView resultLabelI;
    private TextView resultLabelJ;
    private TextView resultLabelK;
    private TextView resultLabelL;
    private TextView resultLabelM;
    private TextView resultLabelN;
    private TextView resultLabelO;
    private TextView resultLabelP;
    private TextView resultLabelQ;
    private TextView resultLabelR;
    /**
     * Made visible by every calculation-mode case, and hidden only by resetLayoutVisibility.
     */
    private TextView resultLabelT;

    /**
     * Together with resultLabelR, these form the result line. Every successful calculation writes
     * the symbol, the number and the unit, and clearInputs empties all three.
     */
    private TextView resultValueView;
    private TextView resultUnitView;

    /**
     * Which of these eight fields are visible depends on the mode. Each calculation parses exactly
     * the fields that its mode case makes visible, and every mode change empties all eight through
     * clearInputs.
     */
    private EditText inputVoltage;
    private EditText inputResistance;
    private EditText inputArea;
    private EditText inputScaleK;
    private EditText inputCurrent;
    private EditText inputPower;
    private EditText inputFlux;
    private EditText inputTurns;

    /**
     * The field that the custom keypad writes into. onClick sets it from whichever field has
     * focus. If no field has focus, the value from an earlier click is kept, and before any click
     * it is null.
     */
    private EditText focusedInput;

    /**
     * Hidden at startup and shown by the three top-level cases. resetLayoutVisibility clears its
     * checked button each time the top-level choice changes.
     */
    private RadioGroup modeGroup;

    /**
     * Top-level choices. The calculation dispatch in onClick tests rbSeriesMode, rbParallelMode
     * and rbMixedMode together with rbVoltageSource or rbFluxMode, because each of those two modes
     * runs a different formula depending on the top-level choice.
     */
    private RadioButton rbSeriesMode;
    private RadioButton rbParallelMode;
    private RadioButton rbMixedMode;

    /**
     * Calculation modes. A top-level case makes only some of them visible, and the mode cases in
     * onCheckedChanged choose which fields go with each one.
     */
    private RadioButton rbVoltageSource;
    private RadioButton rbCurrentMode;
    private RadioButton rbTurnsMode;
    private RadioButton rbLengthMode;
    private RadioButton rbFluxMode;
    private RadioButton rbPowerMode;
    private RadioButton rbFieldMode;
    private RadioButton rbRatioMode;

    /**
     * spinnerMaterial is handed to SpinnerMultiplier to get materialFactor. spinnerFirstUnit is
     * read by applyFirstUnitScale, and spinnerSecondUnit by applySecondUnitScale.
     */
    private Spinner spinnerMaterial;
    private Spinner spinnerFirstUnit;
    private Spinner spinnerSecondUnit;

    /**
     * resultRow's background switches between the highlight drawable after a successful
     * calculation and no background after clearInputs.
     */
    private TableRow resultRow;
    /**
     * The keypad table is visible only when useDeviceKeyboard is false and a calculation mode has
     * been chosen. The Calculate and Clear buttons are visible only in the opposite case.
     */
    private TableLayout keypadTable;
    private Button btnCalculate;
    private Button btnClear;

    // Strings
    private String labelModePrefix;
    /**
     * labelPrefix starts the subtitle text, and labelModePrefix starts the title text. Both are
     * loaded once in initViews.
     */
    private String labelPrefix;
    /**
     * Scratch holder for the formatted number that the last calculation wrote into
     * resultValueView.
     */
    private String resultText;
    /**
     * Loaded in initViews and shown by every calculation when a visible field cannot be parsed as
     * a double.
     */
    private String errorMessage;

    /**
     * Uses the pattern from initViews. It prints at most seven fraction digits, rounds half-even,
     * drops trailing zeros and needs no leading zero. For example, 12.0 prints as "12", and 0.5
     * prints as ".5".
     */
    private DecimalFormat decimalFormat;
    /**
     * Rebuilt from spinnerMaterial on every calculation that needs materialFactor, so it always
     * reflects the current selection.
     */
    private SpinnerMultiplier spinnerScaleHelper;
    /**
     * Both fields hold background resource ids that are passed to setBackgroundResource on
     * resultRow.
     */
    private int resultHighlightBackground;
    private int resultDefaultBackground;
    /**
     * firstUnitFactor and secondUnitFactor start at 0.0. applyFirstUnitScale and
     * applySecondUnitScale set them before each use. materialFactor is taken from
     * SpinnerMultiplier inside each calculation that reads the material spinner.
     */
    private double materialFactor, firstUnitFactor, secondUnitFactor;
    /**
     * Each calculation assigns the fields it uses before reading them, so no value carries over
     * from one calculation to the next. resultValue holds the last computed number.
     */
    private double valueVoltage, valueScaled, valueProduct, valueFactoredArea, valueLength, valueCurrent, valuePower,
            valueTurns, resultValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false for attachToRoot, because the fragment's container adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.circuit_electrical_calc_fetc,
                container, false);

        // Must follow the inflate, because initViews looks up every widget inside rootView.
        initViews();
        
        return rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups report here. Top-level cases clear the inputs, set the title, show a
        // subset of mode buttons, and then call resetLayoutVisibility, which hides every field and
        // unchecks modeGroup so that a mode must be picked again. Mode cases set the subtitle,
        // clear the inputs, show their fields and spinners, choose the keypad or the buttons, and
        // focus the first field. An id that matches no case does nothing, and that includes the -1
        // sent when a group is cleared.
        switch (checkedId) {
            // Offers the voltage-source, current, turns and length modes, and hides the others.
            case R.id.radioButtonParallelSeries:
                clearInputs();
                titleLabel.setText(labelModePrefix + ": " + getString(R.string.radioButtonFluxVoltages));
                subtitleLabel.setVisibility(View.VISIBLE);
                subtitleLabel.setText(labelPrefix);
                modeGroup.setVisibility(View.VISIBLE);
                rbVoltageSource.setVisibility(View.VISIBLE);
                rbCurrentMode.setVisibility(View.VISIBLE);
                rbTurnsMode.setVisibility(View.VISIBLE);
                rbLengthMode.setVisibility(View.VISIBLE);
                rbFluxMode.setVisibility(View.GONE);
                rbPowerMode.setVisibility(View.GONE);
                rbFieldMode.setVisibility(View.GONE);
                rbRatioMode.setVisibility(View.GONE);
                // Comes after clearInputs and the mode-button setup. It leaves modeGroup and the
                // mode buttons' visibility untouched, so the buttons just shown stay on screen
                // while all fields are hidden.
                resetLayoutVisibility();
                break;
            // Offers the power, field-strength and flux modes.
            case R.id.radioButtonParallel:
                titleLabel.setText(labelModePrefix + ": "
                        + getString(R.string.radioButtonParallelSeries));
                clearInputs();
                subtitleLabel.setVisibility(View.VISIBLE);
                subtitleLabel.setText(labelPrefix);
                modeGroup.setVisibility(View.VISIBLE);
                rbVoltageSource.setVisibility(View.GONE);
                rbCurrentMode.setVisibility(View.GONE);
                rbTurnsMode.setVisibility(View.GONE);
                rbLengthMode.setVisibility(View.GONE);
                rbPowerMode.setVisibility(View.VISIBLE);
                rbFieldMode.setVisibility(View.VISIBLE);
                rbRatioMode.setVisibility(View.GONE);
                rbFluxMode.setVisibility(View.VISIBLE);
                resetLayoutVisibility();
                break;
            // Offers the voltage-source, ratio and flux modes.
            case R.id.radioButtonMixedMode:
                titleLabel.setText(labelModePrefix + ": "
                        + getString(R.string.radioButtonMixedMode));
                clearInputs();
                subtitleLabel.setVisibility(View.VISIBLE);
                subtitleLabel.setText(labelPrefix);
                modeGroup.setVisibility(View.VISIBLE);
                rbVoltageSource.setVisibility(View.VISIBLE);
                rbCurrentMode.setVisibility(View.GONE);
                rbTurnsMode.setVisibility(View.GONE);
                rbLengthMode.setVisibility(View.GONE);
                rbPowerMode.setVisibility(View.GONE);
                rbFieldMode.setVisibility(View.GONE);
                rbRatioMode.setVisibility(View.VISIBLE);
                rbFluxMode.setVisibility(View.VISIBLE);
                resetLayoutVisibility();
                break;
            // Shows the current and power fields. The equals key then runs calcCurrentRatio, which
            // divides power by current.
            case R.id.radioButtonFieldStrengthCalculationMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonFieldStrengthCalculationMode));
                clearInputs();

                resultLabelE.setVisibility(View.VISIBLE);
                resultLabelF.setVisibility(View.GONE);
                resultLabelG.setVisibility(View.GONE);
                resultLabelH.setVisibility(View.GONE);
                resultLabelI.setVisibility(View.GONE);
                resultLabelJ.setVisibility(View.GONE);
                resultLabelK.setVisibility(View.VISIBLE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.VISIBLE);
                resultLabelN.setVisibility(View.GONE);
                resultLabelO.setVisibility(View.GONE);
                resultLabelP.setVisibility(View.VISIBLE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.GONE);
                inputResistance.setVisibility(View.GONE);
                inputArea.setVisibility(View.GONE);
                inputScaleK.setVisibility(View.GONE);
                inputCurrent.setVisibility(View.VISIBLE);
                inputPower.setVisibility(View.VISIBLE);
                inputFlux.setVisibility(View.GONE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.GONE);
                spinnerMaterial.setVisibility(View.GONE);
                spinnerSecondUnit.setVisibility(View.GONE);
                // Runs after the fields are shown. It picks the keypad or the Calculate and Clear
                // buttons according to useDeviceKeyboard.
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                // Giving the first field focus means the first keypad press has a target, because
                // onClick picks focusedInput from whichever field has focus.
                inputPower.requestFocus();
                break;
            // Shows the voltage, area and scale fields with the second-unit spinner. These are the
            // inputs that calcCurrentFromVoltage reads.
            case R.id.radioButtonCurrentCalculationMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonCurrentCalculationMode));
                clearInputs();

                resultLabelE.setVisibility(View.GONE);
                resultLabelF.setVisibility(View.GONE);
                resultLabelG.setVisibility(View.VISIBLE);
                resultLabelH.setVisibility(View.GONE);
                resultLabelI.setVisibility(View.VISIBLE);
                resultLabelJ.setVisibility(View.VISIBLE);
                resultLabelK.setVisibility(View.GONE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.GONE);
                resultLabelN.setVisibility(View.VISIBLE);
                resultLabelO.setVisibility(View.VISIBLE);
                resultLabelP.setVisibility(View.GONE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.VISIBLE);
                inputResistance.setVisibility(View.GONE);
                inputArea.setVisibility(View.VISIBLE);
                inputScaleK.setVisibility(View.VISIBLE);
                inputCurrent.setVisibility(View.GONE);
                inputPower.setVisibility(View.GONE);
                inputFlux.setVisibility(View.GONE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.GONE);
                spinnerMaterial.setVisibility(View.GONE);
                spinnerSecondUnit.setVisibility(View.VISIBLE);
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                inputVoltage.requestFocus();
                break;
            // Shows the voltage and current fields, which calcRatio divides as current over
            // voltage.
            case R.id.radioButtonValueRatioMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonMixedMode));
                clearInputs();

                resultLabelE.setVisibility(View.GONE);
                resultLabelF.setVisibility(View.GONE);
                resultLabelG.setVisibility(View.VISIBLE);
                resultLabelH.setVisibility(View.GONE);
                resultLabelI.setVisibility(View.GONE);
                resultLabelJ.setVisibility(View.GONE);
                resultLabelK.setVisibility(View.VISIBLE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.GONE);
                resultLabelN.setVisibility(View.VISIBLE);
                resultLabelO.setVisibility(View.GONE);
                resultLabelP.setVisibility(View.VISIBLE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.VISIBLE);
                inputResistance.setVisibility(View.GONE);
                inputArea.setVisibility(View.GONE);
                inputScaleK.setVisibility(View.GONE);
                inputCurrent.setVisibility(View.VISIBLE);
                inputPower.setVisibility(View.GONE);
                inputFlux.setVisibility(View.GONE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.GONE);
                spinnerMaterial.setVisibility(View.GONE);
                spinnerSecondUnit.setVisibility(View.GONE);
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                inputVoltage.requestFocus();
                break;
            // Shows the voltage, resistance and area fields with the material spinner, and no unit
            // spinner. These are the inputs that calcLength reads.
            case R.id.radioButtonLengthCalculationMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonLengthCalculationMode));
                clearInputs();

                resultLabelE.setVisibility(View.GONE);
                resultLabelF.setVisibility(View.GONE);
                resultLabelG.setVisibility(View.VISIBLE);
                resultLabelH.setVisibility(View.VISIBLE);
                resultLabelI.setVisibility(View.VISIBLE);
                resultLabelJ.setVisibility(View.GONE);
                resultLabelK.setVisibility(View.GONE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.GONE);
                resultLabelN.setVisibility(View.VISIBLE);
                resultLabelO.setVisibility(View.VISIBLE);
                resultLabelP.setVisibility(View.GONE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.VISIBLE);
                inputResistance.setVisibility(View.VISIBLE);
                inputArea.setVisibility(View.VISIBLE);
                inputScaleK.setVisibility(View.GONE);
                inputCurrent.setVisibility(View.GONE);
                inputPower.setVisibility(View.GONE);
                inputFlux.setVisibility(View.GONE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.GONE);
                spinnerMaterial.setVisibility(View.VISIBLE);
                spinnerSecondUnit.setVisibility(View.GONE);
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                inputVoltage.requestFocus();
                break;
            // Shows the voltage, resistance and scale fields with the material and second-unit
            // spinners. These are the inputs that calcTurnsCount reads.
            case R.id.radioButtonTurnsCalculationMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonTurnsCalculationMode));
                clearInputs();

                resultLabelE.setVisibility(View.GONE);
                resultLabelF.setVisibility(View.GONE);
                resultLabelG.setVisibility(View.VISIBLE);
                resultLabelH.setVisibility(View.VISIBLE);
                resultLabelI.setVisibility(View.GONE);
                resultLabelJ.setVisibility(View.VISIBLE);
                resultLabelK.setVisibility(View.GONE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.GONE);
                resultLabelN.setVisibility(View.VISIBLE);
                resultLabelO.setVisibility(View.GONE);
                resultLabelP.setVisibility(View.GONE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.VISIBLE);
                inputResistance.setVisibility(View.VISIBLE);
                inputArea.setVisibility(View.GONE);
                inputScaleK.setVisibility(View.VISIBLE);
                inputCurrent.setVisibility(View.GONE);
                inputPower.setVisibility(View.GONE);
                inputFlux.setVisibility(View.GONE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.GONE);
                spinnerMaterial.setVisibility(View.VISIBLE);
                spinnerSecondUnit.setVisibility(View.VISIBLE);
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                inputVoltage.requestFocus();
                break;
            // Shows the current and flux fields with the first-unit spinner. These are the inputs
            // that calcPower multiplies.
            case R.id.radioButtonMagnetPowerCalculationMode:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonParallelSeries));
                clearInputs();

                resultLabelE.setVisibility(View.GONE);
                resultLabelF.setVisibility(View.VISIBLE);
                resultLabelG.setVisibility(View.GONE);
                resultLabelH.setVisibility(View.GONE);
                resultLabelI.setVisibility(View.GONE);
                resultLabelJ.setVisibility(View.GONE);
                resultLabelK.setVisibility(View.VISIBLE);
                resultLabelL.setVisibility(View.GONE);
                resultLabelM.setVisibility(View.GONE);
                resultLabelN.setVisibility(View.GONE);
                resultLabelO.setVisibility(View.GONE);
                resultLabelP.setVisibility(View.VISIBLE);
                resultLabelQ.setVisibility(View.GONE);

                inputVoltage.setVisibility(View.GONE);
                inputResistance.setVisibility(View.GONE);
                inputArea.setVisibility(View.GONE);
                inputScaleK.setVisibility(View.GONE);
                inputCurrent.setVisibility(View.VISIBLE);
                inputPower.setVisibility(View.GONE);
                inputFlux.setVisibility(View.VISIBLE);
                inputTurns.setVisibility(View.GONE);

                spinnerFirstUnit.setVisibility(View.VISIBLE);
                spinnerMaterial.setVisibility(View.GONE);
                spinnerSecondUnit.setVisibility(View.GONE);
                updateKeypadVisibility();
                resultLabelT.setVisibility(View.VISIBLE);
                inputFlux.requestFocus();
                break;
            // This mode has two layouts. Under rbSeriesMode it shows the inputs for
            // calcFieldStrength, and under rbMixedMode the current and turns fields for
            // calcFieldStrengthSimple. Under rbParallelMode the button is hidden, so neither block
            // runs.
            case R.id.radioButtonFluxVoltages:
                clearInputs();
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonFluxVoltages));

                // Resistance, area and scale fields, plus the material and second-unit spinners.
                if (rbSeriesMode.isChecked()) {
                    resultLabelE.setVisibility(View.GONE);
                    resultLabelF.setVisibility(View.GONE);
                    resultLabelG.setVisibility(View.GONE);
                    resultLabelH.setVisibility(View.VISIBLE);
                    resultLabelI.setVisibility(View.VISIBLE);
                    resultLabelJ.setVisibility(View.VISIBLE);
                    resultLabelK.setVisibility(View.GONE);
                    resultLabelL.setVisibility(View.GONE);
                    resultLabelM.setVisibility(View.GONE);
                    resultLabelN.setVisibility(View.GONE);
                    resultLabelO.setVisibility(View.VISIBLE);
                    resultLabelP.setVisibility(View.GONE);
                    resultLabelQ.setVisibility(View.GONE);

                    inputVoltage.setVisibility(View.GONE);
                    inputResistance.setVisibility(View.VISIBLE);
                    inputArea.setVisibility(View.VISIBLE);
                    inputScaleK.setVisibility(View.VISIBLE);
                    inputCurrent.setVisibility(View.GONE);
                    inputPower.setVisibility(View.GONE);
                    inputFlux.setVisibility(View.GONE);
                    inputTurns.setVisibility(View.GONE);

                    spinnerFirstUnit.setVisibility(View.GONE);
                    spinnerMaterial.setVisibility(View.VISIBLE);
                    spinnerSecondUnit.setVisibility(View.VISIBLE);
                    updateKeypadVisibility();
                    resultLabelT.setVisibility(View.VISIBLE);
                    inputResistance.requestFocus();
                }

                // Current and turns only, with no spinners.
                if (rbMixedMode.isChecked()) {
                    resultLabelE.setVisibility(View.GONE);
                    resultLabelF.setVisibility(View.GONE);
                    resultLabelG.setVisibility(View.GONE);
                    resultLabelH.setVisibility(View.GONE);
                    resultLabelI.setVisibility(View.GONE);
                    resultLabelJ.setVisibility(View.GONE);
                    resultLabelK.setVisibility(View.VISIBLE);
                    resultLabelL.setVisibility(View.VISIBLE);
                    resultLabelM.setVisibility(View.GONE);
                    resultLabelN.setVisibility(View.GONE);
                    resultLabelO.setVisibility(View.GONE);
                    resultLabelP.setVisibility(View.VISIBLE);
                    resultLabelQ.setVisibility(View.VISIBLE);

                    inputVoltage.setVisibility(View.GONE);
                    inputResistance.setVisibility(View.GONE);
                    inputArea.setVisibility(View.GONE);
                    inputScaleK.setVisibility(View.GONE);
                    inputCurrent.setVisibility(View.VISIBLE);
                    inputPower.setVisibility(View.GONE);
                    inputFlux.setVisibility(View.GONE);
                    inputTurns.setVisibility(View.VISIBLE);

                    spinnerFirstUnit.setVisibility(View.GONE);
                    spinnerMaterial.setVisibility(View.GONE);
                    spinnerSecondUnit.setVisibility(View.GONE);
                    updateKeypadVisibility();
                    resultLabelT.setVisibility(View.VISIBLE);
                    inputCurrent.requestFocus();
                }
                break;
            // Under rbParallelMode this shows power and flux with the first-unit spinner, for
            // calcFluxDensity. Under rbMixedMode it shows voltage and turns, for
            // calcFluxDensityProduct. rbSeriesMode hides this button.
            case R.id.radioButtonFluxVoltage:
                subtitleLabel.setText(labelPrefix + ": "
                        + getString(R.string.radioButtonFluxDensityCalculationMode));
                clearInputs();

                if (rbParallelMode.isChecked()) {
                    resultLabelE.setVisibility(View.VISIBLE);
                    resultLabelF.setVisibility(View.VISIBLE);
                    resultLabelG.setVisibility(View.GONE);
                    resultLabelH.setVisibility(View.GONE);
                    resultLabelI.setVisibility(View.GONE);
                    resultLabelJ.setVisibility(View.GONE);
                    resultLabelK.setVisibility(View.GONE);
                    resultLabelL.setVisibility(View.GONE);
                    resultLabelM.setVisibility(View.VISIBLE);
                    resultLabelN.setVisibility(View.GONE);
                    resultLabelO.setVisibility(View.GONE);
                    resultLabelP.setVisibility(View.GONE);
                    resultLabelQ.setVisibility(View.GONE);

                    inputVoltage.setVisibility(View.GONE);
                    inputResistance.setVisibility(View.GONE);
                    inputArea.setVisibility(View.GONE);
                    inputScaleK.setVisibility(View.GONE);
                    inputCurrent.setVisibility(View.GONE);
                    inputPower.setVisibility(View.VISIBLE);
                    inputFlux.setVisibility(View.VISIBLE);
                    inputTurns.setVisibility(View.GONE);

                    spinnerFirstUnit.setVisibility(View.VISIBLE);
                    spinnerMaterial.setVisibility(View.GONE);
                    spinnerSecondUnit.setVisibility(View.GONE);
                    updateKeypadVisibility();
                    resultLabelT.setVisibility(View.VISIBLE);
                    inputPower.requestFocus();
                }

                if (rbMixedMode.isChecked()) {
                    resultLabelE.setVisibility(View.GONE);
                    resultLabelF.setVisibility(View.GONE);
                    resultLabelG.setVisibility(View.VISIBLE);
                    resultLabelH.setVisibility(View.GONE);
                    resultLabelI.setVisibility(View.GONE);
                    resultLabelJ.setVisibility(View.GONE);
                    resultLabelK.setVisibility(View.GONE);
                    resultLabelL.setVisibility(View.VISIBLE);
                    resultLabelM.setVisibility(View.GONE);
                    resultLabelN.setVisibility(View.VISIBLE);
                    resultLabelO.setVisibility(View.GONE);
                    resultLabelP.setVisibility(View.GONE);
                    resultLabelQ.setVisibility(View.VISIBLE);

                    inputVoltage.setVisibility(View.VISIBLE);
                    inputResistance.setVisibility(View.GONE);
                    inputArea.setVisibility(View.GONE);
                    inputScaleK.setVisibility(View.GONE);
                    inputCurrent.setVisibility(View.GONE);
                    inputPower.setVisibility(View.GONE);
                    inputFlux.setVisibility(View.GONE);
                    inputTurns.setVisibility(View.VISIBLE);

                    spinnerFirstUnit.setVisibility(View.GONE);
                    spinnerMaterial.setVisibility(View.GONE);
                    spinnerSecondUnit.setVisibility(View.GONE);
                    updateKeypadVisibility();
                    resultLabelT.setVisibility(View.VISIBLE);
                    inputVoltage.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // The two input paths share one dispatch table. This block handles only the layout
        // buttons, and the block below handles only the keypad keys. Each block runs only under
        // its own useDeviceKeyboard setting.
        if (useDeviceKeyboard) {
            switch (v.getId()) {
                case R.id.buttonCalculate:
                    // The tests are separate ifs rather than else-ifs, and each one is checked in
                    // turn. A mode with two formulas is matched together with its top-level
                    // button. If no mode is checked, for example just after a top-level change, no
                    // calculation runs.
                    if (rbSeriesMode.isChecked() && rbVoltageSource.isChecked()) {
                        calcFieldStrength();
                    }
                    if (rbMixedMode.isChecked() && rbVoltageSource.isChecked()) {
                        calcFieldStrengthSimple();
                    }
                    if (rbParallelMode.isChecked() && rbFluxMode.isChecked()) {
                        calcFluxDensity();
                    }
                    if (rbMixedMode.isChecked() && rbFluxMode.isChecked()) {
                        calcFluxDensityProduct();
                    }
                    if (rbCurrentMode.isChecked()) {
                        calcCurrentFromVoltage();
                    }
                    if (rbTurnsMode.isChecked()) {
                        calcTurnsCount();
                    }
                    if (rbLengthMode.isChecked()) {
                        calcLength();
                    }
                    if (rbPowerMode.isChecked()) {
                        calcPower();
                    }
                    if (rbFieldMode.isChecked()) {
                        calcCurrentRatio();
                    }
                    if (rbRatioMode.isChecked()) {
                        calcRatio();
                    }
                    break;
                // Empties the fields and the result, and resets the spinners. The chosen modes and
                // the visible layout stay as they are.
                case R.id.buttonClear:
                    clearInputs();
                    break;
            }
        }

        if (!useDeviceKeyboard) {
            // Catches any exception from this path, including a click from a view that is not a
            // Button, or focusedInput still being null. The handler shows the syntax-error toast
            // instead.
            try {
                Button pressedButton = (Button) v;
                String buttonPressed = pressedButton.getText().toString();

                // Only one view holds focus at a time, so at most one of these assignments takes
                // effect. Otherwise the earlier focusedInput is kept.
                if (inputFlux.hasFocus()) focusedInput = inputFlux;
                if (inputResistance.hasFocus()) focusedInput = inputResistance;
                if (inputPower.hasFocus()) focusedInput = inputPower;
                if (inputCurrent.hasFocus()) focusedInput = inputCurrent;
                if (inputScaleK.hasFocus()) focusedInput = inputScaleK;
                if (inputVoltage.hasFocus()) focusedInput = inputVoltage;
                if (inputArea.hasFocus()) focusedInput = inputArea;
                if (inputTurns.hasFocus()) focusedInput = inputTurns;

                // The same Editable is used below, both for the decimal-point check and for the
                // back key's deletion.
                Editable editable = focusedInput.getText();

                // A digit or dot key label passes this substring test. A dot is refused when the
                // text already holds one. For example, "1.5" stays "1.5", while "15" becomes
                // "15.". Text is always appended at the end, whatever the cursor position.
                if ("0123456789.".contains(buttonPressed)) {
                    if (!buttonPressed.equals(".")
                            || !editable.toString().contains(".")) {
                        if ("0123456789.".contains(buttonPressed)) {
                            focusedInput.append(buttonPressed);
                        }
                    }
                }

                // Digit and dot keys match no case here, so only the equals, delete-all, back and
                // minus keys act.
                switch (v.getId()) {
                    // Uses the same mode dispatch as the Calculate button above.
                    case R.id.keyEqual:
                        if (rbSeriesMode.isChecked() && rbVoltageSource.isChecked()) {
                            calcFieldStrength();
                        }
                        if (rbMixedMode.isChecked() && rbVoltageSource.isChecked()) {
                            calcFieldStrengthSimple();
                        }
                        if (rbParallelMode.isChecked() && rbFluxMode.isChecked()) {
                            calcFluxDensity();
                        }
                        if (rbMixedMode.isChecked() && rbFluxMode.isChecked()) {
                            calcFluxDensityProduct();
                        }
                        if (rbCurrentMode.isChecked()) {
                            calcCurrentFromVoltage();
                        }
                        if (rbTurnsMode.isChecked()) {
                            calcTurnsCount();
                        }
                        if (rbLengthMode.isChecked()) {
                            calcLength();
                        }
                        if (rbPowerMode.isChecked()) {
                            calcPower();
                        }
                        if (rbFieldMode.isChecked()) {
                            calcCurrentRatio();
                        }
                        if (rbRatioMode.isChecked()) {
                            calcRatio();
                        }
                        break;
                    case R.id.keyDeleteAll:
                        clearInputs();
                        break;
                    // Deletes the character to the left of the cursor. For example, "123" with the
                    // cursor at 3 becomes "12". A cursor at 0, or no selection (-1), deletes
                    // nothing.
                    case R.id.keyBack:
                        int cursorPos = focusedInput.getSelectionStart();
                        if (editable != null && cursorPos > 0) {
                            editable.delete(cursorPos - 1, cursorPos);
                        }
                        break;
                    // Toggles a leading minus sign. For example, "12" becomes "-12" and "-12"
                    // becomes "12". An empty field or the exact text "0" is left unchanged.
                    case R.id.keyMinus:
                        String inputString = focusedInput.getText().toString();
                        int length = inputString.length();
                        if (length > 0) {
                            try {
                                if (!inputString.equals("0")) {
                                    if (inputString.charAt(0) == '-') {
                                        focusedInput.setText(inputString.subSequence(1, length));
                                    } else
                                        focusedInput.setText("-" + inputString);
                                    // Puts the cursor back at the end after replacing the text, so
                                    // later back and digit keys act on the end.
                                    focusedInput.setSelection(focusedInput.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Uses the Activity context stored in initViews. The calculations' own error
                // toasts use the application context instead.
                Toast.makeText(appContext, getString(R.string.text_syntax_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Registered only when the custom keypad is in use. Each case follows the same steps. The
        // input type is switched to TYPE_NULL while the field handles the touch, so the touch
        // focuses the field without opening the system keyboard. The saved type is then restored,
        // focus is requested, and the cursor is moved to the end to match where the keypad
        // appends.
        switch (v.getId()) {
            case R.id.editTextVoltage:
                int inType = inputVoltage.getInputType();
                inputVoltage.setInputType(InputType.TYPE_NULL);
                inputVoltage.onTouchEvent(event);
                inputVoltage.setInputType(inType);
                inputVoltage.requestFocus();
                inputVoltage.setSelection(inputVoltage.getText().length());
                break;
            case R.id.editTextResistance:
                inType = inputResistance.getInputType();
                inputResistance.setInputType(InputType.TYPE_NULL);
                inputResistance.onTouchEvent(event);
                inputResistance.setInputType(inType);
                inputResistance.requestFocus();
                inputResistance.setSelection(inputResistance.getText().length());
                break;
            case R.id.editTextLength:
                inType = inputArea.getInputType();
                inputArea.setInputType(InputType.TYPE_NULL);
                inputArea.onTouchEvent(event);
                inputArea.setInputType(inType);
                inputArea.requestFocus();
                inputArea.setSelection(inputArea.getText().length());
                break;
            case R.id.editTextScaleCoefficient:
                inType = inputScaleK.getInputType();
                inputScaleK.setInputType(InputType.TYPE_NULL);
                inputScaleK.onTouchEvent(event);
                inputScaleK.setInputType(inType);
                inputScaleK.requestFocus();
                inputScaleK.setSelection(inputScaleK.getText().length());
                break;
            case R.id.editTextCurrent:
                inType = inputCurrent.getInputType();
                inputCurrent.setInputType(InputType.TYPE_NULL);
                inputCurrent.onTouchEvent(event);
                inputCurrent.setInputType(inType);
                inputCurrent.requestFocus();
                inputCurrent.setSelection(inputCurrent.getText().length());
                break;
            case R.id.editTextPower:
                inType = inputPower.getInputType();
                inputPower.setInputType(InputType.TYPE_NULL);
                inputPower.onTouchEvent(event);
                inputPower.setInputType(inType);
                inputPower.requestFocus();
                inputPower.setSelection(inputPower.getText().length());
                break;
            case R.id.editTextFlux:
                inType = inputFlux.getInputType();
                inputFlux.setInputType(InputType.TYPE_NULL);
                inputFlux.onTouchEvent(event);
                inputFlux.setInputType(inType);
                inputFlux.requestFocus();
                inputFlux.setSelection(inputFlux.getText().length());
                break;
            case R.id.editTextTurns:
                inType = inputTurns.getInputType();
                inputTurns.setInputType(InputType.TYPE_NULL);
                inputTurns.onTouchEvent(event);
                inputTurns.setInputType(inType);
                inputTurns.requestFocus();
                inputTurns.setSelection(inputTurns.getText().length());
                break;
        }
        // Consumes every event, including those from ids without a case, so the field's default
        // touch handling does not run again after the manual onTouchEvent call.
        return true;
    }

    // Field strength H from current and number of turns
    private void calcFieldStrengthSimple() {

        try {
            // An empty or non-numeric field makes parseDouble throw NumberFormatException. The
            // catch then shows errorMessage, and the previous result and highlight stay on screen.
            valueCurrent = Double.parseDouble(inputCurrent.getText().toString());
            valueTurns = Double.parseDouble(inputTurns.getText().toString());

            // Example: a current of 10 and 4 turns give 2.5. Zero turns yields infinity or NaN
            // rather than an exception, and that value is formatted as it is.
            resultValue = valueCurrent / valueTurns;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText("H =");
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.amperes_per_meter));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Field strength H using the material factor and the second unit scale
    private void calcFieldStrength() {

        // Runs before the try, because it only reads the spinner position and cannot fail on
        // parsing.
        applySecondUnitScale();

        try {
            // A new SpinnerMultiplier is built for each call, so the material factor follows the
            // current spinner selection.
            spinnerScaleHelper = new SpinnerMultiplier(spinnerMaterial);
            materialFactor = spinnerScaleHelper.getMultiplier();

            valueProduct = Double.parseDouble(inputResistance.getText().toString()) * materialFactor;
            valueLength = Double.parseDouble(inputArea.getText().toString());
            valueScaled = Double.parseDouble(inputScaleK.getText().toString())
                    * secondUnitFactor;

            // Example: with material factor m, a resistance of 2, an area of 3, and a scale of 5
            // at second-unit position 2 (factor 1), the result is 2m·3/5 = 1.2m.
            resultValue = (valueProduct * valueLength) / valueScaled;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText("H =");
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.amperes_per_meter));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    //Calculate the number of turns of the magnet 
    private void calcTurnsCount() {

        // Sets secondUnitFactor from the second-unit spinner before the scale field is multiplied
        // by it.
        applySecondUnitScale();

        try {
            spinnerScaleHelper = new SpinnerMultiplier(spinnerMaterial);
            materialFactor = spinnerScaleHelper.getMultiplier();

            valueVoltage = Double.parseDouble(inputVoltage.getText().toString());
            valueProduct = Double.parseDouble(inputResistance.getText().toString()) * materialFactor;
            valueScaled = Double.parseDouble(inputScaleK.getText().toString())
                    * secondUnitFactor;

            // Example: with material factor m, a voltage of 12, a scale of 4 at position 0 (giving
            // 0.004), and a resistance of 2, the result is 12·0.004/(2m) = 0.024/m.
            resultValue = (valueVoltage * valueScaled) / valueProduct;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText("N =");
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.units));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Calculate the wire length, shown in mm, cm or m depending on its size
    private void calcLength() {

        // This calculation uses no unit spinner. Only the resistance is scaled, by the material
        // factor, and the voltage and area are used as typed.
        try {
            spinnerScaleHelper = new SpinnerMultiplier(spinnerMaterial);
            materialFactor = spinnerScaleHelper.getMultiplier();

            valueVoltage = Double.parseDouble(inputVoltage.getText().toString());
            valueProduct = Double.parseDouble(inputResistance.getText().toString()) * materialFactor;
            valueLength = Double.parseDouble(inputArea.getText().toString());

            // Divides by the voltage, so a voltage of 0 gives infinity or NaN instead of an
            // exception.
            resultValue = (valueProduct * valueLength) / valueVoltage;

            // Values below 0.01, including negatives, are shown in mm, so 0.005 becomes "5".
            // Values from 0.01 up to but not including 1 are shown in cm, so 0.25 becomes "25".
            // The 10^-3 bound never excludes anything, because smaller values already took the
            // first branch. Values of 1 or more, positive infinity and NaN are shown unscaled in
            // m.
            if (resultValue < (Math.pow(10, -2))) {
                resultText = decimalFormat.format(resultValue * Math.pow(10, 3));
                resultLabelR.setText("l =");
                resultValueView.setText(resultText);
                resultUnitView.setText("mm");
            } else if ((resultValue < 1) & (resultValue > (Math.pow(10, -3)))) {
                resultText = decimalFormat.format(resultValue * Math.pow(10, 2));
                resultLabelR.setText("l =");
                resultValueView.setText(resultText);
                resultUnitView.setText("cm");
            } else {
                resultText = decimalFormat.format(resultValue);
                resultLabelR.setText("l =");
                resultValueView.setText(resultText);
                resultUnitView.setText("m");
            }

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Calculate the flux density B using the first unit scale
    private void calcFluxDensity() {

        // Sets firstUnitFactor from the first-unit spinner before it scales the flux field.
        applyFirstUnitScale();

        try {
            valuePower = Double.parseDouble(inputPower.getText().toString());
            valueFactoredArea = Double.parseDouble(inputFlux.getText().toString())
                    * firstUnitFactor;

            // Example: a power of 2 and a flux of 4 at first-unit position 1 (giving 0.0004) give
            // 2/0.0004 = 5000.
            resultValue = valuePower / valueFactoredArea;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText("B =");
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.teslas));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Calculate the flux density B as a product of voltage and turns
    private void calcFluxDensityProduct() {

        try {
            valueVoltage = Double.parseDouble(inputVoltage.getText().toString());
            valueTurns = Double.parseDouble(inputTurns.getText().toString());

            // Example: a voltage of 3 and 4 turns give 12. No unit scaling applies.
            resultValue = valueVoltage * valueTurns;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText("B =");
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.teslas));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Product of current and scaled flux
    private void calcPower() {

        // Must run before the parse, because the factor it sets multiplies the flux field straight
        // away.
        applyFirstUnitScale();

        try {
            valueFactoredArea = Double.parseDouble(inputFlux.getText().toString())
                    * firstUnitFactor;
            valueCurrent = Double.parseDouble(inputCurrent.getText().toString());

            // Example: current 2 and flux 3 at first-unit position 1 give 2·0.0003 = 0.0006.
            resultValue = valueCurrent * valueFactoredArea;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText(getString(R.string.weberInVolt));
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.power_unit));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    //  Electromagnetic ratio
    private void calcRatio() {

        try {
            valueVoltage = Double.parseDouble(inputVoltage.getText().toString());
            valueCurrent = Double.parseDouble(inputCurrent.getText().toString());

            // The current is the numerator. For example, a current of 6 and a voltage of 3 give 2,
            // and a voltage of 0 gives infinity or NaN.
            resultValue = valueCurrent / valueVoltage;

            resultText = decimalFormat.format(resultValue);

            resultLabelR.setText(getString(R.string.voltInWeb));
            resultValueView.setText(resultText);
            resultUnitView.setText(getString(R.string.ampere_weber));

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Calculate A from power and current, with the unit chosen by the size of the result
    private void calcCurrentRatio() {

        try {
            valuePower = Double.parseDouble(inputPower.getText().toString());
            valueCurrent = Double.parseDouble(inputCurrent.getText().toString());

            // Example: a power of 3 and a current of 2 give 1.5, which is shown unscaled. A power
            // of 1 and a current of 20000 give 0.00005, which the first branch shows as 50.
            resultValue = valuePower / valueCurrent;

            // The area in m² is shown in mm² below 10^-4 (scaled by 10^6, the microamperes
            // string). Because that branch is tested first, the next branch only receives values
            // from 10^-4 up to but not including 1, shown in cm² (scaled by 10^4). Values of 1 or
            // more, NaN and infinity fall through to the unscaled m² branch.
            if (resultValue < Math.pow(10, -4)) {
                resultText = decimalFormat.format(resultValue * Math.pow(10, 6));

                resultLabelR.setText("A =");
                resultValueView.setText(resultText);
                resultUnitView.setText(getString(R.string.microamperes));
            } else if ((resultValue < 1) & (resultValue > (Math.pow(10, -5)))) {
                resultText = decimalFormat.format(resultValue * Math.pow(10, 4));

                resultLabelR.setText("A =");
                resultValueView.setText(resultText);
                resultUnitView.setText(getString(R.string.milliamperes));
            } else {
                resultText = decimalFormat.format(resultValue);

                resultLabelR.setText("A =");
                resultValueView.setText(resultText);
                resultUnitView.setText(getString(R.string.amperes));
            }
            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    // Determining current
    private void calcCurrentFromVoltage() {

        // Sets secondUnitFactor from the spinner before the scale field is read.
        applySecondUnitScale();

        try {
            valueVoltage = Double.parseDouble(inputVoltage.getText().toString());
            valueScaled = Double.parseDouble(inputScaleK.getText().toString())
                    * secondUnitFactor;
            valueLength = Double.parseDouble(inputArea.getText().toString());

            // Example: a voltage of 10, a scale of 5 at second-unit position 0 (giving 0.005), and
            // a length of 2 give 0.025.
            resultValue = (valueVoltage * valueScaled) / valueLength;

            // Formats with SiValue instead of decimalFormat. The shown number comes from
            // getSignedValue, and the unit is getPrefix followed by "A".
            SiValue formattedCurrent = new SiValue(resultValue);

            resultLabelR.setText("I =");
            resultValueView.setText(formattedCurrent.getSignedValue());
            resultUnitView.setText(formattedCurrent.getPrefix() + "A");

            applyResultHighlight();

        } catch (NumberFormatException e) {
            errorToast = Toast.makeText(getActivity().getApplicationContext(), errorMessage,
                    Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    /**
     * Calculate multiplier for the first unit spinner
     */
    private void applyFirstUnitScale() {
        // Positions 0, 1 and 2 (m², cm², mm²) give factors 1, 10^-4 and 10^-6. Any other
        // position leaves the previous factor, which starts at 0.0. Example: an input of 3 at
        // position 1 becomes 0.0003.
        if (spinnerFirstUnit.getSelectedItemPosition() == 0) firstUnitFactor = 1;
        if (spinnerFirstUnit.getSelectedItemPosition() == 1)
            firstUnitFactor = Math.pow(10, -4);
        if (spinnerFirstUnit.getSelectedItemPosition() == 2)
            firstUnitFactor = Math.pow(10, -6);
    }

    /**
     * Calculate multiplier for the second unit spinner
     */
    private void applySecondUnitScale() {
        // Positions 0, 1 and 2 give factors of 10^-3, 10^-2 and 1. Any other position leaves the
        // previous factor, which starts at 0.0. Example: an input of 5 at position 0 becomes
        // 0.005. initViews and clearInputs both select position 2, which gives a factor of 1.
        if (spinnerSecondUnit.getSelectedItemPosition() == 0)
            secondUnitFactor = Math.pow(10, -3);
        if (spinnerSecondUnit.getSelectedItemPosition() == 1)
            secondUnitFactor = Math.pow(10, -2);
        if (spinnerSecondUnit.getSelectedItemPosition() == 2) secondUnitFactor = 1;
    }

    /**
     * Hide all labels, inputs and the keypad, and clear the mode selection
     */
    private void resetLayoutVisibility() {
        // Called only by the top-level cases. It hides fields, spinners and labels. It leaves the
        // result line's text to clearInputs, and leaves the mode buttons' visibility to the
        // caller.
        resultLabelE.setVisibility(View.GONE);
        resultLabelF.setVisibility(View.GONE);
        resultLabelG.setVisibility(View.GONE);
        resultLabelH.setVisibility(View.GONE);
        resultLabelI.setVisibility(View.GONE);
        resultLabelJ.setVisibility(View.GONE);
        resultLabelK.setVisibility(View.GONE);
        resultLabelL.setVisibility(View.GONE);
        resultLabelM.setVisibility(View.GONE);
        resultLabelN.setVisibility(View.GONE);
        resultLabelO.setVisibility(View.GONE);
        resultLabelP.setVisibility(View.GONE);
        resultLabelQ.setVisibility(View.GONE);
        resultLabelT.setVisibility(View.GONE);

        keypadTable.setVisibility(View.GONE);

        inputVoltage.setVisibility(View.GONE);
        inputResistance.setVisibility(View.GONE);
        inputArea.setVisibility(View.GONE);
        inputScaleK.setVisibility(View.GONE);
        inputCurrent.setVisibility(View.GONE);
        inputPower.setVisibility(View.GONE);
        inputFlux.setVisibility(View.GONE);
        inputTurns.setVisibility(View.GONE);

        spinnerFirstUnit.setVisibility(View.GONE);
        spinnerMaterial.setVisibility(View.GONE);
        spinnerSecondUnit.setVisibility(View.GONE);

        // The listener is detached while clearCheck runs, so clearing the mode does not call back
        // into onCheckedChanged. It is attached again so that later mode choices still reach this
        // fragment.
        modeGroup.setOnCheckedChangeListener(null);
        modeGroup.clearCheck();
        modeGroup.setOnCheckedChangeListener(this);

        // Also hides the Calculate and Clear buttons, so neither input control shows until a
        // calculation mode is picked.
        hideKeypadPanel();
    }

    /**
     * Clear all inputs and return results to default
     */
    private void clearInputs() {
        // Called at the start of every case in onCheckedChanged, and by the Clear and delete-all
        // keys. Because the fields are empty, pressing calculate before typing makes parseDouble
        // throw, and the error toast appears.
        inputFlux.setText("");
        inputResistance.setText("");
        inputPower.setText("");
        inputCurrent.setText("");
        inputScaleK.setText("");
        inputVoltage.setText("");
        inputTurns.setText("");
        inputArea.setText("");

        // First-unit position 0 and second-unit position 2 both give a factor of 1 in the scale
        // methods. The material spinner returns to position 8, whatever multiplier
        // SpinnerMultiplier maps that position to.
        spinnerFirstUnit.setSelection(0);
        spinnerMaterial.setSelection(8);
        spinnerSecondUnit.setSelection(2);

        resultLabelR.setText("");
        resultValueView.setText("");
        resultUnitView.setText("");

        // resultDefaultBackground is 0, and setBackgroundResource(0) removes the background, so this
        // undoes applyResultHighlight.
        resultRow.setBackgroundResource(resultDefaultBackground);
    }

    /**
     * Highlight the result row
     */
    private void applyResultHighlight() {
        // Called only after a result has been written. A failed calculation leaves any earlier
        // highlight in place.
        resultRow.setBackgroundResource(resultHighlightBackground);
    }

    private void hideKeypadPanel() {
        // Hides both the keypad and the two layout buttons, whichever input mode is in use.
        keypadTable.setVisibility(View.GONE);
        btnCalculate.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
    }

    //Initialize all elements of the interface
    private void initViews() {
        // Called from onCreateView, while the fragment is attached, so getActivity returns the
        // host here.
        appContext = getActivity();

        // Reads the boolean from the "sharedPrefs" file, with a default of true. The same value
        // then decides touch listeners, keypad visibility and the onClick path.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

        titleLabel = rootView.findViewById(R.id.textTitle);
        subtitleLabel = rootView.findViewById(R.id.textTitleSecond);

        resultLabelE = rootView.findViewById(R.id.textViewResultE);
        resultLabelF = rootView.findViewById(R.id.textViewResultF);
        resultLabelG = rootView.findViewById(R.id.textViewResultG);
        resultLabelH = rootView.findViewById(R.id.textViewResultH);
        resultLabelI = rootView.findViewById(R.id.textViewResultI);
        resultLabelJ = rootView.findViewById(R.id.textViewResultWoute);
        resultLabelK = rootView.findViewById(R.id.textViewResultWoutten);
        resultLabelL = rootView.findViewById(R.id.textViewResultI2);
        resultLabelM = rootView.findViewById(R.id.textViewResultPower);
        resultLabelN = rootView.findViewById(R.id.textViewResultN);
        resultLabelO = rootView.findViewById(R.id.textViewResultB);
        resultLabelP = rootView.findViewById(R.id.textViewResulttf);
        resultLabelQ = rootView.findViewById(R.id.textViewResultPhi);
        resultLabelR = rootView.findViewById(R.id.textViewResultR);
        resultValueView = rootView.findViewById(R.id.textViewResultRvalue);
        resultUnitView = rootView.findViewById(R.id.textViewResultRunit);
        resultLabelT = rootView.findViewById(R.id.textViewResultT);

        // unitGroup is kept only as a local variable. After its listener is set, it is not
        // referenced again.
        RadioGroup unitGroup = rootView.findViewById(R.id.radioGroup1);
        modeGroup = rootView.findViewById(R.id.radioGroup2);

        // Both groups send their changes to onCheckedChanged. modeGroup stays hidden until a
        // top-level button is chosen.
        unitGroup.setOnCheckedChangeListener(this);
        modeGroup.setOnCheckedChangeListener(this);
        modeGroup.setVisibility(View.GONE);

        rbSeriesMode = rootView.findViewById(R.id.radioButtonParallelSeries);
        rbParallelMode = rootView.findViewById(R.id.radioButtonParallel);
        rbMixedMode = rootView.findViewById(R.id.radioButtonMixedMode);
        rbVoltageSource = rootView.findViewById(R.id.radioButtonFluxVoltages);
        rbCurrentMode = rootView.findViewById(R.id.radioButtonCurrentCalculationMode);
        rbTurnsMode = rootView.findViewById(R.id.radioButtonTurnsCalculationMode);
        rbLengthMode = rootView.findViewById(R.id.radioButtonLengthCalculationMode);
        rbFluxMode = rootView.findViewById(R.id.radioButtonFluxVoltage);
        rbPowerMode = rootView.findViewById(R.id.radioButtonMagnetPowerCalculationMode);
        rbFieldMode = rootView.findViewById(R.id.radioButtonFieldStrengthCalculationMode);
        rbRatioMode = rootView.findViewById(R.id.radioButtonValueRatioMode);

        inputVoltage = rootView.findViewById(R.id.editTextVoltage);
        inputResistance = rootView.findViewById(R.id.editTextResistance);
        inputArea = rootView.findViewById(R.id.editTextLength);
        inputScaleK = rootView.findViewById(R.id.editTextScaleCoefficient);
        inputCurrent = rootView.findViewById(R.id.editTextCurrent);
        inputPower = rootView.findViewById(R.id.editTextPower);
        inputFlux = rootView.findViewById(R.id.editTextFlux);
        inputTurns = rootView.findViewById(R.id.editTextTurns);

        // The touch listeners that keep the system keyboard closed are installed only for the
        // custom keypad.
        if (!useDeviceKeyboard) {
            inputVoltage.setOnTouchListener(this);
            inputResistance.setOnTouchListener(this);
            inputArea.setOnTouchListener(this);
            inputScaleK.setOnTouchListener(this);
            inputCurrent.setOnTouchListener(this);
            inputPower.setOnTouchListener(this);
            inputFlux.setOnTouchListener(this);
            inputTurns.setOnTouchListener(this);
        }

        spinnerFirstUnit = rootView.findViewById(R.id.spinnerUnit);
        spinnerMaterial = rootView.findViewById(R.id.spinnerMaterial);
        spinnerSecondUnit = rootView.findViewById(R.id.spinnerSectionalArea);

        // This spinner is later handed whole to SpinnerMultiplier, which supplies materialFactor
        // from it.
        ArrayAdapter<String> materialAdapter = new ArrayAdapter<>(appContext,
                R.layout.support_simple_spinner_dropdown_item_alt, getResources().getStringArray(R.array.current_units));
        materialAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_fixed);
        spinnerMaterial.setAdapter(materialAdapter);

        ArrayAdapter<String> firstUnitAdapter = new ArrayAdapter<>(appContext,
                R.layout.support_simple_spinner_dropdown_item_alt, getResources().getStringArray(R.array.firstUnit));
        firstUnitAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_fixed);
        spinnerFirstUnit.setAdapter(firstUnitAdapter);

        ArrayAdapter<String> secondUnitAdapter = new ArrayAdapter<>(appContext,
                R.layout.support_simple_spinner_dropdown_item_alt, getResources().getStringArray(R.array.secondUnit));
        secondUnitAdapter
                .setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_fixed);
        spinnerSecondUnit.setAdapter(secondUnitAdapter);
        // Position 2 gives a second-unit factor of 1 before the first clearInputs call.
        spinnerSecondUnit.setSelection(2);

        resultRow = rootView.findViewById(R.id.tableRow8);
        // Installed on resultRow by applyResultHighlight. Until then the row keeps whatever
        // background the layout gives it.
        resultHighlightBackground = R.drawable.textview_bg_border_thick;
        // Both fields hold background resource ids, not colour values. 0 means no
        // background, and the highlight value is a drawable id.
        resultDefaultBackground = 0x00000000;

        // Every layout button and keypad key sends its clicks to onClick. The digit and dot keys
        // are recognised by their label text, which is appended to the field.
        btnCalculate = rootView.findViewById(R.id.buttonCalculate);
        btnClear = rootView.findViewById(R.id.buttonClear);
        Button keyEqual = rootView.findViewById(R.id.keyEqual);
        Button keyDeleteAll = rootView.findViewById(R.id.keyDeleteAll);
        Button key0 = rootView.findViewById(R.id.key0);
        Button key1 = rootView.findViewById(R.id.key1);
        Button key2 = rootView.findViewById(R.id.key2);
        Button key3 = rootView.findViewById(R.id.key3);
        Button key4 = rootView.findViewById(R.id.key4);
        Button key5 = rootView.findViewById(R.id.key5);
        Button key6 = rootView.findViewById(R.id.key6);
        Button key7 = rootView.findViewById(R.id.key7);
        Button key8 = rootView.findViewById(R.id.key8);
        Button key9 = rootView.findViewById(R.id.key9);
        Button keyDot = rootView.findViewById(R.id.keyDot);
        Button keyBack = rootView.findViewById(R.id.keyBack);
        Button keyMinus = rootView.findViewById(R.id.keyMinus);

        btnCalculate.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        keyEqual.setOnClickListener(this);
        keyDeleteAll.setOnClickListener(this);
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        keyDot.setOnClickListener(this);
        keyBack.setOnClickListener(this);
        keyMinus.setOnClickListener(this);

        // Loaded before any listener can fire, because onCheckedChanged and the calculations read
        // these values.
        labelModePrefix = getString(R.string.labelMode);
        labelPrefix = getString(R.string.labelMethod);
        errorMessage = getString(R.string.error);
        // Allows up to seven fraction digits and has no required leading digit, as described at
        // the field.
        decimalFormat = new DecimalFormat("##.#######");

        keypadTable = rootView.findViewById(R.id.keyboardTable);
        // The keypad starts hidden, and only updateKeypadVisibility shows it once a calculation
        // mode is chosen.
        keypadTable.setVisibility(View.GONE);
    }

    //displays the keypad according to your selection
    private void updateKeypadVisibility() {
        // Called only by the calculation-mode cases. The two tests are opposite, so exactly one of
        // the blocks runs.
        if (useDeviceKeyboard) {
            keypadTable.setVisibility(View.GONE);
            btnCalculate.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
        }

        if (!useDeviceKeyboard) {
            keypadTable.setVisibility(View.VISIBLE);
            btnCalculate.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
        }
    }
}
