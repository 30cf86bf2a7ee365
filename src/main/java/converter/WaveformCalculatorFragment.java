/*
 * Converts a typed voltage or current amplitude between peak, peak-to-peak, RMS and average forms
 * using fixed ratios built from 2, √2 and π, inside an Android fragment. onCheckedChanged drives
 * the screen in stages. Choosing voltage or current relabels the measure buttons, loads a prefix
 * list into the spinner and resets everything below. Choosing a source measure shows target
 * buttons with the matching one hidden, and choosing a target reveals the input area. In onClick,
 * a calculate press (device keyboard) or equals press (custom keypad) runs one of twelve voltage
 * or twelve current conversion methods, chosen from the checked source, target and quantity. Each
 * conversion scales the typed number by the spinner's multiplier, applies its ratio, formats the
 * result with SiValue and writes it into a highlighted row.
 */
package converter;

import android.annotation.SuppressLint;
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
import app.unit.SpinnerMultiplier;

/**
 * Waveform calculator fragment supporting voltage and current conversions
 */
public class WaveformCalculatorFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {
    private RadioGroup quantityType;
    /**
     * The group whose selected button text becomes dimension, the measure the typed value is in.
     * setupMeasureButtons clears it each time the quantity changes.
     */
    private RadioGroup quantityDimension;
    /**
     * Target-measure group. Picking a button here is the only path to showInputArea, and it is
     * cleared whenever the quantity or the source measure changes, so the input area must be
     * reopened each time.
     */
    private RadioGroup radioMeasureValue;

    private RadioButton radioVoltage;
    private RadioButton radioCurrent;
    /**
     * Measure buttons come in plain and Other pairs. onClick treats a plain button as the source
     * and an Other button as the target, for example radioPeak with radioRmsOther runs a
     * peak-to-RMS conversion.
     */
    private RadioButton radioPeak;
    private RadioButton radioPeakOther;
    private RadioButton radioPeakToPeak;
    private RadioButton radioPeakToPeakOther;
    private RadioButton radioRms;
    private RadioButton radioRmsOther;
    private RadioButton radioAverage;
    private RadioButton radioAverageOther;

    private TextView textQuantityType;
    private TextView textQuantityDimension;
    private TextView textMeasureTitle;
    private TextView textSelectMeasureType;
    private TextView textInput;
    private TextView textConversionOutput;
    private TextView textInputMeasure;
    private TextView textResultUnits;
    private TextView textMeasureLabel;
    private Spinner spinnerPrefix;

    /**
     * Read fresh from the spinner at the start of each voltage conversion; currentMultiplier holds
     * the same reading for the current conversions. Neither value is used outside the method that
     * sets it.
     */
    private double multiplier;
    private double currentMultiplier;

    /**
     * Localised label prefixes loaded once in initViews and joined with ": " and the selected
     * button text to build the heading lines shown by onCheckedChanged.
     */
    private String textTypeLabel;
    private String textDimensionLabel;
    /**
     * Text of the selected source measure, for example Vpk. It appears in the heading, in the
     * input label and in every voltage result label, and it keeps its last text when its group is
     * cleared.
     */
    private String dimension;
    private SiValue conversionResult;
    /**
     * Scratch values for the latest conversion, all overwritten by each convert method. inputText
     * also holds the raw field text that the keypad branch of onClick reads at the start of every
     * click, which the change-sign key works from.
     */
    private double inputValue = 0;
    private String outputUnits;
    private String inputLabel;
    private double scaledInput;
    private double resultValue;
    private String inputText;

    private String textError;

    /**
     * On-screen keypad. It starts hidden and only updateKeypadVisibility shows it, once a target
     * measure is picked and the preference selects the custom keypad.
     */
    private TableLayout keypadTable;
    private Button buttonCalculate;
    private Button buttonClear;

    /**
     * Result row whose background marks a fresh result: highlight after a successful conversion,
     * noHighlight when the inputs are cleared or the input area is shown again.
     */
    private TableRow resultRow;

    private int highlight;
    private int noHighlight;
    private SpinnerMultiplier prefixSpinner;
    private EditText editTextInput;
    private Context context;
    /**
     * Read from the shared preferences only in initViews. initViews, updateKeypadVisibility and
     * onClick all branch on it, so the choice stays fixed for the life of this view.
     */
    private boolean useDeviceKeyboard;
    private View rootView;

    /**
     * Because initViews reads the keyboard preference here, a changed preference takes effect the
     * next time the fragment's view is created, not on an existing view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to container here. The fragment's container attaches the
        // returned view, and initViews needs rootView to be set first.
        rootView = inflater.inflate(R.layout.fragment_waveform_calculator, container, false);
        initViews();

        return rootView;
    }

    private void initViews() {
        // The preference defaults to true, so with no saved choice the device keyboard and the
        // calculate and clear buttons are used and the custom keypad stays hidden.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        useDeviceKeyboard = sharedPreferences.getBoolean("useDeviceKeyboard", true);

        quantityType = rootView.findViewById(R.id.radioType);
        quantityDimension = rootView.findViewById(R.id.radioDimensions);
        radioMeasureValue = rootView.findViewById(R.id.radioMeasureValue);
        // All three groups share one listener. onCheckedChanged tells them apart by comparing the
        // group and by the checked button id.
        quantityType.setOnCheckedChangeListener(this);
        quantityDimension.setOnCheckedChangeListener(this);
        radioMeasureValue.setOnCheckedChangeListener(this);

        radioVoltage = rootView.findViewById(R.id.radioVoltage);
        radioCurrent = rootView.findViewById(R.id.radioCurrent);
        radioPeak = rootView.findViewById(R.id.radioPeak);
        // The layout ids ending in 2 are bound to the Other fields. These are the targets whose
        // visibility the source branches of onCheckedChanged switch on and off.
        radioPeakOther = rootView.findViewById(R.id.radioPeak2);
        radioPeakToPeak = rootView.findViewById(R.id.radioPeakToPeak);
        radioPeakToPeakOther = rootView.findViewById(R.id.radioPeakToPeak2);
        radioRms = rootView.findViewById(R.id.radioRms);
        radioRmsOther = rootView.findViewById(R.id.radioRms2);
        radioAverage = rootView.findViewById(R.id.radioAverage);
        radioAverageOther = rootView.findViewById(R.id.radioAverage2);

        textQuantityType = rootView.findViewById(R.id.net_tv_qty_type);
        textQuantityDimension = rootView.findViewById(R.id.net_tv_quantity_input_label);
        textMeasureTitle = rootView.findViewById(R.id.tv_measure_title);
        textSelectMeasureType = rootView.findViewById(R.id.tv_select_measure_type);
        textInput = rootView.findViewById(R.id.input_label);
        textConversionOutput = rootView.findViewById(R.id.output_label);
        textInputMeasure = rootView.findViewById(R.id.tv_quantity_measure);
        textResultUnits = rootView.findViewById(R.id.output_units);
        textMeasureLabel = rootView.findViewById(R.id.quantity_measure_label);

        resultRow = rootView.findViewById(R.id.table_row_1);

        // Background resource ids for resultRow. Passing 0 to setBackgroundResource removes the
        // background, which is how a cleared result is shown.
        highlight = R.drawable.table_row_background;
        noHighlight = 0;

        spinnerPrefix = rootView.findViewById(R.id.multiplierBtn);

        editTextInput = rootView.findViewById(R.id.inputNumber);
        if (!useDeviceKeyboard) {
            // custom keypad: keep the soft keyboard from opening on touch
            editTextInput.setOnTouchListener(this);
        }

        buttonCalculate = rootView.findViewById(R.id.buttonCalculate);
        buttonClear = rootView.findViewById(R.id.buttonClear);
        Button buttonEquals = rootView.findViewById(R.id.buttonEquals);
        Button buttonClearEntry = rootView.findViewById(R.id.clearEntry);
        Button button0 = rootView.findViewById(R.id.button0);
        Button button1 = rootView.findViewById(R.id.button1);
        Button button2 = rootView.findViewById(R.id.button2);
        Button button3 = rootView.findViewById(R.id.button3);
        Button button4 = rootView.findViewById(R.id.button4);
        Button button5 = rootView.findViewById(R.id.button5);
        Button button6 = rootView.findViewById(R.id.button6);
        Button button7 = rootView.findViewById(R.id.button7);
        Button button8 = rootView.findViewById(R.id.button8);
        Button button9 = rootView.findViewById(R.id.button9);
        Button buttonDot = rootView.findViewById(R.id.buttonDot);
        Button buttonDEL = rootView.findViewById(R.id.buttonDEL);
        Button buttonChs = rootView.findViewById(R.id.buttonChs);

        // Every button, the digit keys included, routes to onClick, which uses useDeviceKeyboard
        // to decide which of its two branches handles the press.
        buttonCalculate.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        buttonEquals.setOnClickListener(this);
        buttonClearEntry.setOnClickListener(this);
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
        buttonDot.setOnClickListener(this);
        buttonDEL.setOnClickListener(this);
        buttonChs.setOnClickListener(this);

        // Set before any user choice can arrive, since onCheckedChanged builds the prefix adapters
        // with it and every conversion uses it for its error toast.
        context = getActivity();

        // The error string loaded here is the toast each conversion shows when the field does not
        // parse as a number.
        textTypeLabel = getString(R.string.quantity_type);
        textDimensionLabel = getString(R.string.dimension);
        textError = getString(R.string.units_error);

        // Hidden at start whatever the preference says; it becomes visible only after a target
        // measure is chosen and showInputArea runs.
        keypadTable = rootView.findViewById(R.id.resultsTable);
        keypadTable.setVisibility(View.GONE);
    }

    /**
     * Exactly one input path is shown: the calculate and clear buttons for the device keyboard, or
     * keypadTable for the custom keypad.
     */
    private void updateKeypadVisibility() {
        // Called only from showInputArea, so neither the keypad nor the calculate and clear
        // buttons appear before a target measure has been chosen.
        if (useDeviceKeyboard) {
            keypadTable.setVisibility(View.GONE);
            buttonCalculate.setVisibility(View.VISIBLE);
            buttonClear.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            keypadTable.setVisibility(View.VISIBLE);
            buttonCalculate.setVisibility(View.GONE);
            buttonClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        // selected is -1 once a group has been cleared, so the three label blocks below skip a
        // cleared group. The later id tests do not check the group, relying on each radio button
        // having its own id.
        int selected = group.getCheckedRadioButtonId();

        // Example: choosing Voltage sets the type line to the quantity_type string, ": " and the
        // button's text.
        if (selected != -1 && group.equals(quantityType)) {
            View radioButton = rootView.findViewById(selected);
            String value = ((RadioButton) radioButton).getText().toString();
            value = textTypeLabel + ": " + value;
            textQuantityType.setText(value);
        }

        // Storing dimension here is what later labels the typed value. The trailing " -" is
        // replaced by the target's text in the next block once a target is picked.
        if (selected != -1 && group.equals(quantityDimension)) {
            View radioButton = rootView.findViewById(selected);
            dimension = ((RadioButton) radioButton).getText().toString();
            String value = textDimensionLabel + ": " + dimension + " -";
            textQuantityDimension.setText(value);
        }

        // Choosing a target completes the heading, for example dimension label, then ": Vpk -
        // Vrms", labels the field "Vpk =" and calls showInputArea, which also blanks any earlier
        // result.
        if (selected != -1 && group.equals(radioMeasureValue)) {
            View radioButton = rootView.findViewById(selected);
            String measure = ((RadioButton) radioButton).getText().toString();
            String value = textDimensionLabel + ": " + dimension + " - " + measure;
            textQuantityDimension.setText(value);
            value = dimension + " =";
            textMeasureLabel.setText(value);
            showInputArea();
        }

        if (checked == R.id.radioVoltage) {
            radioPeak.setText("Vpk");
            radioPeakToPeak.setText("Vpk-pk");
            radioRms.setText("Vrms");
            radioAverage.setText("Vavg");

            radioPeakOther.setText("Vpk");
            radioPeakToPeakOther.setText("Vpk-pk");
            radioRmsOther.setText("Vrms");
            radioAverageOther.setText("Vavg");

            // A new adapter is built on every quantity choice. The clearInputs call inside
            // setupMeasureButtons then selects position 8 of this new list.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_multiplier, getResources().getStringArray(R.array.array_voltage_prefix));
            arrayAdapter.setDropDownViewResource(R.layout.spinner_multiplier_item);
            spinnerPrefix.setAdapter(arrayAdapter);
            setupMeasureButtons();
        }

        if (checked == R.id.radioCurrent) {
            radioPeak.setText("Ipk");
            radioPeakToPeak.setText("Ipk-pk");
            radioRms.setText("Irms");
            radioAverage.setText("Iavg");

            radioPeakOther.setText("Ipk");
            radioPeakToPeakOther.setText("Ipk-pk");
            radioRmsOther.setText("Irms");
            radioAverageOther.setText("Iavg");

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_multiplier, getResources().getStringArray(R.array.array_current_prefix));
            arrayAdapter.setDropDownViewResource(R.layout.spinner_multiplier_item);
            spinnerPrefix.setAdapter(arrayAdapter);
            setupMeasureButtons();
        }

        // Picking a source shows the three Other buttons for the other measures and hides the
        // matching one, so a measure cannot be converted to itself. showMeasureButtons then drops
        // any earlier target and hides the input area. Here, Average leaves peak, peak-to-peak and
        // RMS as targets.
        if (checked == R.id.radioAverage) {
            radioPeakOther.setVisibility(View.VISIBLE);
            radioPeakToPeakOther.setVisibility(View.VISIBLE);
            radioRmsOther.setVisibility(View.VISIBLE);
            radioAverageOther.setVisibility(View.INVISIBLE);
            showMeasureButtons();
        }

        // RMS as source: Other RMS is hidden, leaving peak, peak-to-peak and average as targets.
        if (checked == R.id.radioRms) {
            radioPeakOther.setVisibility(View.VISIBLE);
            radioPeakToPeakOther.setVisibility(View.VISIBLE);
            radioRmsOther.setVisibility(View.INVISIBLE);
            radioAverageOther.setVisibility(View.VISIBLE);
            showMeasureButtons();
        }

        // Peak-to-peak as source: its Other twin is hidden, leaving peak, RMS and average.
        if (checked == R.id.radioPeakToPeak) {
            radioPeakOther.setVisibility(View.VISIBLE);
            radioPeakToPeakOther.setVisibility(View.INVISIBLE);
            radioRmsOther.setVisibility(View.VISIBLE);
            radioAverageOther.setVisibility(View.VISIBLE);
            showMeasureButtons();
        }

        // Peak as source: Other peak is hidden, leaving peak-to-peak, RMS and average.
        if (checked == R.id.radioPeak) {
            radioPeakOther.setVisibility(View.INVISIBLE);
            radioPeakToPeakOther.setVisibility(View.VISIBLE);
            radioRmsOther.setVisibility(View.VISIBLE);
            radioAverageOther.setVisibility(View.VISIBLE);
            showMeasureButtons();
        }
    }

    /**
     * Returns the screen to the state right after a quantity is chosen. The source buttons are
     * visible, all targets, the input area and both input paths are hidden, the values are
     * cleared, and both measure groups lose their selection.
     */
    private void setupMeasureButtons() {
        textQuantityDimension.setVisibility(View.VISIBLE);
        String title = textDimensionLabel + ":";
        textQuantityDimension.setText(title);
        textMeasureTitle.setVisibility(View.VISIBLE);
        textSelectMeasureType.setVisibility(View.INVISIBLE);
        radioPeak.setVisibility(View.VISIBLE);
        radioPeakToPeak.setVisibility(View.VISIBLE);
        radioRms.setVisibility(View.VISIBLE);
        radioAverage.setVisibility(View.VISIBLE);
        // Targets stay hidden until a source is picked, because the source branches of
        // onCheckedChanged decide which three of the four to show.
        radioPeakOther.setVisibility(View.INVISIBLE);
        radioPeakToPeakOther.setVisibility(View.INVISIBLE);
        radioRmsOther.setVisibility(View.INVISIBLE);
        radioAverageOther.setVisibility(View.INVISIBLE);
        textInput.setVisibility(View.GONE);
        textMeasureLabel.setVisibility(View.GONE);
        editTextInput.setVisibility(View.GONE);
        spinnerPrefix.setVisibility(View.GONE);
        hideKeypad();
        clearInputs();

        // The listener is detached around clearCheck so the clearing does not call back into
        // onCheckedChanged while the screen is being reset. It is reattached right after so later
        // user choices are still handled.
        radioMeasureValue.setOnCheckedChangeListener(null);
        radioMeasureValue.clearCheck();
        radioMeasureValue.setOnCheckedChangeListener(this);
        // quantityDimension is cleared the same way. dimension itself is not reset here and keeps
        // its old text until a new selection in that group replaces it.
        quantityDimension.setOnCheckedChangeListener(null);
        quantityDimension.clearCheck();
        quantityDimension.setOnCheckedChangeListener(this);
    }

    /**
     * Runs each time a source is picked. It clears radioMeasureValue so the user must choose a
     * target again, hides the input area and blanks the field and result, so no value or result
     * from the earlier source pairing remains visible.
     */
    private void showMeasureButtons() {
        textSelectMeasureType.setVisibility(View.VISIBLE);
        textInput.setVisibility(View.GONE);
        textMeasureLabel.setVisibility(View.GONE);
        editTextInput.setVisibility(View.GONE);
        spinnerPrefix.setVisibility(View.GONE);
        hideKeypad();
        clearInputs();
        radioMeasureValue.setOnCheckedChangeListener(null);
        radioMeasureValue.clearCheck();
        radioMeasureValue.setOnCheckedChangeListener(this);
    }

    /**
     * Hides both input paths together. updateKeypadVisibility later shows the one that matches the
     * preference when the input area opens.
     */
    private void hideKeypad() {
        keypadTable.setVisibility(View.GONE);
        buttonCalculate.setVisibility(View.GONE);
        buttonClear.setVisibility(View.GONE);
    }


    // conversions ************************************************************

    // peak to peak to peak
    private void convertPeakToPkPk() {
        // Each conversion follows the same steps: read the multiplier, parse the field, scale,
        // apply one ratio, format with SiValue, fill the three output views and highlight the row.
        // Text that Double.parseDouble rejects, such as an empty field, a lone "-" or ".", throws
        // NumberFormatException before any output view changes, so the old result stays and
        // textError is shown.
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak to peak-to-peak doubles the value: 10 with a multiplier of 1 gives 20.
            resultValue = scaledInput * 2.0;
            conversionResult = new SiValue(resultValue);
            // The input side echoes the typed text as entered, not the scaled value, followed by
            // the source measure's text, for example "10 Vpk =".
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            // The unit is the prefix SiValue reports for the result followed by a fixed voltage
            // suffix, so the spinner's prefix is not reused on the output side.
            outputUnits = conversionResult.getPrefix() + "Vpk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // peak to average
    private void convertPeakToOther() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak to average multiplies by 2/π, about 0.6366: 10 with a multiplier of 1 gives
            // about 6.366.
            resultValue = scaledInput * 2.0 / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // peak to peak to peak
    private void convertPeakToPeakToPeak() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak-to-peak to peak halves the value: 10 gives 5.
            resultValue = scaledInput / 2.0;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vpk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // average to peak
    private void convertAverageToPeak() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Average to peak multiplies by π/2, the inverse of the peak-to-average ratio: 10
            // gives about 15.708.
            resultValue = scaledInput * Math.PI / 2.0;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vpk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // average to peak to peak
    private void convertAverageToPeakToPeak() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Average to peak-to-peak is π/2 times 2, that is π: 10 gives about 31.416.
            resultValue = scaledInput * Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vpk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // peak to peak to average
    private void convertPeakToPeakToAverage() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak-to-peak to average is 1/2 times 2/π, that is 1/π: 10 gives about 3.183.
            resultValue = scaledInput / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // peak to rms
    private void convertPeakToRms() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak to RMS divides by √2: 10 gives about 7.071.
            resultValue = scaledInput / Math.sqrt(2.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vrms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // peak to peak to rms
    private void convertPeakToPeakToRms() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Peak-to-peak to RMS is 1/2 times 1/√2, that is 1/√8: 10 gives about 3.536.
            resultValue = scaledInput / Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vrms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // rms to peak
    private void convertRmsToPeak() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // RMS to peak multiplies by √2: 10 gives about 14.142.
            resultValue = scaledInput * Math.sqrt(2.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vpk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // rms to peak to peak
    private void convertRmsToPeakToPeak() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // RMS to peak-to-peak is √2 times 2, that is √8: 10 gives about 28.284.
            resultValue = scaledInput * Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vpk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // rms to average
    private void convertRmsToAverage() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // RMS to average is √2 times 2/π, which equals √8/π, about 0.9003: 10 gives about
            // 9.003.
            resultValue = scaledInput * Math.sqrt(8.0) / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // average to rms
    private void convertAverageToRms() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            multiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * multiplier;
            // Average to RMS uses the inverse ratio π/√8, about 1.1107: 10 gives about 11.107.
            resultValue = scaledInput * Math.PI / Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " " + dimension + " =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Vrms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // Current **************************************************************************************

    //  convert average to peak current
    private void convertOtherToPeakCurrent() {
        // The current methods repeat the voltage steps with the same ratios. They store the
        // reading in currentMultiplier and write fixed ampere labels on both sides instead of
        // using the dimension text.
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Average to peak current multiplies by π/2: 2 with a multiplier of 1 gives about
            // 3.142.
            resultValue = scaledInput * Math.PI / 2.0;
            conversionResult = new SiValue(resultValue);
            // The input label is fixed to Aavg; onClick reaches this method only with the average
            // button checked together with the Other peak button.
            inputLabel = inputText + " Aavg =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            // As in the voltage methods, a field that does not parse leaves the earlier result in
            // place and only shows the textError toast.
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to average current
    private void convertPeakToOtherCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak to average current multiplies by 2/π: 3 gives about 1.910.
            resultValue = scaledInput * 2.0 / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Aavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to peak to peak current
    private void convertPeakToPkPkCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak to peak-to-peak current doubles the value: 1.5 gives 3.
            resultValue = scaledInput * 2.0;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to rms current
    private void convertPeakToRmsCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak to RMS current divides by √2: 2 gives about 1.414.
            resultValue = scaledInput / Math.sqrt(2.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Arms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert average to peak to peak current
    private void convertAvgOtherToPeakCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Average to peak-to-peak current multiplies by π: 2 gives about 6.283.
            resultValue = scaledInput * Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Aavg =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert average to rms current
    private void convertAvgToRmsCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Average to RMS current multiplies by π/√8: 2 gives about 2.221.
            resultValue = scaledInput * Math.PI / Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Aavg =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Arms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert rms to average current
    private void convertRmsToAvgCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // RMS to average current multiplies by √8/π: 2 gives about 1.801.
            resultValue = scaledInput * Math.sqrt(8.0) / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Arms =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Aavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to peak to peak current
    private void convertPeakToPeakPeakCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak-to-peak to peak current halves the value: 3 gives 1.5.
            resultValue = scaledInput / 2.0;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk-pk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to peak to average current
    private void convertPeakToPeakAvgCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak-to-peak to average current divides by π: 3 gives about 0.955.
            resultValue = scaledInput / Math.PI;
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk-pk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Aavg";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert peak to peak to rms current
    private void convertPeakToPeakRmsCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // Peak-to-peak to RMS current divides by √8: 4 gives about 1.414.
            resultValue = scaledInput / Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Apk-pk =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Arms";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert rms to peak current
    private void convertRmsPeakCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // RMS to peak current multiplies by √2: 1 gives about 1.414.
            resultValue = scaledInput * Math.sqrt(2.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Arms =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //  convert rms to peak to peak current
    private void convertRmsPeakToPeakCurrent() {
        try {
            prefixSpinner = new SpinnerMultiplier(spinnerPrefix);
            currentMultiplier = prefixSpinner.getMultiplier();
            inputText = editTextInput.getText().toString();
            inputValue = Double.parseDouble(inputText);
            scaledInput = inputValue * currentMultiplier;
            // RMS to peak-to-peak current multiplies by √8: 1 gives about 2.828.
            resultValue = scaledInput * Math.sqrt(8.0);
            conversionResult = new SiValue(resultValue);
            inputLabel = inputText + " Arms =";
            textConversionOutput.setText(inputLabel);
            textInputMeasure.setText(conversionResult.getSignedValue());
            outputUnits = conversionResult.getPrefix() + "Apk-pk";
            textResultUnits.setText(outputUnits);
            resultRow.setBackgroundResource(highlight);
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, textError, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onClick(View view) {
        // In device-keyboard mode only the calculate and clear ids are acted on; the keypad stays
        // hidden in this mode, so its buttons cannot be pressed.
        if (useDeviceKeyboard) {
            switch (view.getId()) {
                case R.id.buttonCalculate:
                    // Each test pairs a checked source button with a checked Other target, then
                    // picks the voltage or current method by the quantity choice. For example, RMS
                    // with Other average under Current runs convertRmsToAvgCurrent. If no target
                    // is checked, no test matches and the press does nothing.
                    if (radioPeak.isChecked() & radioPeakToPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToPkPk();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToPkPkCurrent();
                        }
                    }
                    if (radioPeak.isChecked() & radioRmsOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToRms();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToRmsCurrent();
                        }
                    }
                    if (radioPeak.isChecked() & radioAverageOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToOther();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToOtherCurrent();
                        }
                    }
                    // With peak-to-peak as the source, the three tests that follow cover its
                    // remaining targets: peak here, then RMS and average.
                    if (radioPeakToPeak.isChecked() & radioPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToPeakToPeak();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToPeakPeakCurrent();
                        }
                    }
                    if (radioPeakToPeak.isChecked() & radioRmsOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToPeakToRms();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToPeakRmsCurrent();
                        }
                    }
                    if (radioPeakToPeak.isChecked() & radioAverageOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertPeakToPeakToAverage();
                        }
                        if (radioCurrent.isChecked()) {
                            convertPeakToPeakAvgCurrent();
                        }
                    }
                    // With RMS as the source, the targets checked in turn are peak, peak-to-peak
                    // and average.
                    if (radioRms.isChecked() & radioPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertRmsToPeak();
                        }
                        if (radioCurrent.isChecked()){
                            convertRmsPeakCurrent();
                        }
                    }
                    if (radioRms.isChecked() & radioPeakToPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertRmsToPeakToPeak();
                        }
                        if (radioCurrent.isChecked()){
                            convertRmsPeakToPeakCurrent();
                        }
                    }
                    if (radioRms.isChecked() & radioAverageOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertRmsToAverage();
                        }
                        if (radioCurrent.isChecked()) {
                            convertRmsToAvgCurrent();
                        }
                    }
                    // With average as the source, the targets checked in turn are peak,
                    // peak-to-peak and RMS.
                    if (radioAverage.isChecked() & radioPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertAverageToPeak();
                        }
                        if (radioCurrent.isChecked()){
                            convertOtherToPeakCurrent();
                        }
                    }
                    if (radioAverage.isChecked() & radioPeakToPeakOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertAverageToPeakToPeak();
                        }
                        if (radioCurrent.isChecked()){
                            convertAvgOtherToPeakCurrent();
                        }
                    }
                    if (radioAverage.isChecked() & radioRmsOther.isChecked()) {
                        if (radioVoltage.isChecked()) {
                            convertAverageToRms();
                        }
                        if (radioCurrent.isChecked()) {
                            convertAvgToRmsCurrent();
                        }
                    }
                    break;

                // Clear resets the field, the result views and the prefix position, but keeps
                // every radio choice, so a new value can be converted with the same pairing.
                case R.id.buttonClear:
                    clearInputs();
                    break;
            }
        }

        // Custom-keypad mode: the button's text decides whether a character is typed, then the id
        // switch handles the command keys. A digit key passes the symbol test and matches no case,
        // so it only types.
        if (!useDeviceKeyboard) {
            try {
                // cursorPos is read before any edit, so DEL removes the character just before
                // where the cursor was when the key was pressed.
                int cursorPos = editTextInput.getSelectionStart();
                // The cast expects a Button; any other view would throw and end in the generic
                // error toast from the outer catch.
                String buttonText = ((Button) view).getText().toString();
                inputText = editTextInput.getText().toString();
                Editable editTextData = editTextInput.getText();
                String allowedSymbols = "0123456789.";
                // Digits and the point are appended at the end of the text whatever the cursor
                // position. onTouch keeps the cursor at the end, so typing and DEL normally act at
                // the same place.
                if (allowedSymbols.contains(buttonText)) {
                    // A second point is refused: with "1.5" in the field, pressing "." only shows
                    // a short toast and leaves the text unchanged.
                    if ((buttonText.equals(".") && editTextData.toString().contains("."))) {
                        // only one decimal point allowed
                        Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
                    } else if (allowedSymbols.contains(buttonText))
                        // make sure input is allowed
                        editTextInput.append(buttonText);
                }

                switch (view.getId()) {

                    // DEL removes one character before the cursor. At position 0, or with no
                    // cursor (-1), nothing is removed.
                    case R.id.buttonDEL:
                        if (editTextData != null && cursorPos > 0) {
                            editTextData.delete(cursorPos - 1, cursorPos);
                        }
                        break;

                    // Equals runs the same source, target and quantity dispatch as the calculate
                    // button of device-keyboard mode, so both modes produce the same results.
                    case R.id.buttonEquals:
                        if (radioPeak.isChecked() & radioPeakToPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToPkPk();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToPkPkCurrent();
                            }
                        }
                        if (radioPeak.isChecked() & radioRmsOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToRms();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToRmsCurrent();
                            }
                        }
                        if (radioPeak.isChecked() & radioAverageOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToOther();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToOtherCurrent();
                            }
                        }
                        if (radioPeakToPeak.isChecked() & radioPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToPeakToPeak();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToPeakPeakCurrent();
                            }
                        }
                        if (radioPeakToPeak.isChecked() & radioRmsOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToPeakToRms();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToPeakRmsCurrent();
                            }
                        }
                        if (radioPeakToPeak.isChecked() & radioAverageOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertPeakToPeakToAverage();
                            }
                            if (radioCurrent.isChecked()) {
                                convertPeakToPeakAvgCurrent();
                            }
                        }
                        if (radioRms.isChecked() & radioPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertRmsToPeak();
                            }
                            if (radioCurrent.isChecked()) {
                                convertRmsPeakCurrent();
                            }
                        }
                        if (radioRms.isChecked() & radioPeakToPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertRmsToPeakToPeak();
                            }
                            if (radioCurrent.isChecked()) {
                                convertRmsPeakToPeakCurrent();
                            }
                        }
                        if (radioRms.isChecked() & radioAverageOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertRmsToAverage();
                            }
                            if (radioCurrent.isChecked()) {
                                convertRmsToAvgCurrent();
                            }
                        }
                        if (radioAverage.isChecked() & radioPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertAverageToPeak();
                            }
                            if (radioCurrent.isChecked()) {
                                convertOtherToPeakCurrent();
                            }
                        }
                        if (radioAverage.isChecked() & radioPeakToPeakOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertAverageToPeakToPeak();
                            }
                            if (radioCurrent.isChecked()) {
                                convertAvgOtherToPeakCurrent();
                            }
                        }
                        if (radioAverage.isChecked() & radioRmsOther.isChecked()) {
                            if (radioVoltage.isChecked()) {
                                convertAverageToRms();
                            }
                            if (radioCurrent.isChecked()) {
                                convertAvgToRmsCurrent();
                            }
                        }
                        break;

                    // clearEntry clears exactly what the clear button clears in device-keyboard
                    // mode and leaves the radio choices as they are.
                    case R.id.clearEntry:
                        clearInputs();
                        break;

                    // Change sign toggles a leading "-" on the text read at the start of this
                    // click: "12" becomes "-12" and "-12" becomes "12". An empty field or a lone
                    // "0" is left as it is.
                    case R.id.buttonChs:
                        int length = inputText.length();
                        if (length > 0) {
                            try {
                                if (!inputText.equals("0")) {
                                    if (inputText.charAt(0) == '-') {
                                        // if the first character is '-', remove it
                                        editTextInput.setText(inputText.subSequence(1, length));
                                    } else {
                                        // else add '-'
                                        String output;
                                        output = "-";
                                        output += inputText;
                                        editTextInput.setText(output);
                                    }
                                    // The cursor is moved to the end after the text is replaced,
                                    // matching where onTouch keeps it and where digits are
                                    // appended.
                                    editTextInput.setSelection(editTextInput.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                Toast toast = Toast.makeText(context, "Error", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Any other failure in the keypad branch is caught here and reported with the
                // generic error string, so the exception does not leave the click handler.
                Toast toast = Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Resets the typed value and the three result views and removes the row highlight. The prefix
     * spinner returns to position 8, the ninth entry of whichever prefix list is loaded at the
     * time.
     */
    private void clearInputs() {
        editTextInput.setText("");
        textInputMeasure.setText("");
        textResultUnits.setText("");
        textConversionOutput.setText("");
        resultRow.setBackgroundResource(noHighlight);
        spinnerPrefix.setSelection(8);
    }

    /**
     * Reveals the value field and prefix spinner, focuses the field and shows the input path for
     * the keyboard preference. It blanks any earlier result but, unlike clearInputs, keeps the
     * typed value and the chosen prefix.
     */
    private void showInputArea() {
        textMeasureLabel.setVisibility(View.VISIBLE);
        textInput.setVisibility(View.VISIBLE);
        editTextInput.setVisibility(View.VISIBLE);
        spinnerPrefix.setVisibility(View.VISIBLE);
        editTextInput.requestFocus();
        updateKeypadVisibility();
        textConversionOutput.setText("");
        textInputMeasure.setText("");
        textResultUnits.setText("");
        resultRow.setBackgroundResource(noHighlight);
    }

    /**
     * Handles the touch without opening the soft keyboard and keeps the cursor at the end of the input.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int inType = editTextInput.getInputType(); // backup the input type
        editTextInput.setInputType(InputType.TYPE_NULL); // disable soft input
        editTextInput.onTouchEvent(motionEvent); // call native handler
        editTextInput.setInputType(inType); // restore input type
        // Focus and the cursor are set after the input type is restored, so the field looks active
        // with the cursor at the end, where keypad digits are appended and where DEL then acts.
        editTextInput.requestFocus();
        editTextInput.setSelection(editTextInput.getText().length());
        // Returning true consumes the event, so the view does not process the touch again on its
        // own after the handling above.
        return true;
    }

}
