/*
 * Converts between a typed value and rows of place-value selections on one screen. One radio group
 * picks the input mode and a second picks whether four, five or six rows are in play. In keypad
 * mode, convertInputValue scales the typed number by the prefix spinner and reads its first
 * significant digits from a formatted string. It then repaints the rows from those digits, a
 * derived place multiplier and the two extra spinners. In the other mode, each row is chosen with
 * a radio button and then one of twelve place-value images is tapped; onClick stores digits, a
 * multiplier and unit names in fields that showConvertedResult later combines. Both paths share
 * the digit, multiplier and label fields, which resetInputs, clearAll and resetVisibilityForMode
 * reset, and initViews must run before any handler because it fills the view fields and loads the
 * label strings.
 */
package app.circuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

/**
 * Allows Conversions Of Numeric Values Using Numeric Methods And Structures
 */

public class ConverterFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, View.OnTouchListener {
    /**
     * Pattern with no grouping and many optional digits on both sides of the point.
     * convertInputValue formats scaled input with it so the significant digits can be read back
     * one character at a time. For example, 47000.0 prints as 47000, with no trailing fraction, so
     * the first three characters are 4, 7 and 0.
     */
    private DecimalFormat longFormat;
    /**
     * Keeps at most two fraction digits for the value showConvertedResult prints after dividing it
     * down to k or M. For example, 1.234 prints as 1.23, and DecimalFormat rounds half-even unless
     * told otherwise.
     */
    private DecimalFormat shortFormat;
    private EditText inputField;
    private Context appContext;
    /**
     * headerText carries the sub-mode title and inputLabelText the hint for the current mode.
     * resultText and resultUnitText are the two output lines, the second holding the sixth-row
     * unit. The three second and third input texts appear only in keypad mode, and the third only
     * with six rows.
     */
    private TextView headerText, inputLabelText, resultText, resultUnitText, secondInputLabelText, secondInputHintText;
    private TextView thirdInputHintText;
    /**
     * Twelve captions paired with the twelve digit images declared next. The visibility code in
     * the band listeners, clearAll, applyModeVisibility and resetVisibilityForMode sets each label
     * together with its matching image. Keep the pairs in step when one is added or moved.
     */
    private TextView digitLabelK, digitLabelL, digitLabelM, digitLabelN, digitLabelO, digitLabelP, digitLabelQ,
            digitLabelR, digitLabelS, digitLabelT, digitLabelU, digitLabelV;
    /**
     * Twelve tappable place-value images, matched against the ids in onClick: K is units, L tens,
     * M hundreds, N thousands, O ten thousands, P hundred thousands, Q millions, R ten millions, S
     * hundred millions, T billions, U tenths and V hundredths. A tap on one of these only changes
     * state while a row button is checked.
     */
    private ImageView digitImageK, digitImageL, digitImageM, digitImageN, digitImageO, digitImageP, digitImageQ,
            digitImageR, digitImageS, digitImageT, digitImageU, digitImageV;
    private ImageView valueImageW, valueImageX, valueImageY, valueImageZ, valueImageA, valueImageB;
    /**
     * parsedValue holds the joined digits as a number and scaledValue the final value in both
     * modes. spinnerMultiplier is 1, 1000 or 1000000, chosen by updateMultiplierFromSpinner from
     * the prefix spinner, and scales typed input.
     */
    private double parsedValue, scaledValue, spinnerMultiplier;
    private String combinedDigits, formattedValue;
    /**
     * Digit characters shared by both modes. convertInputValue fills them from the formatted
     * input, onClick fills them from image taps and clearAll empties them. With four rows, a row G
     * tap sets digitThree to the empty string so that only two digits are joined before the
     * multiplier is applied.
     */
    private String digitOne, digitTwo, digitThree;
    private String unitOneLabel, unitTenLabel, unitHundredLabel, unitThousandLabel, unitTenThousandLabel,
            unitHundredThousandLabel;
    private String unitMillionLabel, unitTenMillionLabel, unitHundredMillionLabel, unitBillionLabel;
    private String unitTenthLabel, unitHundredthLabel;
    /**
     * Text appended to the keypad-mode result: spinnerUnitSuffix from updateMultiplierFromSpinner,
     * unitSuffixA from paintToleranceBand and unitSuffixB from paintTempcoBand. convertInputValue
     * calls all three setters before it builds the result lines that read these fields.
     */
    private String invalidDigitMessage, spinnerUnitSuffix, unitSuffixA, unitSuffixB;
    private String modeTitle, bandCountTitle, byValueTitle, byColorTitle;
    private String byColorHint, byValueHint;
    private String fourBandTitle, fiveBandTitle, sixBandTitle;
    /**
     * Base captions of the six row buttons. Every caption change is built as base text plus a
     * colon and a place label, so repeated updates replace the label rather than extend the text.
     * resetInputs restores the bare base captions.
     */
    private String valueRadioEText, valueRadioFText, valueRadioGText, valueRadioHText, valueRadioIText, valueRadioJText;
    private String ohmSymbol;
    private TextView titleText;
    /**
     * Holds the most recently created toast. Each message creates a new Toast and overwrites this
     * reference, so earlier toasts are not cancelled through it.
     */
    private Toast toast;
    private RadioButton byValueButton,byColorButton,subModeRadioB,subModeRadioC,subModeRadioD,valueRadioE;
    private RadioButton valueRadioF,valueRadioG,valueRadioH,valueRadioI,valueRadioJ;
    /**
     * bandCountGroup holds the sub-mode buttons. The six row buttons are split between
     * leftBandGroup (E, G, I) and rightBandGroup (F, H, J), judging by the ids each listener
     * handles. Neither group alone can keep a single row selected across all six, which is why the
     * listeners clear each other.
     */
    private RadioGroup bandCountGroup,leftBandGroup,rightBandGroup;
    private Spinner prefixSpinner,toleranceSpinner,tempcoSpinner;
    private View rootView,divider;
    /**
     * multiplier is the place factor set by image taps and read by showConvertedResult.
     * selectedMultiplier is the factor derived from typed input and compared exactly by
     * paintBand3Multiplier and paintBand4Multiplier.
     */
    private double multiplier,selectedMultiplier;
    /**
     * Read once from preferences in initViews. It decides whether the input field gets the touch
     * listener, whether the keypad or the confirm and clear buttons appear, and which onClick
     * branch handles keypad mode.
     */
    private boolean useDeviceKeyboard;
    private String unitNameA,unitNameB;
    private Button confirmButton,clearButton;
    /**
     * Table of on-screen calculator keys. It is hidden at start and shown only by
     * updateKeypadVisibility when the device keyboard is off.
     */
    private TableLayout keypad;

    /**
     * Inflates Layout For This Fragment
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be assigned before initViews runs, because every lookup there goes through
        // rootView.findViewById. Passing false leaves attaching the view to the container to the
        // fragment framework.
        rootView = inflater.inflate(2131493026, container, false);
        initViews();
        return rootView;
    }

    /**
     * Initialize UI Components And Listeners
     */

    private void initViews() {
        // appContext is reused for the three spinner adapters and for the long error toast in
        // onClick's on-screen keypad branch.
        appContext = getActivity();
        String sharedPref = "sharedPrefs"; // Shared Preferences File
        // Preferences are read only here, and initViews runs only from onCreateView, so a changed
        // keyboard setting takes effect the next time the view is created.
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences
                (sharedPref, Context.MODE_PRIVATE);
        String keyA = "useDeviceKeyboard"; // Shared Preference Key
        // Default Value: Use Device Keyboard
        final boolean defaultValueA = true;
        // When the key has never been written, the default true applies and input comes from the
        // device keyboard instead of the on-screen keypad.
        useDeviceKeyboard = sharedPrefs.getBoolean(keyA, defaultValueA);
        // Text Views
        titleText = rootView.findViewById(2131297990);
        headerText = rootView.findViewById(2131297981);
        inputLabelText = rootView.findViewById(2131297991);
        // resultText serves both modes. Keypad mode writes the typed text with prefix and
        // tolerance suffixes, and image mode writes the computed value scaled to k or M.
        resultText = rootView.findViewById(2131297986);
        resultUnitText = rootView.findViewById(2131297987);
        secondInputLabelText = rootView.findViewById(2131297989);
        secondInputHintText = rootView.findViewById(2131297994);
        thirdInputHintText = rootView.findViewById(2131297993);
        digitLabelK = rootView.findViewById(2131297978);
        digitLabelL = rootView.findViewById(2131297980);
        digitLabelM = rootView.findViewById(2131297988);
        digitLabelN = rootView.findViewById(2131297985);
        digitLabelO = rootView.findViewById(2131297997);
        digitLabelP = rootView.findViewById(2131297983);
        digitLabelQ = rootView.findViewById(2131297979);
        digitLabelR = rootView.findViewById(2131297995);
        digitLabelS = rootView.findViewById(2131297984);
        digitLabelT = rootView.findViewById(2131297996);
        digitLabelU = rootView.findViewById(2131297982);
        digitLabelV = rootView.findViewById(2131297992);
        // Radio Groups
        RadioGroup modeRadioGroup = rootView.findViewById(2131297373);
        // The mode group and bandCountGroup share this fragment as listener. onCheckedChanged
        // tells them apart purely by which button id is checked.
        bandCountGroup = rootView.findViewById(2131297372);
        leftBandGroup = rootView.findViewById(2131297374);
        rightBandGroup = rootView.findViewById(2131297030);
        // Set Listeners
        modeRadioGroup.setOnCheckedChangeListener(this);
        bandCountGroup.setOnCheckedChangeListener(this);
        // Each row group gets its own anonymous listener, and each listener clears the other group
        // whenever a row in its own group is picked.
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        // Mode Radio Buttons
        byValueButton = rootView.findViewById(2131297257);
        byColorButton = rootView.findViewById(2131297256);
        // Sub - Mode Radio Buttons
        subModeRadioB = rootView.findViewById(2131297253);
        subModeRadioC = rootView.findViewById(2131297254);
        subModeRadioD = rootView.findViewById(2131297255);
        // Value Radio Buttons
        valueRadioE = rootView.findViewById(2131297247);
        valueRadioF = rootView.findViewById(2131297248);
        valueRadioG = rootView.findViewById(2131297249);
        valueRadioH = rootView.findViewById(2131297250);
        valueRadioI = rootView.findViewById(2131297251);
        valueRadioJ = rootView.findViewById(2131297252);
        // Digit Images
        digitImageK = rootView.findViewById(2131296837);
        digitImageL = rootView.findViewById(2131296839);
        digitImageM = rootView.findViewById(2131296844);
        digitImageN = rootView.findViewById(2131296843);
        digitImageO = rootView.findViewById(2131296848);
        digitImageP = rootView.findViewById(2131296841);
        digitImageQ = rootView.findViewById(2131296838);
        digitImageR = rootView.findViewById(2131296846);
        digitImageS = rootView.findViewById(2131296842);
        digitImageT = rootView.findViewById(2131296847);
        digitImageU = rootView.findViewById(2131296840);
        digitImageV = rootView.findViewById(2131296845);
        // Value Images
        valueImageW = rootView.findViewById(2131296790);
        valueImageX = rootView.findViewById(2131296791);
        valueImageY = rootView.findViewById(2131296792);
        valueImageZ = rootView.findViewById(2131296793);
        valueImageA = rootView.findViewById(2131296794);
        valueImageB = rootView.findViewById(2131296795);
        // Set Listeners
        digitImageK.setOnClickListener(this);
        // All twelve images share onClick, which in image mode maps each image id to one place
        // value and applies it to whichever row button is checked.
        digitImageL.setOnClickListener(this);
        digitImageM.setOnClickListener(this);
        digitImageN.setOnClickListener(this);
        digitImageO.setOnClickListener(this);
        digitImageP.setOnClickListener(this);
        digitImageQ.setOnClickListener(this);
        digitImageR.setOnClickListener(this);
        digitImageS.setOnClickListener(this);
        digitImageT.setOnClickListener(this);
        digitImageU.setOnClickListener(this);
        digitImageV.setOnClickListener(this);
        // Edit Text
        inputField = rootView.findViewById(2131296675);
        // Without the device keyboard, touches go through onTouch, which moves focus and cursor
        // while keeping the soft keyboard closed. Characters then arrive only through the
        // on-screen keypad.
        if (!useDeviceKeyboard) {
            inputField.setOnTouchListener(this);
        }
        // Spinners
        prefixSpinner = rootView.findViewById(2131297509);
        toleranceSpinner = rootView.findViewById(2131297511);
        tempcoSpinner = rootView.findViewById(2131297510);
        // Tolerance Spinner Array Adapter
        ArrayAdapter<String> toleranceAdapter = new ArrayAdapter<>(appContext,
                2131493036, getResources().getStringArray(2130903087));
        // The three adapters share the same item and drop-down layouts; only the string arrays
        // differ.
        toleranceAdapter.setDropDownViewResource(2131493035);
        // The order of this array defines the positions tested in paintToleranceBand, so
        // reordering it means updating that method.
        toleranceSpinner.setAdapter(toleranceAdapter);
        // Prefix Spinner Array Adapter
        ArrayAdapter<String> prefixAdapter = new ArrayAdapter<>(appContext,
                2131493036, getResources().getStringArray(2130903077));
        prefixAdapter.setDropDownViewResource(2131493035);
        // updateMultiplierFromSpinner has branches only for positions 0 to 2 of this array, so any
        // further entries would leave the previous multiplier in place.
        prefixSpinner.setAdapter(prefixAdapter);
        // Tempco Spinner Array Adapter
        ArrayAdapter<String> tempcoAdapter = new ArrayAdapter<>(appContext,
                2131493036, getResources().getStringArray(2130903083));
        tempcoAdapter.setDropDownViewResource(2131493035);
        // Positions 0 to 8 of this array are read by paintTempcoBand as units through
        // hundred millions.
        tempcoSpinner.setAdapter(tempcoAdapter);
        // Buttons
        confirmButton = rootView.findViewById(2131296373);
        clearButton = rootView.findViewById(2131296374);
        // Confirm and clear are handled in two onClick branches. With the device keyboard in
        // keypad mode they convert or reset, and in image mode they show the computed result or
        // clear the taps.
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Calculator Keys
        Button keypadEnter, keypadClear, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9, keypadDot, keypadDelete;
        // onClick appends a pressed key's caption when it is a digit or a point, so these keys'
        // visible captions are what gets typed. Enter, clear and delete act through their ids
        // instead.
        keypadEnter = rootView.findViewById(2131296473);
        keypadClear = rootView.findViewById(2131296474);
        keypad0 = rootView.findViewById(2131296462);
        keypad1 = rootView.findViewById(2131296463);
        keypad2 = rootView.findViewById(2131296464);
        keypad3 = rootView.findViewById(2131296465);
        keypad4 = rootView.findViewById(2131296466);
        keypad5 = rootView.findViewById(2131296467);
        keypad6 = rootView.findViewById(2131296468);
        keypad7 = rootView.findViewById(2131296469);
        keypad8 = rootView.findViewById(2131296470);
        keypad9 = rootView.findViewById(2131296471);
        keypadDot = rootView.findViewById(2131296475);
        keypadDelete = rootView.findViewById(2131296472);
        // Set Listeners
        keypadEnter.setOnClickListener(this);
        keypadClear.setOnClickListener(this);
        keypad0.setOnClickListener(this);
        keypad1.setOnClickListener(this);
        keypad2.setOnClickListener(this);
        keypad3.setOnClickListener(this);
        keypad4.setOnClickListener(this);
        keypad5.setOnClickListener(this);
        keypad6.setOnClickListener(this);
        keypad7.setOnClickListener(this);
        keypad8.setOnClickListener(this);
        keypad9.setOnClickListener(this);
        keypadDot.setOnClickListener(this);
        keypadDelete.setOnClickListener(this);
        // Horizontal Separator
        divider = rootView.findViewById(2131296521);
        // Initial State Of Separator
        divider.setVisibility(View.GONE);
        // ohmSymbol follows every displayed value, either after a k or M prefix or on its own.
        ohmSymbol = getString(2131755345);
        // Define Short Pattern Decimal Format
        shortFormat = new DecimalFormat("##.##");
        // Define Long Pattern Decimal Format
        longFormat = new DecimalFormat("####################.###########################");
        // Set Mode Titles
        modeTitle = getString(2131755075);
        // In onCheckedChanged these titles are joined as a heading, a colon and the current
        // choice, for example bandCountTitle with fourBandTitle.
        bandCountTitle = getString(2131755074);
        byColorTitle = getString(2131755134);
        byValueTitle = getString(2131755120);
        fourBandTitle = getString(2131755155);
        fiveBandTitle = getString(2131755152);
        sixBandTitle = getString(2131755454);
        // byValueHint labels keypad mode. byColorHint labels image mode and is also the toast that
        // showConvertedResult shows when the joined digits cannot be parsed.
        byValueHint = getString(2131755062);
        byColorHint = getString(2131755436);
        // Set Radio Button Texts
        valueRadioEText = getString(2131755056);
        valueRadioFText = getString(2131755057);
        valueRadioGText = getString(2131755058);
        valueRadioHText = getString(2131755059);
        valueRadioIText = getString(2131755060);
        valueRadioJText = getString(2131755061);
        // Set Unit Labels
        unitOneLabel = getString(2131755065);
        // These place labels are appended to row captions. In the updateDigitRow methods a digit d
        // uses the label for ten to the power d, so 1 means tens and 9 means billions.
        unitTenLabel = getString(2131755072);
        unitHundredLabel = getString(2131755404);
        unitThousandLabel = getString(2131755349);
        unitTenThousandLabel = getString(2131755548);
        unitHundredThousandLabel = getString(2131755172);
        unitMillionLabel = getString(2131755066);
        unitTenMillionLabel = getString(2131755528);
        unitHundredMillionLabel = getString(2131755173);
        unitBillionLabel = getString(2131755544);
        unitTenthLabel = getString(2131755170);
        unitHundredthLabel = getString(2131755451);
        // Shown by validateDigitInput when single-value input has a nonzero third digit.
        invalidDigitMessage = getString(2131755201);
        // Initial Visibility State
        keypad = rootView.findViewById(2131296964);
        // The keypad starts hidden, and only updateKeypadVisibility, called from
        // applyModeVisibility in keypad mode, makes it visible.
        keypad.setVisibility(View.GONE);
    }

    /**
     * Determines Calculator Key Visibility
     */
    private void updateKeypadVisibility() {
        // If Using Device Keyboard
        if (useDeviceKeyboard) {
            // Unhide Button Confirm
            keypad.setVisibility(View.GONE);
            // The two checks here are opposites, so exactly one runs. The device keyboard shows
            // confirm and clear, while the on-screen keypad replaces them.
            confirmButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        // If Not Using Device Keyboard
        if (!useDeviceKeyboard) {
            // Show Calculator Keys
            keypad.setVisibility(View.VISIBLE);
            // keypadEnter and keypadClear take over the confirm and clear jobs by id in onClick.
            confirmButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets Input Fields And Spinner Selections
     */
    private void resetInputs() {
        inputLabelText.setVisibility(View.VISIBLE);
        leftBandGroup.setVisibility(View.VISIBLE);
        rightBandGroup.setVisibility(View.VISIBLE);
        // Disable Group Listeners
        leftBandGroup.setOnCheckedChangeListener(null);
        rightBandGroup.setOnCheckedChangeListener(null);
        // Clear Radio Groups
        leftBandGroup.clearCheck();
        rightBandGroup.clearCheck();
        // Enable Group Listeners
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        // Make Radio Buttons Visible
        valueRadioE.setVisibility(View.VISIBLE);
        valueRadioF.setVisibility(View.VISIBLE);
        valueRadioG.setVisibility(View.VISIBLE);
        valueRadioH.setVisibility(View.VISIBLE);
        // Reset RadioButton Text
        valueRadioE.setText(valueRadioEText);
        valueRadioF.setText(valueRadioFText);
        valueRadioG.setText(valueRadioGText);
        valueRadioH.setText(valueRadioHText);
        valueRadioI.setText(valueRadioIText);
        valueRadioJ.setText(valueRadioJText);
        // Reset Background Resource Selection Images
        valueImageW.setBackgroundResource(2131230951);
        valueImageX.setBackgroundResource(2131230951);
        valueImageY.setBackgroundResource(2131230951);
        valueImageZ.setBackgroundResource(2131230951);
        valueImageA.setBackgroundResource(2131230951);
        valueImageB.setBackgroundResource(2131230951);
        // Default Input Value: ""
        inputField.setText("");
        // Select First Items By Default
        prefixSpinner.setSelection(0);
        // With the spinners back at position 0, the next conversion uses a multiplier of 1 and the
        // first tolerance and tempco entries.
        tempcoSpinner.setSelection(0);
        toleranceSpinner.setSelection(0);
    }

    /**
     * Reveal Calculated Value From The Selected Digits, Combined With The Selected Unit Value
     */
    private void showConvertedResult() {
        // If the joined digits are not a number, for example after clearAll has emptied all three,
        // Double.valueOf throws and the catch shows a hint toast instead of a result. With four
        // rows, a row G tap empties digitThree, so digits 4 and 7 join as 47.
        try {
            // Combine Digit Values As Text
            combinedDigits = digitOne + digitTwo + digitThree;
            // Scale Value With The Selected Multiplier
            parsedValue = Double.valueOf(combinedDigits);
            // multiplier comes from the G row in single-value mode and from the H row otherwise.
            // clearAll sets it to 0, so the result reads 0 until a multiplier key is tapped.
            // Example: digits 4 and 7 with hundreds give 47 × 100 = 4700.
            scaledValue = parsedValue * multiplier;
            // If There Is No Unit Name
            if (unitNameA == null || unitNameA == "") {
                // Set Default Unit Name
                unitNameA = getString(2131755506);
            }
            // If Value Exceeds A Million
            if (scaledValue > Math.pow(10, 6)) {
                // Values above one million are divided down and printed with M. For example, 47
                // with a multiplier of 10^5 is 4,700,000 and prints as 4.7 M. Exactly one million
                // is not above the limit and falls to the next branch.
                formattedValue = shortFormat.format(scaledValue / Math.pow(10, 6));
                resultText.setText(formattedValue + "  M" + ohmSymbol + " " + unitNameA);
                // resultUnitText gets unitNameB, which only row J taps set and clearAll empties,
                // so it stays blank with four or five rows.
                resultUnitText.setText(unitNameB);
                // If Value Lies Between Thousands And Millions
            } else if (scaledValue > Math.pow(10, 3) & scaledValue < Math.pow(10, 7)) {
                // This branch takes values above one thousand that the first branch did not, so
                // those up to one million. For example, 4700 prints as 4.7 k and 1000000 as 1000
                // k.
                formattedValue = shortFormat.format(scaledValue / Math.pow(10, 3));
                resultText.setText(formattedValue + "  k" + ohmSymbol + " " + unitNameA);
                resultUnitText.setText(unitNameB);
            } else {
                // Values of one thousand or less print unscaled. For example, digits 4 and 7 with
                // a tenths multiplier give 47 × 0.1, which formats as 4.7.
                formattedValue = shortFormat.format(scaledValue);
                resultText.setText(formattedValue + " " + ohmSymbol + " " + unitNameA);
                resultUnitText.setText(unitNameB);
            }
        } catch (NumberFormatException e) {
            // Inform The User That Digits Are Missing
            toast = Toast.makeText(getActivity().getApplicationContext(), byColorHint,
                    Toast.LENGTH_SHORT);
            // The hint reused here is byColorHint, the same text shown on the input label in image
            // mode.
            toast.show();
        }
    }

    /**
     * Converts The User's Numeric Input Value Into Digits And Units
     */
    private void convertInputValue() {
        // The three helpers run before parsing because they set spinnerMultiplier, unitSuffixA and
        // unitSuffixB, which the scaling and result text read. If parsing then fails, the catch
        // calls resetInputs, which repaints the rows they touched.
        try {
            // If Input Is Not Blank
            if (!inputField.getText().toString().equals("")) {
                updateMultiplierFromSpinner();
                paintTempcoBand();
                paintToleranceBand();
                // Scale The Input Value By The Multiplier Of The Selected Prefix
                scaledValue = Double.parseDouble(inputField.getText().toString()) * spinnerMultiplier;
                // Apply Decimal Format
                formattedValue = longFormat.format(scaledValue);
                // Input Value Without Dot
                double numberValue = Double.parseDouble(inputField.getText().toString().replace(".", "")) * spinnerMultiplier;
                // Apply Decimal Format
                String value = longFormat.format(numberValue);
                // numberValue drops the point before scaling so the digits come from a whole
                // number, and parsing discards leading zeros. For example, 4.7 with kilo gives 47
                // × 1000 = 47000, printed as 47000. With no prefix, 0.47 gives 047, parsed as 47.
                resultText.setVisibility(View.VISIBLE);
                // Only the six-row sub-mode sets unitSuffixB, in paintTempcoBand, so the second
                // result line appears only there.
                if (subModeRadioD.isChecked()) {
                    resultUnitText.setVisibility(View.VISIBLE);
                } else {
                    resultUnitText.setVisibility(View.GONE);
                }
                // Get Text From Input Field
                String numberSuffix = String.valueOf(inputField.getText().toString());
                // The first line repeats the typed text, not the scaled value. For 4.7 with kilo
                // it reads 4.7, then a space, k and ohmSymbol, then unitSuffixA.
                resultText.setText(numberSuffix + spinnerUnitSuffix + " " + unitSuffixA);
                resultUnitText.setText(unitSuffixB);
                // Take The First Three Digits
                int decimalValue = value.length();
                if (decimalValue == 0) {
                    digitOne = "";
                    digitTwo = "";
                    digitThree = "";
                }
                if (decimalValue == 1) {
                    digitOne = String.valueOf(value.charAt(0));
                    digitTwo = "0";
                    digitThree = "0";
                }
                if (decimalValue == 2) {
                    digitOne = String.valueOf(value.charAt(0));
                    digitTwo = String.valueOf(value.charAt(1));
                    digitThree = "0";
                }
                if (decimalValue >= 3) {
                    digitOne = String.valueOf(value.charAt(0));
                    digitTwo = String.valueOf(value.charAt(1));
                    digitThree = String.valueOf(value.charAt(2));
                }
                // With four rows, rows E and F are painted from the first two digits and a nonzero
                // third digit is rejected, because this sub-mode joins only two digits before the
                // place multiplier on row G.
                if (subModeRadioB.isChecked()) {
                    updateDigitRowOne();
                    updateDigitRowTwo();
                    validateDigitInput();
                    combinedDigits = digitOne + digitTwo;
                    parsedValue = Double.valueOf(combinedDigits);
                    // In single-value mode, dividing the scaled input by its first two significant
                    // digits gives the place multiplier for the third row. Example: "4.7" with the
                    // kilo prefix scales to 4700 with digits "47", so 4700 / 47 = 100 and
                    // paintBand3Multiplier shows hundreds.
                    selectedMultiplier = scaledValue / parsedValue;
                    // Round Value To Two Decimal Places
                    selectedMultiplier = Math.round(selectedMultiplier * 100.0) / 100.0;
                    // selectedMultiplier was rounded to two places just above, which absorbs
                    // floating-point error before the exact comparisons. For example, 4.7 with no
                    // prefix gives 4.7 / 47, which becomes 0.1 and paints tenths. A quotient
                    // matching no listed power of ten leaves row G unchanged.
                    paintBand3Multiplier();
                }
                // Five- and six-row modes paint three digit rows and take the multiplier from all
                // three digits. There is no third-digit check, since any third digit fits on row
                // G.
                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                    updateDigitRowOne();
                    updateDigitRowTwo();
                    updateDigitRowThree();
                    combinedDigits = digitOne + digitTwo + digitThree;
                    parsedValue = Double.valueOf(combinedDigits);
                    // Double- and triple-value modes divide by the first three significant digits
                    // instead. Example: "4.7" with the kilo prefix gives 4700 / 470 = 10, which
                    // paintBand4Multiplier shows as tens on the fourth row.
                    selectedMultiplier = scaledValue / parsedValue;
                    // Round Value To Two Decimal Places
                    selectedMultiplier = Math.round(selectedMultiplier * 100.0) / 100.0;
                    // Unlike the four-row branch, the multiplier lands on row H here, because rows
                    // E, F and G all hold digits.
                    paintBand4Multiplier();
                }
                // If User Converts Without Entering Any Value
            } else {
                // Inform The User With A Toast Message
                toast = Toast.makeText(getActivity().getApplicationContext(), getResources().
                        getString(2131755141), Toast.LENGTH_SHORT);
                // Blank input gets a toast, then resetInputs clears the rows and spinners, and
                // both result lines are emptied.
                toast.show();
                // Clear Input Field And Results
                resetInputs();
                resultText.setText("");
                resultUnitText.setText("");
            }
            // If User Input Non Numerical Data, Inform The User And Clear As Above
        } catch (NumberFormatException e) {
            // Reached when the text does not parse, for example 1.2.3. The same toast and resets
            // as for blank input follow, undoing the paint the helpers already applied.
            toast = Toast.makeText(getActivity().getApplicationContext(), getResources().
                    getString(2131755141), Toast.LENGTH_SHORT);
            toast.show();
            resetInputs();
            resultText.setText("");
            resultUnitText.setText("");
        }
    }


    /**
     *    Paints The Tolerance Band Depending On The Tolerance Spinner Selection
     */
    private void paintToleranceBand() {
        if (toleranceSpinner.getSelectedItemPosition() == 0 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230925);
            valueRadioH.setText(valueRadioHText + ": " + unitTenLabel);
            unitSuffixA = getString(2131755502);
        }
        // The sub-mode buttons share one group, so at most one of each position's pair of checks
        // applies.
        if (toleranceSpinner.getSelectedItemPosition() == 0 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230925);
            valueRadioI.setText(valueRadioIText + ": " + unitTenLabel);
            unitSuffixA = getString(2131755502);
        }

        // Position 1 paints the background and hundreds label that digit 2 gets in
        // updateDigitRowOne, just as position 0 above matches digit 1 and tens.
        if (toleranceSpinner.getSelectedItemPosition() == 1 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230930);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredLabel);
            unitSuffixA = getString(2131755505);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 1 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230930);
            valueRadioI.setText(valueRadioIText + ": " + unitHundredLabel);
            unitSuffixA = getString(2131755505);
        }

        // Positions 2 and 3 use the tenths and hundredths backgrounds that the band multiplier
        // methods use for 0.1 and 0.01.
        if (toleranceSpinner.getSelectedItemPosition() == 2 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230926);
            valueRadioH.setText(valueRadioHText + ": " + unitTenthLabel);
            unitSuffixA = getString(2131755513);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 2 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230926);
            valueRadioI.setText(valueRadioIText + ": " + unitTenthLabel);
            unitSuffixA = getString(2131755513);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 3 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230931);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredthLabel);
            unitSuffixA = getString(2131755503);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 3 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230931);
            valueRadioI.setText(valueRadioIText + ": " + unitHundredthLabel);
            unitSuffixA = getString(2131755503);
        }

        // Position 4 returns the image to the neutral background that resetInputs sets and uses
        // the same default unit string that showConvertedResult falls back to. With four rows the
        // caption is left with nothing after the colon; with more rows it gets a separate string.
        if (toleranceSpinner.getSelectedItemPosition() == 4 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230951);
            valueRadioH.setText(valueRadioHText + ": ");
            unitSuffixA = getString(2131755506);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 4 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230951);
            valueRadioI.setText(valueRadioIText + ": " + getString(2131755340));
            unitSuffixA = getString(2131755506);
        }

        // Positions 5 to 8 run downward, from hundred millions to hundred thousands.
        if (toleranceSpinner.getSelectedItemPosition() == 5 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230928);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredMillionLabel);
            unitSuffixA = getString(2131755492);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 5 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230928);
            valueRadioI.setText(valueRadioIText + ": " + unitHundredMillionLabel);
            unitSuffixA = getString(2131755492);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 6 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230932);
            valueRadioH.setText(valueRadioHText + ": " + unitTenMillionLabel);
            unitSuffixA = getString(2131755494);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 6 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230932);
            valueRadioI.setText(valueRadioIText + ": " + unitTenMillionLabel);
            unitSuffixA = getString(2131755494);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 7 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230924);
            valueRadioH.setText(valueRadioHText + ": " + unitMillionLabel);
            unitSuffixA = getString(2131755496);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 7 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230924);
            valueRadioI.setText(valueRadioIText + ": " + unitMillionLabel);
            unitSuffixA = getString(2131755496);
        }

        // Apart from position 4, the nine positions cover the same eight places that
        // leftBandListener leaves visible for row I: tens, hundreds, tenths, hundredths, hundred
        // thousands, millions, ten millions and hundred millions.
        if (toleranceSpinner.getSelectedItemPosition() == 8 && subModeRadioB.isChecked()) {
            valueImageZ.setBackgroundResource(2131230927);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredThousandLabel);
            unitSuffixA = getString(2131755498);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 8 && (subModeRadioC.isChecked() || subModeRadioD.isChecked())) {
            valueImageA.setBackgroundResource(2131230927);
            valueRadioI.setText(valueRadioIText + ": " + unitHundredThousandLabel);
            unitSuffixA = getString(2131755498);
        }
    }

    /**
     *    Paints The Tempco Band Depending On The Tempco Spinner Selection
     */
    private void paintTempcoBand() {
        // Only triple-value mode has a sixth row, so only it sets row J, image B and unitSuffixB.
        // Positions 0 to 8 run from units up to hundred millions and must follow the order of
        // tempcoSpinner's array.
        if (tempcoSpinner.getSelectedItemPosition() == 0 && subModeRadioD.isChecked()) {
            // Position 0 pairs the units background and label that a zero digit gets in
            // updateDigitRowTwo and updateDigitRowThree.
            valueImageB.setBackgroundResource(2131230923);
            valueRadioJ.setText(valueRadioJText + ": " + unitOneLabel);
            // Each tempco suffix is the string a row J tap stores in unitNameB in onClick, so
            // keypad and image modes label the same place alike.
            unitSuffixB = getString(2131755475);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 1 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230925);
            valueRadioJ.setText(valueRadioJText + ": " + unitTenLabel);
            unitSuffixB = getString(2131755471);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 2 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230930);
            valueRadioJ.setText(valueRadioJText + ": " + unitHundredLabel);
            unitSuffixB = getString(2131755477);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 3 && subModeRadioD.isChecked()) {
            // Positions 3 and 4 use the thousands and ten-thousands backgrounds that digits 3 and
            // 4 get on the digit rows.
            valueImageB.setBackgroundResource(2131230929);
            valueRadioJ.setText(valueRadioJText + ": " + unitThousandLabel);
            unitSuffixB = getString(2131755472);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 4 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230934);
            valueRadioJ.setText(valueRadioJText + ": " + unitTenThousandLabel);
            unitSuffixB = getString(2131755474);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 5 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230927);
            valueRadioJ.setText(valueRadioJText + ": " + unitHundredThousandLabel);
            unitSuffixB = getString(2131755473);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 6 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230924);
            valueRadioJ.setText(valueRadioJText + ": " + unitMillionLabel);
            unitSuffixB = getString(2131755470);
        }
        if (tempcoSpinner.getSelectedItemPosition() == 7 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230932);
            valueRadioJ.setText(valueRadioJText + ": " + unitTenMillionLabel);
            unitSuffixB = getString(2131755476);
        }
        // Positions above 8, or any position when six rows are not selected, leave row J, image B
        // and unitSuffixB as they were.
        if (tempcoSpinner.getSelectedItemPosition() == 8 && subModeRadioD.isChecked()) {
            valueImageB.setBackgroundResource(2131230928);
            valueRadioJ.setText(valueRadioJText + ": " + unitHundredMillionLabel);
            unitSuffixB = getString(2131755469);
        }
    }

    /**
     *    Rejects Input Whose Third Digit Is Not Zero In Single - Value Mode
     */
    private void validateDigitInput() {
        // digitThree is one character here, so the pattern matches exactly one nonzero digit. For
        // example, 4.7 with kilo gives digits 4, 7, 0 and passes, while 4.72 with no prefix gives
        // 472, so its third digit 2 triggers the reset.
        if (digitThree.matches("[1-9]")) {
            // Inform User That The Input Is Not Supported
            toast = Toast.makeText(getActivity().getApplicationContext(), invalidDigitMessage, Toast.LENGTH_SHORT);
            toast.show();
            // Resetting clears the typed text, spinners and row paint so the rejected value does
            // not remain on screen, and both result lines are emptied.
            resetInputs();
            resultText.setText("");
            resultUnitText.setText("");
        }
    }

    /**
     *   Set The Multiplier Based On The Prefix Spinner Selection
     */
    private void updateMultiplierFromSpinner() {
        // Only positions 0, 1 and 2 have branches. For any other position, spinnerMultiplier and
        // spinnerUnitSuffix keep their previous values. For example, kilo at position 1 makes 4.7
        // scale to 4700 and adds k before ohmSymbol.
        if (prefixSpinner.getSelectedItemPosition() == 0) {
            // Single
            spinnerMultiplier = Math.pow(10, 0);
            spinnerUnitSuffix = " " + ohmSymbol;
        }
        if (prefixSpinner.getSelectedItemPosition() == 1) {
            // kilo Value
            spinnerMultiplier = Math.pow(10, 3);
            spinnerUnitSuffix = " k" + ohmSymbol;
        }
        if (prefixSpinner.getSelectedItemPosition() == 2) {
            // mega Value
            spinnerMultiplier = Math.pow(10, 6);
            spinnerUnitSuffix = " M" + ohmSymbol;
        }
    }

    /**
     *   Clear The Entered User Data, Reset UI
     */
    private void clearAll() {
        // Empty Digit Values
        digitOne = "";
        // clearAll empties all image-tap state (three digits, both unit names and the multiplier)
        // and reveals every digit image and label. Until new taps fill the digits, a confirm gets
        // only the hint toast from showConvertedResult.
        digitTwo = "";
        digitThree = "";
        // Empty Unit Names
        unitNameA = "";
        // With unitNameA empty, showConvertedResult substitutes its default unit. With unitNameB
        // empty, the second result line prints blank.
        unitNameB = "";
        // Reset Multiplier Value
        multiplier = 0;
        // Make UI Elements Visible
        resultText.setVisibility(View.VISIBLE);
        // Everything is made visible here. Picking a row later lets the band listeners narrow the
        // images to the places that fit that row.
        resultUnitText.setVisibility(View.VISIBLE);
        digitLabelK.setVisibility(View.VISIBLE);
        digitLabelL.setVisibility(View.VISIBLE);
        digitLabelM.setVisibility(View.VISIBLE);
        digitLabelN.setVisibility(View.VISIBLE);
        digitLabelO.setVisibility(View.VISIBLE);
        digitLabelP.setVisibility(View.VISIBLE);
        digitLabelQ.setVisibility(View.VISIBLE);
        digitLabelR.setVisibility(View.VISIBLE);
        digitLabelS.setVisibility(View.VISIBLE);
        digitLabelT.setVisibility(View.VISIBLE);
        digitLabelU.setVisibility(View.VISIBLE);
        digitLabelV.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        digitImageK.setVisibility(View.VISIBLE);
        digitImageL.setVisibility(View.VISIBLE);
        digitImageM.setVisibility(View.VISIBLE);
        digitImageN.setVisibility(View.VISIBLE);
        digitImageO.setVisibility(View.VISIBLE);
        digitImageP.setVisibility(View.VISIBLE);
        digitImageQ.setVisibility(View.VISIBLE);
        digitImageR.setVisibility(View.VISIBLE);
        digitImageS.setVisibility(View.VISIBLE);
        digitImageT.setVisibility(View.VISIBLE);
        digitImageU.setVisibility(View.VISIBLE);
        digitImageV.setVisibility(View.VISIBLE);
        // Reset Result Text
        resultText.setText("");
        resultUnitText.setText("");
    }

    /**
     * Clear User Inputs And Spinner Selections
     */
    private void resetSelections() {
        // resetSelections clears only the typed text, the spinners and the results. The clear
        // handlers in onClick follow it with resetInputs, which repaints the rows and repeats the
        // spinner reset.
        inputField.setText("");
        // Select First Items By Default
        prefixSpinner.setSelection(0);
        tempcoSpinner.setSelection(0);
        toleranceSpinner.setSelection(0);
        // Reset Result
        resultText.setText("");
        resultUnitText.setText("");
    }

    /**
     * Shows The Sub - Mode Choice And Hides The Rest Until A Sub - Mode Is Selected
     */
    private void resetVisibilityForMode() {
        // Called when the input mode changes. It shows the sub-mode choice and unchecks it, so a
        // row count must be picked again before the inputs reappear.
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(bandCountTitle);
        // Radio Groups
        bandCountGroup.setVisibility(View.VISIBLE);
        // Sub - Mode Radio Buttons
        subModeRadioB.setVisibility(View.VISIBLE);
        subModeRadioC.setVisibility(View.VISIBLE);
        subModeRadioD.setVisibility(View.VISIBLE);
        // Disable Listeners
        leftBandGroup.setOnCheckedChangeListener(null);
        rightBandGroup.setOnCheckedChangeListener(null);
        // bandCountGroup is detached as well, so clearing it does not call onCheckedChanged.
        bandCountGroup.setOnCheckedChangeListener(null);
        // Clear Radio Groups
        leftBandGroup.clearCheck();
        rightBandGroup.clearCheck();
        bandCountGroup.clearCheck();
        // Enable Group Listeners
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        bandCountGroup.setOnCheckedChangeListener(this);
        // Unless User Selects Any Sub - Mode Radio Button...
        if (bandCountGroup.getCheckedRadioButtonId() == -1) {
            // Hide UI Components
            inputLabelText.setVisibility(View.GONE);
            // Right after clearCheck nothing is checked, so this block runs on every call and
            // hides the input, result, row, image, spinner and button views, leaving the mode and
            // sub-mode choices.
            resultText.setVisibility(View.GONE);
            resultUnitText.setVisibility(View.GONE);
            secondInputLabelText.setVisibility(View.GONE);
            secondInputHintText.setVisibility(View.GONE);
            thirdInputHintText.setVisibility(View.GONE);
            digitLabelK.setVisibility(View.GONE);
            digitLabelL.setVisibility(View.GONE);
            digitLabelM.setVisibility(View.GONE);
            digitLabelN.setVisibility(View.GONE);
            digitLabelO.setVisibility(View.GONE);
            digitLabelP.setVisibility(View.GONE);
            digitLabelQ.setVisibility(View.GONE);
            digitLabelR.setVisibility(View.GONE);
            digitLabelS.setVisibility(View.GONE);
            digitLabelT.setVisibility(View.GONE);
            digitLabelU.setVisibility(View.GONE);
            digitLabelV.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            leftBandGroup.setVisibility(View.GONE);
            rightBandGroup.setVisibility(View.GONE);
            digitImageK.setVisibility(View.GONE);
            digitImageL.setVisibility(View.GONE);
            digitImageM.setVisibility(View.GONE);
            digitImageN.setVisibility(View.GONE);
            digitImageO.setVisibility(View.GONE);
            digitImageP.setVisibility(View.GONE);
            digitImageQ.setVisibility(View.GONE);
            digitImageR.setVisibility(View.GONE);
            digitImageS.setVisibility(View.GONE);
            digitImageT.setVisibility(View.GONE);
            digitImageU.setVisibility(View.GONE);
            digitImageV.setVisibility(View.GONE);
            inputField.setVisibility(View.GONE);
            // hideResultViews also hides the keypad and the confirm and clear buttons, whatever
            // the keyboard setting.
            hideResultViews();
            prefixSpinner.setVisibility(View.GONE);
            toleranceSpinner.setVisibility(View.GONE);
            tempcoSpinner.setVisibility(View.GONE);
        }
    }


    /**
     * Hide Confirm/Clear Buttons And Calculator Keys
     */
    private void hideResultViews() {
        // applyModeVisibility brings these back once a sub-mode is picked, through
        // updateKeypadVisibility in keypad mode or directly in image mode.
        keypad.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Updates Widget Visibility Based On Mode And Sub - Mode Selection
     */
    private void applyModeVisibility() {
        // Preset Value Input
        if (byColorButton.isChecked()) {
            // Image mode shows all twelve images and the confirm and clear buttons regardless of
            // the keyboard setting. The spinners and input field are never re-shown in this
            // branch, so they stay hidden from the resetVisibilityForMode that ran on the mode
            // change.
            inputLabelText.setText(byColorHint);
            // Make All UI Components Visible
            resultText.setVisibility(View.VISIBLE);
            resultUnitText.setVisibility(View.VISIBLE);
            digitLabelK.setVisibility(View.VISIBLE);
            digitLabelL.setVisibility(View.VISIBLE);
            digitLabelM.setVisibility(View.VISIBLE);
            digitLabelN.setVisibility(View.VISIBLE);
            digitLabelO.setVisibility(View.VISIBLE);
            digitLabelP.setVisibility(View.VISIBLE);
            digitLabelQ.setVisibility(View.VISIBLE);
            digitLabelR.setVisibility(View.VISIBLE);
            digitLabelS.setVisibility(View.VISIBLE);
            digitLabelT.setVisibility(View.VISIBLE);
            digitLabelU.setVisibility(View.VISIBLE);
            digitLabelV.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            digitImageK.setVisibility(View.VISIBLE);
            digitImageL.setVisibility(View.VISIBLE);
            digitImageM.setVisibility(View.VISIBLE);
            digitImageN.setVisibility(View.VISIBLE);
            digitImageO.setVisibility(View.VISIBLE);
            digitImageP.setVisibility(View.VISIBLE);
            digitImageQ.setVisibility(View.VISIBLE);
            digitImageR.setVisibility(View.VISIBLE);
            digitImageS.setVisibility(View.VISIBLE);
            digitImageT.setVisibility(View.VISIBLE);
            digitImageU.setVisibility(View.VISIBLE);
            digitImageV.setVisibility(View.VISIBLE);
            // In image mode confirm and clear always show, even when the keyboard setting would
            // hide them in keypad mode.
            confirmButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        // Keypad Input
        if (byValueButton.isChecked()) {
            // Keypad mode hides the twelve images and their labels but keeps the divider.
            // updateKeypadVisibility then chooses between the keypad and the confirm and clear
            // buttons.
            inputLabelText.setText(byValueHint);
            // Hide Digit Components
            resultText.setVisibility(View.GONE);
            resultUnitText.setVisibility(View.GONE);
            digitLabelK.setVisibility(View.GONE);
            digitLabelL.setVisibility(View.GONE);
            digitLabelM.setVisibility(View.GONE);
            digitLabelN.setVisibility(View.GONE);
            digitLabelO.setVisibility(View.GONE);
            digitLabelP.setVisibility(View.GONE);
            digitLabelQ.setVisibility(View.GONE);
            digitLabelR.setVisibility(View.GONE);
            digitLabelS.setVisibility(View.GONE);
            digitLabelT.setVisibility(View.GONE);
            digitLabelU.setVisibility(View.GONE);
            digitLabelV.setVisibility(View.GONE);
            digitImageK.setVisibility(View.GONE);
            digitImageL.setVisibility(View.GONE);
            digitImageM.setVisibility(View.GONE);
            digitImageN.setVisibility(View.GONE);
            digitImageO.setVisibility(View.GONE);
            digitImageP.setVisibility(View.GONE);
            digitImageQ.setVisibility(View.GONE);
            digitImageR.setVisibility(View.GONE);
            digitImageS.setVisibility(View.GONE);
            digitImageT.setVisibility(View.GONE);
            digitImageU.setVisibility(View.GONE);
            digitImageV.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            // Keypad Visibility
            updateKeypadVisibility();
            // The prefix and tolerance spinners show for every row count; only the tempco spinner
            // depends on the sub-mode, below.
            prefixSpinner.setVisibility(View.VISIBLE);
            toleranceSpinner.setVisibility(View.VISIBLE);
            // Make Input Visible
            inputField.setVisibility(View.VISIBLE);
            // Focus moves to the input so typing can start without an extra tap.
            inputField.requestFocus();
            // The result lines stay hidden here until convertInputValue shows them after a
            // conversion.
            resultText.setVisibility(View.GONE);
            resultUnitText.setVisibility(View.GONE);
            secondInputLabelText.setVisibility(View.VISIBLE);
            secondInputHintText.setVisibility(View.VISIBLE);

            // Four and five rows have no sixth row, so the tempco spinner and its hint are hidden;
            // six rows show both.
            if (subModeRadioB.isChecked()) {

                tempcoSpinner.setVisibility(View.GONE);
                thirdInputHintText.setVisibility(View.GONE);
            }

            if (subModeRadioC.isChecked()) {

                tempcoSpinner.setVisibility(View.GONE);
                thirdInputHintText.setVisibility(View.GONE);
            }
            if (subModeRadioD.isChecked()) {

                tempcoSpinner.setVisibility(View.VISIBLE);
                thirdInputHintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**  Modify Image And Text Of The First Value, Depending On The First Digit */
    private void updateDigitRowOne() {
        // Digit d from 1 to 9 paints ten to the power d: 1 is tens, 5 is hundred thousands, 9 is
        // billions. A zero or empty digit matches no branch and leaves row E as it was. Each
        // background is the one the same place gets on the other rows.
        if (digitOne.contentEquals("1")) {
            valueImageW.setBackgroundResource(2131230925);
            valueRadioE.setText(valueRadioEText + ": " + unitTenLabel);
        }
        if (digitOne.contentEquals("2")) {
            valueImageW.setBackgroundResource(2131230930);
            valueRadioE.setText(valueRadioEText + ": " + unitHundredLabel);
        }
        if (digitOne.contentEquals("3")) {
            valueImageW.setBackgroundResource(2131230929);
            valueRadioE.setText(valueRadioEText + ": " + unitThousandLabel);
        }
        if (digitOne.contentEquals("4")) {
            valueImageW.setBackgroundResource(2131230934);
            valueRadioE.setText(valueRadioEText + ": " + unitTenThousandLabel);
        }
        if (digitOne.contentEquals("5")) {
            valueImageW.setBackgroundResource(2131230927);
            valueRadioE.setText(valueRadioEText + ": " + unitHundredThousandLabel);
        }
        if (digitOne.contentEquals("6")) {
            valueImageW.setBackgroundResource(2131230924);
            valueRadioE.setText(valueRadioEText + ": " + unitMillionLabel);
        }
        if (digitOne.contentEquals("7")) {
            valueImageW.setBackgroundResource(2131230932);
            valueRadioE.setText(valueRadioEText + ": " + unitTenMillionLabel);
        }
        if (digitOne.contentEquals("8")) {
            valueImageW.setBackgroundResource(2131230928);
            valueRadioE.setText(valueRadioEText + ": " + unitHundredMillionLabel);
        }
        if (digitOne.contentEquals("9")) {
            valueImageW.setBackgroundResource(2131230933);
            valueRadioE.setText(valueRadioEText + ": " + unitBillionLabel);
        }
    }

    /** Modify Image And Text Of The Second Value, Depending On The Second Digit */
    private void updateDigitRowTwo() {
        // Unlike row E, row F also handles a zero digit, painted as units.
        if (digitTwo.contentEquals("0")) {
            valueImageX.setBackgroundResource(2131230923);
            valueRadioF.setText(valueRadioFText + ": " + unitOneLabel);
        }
        if (digitTwo.contentEquals("1")) {
            valueImageX.setBackgroundResource(2131230925);
            valueRadioF.setText(valueRadioFText + ": " + unitTenLabel);
        }
        if (digitTwo.contentEquals("2")) {
            valueImageX.setBackgroundResource(2131230930);
            valueRadioF.setText(valueRadioFText + ": " + unitHundredLabel);
        }
        if (digitTwo.contentEquals("3")) {
            valueImageX.setBackgroundResource(2131230929);
            valueRadioF.setText(valueRadioFText + ": " + unitThousandLabel);
        }
        if (digitTwo.contentEquals("4")) {
            valueImageX.setBackgroundResource(2131230934);
            valueRadioF.setText(valueRadioFText + ": " + unitTenThousandLabel);
        }
        if (digitTwo.contentEquals("5")) {
            valueImageX.setBackgroundResource(2131230927);
            valueRadioF.setText(valueRadioFText + ": " + unitHundredThousandLabel);
        }
        if (digitTwo.contentEquals("6")) {
            valueImageX.setBackgroundResource(2131230924);
            valueRadioF.setText(valueRadioFText + ": " + unitMillionLabel);
        }
        if (digitTwo.contentEquals("7")) {
            valueImageX.setBackgroundResource(2131230932);
            valueRadioF.setText(valueRadioFText + ": " + unitTenMillionLabel);
        }
        if (digitTwo.contentEquals("8")) {
            valueImageX.setBackgroundResource(2131230928);
            valueRadioF.setText(valueRadioFText + ": " + unitHundredMillionLabel);
        }
        if (digitTwo.contentEquals("9")) {
            valueImageX.setBackgroundResource(2131230933);
            valueRadioF.setText(valueRadioFText + ": " + unitBillionLabel);
        }
    }

    /** Modify Image And Text Of The Third Value, Depending On The Third Digit */
    private void updateDigitRowThree() {
        // Row G uses row F's mapping for the third digit. convertInputValue calls this only with
        // five or six rows, where G holds a digit rather than the multiplier.
        if (digitThree.contentEquals("0")) {
            valueImageY.setBackgroundResource(2131230923);
            valueRadioG.setText(valueRadioGText + ": " + unitOneLabel);
        }
        if (digitThree.contentEquals("1")) {
            valueImageY.setBackgroundResource(2131230925);
            valueRadioG.setText(valueRadioGText + ": " + unitTenLabel);
        }
        if (digitThree.contentEquals("2")) {
            valueImageY.setBackgroundResource(2131230930);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredLabel);
        }
        if (digitThree.contentEquals("3")) {
            valueImageY.setBackgroundResource(2131230929);
            valueRadioG.setText(valueRadioGText + ": " + unitThousandLabel);
        }
        if (digitThree.contentEquals("4")) {
            valueImageY.setBackgroundResource(2131230934);
            valueRadioG.setText(valueRadioGText + ": " + unitTenThousandLabel);
        }
        if (digitThree.contentEquals("5")) {
            valueImageY.setBackgroundResource(2131230927);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredThousandLabel);
        }
        if (digitThree.contentEquals("6")) {
            valueImageY.setBackgroundResource(2131230924);
            valueRadioG.setText(valueRadioGText + ": " + unitMillionLabel);
        }
        if (digitThree.contentEquals("7")) {
            valueImageY.setBackgroundResource(2131230932);
            valueRadioG.setText(valueRadioGText + ": " + unitTenMillionLabel);
        }
        if (digitThree.contentEquals("8")) {
            valueImageY.setBackgroundResource(2131230928);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredMillionLabel);
        }
        if (digitThree.contentEquals("9")) {
            valueImageY.setBackgroundResource(2131230933);
            valueRadioG.setText(valueRadioGText + ": " + unitBillionLabel);
        }
    }

    /**
     * Shows The Multiplier As The Third Value In Single - Value Mode
     */
    private void paintBand3Multiplier() {
        // Hundredth
        if (selectedMultiplier == 0.01) {
            // The exact == tests work because convertInputValue rounds selectedMultiplier to two
            // places and Math.pow returns exact results for these integer powers. For example, 4.7
            // with kilo gives 4700 / 47 = 100, which paints hundreds on row G.
            valueImageY.setBackgroundResource(2131230931);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredthLabel);
        }
        // Tenth
        if (selectedMultiplier == 0.1) {
            valueImageY.setBackgroundResource(2131230926);
            valueRadioG.setText(valueRadioGText + ": " + unitTenthLabel);
        }
        // Units
        if (selectedMultiplier == 1) {
            valueImageY.setBackgroundResource(2131230923);
            valueRadioG.setText(valueRadioGText + ": " + unitOneLabel);
        }
        // Tens
        if (selectedMultiplier == 10) {
            valueImageY.setBackgroundResource(2131230925);
            valueRadioG.setText(valueRadioGText + ": " + unitTenLabel);
        }
        // Hundred
        if (selectedMultiplier == 100) {
            valueImageY.setBackgroundResource(2131230930);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredLabel);
        }
        // Thousands
        if (selectedMultiplier == Math.pow(10, 3)) {
            valueImageY.setBackgroundResource(2131230929);
            valueRadioG.setText(valueRadioGText + ": " + unitThousandLabel);
        }
        // Ten Thousand
        if (selectedMultiplier == Math.pow(10, 4)) {
            valueImageY.setBackgroundResource(2131230934);
            valueRadioG.setText(valueRadioGText + ": " + unitTenThousandLabel);
        }
        // Hundred Thousand
        if (selectedMultiplier == Math.pow(10, 5)) {
            valueImageY.setBackgroundResource(2131230927);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredThousandLabel);
        }
        // Millions
        if (selectedMultiplier == Math.pow(10, 6)) {
            valueImageY.setBackgroundResource(2131230924);
            valueRadioG.setText(valueRadioGText + ": " + unitMillionLabel);
        }
        // Ten Millions
        if (selectedMultiplier == Math.pow(10, 7)) {
            valueImageY.setBackgroundResource(2131230932);
            valueRadioG.setText(valueRadioGText + ": " + unitTenMillionLabel);
        }
        // Hundred Millions
        if (selectedMultiplier == Math.pow(10, 8)) {
            valueImageY.setBackgroundResource(2131230928);
            valueRadioG.setText(valueRadioGText + ": " + unitHundredMillionLabel);
        }
        // Billion
        if (selectedMultiplier == Math.pow(10, 9)) {
            // A quotient outside 0.01 to 10^9, or between the listed values, matches nothing. For
            // example, 0.0047 with no prefix gives digits 4 and 7 and a quotient of 0.0001, which
            // rounds to 0 and leaves row G with its previous paint.
            valueImageY.setBackgroundResource(2131230933);
            valueRadioG.setText(valueRadioGText + ": " + unitBillionLabel);
        }
    }

    /**
     * Shows The Multiplier As The Fourth Value In Double - And Triple - Value Mode
     */
    private void paintBand4Multiplier() {
        // Hundredth
        if (selectedMultiplier == 0.01) {
            // Same tests as paintBand3Multiplier, but painting row H and image Z, for five and six
            // rows where rows E, F and G hold digits. For example, 47000 with no prefix has digits
            // 4, 7, 0, and 47000 / 470 = 100 gives hundreds.
            valueImageZ.setBackgroundResource(2131230931);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredthLabel);
        }
        // Tenth
        if (selectedMultiplier == 0.1) {
            valueImageZ.setBackgroundResource(2131230926);
            valueRadioH.setText(valueRadioHText + ": " + unitTenthLabel);
        }
        // Units
        if (selectedMultiplier == 1) {
            valueImageZ.setBackgroundResource(2131230923);
            valueRadioH.setText(valueRadioHText + ": " + unitOneLabel);
        }
        // Tens
        if (selectedMultiplier == 10) {
            valueImageZ.setBackgroundResource(2131230925);
            valueRadioH.setText(valueRadioHText + ": " + unitTenLabel);
        }
        // Hundred
        if (selectedMultiplier == 100) {
            valueImageZ.setBackgroundResource(2131230930);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredLabel);
        }
        // Thousands
        if (selectedMultiplier == Math.pow(10, 3)) {
            valueImageZ.setBackgroundResource(2131230929);
            valueRadioH.setText(valueRadioHText + ": " + unitThousandLabel);
        }
        // Ten Thousand
        if (selectedMultiplier == Math.pow(10, 4)) {
            valueImageZ.setBackgroundResource(2131230934);
            valueRadioH.setText(valueRadioHText + ": " + unitTenThousandLabel);
        }
        // Hundred Thousand
        if (selectedMultiplier == Math.pow(10, 5)) {
            valueImageZ.setBackgroundResource(2131230927);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredThousandLabel);
        }
        // Millions
        if (selectedMultiplier == Math.pow(10, 6)) {
            valueImageZ.setBackgroundResource(2131230924);
            valueRadioH.setText(valueRadioHText + ": " + unitMillionLabel);
        }
        // Ten Millions
        if (selectedMultiplier == Math.pow(10, 7)) {
            valueImageZ.setBackgroundResource(2131230932);
            valueRadioH.setText(valueRadioHText + ": " + unitTenMillionLabel);
        }
        // Hundred Millions
        if (selectedMultiplier == Math.pow(10, 8)) {
            valueImageZ.setBackgroundResource(2131230928);
            valueRadioH.setText(valueRadioHText + ": " + unitHundredMillionLabel);
        }
        // Billion
        if (selectedMultiplier == Math.pow(10, 9)) {
            valueImageZ.setBackgroundResource(2131230933);
            // Only matching branches paint row H, so an unmatched quotient leaves its previous
            // caption. For example, 0.0047 gives 0.0047 / 470, which rounds to 0.
            valueRadioH.setText(valueRadioHText + ": " + unitBillionLabel);
        }
    }


    /**
     * RadioGroup keeps one button checked only within itself, and the six rows are split over two
     * groups, so each listener clears the other group when one of its rows is picked. In image
     * mode it also narrows the visible images to the places that suit the chosen row.
     */
    private RadioGroup.OnCheckedChangeListener leftBandListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only One Button Of Both Value Groups May Be Checked
                    if (checkedId != -1) {
                        // Remove The Listener Before Clearing The Check.
                        rightBandGroup.setOnCheckedChangeListener(null);
                        // The other group's listener is detached while that group is cleared, so
                        // its callback does not run for the cleared state.
                        rightBandGroup.clearCheck();
                        // Replace The Radio Group Listener
                        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
                    }
                    // The ids matched here belong to valueRadioE, G and I. The -1 that a clear
                    // produces falls to default.
                    switch (checkedId) {
                        // First Value
                        case 2131297247:
                            // Row E is the first digit, 1 to 9, so units, tenths and hundredths
                            // (K, U, V) are hidden while tens through billions stay. INVISIBLE
                            // rather than GONE keeps the image grid in place.
                            if (byColorButton.isChecked()) {
                                digitLabelK.setVisibility(View.INVISIBLE);
                                digitLabelL.setVisibility(View.VISIBLE);
                                digitLabelM.setVisibility(View.VISIBLE);
                                digitLabelN.setVisibility(View.VISIBLE);
                                digitLabelO.setVisibility(View.VISIBLE);
                                digitLabelP.setVisibility(View.VISIBLE);
                                digitLabelQ.setVisibility(View.VISIBLE);
                                digitLabelR.setVisibility(View.VISIBLE);
                                digitLabelS.setVisibility(View.VISIBLE);
                                digitLabelT.setVisibility(View.VISIBLE);
                                digitLabelU.setVisibility(View.INVISIBLE);
                                digitLabelV.setVisibility(View.INVISIBLE);
                                digitImageK.setVisibility(View.INVISIBLE);
                                digitImageL.setVisibility(View.VISIBLE);
                                digitImageM.setVisibility(View.VISIBLE);
                                digitImageN.setVisibility(View.VISIBLE);
                                digitImageO.setVisibility(View.VISIBLE);
                                digitImageP.setVisibility(View.VISIBLE);
                                digitImageQ.setVisibility(View.VISIBLE);
                                digitImageR.setVisibility(View.VISIBLE);
                                digitImageS.setVisibility(View.VISIBLE);
                                digitImageT.setVisibility(View.VISIBLE);
                                digitImageU.setVisibility(View.INVISIBLE);
                                digitImageV.setVisibility(View.INVISIBLE);
                            }
                            break;

                        // Third Value
                        case 2131297249:
                            if (byColorButton.isChecked()) {
                                // With four rows, row G carries the multiplier, so all twelve
                                // places, including tenths and hundredths, are offered. With five
                                // or six rows it is the third digit, 0 to 9, so tenths and
                                // hundredths are hidden.
                                if (subModeRadioB.isChecked()) {
                                    digitLabelK.setVisibility(View.VISIBLE);
                                    digitLabelL.setVisibility(View.VISIBLE);
                                    digitLabelM.setVisibility(View.VISIBLE);
                                    digitLabelN.setVisibility(View.VISIBLE);
                                    digitLabelO.setVisibility(View.VISIBLE);
                                    digitLabelP.setVisibility(View.VISIBLE);
                                    digitLabelQ.setVisibility(View.VISIBLE);
                                    digitLabelR.setVisibility(View.VISIBLE);
                                    digitLabelS.setVisibility(View.VISIBLE);
                                    digitLabelT.setVisibility(View.VISIBLE);
                                    digitLabelU.setVisibility(View.VISIBLE);
                                    digitLabelV.setVisibility(View.VISIBLE);
                                    digitImageK.setVisibility(View.VISIBLE);
                                    digitImageL.setVisibility(View.VISIBLE);
                                    digitImageM.setVisibility(View.VISIBLE);
                                    digitImageN.setVisibility(View.VISIBLE);
                                    digitImageO.setVisibility(View.VISIBLE);
                                    digitImageP.setVisibility(View.VISIBLE);
                                    digitImageQ.setVisibility(View.VISIBLE);
                                    digitImageR.setVisibility(View.VISIBLE);
                                    digitImageS.setVisibility(View.VISIBLE);
                                    digitImageT.setVisibility(View.VISIBLE);
                                    digitImageU.setVisibility(View.VISIBLE);
                                    digitImageV.setVisibility(View.VISIBLE);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitLabelK.setVisibility(View.VISIBLE);
                                    digitLabelL.setVisibility(View.VISIBLE);
                                    digitLabelM.setVisibility(View.VISIBLE);
                                    digitLabelN.setVisibility(View.VISIBLE);
                                    digitLabelO.setVisibility(View.VISIBLE);
                                    digitLabelP.setVisibility(View.VISIBLE);
                                    digitLabelQ.setVisibility(View.VISIBLE);
                                    digitLabelR.setVisibility(View.VISIBLE);
                                    digitLabelS.setVisibility(View.VISIBLE);
                                    digitLabelT.setVisibility(View.VISIBLE);
                                    digitLabelU.setVisibility(View.INVISIBLE);
                                    digitLabelV.setVisibility(View.INVISIBLE);
                                    digitImageK.setVisibility(View.VISIBLE);
                                    digitImageL.setVisibility(View.VISIBLE);
                                    digitImageM.setVisibility(View.VISIBLE);
                                    digitImageN.setVisibility(View.VISIBLE);
                                    digitImageO.setVisibility(View.VISIBLE);
                                    digitImageP.setVisibility(View.VISIBLE);
                                    digitImageQ.setVisibility(View.VISIBLE);
                                    digitImageR.setVisibility(View.VISIBLE);
                                    digitImageS.setVisibility(View.VISIBLE);
                                    digitImageT.setVisibility(View.VISIBLE);
                                    digitImageU.setVisibility(View.INVISIBLE);
                                    digitImageV.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;

                        // Fifth Value
                        case 2131297251:
                            if (byColorButton.isChecked()) {
                                digitLabelK.setVisibility(View.INVISIBLE);
                                digitLabelL.setVisibility(View.VISIBLE);
                                digitLabelM.setVisibility(View.VISIBLE);
                                digitLabelN.setVisibility(View.INVISIBLE);
                                digitLabelO.setVisibility(View.INVISIBLE);
                                digitLabelP.setVisibility(View.VISIBLE);
                                digitLabelQ.setVisibility(View.VISIBLE);
                                digitLabelR.setVisibility(View.VISIBLE);
                                digitLabelS.setVisibility(View.VISIBLE);
                                digitLabelT.setVisibility(View.INVISIBLE);
                                digitLabelU.setVisibility(View.VISIBLE);
                                digitLabelV.setVisibility(View.VISIBLE);
                                digitImageK.setVisibility(View.INVISIBLE);
                                digitImageL.setVisibility(View.VISIBLE);
                                digitImageM.setVisibility(View.VISIBLE);
                                digitImageN.setVisibility(View.INVISIBLE);
                                digitImageO.setVisibility(View.INVISIBLE);
                                digitImageP.setVisibility(View.VISIBLE);
                                digitImageQ.setVisibility(View.VISIBLE);
                                digitImageR.setVisibility(View.VISIBLE);
                                digitImageS.setVisibility(View.VISIBLE);
                                digitImageT.setVisibility(View.INVISIBLE);
                                digitImageU.setVisibility(View.VISIBLE);
                                digitImageV.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

        /**
         * Mirror of leftBandListener for rows F, H and J, clearing leftBandGroup instead.
         */
        private RadioGroup.OnCheckedChangeListener rightBandListener =
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only One Button Of Both Value Groups May Be Checked
                        if (checkedId != -1) {
                            // Remove The Listener Before Clearing The Check.
                            leftBandGroup.setOnCheckedChangeListener(null);
                            // As in leftBandListener, the other group is cleared with its listener
                            // detached so its callback does not run for the cleared state.
                            leftBandGroup.clearCheck();
                            // Replace The Radio Group Listener
                            leftBandGroup.setOnCheckedChangeListener(leftBandListener);
                        }
                        switch (checkedId) {
                            // Second Value
                            case 2131297248:
                                // Row F is the second digit, 0 to 9, so only tenths and hundredths
                                // are hidden.
                                if (byColorButton.isChecked()) {
                                    digitLabelK.setVisibility(View.VISIBLE);
                                    digitLabelL.setVisibility(View.VISIBLE);
                                    digitLabelM.setVisibility(View.VISIBLE);
                                    digitLabelN.setVisibility(View.VISIBLE);
                                    digitLabelO.setVisibility(View.VISIBLE);
                                    digitLabelP.setVisibility(View.VISIBLE);
                                    digitLabelQ.setVisibility(View.VISIBLE);
                                    digitLabelR.setVisibility(View.VISIBLE);
                                    digitLabelS.setVisibility(View.VISIBLE);
                                    digitLabelT.setVisibility(View.VISIBLE);
                                    digitLabelU.setVisibility(View.INVISIBLE);
                                    digitLabelV.setVisibility(View.INVISIBLE);
                                    digitImageK.setVisibility(View.VISIBLE);
                                    digitImageL.setVisibility(View.VISIBLE);
                                    digitImageM.setVisibility(View.VISIBLE);
                                    digitImageN.setVisibility(View.VISIBLE);
                                    digitImageO.setVisibility(View.VISIBLE);
                                    digitImageP.setVisibility(View.VISIBLE);
                                    digitImageQ.setVisibility(View.VISIBLE);
                                    digitImageR.setVisibility(View.VISIBLE);
                                    digitImageS.setVisibility(View.VISIBLE);
                                    digitImageT.setVisibility(View.VISIBLE);
                                    digitImageU.setVisibility(View.INVISIBLE);
                                    digitImageV.setVisibility(View.INVISIBLE);
                                }
                                break;

                            // Fourth Value
                            case 2131297250:
                                if (byColorButton.isChecked()) {
                                    if (subModeRadioB.isChecked()) {
                                        digitLabelK.setVisibility(View.INVISIBLE);
                                        digitLabelL.setVisibility(View.VISIBLE);
                                        digitLabelM.setVisibility(View.VISIBLE);
                                        digitLabelN.setVisibility(View.INVISIBLE);
                                        digitLabelO.setVisibility(View.INVISIBLE);
                                        digitLabelP.setVisibility(View.VISIBLE);
                                        digitLabelQ.setVisibility(View.VISIBLE);
                                        digitLabelR.setVisibility(View.VISIBLE);
                                        digitLabelS.setVisibility(View.VISIBLE);
                                        digitLabelT.setVisibility(View.INVISIBLE);
                                        digitLabelU.setVisibility(View.VISIBLE);
                                        digitLabelV.setVisibility(View.VISIBLE);
                                        digitImageK.setVisibility(View.INVISIBLE);
                                        digitImageL.setVisibility(View.VISIBLE);
                                        digitImageM.setVisibility(View.VISIBLE);
                                        digitImageN.setVisibility(View.INVISIBLE);
                                        digitImageO.setVisibility(View.INVISIBLE);
                                        digitImageP.setVisibility(View.VISIBLE);
                                        digitImageQ.setVisibility(View.VISIBLE);
                                        digitImageR.setVisibility(View.VISIBLE);
                                        digitImageS.setVisibility(View.VISIBLE);
                                        digitImageT.setVisibility(View.INVISIBLE);
                                        digitImageU.setVisibility(View.VISIBLE);
                                        digitImageV.setVisibility(View.VISIBLE);
                                    }
                                    if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                        digitLabelK.setVisibility(View.VISIBLE);
                                        digitLabelL.setVisibility(View.VISIBLE);
                                        digitLabelM.setVisibility(View.VISIBLE);
                                        digitLabelN.setVisibility(View.VISIBLE);
                                        digitLabelO.setVisibility(View.VISIBLE);
                                        digitLabelP.setVisibility(View.VISIBLE);
                                        digitLabelQ.setVisibility(View.VISIBLE);
                                        digitLabelR.setVisibility(View.VISIBLE);
                                        digitLabelS.setVisibility(View.VISIBLE);
                                        digitLabelT.setVisibility(View.VISIBLE);
                                        digitLabelU.setVisibility(View.VISIBLE);
                                        digitLabelV.setVisibility(View.VISIBLE);
                                        digitImageK.setVisibility(View.VISIBLE);
                                        digitImageL.setVisibility(View.VISIBLE);
                                        digitImageM.setVisibility(View.VISIBLE);
                                        digitImageN.setVisibility(View.VISIBLE);
                                        digitImageO.setVisibility(View.VISIBLE);
                                        digitImageP.setVisibility(View.VISIBLE);
                                        digitImageQ.setVisibility(View.VISIBLE);
                                        digitImageR.setVisibility(View.VISIBLE);
                                        digitImageS.setVisibility(View.VISIBLE);
                                        digitImageT.setVisibility(View.VISIBLE);
                                        digitImageU.setVisibility(View.VISIBLE);
                                        digitImageV.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;

                            // Sixth Value
                            case 2131297252:
                                // Row J offers units up to hundred millions, the nine places of
                                // paintTempcoBand. Billions, tenths and hundredths are hidden.
                                if (byColorButton.isChecked()) {
                                    digitLabelK.setVisibility(View.VISIBLE);
                                    digitLabelL.setVisibility(View.VISIBLE);
                                    digitLabelM.setVisibility(View.VISIBLE);
                                    digitLabelN.setVisibility(View.VISIBLE);
                                    digitLabelO.setVisibility(View.VISIBLE);
                                    digitLabelP.setVisibility(View.VISIBLE);
                                    digitLabelQ.setVisibility(View.VISIBLE);
                                    digitLabelR.setVisibility(View.VISIBLE);
                                    digitLabelS.setVisibility(View.VISIBLE);
                                    digitLabelT.setVisibility(View.INVISIBLE);
                                    digitLabelU.setVisibility(View.INVISIBLE);
                                    digitLabelV.setVisibility(View.INVISIBLE);
                                    digitImageK.setVisibility(View.VISIBLE);
                                    digitImageL.setVisibility(View.VISIBLE);
                                    digitImageM.setVisibility(View.VISIBLE);
                                    digitImageN.setVisibility(View.VISIBLE);
                                    digitImageO.setVisibility(View.VISIBLE);
                                    digitImageP.setVisibility(View.VISIBLE);
                                    digitImageQ.setVisibility(View.VISIBLE);
                                    digitImageR.setVisibility(View.VISIBLE);
                                    digitImageS.setVisibility(View.VISIBLE);
                                    digitImageT.setVisibility(View.INVISIBLE);
                                    digitImageU.setVisibility(View.INVISIBLE);
                                    digitImageV.setVisibility(View.INVISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };

        /*
         * Allows User To Toggle "Input Modes" And "Sub - Modes"
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // One switch serves both modeRadioGroup and bandCountGroup, since the ids of the mode
            // and sub-mode buttons are distinct.
            switch (checkedId) {
                // Single - Value Sub - Mode
                case 2131297253:
                    headerText.setText(bandCountTitle + ": " + fourBandTitle);
                    // Hide Additional Value Radio Buttons
                    valueRadioI.setVisibility(View.INVISIBLE);
                    valueRadioJ.setVisibility(View.INVISIBLE);
                    applyModeVisibility();
                    // Clear Input And Results
                    resetInputs();
                    if (byColorButton.isChecked()) {
                        // In image mode clearAll then empties tapped digits, multiplier and unit
                        // names, so values chosen under another row count do not carry over.
                        clearAll();
                    }
                    break;

                // Double - Value Sub - Mode
                case 2131297254:
                    headerText.setText(bandCountTitle + ": " + fiveBandTitle);
                    valueRadioI.setVisibility(View.VISIBLE);
                    valueRadioJ.setVisibility(View.INVISIBLE);
                    applyModeVisibility();
                    // Clear Input And Results
                    resetInputs();
                    if (byColorButton.isChecked()) {
                        clearAll();
                    }
                    break;

                // Triple - Value Sub - Mode
                case 2131297255:
                    headerText.setText(bandCountTitle + ": " + sixBandTitle);
                    valueRadioI.setVisibility(View.VISIBLE);
                    valueRadioJ.setVisibility(View.VISIBLE);
                    applyModeVisibility();
                    // Clear Input And Results
                    resetInputs();
                    if (byColorButton.isChecked()) {
                        clearAll();
                    }
                    break;

                // Preset Value Input Mode
                case 2131297256:
                    // Changing the mode runs resetVisibilityForMode, which unchecks the sub-mode,
                    // so a row count has to be chosen again before any input appears. Only the
                    // title text changes besides.
                    resetVisibilityForMode();
                    titleText.setText(modeTitle + ": " + byColorTitle);
                    break;

                // Keypad Input Mode
                case 2131297257:
                    resetVisibilityForMode();
                    titleText.setText(modeTitle + ": " + byValueTitle);
                    break;
                default:
                    break;
            }
        }

    /**
     * Three independent checks pick the handling: the device keyboard in keypad mode, the
     * on-screen keypad in keypad mode, and image mode. The mode buttons share one group, so at
     * most one branch acts on a given click.
     */
    @Override
    public void onClick(View view) {
        // Only confirm and clear are acted on here, since typed characters reach the input
        // straight from the device keyboard.
        if (useDeviceKeyboard && byValueButton.isChecked()) {
            switch (view.getId()) {
                case 2131296373:
                    convertInputValue();
                    break;
                case 2131296374:
                    // Clear Input And Results
                    resetSelections();
                    resetInputs();
                    break;
                default:
                    break;
            }
        }

        if (!useDeviceKeyboard && byValueButton.isChecked()) {
            // This whole branch is wrapped, so any exception, such as a click from a view that is
            // not a Button, ends in a long toast.
            try {
                // Get The Pressed Button Value
                String pressedKey = ((Button) view).getText().toString();
                // The point test below reads this text, so a second point is refused. With 4.7
                // shown, pressing the point key appends nothing.
                Editable editable = inputField.getText();
                // Append Digits, Allow Only One Dot
                if ("0123456789.".contains(pressedKey)
                        && (!pressedKey.equals(".") || !editable.toString().contains("."))
                        && "0123456789.".contains(pressedKey)) {
                    // A key is appended when its caption occurs in the digits-and-point string and
                    // it is not a second point. Enter, clear and delete are then handled by id in
                    // the switch below.
                    inputField.append(pressedKey);
                }
                switch (view.getId()) {
                    // This is keypadDelete's id. It removes the character before the cursor.
                    // Example: "123" with the cursor at 3 becomes "12"; at position 0 nothing
                    // changes.
                    case 2131296472: {
                        // Remove The Character In Front Of The Cursor
                        int cursorPosition = inputField.getSelectionStart();
                        if (editable != null && cursorPosition > 0) {
                            editable.delete(cursorPosition - 1, cursorPosition);
                        }
                        break;
                    }
                    // This is keypadEnter's id, which runs the same conversion as the confirm
                    // button in device-keyboard mode.
                    case 2131296473:
                        convertInputValue();
                        break;
                    // This is keypadClear's id, which resets the same way the clear button does.
                    case 2131296474:
                        // Reset The Calculation
                        resetSelections();
                        resetInputs();
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                // This toast uses appContext, stored in initViews, rather than the activity's
                // application context that the other toasts use.
                Toast.makeText(appContext, getString(2131755439),
                        Toast.LENGTH_LONG).show();
            }
        }

        // In image mode, confirm computes the result and clear empties the tap state and repaints.
        // Every other id goes to the inner switch on image ids.
        if (byColorButton.isChecked()) {
            int id = view.getId();
            switch (id) {
                case 2131296373:
                    showConvertedResult();
                    break;
                case 2131296374:
                    // Clear Input And Results
                    clearAll();
                    // resetInputs runs after clearAll and restores captions and row images, while
                    // all twelve digit images stay visible until a row is picked.
                    resetInputs();
                    break;
                default:
                    switch (id) {
                        // Units
                        case 2131296837:
                            // Units has no row E branch because row E hides this image. A full
                            // four-row sequence: E on ten thousands gives 4, F on ten millions
                            // gives 7, G on hundreds gives a multiplier of 100, and confirm then
                            // shows 47 × 100 = 4700 as 4.7 k.
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitOneLabel);
                                valueImageX.setBackgroundResource(2131230923);
                                // Each accepted tap shows the new caption as a short toast centred
                                // on screen.
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitOneLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                digitTwo = "0";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitOneLabel);
                                valueImageY.setBackgroundResource(2131230923);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitOneLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // With four rows, row G is the multiplier: digitThree is emptied
                                // so only two digits are joined, and units means a factor of 1.
                                if (subModeRadioB.isChecked()) {
                                    multiplier = 1;
                                    digitThree = "";
                                }
                                // With five or six rows, row G is the third digit, here 0.
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "0";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitOneLabel);
                                valueImageZ.setBackgroundResource(2131230923);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitOneLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // With five or six rows, row H is the multiplier. With four rows
                                // it is the tolerance row, which hides the units image, so no
                                // four-row branch is needed.
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = 1;
                                }
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitOneLabel);
                                valueImageB.setBackgroundResource(2131230923);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitOneLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Row J stores the same suffix string that paintTempcoBand uses at
                                // position 0.
                                unitNameB = getString(2131755475);
                            }
                            break;
                        // Millions
                        case 2131296838:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitMillionLabel);
                                valueImageW.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Millions is ten to the sixth, so rows E and F record the digit
                                // 6.
                                digitOne = "6";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitMillionLabel);
                                valueImageX.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "6";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitMillionLabel);
                                valueImageY.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    // With four rows, a row G tap on millions makes the joined two
                                    // digits scale by 10^6. For example, digits 4 and 7 give
                                    // 47,000,000, shown as 47 M.
                                    multiplier = Math.pow(10, 6);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "6";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitMillionLabel);
                                valueImageZ.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    // With four rows the tolerance lives on row H, and its unit
                                    // name goes into unitNameA, the same string paintToleranceBand
                                    // uses at position 7.
                                    unitNameA = getString(2131755496);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 6);
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitMillionLabel);
                                valueImageA.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755496);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitMillionLabel);
                                valueImageB.setBackgroundResource(2131230924);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755470);
                            }
                            break;
                        // Tens
                        case 2131296839:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitTenLabel);
                                valueImageW.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Tens records the digit 1 in rows E and F.
                                digitOne = "1";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitTenLabel);
                                valueImageX.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "1";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitTenLabel);
                                valueImageY.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    // With four rows, tens as the multiplier makes digits 4 and 7
                                    // give 470.
                                    multiplier = 10;
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "1";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitTenLabel);
                                valueImageZ.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755502);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    // With five or six rows, row H sets the factor. For example,
                                    // digits 4, 7, 0 with tens give 470 × 10 = 4700, shown as 4.7
                                    // k.
                                    multiplier = 10;
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitTenLabel);
                                valueImageA.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755502);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitTenLabel);
                                valueImageB.setBackgroundResource(2131230925);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitTenLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755471);
                            }
                            break;
                        // Tenth
                        case 2131296840:
                            // Tenths exist only on rows G, H and I; the other rows hide this
                            // image. Row G hides it with five or six rows, so only the four-row
                            // factor of 0.1 is set there.
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitTenthLabel);
                                valueImageY.setBackgroundResource(2131230926);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitTenthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = 0.1d;
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitTenthLabel);
                                valueImageZ.setBackgroundResource(2131230926);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitTenthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755513);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = 0.1d;
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitTenthLabel);
                                valueImageA.setBackgroundResource(2131230926);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitTenthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755513);
                            }
                            break;
                        // Hundred Thousands
                        case 2131296841:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitHundredThousandLabel);
                                valueImageW.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Hundred thousands records the digit 5 in rows E and F.
                                digitOne = "5";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitHundredThousandLabel);
                                valueImageX.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "5";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitHundredThousandLabel);
                                valueImageY.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 5);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "5";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitHundredThousandLabel);
                                valueImageZ.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755498);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 5);
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitHundredThousandLabel);
                                valueImageA.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755498);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitHundredThousandLabel);
                                valueImageB.setBackgroundResource(2131230927);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitHundredThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755473);
                            }
                            break;
                        // Hundred Millions
                        case 2131296842:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitHundredMillionLabel);
                                valueImageW.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Hundred millions records the digit 8 in rows E and F.
                                digitOne = "8";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitHundredMillionLabel);
                                valueImageX.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "8";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitHundredMillionLabel);
                                valueImageY.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 8);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "8";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitHundredMillionLabel);
                                valueImageZ.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755492);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 8);
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitHundredMillionLabel);
                                valueImageA.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755492);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitHundredMillionLabel);
                                valueImageB.setBackgroundResource(2131230928);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitHundredMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755469);
                            }
                            break;
                        // Thousands
                        case 2131296843:
                            // Thousands is hidden on the tolerance rows (H with four rows, and I),
                            // so there is no unit-name branch here and row H only sets a
                            // multiplier with five or six rows.
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitThousandLabel);
                                valueImageW.setBackgroundResource(2131230929);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Thousands records the digit 3 in rows E and F.
                                digitOne = "3";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitThousandLabel);
                                valueImageX.setBackgroundResource(2131230929);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "3";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitThousandLabel);
                                valueImageY.setBackgroundResource(2131230929);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 3);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "3";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitThousandLabel);
                                valueImageZ.setBackgroundResource(2131230929);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 3);
                                }
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitThousandLabel);
                                valueImageB.setBackgroundResource(2131230929);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755472);
                            }
                            break;
                        // Hundreds
                        case 2131296844:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitHundredLabel);
                                valueImageW.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Hundreds records the digit 2 in rows E and F.
                                digitOne = "2";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitHundredLabel);
                                valueImageX.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "2";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitHundredLabel);
                                valueImageY.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    // With four rows, hundreds as the multiplier turns digits 4
                                    // and 7 into 4700.
                                    multiplier = Math.pow(10, 2);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "2";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitHundredLabel);
                                valueImageZ.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755505);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 2);
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitHundredLabel);
                                valueImageA.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755505);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitHundredLabel);
                                valueImageB.setBackgroundResource(2131230930);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitHundredLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755477);
                            }
                            break;
                        // Hundredth
                        case 2131296845:
                            // Hundredths mirrors tenths with a factor of 0.01. As the hundredths
                            // tolerance, it stores the same unit string that paintToleranceBand
                            // uses at position 3.
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitHundredthLabel);
                                valueImageY.setBackgroundResource(2131230931);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitHundredthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = 0.01d;
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitHundredthLabel);
                                valueImageZ.setBackgroundResource(2131230931);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitHundredthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755503);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = 0.01d;
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitHundredthLabel);
                                valueImageA.setBackgroundResource(2131230931);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitHundredthLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755503);
                            }
                            break;
                        // Ten Millions
                        case 2131296846:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitTenMillionLabel);
                                valueImageW.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Ten millions records the digit 7 in rows E and F.
                                digitOne = "7";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitTenMillionLabel);
                                valueImageX.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "7";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitTenMillionLabel);
                                valueImageY.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 7);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "7";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitTenMillionLabel);
                                valueImageZ.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    unitNameA = getString(2131755494);
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 7);
                                }
                            }
                            if (valueRadioI.isChecked()) {
                                valueRadioI.setText(valueRadioIText + ": " + unitTenMillionLabel);
                                valueImageA.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioIText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameA = getString(2131755494);
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitTenMillionLabel);
                                valueImageB.setBackgroundResource(2131230932);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitTenMillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755476);
                            }
                            break;
                        // Billions
                        case 2131296847:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitBillionLabel);
                                valueImageW.setBackgroundResource(2131230933);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitBillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                digitOne = "9";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitBillionLabel);
                                valueImageX.setBackgroundResource(2131230933);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitBillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "9";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitBillionLabel);
                                valueImageY.setBackgroundResource(2131230933);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitBillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 9);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "9";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitBillionLabel);
                                valueImageZ.setBackgroundResource(2131230933);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitBillionLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 9);
                                }
                            }
                            break;
                        // Ten Thousands
                        case 2131296848:
                            if (valueRadioE.isChecked()) {
                                valueRadioE.setText(valueRadioEText + ": " + unitTenThousandLabel);
                                valueImageW.setBackgroundResource(2131230934);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioEText + ": " + unitTenThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                digitOne = "4";
                            }
                            if (valueRadioF.isChecked()) {
                                valueRadioF.setText(valueRadioFText + ": " + unitTenThousandLabel);
                                valueImageX.setBackgroundResource(2131230934);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioFText + ": " + unitTenThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                this.digitTwo = "4";
                            }
                            if (valueRadioG.isChecked()) {
                                valueRadioG.setText(valueRadioGText + ": " + unitTenThousandLabel);
                                valueImageY.setBackgroundResource(2131230934);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioGText + ": " + unitTenThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioB.isChecked()) {
                                    multiplier = Math.pow(10, 4);
                                    digitThree = "";
                                }
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    digitThree = "4";
                                }
                            }
                            if (valueRadioH.isChecked()) {
                                valueRadioH.setText(valueRadioHText + ": " + unitTenThousandLabel);
                                valueImageZ.setBackgroundResource(2131230934);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioHText + ": " + unitTenThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                if (subModeRadioC.isChecked() || subModeRadioD.isChecked()) {
                                    multiplier = Math.pow(10, 4);
                                }
                            }
                            if (valueRadioJ.isChecked()) {
                                valueRadioJ.setText(valueRadioJText + ": " + unitTenThousandLabel);
                                valueImageB.setBackgroundResource(2131230934);
                                toast = Toast.makeText(getActivity().getApplicationContext(),
                                        valueRadioJText + ": " + unitTenThousandLabel, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                unitNameB = getString(2131755474);
                            }
                            break;
                        default:
                            break;
                    }
                    // Ends the outer default case, so nothing else runs after an image tap.
                    break;
            }
        }
    }

    /**
     *    Passes Touches To The Input Field Without Opening The Soft Keyboard
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Remember The Input Type
        int inputType = inputField.getInputType();
        // Disable Soft Input
        inputField.setInputType(InputType.TYPE_NULL);
        // Pass The MotionEvent To The EditText
        inputField.onTouchEvent(motionEvent);
        // And Restore Original Input Type
        inputField.setInputType(inputType);
        // Focus The EditText
        inputField.requestFocus();
        // Move The Cursor To The End
        inputField.setSelection(inputField.getText().length());
        // Consume The Touch Event
        return true;
    }
}
