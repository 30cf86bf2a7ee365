/*
 * Works out rectifier figures (PIV, peak and rms output voltage, peak output current) from a chain
 * of radio choices and up to three typed values, and shows them in a two-row result table.
 * onCheckedChanged walks the user through the choices. A diode radio resets everything, a circuit
 * radio sets the diagram and opens the phase group, a phase radio opens the wave group, and a wave
 * radio shows the inputs that the matching calculation reads. The calculate action, from a button
 * or from the custom keypad depending on a stored preference, tests the checked radios and runs
 * the matching calc method. Each calc method scales the typed text by its spinner's multiplier,
 * writes the shared scaled and result fields, formats through SiValue and highlights the rows it
 * fills. bindViews must run in onCreateView after inflation, because every other method uses the
 * views it stores.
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
import app.unit.SpinnerMultiplier;

/**
 * One object listens to all the radio groups, to every button and, in keypad mode only, to touches
 * on the input fields, so each callback has to switch on the view or radio id it receives.
 */
public class RectifierCalculatorFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        View.OnTouchListener, View.OnClickListener {
    /**
     * The input that keypad keys write into. onClick sets it from whichever field has focus; it
     * stays null until some field first has focus, and it keeps its value across clicks.
     */
    private EditText activeField;
    private EditText inputOneField;
    private EditText inputTwoField;
    private EditText inputThreeField;
    /**
     * Shown in place of the calculate and clear buttons when useDeviceKeyboard is false; hidden
     * until a wave radio calls updateKeypadVisibility.
     */
    private TableLayout keypadTable;
    /**
     * Reused by every calc method; the voltage methods reassign it for the rms value after they
     * have written the peak row.
     */
    private SiValue formattedResult;
    private Context context;
    private Button clearButton;
    private Button calculateButton;
    /**
     * The typed value times its spinner multiplier. Each calc method recomputes the ones it reads
     * right before its formula, so a value left over from an earlier calculation does not reach a
     * result.
     */
    private double inputOneScaled;
    private double inputTwoScaled;
    private double inputThreeScaled;
    /**
     * Factors from SpinnerMultiplier for the unit chosen in each spinner, read again at the start
     * of every calculation.
     */
    private double inputOneMultiplier;
    private double inputTwoMultiplier;
    private double inputThreeMultiplier;
    /**
     * Rebuilt for each spinner read, so it only ever refers to the spinner most recently asked.
     */
    private SpinnerMultiplier unitMultiplierHelper;
    private Spinner inputOneUnitSpinner;
    private Spinner inputTwoUnitSpinner;
    private Spinner inputThreeUnitSpinner;
    /**
     * Per-diode drop in volts set by readDiodeDrop. It starts at 0.0 and keeps its last value when
     * no diode radio is checked.
     */
    private double diodeDrop;
    /**
     * Main result of the last calc method: a peak voltage, a PIV or a current, depending on which
     * method ran.
     */
    private double resultPeak;
    /**
     * Written only by the six output-voltage methods, which derive it from resultPeak.
     */
    private double resultRms;
    /**
     * A drawable resource id, not a colour value, because it is passed to setBackgroundResource.
     */
    private int highlightColor;
    /**
     * Set to 0 in bindViews; setBackgroundResource(0) removes the row background, which is how
     * highlights are undone.
     */
    private int normalBackground;
    /**
     * Texts for inputOneLabel, read once in bindViews; the wave cases use acLabel when center tap
     * is checked and dcLabel otherwise.
     */
    private String dcLabel;
    private String acLabel;

    /**
     * The inflated layout; it must be set before bindViews, since every lookup goes through it.
     */
    private View rootView;

    /**
     * Read only through isChecked: the diode radios in readDiodeDrop, center tap in
     * onCheckedChanged, and the circuit, phase, wave and secondary-only radios in onClick's
     * calculate tables.
     */
    private RadioButton halfWaveRadio;
    private RadioButton fullWaveRadio;
    private RadioButton bridgeRadio;
    private RadioButton secondaryOnlyRadio;
    private RadioButton sixtyHertzRadio;
    private RadioButton fiftyHertzRadio;
    private RadioButton singlePhaseRadio;
    private RadioButton threePhaseRadio;
    private RadioButton centerTapRadio;
    private RadioButton siliconDiodeRadio;
    private RadioButton schottkyDiodeRadio;
    private RadioButton idealDiodeRadio;

    /**
     * Kept as fields so their checks can be cleared and their visibility toggled; the circuit type
     * group is only wired up, so it stays a local in bindViews.
     */
    private RadioGroup modeGroup;
    private RadioGroup phaseGroup;
    private RadioGroup waveGroup;

    private TextView waveLabel;
    private TextView phaseLabel;

    /**
     * inputOneLabel is shown for every wave choice and carries the dc or ac text, while
     * inputOneUnitLabel is made visible only by the sixty_hertz case.
     */
    private TextView inputOneLabel;
    private TextView inputOneUnitLabel;
    private TextView inputTwoLabel;
    private TextView inputThreeLabel;

    /**
     * The first result row, filled by every calc method.
     */
    private TextView resultLabel;
    private TextView resultValue;
    private TextView resultUnit;
    /**
     * The second result row, written only by the output-voltage methods and emptied by
     * clearInputs.
     */
    private TextView resultLabelRms;
    private TextView resultValueRms;
    private TextView resultUnitRms;

    /**
     * Highlighted by the calc methods and returned to no background by clearInputs.
     */
    private TableRow firstResultRow;
    private TableRow secondResultRow;

    private ImageView circuitImage;

    /**
     * Read once in bindViews. It decides which branch of onClick runs and whether onTouch is
     * registered, so a changed preference only takes effect when the view is created again.
     */
    private boolean useDeviceKeyboard;

    // Resets the wave group and labels
    private void resetWaveSelection() {
        // Called for each phase radio. It shows the wave choice and hides every input, label and
        // spinner, so no input is visible until a wave radio picks which fields the calculation
        // will read.
        waveGroup.setVisibility(View.VISIBLE);
        waveLabel.setVisibility(View.VISIBLE);

        inputOneLabel.setVisibility(View.GONE);
        inputOneUnitLabel.setVisibility(View.GONE);
        inputTwoLabel.setVisibility(View.GONE);
        inputThreeLabel.setVisibility(View.GONE);

        inputOneField.setVisibility(View.GONE);
        inputTwoField.setVisibility(View.GONE);
        inputThreeField.setVisibility(View.GONE);

        inputOneUnitSpinner.setVisibility(View.GONE);
        inputTwoUnitSpinner.setVisibility(View.GONE);
        inputThreeUnitSpinner.setVisibility(View.GONE);

        // Disable listener while clearing selection
        waveGroup.setOnCheckedChangeListener(null);
        // RadioGroup.clearCheck reports id -1 to an attached listener. Detaching around it keeps
        // this reset from re-entering onCheckedChanged, and reattaching right after lets later
        // taps through.
        waveGroup.clearCheck();
        waveGroup.setOnCheckedChangeListener(this);

        // The calculate controls stay hidden from here until a wave radio calls
        // updateKeypadVisibility.
        hideKeypadButtons();
        clearInputs();
    }

    // Reads the selected diode drop value
    private void readDiodeDrop() {
        // These are three separate ifs, not else-ifs. If none of the radios is checked, diodeDrop
        // keeps its previous value. Example: with schottky checked it is 0.3, so a formula that
        // subtracts two drops takes off 0.6.
        if (siliconDiodeRadio.isChecked()) {
            diodeDrop = 0.7;
        }
        if (schottkyDiodeRadio.isChecked()) {
            diodeDrop = 0.3;
        }
        if (idealDiodeRadio.isChecked()) {
            diodeDrop = 0.0;
        }
    }

    // Clears inputs and results
    private void clearInputs() {
        // Empties the typed text and both result rows, removes both highlights, and returns every
        // unit spinner to position 8 of its own array.
        inputOneField.setText("");
        inputTwoField.setText("");
        inputThreeField.setText("");

        resultLabel.setText("");
        resultValue.setText("");
        resultUnit.setText("");

        resultLabelRms.setText("");
        resultValueRms.setText("");
        resultUnitRms.setText("");

        // normalBackground is 0, so this clears the highlight drawable instead of applying a new
        // one.
        firstResultRow.setBackgroundResource(normalBackground);
        secondResultRow.setBackgroundResource(normalBackground);

        inputOneUnitSpinner.setSelection(8);
        inputTwoUnitSpinner.setSelection(8);
        inputThreeUnitSpinner.setSelection(8);
    }

    // Resets all selections, images and inputs
    private void resetAll() {
        // Runs when a diode radio changes. Unlike resetWaveSelection, it also hides the phase and
        // wave groups and clears the mode group's check without firing onCheckedChanged.
        modeGroup.setOnCheckedChangeListener(null);
        modeGroup.clearCheck();
        modeGroup.setOnCheckedChangeListener(this);

        // Resource id 0 leaves the diagram empty until a circuit radio sets one again.
        circuitImage.setImageResource(0);

        phaseLabel.setVisibility(View.GONE);
        phaseGroup.setVisibility(View.GONE);

        waveLabel.setVisibility(View.GONE);
        waveGroup.setVisibility(View.GONE);

        inputOneLabel.setVisibility(View.GONE);
        inputOneUnitLabel.setVisibility(View.GONE);
        inputTwoLabel.setVisibility(View.GONE);
        inputThreeLabel.setVisibility(View.GONE);

        inputOneField.setVisibility(View.GONE);
        inputTwoField.setVisibility(View.GONE);
        inputThreeField.setVisibility(View.GONE);

        inputOneUnitSpinner.setVisibility(View.GONE);
        inputTwoUnitSpinner.setVisibility(View.GONE);
        inputThreeUnitSpinner.setVisibility(View.GONE);

        // clearInputs and hideKeypadButtons touch disjoint views, so their order here and in
        // resetWaveSelection does not matter.
        clearInputs();
        hideKeypadButtons();
    }

    // Highlights first result row
    private void highlightFirstRow() {
        // This only turns a highlight on; clearInputs turns it off. Every radio case that changes
        // layout calls clearInputs, so a highlighted row from an earlier calculation does not
        // outlive a change of choice.
        firstResultRow.setBackgroundResource(highlightColor);
    }

    // Highlights second result row
    private void highlightSecondRow() {
        secondResultRow.setBackgroundResource(highlightColor);
    }

    // Hides calculate, clear, and keypad buttons
    private void hideKeypadButtons() {
        // Hides both ways of starting a calculation, the keypad table and the device-keyboard
        // buttons, until updateKeypadVisibility shows one of them again.
        keypadTable.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    // Calculates peak output current for first input
    private void calcPeakCurrentFirstInput() {
        // Reads input one and input three. With silicon diodes and multipliers of 1, inputs 12 and
        // 100 give (12 - 2*0.7)/100 = 0.106, shown through SiValue with an A unit. An empty or
        // non-numeric field makes parseDouble throw into the catch. A zero input three does not
        // throw, because double division gives infinity or NaN.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            // diodeDrop is refreshed here because the formula below reads the field directly.
            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = (inputOneScaled - (diodeDrop * 2)) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            // Shows the no_input string. getActivity() is non-null here only while the fragment is
            // attached, which is when its buttons can be tapped.
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak output current for second input
    private void calcPeakCurrentSecondInput() {
        // Like calcPeakCurrentFirstInput, but it starts from sqrt(2) times input two: 10 and 100
        // with silicon give (14.142 - 1.4)/100, about 0.1274.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = ((Math.sqrt(2) * inputTwoScaled) - (diodeDrop * 2)) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak output current for halved first input
    private void calcPeakCurrentFirstInputHalf() {
        // Halves input one and subtracts a single drop: 12 and 100 with silicon give (6 - 0.7)/100
        // = 0.053.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = ((inputOneScaled / 2) - diodeDrop) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak output current for halved second input
    private void calcPeakCurrentSecondInputHalf() {
        // Halves sqrt(2) times input two and subtracts a single drop: 10 and 100 with silicon give
        // (7.071 - 0.7)/100, about 0.0637.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = (((Math.sqrt(2) * inputTwoScaled) / 2) - diodeDrop) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak output current for simple first input
    private void calcPeakCurrentFirstInputSimple() {
        // Input one less one drop, over input three: 12 and 100 with silicon give (12 - 0.7)/100 =
        // 0.113.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = (inputOneScaled - diodeDrop) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak output current for simple second input
    private void calcPeakCurrentSecondInputSimple() {
        // sqrt(2) times input two less one drop, over input three: 10 and 100 with silicon give
        // (14.142 - 0.7)/100, about 0.1344.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();
            unitMultiplierHelper = new SpinnerMultiplier(inputThreeUnitSpinner);
            inputThreeMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            inputThreeScaled = Double.parseDouble(inputThreeField.getText().toString()) * inputThreeMultiplier;

            resultPeak = ((Math.sqrt(2) * inputTwoScaled) - diodeDrop) / inputThreeScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Ipk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "A");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_input), Toast.LENGTH_LONG).show();
        }
    }

    // Initializes app resources and views
    private void bindViews() {
        // This context feeds the spinner adapters and the keypad error toast in onClick.
        context = getActivity();
        // Preference file sharedPrefs, key useDeviceKeyboard, default true: when the key is
        // missing, the device keyboard and the calculate/clear buttons are used.
        SharedPreferences prefs = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        useDeviceKeyboard = prefs.getBoolean("useDeviceKeyboard", true);

        phaseLabel = rootView.findViewById(R.id.rectifierPhaseLabel);
        waveLabel = rootView.findViewById(R.id.rectifierWaveLabel);

        inputOneLabel = rootView.findViewById(R.id.inputOneLabel);
        inputOneUnitLabel = rootView.findViewById(R.id.inputTwoUnitLabel);
        inputTwoLabel = rootView.findViewById(R.id.inputThreeLabel);
        inputThreeLabel = rootView.findViewById(R.id.inputFourLabel);

        resultLabel = rootView.findViewById(R.id.pivLabel);
        resultValue = rootView.findViewById(R.id.pivValue);
        resultUnit = rootView.findViewById(R.id.pivUnit);

        resultLabelRms = rootView.findViewById(R.id.currentLabel);
        resultValueRms = rootView.findViewById(R.id.currentValue);
        resultUnitRms = rootView.findViewById(R.id.currentUnit);

        // This group is only given the listener and is never cleared, so it needs no field.
        RadioGroup typeSelectGroup = rootView.findViewById(R.id.rect_citcuit_type_select);
        modeGroup = rootView.findViewById(R.id.rect_mode_select);
        phaseGroup = rootView.findViewById(R.id.rect_phases_select);
        waveGroup = rootView.findViewById(R.id.rect_wave_select);

        // All four groups share onCheckedChanged, which switches on the radio id alone, so each
        // radio id has to be distinct across the groups.
        typeSelectGroup.setOnCheckedChangeListener(this);
        modeGroup.setOnCheckedChangeListener(this);
        phaseGroup.setOnCheckedChangeListener(this);
        waveGroup.setOnCheckedChangeListener(this);

        circuitImage = rootView.findViewById(R.id.circuitImageView);

        siliconDiodeRadio = rootView.findViewById(R.id.silicon_diode);
        schottkyDiodeRadio = rootView.findViewById(R.id.schottky_diode);
        idealDiodeRadio = rootView.findViewById(R.id.ideal_diode);
        halfWaveRadio = rootView.findViewById(R.id.half_wave);
        fullWaveRadio = rootView.findViewById(R.id.full_wave);
        bridgeRadio = rootView.findViewById(R.id.bridge);
        secondaryOnlyRadio = rootView.findViewById(R.id.sec_only);
        sixtyHertzRadio = rootView.findViewById(R.id.sixty_hertz);
        fiftyHertzRadio = rootView.findViewById(R.id.fifty_hertz);
        singlePhaseRadio = rootView.findViewById(R.id.single_phase);
        threePhaseRadio = rootView.findViewById(R.id.three_phases);
        centerTapRadio = rootView.findViewById(R.id.center_tap);

        inputOneField = rootView.findViewById(R.id.inputOne);
        inputTwoField = rootView.findViewById(R.id.inputTwo);
        inputThreeField = rootView.findViewById(R.id.inputThree);

        if (!useDeviceKeyboard) {
            // Disable device soft-keyboard
            inputOneField.setOnTouchListener(this);
            inputTwoField.setOnTouchListener(this);
            inputThreeField.setOnTouchListener(this);
        }

        inputOneUnitSpinner = rootView.findViewById(R.id.inputOneUnit);
        inputTwoUnitSpinner = rootView.findViewById(R.id.inputTwoUnit);
        inputThreeUnitSpinner = rootView.findViewById(R.id.inputThreeUnit);

        // Each spinner gets its own adapter. Inputs one and two list the spinnerVolt array and
        // input three the spinnerOhms array; input three is the value the current methods divide
        // by.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_layout,
                getResources().getStringArray(R.array.spinnerVolt));
        adapter.setDropDownViewResource(R.layout.spinner_layout_2);
        inputOneUnitSpinner.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context, R.layout.spinner_layout,
                getResources().getStringArray(R.array.spinnerVolt));
        adapter2.setDropDownViewResource(R.layout.spinner_layout_2);
        inputTwoUnitSpinner.setAdapter(adapter2);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(context, R.layout.spinner_layout,
                getResources().getStringArray(R.array.spinnerOhms));
        adapter3.setDropDownViewResource(R.layout.spinner_layout_2);
        inputThreeUnitSpinner.setAdapter(adapter3);

        calculateButton = rootView.findViewById(R.id.calculate_rect);
        clearButton = rootView.findViewById(R.id.clear_rect);

        // The keypad buttons are locals. Once their listener is set they are reached only through
        // v.getId() in onClick.
        Button keyCalculate = rootView.findViewById(R.id.rect_key_calculate);
        Button keyClear = rootView.findViewById(R.id.rect_key_clear);
        Button key0 = rootView.findViewById(R.id.rect_key0);
        Button key1 = rootView.findViewById(R.id.rect_key1);
        Button key2 = rootView.findViewById(R.id.rect_key2);
        Button key3 = rootView.findViewById(R.id.rect_key3);
        Button key4 = rootView.findViewById(R.id.rect_key4);
        Button key5 = rootView.findViewById(R.id.rect_key5);
        Button key6 = rootView.findViewById(R.id.rect_key6);
        Button key7 = rootView.findViewById(R.id.rect_key7);
        Button key8 = rootView.findViewById(R.id.rect_key8);
        Button key9 = rootView.findViewById(R.id.rect_key9);
        Button keyDecimal = rootView.findViewById(R.id.rect_key_decimal);
        Button keyBackspace = rootView.findViewById(R.id.rect_key_backspace);
        Button keySign = rootView.findViewById(R.id.rect_key_sign);

        // Every button goes to onClick. Its device-keyboard branch acts only on calculate_rect and
        // clear_rect.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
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
        keyDecimal.setOnClickListener(this);
        keyBackspace.setOnClickListener(this);
        keySign.setOnClickListener(this);

        firstResultRow = rootView.findViewById(R.id.rectifierFirstResultRow);
        secondResultRow = rootView.findViewById(R.id.rectifierSecondResultRow);
        // Used with setBackgroundResource, so this is a drawable id; the 0 below stands for no
        // background.
        highlightColor = R.drawable.layout_border_highlight;
        normalBackground = 0;

        keypadTable = rootView.findViewById(R.id.rectifierKeypad);
        // Hidden at start. The user must pick circuit, phase and wave before
        // updateKeypadVisibility shows any input controls.
        keypadTable.setVisibility(View.GONE);

        getString(R.string.secVoltage);

        getString(R.string.sec2Voltage);

        getString(R.string.dcVoltage);

        getString(R.string.acVoltage);

        getString(R.string.acVoltage2);

        getString(R.string.result);

        getString(R.string.pivSecVoltage);

        getString(R.string.pivSec2Voltage);

        getString(R.string.pivDcVoltage);

        getString(R.string.pivAcVoltage);

        getString(R.string.pivAcVoltage2);

        getString(R.string.outputCurrent);

        // The only two strings read here that are kept, for the wave cases in onCheckedChanged.
        dcLabel = getString(R.string.dcVoltageLabel);
        acLabel = getString(R.string.acVoltageLabel);

        getString(R.string.outCurrent);

    }

    // Calculates PIV for first half-wave input
    private void calcPivFirstInput() {
        // PIV from input one plus one diode drop: 12 with silicon gives 12.7 V. On failure it
        // shows the dcVoltageLabel string rather than no_input.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = inputOneScaled + diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates PIV for second half-wave input
    private void calcPivSecondInput() {
        // sqrt(2) times input two plus one drop: 10 with silicon gives 14.142 + 0.7, about 14.842
        // V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = (Math.sqrt(2) * inputTwoScaled) + diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates PIV for first full-wave input
    private void calcPivFirstInputDoubled() {
        // Doubles input one before adding one drop: 12 with silicon gives 24.7 V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = (inputOneScaled * 2) + diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates PIV for second full-wave input
    private void calcPivSecondInputDoubled() {
        // Doubles sqrt(2) times input two and adds one drop: 10 with silicon gives 28.284 + 0.7,
        // about 28.984 V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = ((Math.sqrt(2) * inputTwoScaled) * 2) + diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates PIV for simple first input
    private void calcPivFirstInputPlain() {
        // There is no readDiodeDrop and no drop term, so the diode choice does not change this
        // result: 12 gives 12 V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = inputOneScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates PIV for simple second input
    private void calcPivSecondInputPlain() {
        // sqrt(2) times input two with no drop: 10 gives about 14.142 V whatever diode is checked.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = Math.sqrt(2) * inputTwoScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("PIV =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Displays the phase selection group
    private void showPhaseSelection() {
        // Runs for each circuit radio. It shows only the phase group, hides the wave choice and
        // all inputs, and clears both phase and wave checks, so the user picks phase and then wave
        // again for the new circuit.
        phaseLabel.setVisibility(View.VISIBLE);
        phaseGroup.setVisibility(View.VISIBLE);

        waveLabel.setVisibility(View.GONE);
        waveGroup.setVisibility(View.GONE);

        inputOneLabel.setVisibility(View.GONE);
        inputOneUnitLabel.setVisibility(View.GONE);
        inputTwoLabel.setVisibility(View.GONE);
        inputThreeLabel.setVisibility(View.GONE);

        inputOneField.setVisibility(View.GONE);
        inputTwoField.setVisibility(View.GONE);
        inputThreeField.setVisibility(View.GONE);

        inputOneUnitSpinner.setVisibility(View.GONE);
        inputTwoUnitSpinner.setVisibility(View.GONE);
        inputThreeUnitSpinner.setVisibility(View.GONE);

        hideKeypadButtons();
        clearInputs();

        // Disable listeners while clearing phase and wave selection
        phaseGroup.setOnCheckedChangeListener(null);
        phaseGroup.clearCheck();
        phaseGroup.setOnCheckedChangeListener(this);
        waveGroup.setOnCheckedChangeListener(null);
        waveGroup.clearCheck();
        waveGroup.setOnCheckedChangeListener(this);
    }

    // Updates visibility of keypad and buttons based on keyboard preference
    private void updateKeypadVisibility() {
        // Both ifs test the same flag, so exactly one runs: the keypad and the calculate/clear
        // buttons are never visible together.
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

    // Calculates output voltage for first input minus two diode drops
    private void calcVoltageFirstInputMinusDrop() {
        // Peak is input one less two drops, and rms is peak over sqrt(2): 12 with silicon gives
        // 10.6 V and about 7.495 V. Unlike the PIV and current methods, it fills and highlights
        // both rows.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = inputOneScaled - (diodeDrop * 2);
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            // rms comes from resultPeak, so the diode drops are already inside it.
            resultRms = resultPeak / Math.sqrt(2);
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates output voltage for second input minus two diode drops
    private void calcVoltageSecondInputMinusDrop() {
        // sqrt(2) times input two less two drops: 10 with silicon gives about 12.742 V peak and
        // 9.010 V rms.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = (Math.sqrt(2) * inputTwoScaled) - (diodeDrop * 2);
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            resultRms = resultPeak / Math.sqrt(2);
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates output voltage for halved first input minus diode drop
    private void calcVoltageFirstInputHalfMinus() {
        // Half of input one less one drop: 12 with silicon gives 5.3 V peak and about 3.748 V rms.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = (inputOneScaled / 2) - diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            resultRms = resultPeak / Math.sqrt(2);
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates output voltage for halved second input minus diode drop
    private void calcVoltageSecondInputHalfMinus() {
        // Half of sqrt(2) times input two, less one drop: 10 with silicon gives about 6.371 V peak
        // and 4.505 V rms.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = ((Math.sqrt(2) * inputTwoScaled) / 2) - diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            resultRms = resultPeak / Math.sqrt(2);
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates output voltage for simple first input minus diode drop
    private void calcVoltageFirstInputSimple() {
        // Input one less one drop gives the peak, 11.3 V for 12 with silicon. The rms here divides
        // by 2, not sqrt(2), giving 5.65 V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputOneUnitSpinner);
            inputOneMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputOneScaled = Double.parseDouble(inputOneField.getText().toString()) * inputOneMultiplier;
            resultPeak = inputOneScaled - diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            resultRms = resultPeak / 2;
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates output voltage for simple second input minus diode drop
    private void calcVoltageSecondInputSimple() {
        // sqrt(2) times input two less one drop, about 13.442 V for 10 with silicon; the rms again
        // divides by 2, about 6.721 V.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            readDiodeDrop();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = (Math.sqrt(2) * inputTwoScaled) - diodeDrop;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(out) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

            resultRms = resultPeak / 2;
            formattedResult = new SiValue(resultRms);

            resultLabelRms.setText("Vrms(out) =");
            resultValueRms.setText(formattedResult.getSignedValue());
            resultUnitRms.setText(formattedResult.getPrefix() + "V");

            highlightSecondRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    // Calculates peak secondary-only voltage
    private void calcVoltageSecondaryPeak() {
        // Reads only input two and applies no diode drop: 10 gives about 14.142 V, labelled
        // Vpk(sec). Only the first row is filled.
        try {
            unitMultiplierHelper = new SpinnerMultiplier(inputTwoUnitSpinner);
            inputTwoMultiplier = unitMultiplierHelper.getMultiplier();

            inputTwoScaled = Double.parseDouble(inputTwoField.getText().toString()) * inputTwoMultiplier;
            resultPeak = Math.sqrt(2) * inputTwoScaled;
            formattedResult = new SiValue(resultPeak);

            resultLabel.setText("Vpk(sec) =");
            resultValue.setText(formattedResult.getSignedValue());
            resultUnit.setText(formattedResult.getPrefix() + "V");

            highlightFirstRow();

        } catch (Exception ex) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.dcVoltageLabel), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each case maps a radio id to the next step. Diode radios reset everything, circuit radios
     * pick a diagram and open the phase group, phase radios open the wave group, wave radios
     * reveal the inputs the matching calc methods read, and sec_only goes straight to input two.
     * Ids not listed, such as -1, reach default and change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.silicon_diode:
                resetAll();
                break;

            case R.id.schottky_diode:
                resetAll();
                break;

            case R.id.ideal_diode:
                resetAll();
                break;

            case R.id.half_wave:
                // showPhaseSelection leaves circuitImage alone, so this diagram stays until
                // another circuit radio or a diode reset replaces it.
                circuitImage.setImageResource(R.drawable.half_wave_rect);
                showPhaseSelection();
                break;

            case R.id.full_wave:
                circuitImage.setImageResource(R.drawable.full_wave_rect);
                showPhaseSelection();
                break;

            case R.id.bridge:
                circuitImage.setImageResource(R.drawable.bridge_rect);
                showPhaseSelection();
                break;

            // Center tap only differs later, when a wave radio sees centerTapRadio checked and
            // adds input three.
            case R.id.center_tap:
                resetWaveSelection();
                break;

            // Shows input one, the field read by the calc methods built on inputOneField. With
            // center tap, input three is shown as well, because the current methods divide by it,
            // and the label becomes acLabel.
            case R.id.sixty_hertz:
                if (centerTapRadio.isChecked()) {
                    inputOneLabel.setVisibility(View.VISIBLE);
                    inputOneLabel.setText(acLabel);
                    inputOneUnitLabel.setVisibility(View.VISIBLE);
                    inputTwoLabel.setVisibility(View.GONE);
                    inputThreeLabel.setVisibility(View.VISIBLE);

                    inputOneField.setVisibility(View.VISIBLE);
                    inputTwoField.setVisibility(View.GONE);
                    inputThreeField.setVisibility(View.VISIBLE);

                    inputOneUnitSpinner.setVisibility(View.VISIBLE);
                    inputTwoUnitSpinner.setVisibility(View.GONE);
                    inputThreeUnitSpinner.setVisibility(View.VISIBLE);
                } else {
                    inputOneLabel.setVisibility(View.VISIBLE);
                    inputOneLabel.setText(dcLabel);
                    inputOneUnitLabel.setVisibility(View.VISIBLE);
                    inputTwoLabel.setVisibility(View.GONE);
                    inputThreeLabel.setVisibility(View.GONE);

                    inputOneField.setVisibility(View.VISIBLE);
                    inputTwoField.setVisibility(View.GONE);
                    inputThreeField.setVisibility(View.GONE);

                    inputOneUnitSpinner.setVisibility(View.VISIBLE);
                    inputTwoUnitSpinner.setVisibility(View.GONE);
                    inputThreeUnitSpinner.setVisibility(View.GONE);
                }
                // Calculating is enabled only now that inputs are visible; clearInputs then drops
                // values typed under the previous wave choice.
                updateKeypadVisibility();
                clearInputs();
                break;

            // Mirrors sixty_hertz but shows input two, which the sqrt(2)-based calc methods read.
            // inputOneLabel still carries the label text, while inputOneUnitLabel stays hidden.
            case R.id.fifty_hertz:
                if (centerTapRadio.isChecked()) {
                    inputOneLabel.setVisibility(View.VISIBLE);
                    inputOneLabel.setText(acLabel);
                    inputOneUnitLabel.setVisibility(View.GONE);
                    inputTwoLabel.setVisibility(View.VISIBLE);
                    inputThreeLabel.setVisibility(View.VISIBLE);

                    inputOneField.setVisibility(View.GONE);
                    inputTwoField.setVisibility(View.VISIBLE);
                    inputThreeField.setVisibility(View.VISIBLE);

                    inputOneUnitSpinner.setVisibility(View.GONE);
                    inputTwoUnitSpinner.setVisibility(View.VISIBLE);
                    inputThreeUnitSpinner.setVisibility(View.VISIBLE);
                } else {
                    inputOneLabel.setVisibility(View.VISIBLE);
                    inputOneLabel.setText(dcLabel);
                    inputOneUnitLabel.setVisibility(View.GONE);
                    inputTwoLabel.setVisibility(View.VISIBLE);
                    inputThreeLabel.setVisibility(View.GONE);

                    inputOneField.setVisibility(View.GONE);
                    inputTwoField.setVisibility(View.VISIBLE);
                    inputThreeField.setVisibility(View.GONE);

                    inputOneUnitSpinner.setVisibility(View.GONE);
                    inputTwoUnitSpinner.setVisibility(View.VISIBLE);
                    inputThreeUnitSpinner.setVisibility(View.GONE);
                }
                updateKeypadVisibility();
                clearInputs();
                break;

            // Single and three phase only differ in onClick, where single selects the PIV methods
            // and three the output-voltage methods; here both just reopen the wave choice.
            case R.id.single_phase:
                resetWaveSelection();
                break;

            case R.id.three_phases:
                resetWaveSelection();
                break;

            case R.id.sec_only:
                // Only input two is shown, the one field calcVoltageSecondaryPeak reads. The phase
                // and wave groups are hidden because onClick runs that calculation whenever
                // sec_only is checked, whatever the phase or wave choice.
                inputOneLabel.setText(dcLabel);
                phaseLabel.setVisibility(View.GONE);
                phaseGroup.setVisibility(View.GONE);
                waveLabel.setVisibility(View.GONE);
                waveGroup.setVisibility(View.GONE);
                inputOneLabel.setVisibility(View.VISIBLE);
                inputOneUnitLabel.setVisibility(View.GONE);
                inputTwoLabel.setVisibility(View.VISIBLE);
                inputThreeLabel.setVisibility(View.GONE);

                inputOneField.setVisibility(View.GONE);
                inputTwoField.setVisibility(View.VISIBLE);
                inputThreeField.setVisibility(View.GONE);

                inputOneUnitSpinner.setVisibility(View.GONE);
                inputTwoUnitSpinner.setVisibility(View.VISIBLE);
                inputThreeUnitSpinner.setVisibility(View.GONE);
                clearInputs();
                updateKeypadVisibility();
                break;

            default:
                break;
        }
    }

    /**
     * The flag does not change after bindViews, so only one branch runs per click. Both branches
     * hold the same radio-to-method table for the calculate action, so a change to one table must
     * be made in the other as well.
     */
    @Override
    public void onClick(final View v) {

        if (useDeviceKeyboard) {
            switch (v.getId()) {
                case R.id.calculate_rect:
                    // Secondary-only is tested on its own. Each of the tests below needs a
                    // circuit, a phase and a wave radio checked, so with no wave radio checked
                    // nothing else is computed.
                    if (secondaryOnlyRadio.isChecked()) {
                        calcVoltageSecondaryPeak();
                    }

                    // Phase picks the quantity (single: PIV, three: output voltage, center tap:
                    // peak current) and wave picks the input (sixty: input one, fifty: sqrt(2)
                    // times input two). Half-wave uses the input as is with one drop, full-wave
                    // doubles or halves it with one drop, and bridge uses two drops, or none for
                    // PIV.
                    if (halfWaveRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPivFirstInput();
                    }
                    if (halfWaveRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPivSecondInput();
                    }
                    if (halfWaveRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcVoltageFirstInputSimple();
                    }
                    if (halfWaveRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcVoltageSecondInputSimple();
                    }
                    if (halfWaveRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPeakCurrentFirstInputSimple();
                    }
                    if (halfWaveRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPeakCurrentSecondInputSimple();
                    }

                    if (fullWaveRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPivFirstInputDoubled();
                    }
                    if (fullWaveRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPivSecondInputDoubled();
                    }
                    if (fullWaveRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcVoltageFirstInputHalfMinus();
                    }
                    if (fullWaveRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcVoltageSecondInputHalfMinus();
                    }
                    if (fullWaveRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPeakCurrentFirstInputHalf();
                    }
                    if (fullWaveRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPeakCurrentSecondInputHalf();
                    }

                    if (bridgeRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPivFirstInputPlain();
                    }
                    if (bridgeRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPivSecondInputPlain();
                    }
                    if (bridgeRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcVoltageFirstInputMinusDrop();
                    }
                    if (bridgeRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcVoltageSecondInputMinusDrop();
                    }
                    if (bridgeRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                        calcPeakCurrentFirstInput();
                    }
                    if (bridgeRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                        calcPeakCurrentSecondInput();
                    }

                    break;

                // Clears values and results only; the radio choices and the visible fields stay as
                // they are.
                case R.id.clear_rect:
                    clearInputs();
                    break;
            }
        }

        if (!useDeviceKeyboard) {


            try {
                // Every view given this listener is a Button, so the cast holds; its text decides
                // whether the click types a character.
                String buttonText = ((Button) v).getText().toString();

                // The keypad writes into whichever input has focus. If none has focus, activeField
                // keeps the field from the previous click, or moves to a visible input when that
                // field has been hidden. Before any field has had focus it is
                // null, so the getText call below throws and the outer catch shows the error
                // toast.
                if (inputOneField.hasFocus()) {
                    activeField = inputOneField;
                }
                if (inputTwoField.hasFocus()) {
                    activeField = inputTwoField;
                }
                if (inputThreeField.hasFocus()) {
                    activeField = inputThreeField;
                }
                if (activeField != null && !activeField.isShown()) {
                    activeField = inputOneField.isShown() ? inputOneField : inputTwoField;
                }

                Editable editable = activeField.getText();

                // A key types only if its text appears within the allowed characters, such as "7"
                // or ".", and a second "." is refused. With "3.1" showing, "." is ignored and "4"
                // makes "3.14". append adds to the end of the text, not at the cursor.
                if (("0123456789.").contains(buttonText)

                        && !(buttonText.equals(".") && editable.toString().contains("."))) {

                    if (("0123456789.").contains(buttonText)) {
                        activeField.append(buttonText);

                    }
                }

                // The switch runs after the typing step, so the id decides any action beyond
                // typing a character.
                switch (v.getId()) {
                    case R.id.rect_key_calculate:
                        if (secondaryOnlyRadio.isChecked()) {
                            calcVoltageSecondaryPeak();
                        }

                        if (halfWaveRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPivFirstInput();
                        }
                        if (halfWaveRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPivSecondInput();
                        }
                        if (halfWaveRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcVoltageFirstInputSimple();
                        }
                        if (halfWaveRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcVoltageSecondInputSimple();
                        }
                        if (halfWaveRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPeakCurrentFirstInputSimple();
                        }
                        if (halfWaveRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPeakCurrentSecondInputSimple();
                        }

                        if (fullWaveRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPivFirstInputDoubled();
                        }
                        if (fullWaveRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPivSecondInputDoubled();
                        }
                        if (fullWaveRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcVoltageFirstInputHalfMinus();
                        }
                        if (fullWaveRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcVoltageSecondInputHalfMinus();
                        }
                        if (fullWaveRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPeakCurrentFirstInputHalf();
                        }
                        if (fullWaveRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPeakCurrentSecondInputHalf();
                        }

                        if (bridgeRadio.isChecked() && singlePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPivFirstInputPlain();
                        }
                        if (bridgeRadio.isChecked() && singlePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPivSecondInputPlain();
                        }
                        if (bridgeRadio.isChecked() && threePhaseRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcVoltageFirstInputMinusDrop();
                        }
                        if (bridgeRadio.isChecked() && threePhaseRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcVoltageSecondInputMinusDrop();
                        }
                        if (bridgeRadio.isChecked() && centerTapRadio.isChecked() && sixtyHertzRadio.isChecked()) {
                            calcPeakCurrentFirstInput();
                        }
                        if (bridgeRadio.isChecked() && centerTapRadio.isChecked() && fiftyHertzRadio.isChecked()) {
                            calcPeakCurrentSecondInput();
                        }

                        break;

                    case R.id.rect_key_clear:
                        clearInputs();
                        break;

                    case R.id.rect_key_backspace:
                        // Deletes the character before the cursor: "12.5" with the cursor at 4
                        // becomes "12."; at position 0 nothing changes.
                        int start = activeField.getSelectionStart();
                        if (editable != null && start > 0) editable.delete(start - 1, start);
                        break;

                    case R.id.rect_key_sign:
                        // Toggles a leading minus: "5" becomes "-5" and "-5" becomes "5"; empty
                        // text and a lone "0" are left as they are.
                        String input = activeField.getText().toString();
                        int length = input.length();

                        // If the input is not empty and not just "0"
                        if (length > 0 && !input.equals("0")) {

                            try {
                                // Check if the first character is '-'
                                if (input.charAt(0) == '-') {
                                    // If it is, remove the first character and set the modified string as the text of the text view
                                    activeField.setText(input.subSequence(1, length));

                                } else {
                                    // If it's not, add '-' at the beginning of the string and set it as the text of the text view
                                    activeField.setText("-" + input);

                                }

                                // Set the cursor position to the end of the string
                                activeField.setSelection(activeField.length());
                            } catch (IndexOutOfBoundsException ignored) {
                            }
                        }
                        break;

                }

            } catch (Exception ex) {
                // The calc methods catch their own exceptions, so this catch only sees errors from
                // the keypad steps above, such as a null activeField.
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Registered only in keypad mode. For each input it blanks the input type while the field
     * handles the touch, so focus and cursor placement happen without the soft keyboard. It then
     * restores the type, takes focus and moves the cursor to the end.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {

            case R.id.inputOne:
                int inType1 = inputOneField.getInputType(); // Backup the input type
                inputOneField.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                inputOneField.onTouchEvent(event); // Let the field handle the touch
                inputOneField.setInputType(inType1); // Restore input type
                inputOneField.requestFocus();
                inputOneField.setSelection(inputOneField.getText().length());
                break;

            case R.id.inputTwo:
                int inType2 = inputTwoField.getInputType(); // Backup the input type
                inputTwoField.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                inputTwoField.onTouchEvent(event); // Let the field handle the touch
                inputTwoField.setInputType(inType2); // Restore input type
                inputTwoField.requestFocus();
                inputTwoField.setSelection(inputTwoField.getText().length());
                break;

            case R.id.inputThree:
                int inType3 = inputThreeField.getInputType(); // Backup the input type
                inputThreeField.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                inputThreeField.onTouchEvent(event); // Let the field handle the touch
                inputThreeField.setInputType(inType3); // Restore input type
                inputThreeField.requestFocus();
                inputThreeField.setSelection(inputThreeField.getText().length());
                break;
        }

        // Returning true consumes the event, so the field's normal touch handling does not run
        // again with its real input type.
        return true;

    }

    /**
     * Inflates without attaching, because the fragment system adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.fragment_rect, container, false);

        // Must follow inflation, since bindViews looks up every view through rootView.
        bindViews();

        return rootView;
    }

}
