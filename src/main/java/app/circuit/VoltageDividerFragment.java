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

public class VoltageDividerFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    private TextView val_label, r1_label, r2_label, v_out_label, titleTV, resultsMsgLabel, resultTV, resultRowTV, resultChoiceTV;
    private EditText v_inputEditText, r1InputEditText, r2InputEditText, v_outputEditText, focusedText;
    private Spinner vInUnitSpinner, vOutUnitSpinner, r1UnitSpinner, r2UnitSpinner;
    private RadioButton r1RadioButton, r2RadioButton, v_outRadioButton, v_inRadioButton;
    private TableLayout keyboard;
    private TableRow resultRow;
    private Button calcButton, clearButton;
    private Context context;
    private SiValue si;
    private View rootView;

    //Variables to hold the EditText values and multipliers for double conversions
    private double v_In, r1In, r2In, v_Out, result, vInMultiplier, vOutMultiplier, r1Multiplier, r2Multiplier;

    //Result, unit and title strings for formatting
    private String resultText, titleText, resultID, errorMSG, resistanceUnit;

    //boolean variable for onClickListener device keyboard switch
    private boolean useDeviceKeyboard;

    //Background resources for the results row
    private int noBackground, highlightBackground;

    private SpinnerMultiplier scaleHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        rootView = inflater.inflate(R.layout.voltage_divider_fragment_layout, container, false);
        context = this.getActivity();

        // Setup shared preferences for keyboard switch
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

        //Set up views by R.id
        val_label = rootView.findViewById(R.id.v_in_label);
        titleTV = rootView.findViewById(R.id.divider_title_TextView);
        r1_label = rootView.findViewById(R.id.r1_label);
        r2_label = rootView.findViewById(R.id.r2_label);
        v_out_label = rootView.findViewById(R.id.v_out_label);
        v_inputEditText = rootView.findViewById(R.id.v_in_editText);
        r1InputEditText = rootView.findViewById(R.id.r1_editText);
        r2InputEditText = rootView.findViewById(R.id.r2_editText);
        v_outputEditText = rootView.findViewById(R.id.v_out_editText);
        resultRowTV = rootView.findViewById(R.id.results_divider_TableRow);

        //Route touches through the custom keyboard when the device keyboard is off
        if (!useDeviceKeyboard) {
            // With the custom keypad these listeners take over touches so the device keyboard does
            // not open. In device keyboard mode no listener is attached and the fields behave
            // normally.
            v_inputEditText.setOnTouchListener(this);
            r1InputEditText.setOnTouchListener(this);
            r2InputEditText.setOnTouchListener(this);
            v_outputEditText.setOnTouchListener(this);
        }

        ImageView mImageView = rootView.findViewById(R.id.imageView1);
        mImageView.setImageResource(R.drawable.voltagedivider);

        vInUnitSpinner = rootView.findViewById(R.id.spinner1);
        vOutUnitSpinner = rootView.findViewById(R.id.spinner2);
        r1UnitSpinner = rootView.findViewById(R.id.spinner3);
        r2UnitSpinner = rootView.findViewById(R.id.spinner4);

        //Set up spinner 3 displays
        ArrayAdapter<CharSequence> adapter3R = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item, getResources().getStringArray(R.array.Multiplier));
        adapter3R.setDropDownViewResource(R.layout.spinner_first_item);
        r1UnitSpinner.setAdapter(adapter3R);

        //Set up spinner 4 displays
        ArrayAdapter<CharSequence> adapter4R = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item, getResources().getStringArray(R.array.Multiplier));
        adapter4R.setDropDownViewResource(R.layout.spinner_first_item);
        r2UnitSpinner.setAdapter(adapter4R);

        //Set up spinner 1 displays
        ArrayAdapter<CharSequence> adapter1R = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item, getResources().getStringArray(R.array.Volt_Multiplier));
        adapter1R.setDropDownViewResource(R.layout.spinner_first_item);
        vInUnitSpinner.setAdapter(adapter1R);

        //Set up spinner 2 displays
        ArrayAdapter<CharSequence> adapter2R = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item, getResources().getStringArray(R.array.Volt_Multiplier));
        adapter2R.setDropDownViewResource(R.layout.spinner_first_item);
        vOutUnitSpinner.setAdapter(adapter2R);

        RadioGroup radioGroup = rootView.findViewById(R.id.rg_voltage_divider_id);
        radioGroup.setOnCheckedChangeListener(this);
        r1RadioButton = rootView.findViewById(R.id.r1RadioButton);
        r2RadioButton = rootView.findViewById(R.id.r2RadioButton);
        v_inRadioButton = rootView.findViewById(R.id.voltageInRadioButton);
        v_outRadioButton = rootView.findViewById(R.id.voltageOutRadioButton);
        resultsMsgLabel = rootView.findViewById(R.id.results_label_divider);
        resultChoiceTV = rootView.findViewById(R.id.resultsTextView_divider);
        resultTV = rootView.findViewById(R.id.resultsTextView_divider1);
        resultRow = rootView.findViewById(R.id.veucalchelpsimpleresistance);
        highlightBackground = R.drawable.light_grey_background;
        // setBackgroundResource(0) removes the row background, which is how clear() undoes the
        // highlight applied after each result.
        noBackground = 0;

        //Setup calculate and clear buttons
        calcButton = rootView.findViewById(R.id.calculate_divider_button);
        calcButton.setOnClickListener(this);

        clearButton = rootView.findViewById(R.id.clear_divider_button);
        clearButton.setOnClickListener(this);

        //Custom keyboard buttons
        Button keyCalculate = rootView.findViewById(R.id.btnCalculate);
        Button keyClear = rootView.findViewById(R.id.btnCLEAR);
        Button key0 = rootView.findViewById(R.id.btn0);
        Button key1 = rootView.findViewById(R.id.btn1);
        Button key2 = rootView.findViewById(R.id.btn2);
        Button key3 = rootView.findViewById(R.id.btn3);
        Button key4 = rootView.findViewById(R.id.btn4);
        Button key5 = rootView.findViewById(R.id.btn5);
        Button key6 = rootView.findViewById(R.id.btn6);
        Button key7 = rootView.findViewById(R.id.btn7);
        Button key8 = rootView.findViewById(R.id.btn8);
        Button key9 = rootView.findViewById(R.id.btn9);
        Button keyDot = rootView.findViewById(R.id.btnDOT);
        Button keyDelete = rootView.findViewById(R.id.btnDELETE);
        Button keySign = rootView.findViewById(R.id.btnSIGN);

        //Calculator OnClickListeners
        keyCalculate.setOnClickListener(this);
        keyClear.setOnClickListener(this);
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
        keyDelete.setOnClickListener(this);
        keySign.setOnClickListener(this);

        //Strings for formatting and display
        resistanceUnit = getResources().getString(R.string.ohm);
        errorMSG = getResources().getString(R.string.InputWarning);
        titleText = getResources().getString(R.string.VoltageDividerTitle);

        keyboard = rootView.findViewById(R.id.voltageDividerKeyboard);
        // The keypad stays hidden until a mode is selected in onCheckedChanged.
        keyboard.setVisibility(View.GONE);

        return rootView;
    }

    private void clear() {

        // Clears all of the EditText and TextView boxes
        v_inputEditText.setText("");
        r1InputEditText.setText("");
        r2InputEditText.setText("");
        v_outputEditText.setText("");
        resultsMsgLabel.setText("");
        resultTV.setText("");
        resultChoiceTV.setText("");
        resultRow.setBackgroundResource(noBackground);

        // Resets all of the spinners back to the default state
        vInUnitSpinner.setSelection(8);
        vOutUnitSpinner.setSelection(8);
        r1UnitSpinner.setSelection(8);
        r2UnitSpinner.setSelection(8);

    }

    //Helper function to highlight the results row
    private void highlightResultRow() {
        //Highlight the row background for new input results
        resultRow.setBackgroundResource(highlightBackground);
    }

    // Determines the result for solving for the R1 Resistor mode
    private void solveForR1() {

        // Creates a try catch statement to catch any errors from inputting characters instead of numbers
        try {
            // Gets the selected multipliers from the layout spinners
            scaleHelper = new SpinnerMultiplier(vOutUnitSpinner);
            // Solves R1 = Vin * R2 / Vout - R2 from Vin, Vout and R2;
            // the hidden R1 field is not read. Example: Vin 12 V, Vout 4 V, R2 1000
            // gives 12 * 1000 / 4 - 1000 = 2000 ohms.
            vOutMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(vInUnitSpinner);
            vInMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r2UnitSpinner);
            r2Multiplier = scaleHelper.getMultiplier();

            // Multiplies the input with the selected multiplier
            v_In = Double.parseDouble(v_inputEditText.getText().toString());
            // Each field holds the number and its spinner the scale, applied after parsing. If any
            // field fails to parse, nothing below runs and the previous result stays on screen.
            v_In *= vInMultiplier;

            v_Out = Double.parseDouble(v_outputEditText.getText().toString());
            v_Out *= vOutMultiplier;

            r2In = Double.parseDouble(r2InputEditText.getText().toString());
            r2In *= r2Multiplier;

            // Carries out the voltage divider equation (Vin * R2) / Vout - R2
            result = v_In * r2In;
            // This is plain double arithmetic, so Vout = 0 yields Infinity or NaN rather than an
            // exception, and that value goes on to SiValue. Only empty or non-numeric text raises
            // NumberFormatException and shows errorMSG.
            result /= v_Out;
            result -= r2In;

            // Set up the SI object with the results
            si = new SiValue(result);

            resultID = "R1 =";
            resultsMsgLabel.setText("R1 =");
            resultTV.setText(si.getSignedValue());
            resultText = si.getPrefix() + resistanceUnit;
            resultChoiceTV.setText(resultText);

            //Highlight the row for the new result
            highlightResultRow();

        } catch (NumberFormatException nfe) {
            Toast.makeText(this.getActivity().getApplicationContext(), errorMSG, Toast.LENGTH_LONG).show();
        }

    }

    // Determines the result for solving for the R2 Resistor mode
    private void solveForR2() {

        // Creates a try catch statement to catch any errors from inputting characters instead of numbers
        try {

            // Gets the selected multipliers from the layout spinners
            scaleHelper = new SpinnerMultiplier(vOutUnitSpinner);
            // Solves R2 = R1 / (Vin / Vout - 1) from Vin, Vout and R1.
            // Example: R1 2000, Vin 12, Vout 4 gives 2000 / (3 - 1) = 1000 ohms. Vin
            // equal to Vout makes the divisor zero, giving Infinity, or NaN when R1 is also zero.
            vOutMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(vInUnitSpinner);
            vInMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r1UnitSpinner);
            r1Multiplier = scaleHelper.getMultiplier();

            // Multiplies the input with the selected multiplier
            v_In = Double.parseDouble(v_inputEditText.getText().toString());
            v_In *= vInMultiplier;

            v_Out = Double.parseDouble(v_outputEditText.getText().toString());
            v_Out *= vOutMultiplier;

            r1In = Double.parseDouble(r1InputEditText.getText().toString());
            r1In *= r1Multiplier;

            // Carries out the voltage divider equation R1 / (Vin / Vout - 1)
            result = r1In;
            result /= (v_In / v_Out) - 1.0;

            // Set up the SI object with the results
            si = new SiValue(result);

            resultID = "R2 =";
            resultsMsgLabel.setText("R2 =");
            resultTV.setText(si.getSignedValue());
            resultText = si.getPrefix() + resistanceUnit;
            resultChoiceTV.setText(resultText);

            //Highlight the row for the new result
            highlightResultRow();

        } catch (NumberFormatException nfe) {
            Toast.makeText(this.getActivity().getApplicationContext(), errorMSG, Toast.LENGTH_LONG).show();
        }

    }

    //Helper function to show/hide onClick buttons
    private void keyboardSelection() {

        // Shows the custom keyboard or the calculate/clear buttons depending on the keyboard setting
        if (useDeviceKeyboard) {
            // Exactly one of the two blocks runs, so the keypad and the calculate/clear buttons
            // are never shown together.
            keyboard.setVisibility(View.GONE);
            calcButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            keyboard.setVisibility(View.VISIBLE);
            calcButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    // Determines the result for solving for Vin mode
    private void solveForVin() {

        // Creates a try catch statement to catch any errors from inputting characters instead of numbers
        try {

            // Gets the selected multipliers from the layout spinners
            scaleHelper = new SpinnerMultiplier(vOutUnitSpinner);
            // Solves Vin = Vout / (R2 / (R1 + R2)) from Vout, R1 and R2.
            // Example: Vout 4, R1 2000, R2 1000 gives 4 / (1000 / 3000) = 12 V. R2 =
            // 0 makes the ratio zero and the result Infinity or NaN.
            vOutMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r1UnitSpinner);
            r1Multiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r2UnitSpinner);
            r2Multiplier = scaleHelper.getMultiplier();

            // Multiplies the input with the selected multiplier
            v_Out = Double.parseDouble(v_outputEditText.getText().toString());
            v_Out *= vOutMultiplier;

            r1In = Double.parseDouble(r1InputEditText.getText().toString());
            r1In *= r1Multiplier;

            r2In = Double.parseDouble(r2InputEditText.getText().toString());
            r2In *= r2Multiplier;

            // Carries out the voltage divider equation Vout / (R2 / (R1 + R2))
            result = v_Out / (r2In / (r1In + r2In));

            // Set up the SI object with the results
            si = new SiValue(result);

            resultID = "V in =";
            resultsMsgLabel.setText("V in =");
            resultTV.setText(si.getSignedValue());
            resultText = si.getPrefix() + "V";
            resultChoiceTV.setText(resultText);

            //Highlight the row for the new result
            highlightResultRow();

        } catch (NumberFormatException nfe) {
            Toast.makeText(this.getActivity().getApplicationContext(), errorMSG, Toast.LENGTH_LONG).show();
        }

    }

    // Determines the result for solving for V out
    private void solveForVout() {

        // Creates a try catch statement to catch any errors from inputting characters instead of numbers
        try {

            // Gets the selected multipliers from the layout spinners
            scaleHelper = new SpinnerMultiplier(vInUnitSpinner);
            // Solves Vout = Vin * R2 / (R1 + R2) from Vin, R1 and R2.
            // Example: 12 * 1000 / 3000 = 4 V. R1 + R2 = 0 gives Infinity or NaN.
            vInMultiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r1UnitSpinner);
            r1Multiplier = scaleHelper.getMultiplier();

            scaleHelper = new SpinnerMultiplier(r2UnitSpinner);
            r2Multiplier = scaleHelper.getMultiplier();

            // Multiplies the input with the selected multiplier
            v_In = Double.parseDouble(v_inputEditText.getText().toString());
            v_In *= vInMultiplier;

            r1In = Double.parseDouble(r1InputEditText.getText().toString());
            r1In *= r1Multiplier;

            r2In = Double.parseDouble(r2InputEditText.getText().toString());
            r2In *= r2Multiplier;

            // Carries out the voltage divider equation Vin * R2/(R1 + R2)
            result = r2In;
            result /= (r1In + r2In);
            result *= v_In;

            // Set up the SI object with the results
            si = new SiValue(result);

            resultID = "V out =";
            resultsMsgLabel.setText("V out =");
            resultTV.setText(si.getSignedValue());
            resultText = si.getPrefix() + "V";
            resultChoiceTV.setText(resultText);

            //Highlight the row for the new result
            highlightResultRow();

        } catch (NumberFormatException nfe) {
            Toast.makeText(this.getActivity().getApplicationContext(), errorMSG, Toast.LENGTH_LONG).show();
        }

    }

    // Switch statement determines the mode selection and assigns the correct inputs for that mode
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        //Store the checked radio button to show which mode is being calculated
        int choiceID = group.getCheckedRadioButtonId();
        // The title becomes the divider title, a colon and the checked button's text.
        RadioButton checkedButton = rootView.findViewById(choiceID);
        String resultChoiceStr = checkedButton.getText().toString();
        resultChoiceStr = titleText + ": " + resultChoiceStr;
        titleTV.setText(resultChoiceStr);
        // clear() runs on every mode change, so the field hidden by the new mode is emptied and no
        // value or result from the previous mode survives. It also resets all four spinners to
        // index 8.
        clear();
        // Runs on every mode change, so the keypad only appears once a mode has been chosen.
        keyboardSelection();
        resultRowTV.setVisibility(View.VISIBLE);
        // Each case hides the field, label and spinner of the quantity being solved and shows the
        // other three, matching the solvers. Focus goes to an input the keypad can write
        // into.
        switch (checkedId) {

            // This case is for R1 mode of the voltage divider
            case R.id.r1RadioButton:
                val_label.setVisibility(View.VISIBLE);
                r2_label.setVisibility(View.VISIBLE);
                r1_label.setVisibility(View.GONE);
                v_out_label.setVisibility(View.VISIBLE);
                v_inputEditText.setVisibility(View.VISIBLE);
                r2InputEditText.setVisibility(View.VISIBLE);
                r1InputEditText.setVisibility(View.GONE);
                v_outputEditText.setVisibility(View.VISIBLE);
                vInUnitSpinner.setVisibility(View.VISIBLE);
                vOutUnitSpinner.setVisibility(View.VISIBLE);
                r1UnitSpinner.setVisibility(View.GONE);
                r2UnitSpinner.setVisibility(View.VISIBLE);
                v_inputEditText.requestFocus();
                break;

            // This case matches the R2 radio button
            case R.id.r2RadioButton:
                val_label.setVisibility(View.VISIBLE);
                r2_label.setVisibility(View.GONE);
                r1_label.setVisibility(View.VISIBLE);
                v_out_label.setVisibility(View.VISIBLE);
                v_inputEditText.setVisibility(View.VISIBLE);
                r2InputEditText.setVisibility(View.GONE);
                r1InputEditText.setVisibility(View.VISIBLE);
                v_outputEditText.setVisibility(View.VISIBLE);
                vInUnitSpinner.setVisibility(View.VISIBLE);
                vOutUnitSpinner.setVisibility(View.VISIBLE);
                r1UnitSpinner.setVisibility(View.VISIBLE);
                r2UnitSpinner.setVisibility(View.GONE);
                v_inputEditText.requestFocus();
                break;

            // This case matches the V in radio button
            case R.id.voltageInRadioButton:
                val_label.setVisibility(View.GONE);
                r2_label.setVisibility(View.VISIBLE);
                r1_label.setVisibility(View.VISIBLE);
                v_out_label.setVisibility(View.VISIBLE);
                v_inputEditText.setVisibility(View.GONE);
                r2InputEditText.setVisibility(View.VISIBLE);
                r1InputEditText.setVisibility(View.VISIBLE);
                v_outputEditText.setVisibility(View.VISIBLE);
                vInUnitSpinner.setVisibility(View.GONE);
                vOutUnitSpinner.setVisibility(View.VISIBLE);
                r1UnitSpinner.setVisibility(View.VISIBLE);
                r2UnitSpinner.setVisibility(View.VISIBLE);
                v_outputEditText.requestFocus();
                break;

            // This matches the V out radio button
            case R.id.voltageOutRadioButton:
                val_label.setVisibility(View.VISIBLE);
                r2_label.setVisibility(View.VISIBLE);
                r1_label.setVisibility(View.VISIBLE);
                v_out_label.setVisibility(View.GONE);
                v_inputEditText.setVisibility(View.VISIBLE);
                r2InputEditText.setVisibility(View.VISIBLE);
                r1InputEditText.setVisibility(View.VISIBLE);
                v_outputEditText.setVisibility(View.GONE);
                vInUnitSpinner.setVisibility(View.VISIBLE);
                vOutUnitSpinner.setVisibility(View.GONE);
                r1UnitSpinner.setVisibility(View.VISIBLE);
                r2UnitSpinner.setVisibility(View.VISIBLE);
                v_inputEditText.requestFocus();
                break;

            default:
                break;
        }
    }

    //Buttons onClick listeners for user input events and the calculate/clear buttons
    @Override
    public void onClick(View v) {
        // The parameter v is not the root view (that is rootView); here it is the clicked
        // button. In device keyboard mode only the calculate and clear buttons do anything; keypad
        // ids fall through the switch, and the keypad is hidden in that mode anyway.
        if (useDeviceKeyboard) {
            switch (v.getId()) {
                case R.id.calculate_divider_button:

                    if (r1RadioButton.isChecked()) {
                        solveForR1();
                    }

                    if (r2RadioButton.isChecked()) {
                        solveForR2();
                    }

                    if (v_inRadioButton.isChecked()) {
                        solveForVin();
                    }

                    if (v_outRadioButton.isChecked()) {
                        solveForVout();
                    }

                    break;

                case R.id.clear_divider_button:
                    clear();
                    break;

            }
        }

        //Any error from the custom keyboard input is shown as a message
        if (!useDeviceKeyboard) {
            try {
                String text = ((Button) v).getText().toString();
                // focusedText keeps the last field found with focus. The keypad only becomes
                // visible from onCheckedChanged, which also requests focus on an input, so a field
                // normally has focus by the first key press. Any exception while handling a key
                // lands in the outer catch and shows the eText message.
                if (r1InputEditText.hasFocus()) {
                    focusedText = r1InputEditText;
                }
                if (r2InputEditText.hasFocus()) {
                    focusedText = r2InputEditText;
                }
                if (v_inputEditText.hasFocus()) {
                    focusedText = v_inputEditText;
                }
                if (v_outputEditText.hasFocus()) {
                    focusedText = v_outputEditText;
                }

                Editable editable = focusedText.getText();

                // Digit and dot keys append at the end of the focused field regardless of cursor
                // position. A second dot in a field that already has one is refused with a short
                // toast. These keys then fall through the switch below without matching a case.
                if ("0123456789.".contains(text)) {

                    //Add Entry with 0-9 or .
                    if (text.equals(".") && editable.toString().contains(".")) {
                        Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
                    } else if ("0123456789.".contains(text)) {
                        focusedText.append(text);
                    }
                }

                switch (v.getId()) {
                    case R.id.btnCLEAR:
                        clear();
                        break;
                    case R.id.btnCalculate:
                        // A RadioGroup allows one checked button, so exactly one solver runs even
                        // though these checks are not chained with else. The order differs from
                        // the device keyboard branch without effect.
                        if (v_inRadioButton.isChecked()) {
                            solveForVin();
                        }
                        if (v_outRadioButton.isChecked()) {
                            solveForVout();
                        }
                        if (r1RadioButton.isChecked()) {
                            solveForR1();
                        }
                        if (r2RadioButton.isChecked()) {
                            solveForR2();
                        }
                        break;
                    case R.id.btnDELETE:
                        // getSelectionStart returns -1 when there is no cursor and 0 at the start.
                        // The cursorPos > 0 guard covers both, so only the character just before
                        // the cursor is deleted.
                        int cursorPos = focusedText.getSelectionStart();
                        if (editable != null && cursorPos > 0) {
                            editable.delete(cursorPos - 1, cursorPos);
                        }
                        break;
                    case R.id.btnSIGN:
                        String currentValue = focusedText.getText().toString();
                        int length = currentValue.length();
                        // The sign key toggles one leading minus: "12" becomes "-12" and back to
                        // "12". Empty text and the exact text "0" are left unchanged; "0.0" is
                        // still toggled.
                        if (length > 0) {
                            try {
                                if (!(currentValue.equals("0"))) {
                                    if (currentValue.charAt(0) == '-') {
                                        focusedText.setText(currentValue.subSequence(1, length));
                                    } else {
                                        String replacedString = "-" + currentValue;
                                        focusedText.setText(replacedString);
                                    }
                                    // The text was replaced, so the cursor is put after the last
                                    // character again and further digits go on the end.
                                    focusedText.setSelection(focusedText.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(context, getResources().getString(R.string.eText), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Moves focus and cursor to the touched input without opening the device keyboard
        switch (v.getId()) {
            case R.id.r1_editText:
                int r1InputType = r1InputEditText.getInputType();
                // The input type is set to TYPE_NULL only while the EditText handles this touch,
                // so the touch can move focus and the cursor without the device keyboard opening.
                // The saved type is restored on the next line, so the field keeps its original
                // input type.
                r1InputEditText.setInputType(InputType.TYPE_NULL);
                r1InputEditText.onTouchEvent(event);
                r1InputEditText.setInputType(r1InputType);
                r1InputEditText.requestFocus();
                // The cursor ends up at the end of the text whatever position was touched. This
                // matches the keypad, which only ever appends digits.
                r1InputEditText.setSelection(r1InputEditText.getText().length());
                break;
            case R.id.r2_editText:
                int r2InputType = r2InputEditText.getInputType();
                r2InputEditText.setInputType(InputType.TYPE_NULL);
                r2InputEditText.onTouchEvent(event);
                r2InputEditText.setInputType(r2InputType);
                r2InputEditText.requestFocus();
                r2InputEditText.setSelection(r2InputEditText.getText().length());
                break;
            case R.id.v_in_editText:
                int vInInputType = v_inputEditText.getInputType();
                v_inputEditText.setInputType(InputType.TYPE_NULL);
                v_inputEditText.onTouchEvent(event);
                v_inputEditText.setInputType(vInInputType);
                v_inputEditText.requestFocus();
                v_inputEditText.setSelection(v_inputEditText.getText().length());
                break;
            case R.id.v_out_editText:
                int vOutInputType = v_outputEditText.getInputType();
                v_outputEditText.setInputType(InputType.TYPE_NULL);
                v_outputEditText.onTouchEvent(event);
                v_outputEditText.setInputType(vOutInputType);
                v_outputEditText.requestFocus();
                v_outputEditText.setSelection(v_outputEditText.getText().length());
                break;
        }
        // Returning true consumes the event, so the EditText sees the touch only through the
        // explicit onTouchEvent call above, not a second time.
        return true;
    }

}
