/*
 * Calculates capacitor quantities: a mode radio group and a formula radio group together pick one
 * of nine relations between charge, capacitance, voltage, energy, time constant and resistance.
 * onCheckedChanged shows only the inputs and unit spinners that the chosen pair needs. A calculate
 * method then parses those inputs, scales each by its spinner's factor and shows the result
 * through SiValue or SubUnitValue in a highlighted result row. Input comes either from the device
 * keyboard with calculate and clear buttons, or, when the useDeviceKeyboard preference is false,
 * from an on-screen keypad whose keys onClick sends to whichever input last had focus. bindViews
 * must run in onCreateView before any handler fires, because every handler uses the fields it
 * sets.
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
 * This fragment calculates capacitor formulas. A mode and a formula are chosen in two radio
 * button groups and the required values are then entered to calculate the result.
 */

public class FormulaFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, View.OnTouchListener {

    private TextView modeTitleView;
    private TextView formulaTitleView;

    private TextView inputLabelOneView;
    private TextView inputLabelTwoView;
    private TextView inputLabelThreeView;
    private TextView inputLabelFourView;
    private TextView inputLabelFiveView;
    private TextView inputLabelSixView;

    private TextView resultPrefixView;
    private TextView resultValueView;
    private TextView resultUnitView;

    private TextView resultLabelView;

    private EditText primaryInput, secondInput, secondaryInputA, secondaryInputB;
    private EditText secondaryInputC, secondaryInputD, focusedInput;

    private Button calculateButton;
    private Button clearButton;

    private Spinner unitSpinnerF, unitSpinnerG, unitSpinnerH, unitSpinnerI, prefixSpinner,
            unitSpinnerK;

    private View rootView;
    private Context appContext;

    private SpinnerMultiplier unitConverter;
    private SiValue formattedResult;

    private RadioGroup formulaGroup;

    /**
     * bindViews binds chargeRadio, resistanceRadio and energyRadio to the mode buttons
     * resistorMode, capacitorMode and inductorMode, so these three are the mode selectors and not
     * formulas.
     */
    private RadioButton chargeRadio, resistanceRadio, energyRadio;
    /**
     * These six are bound to the formula button ids: currentRadio to current, voltageRadio to
     * voltage, inductanceRadio to timeConstant, capacitanceRadio to capacitance, powerRadio to
     * power and seriesRadio to inductance. The switch in onCheckedChanged and the dispatch in
     * onClick work from those ids.
     */
    private RadioButton currentRadio, voltageRadio, inductanceRadio;
    private RadioButton capacitanceRadio, powerRadio, seriesRadio;

    private TableRow resultRow;
    private TableLayout hiddenResultTable;

    /**
     * Both hold drawable resource ids for resultRow: highlightResultRow applies the first and
     * clearInputs applies the second.
     */
    private int resultRowBackground;
    private int defaultRowBackground;

    /**
     * Loaded from string resources at the end of bindViews. voltageModeName holds the time
     * constant formula string, resistanceModeName the resistance one, capacitanceModeName the
     * power one and inductanceModeName the capacitance one, so titles follow these resource ids
     * rather than the field names.
     */
    private String timeSymbol, resistanceSymbol, seriesModeTitle, formulaModeTitle;
    private String chargeModeName, energyModeName, voltageModeName, resistanceModeName;
    private String capacitanceModeName, inductanceModeName, errorMessage;
    /**
     * Scratch values for one calculation: each calculate method overwrites only the factors and
     * products it uses and then reads them at once, so no value carries meaning from one call to
     * the next.
     */
    private double firstFactor, secondFactor, thirdFactor, fourthFactor, fifthFactor;
    private double firstProduct, secondProduct, thirdProduct, fourthProduct, fifthProduct;
    private double sixthProduct, result, prefixFactor;
    /**
     * Read once in bindViews. When true, the calculate and clear buttons drive input. When false,
     * the keypad table and onTouch handling are used instead.
     */
    private boolean useDeviceKeyboard;

    /**
     * Both radio groups register this fragment, so checkedId may be a mode id or a formula id. The
     * if-chain after the switch runs on every call and lays out the formulas that depend on both
     * selections, the capacitance and inductance formula ids. After a mode change it matches
     * nothing, because resetFormulaView has just cleared the formula group.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        /**
         * The mode group decides which formula buttons are offered and the formula group
         * selects the formula.  Once an option is selected the view is adjusted to show
         * the inputs the chosen formula needs.
         */

        switch (checkedId) {

            /**
             *
             * Charge (Q) formula.
             *
             */

            case R.id.current:

                // Clearing first stops a value typed for the previous formula from being reused
                // under different units, and it removes any old result and its highlight.
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + chargeModeName);

                // Leaves only label two and three, secondInput with spinner G, and secondaryInputA
                // with spinner H visible, which are exactly the fields calculateCharge reads.
                inputLabelOneView.setVisibility(View.GONE);
                inputLabelTwoView.setVisibility(View.VISIBLE);
                inputLabelThreeView.setVisibility(View.VISIBLE);
                inputLabelFourView.setVisibility(View.GONE);
                inputLabelFiveView.setVisibility(View.GONE);
                inputLabelSixView.setVisibility(View.GONE);

                primaryInput.setVisibility(View.GONE);
                secondInput.setVisibility(View.VISIBLE);
                secondaryInputA.setVisibility(View.VISIBLE);
                secondaryInputB.setVisibility(View.GONE);
                secondaryInputC.setVisibility(View.GONE);
                secondaryInputD.setVisibility(View.GONE);

                unitSpinnerF.setVisibility(View.GONE);
                unitSpinnerG.setVisibility(View.VISIBLE);
                unitSpinnerH.setVisibility(View.VISIBLE);
                unitSpinnerI.setVisibility(View.GONE);
                prefixSpinner.setVisibility(View.GONE);
                unitSpinnerK.setVisibility(View.GONE);

                // Brings back the calculate controls or the keypad that resetFormulaView hid on
                // the last mode change.
                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                secondInput.requestFocus();

                break;

            /**
             *
             * Energy (W) formula.
             *
             */

            case R.id.voltage:

                // Energy uses the same two fields and spinners as charge, because calculateEnergy
                // reads secondInput with G and secondaryInputA with H, squaring the latter.
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + energyModeName);

                inputLabelOneView.setVisibility(View.GONE);
                inputLabelTwoView.setVisibility(View.VISIBLE);
                inputLabelThreeView.setVisibility(View.VISIBLE);
                inputLabelFourView.setVisibility(View.GONE);
                inputLabelFiveView.setVisibility(View.GONE);
                inputLabelSixView.setVisibility(View.GONE);

                primaryInput.setVisibility(View.GONE);
                secondInput.setVisibility(View.VISIBLE);
                secondaryInputA.setVisibility(View.VISIBLE);
                secondaryInputB.setVisibility(View.GONE);
                secondaryInputC.setVisibility(View.GONE);
                secondaryInputD.setVisibility(View.GONE);

                unitSpinnerF.setVisibility(View.GONE);
                unitSpinnerG.setVisibility(View.VISIBLE);
                unitSpinnerH.setVisibility(View.VISIBLE);
                unitSpinnerI.setVisibility(View.GONE);
                prefixSpinner.setVisibility(View.GONE);
                unitSpinnerK.setVisibility(View.GONE);

                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                secondInput.requestFocus();

                break;

            /**
             *
             * Time constant formula.
             *
             */

            case R.id.timeConstant:

                // Shows secondInput with spinner G and secondaryInputD with spinner K, the pair
                // calculateTimeConstant multiplies.
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + voltageModeName);

                inputLabelOneView.setVisibility(View.GONE);
                inputLabelTwoView.setVisibility(View.VISIBLE);
                inputLabelThreeView.setVisibility(View.GONE);
                inputLabelFourView.setVisibility(View.GONE);
                inputLabelFiveView.setVisibility(View.GONE);
                inputLabelSixView.setVisibility(View.VISIBLE);

                primaryInput.setVisibility(View.GONE);
                secondInput.setVisibility(View.VISIBLE);
                secondaryInputA.setVisibility(View.GONE);
                secondaryInputB.setVisibility(View.GONE);
                secondaryInputC.setVisibility(View.GONE);
                secondaryInputD.setVisibility(View.VISIBLE);

                unitSpinnerF.setVisibility(View.GONE);
                unitSpinnerG.setVisibility(View.VISIBLE);
                unitSpinnerH.setVisibility(View.GONE);
                unitSpinnerI.setVisibility(View.GONE);
                prefixSpinner.setVisibility(View.GONE);
                unitSpinnerK.setVisibility(View.VISIBLE);

                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                secondInput.requestFocus();

                break;

            /**
             *
             * Capacitance formulas.  The inputs shown are set below from the chosen mode.
             *
             */

            case R.id.capacitance:

                // No inputs are shown here: the chain after the switch picks the layout from the
                // checked mode radio, giving C = Q / V, C = 2W / V^2 or C = T / R.
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + resistanceModeName);

                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                primaryInput.requestFocus();

                break;

            /**
             *
             * Resistance (R) formula.
             *
             */

            case R.id.power:

                // Shows secondInput with spinner G and secondaryInputC with the prefix spinner.
                // calculateResistance divides the prefixed value in C by the scaled value in
                // secondInput.
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + inductanceModeName);

                inputLabelOneView.setVisibility(View.GONE);
                inputLabelTwoView.setVisibility(View.VISIBLE);
                inputLabelThreeView.setVisibility(View.GONE);
                inputLabelFourView.setVisibility(View.GONE);
                inputLabelFiveView.setVisibility(View.VISIBLE);
                inputLabelSixView.setVisibility(View.GONE);

                primaryInput.setVisibility(View.GONE);
                secondInput.setVisibility(View.VISIBLE);
                secondaryInputA.setVisibility(View.GONE);
                secondaryInputB.setVisibility(View.GONE);
                secondaryInputC.setVisibility(View.VISIBLE);
                secondaryInputD.setVisibility(View.GONE);

                unitSpinnerF.setVisibility(View.GONE);
                unitSpinnerG.setVisibility(View.VISIBLE);
                unitSpinnerH.setVisibility(View.GONE);
                unitSpinnerI.setVisibility(View.GONE);
                prefixSpinner.setVisibility(View.VISIBLE);
                unitSpinnerK.setVisibility(View.GONE);

                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                primaryInput.requestFocus();

                break;

            /**
             *
             * Voltage formulas.  The inputs shown are set below from the chosen mode.
             *
             */

            case R.id.inductance:

                // As with the capacitance id, the layout comes from the chain below: charge mode
                // gives V = Q / C and energy mode gives V = SQRT(2W / C).
                clearInputs();

                formulaTitleView.setText(formulaModeTitle + ": " + capacitanceModeName);

                updateButtonVisibility();

                resultLabelView.setVisibility(View.VISIBLE);

                primaryInput.requestFocus();

                break;

            /**
             *
             * Mode buttons: each one offers its formula buttons and resets the formula
             * selection.
             *
             */

            case R.id.resistorMode:

                /**
                 *
                 * Charge mode: offers the voltage, capacitance and charge formulas.
                 *
                 */

                clearInputs();

                // The mode title uses chargeModeName, and the formula title is made visible
                // because it starts hidden until a mode is chosen.
                modeTitleView.setText(seriesModeTitle + ": " + chargeModeName);

                formulaTitleView.setVisibility(View.VISIBLE);

                // Charge mode offers the inductance id button, which leads to V = Q / C, the
                // capacitance button, which leads to C = Q / V, and the current button for charge
                // itself; the other three formula buttons are hidden.
                seriesRadio.setVisibility(View.VISIBLE);
                capacitanceRadio.setVisibility(View.VISIBLE);
                currentRadio.setVisibility(View.VISIBLE);
                voltageRadio.setVisibility(View.GONE);
                inductanceRadio.setVisibility(View.GONE);
                powerRadio.setVisibility(View.GONE);

                // Hides every input and clears the formula selection, so the new mode starts with
                // no formula chosen and no stale fields shown.
                resetFormulaView();

                break;

            /**
             *
             * Energy mode: offers the voltage, capacitance and energy formulas.
             *
             */

            case R.id.capacitorMode:

                // Energy mode offers the inductance id button, the capacitance button and the
                // voltage id button, the three formulas that use energy.
                clearInputs();

                modeTitleView.setText(seriesModeTitle + ": " + energyModeName);

                formulaTitleView.setVisibility(View.VISIBLE);

                seriesRadio.setVisibility(View.VISIBLE);
                capacitanceRadio.setVisibility(View.VISIBLE);
                voltageRadio.setVisibility(View.VISIBLE);
                currentRadio.setVisibility(View.GONE);
                inductanceRadio.setVisibility(View.GONE);
                powerRadio.setVisibility(View.GONE);

                resetFormulaView();

                break;

            /**
             *
             * Time constant mode: offers the resistance, capacitance and time constant
             * formulas.
             *
             */

            case R.id.inductorMode:

                // Time constant mode offers the power id button (resistance), the capacitance
                // button (C = T / R) and the timeConstant button.
                clearInputs();

                modeTitleView.setText(seriesModeTitle + ": " + voltageModeName);

                formulaTitleView.setVisibility(View.VISIBLE);

                powerRadio.setVisibility(View.VISIBLE);
                capacitanceRadio.setVisibility(View.VISIBLE);
                inductanceRadio.setVisibility(View.VISIBLE);
                currentRadio.setVisibility(View.GONE);
                voltageRadio.setVisibility(View.GONE);
                seriesRadio.setVisibility(View.GONE);

                resetFormulaView();

                break;

            // Reached by an id neither group defines, such as the -1 a cleared group reports; only
            // the chain below then runs.
            default:
                break;
        }

        // The non-short-circuit & evaluates both isChecked calls, which has no side effect, so
        // each test means both radios are checked. Only one branch can match, because each pairs a
        // distinct mode radio with the capacitance or inductance id formula.
        if (chargeRadio.isChecked() & capacitanceRadio.isChecked()) {

            /**
             *
             * Capacitance from charge and voltage.
             *
             * C = Q / V
             *
             **/

            inputLabelOneView.setVisibility(View.VISIBLE);
            inputLabelTwoView.setVisibility(View.GONE);
            inputLabelThreeView.setVisibility(View.VISIBLE);
            inputLabelFourView.setVisibility(View.GONE);
            inputLabelFiveView.setVisibility(View.GONE);
            inputLabelSixView.setVisibility(View.GONE);

            // primaryInput with spinner F and secondaryInputA with spinner H are the fields
            // calculateCapacitance reads as charge and voltage.
            primaryInput.setVisibility(View.VISIBLE);
            secondInput.setVisibility(View.GONE);
            secondaryInputA.setVisibility(View.VISIBLE);
            secondaryInputB.setVisibility(View.GONE);
            secondaryInputC.setVisibility(View.GONE);
            secondaryInputD.setVisibility(View.GONE);

            unitSpinnerF.setVisibility(View.VISIBLE);
            unitSpinnerG.setVisibility(View.GONE);
            unitSpinnerH.setVisibility(View.VISIBLE);
            unitSpinnerI.setVisibility(View.GONE);
            prefixSpinner.setVisibility(View.GONE);
            unitSpinnerK.setVisibility(View.GONE);

        } else if (resistanceRadio.isChecked() & capacitanceRadio.isChecked()) {

            /**
             *
             * Capacitance from energy and voltage.
             *
             * C = 2W / V^2
             *
             **/

            inputLabelOneView.setVisibility(View.GONE);
            inputLabelTwoView.setVisibility(View.GONE);
            inputLabelThreeView.setVisibility(View.VISIBLE);
            inputLabelFourView.setVisibility(View.VISIBLE);
            inputLabelFiveView.setVisibility(View.GONE);
            inputLabelSixView.setVisibility(View.GONE);

            primaryInput.setVisibility(View.GONE);
            secondInput.setVisibility(View.GONE);
            secondaryInputA.setVisibility(View.VISIBLE);
            secondaryInputB.setVisibility(View.VISIBLE);
            secondaryInputC.setVisibility(View.GONE);
            secondaryInputD.setVisibility(View.GONE);

            unitSpinnerF.setVisibility(View.GONE);
            unitSpinnerG.setVisibility(View.GONE);
            unitSpinnerH.setVisibility(View.VISIBLE);
            unitSpinnerI.setVisibility(View.VISIBLE);
            prefixSpinner.setVisibility(View.GONE);
            unitSpinnerK.setVisibility(View.GONE);

        } else if (energyRadio.isChecked() & capacitanceRadio.isChecked()) {

            /**
             *
             * Capacitance from time constant and resistance.
             *
             * C = T / R
             *
             **/

            inputLabelOneView.setVisibility(View.GONE);
            inputLabelTwoView.setVisibility(View.GONE);
            inputLabelThreeView.setVisibility(View.GONE);
            inputLabelFourView.setVisibility(View.GONE);
            inputLabelFiveView.setVisibility(View.VISIBLE);
            inputLabelSixView.setVisibility(View.VISIBLE);

            // secondaryInputC with the prefix spinner and secondaryInputD with spinner K feed
            // calculateCapacitanceFromCharge, which divides C by D.
            primaryInput.setVisibility(View.GONE);
            secondInput.setVisibility(View.GONE);
            secondaryInputA.setVisibility(View.GONE);
            secondaryInputB.setVisibility(View.GONE);
            secondaryInputC.setVisibility(View.VISIBLE);
            secondaryInputD.setVisibility(View.VISIBLE);

            unitSpinnerF.setVisibility(View.GONE);
            unitSpinnerG.setVisibility(View.GONE);
            unitSpinnerH.setVisibility(View.GONE);
            unitSpinnerI.setVisibility(View.GONE);
            prefixSpinner.setVisibility(View.VISIBLE);
            unitSpinnerK.setVisibility(View.VISIBLE);

        } else if (chargeRadio.isChecked() & seriesRadio.isChecked()) {

            /**
             *
             * Voltage from charge and capacitance.
             *
             * V = Q / C
             *
             **/

            inputLabelOneView.setVisibility(View.VISIBLE);
            inputLabelTwoView.setVisibility(View.VISIBLE);
            inputLabelThreeView.setVisibility(View.GONE);
            inputLabelFourView.setVisibility(View.GONE);
            inputLabelFiveView.setVisibility(View.GONE);
            inputLabelSixView.setVisibility(View.GONE);

            // primaryInput with spinner F and secondInput with spinner G feed calculateVoltage,
            // which divides primaryInput by secondInput.
            primaryInput.setVisibility(View.VISIBLE);
            secondInput.setVisibility(View.VISIBLE);
            secondaryInputA.setVisibility(View.GONE);
            secondaryInputB.setVisibility(View.GONE);
            secondaryInputC.setVisibility(View.GONE);
            secondaryInputD.setVisibility(View.GONE);

            unitSpinnerF.setVisibility(View.VISIBLE);
            unitSpinnerG.setVisibility(View.VISIBLE);
            unitSpinnerH.setVisibility(View.GONE);
            unitSpinnerI.setVisibility(View.GONE);
            prefixSpinner.setVisibility(View.GONE);
            unitSpinnerK.setVisibility(View.GONE);

        } else if (resistanceRadio.isChecked() & seriesRadio.isChecked()) {

            /**
             *
             * Voltage from energy and capacitance.
             *
             * V = SQRT(2W / C)
             *
             **/

            inputLabelOneView.setVisibility(View.GONE);
            inputLabelTwoView.setVisibility(View.VISIBLE);
            inputLabelThreeView.setVisibility(View.GONE);
            inputLabelFourView.setVisibility(View.VISIBLE);
            inputLabelFiveView.setVisibility(View.GONE);
            inputLabelSixView.setVisibility(View.GONE);

            primaryInput.setVisibility(View.GONE);
            secondInput.setVisibility(View.VISIBLE);
            secondaryInputA.setVisibility(View.GONE);
            secondaryInputB.setVisibility(View.VISIBLE);
            secondaryInputC.setVisibility(View.GONE);
            secondaryInputD.setVisibility(View.GONE);

            unitSpinnerF.setVisibility(View.GONE);
            unitSpinnerG.setVisibility(View.VISIBLE);
            unitSpinnerH.setVisibility(View.GONE);
            unitSpinnerI.setVisibility(View.VISIBLE);
            prefixSpinner.setVisibility(View.GONE);
            unitSpinnerK.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the calculate and clear buttons and every keypad key. useDeviceKeyboard
     * decides which path runs, and the two tests are complementary, so exactly one path runs per
     * click.
     */
    @Override
    public void onClick(View view) {

        if (useDeviceKeyboard) {

            switch (view.getId()) {

                case R.id.calculate:

                    // Each test picks the calculate method for the checked formula. Formulas
                    // offered in two modes also test the mode radio, so C and V resolve to the
                    // right variant.
                    if (capacitanceRadio.isChecked() & chargeRadio.isChecked()) {
                        calculateCapacitance();
                    }

                    if (capacitanceRadio.isChecked() & resistanceRadio.isChecked()) {
                        calculateCapacitanceFromEnergy();
                    }

                    if (capacitanceRadio.isChecked() & energyRadio.isChecked()) {
                        calculateCapacitanceFromCharge();
                    }

                    // currentRadio, voltageRadio, powerRadio and inductanceRadio each appear in
                    // only one mode, so the formula radio alone decides.
                    if (currentRadio.isChecked()) {
                        calculateCharge();
                    }

                    if (voltageRadio.isChecked()) {
                        calculateEnergy();
                    }

                    if (powerRadio.isChecked()) {
                        calculateResistance();
                    }

                    if (inductanceRadio.isChecked()) {
                        calculateTimeConstant();
                    }

                    if (seriesRadio.isChecked() & chargeRadio.isChecked()) {
                        calculateVoltage();
                    }

                    if (seriesRadio.isChecked() & resistanceRadio.isChecked()) {
                        calculateVoltageFromEnergy();
                    }

                    break;

                // This is the last case, so no break is needed.
                case R.id.clear:

                    clearInputs();

            }
        }

        if (!useDeviceKeyboard) {

            try {

                // The key's label decides digit entry, so the digit buttons work without their own
                // ids.
                String button = ((Button) view).getText().toString();

                // Only one view holds focus at a time, so at most one test matches. If none has
                // focus, focusedInput keeps the field from the previous key. If no field has ever
                // had focus it is still null, and the exception is caught below.
                if (secondInput.hasFocus()) focusedInput = secondInput;
                if (primaryInput.hasFocus()) focusedInput = primaryInput;
                if (secondaryInputB.hasFocus()) focusedInput = secondaryInputB;
                if (secondaryInputD.hasFocus()) focusedInput = secondaryInputD;
                if (secondaryInputC.hasFocus()) focusedInput = secondaryInputC;
                if (secondaryInputA.hasFocus()) focusedInput = secondaryInputA;

                // input is the live Editable of the field, so the backspace case deletes directly
                // from the field's text.
                Editable input = focusedInput.getText();

                // Digit and dot keys append their label. A dot is skipped when the field already
                // holds one, so "3.1" stays "3.1" after another dot press, while digits always
                // append.
                if ("0123456789.".contains(button)) {
                    if ((!button.equals(".")) || !input.toString().contains("."))
                        if ("0123456789.".contains(button)) {
                            focusedInput.append(button);
                        }
                }

                switch (view.getId()) {

                    // Same dispatch as the device keyboard path, keyed to the keypad's own
                    // calculate id.
                    case R.id.keypadCalculate:

                        if (capacitanceRadio.isChecked() & chargeRadio.isChecked()) {
                            calculateCapacitance();
                        }

                        if (capacitanceRadio.isChecked() & resistanceRadio.isChecked()) {
                            calculateCapacitanceFromEnergy();
                        }

                        if (capacitanceRadio.isChecked() & energyRadio.isChecked()) {
                            calculateCapacitanceFromCharge();
                        }

                        if (currentRadio.isChecked()) {
                            calculateCharge();
                        }

                        if (voltageRadio.isChecked()) {
                            calculateEnergy();
                        }

                        if (powerRadio.isChecked()) {
                            calculateResistance();
                        }

                        if (inductanceRadio.isChecked()) {
                            calculateTimeConstant();
                        }

                        if (seriesRadio.isChecked() & chargeRadio.isChecked()) {
                            calculateVoltage();
                        }

                        if (seriesRadio.isChecked() & resistanceRadio.isChecked()) {
                            calculateVoltageFromEnergy();
                        }

                        break;

                    case R.id.keypadClear:

                        clearInputs();

                        break;

                    case R.id.backspace:

                        // Deletes the character just before the cursor. For "123" with the cursor
                        // at 2, it removes the '2' and leaves "13". With the cursor at 0 nothing
                        // changes.
                        int position = focusedInput.getSelectionStart();
                        if (input != null && position > 0)
                            input.delete(position - 1, position);

                        break;

                    case R.id.plusMinus:

                        // Toggles a leading minus: "5.2" becomes "-5.2", and "-5.2" becomes "5.2".
                        // An empty field or a lone "0" is left as it is.
                        String value = focusedInput.getText().toString();
                        int length = value.length();

                        if (length > 0) {
                            try {
                                if (!value.equals("0")) {

                                    if (value.charAt(0) == '-') {
                                        focusedInput.setText(value.subSequence(1, length));
                                    } else focusedInput.setText("-" + value);

                                    // Moves the cursor to the end, because setText would otherwise
                                    // leave it at the start and later digits would be inserted
                                    // before the number.
                                    focusedInput.setSelection(focusedInput.length());
                                }

                            } catch (IndexOutOfBoundsException exception) {
                            }
                        }

                        break;
                }

            } catch (Exception ignored) {
                // Any failure on the keypad path, including the null focusedInput case, ends here
                // as a long toast and leaves the field as it was.
                Toast.makeText(appContext, getString(R.string.keypad_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Registered only when the keypad is used. The input type is switched to TYPE_NULL while the
     * EditText handles the touch, so the touch moves focus and cursor without opening the soft
     * keyboard. The type is then restored so the field keeps its normal behaviour.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {

            case R.id.supplyVoltage:

                // The original type is saved first, so restoring it after the touch does not lose
                // the field's numeric configuration.
                int supplyType = primaryInput.getInputType();
                primaryInput.setInputType(InputType.TYPE_NULL);
                primaryInput.onTouchEvent(event);
                primaryInput.setInputType(supplyType);
                // Focus is forced and the cursor is moved to the end, so keypad digits append
                // after the existing text wherever the user tapped.
                primaryInput.requestFocus();
                primaryInput.setSelection(primaryInput.getText().length());

                // Returning true consumes the event, because the touch was already passed to
                // onTouchEvent above and default handling would otherwise process it a second
                // time.
                return true;

            case R.id.resistance:

                int resistanceType = secondInput.getInputType();
                secondInput.setInputType(InputType.TYPE_NULL);
                secondInput.onTouchEvent(event);
                secondInput.setInputType(resistanceType);
                secondInput.requestFocus();
                secondInput.setSelection(secondInput.getText().length());

                return true;


            case R.id.resistanceA:

                int resistanceAType = secondaryInputA.getInputType();
                secondaryInputA.setInputType(InputType.TYPE_NULL);
                secondaryInputA.onTouchEvent(event);
                secondaryInputA.setInputType(resistanceAType);
                secondaryInputA.requestFocus();
                secondaryInputA.setSelection(secondaryInputA.getText().length());

                return true;


            case R.id.resistanceB:

                int resistanceBType = secondaryInputB.getInputType();
                secondaryInputB.setInputType(InputType.TYPE_NULL);
                secondaryInputB.onTouchEvent(event);
                secondaryInputB.setInputType(resistanceBType);
                secondaryInputB.requestFocus();
                secondaryInputB.setSelection(secondaryInputB.getText().length());

                return true;

            case R.id.resistanceC:

                int resistanceCType = secondaryInputC.getInputType();
                secondaryInputC.setInputType(InputType.TYPE_NULL);
                secondaryInputC.onTouchEvent(event);
                secondaryInputC.setInputType(resistanceCType);
                secondaryInputC.requestFocus();
                secondaryInputC.setSelection(secondaryInputC.getText().length());

                return true;

            case R.id.resistanceD:

                int resistanceDType = secondaryInputD.getInputType();
                secondaryInputD.setInputType(InputType.TYPE_NULL);
                secondaryInputD.onTouchEvent(event);
                secondaryInputD.setInputType(resistanceDType);
                secondaryInputD.requestFocus();
                secondaryInputD.setSelection(secondaryInputD.getText().length());

                return true;
        }
        // Any other view's touch is also consumed, though only the six inputs register this
        // listener.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment host attaches the returned view, so attachToRoot is false. rootView must be
        // set before bindViews, which looks up every view through it.
        rootView = inflater.inflate(R.layout.fragment_formula, container, false);
        bindViews();

        return rootView;
    }

    /**
     * Q = C × V: secondInput scaled by spinner G is multiplied by secondaryInputA scaled by
     * spinner H. With scaled values 1e-5 and 10 it gives 1e-4, shown with SiValue's prefix before
     * "C".
     */
    private void calculateCharge() {

        // Calculates charge in coulombs from capacitance and voltage values

        try {

            // A new SpinnerMultiplier is made for each spinner, so the factor always reflects the
            // current selection. unitConverter only keeps the last one made.
            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();
            thirdFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerH)).getMultiplier();

            // Double.parseDouble throws NumberFormatException on empty or non-numeric text, and
            // the catch below turns that into the error toast with the result left unchanged.
            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);
            thirdProduct = (Double.parseDouble(secondaryInputA.getText().toString()) * thirdFactor);

            result = secondProduct * thirdProduct;
            formattedResult = new SiValue(result);

            resultPrefixView.setText("Q =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "C");
            highlightResultRow();

        } catch (NumberFormatException exception) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * W = ½ C V² with C from secondInput and spinner G and V from secondaryInputA and spinner H.
     * For C = 2e-6 and V = 10 it gives 0.5 × 2e-6 × 100 = 1e-4 J.
     */
    private void calculateEnergy() {

        // Calculates energy in joules from capacitance and voltage values

        try {

            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();
            thirdFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerH)).getMultiplier();

            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);
            thirdProduct = (Double.parseDouble(secondaryInputA.getText().toString()) * thirdFactor);

            result = secondProduct * 0.5 * Math.pow(thirdProduct, 2);
            formattedResult = new SiValue(result);

            resultPrefixView.setText("W =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "J");
            highlightResultRow();

        } catch (NumberFormatException exception) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * R = T / C. T comes from secondaryInputC scaled by prefixFactor and C from secondInput scaled
     * by spinner G. With T = 2 at prefix position 1 (0.002) and C = 1e-6 it gives 2000. A C of
     * zero gives an infinite or NaN double rather than an exception.
     */
    private void calculateResistance() {

        // Calculates resistance in ohms for fixed time and capacitance values

        updatePrefixFactor();

        try {

            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();

            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);
            fourthProduct = (Double.parseDouble(secondaryInputC.getText().toString()) * prefixFactor);

            result = fourthProduct / secondProduct;
            formattedResult = new SiValue(result);

            resultPrefixView.setText("R =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + resistanceSymbol);
            highlightResultRow();

        } catch (NumberFormatException exception) {

            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The time constant is secondaryInputD scaled by spinner K times secondInput scaled by spinner
     * G. With 1000 and 1e-6 it gives 0.001, formatted by SubUnitValue rather than SiValue, with
     * "s" after its prefix.
     */
    private void calculateTimeConstant() {

        // Calculates time constant in seconds for fixed capacitance and resistance values

        try {

            fifthFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerK)).getMultiplier();
            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();

            sixthProduct = (Double.parseDouble(secondaryInputD.getText().toString()) * fifthFactor);
            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);

            result = sixthProduct * secondProduct;

            SubUnitValue timeValue = new SubUnitValue(result);

            resultPrefixView.setText(timeSymbol + " =");
            resultValueView.setText(timeValue.getSignedValue());
            resultUnitView.setText(timeValue.getPrefix() + "s");
            highlightResultRow();

        } catch (NumberFormatException exception) {

            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps prefix spinner positions 0 to 3 onto 1, 1e-3, 1e-6 and 1e-9. Any other position leaves
     * prefixFactor at its previous value, which is 0.0 before the first match.
     */
    private void updatePrefixFactor() {

        // Updates prefix factor for the specified selected spinner position

        if (prefixSpinner.getSelectedItemPosition() == 0)
            prefixFactor = 1.0;

        if (prefixSpinner.getSelectedItemPosition() == 1)
            prefixFactor = Math.pow(10.0, -3);

        if (prefixSpinner.getSelectedItemPosition() == 2)
            prefixFactor = Math.pow(10.0, -6);

        if (prefixSpinner.getSelectedItemPosition() == 3)
            prefixFactor = Math.pow(10.0, -9);
    }

    /**
     * Called on each mode change to return the formula area to an empty state. Only formulaTitle
     * remains, and it drops the formula name.
     */
    private void resetFormulaView() {

        formulaTitleView.setText(formulaModeTitle);

        /**
         *
         * Hides all input fields and clears the radio group selection
         *
         **/

        hideResultControls();

        resultLabelView.setVisibility(View.GONE);

        inputLabelOneView.setVisibility(View.GONE);
        inputLabelTwoView.setVisibility(View.GONE);
        inputLabelThreeView.setVisibility(View.GONE);
        inputLabelFourView.setVisibility(View.GONE);
        inputLabelFiveView.setVisibility(View.GONE);
        inputLabelSixView.setVisibility(View.GONE);

        primaryInput.setVisibility(View.GONE);
        secondInput.setVisibility(View.GONE);
        secondaryInputA.setVisibility(View.GONE);
        secondaryInputB.setVisibility(View.GONE);
        secondaryInputC.setVisibility(View.GONE);
        secondaryInputD.setVisibility(View.GONE);

        unitSpinnerF.setVisibility(View.GONE);
        unitSpinnerG.setVisibility(View.GONE);
        unitSpinnerH.setVisibility(View.GONE);
        unitSpinnerI.setVisibility(View.GONE);
        prefixSpinner.setVisibility(View.GONE);
        unitSpinnerK.setVisibility(View.GONE);

        // The listener is removed while the selection is cleared, because clearCheck would
        // otherwise call onCheckedChanged again during the reset. It is then put back so later
        // formula choices are handled.
        formulaGroup.setOnCheckedChangeListener(null);
        formulaGroup.clearCheck();
        formulaGroup.setOnCheckedChangeListener(this);
    }

    private void clearInputs() {

        // Clears all input values, resets the unit spinners and the result row

        primaryInput.setText("");
        secondInput.setText("");
        secondaryInputA.setText("");
        secondaryInputB.setText("");
        secondaryInputC.setText("");
        secondaryInputD.setText("");

        unitSpinnerF.setSelection(8);
        unitSpinnerG.setSelection(10);
        unitSpinnerH.setSelection(8);
        unitSpinnerI.setSelection(8);
        prefixSpinner.setSelection(0);
        unitSpinnerK.setSelection(8);

        resultPrefixView.setText("");
        resultValueView.setText("");
        resultUnitView.setText("");

        // defaultRowBackground is 0, which removes the background set by highlightResultRow.
        resultRow.setBackgroundResource(defaultRowBackground);
    }

    /**
     * Marks the result row after a successful calculation; only clearInputs removes the mark.
     */
    private void highlightResultRow() {

        // Highlights the final result row

        resultRow.setBackgroundResource(resultRowBackground);
    }

    /**
     * Used only by resetFormulaView, so after a mode change no calculate controls are visible
     * until a formula is picked and updateButtonVisibility runs.
     */
    private void hideResultControls() {

        // Hides the keypad table and the calculate and clear buttons

        hiddenResultTable.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Must run after rootView is inflated and while the fragment is attached, because it calls
     * getActivity and getResources. It sets every field the handlers use, so no listener should
     * fire before it ends.
     */
    private void bindViews() {

        // Finds the views, sets their listeners and adapters and loads the strings

        appContext = getActivity();

        SharedPreferences settingsPreference = (getActivity()
                .getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE));
        // Defaults to true, so without a saved setting the device keyboard and the calculate and
        // clear buttons are used.
        useDeviceKeyboard = (settingsPreference
                .getBoolean("useDeviceKeyboard", true));

        modeTitleView = rootView.findViewById(R.id.modeTitle);

        formulaTitleView = rootView.findViewById(R.id.formulaTitle);

        inputLabelOneView = rootView.findViewById(R.id.labelOne);
        inputLabelTwoView = rootView.findViewById(R.id.labelTwo);
        inputLabelThreeView = rootView.findViewById(R.id.labelThree);
        inputLabelFourView = rootView.findViewById(R.id.labelFour);
        inputLabelFiveView = rootView.findViewById(R.id.labelFive);
        inputLabelSixView = rootView.findViewById(R.id.labelSix);

        resultPrefixView = rootView.findViewById(R.id.resultPrefix);
        resultValueView = rootView.findViewById(R.id.resultValue);
        resultUnitView = rootView.findViewById(R.id.resultUnits);

        resultLabelView = rootView.findViewById(R.id.result);

        primaryInput = rootView.findViewById(R.id.supplyVoltage);
        secondInput = rootView.findViewById(R.id.resistance);
        secondaryInputA = rootView.findViewById(R.id.resistanceA);
        secondaryInputB = rootView.findViewById(R.id.resistanceB);
        secondaryInputC = rootView.findViewById(R.id.resistanceC);
        secondaryInputD = rootView.findViewById(R.id.resistanceD);

        // Touch interception is wired only for the keypad, so with the device keyboard the inputs
        // keep their normal touch handling and soft keyboard.
        if (!useDeviceKeyboard) {
            primaryInput.setOnTouchListener(this);
            secondInput.setOnTouchListener(this);
            secondaryInputA.setOnTouchListener(this);
            secondaryInputB.setOnTouchListener(this);
            secondaryInputC.setOnTouchListener(this);
            secondaryInputD.setOnTouchListener(this);
        }

        unitSpinnerF = rootView.findViewById(R.id.unitsF);
        unitSpinnerG = rootView.findViewById(R.id.unitsG);
        unitSpinnerH = rootView.findViewById(R.id.unitsH);
        unitSpinnerI = rootView.findViewById(R.id.unitsI);
        prefixSpinner = rootView.findViewById(R.id.prefix);
        unitSpinnerK = rootView.findViewById(R.id.unitsK);

        // Each unit spinner gets its own string-array adapter with the same item and dropdown
        // layouts. The positions set in clearInputs index into these arrays.
        ArrayAdapter<String> prefixAdapter = new ArrayAdapter<>
                (appContext, R.layout.custom_spinner, getResources()
                        .getStringArray(R.array.custom_spinner_prefix));

        prefixAdapter.setDropDownViewResource(R.layout.custom_dropdown);
        prefixSpinner.setAdapter(prefixAdapter);

        ArrayAdapter<String> unitIadapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner,
                getResources().getStringArray(R.array.custom_spinner_capacitor_energy));

        unitIadapter.setDropDownViewResource(R.layout.custom_dropdown);
        unitSpinnerI.setAdapter(unitIadapter);

        ArrayAdapter<String> unitGadapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner,
                getResources().getStringArray(R.array.custom_spinner_capacitor_current));

        unitGadapter.setDropDownViewResource(R.layout.custom_dropdown);
        unitSpinnerG.setAdapter(unitGadapter);

        ArrayAdapter<String> unitFadapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner,
                getResources().getStringArray(R.array.custom_spinner_capacitor_units));

        unitFadapter.setDropDownViewResource(R.layout.custom_dropdown);
        unitSpinnerF.setAdapter(unitFadapter);

        ArrayAdapter<String> unitKadapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner,
                getResources().getStringArray(R.array.custom_spinner_inductor_units));

        unitKadapter.setDropDownViewResource(R.layout.custom_dropdown);
        unitSpinnerK.setAdapter(unitKadapter);

        ArrayAdapter<String> unitHadapter = new ArrayAdapter<>(appContext, R.layout.custom_spinner,
                getResources().getStringArray(R.array.custom_spinner_capacitor_voltage));

        unitHadapter.setDropDownViewResource(R.layout.custom_dropdown);
        unitSpinnerH.setAdapter(unitHadapter);

        RadioGroup modeGroup = rootView.findViewById(R.id.seriesModeButtons);

        formulaGroup = rootView.findViewById(R.id.seriesFormulaButtons);

        // Both groups share this fragment as listener, which is why onCheckedChanged handles mode
        // and formula ids in one switch.
        modeGroup.setOnCheckedChangeListener(this);
        formulaGroup.setOnCheckedChangeListener(this);

        chargeRadio = rootView.findViewById(R.id.resistorMode);
        resistanceRadio = rootView.findViewById(R.id.capacitorMode);
        energyRadio = rootView.findViewById(R.id.inductorMode);

        currentRadio = rootView.findViewById(R.id.current);
        voltageRadio = rootView.findViewById(R.id.voltage);
        inductanceRadio = rootView.findViewById(R.id.timeConstant);

        capacitanceRadio = rootView.findViewById(R.id.capacitance);
        powerRadio = rootView.findViewById(R.id.power);
        seriesRadio = rootView.findViewById(R.id.inductance);

        resultRow = rootView.findViewById(R.id.resultRow);

        resultRowBackground = R.drawable.halo_blue;
        // A resource id of 0 removes the background
        defaultRowBackground = 0;

        calculateButton = rootView.findViewById(R.id.calculate);
        clearButton = rootView.findViewById(R.id.clear);
        Button keypadCalculate = rootView.findViewById(R.id.keypadCalculate);
        Button keypadClear = rootView.findViewById(R.id.keypadClear);
        Button one = rootView.findViewById(R.id.key1);
        Button two = rootView.findViewById(R.id.key2);
        Button three = rootView.findViewById(R.id.key3);
        Button four = rootView.findViewById(R.id.key4);
        Button five = rootView.findViewById(R.id.key5);
        Button six = rootView.findViewById(R.id.key6);
        Button seven = rootView.findViewById(R.id.key7);
        Button eight = rootView.findViewById(R.id.key8);
        Button nine = rootView.findViewById(R.id.key9);
        Button zero = rootView.findViewById(R.id.key0);
        Button dot = rootView.findViewById(R.id.keyDot);
        Button backspace = rootView.findViewById(R.id.backspace);
        Button plusMinus = rootView.findViewById(R.id.plusMinus);

        // All keypad keys and both sets of calculate and clear buttons share onClick, which tells
        // them apart by id or, for digits, by label.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        keypadCalculate.setOnClickListener(this);
        keypadClear.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);
        dot.setOnClickListener(this);
        backspace.setOnClickListener(this);
        plusMinus.setOnClickListener(this);

        // The titles built in onCheckedChanged come from these strings. Because they load last in
        // this method, no radio event must reach onCheckedChanged before bindViews returns.
        timeSymbol = getString(R.string.time_symbol);
        resistanceSymbol = getString(R.string.resistance_symbol);
        seriesModeTitle = getString(R.string.mode_series);
        formulaModeTitle = getString(R.string.formula_mode);
        chargeModeName = getString(R.string.formula_charge);
        energyModeName = getString(R.string.formula_energy);
        voltageModeName = getString(R.string.formula_time_constant);
        resistanceModeName = getString(R.string.formula_resistance);
        capacitanceModeName = getString(R.string.formula_power);
        inductanceModeName = getString(R.string.formula_capacitance);
        errorMessage = getString(R.string.format_error);

        hiddenResultTable = rootView.findViewById(R.id.hiddenResultTable);
        // The keypad table starts hidden and is shown only through updateButtonVisibility once a
        // formula is chosen.
        hiddenResultTable.setVisibility(View.GONE);
    }

    /**
     * C = Q / V: primaryInput scaled by spinner F divided by secondaryInputA scaled by spinner H.
     * Q = 1e-3 and V = 10 give 1e-4, shown with SiValue's prefix before "F". A zero voltage gives
     * an infinite or NaN double rather than an exception.
     */
    private void calculateCapacitance() {

        // Calculates capacitance in farads for fixed charge and voltage values

        try {

            firstFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerF)).getMultiplier();
            thirdFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerH)).getMultiplier();

            firstProduct = (Double.parseDouble(primaryInput.getText().toString()) * firstFactor);
            thirdProduct = (Double.parseDouble(secondaryInputA.getText().toString()) * thirdFactor);

            result = firstProduct / thirdProduct;
            formattedResult = new SiValue(result);

            resultPrefixView.setText("C =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "F");
            highlightResultRow();

        } catch (NumberFormatException exception) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * V = Q / C: primaryInput scaled by spinner F divided by secondInput scaled by spinner G. Q =
     * 1e-4 and C = 1e-5 give 10, shown with SiValue's prefix before "V".
     */
    private void calculateVoltage() {

        // Calculates voltage in volts from charge and capacitance values

        try {

            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();
            firstFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerF)).getMultiplier();

            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);
            firstProduct = (Double.parseDouble(primaryInput.getText().toString()) * firstFactor);

            result = firstProduct / secondProduct;
            formattedResult = new SiValue(result);

            resultPrefixView.setText("V =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "V");
            highlightResultRow();

        } catch (NumberFormatException exception) {
            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by each formula case after clearInputs. It reverses hideResultControls for the device
     * keyboard, or shows the keypad table instead when the keypad is used.
     */
    private void updateButtonVisibility() {

        // Shows the calculate and clear buttons or the keypad table, depending on the
        // keyboard setting

        if (useDeviceKeyboard) {

            hiddenResultTable.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }

        if (!useDeviceKeyboard) {

            hiddenResultTable.setVisibility(View.VISIBLE);
            calculateButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * C = T / R: secondaryInputC scaled by prefixFactor divided by secondaryInputD scaled by
     * spinner K. T = 0.002 and R = 1000 give 2e-6. updatePrefixFactor runs first for the same
     * reason as in calculateResistance.
     */
    private void calculateCapacitanceFromCharge() {

        // Calculates capacitance in farads from time constant and resistance values

        updatePrefixFactor();

        try {

            fifthFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerK)).getMultiplier();

            fourthProduct = (Double.parseDouble(secondaryInputC.getText().toString()) *
                    prefixFactor);

            sixthProduct = (Double.parseDouble(secondaryInputD.getText().toString()) * fifthFactor);

            result = fourthProduct / sixthProduct;
            formattedResult = new SiValue(result);

            resultPrefixView.setText("C =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "F");
            highlightResultRow();

        } catch (NumberFormatException exception) {

            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * C = 2W / V²: secondaryInputB scaled by spinner I, doubled, over the square of
     * secondaryInputA scaled by spinner H. W = 0.01 and V = 10 give 0.02 / 100 = 2e-4.
     */
    private void calculateCapacitanceFromEnergy() {

        // Calculates capacitance in farads from energy and voltage values

        try {

            fourthFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerI)).getMultiplier();
            thirdFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerH)).getMultiplier();

            fifthProduct = (Double.parseDouble(secondaryInputB.getText().toString()) *
                    fourthFactor);

            thirdProduct = (Double.parseDouble(secondaryInputA.getText().toString()) *
                    thirdFactor);

            result = fifthProduct * 2.0 / Math.pow(thirdProduct, 2.0);
            formattedResult = new SiValue(result);

            resultPrefixView.setText("C =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "F");
            highlightResultRow();

        } catch (NumberFormatException exception) {

            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * V = √(2W / C): secondaryInputB scaled by spinner I, doubled, over secondInput scaled by
     * spinner G. W = 0.05 and C = 1e-3 give √100 = 10. A negative quotient makes Math.sqrt return
     * NaN, which is passed on to SiValue.
     */
    private void calculateVoltageFromEnergy() {

        // Calculates voltage in volts from energy and capacitance values

        try {

            secondFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerG)).getMultiplier();
            fourthFactor = (unitConverter = new SpinnerMultiplier(unitSpinnerI)).getMultiplier();

            secondProduct = (Double.parseDouble(secondInput.getText().toString()) * secondFactor);
            fifthProduct = (Double.parseDouble(secondaryInputB.getText().toString()) *
                    fourthFactor);

            result = Math.sqrt(fifthProduct * 2.0 / secondProduct);
            formattedResult = new SiValue(result);

            resultPrefixView.setText("V =");
            resultValueView.setText(formattedResult.getSignedValue());
            resultUnitView.setText(formattedResult.getPrefix() + "V");
            highlightResultRow();

        } catch (NumberFormatException exception) {

            Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
