/*
 * Converts between printed capacitor markings and capacitance values on a screen with two modes
 * chosen by a radio group. In decoding mode, a keypad fills valueInput with a marking of two to
 * four characters, and Enter sends it by length to applyShortValue, applyThreeCharValue or
 * applyFourCharValue. In encoding mode, a typed number plus the multiplier and tolerance spinner
 * positions go through calculateCodeValue, which builds a marking. The digit-code paths compute
 * capacitance in picofarads and pass partial results through shared fields such as thirdChar,
 * toleranceCode and multiplier, so each helper runs only after its caller has filled the fields it
 * reads. Any failed conversion shows a toast and clears both inputs.
 */
package app.circuit;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

/**
 * The fragment is the single listener for the radio group, every keypad and action button, and
 * touches on both EditTexts. onCheckedChanged, onClick and onTouch therefore tell sources apart by
 * view id and by which mode button is checked.
 */
public class CapacitorFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Set from getActivity() in initViews. It is used for the spinner adapters and for the keypad
     * error toasts.
     */
    private Context context;

    /**
     * Raw marking read from valueInput by the three- and four-character decoders.
     * formatPrefixedValue replaces letters in this field, so the caller must assign it before that
     * call.
     */
    private String inputText;
    /**
     * In decoding, firstDigit, secondDigit and thirdChar hold the first three characters of the
     * marking. In encoding, they hold the first three characters of the significant-digit string,
     * and setDigitFromRatio later overwrites thirdChar with the exponent digit.
     */
    private String firstDigit;
    private String secondDigit;
    private String thirdChar;
    /**
     * In decoding, this holds the marking's fourth character, either a tolerance letter or a
     * fourth digit. In encoding, it holds the spinner's tolerance letter, or empty for spinner
     * position 0 and for prefix-form output.
     */
    private String toleranceCode;
    /**
     * The two significant digits joined as text, for example "47" from "473", before they are
     * parsed and multiplied.
     */
    private String combinedDigits;
    /**
     * Letter that stands in for the decimal point in prefix-form output. It is set together with
     * the multiplier, so with nF selected, 4.75 is written as "4n75".
     */
    private String prefixSymbol;
    private String formattedValue;
    /**
     * Unit text for the selected multiplier. In encoding mode it is appended after the number the
     * user typed.
     */
    private String unitLabel;

    /**
     * Capacitance divided by its two significant digits, rounded to hundredths. For a value that
     * fits two digits and a multiplier, this is the power of ten that setDigitFromRatio turns into
     * the third character.
     */
    private double scaledValue;
    /**
     * Working value in picofarads for the digit decoders and the encoder. For example, "473" gives
     * 47 × 1000 = 47000.
     */
    private double capacitance;
    /**
     * Picofarads per unit of the significant digits. It is set by applyThirdDigitMultiplier,
     * applyFourthDigitMultiplier or applyMultiplierSelection, and keeps its previous value when
     * none of their cases matches.
     */
    private double multiplier;

    /**
     * Pattern "##.####" prints at most four fraction digits and drops trailing zeros, using the
     * default locale's decimal separator. So 100.0 prints as "100" and 4.7 as "4.7".
     */
    private DecimalFormat decimalFormat;
    /**
     * Used only in calculateCodeValue, to turn the significant-digit value into a plain digit
     * string.
     */
    private DecimalFormat fullPrecisionFormat;

    /**
     * A checked valueModeButton means decoding and a checked codeModeButton means encoding.
     * onClick tests these to decide which input a key goes to.
     */
    private RadioButton valueModeButton;
    private RadioButton codeModeButton;

    /**
     * codeInput holds the number typed for encoding. valueInput holds the marking for decoding and
     * is limited to four characters in initViews.
     */
    private EditText codeInput;
    private EditText valueInput;

    /**
     * Both spinners are read by position index in applyMultiplierSelection and
     * applyToleranceSelection. The order of the pref_multi and pref_tol arrays must therefore
     * match those tables.
     */
    private Spinner multiplierSpinner;
    private Spinner toleranceSpinner;

    /**
     * Calculate and clear respond only in encoding mode when the device keyboard is in use.
     */
    private Button calculateButton;
    private Button clearButton;

    /**
     * numberKeypad is the encoding keypad, shown only when the device keyboard is off. valueKeypad
     * is the decoding keypad, shown whenever decoding mode is selected.
     */
    private TableLayout numberKeypad;
    private TableLayout valueKeypad;

    /**
     * The inflated layout. It must be assigned before initViews, which looks up every view through
     * it.
     */
    private View rootView;

    private TextView modeLabel;
    /**
     * Shows the marking, either the one entered or the one computed. resultView shows the value
     * with its unit.
     */
    private TextView numericResult;
    private TextView resultView;
    private TextView firstHintView;
    private TextView secondHintView;
    private TextView valueHintView;

    /**
     * Description of the spinner's tolerance letter. It is emptied for position 0 and for
     * prefix-form output.
     */
    private String toleranceLabel;
    /**
     * Resource strings loaded once in initViews and reused in labels and toasts.
     */
    private String valueLabelPrefix;
    private String valueHintText;
    private String codeHintText;
    private String emptyInputMessage;
    private String microPrefix;
    private String unknownToleranceText;
    private String errorMessage;
    /**
     * Description of a decoded tolerance letter. applyToleranceLetter sets it, and it is empty for
     * letters with no tolerance string.
     */
    private String toleranceText;

    /**
     * Read once in initViews, defaulting to true. A changed preference takes effect only when the
     * view is created again.
     */
    private boolean useDeviceKeyboard;

    /**
     * Treats a two-character marking as whole picofarads, so "47" gives "47 pF". Integer.parseInt
     * rejects markings such as "4n" or "4.", which reach the catch block, show the error toast and
     * clear the inputs.
     */
    private void applyShortValue() {

        try {
            int value = Integer.parseInt(valueInput.getText().toString());
            numericResult.setText(String.valueOf(value));
            // The same text is parsed again as a double so decimalFormat can drop any leading
            // zero, for example "07" prints as "7 pF".
            formattedValue = decimalFormat.format(Double.parseDouble(valueInput.getText().toString()));
            resultView.setText(formattedValue + " pF");
        } catch (Exception e) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            clearInputs();
        }
    }

    /**
     * Decodes a three-character marking. If any character is a prefix letter, the text goes to
     * formatPrefixedValue. Otherwise it must be three digits: two significant digits times the
     * power of ten given by the third, expressed in picofarads and then scaled to a unit.
     */
    private void applyThreeCharValue() {

        try {
            inputText = valueInput.getText().toString();
            numericResult.setText(inputText);
            firstDigit = String.valueOf(inputText.charAt(0));
            secondDigit = String.valueOf(inputText.charAt(1));
            thirdChar = String.valueOf(inputText.charAt(2));
            // The prefix letter may sit in any position, so "4n7", "n47" and "47n" all take the
            // prefix path.
            boolean hasPrefixLetter = firstDigit.matches("[µnup]") || secondDigit.matches("[µnup]") || thirdChar.matches("[µnup]");
            if (!hasPrefixLetter) {
                // Rejects markings such as "4.7" or "47K" before the multiplier lookup. The thrown
                // exception is handled by the same catch block as parse failures.
                if (!inputText.matches("[0-9]{3}")) {
                    throw new NumberFormatException(inputText);
                }
                // Must run after the digit check, because applyThirdDigitMultiplier leaves
                // multiplier unchanged for a character that is not a digit.
                applyThirdDigitMultiplier();
                combinedDigits = firstDigit + secondDigit;
                // The range tests below are checked in order and overlap, so the first true test
                // chooses the unit. "104" gives 10 × 10^4 = 100000, which fails the strict > 10^5
                // test of the µF branch and prints as 100 nF. "105" gives 10^6, which prints as 1
                // µF.
                capacitance = Double.parseDouble(combinedDigits) * multiplier;
                //check range and set result
                if (capacitance > java.lang.Math.pow(10, 11) & capacitance < java.lang.Math.pow(10, 15)) {
                    formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 12));
                    resultView.setText(formattedValue + " F");
                } else if (capacitance > java.lang.Math.pow(10, 5) & capacitance < java.lang.Math.pow(10, 12)) {
                    // Values between 10^5 and 10^12 pF are printed in microfarads with the micro
                    // sign from resources.
                    formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 6));
                    resultView.setText(formattedValue + " " + microPrefix + "F");
                } else if (capacitance > java.lang.Math.pow(10, 2) & capacitance < java.lang.Math.pow(10, 6)) {
                    formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 3));
                    resultView.setText(formattedValue + " nF");
                } else {
                    // Values of 100 pF or less stay in picofarads, including those from a third
                    // digit of 8 or 9. For example, "479" gives 47 × 0.1 = 4.7 pF, and "101" gives
                    // exactly 100 pF, which fails the strict > 10^2 test.
                    formattedValue = decimalFormat.format(capacitance);
                    resultView.setText(formattedValue + " pF");
                }
            } else {
                formatPrefixedValue();
            }
        } catch (Exception e) {
            // Caught here: the format checks above, parse errors, and exceptions from
            // formatPrefixedValue. clearInputs then also resets both spinners.
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            clearInputs();
        }
    }

    /**
     * The fourth character picks the rule. An uppercase letter means two digits, a multiplier
     * digit and a tolerance, as in "104K". A digit means three significant digits and a
     * multiplier, as in "4702". Any other fourth character matches neither branch, so only
     * numericResult changes.
     */
    private void applyFourCharValue() {

        try {
            inputText = valueInput.getText().toString();
            numericResult.setText(inputText);
            firstDigit = String.valueOf(inputText.charAt(0));
            secondDigit = String.valueOf(inputText.charAt(1));
            thirdChar = String.valueOf(inputText.charAt(2));
            toleranceCode = String.valueOf(inputText.charAt(3));
            // The prefix check includes the fourth character. "4n7K" therefore goes to
            // formatPrefixedValue, whose parseDouble rejects the trailing K, leading to the error
            // toast.
            boolean hasPrefixLetter = firstDigit.matches("[µnup]") || secondDigit.matches("[µnup]") || thirdChar.matches("[µnup]") || toleranceCode.matches("[µnup]");
            if (!hasPrefixLetter) {
                // Only uppercase letters count as tolerance codes. The prefix letters are
                // lowercase or µ, so the two sets do not overlap.
                if (toleranceCode.matches("[A-Z]")) {
                    // The first three characters must all be digits before the third is used as
                    // the multiplier.
                    if (!inputText.substring(0, 3).matches("[0-9]{3}")) {
                        throw new NumberFormatException(inputText);
                    }
                    applyThirdDigitMultiplier();
                    // Every uppercase letter sets toleranceText. Letters with no tolerance string
                    // show a toast and leave the text empty, and the value is still displayed.
                    applyToleranceLetter();
                    combinedDigits = firstDigit + secondDigit;
                    // "104K" gives 10 × 10^4 = 100000 pF, which the ranges below print as 100 nF
                    // followed by the K tolerance text.
                    capacitance = Double.parseDouble(combinedDigits) * multiplier;
                    //check range and set result
                    if (capacitance > java.lang.Math.pow(10, 11) & capacitance < java.lang.Math.pow(10, 15)) {
                        // Same unit ranges as the three-character path, with the tolerance text
                        // added after the unit.
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 12));
                        resultView.setText(formattedValue + " F " + toleranceText);
                    } else if (capacitance > java.lang.Math.pow(10, 5) & capacitance < java.lang.Math.pow(10, 12)) {
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 6));
                        resultView.setText(formattedValue + " " + microPrefix + "F " + toleranceText);
                    } else if (capacitance > java.lang.Math.pow(10, 2) & capacitance < java.lang.Math.pow(10, 6)) {
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 3));
                        resultView.setText(formattedValue + " nF " + toleranceText);
                    } else {
                        formattedValue = decimalFormat.format(capacitance);
                        resultView.setText(formattedValue + " pF " + toleranceText);
                    }
                }
                if (toleranceCode.matches("[0-9]")) {
                    // All four characters must be digits, which rejects input such as "47.5".
                    if (!inputText.matches("[0-9]{4}")) {
                        throw new NumberFormatException(inputText);
                    }
                    // The fourth digit uses the same table as the third-digit form: 0 to 7 give
                    // powers of ten, 8 gives 0.01 and 9 gives 0.1.
                    applyFourthDigitMultiplier();
                    // Three significant digits: "4702" gives 470 × 100 = 47000 pF, printed as 47
                    // nF.
                    capacitance = Double.parseDouble(firstDigit + secondDigit + thirdChar) * multiplier;
                    //check range and set result
                    if (capacitance > java.lang.Math.pow(10, 11) & capacitance < java.lang.Math.pow(10, 15)) {
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 12));
                        resultView.setText(formattedValue + " F");
                    } else if (capacitance > java.lang.Math.pow(10, 5) & capacitance < java.lang.Math.pow(10, 12)) {
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 6));
                        resultView.setText(formattedValue + " " + microPrefix + "F");
                    } else if (capacitance > java.lang.Math.pow(10, 2) & capacitance < java.lang.Math.pow(10, 6)) {
                        formattedValue = decimalFormat.format(capacitance / java.lang.Math.pow(10, 3));
                        resultView.setText(formattedValue + " nF");
                    } else {
                        formattedValue = decimalFormat.format(capacitance);
                        resultView.setText(formattedValue + " pF");
                    }
                }
            } else {
                formatPrefixedValue();
            }
        } catch (Exception e) {
            // Clears both inputs and the spinners after any failure in this method.
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            clearInputs();
        }
    }

    /**
     * Encodes a typed value into a marking. With the µF multiplier, "4.7" gives 4.7 × 10^6 pF with
     * significant digits "47". The ratio 10^5 becomes the exponent digit, so numericResult shows
     * "475" plus any tolerance letter. A value with a nonzero third significant digit is written
     * in prefix form instead.
     */
    private void calculateCodeValue() {

        try {
            // Empty input shows a toast but, unlike the failure path, does not clear the spinners.
            if (!codeInput.getText().toString().equals("")) {
                // Must run first, because multiplier, unitLabel and prefixSymbol are all read
                // below.
                applyMultiplierSelection();
                // For example, "4.7" with nF selected gives 4700 pF.
                capacitance = Double.parseDouble(codeInput.getText().toString()) * multiplier;
                // Removing the dot keeps the significant digits in order, and parsing drops
                // leading zeros. So "0.47" becomes 47, times 10^6 with µF, and the digit string
                // starts at the first nonzero digit.
                double digitsValue = Double.parseDouble((codeInput.getText().toString().replace(".", ""))) * multiplier;

                // fullPrecisionFormat writes plain digits with no exponent and no grouping, so
                // charAt(0..2) reads significant digits even for large values, where
                // Double.toString would switch to scientific notation. Two zeros pad short values
                // such as 47 pF to three characters.
                String digits = fullPrecisionFormat.format(digitsValue) + "00";
                firstDigit = String.valueOf(digits.charAt(0));
                secondDigit = String.valueOf(digits.charAt(1));
                thirdChar = String.valueOf(digits.charAt(2));

                // Reset so a prefix-form result carries no tolerance letter left from an earlier
                // calculation.
                toleranceCode = "";
                // A nonzero third significant digit cannot be written as two digits and a
                // multiplier, so the value is shown with the unit letter in place of the point.
                // For example, "4.75" nF has digits 475 and becomes "4n75".
                boolean needsPrefixForm = thirdChar.matches("[123456789]");
                if (needsPrefixForm) {
                    if (codeInput.getText().toString().contains(".")) {
                        numericResult.setText(codeInput.getText().toString().replace(".", prefixSymbol));
                    } else {
                        // Without a dot the letter goes at the end, so "475" nF becomes "475n".
                        numericResult.setText(codeInput.getText().toString() + prefixSymbol);
                    }
                    // The tolerance spinner is ignored in prefix form, and clearing the label
                    // keeps stale text out of resultView.
                    toleranceLabel = "";
                } else {
                    // The two significant digits as a number, for example 47 for 4.7 nF.
                    double divisor = Double.parseDouble(firstDigit + secondDigit);
                    scaledValue = capacitance / divisor;
                    // Rounding to hundredths absorbs any floating-point error in the division, so
                    // the exact equality tests in setDigitFromRatio can match values such as 0.1
                    // and 0.01.
                    scaledValue = java.lang.Math.round(scaledValue * 100) / 100D;
                    // For "47" pF the ratio is 1 and thirdChar becomes "", giving the
                    // two-character marking "47". For "0.5" pF the digits are 5,0,0, the divisor
                    // is 50 and the ratio 0.01 gives "508". If no listed ratio matches, thirdChar
                    // keeps the digit read from the string.
                    setDigitFromRatio();
                    // The tolerance letter is appended after the exponent digit, for example
                    // "104K" for 100 nF with K selected.
                    applyToleranceSelection();
                    numericResult.setText(firstDigit + secondDigit + thirdChar + toleranceCode);
                }
                String inputValue = String.valueOf(codeInput.getText().toString());
                // resultView repeats the number as typed with its unit, not the recomputed
                // capacitance.
                resultView.setText(inputValue + " " + unitLabel + " " + toleranceLabel);
            } else {
                Toast.makeText(getActivity(), emptyInputMessage, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Reached, for example, when codeInput contains only ".", which parseDouble rejects.
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            clearInputs();
        }
    }

    /**
     * Replaces the prefix letter with a decimal point and prints the value in that letter's unit.
     * "4n7" gives 4.7 nF, "p47" gives 0.47 pF and "47u" gives 47 µF. Only the first matching
     * letter is replaced, so a second letter makes parseDouble throw to the caller's catch block.
     */
    private void formatPrefixedValue() {

        if (valueInput.getText().toString().contains("n")) {
            double dInputText = Double.parseDouble(inputText.replace("n", "."));
            formattedValue = decimalFormat.format(dInputText);
            resultView.setText(formattedValue + " nF");
        } else if (valueInput.getText().toString().contains("p")) {
            double dInputText = Double.parseDouble(inputText.replace("p", "."));
            formattedValue = decimalFormat.format(dInputText);
            resultView.setText(formattedValue + " pF");
        } else if (valueInput.getText().toString().contains("u")) {
            // "u" and "µ" both mean microfarads, and the output uses the micro sign from
            // resources.
            double dInputText = Double.parseDouble(inputText.replace("u", "."));
            formattedValue = decimalFormat.format(dInputText);
            resultView.setText(formattedValue + " " + microPrefix + "F");
        } else if (valueInput.getText().toString().contains("µ")) {
            double dInputText = Double.parseDouble(inputText.replace("µ", "."));
            formattedValue = decimalFormat.format(dInputText);
            resultView.setText(formattedValue + " " + microPrefix + "F");
        } else if (valueInput.getText().toString().contains(microPrefix)) {
            // The last branch matches the micro string loaded from resources, which can differ
            // from the literal characters tested above.
            double dInputText = Double.parseDouble(inputText.replace(microPrefix, "."));
            formattedValue = decimalFormat.format(dInputText);
            resultView.setText(formattedValue + " " + microPrefix + "F");
        }
    }

    /**
     * Spinner position 0 means µF (10^6 pF per unit), 1 means nF (10^3) and 2 means pF (1). Any
     * other position leaves all three fields unchanged.
     */
    private void applyMultiplierSelection() {

        if (multiplierSpinner.getSelectedItemPosition() == 0) {
            multiplier = java.lang.Math.pow(10, 6);
            unitLabel = microPrefix + "F";
            prefixSymbol = microPrefix;
        }

        if (multiplierSpinner.getSelectedItemPosition() == 1) {
            multiplier = java.lang.Math.pow(10, 3);
            unitLabel = "nF";
            prefixSymbol = "n";
        }

        if (multiplierSpinner.getSelectedItemPosition() == 2) {
            multiplier = 1;
            unitLabel = "pF";
            prefixSymbol = "p";
        }
    }

    /**
     * Position 0 means no tolerance. Positions 1 to 18 map in order to A, B, C, D, E, F, G, H, J,
     * K, L, M, N, P, S, W, X and Z, skipping letters that have no tolerance string. The letter
     * goes into the marking and the label into the result.
     */
    private void applyToleranceSelection() {

        if (toleranceSpinner.getSelectedItemPosition() == 0){
            toleranceCode = "";
            toleranceLabel = "";
        }

        if (toleranceSpinner.getSelectedItemPosition() == 1){
            toleranceCode = "A";
            toleranceLabel = getString(R.string.capacitanceToleranceA);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 2){
            toleranceCode = "B";
            toleranceLabel = getString(R.string.capacitanceToleranceB);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 3){
            toleranceCode = "C";
            toleranceLabel = getString(R.string.capacitanceToleranceC);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 4){
            toleranceCode = "D";
            toleranceLabel = getString(R.string.capacitanceToleranceD);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 5){
            toleranceCode = "E";
            toleranceLabel = getString(R.string.capacitanceToleranceE);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 6){
            toleranceCode = "F";
            toleranceLabel = getString(R.string.capacitanceToleranceF);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 7){
            toleranceCode = "G";
            toleranceLabel = getString(R.string.capacitanceToleranceG);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 8){
            toleranceCode = "H";
            toleranceLabel = getString(R.string.capacitanceToleranceH);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 9){
            toleranceCode = "J";
            toleranceLabel = getString(R.string.capacitanceToleranceJ);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 10){
            toleranceCode = "K";
            toleranceLabel = getString(R.string.capacitanceToleranceK);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 11){
            toleranceCode = "L";
            toleranceLabel = getString(R.string.capacitanceToleranceL);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 12){
            toleranceCode = "M";
            toleranceLabel = getString(R.string.capacitanceToleranceM);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 13){
            toleranceCode = "N";
            toleranceLabel = getString(R.string.capacitanceToleranceN);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 14){
            toleranceCode = "P";
            toleranceLabel = getString(R.string.capacitanceToleranceP);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 15){
            toleranceCode = "S";
            toleranceLabel = getString(R.string.capacitanceToleranceS);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 16){
            toleranceCode = "W";
            toleranceLabel = getString(R.string.capacitanceToleranceW);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 17){
            toleranceCode = "X";
            toleranceLabel = getString(R.string.capacitanceToleranceX);
        }

        if (toleranceSpinner.getSelectedItemPosition() == 18){
            toleranceCode = "Z";
            toleranceLabel = getString(R.string.capacitanceToleranceZ);
        }

    }

    /**
     * Called on every mode switch, by the clear keys and after each failed conversion. It resets
     * both spinners to position 0, which means µF and no tolerance.
     */
    private void clearInputs() {
        codeInput.setText("");
        valueInput.setText("");
        multiplierSpinner.setSelection(0);
        toleranceSpinner.setSelection(0);
        resultView.setText("");
        numericResult.setText("");
    }

    /**
     * Digits 0 to 7 give 10^n, 8 gives 0.01 and 9 gives 0.1, so "478" gives 47 × 0.01 = 0.47 pF.
     * Any other character leaves multiplier unchanged, which is why callers check for digits
     * first.
     */
    private void applyThirdDigitMultiplier() {

        if (thirdChar.contentEquals("0")) {
            multiplier = java.lang.Math.pow(10, 0);
        }
        if (thirdChar.contentEquals("1")) {
            multiplier = java.lang.Math.pow(10, 1);
        }
        if (thirdChar.contentEquals("2")) {
            multiplier = java.lang.Math.pow(10, 2);
        }
        if (thirdChar.contentEquals("3")) {
            multiplier = java.lang.Math.pow(10, 3);
        }
        if (thirdChar.contentEquals("4")) {
            multiplier = java.lang.Math.pow(10, 4);
        }
        if (thirdChar.contentEquals("5")) {
            multiplier = java.lang.Math.pow(10, 5);
        }
        if (thirdChar.contentEquals("6")) {
            multiplier = java.lang.Math.pow(10, 6);
        }
        if (thirdChar.contentEquals("7")) {
            multiplier = java.lang.Math.pow(10, 7);
        }
        if (thirdChar.contentEquals("8")) {
            multiplier = 0.01;
        }
        if (thirdChar.contentEquals("9")) {
            multiplier = 0.1;
        }
    }

    /**
     * Same table as the third-digit lookup, applied to the fourth character of four-digit markings
     * such as "1002", which gives 100 × 100 pF.
     */
    private void applyFourthDigitMultiplier() {

        if (toleranceCode.contentEquals("0")) {
            multiplier = java.lang.Math.pow(10, 0);
        }
        if (toleranceCode.contentEquals("1")) {
            multiplier = java.lang.Math.pow(10, 1);
        }
        if (toleranceCode.contentEquals("2")) {
            multiplier = java.lang.Math.pow(10, 2);
        }
        if (toleranceCode.contentEquals("3")) {
            multiplier = java.lang.Math.pow(10, 3);
        }
        if (toleranceCode.contentEquals("4")) {
            multiplier = java.lang.Math.pow(10, 4);
        }
        if (toleranceCode.contentEquals("5")) {
            multiplier = java.lang.Math.pow(10, 5);
        }
        if (toleranceCode.contentEquals("6")) {
            multiplier = java.lang.Math.pow(10, 6);
        }
        if (toleranceCode.contentEquals("7")) {
            multiplier = java.lang.Math.pow(10, 7);
        }
        if (toleranceCode.contentEquals("8")) {
            multiplier = 0.01;
        }
        if (toleranceCode.contentEquals("9")) {
            multiplier = 0.1;
        }
    }

    /**
     * Reverses the multiplier table. Ratio 1 gives an empty third character so the marking is two
     * digits, 10 to 10^7 give "1" to "7", 0.01 gives "8" and 0.1 gives "9". Any other ratio leaves
     * thirdChar as it was.
     */
    private void setDigitFromRatio() {

        if (scaledValue == 1) {
            thirdChar = "";
        }
        if (scaledValue == java.lang.Math.pow(10, 1)) {
            thirdChar = "1";
        }
        if (scaledValue == java.lang.Math.pow(10, 2)) {
            thirdChar = "2";
        }
        if (scaledValue == java.lang.Math.pow(10, 3)) {
            thirdChar = "3";
        }
        if (scaledValue == java.lang.Math.pow(10, 4)) {
            thirdChar = "4";
        }
        if (scaledValue == java.lang.Math.pow(10, 5)) {
            thirdChar = "5";
        }
        if (scaledValue == java.lang.Math.pow(10, 6)) {
            thirdChar = "6";
        }
        if (scaledValue == java.lang.Math.pow(10, 7)) {
            thirdChar = "7";
        }
        if (scaledValue == 0.01) {
            thirdChar = "8";
        }
        if (scaledValue == 0.1) {
            thirdChar = "9";
        }
    }

    /**
     * Each of the 26 uppercase letters has one branch, and contains on a one-character string acts
     * as equality. I, O, Q, R, T, U, V and Y show a toast naming the letter and set empty text.
     * The other letters load their tolerance description.
     */
    private void applyToleranceLetter() {

        if (toleranceCode.contains("A")) {
            toleranceText = getString(R.string.capacitanceToleranceA);
        }

        if (toleranceCode.contains("B")) {
            toleranceText = getString(R.string.capacitanceToleranceB);
        }

        if (toleranceCode.contains("C")) {
            toleranceText = getString(R.string.capacitanceToleranceC);
        }

        if (toleranceCode.contains("D")) {
            toleranceText = getString(R.string.capacitanceToleranceD);
        }

        if (toleranceCode.contains("E")) {
            toleranceText = getString(R.string.capacitanceToleranceE);
        }

        if (toleranceCode.contains("F")) {
            toleranceText = getString(R.string.capacitanceToleranceF);
        }

        if (toleranceCode.contains("G")) {
            toleranceText = getString(R.string.capacitanceToleranceG);
        }

        if (toleranceCode.contains("H")) {
            toleranceText = getString(R.string.capacitanceToleranceH);
        }

        if (toleranceCode.contains("I")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("J")) {
            toleranceText = getString(R.string.capacitanceToleranceJ);
        }

        if (toleranceCode.contains("K")) {
            toleranceText = getString(R.string.capacitanceToleranceK);
        }

        if (toleranceCode.contains("L")) {
            toleranceText = getString(R.string.capacitanceToleranceL);
        }

        if (toleranceCode.contains("M")) {
            toleranceText = getString(R.string.capacitanceToleranceM);
        }

        if (toleranceCode.contains("N")) {
            toleranceText = getString(R.string.capacitanceToleranceN);
        }

        if (toleranceCode.contains("O")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("P")) {
            toleranceText = getString(R.string.capacitanceToleranceP);
        }

        if (toleranceCode.contains("Q")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("R")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("S")) {
            toleranceText = getString(R.string.capacitanceToleranceS);
        }

        if (toleranceCode.contains("T")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("U")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("V")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("W")) {
            toleranceText = getString(R.string.capacitanceToleranceW);
        }

        if (toleranceCode.contains("X")) {
            toleranceText = getString(R.string.capacitanceToleranceX);
        }

        if (toleranceCode.contains("Y")) {
            Toast.makeText(getActivity(), toleranceCode + " " + unknownToleranceText, Toast.LENGTH_LONG).show();
            toleranceText = "";
        }

        if (toleranceCode.contains("Z")) {
            toleranceText = getString(R.string.capacitanceToleranceZ);
        }
    }

    /**
     * Used when entering decoding mode. The encoding keypad and the calculate and clear buttons
     * serve only encoding.
     */
    private void hideButtonPanels(){
        numberKeypad.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Needs rootView already inflated. It reads the keyboard preference, wires every view to this
     * fragment, loads the strings and formats, and leaves both keypads hidden until a mode is
     * chosen.
     */
    private void initViews() {

        context = getActivity();
        // Stays true unless the preference has been stored as false, in which case encoding uses
        // the on-screen keypad.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);

        //textViews
        modeLabel = rootView.findViewById(R.id.TV_Caps);
        numericResult = rootView.findViewById(R.id.TV_Result_Top);
        firstHintView = rootView.findViewById(R.id.TV_Hint_01);
        secondHintView = rootView.findViewById(R.id.TV_Hint_02);
        valueHintView = rootView.findViewById(R.id.TV_Hint_03);
        resultView = rootView.findViewById(R.id.TV_Result);
        // Hidden until onCheckedChanged shows it for either mode.
        numericResult.setVisibility(View.GONE);

        //radio buttons
        RadioGroup toggleGroup = rootView.findViewById(R.id.Radio_ToggleGroup);
        toggleGroup.setOnCheckedChangeListener(this);
        valueModeButton = rootView.findViewById(R.id.Radio_Value);
        codeModeButton = rootView.findViewById(R.id.Radio_Color);

        //editTexts
        codeInput = rootView.findViewById(R.id.ET_CapsIn);
        valueInput = rootView.findViewById(R.id.ET_CapsInSingle);
        // Touches on codeInput are intercepted only when the on-screen keypad replaces the
        // keyboard. valueInput is always intercepted, so markings are entered through valueKeypad.
        if (!useDeviceKeyboard) {
            codeInput.setOnTouchListener(this);
        }
        valueInput.setOnTouchListener(this);

        //spinners
        multiplierSpinner = rootView.findViewById(R.id.Spinner_Multi);
        toleranceSpinner = rootView.findViewById(R.id.Spinner_Tol);
        // Each adapter lists its array items in order, and those positions are what the selection
        // methods decode.
        final ArrayAdapter<String> multiplierAdapter = new ArrayAdapter<>(context, R.layout.custom_spinner_item, getResources().getStringArray(R.array.pref_multi));
        multiplierAdapter.setDropDownViewResource(R.layout.custom_spinner_item_dropdown);
        multiplierSpinner.setAdapter(multiplierAdapter);
        final ArrayAdapter<String> toleranceAdapter = new ArrayAdapter<>(context, R.layout.custom_spinner_item, getResources().getStringArray(R.array.pref_tol));
        toleranceAdapter.setDropDownViewResource(R.layout.custom_spinner_item_dropdown);
        toleranceSpinner.setAdapter(toleranceAdapter);

        //buttons
        calculateButton = rootView.findViewById(R.id.Button_Calc);
        clearButton = rootView.findViewById(R.id.Button_Clr);

        // number keypad
        Button buttonEnter = rootView.findViewById(R.id.Button_Caps_Numpad_Enter);
        Button buttonClear = rootView.findViewById(R.id.Button_Caps_Numpad_CE);
        Button button0 = rootView.findViewById(R.id.Button_Caps_Numpad_0);
        Button button1 = rootView.findViewById(R.id.Button_Caps_Numpad_1);
        Button button2 = rootView.findViewById(R.id.Button_Caps_Numpad_2);
        Button button3 = rootView.findViewById(R.id.Button_Caps_Numpad_3);
        Button button4 = rootView.findViewById(R.id.Button_Caps_Numpad_4);
        Button button5 = rootView.findViewById(R.id.Button_Caps_Numpad_5);
        Button button6 = rootView.findViewById(R.id.Button_Caps_Numpad_6);
        Button button7 = rootView.findViewById(R.id.Button_Caps_Numpad_7);
        Button button8 = rootView.findViewById(R.id.Button_Caps_Numpad_8);
        Button button9 = rootView.findViewById(R.id.Button_Caps_Numpad_9);
        Button buttondot = rootView.findViewById(R.id.Button_Caps_Numpad_dot);
        Button buttonDel = rootView.findViewById(R.id.Button_Caps_Numpad_Del);

        // code keypad
        Button codeButtonEnter = rootView.findViewById(R.id.Button_Numpad_Caps_Enter);
        Button codeButtonClear = rootView.findViewById(R.id.Button_Numpad_Caps_CE);
        Button codeButton0 = rootView.findViewById(R.id.Button_Numpad_Caps_0);
        Button codeButton1 = rootView.findViewById(R.id.Button_Numpad_Caps_1);
        Button codeButton2 = rootView.findViewById(R.id.Button_Numpad_Caps_2);
        Button codeButton3 = rootView.findViewById(R.id.Button_Numpad_Caps_3);
        Button codeButton4 = rootView.findViewById(R.id.Button_Numpad_Caps_4);
        Button codeButton5 = rootView.findViewById(R.id.Button_Numpad_Caps_5);
        Button codeButton6 = rootView.findViewById(R.id.Button_Numpad_Caps_6);
        Button codeButton7 = rootView.findViewById(R.id.Button_Numpad_Caps_7);
        Button codeButton8 = rootView.findViewById(R.id.Button_Numpad_Caps_8);
        Button codeButton9 = rootView.findViewById(R.id.Button_Numpad_Caps_9);
        Button codeButtonDel = rootView.findViewById(R.id.Button_Numpad_Caps_Del);
        Button codeButtonE = rootView.findViewById(R.id.Button_Numpad_Caps_E);
        Button codeButtonP = rootView.findViewById(R.id.Button_Numpad_Caps_P);
        Button codeButtonS = rootView.findViewById(R.id.Button_Numpad_Caps_S);
        Button codeButtonX = rootView.findViewById(R.id.Button_Numpad_Caps_X);
        Button codeButtonDot = rootView.findViewById(R.id.Button_Numpad_Caps_dot);
        Button codeButtonA = rootView.findViewById(R.id.Button_Numpad_Caps_A);
        Button codeButtonB = rootView.findViewById(R.id.Button_Numpad_Caps_B);
        Button codeButtonC = rootView.findViewById(R.id.Button_Numpad_Caps_C);
        Button codeButtonD = rootView.findViewById(R.id.Button_Numpad_Caps_D);
        Button codeButtonF = rootView.findViewById(R.id.Button_Numpad_Caps_F);
        Button codeButtonG = rootView.findViewById(R.id.Button_Numpad_Caps_G);
        Button codeButtonH = rootView.findViewById(R.id.Button_Numpad_Caps_H);
        Button codeButtonJ = rootView.findViewById(R.id.Button_Numpad_Caps_J);
        Button codeButtonK = rootView.findViewById(R.id.Button_Numpad_Caps_K);
        Button codeButtonL = rootView.findViewById(R.id.Button_Numpad_Caps_L);
        Button codeButtonM = rootView.findViewById(R.id.Button_Numpad_Caps_M);
        Button codeButtonN = rootView.findViewById(R.id.Button_Numpad_Caps_N);
        Button codeButtonW = rootView.findViewById(R.id.Button_Numpad_Caps_W);
        Button codeButtonZ = rootView.findViewById(R.id.Button_Numpad_Caps_Z);
        Button codeButtonMicro = rootView.findViewById(R.id.Button_Numpad_Caps_Micro);
        Button codeButtonNano = rootView.findViewById(R.id.Button_Numpad_Caps_n);
        Button codeButtonPico = rootView.findViewById(R.id.Button_Numpad_Caps_p);
        Button codeButtonMicroU = rootView.findViewById(R.id.Button_Numpad_Caps_u);

        //interaction listener
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        buttonEnter.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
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
        buttondot.setOnClickListener(this);
        buttonDel.setOnClickListener(this);

        codeButtonEnter.setOnClickListener(this);
        codeButtonClear.setOnClickListener(this);
        codeButton0.setOnClickListener(this);
        codeButton1.setOnClickListener(this);
        codeButton2.setOnClickListener(this);
        codeButton3.setOnClickListener(this);
        codeButton4.setOnClickListener(this);
        codeButton5.setOnClickListener(this);
        codeButton6.setOnClickListener(this);
        codeButton7.setOnClickListener(this);
        codeButton8.setOnClickListener(this);
        codeButton9.setOnClickListener(this);
        codeButtonDel.setOnClickListener(this);
        codeButtonE.setOnClickListener(this);
        codeButtonP.setOnClickListener(this);
        codeButtonS.setOnClickListener(this);
        codeButtonX.setOnClickListener(this);
        codeButtonDot.setOnClickListener(this);
        codeButtonA.setOnClickListener(this);
        codeButtonB.setOnClickListener(this);
        codeButtonC.setOnClickListener(this);
        codeButtonD.setOnClickListener(this);
        codeButtonF.setOnClickListener(this);
        codeButtonG.setOnClickListener(this);
        codeButtonH.setOnClickListener(this);
        codeButtonJ.setOnClickListener(this);
        codeButtonK.setOnClickListener(this);
        codeButtonL.setOnClickListener(this);
        codeButtonM.setOnClickListener(this);
        codeButtonN.setOnClickListener(this);
        codeButtonW.setOnClickListener(this);
        codeButtonZ.setOnClickListener(this);
        codeButtonMicro.setOnClickListener(this);
        codeButtonNano.setOnClickListener(this);
        codeButtonPico.setOnClickListener(this);
        codeButtonMicroU.setOnClickListener(this);

        valueLabelPrefix = getString(R.string.value);
        valueHintText = getString(R.string.hintValue);
        codeHintText = getString(R.string.hintCode);
        emptyInputMessage = getString(R.string.textToast);
        microPrefix = getString(R.string.Micro);
        unknownToleranceText = getString(R.string.capacitanceToleranceUnknown);
        errorMessage = getString(R.string.noValue);

        decimalFormat = new DecimalFormat("##.####");
        fullPrecisionFormat = new DecimalFormat("####################.###########################");

        //set inputFilter
        InputFilter[] filters = new InputFilter[1];
        // Caps markings at four characters, the longest any decoder handles. Keypad appends also
        // go through this filter, so further presses add nothing.
        filters[0] = new InputFilter.LengthFilter(4);
        valueInput.setFilters(filters);

        //keypad layout
        numberKeypad = rootView.findViewById(R.id.Layout_Num_Numpad);
        // Both keypads stay hidden until a mode is selected.
        numberKeypad.setVisibility(View.GONE);

        valueKeypad = rootView.findViewById(R.id.Layout_Code_Numpad);
        valueKeypad.setVisibility(View.GONE);
    }

    /**
     * The two checks are complementary, so exactly one branch runs. Calculate and clear appear
     * with the device keyboard, and the keypad appears without it.
     */
    private void updateKeypadVisibility(){
        if (useDeviceKeyboard) {
            numberKeypad.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            numberKeypad.setVisibility(View.VISIBLE);
            calculateButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each mode shows its own input and hints and clears all inputs, including the spinners, so no
     * text from the other mode remains.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.Radio_Value:
                modeLabel.setText(valueLabelPrefix + ": " + valueHintText);
                numericResult.setVisibility(View.VISIBLE);
                firstHintView.setVisibility(View.GONE);
                secondHintView.setVisibility(View.GONE);
                valueHintView.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.GONE);
                valueInput.setVisibility(View.VISIBLE);
                valueInput.requestFocus();
                multiplierSpinner.setVisibility(View.GONE);
                toleranceSpinner.setVisibility(View.GONE);

                // Decoding always uses the on-screen keypad, whatever the keyboard preference.
                valueKeypad.setVisibility(View.VISIBLE);
                hideButtonPanels();
                clearInputs();
                break;
            case R.id.Radio_Color:
                modeLabel.setText(valueLabelPrefix + ": " + codeHintText);
                numericResult.setVisibility(View.VISIBLE);
                firstHintView.setVisibility(View.VISIBLE);
                secondHintView.setVisibility(View.VISIBLE);
                valueHintView.setVisibility(View.GONE);
                codeInput.setVisibility(View.VISIBLE);
                codeInput.requestFocus();
                valueInput.setVisibility(View.GONE);
                multiplierSpinner.setVisibility(View.VISIBLE);
                toleranceSpinner.setVisibility(View.VISIBLE);

                valueKeypad.setVisibility(View.GONE);
                // Encoding shows either the keypad or the action buttons, depending on the
                // keyboard preference.
                updateKeypadVisibility();
                clearInputs();
                break;

        }
    }

    @Override
    public void onClick(View view) {

        // With the device keyboard in encoding mode, only calculate and clear respond. Keypad ids
        // reach no case here.
        if (useDeviceKeyboard && codeModeButton.isChecked()){
            switch (view.getId()) {
                case R.id.Button_Calc:
                    calculateCodeValue();
                    break;
                case R.id.Button_Clr:
                    clearInputs();
                    break;
            }
        }

        if (!useDeviceKeyboard && codeModeButton.isChecked()){
            try {
                // A click from a view that is not a Button throws ClassCastException, which the
                // catch block below turns into an error toast.
                String pressedKey = ((Button) view).getText().toString();
                Editable editable = codeInput.getText();
                String validCharacters = "0123456789.";
                if (validCharacters.contains(pressedKey)){
                    // A dot is accepted only when the text has none yet, so after "4.7" another
                    // "." is ignored.
                    if (!pressedKey.equals(".") || !editable.toString().contains(".")){
                        if (validCharacters.contains(pressedKey)) {
                            codeInput.append(pressedKey);
                        }
                    }
                }
                switch (view.getId()) {
                    case R.id.Button_Caps_Numpad_Enter:
                        calculateCodeValue();
                        break;
                    case R.id.Button_Caps_Numpad_CE:
                        clearInputs();
                        break;
                    case R.id.Button_Caps_Numpad_Del:
                        // Removes the character before the cursor. Nothing happens at position 0
                        // or when there is no cursor (-1).
                        int selectionStart = codeInput.getSelectionStart();
                        if (editable != null && selectionStart > 0) {
                            editable.delete(selectionStart - 1, selectionStart);
                        }
                        break;
                }
            } catch (Exception e){
                Toast.makeText(context, getString(R.string.toastErrorCause), Toast.LENGTH_LONG).show();
            }
        }

        // Decoding mode is checked independently of the keyboard preference, because valueInput
        // always uses the keypad.
        if (valueModeButton.isChecked()){
            try {
                String pressedKey = ((Button) view).getText().toString();
                Editable editable = valueInput.getText();
                // Also accepts the prefix letters and the tolerance letters offered by the
                // decoding keypad.
                String validCharacters = "0123456789.µunpABCDEFGHJKLMNPSWXZ";
                if (validCharacters.contains(pressedKey)){
                    if (!pressedKey.equals(".") || !editable.toString().contains(".")){
                        if (validCharacters.contains(pressedKey)) {
                            valueInput.append(pressedKey);
                        }
                    }
                }
                switch (view.getId()) {
                    case R.id.Button_Numpad_Caps_Enter:
                        // A single character matches none of the length cases, so Enter then shows
                        // nothing.
                        if (!valueInput.getText().toString().contentEquals("")) {
                            int valueLength = valueInput.length();
                            if (valueLength == 2) {
                                applyShortValue();
                            }
                            if (valueLength == 3) {
                                applyThreeCharValue();
                            }
                            if (valueLength == 4) {
                                applyFourCharValue();
                            }
                        } else {
                            Toast.makeText(getActivity(), emptyInputMessage, Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.Button_Numpad_Caps_CE:
                        clearInputs();
                        break;
                    case R.id.Button_Numpad_Caps_Del:
                        int selectionStart = valueInput.getSelectionStart();
                        if (editable != null && selectionStart > 0) {
                            editable.delete(selectionStart - 1, selectionStart);
                        }
                        break;
                }
            } catch (Exception e){
                Toast.makeText(context, getString(R.string.toastErrorCause), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The EditText handles the touch while its input type is TYPE_NULL, which takes focus and
     * places the cursor without opening the soft keyboard. The original type is then restored.
     * Moving the cursor to the end makes Del remove the last character. Returning true consumes
     * the event so default handling does not run again.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId()==R.id.ET_CapsInSingle) {
            int inType = valueInput.getInputType();
            valueInput.setInputType(InputType.TYPE_NULL);
            valueInput.onTouchEvent(event);
            valueInput.setInputType(inType);
            valueInput.requestFocus();
            valueInput.setSelection(valueInput.getText().length());
        }
        if (v.getId()==R.id.ET_CapsIn) {
            int inType = codeInput.getInputType();
            codeInput.setInputType(InputType.TYPE_NULL);
            codeInput.onTouchEvent(event);
            codeInput.setInputType(inType);
            codeInput.requestFocus();
            codeInput.setSelection(codeInput.getText().length());
        }
        return true;
    }

    /**
     * initViews must come after inflation, because it finds every view through rootView.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // inflate layout
        rootView = inflater.inflate(R.layout.activity_caps, container, false);

        // init views
        initViews();

        //return inflated layout
        return rootView;
    }
}
