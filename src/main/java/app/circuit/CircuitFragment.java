/*
 * Runs a small circuit calculator screen where one of three radio choices picks the formula to
 * evaluate and which input fields and unit spinners are shown. onCreateView inflates the layout
 * and bindViews caches every widget, reads the keyboard preference and wires the listeners, so it
 * must finish before any handler runs. Each calculation reads two text fields and multiplies each
 * by the SpinnerMultiplier value for its matching unit spinner. It then evaluates a fixed formula,
 * shows the SiValue value and prefix beside a unit letter, and highlights the result row. When the
 * preference turns off the device keyboard, touches on the fields hold back the soft keyboard, and
 * the on-screen keypad buttons edit whichever field last had focus.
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
import app.unit.SpinnerMultiplier;

/**
 * Fragment that handles the circuit calculator and keypad
 */

public class CircuitFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener{
    /**
     * Inflated layout that every findViewById lookup here goes through, including the one in
     * onCheckedChanged; onCreateView sets it before bindViews runs.
     */
    private View rootView;
    private Context context;
    private EditText pInput;
    private EditText qInput;
    private EditText nInput;
    private EditText oInput;
    /**
     * Field the keypad edits; it is refreshed from focus on each keypad click and stays null until
     * one of the four inputs has gained focus.
     */
    private EditText focusedInput;
    /**
     * Reassigned once for each spinner read during a calculation; no state is kept in it between
     * calculations.
     */
    private SpinnerMultiplier unitConverter;
    private Spinner spinnerUnitW, spinnerUnitX, spinnerUnitY, spinnerUnitZ;
    private RadioButton radioVRef, radioILed, radioR1, radioOther;
    private TextView labelResult, valueView, resultView, headerView, headerRow, labelView,
            labelViewTwo, labelViewThree, labelViewFour;
    private Button calculateButton, clearButton;
    /**
     * Read once in bindViews; it decides whether touch listeners are attached, which buttons a
     * radio choice makes visible, and which branch of onClick runs.
     */
    private boolean useDeviceKeyboard;
    /**
     * Scratch values for the current calculation; each calculate method sets the ones it uses
     * before reading them, so a value left from another formula is not read.
     */
    private double pScaled, qScaled, computed, nScaled, oScaled, spinnerYFactor, spinnerZFactor, spinnerWFactor, spinnerXFactor;
    private SiValue result;
    private String label, resultText, unitSuffix, errorMessage, headerPrefix;
    private TableLayout advancedPanel;
    private TableRow tableRow;
    /**
     * Drawable ids for the result row: bindViews sets the selected one to a bordered drawable and
     * the default one to 0, which setBackgroundResource treats as no background.
     */
    private int selectedRowBackground, defaultRowBackground;


    // Method that clears all input and output fields
    private void clearFields() {
        // Empties the four inputs and the three result views and drops the row highlight, so no
        // stale result stays on screen after a new choice or a clear.
        nInput.setText("");
        oInput.setText("");
        pInput.setText("");
        qInput.setText("");
        labelResult.setText("");
        valueView.setText("");
        resultView.setText("");
        tableRow.setBackgroundResource(defaultRowBackground);
        // Spinners go back to fixed positions 8, 9, 7 and 7; these indexes must stay inside the
        // string arrays that bindViews gives their adapters.
        spinnerUnitW.setSelection(8);
        spinnerUnitX.setSelection(9);
        spinnerUnitY.setSelection(7);
        spinnerUnitZ.setSelection(7);
    }

    // Method that highlights the output on screen
    private void highlightResult() {
        // Only clearFields removes this border, so it stays until the next clear or choice change.
        tableRow.setBackgroundResource(selectedRowBackground);
    }

    //Calculate Led Current and display results
    private void calculateCurrent() {
        // Only NumberFormatException is caught; empty or non-numeric text shows the error toast,
        // and because parsing comes before any setText, the previous result stays shown.
        try {
            // convert to base unit
            unitConverter = new SpinnerMultiplier(spinnerUnitY);
            spinnerYFactor = unitConverter.getMultiplier();
            unitConverter = new SpinnerMultiplier(spinnerUnitW);
            spinnerWFactor = unitConverter.getMultiplier();

            // scale inputs using base value
            pScaled =  Double.parseDouble(pInput.getText().toString()) * spinnerYFactor;
            nScaled =  Double.parseDouble(nInput.getText().toString()) * spinnerWFactor;

            // calculate result
            computed = (12.5/pScaled+nScaled/2200.0);

            // present result
            result = new SiValue(computed);
            label = "I led =";
            labelResult.setText(label);
            valueView.setText(result.getSignedValue());
            // The unit text is the prefix from the same SiValue followed by A, so the number and
            // its unit come from one scaling.
            resultText= (result.getPrefix() + "A");
            resultView.setText(resultText); //A- I led
            highlightResult();}

        // catch error
        catch (NumberFormatException e) {
            // Both context and errorMessage are set in bindViews, which must have run first.
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // attach UI widgets to variables
    private void bindViews() {
        // Context and preferences come from the hosting activity, so this needs the fragment
        // attached, as it is during onCreateView.
        context = getActivity();
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("sharedPrefs",Context.MODE_PRIVATE);
        // A missing key defaults to true, meaning the device keyboard is used and the custom
        // keypad stays hidden.
        useDeviceKeyboard = sharedPrefs.getBoolean("useDeviceKeyboard", true);
        labelView=rootView.findViewById(R.id.labelView);
        labelViewTwo=rootView.findViewById(R.id.labelViewTwo);
        labelViewThree=rootView.findViewById(R.id.labelViewThree);
        labelViewFour=rootView.findViewById(R.id.labelViewFour);
        headerView=rootView.findViewById(R.id.headerView);
        headerRow=rootView.findViewById(R.id.headerRow);
        nInput=rootView.findViewById(R.id.nInput);
        oInput=rootView.findViewById(R.id.oInput);
        pInput=rootView.findViewById(R.id.pInput);
        qInput=rootView.findViewById(R.id.qInput);
        // Touch listeners are attached only in keypad mode; with the device keyboard the fields
        // keep their normal touch handling.
        if (!useDeviceKeyboard) {
            nInput.setOnTouchListener(this);
            oInput.setOnTouchListener(this);
            pInput.setOnTouchListener(this);
            qInput.setOnTouchListener(this);
        }

        // set spinners
        spinnerUnitW=rootView.findViewById(R.id.spinnerUnitW);
        spinnerUnitX=rootView.findViewById(R.id.spinnerUnitX);
        spinnerUnitY=rootView.findViewById(R.id.spinnerUnitY);
        spinnerUnitZ=rootView.findViewById(R.id.spinnerUnitZ);
        // Each spinner gets its own adapter: Y and Z both list outputArray, W lists
        // spinnerArrayWithOhms and X lists spinnerArray.
        ArrayAdapter<CharSequence> unitAdapterHigh = new ArrayAdapter<CharSequence>(context, R.layout.unit_spinner, getResources().getStringArray(R.array.outputArray));
        unitAdapterHigh.setDropDownViewResource(R.layout.unit_spinner_drop);
        spinnerUnitY.setAdapter(unitAdapterHigh);
        ArrayAdapter<CharSequence> unitAdapterHighZ = new ArrayAdapter<CharSequence>(context, R.layout.unit_spinner, getResources().getStringArray(R.array.outputArray));
        unitAdapterHighZ.setDropDownViewResource(R.layout.unit_spinner_drop);
        spinnerUnitZ.setAdapter(unitAdapterHighZ);
        ArrayAdapter<CharSequence> unitAdapterLow = new ArrayAdapter<CharSequence>(context, R.layout.unit_spinner, getResources().getStringArray(R.array.spinnerArrayWithOhms));
        unitAdapterLow.setDropDownViewResource(R.layout.unit_spinner_drop);
        spinnerUnitW.setAdapter(unitAdapterLow);
        ArrayAdapter<CharSequence> unitAdapterLowX = new ArrayAdapter<CharSequence>(context, R.layout.unit_spinner, getResources().getStringArray(R.array.spinnerArray));
        unitAdapterLowX.setDropDownViewResource(R.layout.unit_spinner_drop);
        spinnerUnitX.setAdapter(unitAdapterLowX);

        // set output radio group
        RadioGroup radGroOut=rootView.findViewById(R.id.radGroOut);
        // Registering here makes onCheckedChanged run on each user choice; that handler sets field
        // visibility, clears the fields and shows or hides the keypad.
        radGroOut.setOnCheckedChangeListener(this);
        radioVRef=rootView.findViewById(R.id.radioVRef);
        radioILed=rootView.findViewById(R.id.radioILed);
        radioR1 =rootView.findViewById(R.id.radioR1);
        radioOther=rootView.findViewById(R.id.radioOther);
        labelResult =rootView.findViewById(R.id.labelResult);
        valueView =rootView.findViewById(R.id.valueView);
        resultView =rootView.findViewById(R.id.resultView);
        tableRow=rootView.findViewById(R.id.tableRow);
        selectedRowBackground= R.drawable.rborder;
        defaultRowBackground=0;

        // set buttons
        calculateButton=rootView.findViewById(R.id.calculateButton);
        clearButton=rootView.findViewById(R.id.clearButton);
        Button keypadButtonCalculate=rootView.findViewById(R.id.keypadButtonCalculate);
        Button keypadButtonClear=rootView.findViewById(R.id.keypadButtonClear);
        Button keypadButton0=rootView.findViewById(R.id.keypadButton0);
        Button keypadButton1=rootView.findViewById(R.id.keypadButton1);
        Button keypadButton2=rootView.findViewById(R.id.keypadButton2);
        Button keypadButton3=rootView.findViewById(R.id.keypadButton3);
        Button keypadButton4=rootView.findViewById(R.id.keypadButton4);
        Button keypadButton5=rootView.findViewById(R.id.keypadButton5);
        Button keypadButton6=rootView.findViewById(R.id.keypadButton6);
        Button keypadButton7=rootView.findViewById(R.id.keypadButton7);
        Button keypadButton8=rootView.findViewById(R.id.keypadButton8);
        Button keypadButton9=rootView.findViewById(R.id.keypadButton9);
        Button keypadButtonDecimal=rootView.findViewById(R.id.keypadButtonDecimal);
        Button keypadButtonC=rootView.findViewById(R.id.keypadButtonC);
        Button keypadButtonSign=rootView.findViewById(R.id.keypadButtonSign);
        // Both button sets share this fragment as listener, and onClick tells them apart by view
        // id and by the keyboard preference.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        keypadButtonCalculate.setOnClickListener(this);
        keypadButtonClear.setOnClickListener(this);
        keypadButton0.setOnClickListener(this);
        keypadButton1.setOnClickListener(this);
        keypadButton2.setOnClickListener(this);
        keypadButton3.setOnClickListener(this);
        keypadButton4.setOnClickListener(this);
        keypadButton5.setOnClickListener(this);
        keypadButton6.setOnClickListener(this);
        keypadButton7.setOnClickListener(this);
        keypadButton8.setOnClickListener(this);
        keypadButton9.setOnClickListener(this);
        keypadButtonDecimal.setOnClickListener(this);
        keypadButtonC.setOnClickListener(this);
        keypadButtonSign.setOnClickListener(this);

        // Used after the SiValue prefix as the unit text of the R1 result.
        unitSuffix=getString(R.string.ohm);
        errorMessage=getString(R.string.error_message);
        headerPrefix=getString(R.string.output_select);
        advancedPanel=rootView.findViewById(R.id.advancedPanel); // find the keypad panel
        // The panel stays hidden until toggleAdvancedPanel runs on the first radio choice, even
        // when keypad mode is on.
        advancedPanel.setVisibility(View.GONE);// keypad panel is hidden by default
    }

    // Calculate R1 and display result
    private void calculateResistor() {

        // As in calculateCurrent, bad text shows the toast before any output view is touched.
        try {
            //convert to base
            unitConverter = new SpinnerMultiplier(spinnerUnitX);
            spinnerXFactor = unitConverter.getMultiplier();
            unitConverter = new SpinnerMultiplier(spinnerUnitW);
            spinnerWFactor = unitConverter.getMultiplier();
            // X scales o and W scales n, matching the two spinners that onCheckedChanged shows for
            // R1.
            oScaled =  Double.parseDouble(oInput.getText().toString()) * spinnerXFactor;
            nScaled =  Double.parseDouble(nInput.getText().toString()) * spinnerWFactor;
            // With both multipliers at 1, o=0.0125 and n=0 give 12.5/0.0125 = 1000. When o equals
            // n/2200 the denominator is 0 and the result is infinite rather than an exception.
            computed = (12.5/(oScaled-(nScaled/2200.0)));
            result = new SiValue(computed);
            label = "R1 =";
            labelResult.setText(label);
            valueView.setText(result.getSignedValue());
            resultText= (result.getPrefix() + unitSuffix);
            resultView.setText(resultText);
            highlightResult();
        }
        catch (NumberFormatException e) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    // toggle keypad panel based on keypad preference from shared preferences
    private void toggleAdvancedPanel() {
        // Both checks test the same flag, so exactly one branch runs; afterwards only one of the
        // keypad panel or the two standalone buttons is visible.
        if (useDeviceKeyboard) {
            advancedPanel.setVisibility(View.GONE);// hide keypad panel
            calculateButton.setVisibility(View.VISIBLE);// show calculate button
            clearButton.setVisibility(View.VISIBLE);// show clear button
        }
        if (!useDeviceKeyboard) {
            advancedPanel.setVisibility(View.VISIBLE);// show keypad panel
            calculateButton.setVisibility(View.GONE);// hide calculate button
            clearButton.setVisibility(View.GONE);// hide clear button
        }
    }
    // Method that calculates the v reference from p and q values
    private void calculateVoltageRef() {
        try {
            // convert to base unit
            unitConverter = new SpinnerMultiplier(spinnerUnitY);
            spinnerYFactor = unitConverter.getMultiplier();
            unitConverter = new SpinnerMultiplier(spinnerUnitZ);
            spinnerZFactor = unitConverter.getMultiplier();

            // scale inputs using base value
            pScaled =  Double.parseDouble(pInput.getText().toString()) * spinnerYFactor;
            qScaled =  Double.parseDouble(qInput.getText().toString()) * spinnerZFactor;

            // calculate result
            computed = (1.25*(1+(qScaled/pScaled))+(qScaled*(80*Math.pow(10,-6))));

            // present result
            result = new SiValue(computed);
            label = "V ref =";
            labelResult.setText(label);
            valueView.setText(result.getSignedValue());
            resultText= (result.getPrefix() + "V");
            resultView.setText(resultText); // V - V ref
            highlightResult();
        }
        catch (NumberFormatException e) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show(); // catch error
         }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The header is headerPrefix, a colon and a space, then the text of the button now
        // checked.
        int radioId = group.getCheckedRadioButtonId();
        RadioButton radioButton = rootView.findViewById(radioId);
        String selText= radioButton.getText().toString();
        String headerText = headerPrefix + ": " + selText;
        headerView.setText(headerText);
        // Each choice change wipes inputs and results, so values typed for one formula are not
        // carried into another.
        clearFields();
        toggleAdvancedPanel();
        headerRow.setVisibility(View.VISIBLE);
        // radioOther has no case, so choosing it only updates the header, clears the fields and
        // sets the keypad; field and spinner visibility stay as the previous choice left them.
        switch (checkedId) {
            case R.id.radioVRef:
                labelView.setVisibility(View.GONE);
                labelViewTwo.setVisibility(View.GONE);
                labelViewThree.setVisibility(View.VISIBLE);
                labelViewFour.setVisibility(View.VISIBLE);
                nInput.setVisibility(View.GONE);
                oInput.setVisibility(View.GONE);
                pInput.setVisibility(View.VISIBLE);
                qInput.setVisibility(View.VISIBLE);
                spinnerUnitW.setVisibility(View.GONE);
                spinnerUnitX.setVisibility(View.GONE);
                spinnerUnitY.setVisibility(View.VISIBLE);
                spinnerUnitZ.setVisibility(View.VISIBLE);
                // Focus moves to a field this choice shows, so keypad presses have a target
                // straight away.
                pInput.requestFocus();
                break;
            case R.id.radioILed:
                labelView.setVisibility(View.VISIBLE);
                labelViewTwo.setVisibility(View.GONE);
                labelViewThree.setVisibility(View.VISIBLE);
                labelViewFour.setVisibility(View.GONE);
                nInput.setVisibility(View.VISIBLE);
                oInput.setVisibility(View.GONE);
                pInput.setVisibility(View.VISIBLE);
                qInput.setVisibility(View.GONE);
                spinnerUnitW.setVisibility(View.VISIBLE);
                spinnerUnitX.setVisibility(View.GONE);
                spinnerUnitY.setVisibility(View.VISIBLE);
                spinnerUnitZ.setVisibility(View.GONE);
                nInput.requestFocus();
                break;
            case R.id.radioR1:
                labelView.setVisibility(View.VISIBLE);
                labelViewTwo.setVisibility(View.VISIBLE);
                labelViewThree.setVisibility(View.GONE);
                labelViewFour.setVisibility(View.GONE);
                nInput.setVisibility(View.VISIBLE);
                oInput.setVisibility(View.VISIBLE);
                pInput.setVisibility(View.GONE);
                qInput.setVisibility(View.GONE);
                spinnerUnitW.setVisibility(View.VISIBLE);
                spinnerUnitX.setVisibility(View.VISIBLE);
                spinnerUnitY.setVisibility(View.GONE);
                spinnerUnitZ.setVisibility(View.GONE);
                oInput.requestFocus();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Editable expr;
        // In device keyboard mode only the standalone calculate and clear buttons act; clicks on
        // keypad buttons fall through with no effect.
        if (useDeviceKeyboard) {
            switch (v.getId()) {
                case R.id.calculateButton:
                    // The radio group allows one checked button at a time, so at most one formula
                    // runs; with none checked, or with radioOther, nothing is computed.
                    if (radioVRef.isChecked()) {calculateVoltageRef();}
                    if (radioILed.isChecked()) {calculateCurrent();}
                    if (radioR1.isChecked()) {calculateResistor();}
                    break;
                case R.id.clearButton:
                    clearFields();
                    break;
            }
        }

        if (!useDeviceKeyboard) {
            // Any exception in this block becomes the invalid input toast, including one from
            // focusedInput still being null before any field had focus.
            try {
                Button tappedButton = (Button) v; // create reference to the clicked button
                String buttonValue = tappedButton.getText().toString(); // get string displayed on button from the button reference
                // The checks run in order, so the last field found focused wins; if none is
                // focused, the previous target is kept.
                if (pInput.hasFocus()) {focusedInput=pInput;}; // get latest focus before handling click event
                if (qInput.hasFocus()) {focusedInput=qInput;};
                if (nInput.hasFocus()) {focusedInput=nInput;};
                if (oInput.hasFocus()) {focusedInput=oInput;};
                expr = focusedInput.getText();  // get latest text in the expression
                String allowedValues = "0123456789.";
                // Button text found in the digit-and-point string is appended at the end of the
                // field, not at the cursor.
                if (allowedValues.contains(buttonValue)) {
                    // A point is not appended when the text already has one; a short toast shows
                    // instead.
                    if (buttonValue.equals(".") && expr.toString().contains(".")) {
                        Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
                    } else if (allowedValues.contains(buttonValue)) {
                        focusedInput.append(buttonValue);
                    }
                }
                switch (v.getId()) {
                    case R.id.keypadButtonC:
                        // Removes the one character before the cursor; a cursor at 0, or -1 when
                        // there is no selection, removes nothing.
                        int startSelection = focusedInput.getSelectionStart();
                        if (expr != null && startSelection > 0) {
                            expr.delete(startSelection - 1, startSelection);
                        }
                        break;

                    case R.id.keypadButtonCalculate:
                        if (radioVRef.isChecked()) {calculateVoltageRef();}
                        if (radioILed.isChecked()) {calculateCurrent();}
                        if (radioR1.isChecked()) {calculateResistor();}
                        break;
                    case R.id.keypadButtonClear:
                        clearFields();
                        break;
                    case R.id.keypadButtonSign:
                        // Toggles a leading minus: '5' becomes '-5' and '-5' becomes '5', while
                        // '0' and empty text stay as they are.
                        String inputTextTwo = focusedInput.getText().toString();
                        int length = inputTextTwo.length();
                        if (length > 0) {
                            try {
                                if (!inputTextTwo.equals("0")) {
                                    if (inputTextTwo.charAt(0) == '-') {
                                        focusedInput.setText(inputTextTwo.subSequence(1, length));
                                    } else {
                                        String inputTextPreSign = ("-");
                                        String inputTextPostSign = inputTextPreSign + inputTextTwo;
                                        focusedInput.setText(inputTextPostSign);
                                    }
                                    // setText replaces the content, so the cursor is put back at
                                    // the end, where the keypad appends.
                                    focusedInput.setSelection(focusedInput.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }
            // on error handling, catching the exception here
            catch (Exception e) {
                Toast.makeText(context, getString(R.string.error_invalid_input), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int inType; // backup variable for standard keyboard type
        switch(v.getId()) {
            // set input connection to custom keypad and set focus for v ref expressions
            case R.id.pInput:
                // Switching to TYPE_NULL only while the field handles the touch lets it place the
                // cursor and take focus without opening the soft keyboard; restoring the saved
                // type keeps the field's declared input type.
                inType = pInput.getInputType(); // backup the input type
                pInput.setInputType(InputType.TYPE_NULL); // disable standard keyboard
                pInput.onTouchEvent(event); // let the field handle the touch
                pInput.setInputType(inType); // restore input type
                // The cursor is forced to the end to match the keypad, which appends at the end
                // and deletes before the cursor.
                pInput.requestFocus();
                pInput.setSelection(pInput.getText().length());
                break;

            case R.id.qInput:
                inType = qInput.getInputType(); // backup the input type
                qInput.setInputType(InputType.TYPE_NULL); // disable standard keyboard
                qInput.onTouchEvent(event); // let the field handle the touch
                qInput.setInputType(inType); // restore input type
                qInput.requestFocus();
                qInput.setSelection(qInput.getText().length());
                break;
            // set input connection to custom keypad and set focus for i led expressions
            case R.id.nInput:
                inType = nInput.getInputType(); // backup the input type
                nInput.setInputType(InputType.TYPE_NULL); // disable standard keyboard
                nInput.onTouchEvent(event); // let the field handle the touch
                nInput.setInputType(inType); // restore input type
                nInput.requestFocus();
                nInput.setSelection(nInput.getText().length());
                break;
            // set input connection to custom keypad and set focus for resistor expressions
            case R.id.oInput:
                inType = oInput.getInputType(); // backup the input type
                oInput.setInputType(InputType.TYPE_NULL); // disable standard keyboard
                oInput.onTouchEvent(event); // let the field handle the touch
                oInput.setInputType(inType); // restore input type
                oInput.requestFocus();
                oInput.setSelection(oInput.getText().length());
                break;
        }
        // Returning true marks the touch as handled, so the view does not pass it to its own
        // onTouchEvent a second time after the explicit call above.
        return true;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as Fragment expects, and
        // rootView must be set before bindViews uses it.
        rootView = inflater.inflate(R.layout.calculator_layout, container, false);
        bindViews(); // attach UI widgets to variables
        return rootView;
    }
}
