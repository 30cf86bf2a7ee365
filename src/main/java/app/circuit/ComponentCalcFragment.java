/*
 * Keeps a running equivalent value for components wired in parallel. Each value read from the text
 * field is scaled by the unit chosen in the spinner, folded into the shared accumulators, and then
 * every result label is rewritten. Resistors and inductors add up reciprocals in reciprocalSum and
 * display the inverse of that sum. Capacitors add straight into totalValue, which is kept in
 * microfarads. Choosing a radio button clears the accumulators and history and installs that
 * type's unit list, so sums of different kinds never mix. A stored preference decides whether the
 * calculate and reset buttons or the built-in keypad drive onClick, and onTouch keeps the soft
 * keyboard away in keypad mode.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Color;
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

import java.text.DecimalFormat;

import static java.lang.Math.pow;

/**
 * ComponentCalcFragment calculates the equivalent value of parallel-connected
 * resistors, capacitors or inductors.
 *
 * Resistors and inductors are combined with the reciprocal formula, while
 * capacitors are added directly. Every entered value is converted with the
 * multiplier of the selected unit, listed in the history and the running result
 * is shown in several units and in engineering notation.
 *
 * Values are typed either with the device keyboard or with the built-in numeric
 * keyboard, depending on the user's setting.
 */
public class ComponentCalcFragment extends Fragment implements
        View.OnClickListener, View.OnTouchListener,
        RadioGroup.OnCheckedChangeListener {

    private ImageView componentImage;
    private TextView typeInput, equationLabel, historyTextView, resultTextView, submultiplesTextView, multiplesTextView, resultEngineeringLabel, resultEngineeringValue, resultEngineeringUnits;
    private RadioButton resistorRadio, capacitorRadio, inductorRadio;
    private EditText componentInput;
    private Spinner unitSpinner;
    private Button calculateButton, clearButton;
    private Context context;
    private TableLayout keyboardTableLayout;
    private TableRow resultTableRow;
    private View rootView;
    /**
     * Type names, reference letters and unit symbols are loaded once from resources in initViews
     * and are then concatenated into the history and result labels.
     */
    private String componentType, inductorEmptyFieldMessage, capacitorEmptyFieldMessage, resistorEmptyFieldMessage, formattedValue, capacitorType, resistorType, inductorType, microPrefix, resistorReference, inductorReference, capacitorReference, ohm;
    private SiValue engineeringValue;
    /**
     * Pattern with no grouping and up to nine fraction digits but no required integer digit, so
     * 0.05 prints as .05 and anything below 0.000000001 rounds away.
     */
    private DecimalFormat formatter;
    /**
     * totalValue is the displayed result: ohms or henries for reciprocal types, microfarads for
     * capacitors. reciprocalSum is used only by resistors and inductors. Both start at zero and
     * are reset only by clearAll. The multipliers keep their last value between calls.
     */
    private double inputValue, totalValue = 0, reciprocalSum = 0, resistorMultiplier, capacitorMultiplier, inductorMultiplier;
    /**
     * countComponents numbers the history entries, while countEquation runs one ahead so the
     * prompt names the next component. The two background fields hold drawable resource ids, where
     * 0 removes the background.
     */
    private int countComponents = 0, countEquation = 1, highlightResultBackground, plainResultBackground;
    /**
     * When true, the calculate and reset buttons are used; when false, the on-screen keypad is
     * used.
     */
    private boolean useDeviceKeyboard;

    /**
     * Must run after rootView is inflated. It caches the views, registers this fragment as
     * listener for the radio group and every button, and loads the strings the add methods build
     * their labels from.
     */
    private void initViews() {

        context = getActivity();
        // If the preference was never written, the default true selects the device keyboard.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true); // state of the switch to use the device keyboard instead of the built-in one

        RadioGroup componentTypeGroup = rootView.findViewById(R.id.RadioGroupComponentType);
        componentTypeGroup.setOnCheckedChangeListener(this);

        resistorRadio = rootView.findViewById(R.id.RadioButtonResistor);
        capacitorRadio = rootView.findViewById(R.id.RadioButtonCapacitor);
        inductorRadio = rootView.findViewById(R.id.RadioButtonInductor);
        historyTextView = rootView.findViewById(R.id.TextViewComponentCalculator);
        equationLabel = rootView.findViewById(R.id.TextViewEquationLabel);
        resultTextView = rootView.findViewById(R.id.TextViewComponentCalculatorResult);
        submultiplesTextView = rootView.findViewById(R.id.TextViewComponentCalculatorResultSubMultiples);
        multiplesTextView = rootView.findViewById(R.id.TextViewComponentCalculatorResultMultiples);
        typeInput = rootView.findViewById(R.id.TextViewInputComponentType);
        resultEngineeringLabel = rootView.findViewById(R.id.TextViewComponentCalculatorResultEngineeringLabel);
        resultEngineeringValue = rootView.findViewById(R.id.TextViewComponentCalculatorResultEngineeringValue);
        resultEngineeringUnits = rootView.findViewById(R.id.TextViewComponentCalculatorResultEngineeringUnits);
        componentImage = rootView.findViewById(R.id.ImageViewComponent);


        componentInput = rootView.findViewById(R.id.EditTextComponentCalculator);
        // Only keypad mode intercepts touches, so a tap positions the cursor without raising the
        // soft keyboard.
        if (!useDeviceKeyboard) componentInput.setOnTouchListener(this);

        unitSpinner = rootView.findViewById(R.id.SpinnerUnits);

        historyTextView.setTextColor(Color.WHITE);
        equationLabel.setTextColor(Color.WHITE);

        resultTableRow = rootView.findViewById(R.id.TableRowResult);
        // Applied by resetHighlight after every successful add and cleared again by clearAll.
        highlightResultBackground = R.drawable.border_norm;
        plainResultBackground = 0; // no background

        // buttons
        calculateButton = rootView.findViewById(R.id.CalculateButton);
        clearButton = rootView.findViewById(R.id.ResetButton);

        Button buttonEqual = rootView.findViewById(R.id.ButtonEqual);
        Button buttonC = rootView.findViewById(R.id.ButtonC);
        Button button0 = rootView.findViewById(R.id.ButtonNumber0);
        Button button1 = rootView.findViewById(R.id.ButtonNumber1);
        Button button2 = rootView.findViewById(R.id.ButtonNumber2);
        Button button3 = rootView.findViewById(R.id.ButtonNumber3);
        Button button4 = rootView.findViewById(R.id.ButtonNumber4);
        Button button5 = rootView.findViewById(R.id.ButtonNumber5);
        Button button6 = rootView.findViewById(R.id.ButtonNumber6);
        Button button7 = rootView.findViewById(R.id.ButtonNumber7);
        Button button8 = rootView.findViewById(R.id.ButtonNumber8);
        Button button9 = rootView.findViewById(R.id.ButtonNumber9);
        Button buttonDot = rootView.findViewById(R.id.ButtonDot);
        Button buttonBackspace = rootView.findViewById(R.id.ButtonBackspace);
        // Every button reports to onClick, but which ones have any effect depends on
        // useDeviceKeyboard.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        buttonEqual.setOnClickListener(this);
        buttonC.setOnClickListener(this);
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
        buttonBackspace.setOnClickListener(this);

        ohm = getString(R.string.ohm);
        microPrefix = getString(R.string.micro);

        resistorType = getString(R.string.resistor);
        resistorReference = getString(R.string.r);

        inductorType = getString(R.string.inductor);
        inductorReference = getString(R.string.l);

        componentType = getString(R.string.component);
        capacitorType = getString(R.string.capacitor);
        capacitorReference = getString(R.string.c);

        inductorEmptyFieldMessage = getString(R.string.inductor_empty_field);
        capacitorEmptyFieldMessage = getString(R.string.capacitor_empty_field);
        resistorEmptyFieldMessage = getString(R.string.resistor_empty_field);

        // instantiate a decimal formatter
        formatter = new DecimalFormat("##.#########");

        // Custom keyboard
        keyboardTableLayout = rootView.findViewById(R.id.TableLayoutKeyboard);
        // Stays hidden until a component type is chosen, when setupKeyboard decides between keypad
        // and buttons.
        keyboardTableLayout.setVisibility(View.GONE);


    }

    /**
     * Reads the field, records it in the history, adds its reciprocal in ohms to reciprocalSum,
     * and rewrites the results in Ω, kΩ, MΩ and engineering form.
     */
    private void addResistor(){

        String resistorValue = componentInput.getText().toString();
        // An empty field only shows a toast; no counter, total or label changes.
        if (!resistorValue.equals("")){

            // Incremented before the label is set, so after the first resistor the prompt reads
            // R2.
            countEquation++;
            equationLabel.setText("R" + countEquation + " = ");
            countComponents++;

            try {

                // The raw text and the selected unit name are logged before parsing, and the field
                // is cleared for the next entry.
                historyTextView.append("R" + countComponents + " =    " + resistorValue + " " + unitSpinner.getSelectedItem() + "\n");
                componentInput.setText("");

                inputValue = Double.parseDouble(resistorValue); //converting new resistor value from string to double

                // Spinner positions follow the order of resistor_unit_options; for example, "2" at
                // position 1 becomes 2000 Ω.
                if(unitSpinner.getSelectedItemPosition() == 0) resistorMultiplier = 1; //Ohm multiplier
                if(unitSpinner.getSelectedItemPosition() == 1) resistorMultiplier = pow(10, 3); //kilo ohms multiplier
                if(unitSpinner.getSelectedItemPosition() == 2) resistorMultiplier = pow(10, 6); //mega ohms multiplier

            } catch (NumberFormatException e){
                inputValue = 0;
            }

            // Parallel rule 1/R = 1/R1 + 1/R2 + …. For example, with 100 Ω then 100 Ω the sum is
            // 0.01 + 0.01 = 0.02, so the total is 50 Ω.
            inputValue = 1 / (inputValue * resistorMultiplier); //calculate inverse of resistance
            reciprocalSum = inputValue + reciprocalSum;   //sum the inverse to the previous ones
            totalValue = 1 / reciprocalSum;      // applying the inverse function at the sum gives the total resistance

            formattedValue = formatter.format(totalValue);
            resultTextView.setText(countComponents + " " + resistorReference +" =  " + formattedValue + " " + ohm); //updating result label in Ohm
            // The total is divided to give kilo and mega figures, so 50 Ω shows as .05 kΩ and
            // .00005 MΩ.
            formattedValue = formatter.format(totalValue / (pow(10, 3)));
            submultiplesTextView.setText(" =  " + formattedValue + " k" + ohm); //updating result label in multiples of Ohm: 10(+3) --> kilo
            formattedValue = formatter.format(totalValue / (pow(10, 6)));
            multiplesTextView.setText(" =  " + formattedValue + " M" + ohm);  //updating result label in multiples of Ohm: 10(+6) --> mega


            // Result Engineering Label updating
            engineeringValue = new SiValue(totalValue);
            // SiValue receives the total in plain ohms and supplies the scaled number and prefix
            // shown in the engineering row.
            resultEngineeringLabel.setText(countComponents + " " + resistorReference + " =");
            resultEngineeringValue.setText(engineeringValue.getSignedValue());
            resultEngineeringUnits.setText(engineeringValue.getPrefix() + ohm);

            resetHighlight();

        } else {
            // if the box for input value is empty
            Toast.makeText(this.getActivity().getApplicationContext(), resistorEmptyFieldMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as addResistor, but capacitances in parallel add directly, so only totalValue is
     * used and it is held in microfarads.
     */
    private void addCapacitor(){

        String newValue = componentInput.getText().toString();
        if (!newValue.equals("")){

            countEquation++;
            equationLabel.setText("C" + countEquation + " = ");
            countComponents++;

            try {

                historyTextView.append("C" + countComponents + " =    " + newValue + " " + unitSpinner.getSelectedItem() + "\n");
                componentInput.setText("");
                inputValue = Double.parseDouble(newValue); //converting new capacitor value from string to double

                // Every unit is converted to microfarads, so position 1 turns 10 into 0.01 µF and
                // position 2 turns 10 into 0.00001 µF.
                if(unitSpinner.getSelectedItemPosition() == 0) capacitorMultiplier = 1; //microfarad multiplier
                if(unitSpinner.getSelectedItemPosition() == 1) capacitorMultiplier = pow(10, -3); //nanofarad multiplier
                if(unitSpinner.getSelectedItemPosition() == 2) capacitorMultiplier = pow(10, -6); //picofarad multiplier

            } catch (NumberFormatException e){
                inputValue = 0;
            }

            // Plain sum. For example, 0.01 µF plus 0.022 µF gives 0.032 µF.
            totalValue = inputValue * capacitorMultiplier + totalValue;         //sum the new capacitance to the previous total

            formattedValue = formatter.format(totalValue);
            resultTextView.setText(countComponents + " " + capacitorReference +" =  " + formattedValue + " " + microPrefix + "F"); //updating result label in microFarad
            // Multiplying microfarads by 10^3 and 10^6 gives nanofarads and picofarads, so 0.032
            // µF shows as 32 nF and 32000 pF.
            formattedValue = formatter.format(totalValue * (pow(10, 3)));               //Calculating value in nanofarads
            submultiplesTextView.setText(" =  " + formattedValue + " nF");      //updating result label in nanofarads
            formattedValue = formatter.format(totalValue * (pow(10, 6)));               //Calculating value in picofarads
            multiplesTextView.setText(" =  " + formattedValue + " pF");    //updating result label in picofarads


            // Result Engineering Label updating
            engineeringValue = new SiValue(totalValue * (pow(10, -6)));
            // The stored total is scaled by 10^-6 beforehand so SiValue works in farads; 0.032 µF
            // becomes 3.2e-8 F.
            resultEngineeringLabel.setText(countComponents + " " + capacitorReference + " =");
            resultEngineeringValue.setText(engineeringValue.getSignedValue());
            resultEngineeringUnits.setText(engineeringValue.getPrefix() + "F");

            resetHighlight();

        } else {
            // if the box for input value is empty
            Toast.makeText(this.getActivity().getApplicationContext(), capacitorEmptyFieldMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as addResistor, with henries as the base unit and milli and micro as the spinner's
     * smaller units.
     */
    private void addInductor(){

        String inductorValue = componentInput.getText().toString();
        if (!inductorValue.equals("")){

            countEquation++;
            equationLabel.setText("L" + countEquation + " = ");
            countComponents++;

            try {

                historyTextView.append("L" + countComponents + " =    " + inductorValue + " " + unitSpinner.getSelectedItem() + "\n");
                componentInput.setText("");

                inputValue = Double.parseDouble(inductorValue); //converting new inductor value from string to double

                // Positions follow inductor_unit_options, so 10 at position 1 becomes 0.01 H.
                if(unitSpinner.getSelectedItemPosition() == 0) inductorMultiplier = 1; //Henry multiplier
                if(unitSpinner.getSelectedItemPosition() == 1) inductorMultiplier = pow(10, -3); //milli Henry multiplier
                if(unitSpinner.getSelectedItemPosition() == 2) inductorMultiplier = pow(10, -6); //micro Henry multiplier

            } catch (NumberFormatException e){
                inputValue = 0;
            }

            // Reciprocal rule as for resistors. For example, 10 mH and 10 mH give 100 + 100 = 200
            // per henry, so the total is 0.005 H.
            inputValue = 1 / (inputValue * inductorMultiplier); //calculate inverse of inductance
            reciprocalSum = inputValue + reciprocalSum;   //sum the inverse to the previous ones
            totalValue = 1 / reciprocalSum;      // applying the inverse function at the sum gives the total inductance

            formattedValue = formatter.format(totalValue);
            resultTextView.setText(countComponents + " " + inductorReference +" =  " + formattedValue + " H"); //updating result label in Henries
            // 0.005 H is shown as 5 mH here and as 5000 µH on the next line.
            submultiplesTextView.setText(" =  " + formatter.format(totalValue * (pow(10,3))) + " mH");               //updating result label in millihenries
            formattedValue = formatter.format(totalValue * (pow(10, 6)));               //Calculating value in microhenries
            multiplesTextView.setText(" =  " + formattedValue + " " + microPrefix + "H");    //updating result label in microhenries


            // Result Engineering Label updating
            engineeringValue = new SiValue(totalValue);
            resultEngineeringLabel.setText(countComponents + " " + inductorReference + " =");
            resultEngineeringValue.setText(engineeringValue.getSignedValue());
            resultEngineeringUnits.setText(engineeringValue.getPrefix() + "H");

            resetHighlight();

        } else {
            // if the box for input value is empty
            Toast.makeText(this.getActivity().getApplicationContext(), inductorEmptyFieldMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the form to its initial state without changing the selected type: it empties every
     * label and the field, zeroes the counters and both accumulators, and removes the highlight.
     */
    private void clearAll(){

        historyTextView.setText("");
        resultTextView.setText("");
        submultiplesTextView.setText("");
        multiplesTextView.setText("");
        resultEngineeringLabel.setText("");
        resultEngineeringValue.setText("");
        resultEngineeringUnits.setText("");
        componentInput.setText("");
        // Resets the spinner to the first unit of whichever list is installed.
        unitSpinner.setSelection(0);
        // countEquation returns to 1, matching the R1, C1 or L1 prompt set below.
        countComponents = 0;
        countEquation = 1;
        totalValue = 0;
        reciprocalSum = 0;


        // The radio buttons sit in one RadioGroup, so at most one of these prompts is applied.
        if (resistorRadio.isChecked()) {
            equationLabel.setText("R1 =");
        }
        if (capacitorRadio.isChecked()) {
            equationLabel.setText("C1 =");
        }
        if (inductorRadio.isChecked()) {
            equationLabel.setText("L1 =");
        }

        // Resource id 0 clears the background, undoing resetHighlight.
        resultTableRow.setBackgroundResource(plainResultBackground);

    }

    /**
     * Despite its name, this puts the highlight border on the result row rather than removing it.
     */
    private void resetHighlight(){
        resultTableRow.setBackgroundResource(highlightResultBackground); //highlight the row with the result
    }

    /**
     * Reveals the input and result views once a component type is chosen, then lets setupKeyboard
     * pick the input method.
     */
    private void showViews(){

        historyTextView.setVisibility(View.VISIBLE);
        equationLabel.setVisibility(View.VISIBLE);
        resultTextView.setVisibility(View.VISIBLE);
        submultiplesTextView.setVisibility(View.VISIBLE);
        multiplesTextView.setVisibility(View.VISIBLE);
        componentImage.setVisibility(View.VISIBLE);
        componentInput.setVisibility(View.VISIBLE);
        unitSpinner.setVisibility(View.VISIBLE);

        setupKeyboard();
    }

    /**
     * The two modes are exclusive: the keypad replaces the calculate and reset buttons, and its
     * "=" and "C" keys do their jobs in onClick.
     */
    private void setupKeyboard() {
        if (useDeviceKeyboard) {
            keyboardTableLayout.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard){
            keyboardTableLayout.setVisibility(View.VISIBLE); //show keyboard
            calculateButton.setVisibility(View.GONE);        //hide calculate button
            clearButton.setVisibility(View.GONE);            //hide clear button
        }
    }

    /**
     * Switching type wipes everything, so a total for one kind never mixes with entries of
     * another. Each case then installs that type's unit list, icon and first prompt.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) { //handle checked radio buttons
        switch (checkedId) {
            case R.id.RadioButtonResistor: //If radio button resistor is pressed

                typeInput.setText(componentType + ": " + resistorType);
                // clearAll runs before the new adapter is set, so its spinner reset applies to the
                // list already installed.
                clearAll(); // resets form when another component is pressed
                showViews();

                // populate unitSpinner
                final ArrayAdapter<String> resistorAdapter = new ArrayAdapter<>(
                        context, R.layout.component_thin_spinner_item, getResources().getStringArray(R.array.resistor_unit_options));
                // The closed spinner and its dropdown use different row layouts.
                resistorAdapter.setDropDownViewResource(R.layout.component_thin_item);
                unitSpinner.setAdapter(resistorAdapter);
                componentImage.setImageResource(R.drawable.ic_resistor_small);
                equationLabel.setText("R1 =");

                // Focus moves to the value field so input can begin immediately.
                componentInput.requestFocus();

                break;
            case R.id.RadioButtonCapacitor: //If radio button capacitor is pressed

                typeInput.setText(componentType + ": " + capacitorType);
                clearAll(); // resets form when another component is pressed
                showViews();

                // populate unitSpinner
                final ArrayAdapter<String> capacitorAdapter = new ArrayAdapter<>(
                        context, R.layout.component_thin_spinner_item, getResources().getStringArray(R.array.capacitor_unit_options));
                capacitorAdapter.setDropDownViewResource(R.layout.component_thin_item);
                unitSpinner.setAdapter(capacitorAdapter);
                componentImage.setImageResource(R.drawable.ic_capacitor_small);
                equationLabel.setText("C1 =");

                componentInput.requestFocus();

                break;
            case R.id.RadioButtonInductor: //If radio button inductor is pressed

                typeInput.setText(componentType + ": " + inductorType);
                clearAll(); // resets form when another component is pressed
                showViews();

                // populate unitSpinner
                final ArrayAdapter<String> inductorAdapter = new ArrayAdapter<>(
                        context, R.layout.component_thin_spinner_item, getResources().getStringArray(R.array.inductor_unit_options));
                inductorAdapter.setDropDownViewResource(R.layout.component_thin_item);
                unitSpinner.setAdapter(inductorAdapter);
                componentImage.setImageResource(R.drawable.ic_inductor_small);
                equationLabel.setText("L1 =");

                componentInput.requestFocus();


                break;
        }
    }

    /**
     * Dispatches by mode: with the device keyboard only the calculate and reset buttons act, and
     * in keypad mode every keypad button is handled below.
     */
    @Override
    public void onClick(View v) {

        // The add method is chosen by the checked radio button. If none is checked, nothing is
        // added.
        if (useDeviceKeyboard) {

            switch (v.getId()) {
                case R.id.CalculateButton:

                    if (resistorRadio.isChecked()) {
                        addResistor();
                    }

                    if (capacitorRadio.isChecked()) {
                        addCapacitor();
                    }

                    if (inductorRadio.isChecked()) {
                        addInductor();
                    }

                    break;

                case R.id.ResetButton:
                    clearAll();
                    break;
            }
        }

        // custom keyboard handling
        if (!useDeviceKeyboard) {

            try {
                // The cursor position is captured before any digit is appended and is used by
                // backspace.
                final int startSelection = componentInput.getSelectionStart();

                // Every registered view is a Button, so the cast holds for all click sources wired
                // in initViews.
                final Button button = (Button) v;
                final String buttonText = button.getText().toString();
                final Editable editable = componentInput.getText();

                // digits are appended, a dot only if there is none yet
                if ("0123456789.".contains(buttonText)) {
                    // Digits are always appended, while a dot is appended only if the text has
                    // none yet, so "1.5" then "." stays "1.5". append writes at the end, whatever
                    // the cursor position.
                    if (!buttonText.equals(".") || !editable.toString().contains(".")) {
                        componentInput.append(buttonText);
                    }
                }

                // Special keys are handled after the character check; their labels are expected
                // not to match a digit or dot.
                switch (v.getId()) {
                    case R.id.ButtonBackspace:
                        // Backspace removes the character just before the cursor and does nothing
                        // at position 0.
                        if (editable != null && startSelection > 0) {
                            editable.delete(startSelection - 1, startSelection);
                        }
                        break;
                    case R.id.ButtonC:
                        clearAll();
                        break;
                    // "=" on the keypad does what the calculate button does with the device
                    // keyboard.
                    case R.id.ButtonEqual:
                        if (resistorRadio.isChecked()) {
                            addResistor();
                        }
                        if (capacitorRadio.isChecked()) {
                            addCapacitor();
                        }
                        if (inductorRadio.isChecked()) {
                            addInductor();
                        }
                        break;
                }

            } catch (Exception e) {
                // Any failure while handling a keypad press ends with a general error toast
                // instead of propagating.
                Toast.makeText(context, getString(R.string.general_error), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Lets the built-in keypad share the EditText: the touch still moves focus and cursor, but the
     * soft keyboard stays closed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports the touch as a click so click handling and accessibility services see it.
        v.performClick();
        int inputType = componentInput.getInputType(); // backup input type
        // With TYPE_NULL the view's own touch handling does not open the soft keyboard; the saved
        // type is restored right after.
        componentInput.setInputType(InputType.TYPE_NULL); // disable soft keyboard
        componentInput.onTouchEvent(event); // call native handler
        componentInput.setInputType(inputType); // restore input type
        componentInput.requestFocus();
        // The cursor is forced to the end so that backspace, which deletes before the cursor,
        // removes the last typed character.
        componentInput.setSelection(componentInput.getText().length());
        // Returning true stops the EditText from handling the touch a second time.
        return true; // consume touch event
    }

    /**
     * The view must be inflated before initViews, because every lookup there goes through
     * rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.component_calculator, container, false);
        initViews();

        return rootView;
    }

}
