/*
 * Runs a rectifier-circuit calculator screen: the user picks a circuit type and a calculation mode
 * with radio buttons, enters values with units chosen from spinners, and gets one or two formatted
 * results. onCreateView inflates the layout and bindViews wires every view, adapter and listener,
 * so bindViews must run after rootView is set. onCheckedChanged shows only the inputs the chosen
 * mode reads, and onClick sends the calculate press to one calc method, picked by which type and
 * mode buttons are checked. Each calc method reads its spinners and fields afresh, scales the
 * entered numbers, applies one formula and writes the result row. Input comes from the device
 * keyboard or an in-layout keypad, set by a saved preference read once at bind time.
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

import java.text.DecimalFormat;

/**
 * One instance is the listener for the buttons (onClick), for both radio groups (onCheckedChanged)
 * and, when the custom keypad is in use, for the input fields (onTouch), so each handler branches
 * on the view or button id.
 */
public class CircuitCalcFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * Swapped between two drawables when the circuit type changes.
     */
    private ImageView circuitImage;

    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;
    private TextView labelFour;
    private TextView labelFive;
    private TextView labelSix;
    /**
     * The five numeric inputs; each calc method reads only the fields that its mode makes visible.
     */
    private EditText valueOneEdit;
    private EditText valueTwoEdit;
    private EditText valueThreeEdit;
    private EditText valueFourEdit;
    private EditText valueFiveEdit;
    /**
     * Unit pickers, one per input field, whose selection is turned into a scale factor by
     * SpinnerMultiplier before the field value is used.
     */
    private Spinner unitSpinnerOne;
    private Spinner unitSpinnerTwo;
    private Spinner unitSpinnerThree;
    private Spinner unitSpinnerFour;
    private Spinner unitSpinnerFive;
    private Button calculateButton;
    private Button clearButton;
    private TableLayout keypadTable;

    private TextView headerLabel;
    private RadioGroup modeGroup;
    private TextView resultLabelOne;
    private TextView resultValueOne;
    private TextView resultUnitOne;

    private TextView resultLabelTwo;
    private TextView resultValueTwo;
    private TextView resultUnitTwo;

    /**
     * Rows that hold the two result lines; their background is set to highlightColor when filled
     * and cleared by clearInputs.
     */
    private TableRow resultRowOne;
    private TableRow resultRowTwo;

    /**
     * Buttons one and two choose the circuit type; three to seven choose the calculation mode, and
     * onClick tests them in pairs.
     */
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private RadioButton radioFour;
    private RadioButton radioFive;
    private RadioButton radioSix;
    private RadioButton radioSeven;

    private Context context;
    private View rootView;

    /**
     * True means the system keyboard with the plain calculate and clear buttons; false means the
     * in-layout keypad, with touch handling that keeps the system keyboard from opening.
     */
    private boolean useDeviceKeyboard;

    /**
     * A color resource id, not a color value, because it is passed to setBackgroundResource.
     */
    private int highlightColor;
    /**
     * Set to 0 in bindViews; setBackgroundResource(0) removes the row background.
     */
    private int defaultBackground;

    //spinner multipliers
    private double multiplierOne;
    private double multiplierTwo;
    private double multiplierThree;
    private double multiplierFour;
    private double multiplierFive;

    //edit text values scaled by the spinner multipliers
    private double valueOneScaled;
    /**
     * These hold the values after scaling; each calc method overwrites the ones it uses before
     * reading them, so no value carries over between calculations.
     */
    private double valueTwoScaled;
    private double valueThreeScaled;
    private double valueFourScaled;
    private double valueFiveScaled;

    //solution
    private double resultValue;
    //formatted result
    private String formattedResult;
    /**
     * Text of the ripple percentage shown in the second result row; only the ripple factor methods
     * set it.
     */
    private String formattedPercent;
    //result format
    private DecimalFormat decimalFormat;

    //spinner object
    private SpinnerMultiplier spinnerMultiplier;
    /**
     * Remembers the last input field that had focus, so keypad presses still go to it while a
     * keypad button is being pressed; it stays null until some field has had focus.
     */
    private EditText focusedEdit;
    /**
     * Rebuilt from each new result; its signed value and prefix fill the result value and unit
     * views.
     */
    private SiValue engineeringValue;

    //used to clear fields and un-highlightbox

    private void clearInputs() {
        // Empties every input and both result lines, so an old result is never shown next to new
        // inputs.
        valueOneEdit.setText("");
        valueTwoEdit.setText("");
        valueThreeEdit.setText("");
        valueFourEdit.setText("");
        valueFiveEdit.setText("");
        resultLabelOne.setText("");
        resultValueOne.setText("");
        resultUnitOne.setText("");
        resultLabelTwo.setText("");
        resultValueTwo.setText("");
        resultUnitTwo.setText("");
        // Removes the highlight set by highlightFirstRow and highlightSecondRow.
        resultRowOne.setBackgroundResource(defaultBackground);
        resultRowTwo.setBackgroundResource(defaultBackground);

        //reset spinners

        unitSpinnerOne.setSelection(8);
        unitSpinnerTwo.setSelection(8);
        unitSpinnerThree.setSelection(8);
        unitSpinnerFour.setSelection(8);
        // Spinners one to four are reset to index 8 and spinner five to index 10, because each
        // index points into the unit list its adapter was given in bindViews.
        unitSpinnerFive.setSelection(10);
    }

    //used to highlight result box two
    private void highlightSecondRow() {
        // Only the ripple factor methods fill the second row, so only they call this.
        resultRowTwo.setBackgroundResource(highlightColor);
    }

    //used to highlight result box one
    private void highlightFirstRow() {
        // Called by every calc method once its result has been written.
        resultRowOne.setBackgroundResource(highlightColor);
    }

    //used to hide buttons and keyboard
    private void hideButtons() {
        // Used by resetLayout so that, after a circuit type is chosen, no keypad or calculate
        // button shows until a mode is picked.
        keypadTable.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    //called within onCreateView method to find, bind, and inflate views and spinners
    private void bindViews() {
        // Stored for toasts raised from the keypad handler.
        context = getActivity();
        // Mode 0 is Context.MODE_PRIVATE; when the key is missing the default is true, meaning the
        // device keyboard is used.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs",
                0).getBoolean("useDeviceKeyboard", true);
        headerLabel = rootView.findViewById(R.id.headerLabel);
        labelOne = rootView.findViewById(R.id.valueOneLabel);
        labelTwo = rootView.findViewById(R.id.valueTwoLabel);
        labelThree = rootView.findViewById(R.id.valueThreeLabel);
        labelFour = rootView.findViewById(R.id.valueFourLabel);
        labelFive = rootView.findViewById(R.id.valueFiveLabel);
        labelSix = rootView.findViewById(R.id.valueSixLabel);
        resultLabelOne = rootView.findViewById(R.id.resultLabelOne);
        resultValueOne = rootView.findViewById(R.id.resultValueOne);
        resultUnitOne = rootView.findViewById(R.id.resultUnitOne);
        resultLabelTwo = rootView.findViewById(R.id.resultLabelTwo);
        resultValueTwo = rootView.findViewById(R.id.resultValueTwo);
        resultUnitTwo = rootView.findViewById(R.id.resultUnitTwo);

        // Both groups send changes to the same onCheckedChanged, which tells them apart by the
        // checked button's id.
        RadioGroup typeGroup = rootView.findViewById(R.id.selectTypeRadio);
        modeGroup = rootView.findViewById(R.id.selectionModeRadio);
        typeGroup.setOnCheckedChangeListener(this);
        modeGroup.setOnCheckedChangeListener(this);

        radioOne = rootView.findViewById(R.id.radioButtonOne);
        radioTwo = rootView.findViewById(R.id.radioButtonTwo);
        radioThree = rootView.findViewById(R.id.radioButtonThree);
        radioFour = rootView.findViewById(R.id.radioButtonFour);
        radioFive = rootView.findViewById(R.id.radioButtonFive);
        radioSix = rootView.findViewById(R.id.radioButtonSix);
        radioSeven = rootView.findViewById(R.id.radioButtonSeven);

        valueOneEdit = rootView.findViewById(R.id.valueOne);
        valueTwoEdit = rootView.findViewById(R.id.valueTwo);
        valueThreeEdit = rootView.findViewById(R.id.valueThree);
        valueFourEdit = rootView.findViewById(R.id.valueFour);
        valueFiveEdit = rootView.findViewById(R.id.valueFive);

        // Touch handlers are added only for the custom keypad, where onTouch stops the system
        // keyboard from appearing.
        if (!useDeviceKeyboard) {
            valueOneEdit.setOnTouchListener(this);
            valueTwoEdit.setOnTouchListener(this);
            valueThreeEdit.setOnTouchListener(this);
            valueFourEdit.setOnTouchListener(this);
            valueFiveEdit.setOnTouchListener(this);
        }

        unitSpinnerOne = rootView.findViewById(R.id.spinnerOne);
        unitSpinnerTwo = rootView.findViewById(R.id.spinnerTwo);
        unitSpinnerThree = rootView.findViewById(R.id.spinnerThree);
        unitSpinnerFour = rootView.findViewById(R.id.spinnerFour);
        unitSpinnerFive = rootView.findViewById(R.id.spinnerFive);

        // Spinners one and two use the volts unit list.
        ArrayAdapter<String> adapterOne = new ArrayAdapter<>(context, R.layout.spinnerstyle, getResources().getStringArray(R.array.spinnerUnitsVolts));
        adapterOne.setDropDownViewResource(R.layout.spinnerlayout);
        unitSpinnerOne.setAdapter(adapterOne);

        ArrayAdapter<String> adapterTwo = new ArrayAdapter<>(context, R.layout.spinnerstyle, getResources().getStringArray(R.array.spinnerUnitsVolts));
        adapterTwo.setDropDownViewResource(R.layout.spinnerlayout);
        unitSpinnerTwo.setAdapter(adapterTwo);

        // Spinner three uses the hertz unit list; every formula multiplies by this value.
        ArrayAdapter<String> adapterThree = new ArrayAdapter<>(context, R.layout.spinnerstyle, getResources().getStringArray(R.array.spinnerUnitsHz));
        adapterThree.setDropDownViewResource(R.layout.spinnerlayout);
        unitSpinnerThree.setAdapter(adapterThree);

        // Spinner four uses the ohms unit list.
        ArrayAdapter<String> adapterFour = new ArrayAdapter<>(context, R.layout.spinnerstyle, getResources().getStringArray(R.array.spinnerUnitsOhms));
        adapterFour.setDropDownViewResource(R.layout.spinnerlayout);
        unitSpinnerFour.setAdapter(adapterFour);

        // Spinner five uses the spinnerUnitsEmpty list, so its reset index in clearInputs differs
        // from the others.
        ArrayAdapter<String> adapterFive = new ArrayAdapter<>(context, R.layout.spinnerstyle, getResources().getStringArray(R.array.spinnerUnitsEmpty));
        adapterFive.setDropDownViewResource(R.layout.spinnerlayout);
        unitSpinnerFive.setAdapter(adapterFive);

        circuitImage = rootView.findViewById(R.id.circuitImage);
        calculateButton = rootView.findViewById(R.id.calcButton);
        clearButton = rootView.findViewById(R.id.clearButton);
        // Keypad buttons are found and given listeners in both input modes; with the device
        // keyboard they stay hidden with keypadTable, and onClick ignores them.
        Button keypadCalcButton = rootView.findViewById(R.id.buttonCalc);
        Button keypadClearButton = rootView.findViewById(R.id.buttonClear);
        Button b0 = rootView.findViewById(R.id.b0);
        Button b1 = rootView.findViewById(R.id.b1);
        Button b2 = rootView.findViewById(R.id.b2);
        Button b3 = rootView.findViewById(R.id.b3);
        Button b4 = rootView.findViewById(R.id.b4);
        Button b5 = rootView.findViewById(R.id.b5);
        Button b6 = rootView.findViewById(R.id.b6);
        Button b7 = rootView.findViewById(R.id.b7);
        Button b8 = rootView.findViewById(R.id.b8);
        Button b9 = rootView.findViewById(R.id.b9);
        Button pointButton = rootView.findViewById(R.id.buttonPoint);
        Button buttonBackSpace = rootView.findViewById(R.id.buttonBackSpace);
        Button b_negative = rootView.findViewById(R.id.b_negative);

        // Every click target here is a Button, which onClick relies on when it casts the view to
        // read its text.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        keypadCalcButton.setOnClickListener(this);
        keypadClearButton.setOnClickListener(this);
        b0.setOnClickListener(this);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        buttonBackSpace.setOnClickListener(this);
        b_negative.setOnClickListener(this);

        resultRowOne = rootView.findViewById(R.id.resultRowOne);
        resultRowTwo = rootView.findViewById(R.id.resultRowTwo);
        highlightColor = R.color.cobalt;
        defaultBackground = 0;
        // The keypad stays hidden until a mode is chosen, when updateButtonVisibility shows it if
        // the preference asks for it.
        keypadTable = rootView.findViewById(R.id.keypadTable);
        //hide keypad
        keypadTable.setVisibility(View.GONE);
        //result formatted value
        decimalFormat = new DecimalFormat("##.#####");
    }

    //calculation functions

    private void calcFullWaveDcVoltage() {
        // Reads inputs one, three, four and five, whose fields the mode buttons four to six show
        // through showAdvancedLayout.
        try {
            //re interate values in case they have changed
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            // Multipliers are read fresh on each call because the user may have changed a spinner
            // since the last calculation.
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            // An empty or non-numeric field makes parseDouble throw NumberFormatException; the
            // catch below turns that into a toast, and the result rows keep their old text.
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            double voltageDc;
            // V1 minus V1 over 4 times the product of the other three scaled inputs; for example
            // V1 = 10, input four = 1000, input three = 60, input five = 0.0001 gives 10 - 10/24 =
            // 9.58333. A zero divisor does not throw in double arithmetic, so it yields an
            // infinite or NaN value instead of the toast.
            voltageDc = valueOneScaled - (valueOneScaled / (4d * valueFourScaled * valueThreeScaled * valueFiveScaled));
            resultValue = voltageDc;
            // SiValue splits the number into the shown value and a prefix, and the unit letter V
            // is appended to the prefix.
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("V dc =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            // Every failure in this method, not only bad number input, ends up at this same
            // message.
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reads the same inputs as calcFullWaveDcVoltage but divides by 2 instead of 4, so with V1 =
     * 10, input four = 1000, input three = 60 and input five = 0.0001 the result is 10 - 10/12 =
     * 9.16667.
     */
    private void calcHalfWaveDcVoltage() {
        try {
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            double voltageDc;
            voltageDc = valueOneScaled - (valueOneScaled / (2d * valueFourScaled * valueThreeScaled * valueFiveScaled));
            resultValue = voltageDc;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("V dc =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }

    }

    private void resetLayout() {
        // The listener is detached while clearing, so that clearCheck does not call back into
        // onCheckedChanged; it is attached again straight after.
        modeGroup.setOnCheckedChangeListener(null);
        modeGroup.clearCheck();
        modeGroup.setOnCheckedChangeListener(this);
        // After a circuit type is picked, only the header and mode buttons remain visible; the
        // inputs appear once a mode is chosen.
        headerLabel.setVisibility(View.VISIBLE);
        modeGroup.setVisibility(View.VISIBLE);
        labelOne.setVisibility(View.GONE);
        labelTwo.setVisibility(View.GONE);
        labelThree.setVisibility(View.GONE);
        labelFour.setVisibility(View.GONE);
        labelFive.setVisibility(View.GONE);
        labelSix.setVisibility(View.GONE);
        valueOneEdit.setVisibility(View.GONE);
        valueTwoEdit.setVisibility(View.GONE);
        valueThreeEdit.setVisibility(View.GONE);
        valueFourEdit.setVisibility(View.GONE);
        valueFiveEdit.setVisibility(View.GONE);
        unitSpinnerOne.setVisibility(View.GONE);
        unitSpinnerTwo.setVisibility(View.GONE);
        unitSpinnerThree.setVisibility(View.GONE);
        unitSpinnerFour.setVisibility(View.GONE);
        unitSpinnerFive.setVisibility(View.GONE);
        // clearInputs also resets the spinners, so a new circuit type starts from default units
        // and no result.
        clearInputs();
        hideButtons();
    }

    /**
     * Reads inputs one to four, which the radioButtonSeven layout shows; input two is scaled with
     * a volts spinner.
     */
    private void calcCapacitanceHalfWave() {
        try {
            double capacitance;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerTwo);
            multiplierTwo = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueTwoScaled = Double.parseDouble(valueTwoEdit.getText().toString()) * multiplierTwo;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            // V1 over 2 times V2 times inputs four and three; for example V1 = 10, V2 = 1, input
            // four = 1000, input three = 60 gives 10/120000 = 8.333e-5 before SiValue adds a
            // prefix.
            capacitance = valueOneScaled / (2d * valueTwoScaled * valueFourScaled * valueThreeScaled);
            resultValue = capacitance;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("C =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "F");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same inputs as calcCapacitanceHalfWave without the factor 2, so the same example gives
     * 10/60000 = 1.667e-4.
     */
    private void calcCapacitanceFullWave() {
        try {
            double capacitance;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerTwo);
            multiplierTwo = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueTwoScaled = Double.parseDouble(valueTwoEdit.getText().toString()) * multiplierTwo;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            // A zero in input two, three or four gives an infinite or NaN value in double
            // arithmetic rather than an exception.
            capacitance = valueOneScaled / (valueTwoScaled * valueFourScaled * valueThreeScaled);
            resultValue = capacitance;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("C =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "F");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads only inputs three to five, the fields the radioButtonThree layout shows; input one is
     * neither read nor required.
     */
    private void calcRippleFactorFullWave() {
        try {
            double rippleFactor;
            double percent;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // One over the square root of 3 times 4 times inputs four, three and five; for example
            // 1000, 60 and 0.0001 give 1/(1.73205 × 24) = 0.0240563.
            rippleFactor = 1 / (Math.sqrt(3d) * 4 * valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = rippleFactor;
            // The ripple factor has no unit, so it goes through decimalFormat rather than SiValue,
            // and the unit view is emptied.
            formattedResult = decimalFormat.format(rippleFactor);
            resultLabelOne.setText("r =");
            resultValueOne.setText(formattedResult);
            resultUnitOne.setText("");
            highlightFirstRow();
            // Start the next bit where actually calculate the percent
            percent = resultValue * 100;
            // The percent reuses resultValue from the ratio above; 0.0240563 × 100 prints as
            // 2.40563 with up to five fraction digits.
            formattedPercent = decimalFormat.format(percent);
            resultLabelTwo.setText("% r =");
            resultValueTwo.setText(formattedPercent);
            resultUnitTwo.setText("%");
            highlightSecondRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same inputs and output as calcRippleFactorFullWave but with 2 in place of 4, so 1000, 60 and
     * 0.0001 give 1/(1.73205 × 12) = 0.0481125, shown as 4.81125 percent in the second row.
     */
    private void calcRippleFactorHalfWave() {
        try {
            double rippleFactor;
            double percent;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // A zero input makes the divisor zero, so r is infinite and the formatter prints the
            // infinity symbol instead of raising the toast.
            rippleFactor = 1 / (Math.sqrt(3d) * 2 * valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = rippleFactor;
            formattedResult = decimalFormat.format(rippleFactor);
            resultLabelOne.setText("r =");
            resultValueOne.setText(formattedResult);
            resultUnitOne.setText("");
            highlightFirstRow();
            percent = resultValue * 100;
            formattedPercent = decimalFormat.format(percent);
            resultLabelTwo.setText("% r =");
            resultValueTwo.setText(formattedPercent);
            resultUnitTwo.setText("%");
            highlightSecondRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    //used by the radio button listener to display the layout shared by the ripple and dc voltage modes
    private void showAdvancedLayout() {
        // Shows inputs one, three, four and five and hides input two; this is the set read by the
        // DC voltage, peak ripple and RMS ripple methods.
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
        labelThree.setVisibility(View.GONE);
        labelFour.setVisibility(View.VISIBLE);
        labelFive.setVisibility(View.VISIBLE);
        labelSix.setVisibility(View.VISIBLE);
        valueOneEdit.setVisibility(View.VISIBLE);
        valueTwoEdit.setVisibility(View.GONE);
        valueThreeEdit.setVisibility(View.VISIBLE);
        valueFourEdit.setVisibility(View.VISIBLE);
        valueFiveEdit.setVisibility(View.VISIBLE);
        unitSpinnerOne.setVisibility(View.VISIBLE);
        unitSpinnerTwo.setVisibility(View.GONE);
        unitSpinnerThree.setVisibility(View.VISIBLE);
        unitSpinnerFour.setVisibility(View.VISIBLE);
        unitSpinnerFive.setVisibility(View.VISIBLE);
        // Buttons are set before clearInputs so the calculate controls match the keyboard
        // preference whenever a mode is shown.
        updateButtonVisibility();
        clearInputs();
    }

    /**
     * V1 over 2 times inputs four, three and five; with V1 = 10, 1000, 60 and 0.0001 the divisor
     * is 12 and the result is 0.83333 before SiValue scaling.
     */
    private void calcPeakRippleHalfWave() {
        try {
            double capacitance;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // The local named capacitance holds a voltage here; the row is labelled Vr(pp) with
            // unit V.
            capacitance = valueOneScaled / (2d * valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = capacitance;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("Vr(pp) =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same inputs as calcPeakRippleHalfWave with no factor 2, so the same example gives 10/6 =
     * 1.66667.
     */
    private void calcPeakRippleFullWave() {
        try {
            double capacitance;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // A zero in any divisor input gives an infinite or NaN value rather than an exception.
            capacitance = valueOneScaled / (valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = capacitance;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("Vr(pp) =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * V1 over the square root of 3 times 4 times inputs four, three and five; for example 10,
     * 1000, 60 and 0.0001 give 10/41.5692 = 0.240563.
     */
    private void calcRmsRippleFullWave() {
        try {
            double rmsVoltage;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // This is V1 times the full-wave ripple factor formula from calcRippleFactorFullWave,
            // but here it is shown as a voltage through SiValue.
            rmsVoltage = valueOneScaled / (Math.sqrt(3d) * 4 * valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = rmsVoltage;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("Vr(rms) =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as calcRmsRippleFullWave with 2 in place of 4, so the same example gives 10/20.7846 =
     * 0.481125.
     */
    private void calcRmsRippleHalfWave() {
        try {
            double rmsVoltage;
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerThree);
            multiplierThree = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFour);
            multiplierFour = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerFive);
            multiplierFive = spinnerMultiplier.getMultiplier();
            spinnerMultiplier = new SpinnerMultiplier(unitSpinnerOne);
            multiplierOne = spinnerMultiplier.getMultiplier();
            valueOneScaled = Double.parseDouble(valueOneEdit.getText().toString()) * multiplierOne;
            valueThreeScaled = Double.parseDouble(valueThreeEdit.getText().toString()) * multiplierThree;
            valueFourScaled = Double.parseDouble(valueFourEdit.getText().toString()) * multiplierFour;
            valueFiveScaled = Double.parseDouble(valueFiveEdit.getText().toString()) * multiplierFive;
            // Empty fields throw in parseDouble and show the toast; zero values give an infinite
            // or NaN value instead.
            rmsVoltage = valueOneScaled / (Math.sqrt(3d) * 2 * valueFourScaled * valueThreeScaled * valueFiveScaled);
            resultValue = rmsVoltage;
            engineeringValue = new SiValue(resultValue);
            resultLabelOne.setText("Vr(rms) =");
            resultValueOne.setText(engineeringValue.getSignedValue());
            resultUnitOne.setText(engineeringValue.getPrefix() + "V");
            highlightFirstRow();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_correct_input), Toast.LENGTH_LONG).show();
        }
    }

    //used to change button and keyboard visibility from user preferences

    private void updateButtonVisibility() {
        // The two ifs are exclusive, so exactly one control set is shown: the plain calculate and
        // clear buttons for the device keyboard, or the in-layout keypad.
        if (useDeviceKeyboard) {
            keypadTable.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            keypadTable.setVisibility(View.VISIBLE);
            calculateButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    //radio button checked changed listener to display correct layout

    @Override
    public void onCheckedChanged(RadioGroup group, int buttonIndex) {
        // buttonIndex is the checked view id; the clearCheck in resetLayout would deliver -1,
        // which matches no case, but the listener is detached then anyway.
        switch (buttonIndex) {
            // Picking a circuit type swaps the diagram and hides all inputs, so a new mode must be
            // chosen before calculating.
            case R.id.radioButtonOne: {
                circuitImage.setImageResource(R.drawable.fullwavecircuit);
                resetLayout();
                break;
            }
            case R.id.radioButtonTwo: {
                circuitImage.setImageResource(R.drawable.halfwavecircuit);
                resetLayout();
                break;
            }
            // Shows inputs one to four and hides five, matching the two capacitance methods.
            case R.id.radioButtonSeven: {
                labelOne.setVisibility(View.VISIBLE);
                labelTwo.setVisibility(View.VISIBLE);
                labelThree.setVisibility(View.VISIBLE);
                labelFour.setVisibility(View.VISIBLE);
                labelFive.setVisibility(View.VISIBLE);
                labelSix.setVisibility(View.GONE);
                valueOneEdit.setVisibility(View.VISIBLE);
                valueTwoEdit.setVisibility(View.VISIBLE);
                valueThreeEdit.setVisibility(View.VISIBLE);
                valueFourEdit.setVisibility(View.VISIBLE);
                valueFiveEdit.setVisibility(View.GONE);
                unitSpinnerOne.setVisibility(View.VISIBLE);
                unitSpinnerTwo.setVisibility(View.VISIBLE);
                unitSpinnerThree.setVisibility(View.VISIBLE);
                unitSpinnerFour.setVisibility(View.VISIBLE);
                unitSpinnerFive.setVisibility(View.GONE);
                updateButtonVisibility();
                clearInputs();
                break;
            }

            // Shows inputs three to five with their spinners, matching the ripple factor methods,
            // while valueOneEdit and unitSpinnerOne stay hidden.
            case R.id.radioButtonThree: {
                labelOne.setVisibility(View.VISIBLE);
                labelTwo.setVisibility(View.GONE);
                labelThree.setVisibility(View.GONE);
                labelFour.setVisibility(View.VISIBLE);
                labelFive.setVisibility(View.VISIBLE);
                labelSix.setVisibility(View.VISIBLE);
                valueOneEdit.setVisibility(View.GONE);
                valueTwoEdit.setVisibility(View.GONE);
                valueThreeEdit.setVisibility(View.VISIBLE);
                valueFourEdit.setVisibility(View.VISIBLE);
                valueFiveEdit.setVisibility(View.VISIBLE);
                unitSpinnerOne.setVisibility(View.GONE);
                unitSpinnerTwo.setVisibility(View.GONE);
                unitSpinnerThree.setVisibility(View.VISIBLE);
                unitSpinnerFour.setVisibility(View.VISIBLE);
                unitSpinnerFive.setVisibility(View.VISIBLE);
                updateButtonVisibility();
                clearInputs();
                break;
            }

            // Modes four, five and six read the same inputs and share one layout.
            case R.id.radioButtonFour: {
                showAdvancedLayout();
                break;
            }

            case R.id.radioButtonFive: {
                showAdvancedLayout();
                break;
            }

            case R.id.radioButtonSix: {
                showAdvancedLayout();
                break;
            }
        }
    }

    //onlick method to call the correct function based on circuit type and radio buttons selected
    @Override
    public void onClick(View v) {
        // With the device keyboard only the calculate and clear buttons act; keypad ids fall
        // through this switch unmatched.
        if (useDeviceKeyboard) {
            switch (v.getId()) {

                case R.id.clearButton:
                    clearInputs();
                    break;
                case R.id.calcButton:
                    // Each type and mode pair is tested in its own if, so the checked buttons
                    // decide which method runs; if no mode button is checked, none runs and the
                    // press does nothing.
                    if (radioOne.isChecked() && radioThree.isChecked()) {
                        calcRippleFactorFullWave();
                    }

                    if (radioTwo.isChecked() && radioThree.isChecked()) {
                        calcRippleFactorHalfWave();
                    }
                    if (radioOne.isChecked() && radioFour.isChecked()) {
                        calcPeakRippleHalfWave();
                    }
                    if (radioTwo.isChecked() && radioFour.isChecked()) {
                        calcPeakRippleFullWave();
                    }
                    if (radioOne.isChecked() && radioFive.isChecked()) {
                        calcRmsRippleFullWave();
                    }
                    if (radioTwo.isChecked() && radioFive.isChecked()) {
                        calcRmsRippleHalfWave();
                    }
                    if (radioOne.isChecked() && radioSix.isChecked()) {
                        calcFullWaveDcVoltage();
                    }
                    if (radioTwo.isChecked() && radioSix.isChecked()) {
                        calcHalfWaveDcVoltage();
                    }
                    if (radioOne.isChecked() && radioSeven.isChecked()) {
                        calcCapacitanceHalfWave();
                    }
                    if (radioTwo.isChecked() && radioSeven.isChecked()) {
                        calcCapacitanceFullWave();
                    }
                    break;
            }
        }
        // Keypad branch: digits and the point are added to the focused field, and function buttons
        // are then handled by id in the switch below.
        if (!useDeviceKeyboard) {
            try {
                // The cast relies on every registered click target being a Button, as set up in
                // bindViews.
                String buttonText = ((Button) v).getText().toString();
                //button press handeling. Must use if statement, there is only one focus
                if (valueOneEdit.hasFocus()) focusedEdit = valueOneEdit;
                // The field that currently has focus is stored in focusedEdit; if none has focus,
                // the value from the last press is kept.
                if (valueTwoEdit.hasFocus()) focusedEdit = valueTwoEdit;
                if (valueThreeEdit.hasFocus()) focusedEdit = valueThreeEdit;
                if (valueFourEdit.hasFocus()) focusedEdit = valueFourEdit;
                if (valueFiveEdit.hasFocus()) focusedEdit = valueFiveEdit;
                // If no field has had focus yet, focusedEdit is null and this call throws, which
                // lands in the outer catch and shows the error toast.
                Editable editText = focusedEdit.getText();
                // contains checks substrings, so only single digits and the point pass; labels of
                // function buttons such as clear or backspace are not in the string.
                if ("0123456789.".contains(buttonText)) {
                    // A second point is ignored when the field already has one, so 3.1 followed by
                    // a point stays 3.1.
                    if (buttonText.equals(".") && editText.toString().contains(".")) {
                        // Do nothing - only one decimal point allowed
                    } else {
                        if ("0123456789.".contains(buttonText)) {
                            // append always adds at the end of the text whatever the cursor
                            // position, which matches onTouch placing the cursor at the end.
                            focusedEdit.append(buttonText);
                        }
                    }
                }
                // keypad function buttons
                switch (v.getId()) {
                    case R.id.buttonBackSpace:
                        // Deletes the character before the cursor; at position 0 nothing is
                        // deleted, so an empty field stays empty.
                        int index = focusedEdit.getSelectionStart();
                        if (editText != null && index > 0) {
                            editText.delete(index - 1, index);
                        }
                        break;
                    case R.id.b_negative:
                        // Toggles a leading minus: 5 becomes -5 and -5 becomes 5, while an empty
                        // field or a lone 0 is left as it is.
                        String value = focusedEdit.getText().toString();
                        int length = value.length();
                        if (length > 0) {
                            try {
                                // now make sure that its not the "0" value that user entered
                                if (!value.equals("0")) {
                                    if (value.charAt(0) == '-') {
                                        focusedEdit.setText(value.subSequence(1, length));
                                    } else {
                                        focusedEdit.setText("-" + value);
                                    }
                                    // The cursor is moved to the end so later appends and
                                    // backspaces act at the end of the new text.
                                    focusedEdit.setSelection(focusedEdit.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                // well, nothing has to be done
                            }
                        }
                        break;
                    // Resets inputs, result rows and spinners, but keeps the chosen type and mode.
                    case R.id.buttonClear:
                        clearInputs();
                        break;
                    // Same dispatch as the calcButton case in the device keyboard branch; each
                    // calc method catches its own input errors, so this outer catch sees only
                    // keypad faults.
                    case R.id.buttonCalc:
                        if (radioOne.isChecked() && radioThree.isChecked()) {
                            calcRippleFactorFullWave();
                        }

                        if (radioTwo.isChecked() && radioThree.isChecked()) {
                            calcRippleFactorHalfWave();
                        }
                        if (radioOne.isChecked() && radioFour.isChecked()) {
                            calcPeakRippleHalfWave();
                        }
                        if (radioTwo.isChecked() && radioFour.isChecked()) {
                            calcPeakRippleFullWave();
                        }
                        if (radioOne.isChecked() && radioFive.isChecked()) {
                            calcRmsRippleFullWave();
                        }
                        if (radioTwo.isChecked() && radioFive.isChecked()) {
                            calcRmsRippleHalfWave();
                        }
                        if (radioOne.isChecked() && radioSix.isChecked()) {
                            calcFullWaveDcVoltage();
                        }
                        if (radioTwo.isChecked() && radioSix.isChecked()) {
                            calcHalfWaveDcVoltage();
                        }
                        if (radioOne.isChecked() && radioSeven.isChecked()) {
                            calcCapacitanceHalfWave();
                        }
                        if (radioTwo.isChecked() && radioSeven.isChecked()) {
                            calcCapacitanceFullWave();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Reached for any failure in the keypad branch, such as a null focusedEdit.
                Toast.makeText(context, getString(R.string.error_button), Toast.LENGTH_LONG).show();
            }

        }
    }

    //used for custom keypad functionality

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only fields given this listener by bindViews reach here, which happens only when the
        // custom keypad is on.
        switch (v.getId()) {
            case R.id.valueOne:
                int inType = valueOneEdit.getInputType(); // backup the input type
                // With input type TYPE_NULL the field takes the touch without opening the system
                // keyboard; the saved type is restored straight after so the field keeps its
                // normal input settings.
                valueOneEdit.setInputType(InputType.TYPE_NULL); // disable soft input
                valueOneEdit.onTouchEvent(event); // call default handler
                valueOneEdit.setInputType(inType); // restore input type
                // Focus is requested so onClick's hasFocus checks route keypad presses to this
                // field.
                valueOneEdit.requestFocus();
                // The cursor goes to the end of the text, so backspace removes the last character.
                valueOneEdit.setSelection(valueOneEdit.getText().length());
                break;
            case R.id.valueTwo:
                inType = valueTwoEdit.getInputType();
                valueTwoEdit.setInputType(InputType.TYPE_NULL);
                valueTwoEdit.onTouchEvent(event);
                valueTwoEdit.setInputType(inType);
                valueTwoEdit.requestFocus();
                valueTwoEdit.setSelection(valueTwoEdit.getText().length());
                break;
            case R.id.valueThree:
                inType = valueThreeEdit.getInputType();
                valueThreeEdit.setInputType(InputType.TYPE_NULL);
                valueThreeEdit.onTouchEvent(event);
                valueThreeEdit.setInputType(inType);
                valueThreeEdit.requestFocus();
                valueThreeEdit.setSelection(valueThreeEdit.getText().length());
                break;
            case R.id.valueFour:
                inType = valueFourEdit.getInputType();
                valueFourEdit.setInputType(InputType.TYPE_NULL);
                valueFourEdit.onTouchEvent(event);
                valueFourEdit.setInputType(inType);
                valueFourEdit.requestFocus();
                valueFourEdit.setSelection(valueFourEdit.getText().length());
                break;
            case R.id.valueFive:
                inType = valueFiveEdit.getInputType();
                valueFiveEdit.setInputType(InputType.TYPE_NULL);
                valueFiveEdit.onTouchEvent(event);
                valueFiveEdit.setInputType(inType);
                valueFiveEdit.requestFocus();
                valueFiveEdit.setSelection(valueFiveEdit.getText().length());
                break;
        }
        // Returning true consumes the touch, since the field has already been given the event by
        // hand above.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated into rootView before bindViews, which looks up every view
        // through it.
        this.rootView = inflater.inflate(R.layout.circuit_layout, container, false);
        bindViews();
        return rootView;
    }

}
