/*
 * Lets the user pick a source and a target unit from two groups of five radio buttons, type a
 * number, and see it multiplied by a fixed factor for that ordered pair. onCreateView inflates the
 * layout and runs initViews, which finds every view, wires this fragment as the listener, and
 * reads whether the device keyboard or the on-screen keypad is used. Choosing a source in
 * onCheckedChanged hides the matching target button and resets the input. Choosing a target
 * reveals the input controls. The convert or calculate key then selects one of twenty
 * convertAndDisplay methods from the checked pair, and each method writes into the shared result
 * fields and labels.
 */
package converter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

/**
 * One object serves as the radio-group, click and touch listener for every control, so each
 * callback tells its sources apart by group identity or view id.
 */
public class UnitConverterFragment3 extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Current view
     */
    private View rootView;

    /**
     * Overwritten on every conversion attempt; the result is always inputValue times one factor,
     * and only its formatted text reaches the screen.
     */
    private double inputValue;
    private double resultValue;
    /**
     * Hold the text of the checked radio buttons. They are set in onCheckedChanged and read by the
     * conversion methods for the equation and unit labels.
     */
    private String sourceUnit;
    private String targetUnit;
    /**
     * Raw field text as last read; it goes into the equation unformatted, and the plus/minus key
     * reads it to flip the sign.
     */
    private String inputText;
    private String resultText;
    private String equation;
    private String sourceHeader;
    /**
     * Drawable id applied to the result row after a successful conversion; noBackground is 0,
     * which setBackgroundResource treats as removing the background.
     */
    private int highlightBackground;
    private int noBackground;
    /**
     * Read once in initViews from shared preferences; it decides which set of input controls is
     * shown and which branch of onClick runs.
     */
    private boolean useDeviceKeyboard;
    /**
     * Allows at most seven fraction digits and drops trailing zeros; it uses the default locale's
     * decimal separator.
     */
    private DecimalFormat decimalFormat;
    private Context context;
    /**
     * Loaded from resources in initViews and shown whenever the field text cannot be parsed as a
     * double.
     */
    private String invalidInputMessage;

    /**
     * Each group keeps at most one button checked, so at most one source/target pair can match in
     * onClick.
     */
    private RadioGroup sourceGroup;
    private RadioGroup targetGroup;
    /**
     * Source and target buttons are paired by position; the target at the same position as the
     * checked source is hidden, so a unit is never converted to itself.
     */
    private RadioButton sourceRadioOne;
    private RadioButton targetRadioOne;
    private RadioButton sourceRadioTwo;
    private RadioButton targetRadioTwo;
    private RadioButton sourceRadioThree;
    private RadioButton targetRadioThree;
    private RadioButton sourceRadioFour;
    private RadioButton targetRadioFour;
    private RadioButton sourceRadioFive;
    private RadioButton targetRadioFive;
    private TextView titleLabel;
    private TextView sourceUnitLabel;
    private TextView equationLabel;
    private TextView resultLabel;
    private TextView inputLabel;
    private TextView unitLabel;
    private TextView promptLabel;
    private EditText inputField;
    /**
     * Table of on-screen keys. It stays hidden in device-keyboard mode and is also hidden until a
     * target unit is chosen.
     */
    private TableLayout keypadTable;
    private Button convertButton;
    private Button clearButton;
    /**
     * Row whose background signals a fresh result; showInputMode, clearInput and resetSelection
     * all remove the highlight.
     */
    private TableRow resultRow;

    /**
     * Each factorN is used only by convertAndDisplayN. The twenty pairs go in order: source one to
     * targets two to five, then source two to targets one, three, four and five, and so on. The
     * index is (source − 1) × 4 plus the target's position among the four remaining targets.
     */
    private double factor01 = 778.1693709678747;
    private double factor02 = 0.0235808900293295;
    private double factor03 = 0.0175842666666667;
    private double factor04 = 17.58426666666667;
    private double factor05 = 0.0012850672839464;
    private double factor06 =3.030303030303029E-5;
    /**
     * Small factors lose most of their digits on screen: an input of 1 gives 2.259696580552333E-5,
     * and seven fraction digits with half-even rounding leave a value of 0.0000226.
     */
    private double factor07 =2.259696580552333E-5;
    private double factor08 =0.0225969658055233;
    private double factor09 =42.40722037023268;
    private double factor10 =33000.00000000001;
    private double factor11 =0.7456998715822702;
    private double factor12 =745.6998715822702;
    private double factor13 =56.86901927480627;
    private double factor14 =44253.72895663593;
    private double factor15 =1.341022089595028;
    /**
     * Pair sixteen (source four to target five) multiplies by 1000 and pair twenty (source five to
     * target four) by 0.001, so converting 2.5 one way gives 2500 and converting that back gives
     * 2.5.
     */
    private double factor16 =1000;
    private double factor17 =0.0568690192748063;
    private double factor18 =44.25372895663593;
    private double factor19 =0.001341022089595;
    private double factor20 =0.001;

    /**
     * Converts the current unit and displays the results
     */
    private void convertAndDisplay1() {
        // Any NumberFormatException from parsing skips every label update, so the previous result
        // and its highlight stay on screen.
        try {
            inputText = inputField.getText().toString();
            // Double.parseDouble accepts signs, decimals and exponent notation and ignores
            // surrounding whitespace. An empty field or a lone "-" throws and leads to the toast
            // below.
            inputValue = Double.parseDouble(inputText);
            // Pair source one to target two. For example, an input of 2 gives 1556.3387419357494.
            resultValue = inputValue * factor01;

            // 1556.3387419357494 keeps seven fraction digits and becomes 1556.3387419.
            resultText = decimalFormat.format(resultValue);
            // Uses the typed text rather than inputValue, so an entry such as 2.50 is echoed
            // exactly as typed.
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            // Runs only after every label is set, so the row is highlighted only when a full
            // result is displayed.
            highlightResult();

        } catch (NumberFormatException e) {
            // The context is the activity captured in initViews.
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source one to target three, with factor02; for example, 10 gives 0.235808900293295,
     * shown rounded to seven decimals.
     */
    private void convertAndDisplay2() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor02;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source one to target four; 100 × factor03 is 1.75842666666667, displayed as 1.7584267
     * after half-even rounding.
     */
    private void convertAndDisplay3() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor03;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source one to target five; 3 × factor04 is 52.75280000000001, and the format drops the
     * tail to show 52.7528.
     */
    private void convertAndDisplay4() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor04;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source two to target one; 1000 × factor05 is 1.2850672839464, displayed as 1.2850673.
     */
    private void convertAndDisplay5() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor05;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source two to target three; an input of 1 gives 3.030303030303029E-5, whose value
     * rounds to 0.0000303 on screen.
     */
    private void convertAndDisplay6() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor06;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source two to target four, with factor07; see the field note for the rounding of tiny
     * results.
     */
    private void convertAndDisplay7() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor07;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source two to target five; 50 × factor08 is 1.129848290276165, displayed as 1.1298483.
     */
    private void convertAndDisplay8() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor08;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source three to target one; 2 × factor09 is 84.81444074046536, displayed as 84.8144407.
     */
    private void convertAndDisplay9() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor09;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source three to target two; 1 × factor10 is 33000.00000000001, and the seven-digit
     * format hides the tail, showing 33000.
     */
    private void convertAndDisplay10() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor10;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source three to target four; 10 × factor11 is 7.456998715822702, displayed as
     * 7.4569987.
     */
    private void convertAndDisplay11() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor11;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source three to target five; 2 × factor12 is 1491.3997431645404, displayed as
     * 1491.3997432.
     */
    private void convertAndDisplay12() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor12;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source four to target one; 1 × factor13 is 56.86901927480627, displayed as 56.8690193.
     */
    private void convertAndDisplay13() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor13;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source four to target two; 1 × factor14 is 44253.72895663593, displayed as
     * 44253.7289566.
     */
    private void convertAndDisplay14() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor14;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source four to target three; 10 × factor15 is 13.41022089595028, displayed as
     * 13.4102209.
     */
    private void convertAndDisplay15() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor15;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source four to target five; 2.5 × factor16 gives 2500.
     */
    private void convertAndDisplay16() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor16;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source five to target one; 100 × factor17 is 5.68690192748063, displayed as 5.6869019.
     */
    private void convertAndDisplay17() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor17;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source five to target two; 2 × factor18 is 88.50745791327186, displayed as 88.5074579.
     */
    private void convertAndDisplay18() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor18;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source five to target three; 1000 × factor19 is 1.341022089595, displayed as 1.3410221.
     */
    private void convertAndDisplay19() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor19;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pair source five to target four; 2500 × factor20 gives 2.5.
     */
    private void convertAndDisplay20() {
        try {
            inputText = inputField.getText().toString();
            inputValue = Double.parseDouble(inputText);
            resultValue = inputValue * factor20;

            resultText = decimalFormat.format(resultValue);
            equation = inputText + " " + sourceUnit + " =";

            equationLabel.setText(equation);
            resultLabel.setText(resultText);
            unitLabel.setText(targetUnit);

            highlightResult();

        } catch (NumberFormatException e) {
            Toast.makeText(context, invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the input controlls
     */
    private void showInputMode() {

        // Called when a target unit is checked: the prompt gives way to the source-unit label and
        // the field, and any earlier result is cleared, because it belonged to the previous pair.
        promptLabel.setVisibility(View.GONE);
        sourceUnitLabel.setVisibility(View.VISIBLE);
        inputLabel.setVisibility(View.VISIBLE);
        inputField.setVisibility(View.VISIBLE);
        // Focus lets device-keyboard users type at once; in keypad mode onTouch later keeps the
        // soft keyboard from opening.
        inputField.requestFocus();

        // Chooses between the convert/clear buttons and the keypad, which initViews and
        // hideConvertButtons left hidden.
        updateInputVisibility();

        equationLabel.setText("");
        resultLabel.setText("");
        unitLabel.setText("");

        resultRow.setBackgroundResource(noBackground);
    }

    /**
     * Resets the input
     */
    private void clearInput() {
        // Empties the field as well as the result labels, so the next conversion starts from fresh
        // input; the unit selection is kept.
        inputField.setText("");
        resultLabel.setText("");
        equationLabel.setText("");
        unitLabel.setText("");

        resultRow.setBackgroundResource(noBackground);
    }

    /**
     * Reset the input and hides all input controlls
     */
    private void resetSelection() {
        // Called after a source change: the input controls are hidden again until a new target is
        // chosen.
        promptLabel.setVisibility(View.VISIBLE);
        inputLabel.setVisibility(View.GONE);
        sourceUnitLabel.setVisibility(View.GONE);
        inputField.setVisibility(View.GONE);

        // Hides both control sets, because without a target no conversion pair can match.
        hideConvertButtons();

        resultRow.setBackgroundResource(noBackground);

        // Also clears the field text, so a value typed for the old source is not carried over.
        clearInput();

        // The listener is detached while the target check is cleared, so clearCheck does not call
        // back into onCheckedChanged, and reattached afterwards for later target choices.
        targetGroup.setOnCheckedChangeListener (null);
        targetGroup.clearCheck();
        targetGroup.setOnCheckedChangeListener (this);
    }

    /**
     * Highlights the result table row
     */
    private void highlightResult() {
        // The only place the highlight is set; every conversion method calls it after filling the
        // labels.
        resultRow.setBackgroundResource(highlightBackground);
    }

    /**
     * Hides the convert buttons.
     * Is used for handeling the visibility for both input methods
     */
    private void hideConvertButtons() {
        // Hides both the keypad and the convert/clear buttons whatever the input mode is;
        // updateInputVisibility later shows the right set.
        keypadTable.setVisibility(View.GONE);
        convertButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Initializes all controlls.
     * Sets the click listeners to all interactive controlls.
     */
    private void initViews() {

        // If the preference has never been stored, the default true selects the device keyboard.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

        sourceGroup = rootView.findViewById(R.id.radioGroupSource);
        targetGroup = rootView.findViewById(R.id.radioGroupTarget);

        // Both groups report to onCheckedChanged, which tells them apart by comparing the group.
        sourceGroup.setOnCheckedChangeListener(this);
        targetGroup.setOnCheckedChangeListener(this);

        sourceRadioOne = rootView.findViewById(R.id.radioSourceOne);
        targetRadioOne = rootView.findViewById(R.id.radioTargetOne);
        sourceRadioTwo = rootView.findViewById(R.id.radioSourceTwo);
        targetRadioTwo = rootView.findViewById(R.id.radioTargetTwo);
        sourceRadioThree = rootView.findViewById(R.id.radioSourceThree);
        targetRadioThree = rootView.findViewById(R.id.radioTargetThree);
        sourceRadioFour = rootView.findViewById(R.id.radioSourceFour);
        targetRadioFour = rootView.findViewById(R.id.radioTargetFour);
        sourceRadioFive = rootView.findViewById(R.id.radioSourceFive);
        targetRadioFive = rootView.findViewById(R.id.radioTargetFive);

        titleLabel = rootView.findViewById(R.id.title);
        promptLabel = rootView.findViewById(R.id.prompt);
        inputLabel = rootView.findViewById(R.id.inputLabel);
        equationLabel = rootView.findViewById(R.id.equationLabel);
        resultLabel = rootView.findViewById(R.id.result);
        unitLabel = rootView.findViewById(R.id.unit);
        sourceUnitLabel = rootView.findViewById(R.id.sourceUnit);
        resultRow = rootView.findViewById(R.id.resultRow);
        // A drawable id, not a colour; noBackground set to 0 means setBackgroundResource removes
        // any background.
        highlightBackground = R.drawable.buttonPressed;
        noBackground = 0;

        inputField = rootView.findViewById(R.id.input);

        // The touch handler is installed only for keypad mode; its job is to stop the soft
        // keyboard from opening over the on-screen keys.
        if(!useDeviceKeyboard) {
            inputField.setOnTouchListener(this);
        }

        convertButton = rootView.findViewById(R.id.convertButton);
        clearButton = rootView.findViewById(R.id.clearButton);

        // The keypad buttons are kept only as locals; after their listeners are set, onClick
        // identifies them by view id or by their label text.
        Button calculateKey = rootView.findViewById(R.id.key_calculate);
        Button clearKey = rootView.findViewById(R.id.key_clear);

        Button button0 = rootView.findViewById(R.id.key_0);
        Button button1 = rootView.findViewById(R.id.key_1);
        Button button2 = rootView.findViewById(R.id.key_2);
        Button button3 = rootView.findViewById(R.id.key_3);
        Button button4 = rootView.findViewById(R.id.key_4);
        Button button5 = rootView.findViewById(R.id.key_5);
        Button button6 = rootView.findViewById(R.id.key_6);
        Button button7 = rootView.findViewById(R.id.key_7);
        Button button8 = rootView.findViewById(R.id.key_8);
        Button button9 = rootView.findViewById(R.id.key_9);
        Button decimalButton = rootView.findViewById(R.id.key_decimal);
        Button backspaceButton = rootView.findViewById(R.id.key_backspace);
        Button plusMinusButton = rootView.findViewById(R.id.key_plusMinus);

        // Every button, in both modes, goes to the single onClick, which then branches on
        // useDeviceKeyboard.
        convertButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        calculateKey.setOnClickListener(this);
        clearKey.setOnClickListener(this);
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
        decimalButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        plusMinusButton.setOnClickListener(this);
        // Stored for the toasts shown later by the conversion methods and by onClick.
        context = getActivity();
        // Up to seven fraction digits with trailing zeros dropped; for example, 52.75280000000001
        // becomes 52.7528.
        decimalFormat = new DecimalFormat("##.#######");
        // Prefix for the title line built in onCheckedChanged.
        sourceHeader = getString(R.string.selectSource);
        invalidInputMessage = getString(R.string.invalid_input);

        keypadTable =  rootView.findViewById(R.id.keypadTable);
        // Hidden until a target is chosen, even in keypad mode.
        keypadTable.setVisibility(View.GONE);
    }

    /**
     * Handles the visibility state of the conversion buttons.
     */
    private void updateInputVisibility(){
        // The two checks are mutually exclusive, so exactly one control set becomes visible.
        if(useDeviceKeyboard) {
            keypadTable.setVisibility(View.GONE);
            convertButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }

        if(!useDeviceKeyboard) {
            keypadTable.setVisibility(View.VISIBLE);
            convertButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    //Interface Methods

    /**
     * Handles the selecion of radio buttons and updates the titles of the views
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String title;
        // Read from the group, so it is -1 when the group has just been cleared; both branches
        // below skip that case.
        int selectedId = group.getCheckedRadioButtonId();

        // A source choice alone sets a partial title ending in " -", because no target is chosen
        // yet.
        if (selectedId != -1 && group.equals(sourceGroup)) {
            RadioButton rb = rootView.findViewById(selectedId);
            sourceUnit = rb.getText().toString();

            title = sourceHeader + ": " + sourceUnit + " -";
            titleLabel.setText(title);
        }

        // A target choice completes the title and opens the input controls; sourceUnit is whatever
        // the source branch stored last.
        if (selectedId != -1 && group.equals(targetGroup)) {
            RadioButton rb = rootView.findViewById(selectedId);
            targetUnit = rb.getText().toString();

            title = sourceHeader + ": " + sourceUnit + " - " + targetUnit;
            titleLabel.setText(title);

            // The source-unit label sits in front of the field and reads, for example, "X =" for a
            // source labelled X.
            String sourceUnitText = sourceUnit + " =";
            sourceUnitLabel.setText(sourceUnitText);

            showInputMode();
        }

        // Only source button ids match a case here. Each source hides the target at the same
        // position (INVISIBLE keeps its layout space) and resets any earlier target choice and
        // input.
        switch(checkedId) {
            case R.id.radioSourceOne:
                targetRadioOne.setVisibility(View.INVISIBLE);
                targetRadioTwo.setVisibility(View.VISIBLE);
                targetRadioThree.setVisibility(View.VISIBLE);
                targetRadioFour.setVisibility(View.VISIBLE);
                targetRadioFive.setVisibility(View.VISIBLE);
                resetSelection();
                break;
            case R.id.radioSourceTwo:
                targetRadioOne.setVisibility(View.VISIBLE);
                targetRadioTwo.setVisibility(View.INVISIBLE);
                targetRadioThree.setVisibility(View.VISIBLE);
                targetRadioFour.setVisibility(View.VISIBLE);
                targetRadioFive.setVisibility(View.VISIBLE);
                resetSelection();
                break;
            case R.id.radioSourceThree:
                targetRadioOne.setVisibility(View.VISIBLE);
                targetRadioTwo.setVisibility(View.VISIBLE);
                targetRadioThree.setVisibility(View.INVISIBLE);
                targetRadioFour.setVisibility(View.VISIBLE);
                targetRadioFive.setVisibility(View.VISIBLE);
                resetSelection();
                break;
            case R.id.radioSourceFour:
                targetRadioOne.setVisibility(View.VISIBLE);
                targetRadioTwo.setVisibility(View.VISIBLE);
                targetRadioThree.setVisibility(View.VISIBLE);
                targetRadioFour.setVisibility(View.INVISIBLE);
                targetRadioFive.setVisibility(View.VISIBLE);
                resetSelection();
                break;
            case R.id.radioSourceFive:
                targetRadioOne.setVisibility(View.VISIBLE);
                targetRadioTwo.setVisibility(View.VISIBLE);
                targetRadioThree.setVisibility(View.VISIBLE);
                targetRadioFour.setVisibility(View.VISIBLE);
                targetRadioFive.setVisibility(View.INVISIBLE);
                resetSelection();
                break;
        }
    }

    /**
     * Handles the click events of the convert and clear buttons and of the own keypad.
     *
     * With the device keyboard only the convert and clear buttons are handled.
     * With the own keypad the digit and decimal keys build the input value,
     * the other keys delete, change the sign, clear or convert.
     */
    @Override
    public void onClick(View v) {

        // In device-keyboard mode only the convert and clear button ids are handled; other ids
        // fall through the switch without effect.
        if(useDeviceKeyboard) {
            switch (v.getId()) {
                case R.id.convertButton:
                    // At most one of these twenty checks is true. If no target is checked, none
                    // runs and nothing is converted.
                    if (sourceRadioOne.isChecked() && targetRadioTwo.isChecked()) {
                        convertAndDisplay1();
                    }
                    if (sourceRadioOne.isChecked() && targetRadioThree.isChecked()) {
                        convertAndDisplay2();
                    }
                    if (sourceRadioOne.isChecked() && targetRadioFour.isChecked()) {
                        convertAndDisplay3();
                    }
                    if (sourceRadioOne.isChecked() && targetRadioFive.isChecked()) {
                        convertAndDisplay4();
                    }
                    if (sourceRadioTwo.isChecked() && targetRadioOne.isChecked()) {
                        convertAndDisplay5();
                    }
                    if (sourceRadioTwo.isChecked() && targetRadioThree.isChecked()) {
                        convertAndDisplay6();
                    }
                    if (sourceRadioTwo.isChecked() && targetRadioFour.isChecked()) {
                        convertAndDisplay7();
                    }
                    if (sourceRadioTwo.isChecked() && targetRadioFive.isChecked()) {
                        convertAndDisplay8();
                    }
                    if (sourceRadioThree.isChecked() && targetRadioOne.isChecked()) {
                        convertAndDisplay9();
                    }
                    if (sourceRadioThree.isChecked() && targetRadioTwo.isChecked()) {
                        convertAndDisplay10();
                    }
                    if (sourceRadioThree.isChecked() && targetRadioFour.isChecked()) {
                        convertAndDisplay11();
                    }
                    if (sourceRadioThree.isChecked() && targetRadioFive.isChecked()) {
                        convertAndDisplay12();
                    }
                    if (sourceRadioFour.isChecked() && targetRadioOne.isChecked()) {
                        convertAndDisplay13();
                    }
                    if (sourceRadioFour.isChecked() && targetRadioTwo.isChecked()) {
                        convertAndDisplay14();
                    }
                    if (sourceRadioFour.isChecked() && targetRadioThree.isChecked()) {
                        convertAndDisplay15();
                    }
                    if (sourceRadioFour.isChecked() && targetRadioFive.isChecked()) {
                        convertAndDisplay16();
                    }
                    if (sourceRadioFive.isChecked() && targetRadioOne.isChecked()) {
                        convertAndDisplay17();
                    }
                    if (sourceRadioFive.isChecked() && targetRadioTwo.isChecked()) {
                        convertAndDisplay18();
                    }
                    if (sourceRadioFive.isChecked() && targetRadioThree.isChecked()) {
                        convertAndDisplay19();
                    }
                    if (sourceRadioFive.isChecked() && targetRadioFour.isChecked()) {
                        convertAndDisplay20();
                    }
                    break;
                // Clears the field and the results but keeps the unit choice.
                case R.id.clearButton:
                    clearInput();
                    break;
            }
        }

        // Keypad mode: every registered view here is a Button, which the cast below relies on. Any
        // exception is caught by the outer catch.
        if(!useDeviceKeyboard) {
            try
            {
                // Captured before any edit in this click, so backspace deletes the character
                // before the cursor as it stood when the key was pressed.
                int cursorPosition = inputField.getSelectionStart();
                // Digit and decimal keys are recognised by their label text, not by their id.
                String keyPressed = ((Button) v).getText().toString();
                // Snapshot used by the plus/minus case; the digit append below does not change it.
                inputText = inputField.getText().toString();

                Editable text = inputField.getText();

                //append the key press to edittext
                if( "0123456789.".contains(keyPressed))
                {
                    // A second decimal point is refused with a short toast; the check looks at the
                    // whole field, wherever the cursor is.
                    if(keyPressed.equals(".") && text.toString().contains(".")){
                        Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
                    }else if( "0123456789.".contains(keyPressed)) {
                        // Appends at the end of the text, not at the cursor; onTouch moves the
                        // cursor to the end, so the two agree after a tap.
                        inputField.append(keyPressed);
                    }
                }

                // Digit and decimal keys match no case here, so a single click never both appends
                // and deletes.
                switch (v.getId()) {
                    //delete the character before the cursor
                    case R.id.key_backspace:
                        // Deletes through the field's Editable in place; at position 0 there is
                        // nothing before the cursor and the key does nothing.
                        if(text!=null && cursorPosition > 0) {
                            text.delete(cursorPosition - 1, cursorPosition);
                        }
                        break;
                    case R.id.key_plusMinus:
                        // Works on the snapshot taken before this click. An empty field is left as
                        // it is.
                        int length = inputText.length();

                        if (length > 0) {
                            try {
                                // A lone "0" is left unsigned; "5" becomes "-5" and "-5" becomes
                                // "5".
                                if (!(inputText.equals("0"))) {
                                    if (inputText.charAt(0) == '-') {
                                        inputField.setText(inputText.subSequence(1, length));
                                    } else {
                                        inputField.setText("-" + inputText);
                                    }

                                    // Puts the cursor back at the end after setText, so the next
                                    // key press appends and backspaces after the sign change.
                                    inputField.setSelection(inputField.length());
                                }
                            } catch (IndexOutOfBoundsException e) {
                                // Caught here so a failed sign flip shows a short toast instead of
                                // reaching the generic handler below.
                                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.key_clear:
                        // Same as the clear button in device-keyboard mode: the unit choice is
                        // kept.
                        clearInput();
                        break;
                    case R.id.key_calculate:
                        // The same pair selection as the convert button; convertAndDisplay handles
                        // unparseable input itself with its own toast.
                        if (sourceRadioOne.isChecked() && targetRadioTwo.isChecked()) {
                            convertAndDisplay1();
                        }
                        if (sourceRadioOne.isChecked() && targetRadioThree.isChecked()) {
                            convertAndDisplay2();
                        }
                        if (sourceRadioOne.isChecked() && targetRadioFour.isChecked()) {
                            convertAndDisplay3();
                        }
                        if (sourceRadioOne.isChecked() && targetRadioFive.isChecked()) {
                            convertAndDisplay4();
                        }
                        if (sourceRadioTwo.isChecked() && targetRadioOne.isChecked()) {
                            convertAndDisplay5();
                        }
                        if (sourceRadioTwo.isChecked() && targetRadioThree.isChecked()) {
                            convertAndDisplay6();
                        }
                        if (sourceRadioTwo.isChecked() && targetRadioFour.isChecked()) {
                            convertAndDisplay7();
                        }
                        if (sourceRadioTwo.isChecked() && targetRadioFive.isChecked()) {
                            convertAndDisplay8();
                        }
                        if (sourceRadioThree.isChecked() && targetRadioOne.isChecked()) {
                            convertAndDisplay9();
                        }
                        if (sourceRadioThree.isChecked() && targetRadioTwo.isChecked()) {
                            convertAndDisplay10();
                        }
                        if (sourceRadioThree.isChecked() && targetRadioFour.isChecked()) {
                            convertAndDisplay11();
                        }
                        if (sourceRadioThree.isChecked() && targetRadioFive.isChecked()) {
                            convertAndDisplay12();
                        }
                        if (sourceRadioFour.isChecked() && targetRadioOne.isChecked()) {
                            convertAndDisplay13();
                        }
                        if (sourceRadioFour.isChecked() && targetRadioTwo.isChecked()) {
                            convertAndDisplay14();
                        }
                        if (sourceRadioFour.isChecked() && targetRadioThree.isChecked()) {
                            convertAndDisplay15();
                        }
                        if (sourceRadioFour.isChecked() && targetRadioFive.isChecked()) {
                            convertAndDisplay16();
                        }
                        if (sourceRadioFive.isChecked() && targetRadioOne.isChecked()) {
                            convertAndDisplay17();
                        }
                        if (sourceRadioFive.isChecked() && targetRadioTwo.isChecked()) {
                            convertAndDisplay18();
                        }
                        if (sourceRadioFive.isChecked() && targetRadioThree.isChecked()) {
                            convertAndDisplay19();
                        }
                        if (sourceRadioFive.isChecked() && targetRadioFour.isChecked()) {
                            convertAndDisplay20();
                        }
                        break;
                }
            } catch (Exception e) {
                // Catches anything thrown while handling a keypad click, including a failed cast,
                // and reports it with a generic message instead of crashing.
                Toast.makeText(context, getString(R.string.error_generic), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Disables the soft keyboards for the input field on touch events
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Installed only in keypad mode. While the input type is TYPE_NULL the field handles the
        // touch without opening the soft keyboard; the original type is put back afterwards.
        int inType = inputField.getInputType(); // Backup the input type
        inputField.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
        inputField.onTouchEvent(event); // Let the field handle the touch
        inputField.setInputType(inType); // Restore input type
        inputField.requestFocus();

        // Forces the cursor to the end after every touch, matching where onClick appends digits.
        inputField.setSelection(inputField.getText().length());

        // Returning true stops further handling of the touch, since the field has already received
        // it through onTouchEvent.
        return true; // Consume touch event
    }

    /**
     * Inflates the layout and initializes the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.content_unit_converter3, container, false);
        // Must run after rootView is assigned, because every lookup in initViews goes through
        // rootView.findViewById.
        initViews();
        return rootView;
    }
}
