/*
 * Converts between an inductance and the colour bands of a four- or five-band marking, inside one
 * Android fragment whose widgets initViews looks up once onCreateView has inflated the layout. The
 * user picks a mode (by value or by colour) and then a band count; onCheckedChanged routes these
 * choices through setModeGroup, updateMode, resetSelection and resetColorMode to show the matching
 * widgets. In value mode, calculate turns the typed number and unit into microhenries, splits it
 * into two digits and a power-of-ten ratio, and paints the band images and captions. In colour
 * mode, onClick stores a digit, multiplier or tolerance for the checked band on each swatch tap,
 * and calculateFromColors joins them into a value shown in nH, µH, mH or H. The digits,
 * multiplier, tolerance and ratio live in shared fields that keep their values until a reset or
 * the next calculation overwrites them.
 */
package app.circuit;

import android.content.Context;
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
 * One instance serves as three kinds of listener: click listener for the swatches, the calculate
 * and clear buttons and the keypad keys; checked-change listener for the mode and band-count
 * groups; and touch listener for the value field when the in-app keypad is used. The two band
 * columns have their own listener objects, leftBandListener and rightBandListener, because their
 * ids need handling that differs from the mode and band-count groups.
 */
public class InductorFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        View.OnTouchListener {
    /**
     * fourBandButton and fiveBandButton belong to bandCountGroup. Nearly every method branches on
     * which of them is checked. While neither is checked, as after setModeGroup, the branches that
     * test them change nothing.
     */
    private RadioButton fourBandButton;
    /**
     * band1Name to band5Name are the bare band captions. Painting a band sets its button text to
     * the caption, ": " and a colour name, and resetSelection puts the bare caption back.
     */
    private String band2Name;
    private RadioButton fiveBandButton;
    private String band3Name;
    /**
     * band1Button to band5Button form the band column: bands 1, 3 and 5 sit in leftBandGroup,
     * bands 2 and 4 in rightBandGroup. Their checked state tells onClick which band a swatch
     * colours, and their text shows the colour last chosen or painted.
     */
    private RadioButton band1Button;
    private String band4Name;
    private RadioButton band2Button;
    private String band5Name;
    private RadioButton band3Button;
    /**
     * colorName0 to colorName9 caption the digit colours. A swatchN click stores digit "N", and
     * colorName0 to colorName4 also stand for the multipliers 1, 10, 100, 1000 and 10000 in colour
     * mode.
     */
    private String colorName0;
    private RadioButton band4Button;
    private String colorName1;
    private RadioButton band5Button;
    private String colorName2;
    /**
     * swatch0 to swatch9, swatchTenth and swatchHundredth are the tappable colour samples. onClick
     * identifies them by view id, and the band listeners hide those that the checked band cannot
     * take.
     */
    private ImageView swatch0;
    private String colorName3;
    private ImageView swatch1;
    private String colorName4;
    private ImageView swatch2;
    private String colorName5;
    private ImageView swatch3;
    private String colorName6;
    private ImageView swatch4;
    private String colorName7;
    private ImageView swatch5;
    private String colorName8;
    private ImageView swatch6;
    private String colorName9;
    private ImageView swatch7;
    /**
     * colorNameTenth and colorNameHundredth caption the two colours that serve as multipliers 0.1
     * and 0.01 or as tolerances. In five-band mode colorNameTenth also stores "." as a digit, and
     * colorNameHundredth is the fixed colour of band1.
     */
    private String colorNameTenth;
    private ImageView swatch8;
    private String colorNameHundredth;
    private ImageView swatch9;
    /**
     * Toast text for validateDigitInput when the typed value needs more than two significant
     * digits.
     */
    private String invalidDigitMessage;
    private ImageView swatchTenth;
    /**
     * Unit suffix set by applyUnitSelection, with a leading space (" H", " mH" or " µH"), so
     * calculate appends it straight after the typed number.
     */
    private String unitSymbol;
    private ImageView swatchHundredth;
    /**
     * Value-mode tolerance text set by paintToleranceBand. Colour mode keeps its own text in
     * colorTolerance.
     */
    private String toleranceText;
    private ImageView band1Image;
    /**
     * Allows at most two fraction digits. calculateFromColors uses it on the result after scaling
     * to nH, µH, mH or H, so 4.7 prints as "4.7".
     */
    private DecimalFormat shortFormat;
    private ImageView band2Image;
    /**
     * Allows up to 27 fraction digits and has no grouping separator, so the digits string in
     * calculate is read character by character with no separators in it.
     */
    private DecimalFormat longFormat;
    private ImageView band3Image;
    /**
     * Set by onCreateView before initViews runs, because every widget lookup goes through it.
     */
    private View rootView;
    private ImageView band4Image;
    /**
     * In-app keypad table. showKeypad makes it visible only in value mode and only when
     * useDeviceKeyboard is false.
     */
    private TableLayout keypad;
    private ImageView band5Image;
    /**
     * The hosting activity, captured in initViews. It backs the spinner adapters and the keypad
     * error toast.
     */
    private Context context;
    private EditText valueInput;
    /**
     * True means the system keyboard and the calculate and clear buttons drive value mode. False
     * means the in-app keypad replaces both buttons, and onTouch keeps the soft keyboard from
     * opening.
     */
    private boolean useDeviceKeyboard;
    private Spinner unitSpinner;
    private Spinner toleranceSpinner;
    private Button calculateButton;
    private TextView modeHeader;
    private Button clearButton;
    private TextView bandHeader;
    private View divider;
    /**
     * Instruction line under the headers. updateMode fills it with byColorHint or byValueHint.
     */
    private TextView stepHeader;
    /**
     * Holds only the toast made most recently. Each new message replaces the reference, and
     * nothing here cancels an earlier toast.
     */
    private Toast toast;
    private TextView resultText;
    /**
     * Factor from the multiplier band, 0.01 to 10000; 0 after resetColorMode.
     */
    private double multiplier;
    private TextView inputLabel;
    /**
     * Number parsed from firstDigit + secondDigit, for example 47 for digits "4" and "7", or 0.5
     * for "." and "5" in five-band colour mode.
     */
    private double significand;
    private TextView unitLabel;
    /**
     * Value mode stores the typed value here in µH (calculate). Colour mode stores the result here
     * in H (calculateFromColors). Each path sets the field before it reads it.
     */
    private double value;
    private TextView fifthBandLabel;
    /**
     * Value in µH divided by the significand and rounded to two decimals. paintFourBandMultiplier
     * and paintFiveBandMultiplier compare it for exact equality with 0.01, 0.1 and the powers 10^0
     * to 10^7.
     */
    private double ratio;
    private TextView colorLabel0;
    /**
     * Number of µH in one unit of the selected unit: 10^6 for H, 10^3 for mH, 1 for µH.
     * applyUnitSelection sets it before calculate reads it.
     */
    private double selectedMulti;
    private TextView colorLabel1;
    /**
     * Tolerance text from the tolerance band; empty after resetColorMode.
     */
    private String colorTolerance;
    private TextView colorLabel2;
    /**
     * Each digit field holds "0"–"9", "." from the tenth colour in five-band mode, or "" while
     * unset. In value mode thirdDigit holds every digit after the second.
     */
    private String firstDigit;
    private TextView colorLabel3;
    private String secondDigit;
    private TextView colorLabel4;
    private String thirdDigit;
    private TextView colorLabel5;
    /**
     * Micro sign used in the µH label of colour-mode results. Value mode writes the µ character
     * directly into unitSymbol.
     */
    private String microSymbol;
    private TextView colorLabel6;
    /**
     * Scaled number text for the colour-mode result. calculate also stores longFormat output here.
     */
    private String formattedValue;
    private TextView colorLabel7;
    /**
     * The joined digit text before it is parsed, for example "47".
     */
    private String digitsText;
    private TextView colorLabel8;
    /**
     * Header captions: modeHeader shows modeTitle with byColorTitle or byValueTitle, and
     * bandHeader shows bandCountTitle with fourBandTitle or fiveBandTitle.
     */
    private String modeTitle;
    private TextView colorLabel9;
    private String byValueTitle;
    private TextView colorLabelTenth;
    private String byColorTitle;
    private TextView colorLabelHundredth;
    private String fourBandTitle;
    /**
     * Holds fourBandButton and fiveBandButton. Its listener is this fragment, and setModeGroup
     * detaches that listener while clearing the group.
     */
    private RadioGroup bandCountGroup;
    private String fiveBandTitle;
    /**
     * leftBandGroup and rightBandGroup act as one column of five bands. Each band listener clears
     * the other group, so at most one band button is checked across both.
     */
    private RadioGroup leftBandGroup;
    private String bandCountTitle;
    private RadioGroup rightBandGroup;
    /**
     * Also shown as a toast when calculateFromColors cannot parse the stored digits.
     */
    private String byColorHint;
    private RadioButton byValueButton;
    private String byValueHint;
    private RadioButton byColorButton;
    private String band1Name;

    // Checking a band in the left column clears the right column and shows the colours allowed for that band
    private RadioGroup.OnCheckedChangeListener leftBandListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int id) {
            // A cleared group reports id -1. Only a real check clears the other column. That
            // column's listener is detached during clearCheck, so the clear does not reach
            // rightBandListener, and it is attached again afterwards.
            if (id != -1) {
                rightBandGroup.setOnCheckedChangeListener(null);
                rightBandGroup.clearCheck();
                rightBandGroup.setOnCheckedChangeListener(rightBandListener);
            }
            // Outside colour mode none of the inner conditions hold. In value mode, checking a
            // band therefore only clears the other column and changes no swatch.
            switch (id) {
                // The case id is the one initViews looked up as band1Button.
                case 2131297168:
                    // Four-band band1 is the first digit, so digit colours 0–9 show and the two
                    // fractional colours hide. INVISIBLE keeps each hidden swatch's space, so the
                    // visible swatches stay where they were.
                    if (byColorButton.isChecked() && fourBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.VISIBLE);
                        colorLabel6.setVisibility(View.VISIBLE);
                        colorLabel7.setVisibility(View.VISIBLE);
                        colorLabel8.setVisibility(View.VISIBLE);
                        colorLabel9.setVisibility(View.VISIBLE);
                        colorLabelTenth.setVisibility(View.INVISIBLE);
                        colorLabelHundredth.setVisibility(View.INVISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.VISIBLE);
                        swatch6.setVisibility(View.VISIBLE);
                        swatch7.setVisibility(View.VISIBLE);
                        swatch8.setVisibility(View.VISIBLE);
                        swatch9.setVisibility(View.VISIBLE);
                        swatchTenth.setVisibility(View.INVISIBLE);
                        swatchHundredth.setVisibility(View.INVISIBLE);
                    }
                    // Five-band band1 is fixed to colorNameHundredth, so only that swatch and its
                    // label stay visible. onClick stores nothing for band1 in five-band mode.
                    if (byColorButton.isChecked() && fiveBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.INVISIBLE);
                        colorLabel1.setVisibility(View.INVISIBLE);
                        colorLabel2.setVisibility(View.INVISIBLE);
                        colorLabel3.setVisibility(View.INVISIBLE);
                        colorLabel4.setVisibility(View.INVISIBLE);
                        colorLabel5.setVisibility(View.INVISIBLE);
                        colorLabel6.setVisibility(View.INVISIBLE);
                        colorLabel7.setVisibility(View.INVISIBLE);
                        colorLabel8.setVisibility(View.INVISIBLE);
                        colorLabel9.setVisibility(View.INVISIBLE);
                        colorLabelTenth.setVisibility(View.INVISIBLE);
                        colorLabelHundredth.setVisibility(View.VISIBLE);
                        swatch0.setVisibility(View.INVISIBLE);
                        swatch1.setVisibility(View.INVISIBLE);
                        swatch2.setVisibility(View.INVISIBLE);
                        swatch3.setVisibility(View.INVISIBLE);
                        swatch4.setVisibility(View.INVISIBLE);
                        swatch5.setVisibility(View.INVISIBLE);
                        swatch6.setVisibility(View.INVISIBLE);
                        swatch7.setVisibility(View.INVISIBLE);
                        swatch8.setVisibility(View.INVISIBLE);
                        swatch9.setVisibility(View.INVISIBLE);
                        swatchTenth.setVisibility(View.INVISIBLE);
                        swatchHundredth.setVisibility(View.VISIBLE);
                    }
                    break;
                // The band3Button id. In four-band mode band3 is the multiplier, so colours 0–4
                // (×1 to ×10000), tenth (×0.1) and hundredth (×0.01) show, and digit colours 5–9
                // hide.
                case 2131297170:
                    if (byColorButton.isChecked() && fourBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.INVISIBLE);
                        colorLabel6.setVisibility(View.INVISIBLE);
                        colorLabel7.setVisibility(View.INVISIBLE);
                        colorLabel8.setVisibility(View.INVISIBLE);
                        colorLabel9.setVisibility(View.INVISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.VISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.INVISIBLE);
                        swatch6.setVisibility(View.INVISIBLE);
                        swatch7.setVisibility(View.INVISIBLE);
                        swatch8.setVisibility(View.INVISIBLE);
                        swatch9.setVisibility(View.INVISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.VISIBLE);
                    }
                    // Five-band band3 is the second digit. It takes colours 0–9 plus the tenth
                    // colour, which onClick stores as "." so the pair can form a decimal such as
                    // "5." or ".5".
                    if (byColorButton.isChecked() && fiveBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.VISIBLE);
                        colorLabel6.setVisibility(View.VISIBLE);
                        colorLabel7.setVisibility(View.VISIBLE);
                        colorLabel8.setVisibility(View.VISIBLE);
                        colorLabel9.setVisibility(View.VISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.INVISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.VISIBLE);
                        swatch6.setVisibility(View.VISIBLE);
                        swatch7.setVisibility(View.VISIBLE);
                        swatch8.setVisibility(View.VISIBLE);
                        swatch9.setVisibility(View.VISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.INVISIBLE);
                    }
                    break;
                // The band5Button id. Band5 is the five-band tolerance band and offers the same
                // seven colours as the four-band tolerance band4. In four-band mode band5Button is
                // INVISIBLE, so no four-band branch is needed.
                case 2131297172:
                    if (byColorButton.isChecked() && fiveBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.INVISIBLE);
                        colorLabel6.setVisibility(View.INVISIBLE);
                        colorLabel7.setVisibility(View.INVISIBLE);
                        colorLabel8.setVisibility(View.INVISIBLE);
                        colorLabel9.setVisibility(View.INVISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.VISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.INVISIBLE);
                        swatch6.setVisibility(View.INVISIBLE);
                        swatch7.setVisibility(View.INVISIBLE);
                        swatch8.setVisibility(View.INVISIBLE);
                        swatch9.setVisibility(View.INVISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.VISIBLE);
                    }
                    break;
                // A -1 id from a cleared column, and any other id, changes nothing.
                default:
                    break;
            }
        }
    };

    // Checking a band in the right column clears the left column and shows the colours allowed for that band
    private RadioGroup.OnCheckedChangeListener rightBandListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int id) {
            // The same mutual clearing as leftBandListener, run in the opposite direction.
            if (id != -1) {
                leftBandGroup.setOnCheckedChangeListener(null);
                leftBandGroup.clearCheck();
                leftBandGroup.setOnCheckedChangeListener(leftBandListener);
            }
            switch (id) {
                // The band2Button id.
                case 2131297169:
                    // Four-band band2 is the second digit, so colours 0–9 show and the two
                    // fractional colours hide.
                    if (byColorButton.isChecked() && fourBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.VISIBLE);
                        colorLabel6.setVisibility(View.VISIBLE);
                        colorLabel7.setVisibility(View.VISIBLE);
                        colorLabel8.setVisibility(View.VISIBLE);
                        colorLabel9.setVisibility(View.VISIBLE);
                        colorLabelTenth.setVisibility(View.INVISIBLE);
                        colorLabelHundredth.setVisibility(View.INVISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.VISIBLE);
                        swatch6.setVisibility(View.VISIBLE);
                        swatch7.setVisibility(View.VISIBLE);
                        swatch8.setVisibility(View.VISIBLE);
                        swatch9.setVisibility(View.VISIBLE);
                        swatchTenth.setVisibility(View.INVISIBLE);
                        swatchHundredth.setVisibility(View.INVISIBLE);
                    }
                    // Five-band band2 is the first digit. It also allows the tenth colour, stored
                    // as ".", so band2 tenth with band3 colour 5 gives ".5" = 0.5.
                    if (byColorButton.isChecked() && fiveBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.VISIBLE);
                        colorLabel6.setVisibility(View.VISIBLE);
                        colorLabel7.setVisibility(View.VISIBLE);
                        colorLabel8.setVisibility(View.VISIBLE);
                        colorLabel9.setVisibility(View.VISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.INVISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.VISIBLE);
                        swatch6.setVisibility(View.VISIBLE);
                        swatch7.setVisibility(View.VISIBLE);
                        swatch8.setVisibility(View.VISIBLE);
                        swatch9.setVisibility(View.VISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.INVISIBLE);
                    }
                    break;
                // The band4Button id. In four-band mode band4 is the tolerance band; in five-band
                // mode it is the multiplier. Both roles accept colours 0–4, tenth and hundredth,
                // so the two branches show the same swatches.
                case 2131297171:
                    if (byColorButton.isChecked() && fourBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.INVISIBLE);
                        colorLabel6.setVisibility(View.INVISIBLE);
                        colorLabel7.setVisibility(View.INVISIBLE);
                        colorLabel8.setVisibility(View.INVISIBLE);
                        colorLabel9.setVisibility(View.INVISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.VISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.INVISIBLE);
                        swatch6.setVisibility(View.INVISIBLE);
                        swatch7.setVisibility(View.INVISIBLE);
                        swatch8.setVisibility(View.INVISIBLE);
                        swatch9.setVisibility(View.INVISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.VISIBLE);
                    }
                    if (byColorButton.isChecked() && fiveBandButton.isChecked()) {
                        colorLabel0.setVisibility(View.VISIBLE);
                        colorLabel1.setVisibility(View.VISIBLE);
                        colorLabel2.setVisibility(View.VISIBLE);
                        colorLabel3.setVisibility(View.VISIBLE);
                        colorLabel4.setVisibility(View.VISIBLE);
                        colorLabel5.setVisibility(View.INVISIBLE);
                        colorLabel6.setVisibility(View.INVISIBLE);
                        colorLabel7.setVisibility(View.INVISIBLE);
                        colorLabel8.setVisibility(View.INVISIBLE);
                        colorLabel9.setVisibility(View.INVISIBLE);
                        colorLabelTenth.setVisibility(View.VISIBLE);
                        colorLabelHundredth.setVisibility(View.VISIBLE);
                        swatch0.setVisibility(View.VISIBLE);
                        swatch1.setVisibility(View.VISIBLE);
                        swatch2.setVisibility(View.VISIBLE);
                        swatch3.setVisibility(View.VISIBLE);
                        swatch4.setVisibility(View.VISIBLE);
                        swatch5.setVisibility(View.INVISIBLE);
                        swatch6.setVisibility(View.INVISIBLE);
                        swatch7.setVisibility(View.INVISIBLE);
                        swatch8.setVisibility(View.INVISIBLE);
                        swatch9.setVisibility(View.INVISIBLE);
                        swatchTenth.setVisibility(View.VISIBLE);
                        swatchHundredth.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called once per view creation from onCreateView, after rootView is set. It looks up every
     * widget, wires the listeners, fills both spinners, hides the keypad and divider, and loads
     * all captions as strings.
     */
    private void initViews() {
        // Kept in a field for the spinner adapters and for the toast shown when a keypad press
        // fails.
        context = getActivity();
        // The keyboard preference is read once here, defaulting to true (device keyboard). A
        // change takes effect only after the view is created again.
        useDeviceKeyboard = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("useDeviceKeyboard", true);
        modeHeader = rootView.findViewById(2131297837);
        bandHeader = rootView.findViewById(2131297828);
        stepHeader = rootView.findViewById(2131297838);
        fifthBandLabel = rootView.findViewById(2131297833);
        resultText = rootView.findViewById(2131297835);
        inputLabel = rootView.findViewById(2131297832);
        unitLabel = rootView.findViewById(2131297840);
        colorLabel0 = rootView.findViewById(2131297825);
        colorLabel1 = rootView.findViewById(2131297827);
        colorLabel2 = rootView.findViewById(2131297836);
        colorLabel3 = rootView.findViewById(2131297834);
        colorLabel4 = rootView.findViewById(2131297843);
        colorLabel5 = rootView.findViewById(2131297830);
        colorLabel6 = rootView.findViewById(2131297826);
        colorLabel7 = rootView.findViewById(2131297841);
        colorLabel8 = rootView.findViewById(2131297831);
        colorLabel9 = rootView.findViewById(2131297842);
        colorLabelTenth = rootView.findViewById(2131297829);
        colorLabelHundredth = rootView.findViewById(2131297839);
        RadioGroup modeGroup = rootView.findViewById(2131297359);
        bandCountGroup = rootView.findViewById(2131297358);
        leftBandGroup = rootView.findViewById(2131297360);
        rightBandGroup = rootView.findViewById(2131297018);
        // The mode group and the band-count group share this fragment's onCheckedChanged, which
        // tells them apart by the checked id. Their button ids do not overlap.
        modeGroup.setOnCheckedChangeListener(this);
        bandCountGroup.setOnCheckedChangeListener(this);
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        byValueButton = rootView.findViewById(2131297176);
        byColorButton = rootView.findViewById(2131297175);
        fourBandButton = rootView.findViewById(2131297173);
        fiveBandButton = rootView.findViewById(2131297174);
        band1Button = rootView.findViewById(2131297168);
        band2Button = rootView.findViewById(2131297169);
        band3Button = rootView.findViewById(2131297170);
        band4Button = rootView.findViewById(2131297171);
        band5Button = rootView.findViewById(2131297172);
        swatch0 = rootView.findViewById(2131296802);
        swatch1 = rootView.findViewById(2131296804);
        swatch2 = rootView.findViewById(2131296809);
        swatch3 = rootView.findViewById(2131296808);
        swatch4 = rootView.findViewById(2131296813);
        swatch5 = rootView.findViewById(2131296806);
        swatch6 = rootView.findViewById(2131296803);
        swatch7 = rootView.findViewById(2131296811);
        swatch8 = rootView.findViewById(2131296807);
        swatch9 = rootView.findViewById(2131296812);
        swatchTenth = rootView.findViewById(2131296805);
        swatchHundredth = rootView.findViewById(2131296810);
        band1Image = rootView.findViewById(2131296797);
        band2Image = rootView.findViewById(2131296798);
        band3Image = rootView.findViewById(2131296799);
        band4Image = rootView.findViewById(2131296800);
        band5Image = rootView.findViewById(2131296801);
        // All twelve swatches send their clicks to onClick, which handles swatch ids only in its
        // colour-mode block.
        swatch0.setOnClickListener(this);
        swatch1.setOnClickListener(this);
        swatch2.setOnClickListener(this);
        swatch3.setOnClickListener(this);
        swatch4.setOnClickListener(this);
        swatch5.setOnClickListener(this);
        swatch6.setOnClickListener(this);
        swatch7.setOnClickListener(this);
        swatch8.setOnClickListener(this);
        swatch9.setOnClickListener(this);
        swatchTenth.setOnClickListener(this);
        swatchHundredth.setOnClickListener(this);
        valueInput = rootView.findViewById(2131296631);
        // The touch hook is installed only for the in-app keypad. With the device keyboard the
        // field behaves like any EditText, and onTouch never runs.
        if (!useDeviceKeyboard) {
            valueInput.setOnTouchListener(this);
        }
        unitSpinner = rootView.findViewById(2131297471);
        toleranceSpinner = rootView.findViewById(2131297472);
        // applyUnitSelection reads positions 0, 1 and 2 of unitSpinner as H, mH and µH, so this
        // string array must list the units in that order.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(context, 2131493036,
                getResources().getStringArray(2130903066));
        unitAdapter.setDropDownViewResource(2131493035);
        unitSpinner.setAdapter(unitAdapter);
        // paintToleranceBand maps positions 0–6 of toleranceSpinner to seven tolerance colours, so
        // this array's order must follow those branches.
        ArrayAdapter<String> toleranceAdapter = new ArrayAdapter<>(context, 2131493036,
                getResources().getStringArray(2130903085));
        toleranceAdapter.setDropDownViewResource(2131493035);
        toleranceSpinner.setAdapter(toleranceAdapter);
        calculateButton = rootView.findViewById(2131296373);
        clearButton = rootView.findViewById(2131296374);
        // With the device keyboard these two buttons drive value mode. In colour mode they run
        // calculateFromColors and the colour reset, whatever the keyboard setting.
        calculateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        View keypadEnter = rootView.findViewById(2131296473);
        View keypadClear = rootView.findViewById(2131296474);
        View keypad0 = rootView.findViewById(2131296462);
        View keypad1 = rootView.findViewById(2131296463);
        View keypad2 = rootView.findViewById(2131296464);
        View keypad3 = rootView.findViewById(2131296465);
        View keypad4 = rootView.findViewById(2131296466);
        View keypad5 = rootView.findViewById(2131296467);
        View keypad6 = rootView.findViewById(2131296468);
        View keypad7 = rootView.findViewById(2131296469);
        View keypad8 = rootView.findViewById(2131296470);
        View keypad9 = rootView.findViewById(2131296471);
        View keypadDot = rootView.findViewById(2131296475);
        View keypadDelete = rootView.findViewById(2131296472);
        // Every key goes to onClick. Digit and dot keys are appended by their button text, while
        // enter, clear and delete act by view id.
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
        divider = rootView.findViewById(2131296774);
        // Starts hidden. updateMode shows it once a mode and a band count are chosen.
        divider.setVisibility(View.GONE);
        shortFormat = new DecimalFormat("##.##");
        longFormat = new DecimalFormat("####################.###########################");
        modeTitle = getString(2131755075);
        bandCountTitle = getString(2131755074);
        byColorTitle = getString(2131755134);
        byValueTitle = getString(2131755120);
        fourBandTitle = getString(2131755155);
        fiveBandTitle = getString(2131755152);
        byValueHint = getString(2131755062);
        byColorHint = getString(2131755436);
        microSymbol = getString(2131755264);
        band1Name = getString(2131755056);
        band2Name = getString(2131755057);
        band3Name = getString(2131755058);
        band4Name = getString(2131755059);
        band5Name = getString(2131755060);
        colorName0 = getString(2131755065);
        colorName1 = getString(2131755072);
        colorName2 = getString(2131755404);
        colorName3 = getString(2131755349);
        colorName4 = getString(2131755548);
        colorName5 = getString(2131755172);
        colorName6 = getString(2131755066);
        colorName7 = getString(2131755528);
        colorName8 = getString(2131755173);
        colorName9 = getString(2131755544);
        colorNameTenth = getString(2131755170);
        colorNameHundredth = getString(2131755451);
        invalidDigitMessage = getString(2131755201);
        keypad = rootView.findViewById(2131296964);
        // Starts hidden. showKeypad reveals it only after value mode and a band count are chosen
        // with the in-app keypad enabled.
        keypad.setVisibility(View.GONE);
    }

    /**
     * Chooses between the in-app keypad and the calculate and clear buttons. Only initViews
     * assigns useDeviceKeyboard, so exactly one of the two blocks runs.
     */
    private void showKeypad() {
        if (useDeviceKeyboard) {
            keypad.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            keypad.setVisibility(View.VISIBLE);
            calculateButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the band column to its starting state for the current band count: no band checked,
     * bare captions, starting backgrounds on every band image, an empty value field and both
     * spinners at their first entry. The colour-mode digits, multiplier and tolerance are left as
     * they are; resetColorMode clears those.
     */
    private void resetSelection() {
        stepHeader.setVisibility(View.VISIBLE);
        leftBandGroup.setVisibility(View.VISIBLE);
        rightBandGroup.setVisibility(View.VISIBLE);
        // Both band listeners are detached while the columns are cleared, so neither clearCheck
        // reaches them, and both are attached again before returning.
        leftBandGroup.setOnCheckedChangeListener(null);
        rightBandGroup.setOnCheckedChangeListener(null);
        leftBandGroup.clearCheck();
        rightBandGroup.clearCheck();
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        // band5Button is not touched here. onCheckedChanged decides its visibility, hiding it in
        // four-band mode.
        band1Button.setVisibility(View.VISIBLE);
        band2Button.setVisibility(View.VISIBLE);
        band3Button.setVisibility(View.VISIBLE);
        band4Button.setVisibility(View.VISIBLE);
        band1Button.setText(band1Name);
        band2Button.setText(band2Name);
        band3Button.setText(band3Name);
        band4Button.setText(band4Name);
        band5Button.setText(band5Name);
        band1Image.setBackgroundResource(2131231021);
        band2Image.setBackgroundResource(2131231021);
        band3Image.setBackgroundResource(2131231021);
        band4Image.setBackgroundResource(2131231021);
        // Five-band band1 is never chosen by the user. It is painted with the colorNameHundredth
        // colour again right after the generic reset above.
        if (fiveBandButton.isChecked()) {
            band1Image.setBackgroundResource(2131230931);
            band1Button.setText(band1Name + ": " + colorNameHundredth);
        }
        band5Image.setBackgroundResource(2131231021);
        // Setting both spinners to position 0 returns applyUnitSelection() to H and
        // paintToleranceBand() to the colorName1 tolerance.
        valueInput.setText("");
        unitSpinner.setSelection(0);
        toleranceSpinner.setSelection(0);
    }

    /**
     * Colour mode: combines the stored digits, multiplier and tolerance into one value and writes
     * it to resultText. It is run by the calculate button while byColorButton is checked.
     */
    private void calculateFromColors() {
        try {
            // The digits are joined as text: "4" + "7" gives "47". In five-band mode a digit band
            // set to the tenth colour stores ".", so "." + "5" parses as 0.5. With no digit
            // picked, the empty string throws and the catch shows the colour hint.
            digitsText = firstDigit + secondDigit;
            significand = Double.valueOf(digitsText);
            // significand × multiplier is in µH, and 1e-06 turns it into H. Example: digits 4 and
            // 7 with multiplier 100 give 47 × 100 = 4700 µH, so value = 0.0047 H. With no
            // multiplier picked, multiplier is 0, value is 0 and the nH branch is taken.
            value = significand * multiplier * 1e-06;
            // When no tolerance band was picked (resetColorMode leaves it empty), the result uses
            // the same text that the colorName0 tolerance colour stores.
            if (colorTolerance == null || colorTolerance.isEmpty()) {
                colorTolerance = getString(2131755506);
            }
            // The branches split at 1 µH, 1 mH and 1 H. Example: 0.0047 H fails the first two
            // tests, passes the third, and shows 0.0047 × 1000 = 4.7 as "4.7 mH" followed by the
            // tolerance.
            if (value < Math.pow(10.0, -6.0)) {
                formattedValue = shortFormat.format(value * Math.pow(10.0, 9.0));
                resultText.setText(formattedValue + " nH " + colorTolerance);
            } else if (value < Math.pow(10.0, -3.0) & value > Math.pow(10.0, -7.0)) {
                formattedValue = shortFormat.format(value * Math.pow(10.0, 6.0));
                resultText.setText(formattedValue + " " + microSymbol + "H " + colorTolerance);
            } else if (value < 1.0 & value > Math.pow(10.0, -4.0)) {
                formattedValue = shortFormat.format(value * Math.pow(10.0, 3.0));
                resultText.setText(formattedValue + " mH " + colorTolerance);
            } else {
                formattedValue = shortFormat.format(value);
                resultText.setText(formattedValue + " H " + colorTolerance);
            }
        } catch (NumberFormatException e) {
            // digits not chosen yet
            toast = Toast.makeText(getActivity().getApplicationContext(), byColorHint, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Value mode: parses the typed number, paints the tolerance band, splits the value into two
     * significant digits and a power-of-ten multiplier, and paints the digit and multiplier bands
     * for the checked band count. The result text repeats the input with its unit and tolerance.
     * It is run by the calculate button or the keypad enter key.
     */
    private void calculate() {
        try {
            // An empty field shows a toast and resets the bands instead of calculating. Input that
            // does not parse as a number ends in the catch, which does the same.
            if (!valueInput.getText().toString().equals("")) {
                // applyUnitSelection() and paintToleranceBand() run first because the value needs
                // selectedMulti and the result text needs unitSymbol and toleranceText.
                applyUnitSelection();
                paintToleranceBand();
                // Every typed value is converted to microhenries, the unit this class uses for
                // colour bands. selectedMulti comes from applyUnitSelection(). Example: "4.7" with
                // mH selected gives 4.7 × 1000 = 4700 µH.
                value = Double.parseDouble(valueInput.getText().toString()) * selectedMulti;
                formattedValue = longFormat.format(value);
                // Dropping the decimal point before scaling keeps only the significant digits.
                // Example: "0.47" in µH becomes "047", parsed as 47, so digits is "47" while value
                // stays 0.47. ratio is then 0.47 / 47 = 0.01, which selects the colorNameHundredth
                // multiplier.
                double digitsValue = Double.parseDouble(valueInput.getText().toString().replace(".", "")) * selectedMulti;
                String digits = longFormat.format(digitsValue);
                int length = digits.length();
                resultText.setVisibility(View.VISIBLE);
                String input = String.valueOf(valueInput.getText().toString());
                // unitSymbol already starts with a space, so "4.7" with mH and the first tolerance
                // position reads "4.7 mH" followed by toleranceText.
                resultText.setText(input + unitSymbol + " " + toleranceText);
                if (length == 0) {
                    firstDigit = "";
                    secondDigit = "";
                    thirdDigit = "";
                }
                // A one-digit string is padded with zeros. Example: "5" in µH gives digits 5 and
                // 0, significand 50, and ratio 5 / 50 = 0.1, the colorNameTenth multiplier.
                if (length == 1) {
                    firstDigit = String.valueOf(digits.charAt(0));
                    secondDigit = "0";
                    thirdDigit = "0";
                }
                // Two digits map directly. Example: "47" in µH gives 4 and 7, significand 47 and
                // ratio 1, the colorName0 multiplier.
                if (length == 2) {
                    firstDigit = String.valueOf(digits.charAt(0));
                    secondDigit = String.valueOf(digits.charAt(1));
                    thirdDigit = "0";
                }
                // Longer strings keep every further digit in thirdDigit for validateDigitInput.
                // Example: "4.7" in mH gives digitsValue 47000, so the digits are 4, 7 and "000",
                // and ratio 4700 / 47 = 100.
                if (length >= 3) {
                    firstDigit = String.valueOf(digits.charAt(0));
                    secondDigit = String.valueOf(digits.charAt(1));
                    thirdDigit = digits.substring(2);
                }
                if (fourBandButton.isChecked()) {
                    // In four-band mode, paintFirstDigit() and paintSecondDigit() paint band1 and
                    // band2 and paintFourBandMultiplier paints band3. paintToleranceBand() has
                    // already painted band4 with the tolerance.
                    paintFirstDigit();
                    paintSecondDigit();
                    validateDigitInput();
                    digitsText = firstDigit + secondDigit;
                    significand = Double.valueOf(digitsText);
                    // ratio is the multiplier band: the value divided by the two-digit
                    // significand. Example: 4700 µH / 47 = 100, which paintFourBandMultiplier
                    // paints with the colour used for colorName2.
                    ratio = value / significand;
                    // Rounding to two decimals lets results such as 99.99999 land on 100.0 and
                    // match the exact comparisons in paintFourBandMultiplier and
                    // paintFiveBandMultiplier. Anything under 0.005 rounds to 0 and matches no
                    // multiplier.
                    ratio = Math.round(ratio * 100.0) / 100.0;
                    paintFourBandMultiplier();
                }
                if (fiveBandButton.isChecked()) {
                    paintFirstDigit();
                    paintSecondDigit();
                    validateDigitInput();
                    // In five-band mode the first band is fixed to the colorNameHundredth colour,
                    // so the digits move one band right. band2 and band3 carry the digits and
                    // paintFiveBandMultiplier paints band4.
                    band1Image.setBackgroundResource(2131230931);
                    band1Button.setText(band1Name + ": " + colorNameHundredth);
                    digitsText = firstDigit + secondDigit;
                    significand = Double.valueOf(digitsText);
                    // The same ratio as in four-band mode. Only the band it is painted on differs.
                    ratio = value / significand;
                    ratio = Math.round(ratio * 100.0) / 100.0;
                    paintFiveBandMultiplier();
                }
            } else {
                // An empty field gets the same toast and reset as input that does not parse.
                toast = Toast.makeText(getActivity().getApplicationContext(),
                        getResources().getString(2131755140), Toast.LENGTH_SHORT);
                toast.show();
                resetSelection();
                resultText.setText("");
            }
        } catch (NumberFormatException e) {
            // input is not a number
            toast = Toast.makeText(getActivity().getApplicationContext(), getString(2131755140), Toast.LENGTH_SHORT);
            toast.show();
            resetSelection();
            resultText.setText("");
        }
    }

    /**
     * Runs when the mode changes. It shows the band-count choice, unchecks the band count and both
     * band columns, and hides every widget that depends on a band count, so the user must pick a
     * band count again.
     */
    private void setModeGroup() {
        bandHeader.setVisibility(View.VISIBLE);
        bandHeader.setText(bandCountTitle);
        bandCountGroup.setVisibility(View.VISIBLE);
        fourBandButton.setVisibility(View.VISIBLE);
        fiveBandButton.setVisibility(View.VISIBLE);
        // All three listeners are detached during clearCheck, so neither onCheckedChanged nor the
        // band listeners react to the clearing. Each is attached again right after.
        leftBandGroup.setOnCheckedChangeListener(null);
        rightBandGroup.setOnCheckedChangeListener(null);
        bandCountGroup.setOnCheckedChangeListener(null);
        leftBandGroup.clearCheck();
        rightBandGroup.clearCheck();
        bandCountGroup.clearCheck();
        leftBandGroup.setOnCheckedChangeListener(leftBandListener);
        rightBandGroup.setOnCheckedChangeListener(rightBandListener);
        bandCountGroup.setOnCheckedChangeListener(this);
        // bandCountGroup was just cleared, so this test passes. The block then hides the step
        // line, result, inputs, swatches, spinners and keypad until onCheckedChanged handles a new
        // band count.
        if (bandCountGroup.getCheckedRadioButtonId() == -1) {
            stepHeader.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);
            inputLabel.setVisibility(View.GONE);
            unitLabel.setVisibility(View.GONE);
            fifthBandLabel.setVisibility(View.GONE);
            colorLabel0.setVisibility(View.GONE);
            colorLabel1.setVisibility(View.GONE);
            colorLabel2.setVisibility(View.GONE);
            colorLabel3.setVisibility(View.GONE);
            colorLabel4.setVisibility(View.GONE);
            colorLabel5.setVisibility(View.GONE);
            colorLabel6.setVisibility(View.GONE);
            colorLabel7.setVisibility(View.GONE);
            colorLabel8.setVisibility(View.GONE);
            colorLabel9.setVisibility(View.GONE);
            colorLabelTenth.setVisibility(View.GONE);
            colorLabelHundredth.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            leftBandGroup.setVisibility(View.GONE);
            rightBandGroup.setVisibility(View.GONE);
            swatch0.setVisibility(View.GONE);
            swatch1.setVisibility(View.GONE);
            swatch2.setVisibility(View.GONE);
            swatch3.setVisibility(View.GONE);
            swatch4.setVisibility(View.GONE);
            swatch5.setVisibility(View.GONE);
            swatch6.setVisibility(View.GONE);
            swatch7.setVisibility(View.GONE);
            swatch8.setVisibility(View.GONE);
            swatch9.setVisibility(View.GONE);
            swatchTenth.setVisibility(View.GONE);
            swatchHundredth.setVisibility(View.GONE);
            valueInput.setVisibility(View.GONE);
            hideKeypad();
            unitSpinner.setVisibility(View.GONE);
            toleranceSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Only two significant digits fit on the bands, so a non-zero digit after the second shows
     * invalidDigitMessage and resets the selection. Example: "472" in µH yields digits 4, 7, 2 and
     * triggers the message; "470" passes because its third digit is 0.
     */
    private void validateDigitInput() {
        // The pattern matches only an all-digit string with at least one non-zero digit. Example:
        // "000" passes and "020" triggers the message.
        if (thirdDigit.matches("[0-9]*[1-9][0-9]*")) {
            toast = Toast.makeText(getActivity().getApplicationContext(), invalidDigitMessage, Toast.LENGTH_SHORT);
            toast.show();
            resetSelection();
            resultText.setText("");
        }
    }

    /**
     * The separate ifs match at most one position. A position outside 0–2 leaves selectedMulti and
     * unitSymbol as they were.
     */
    private void applyUnitSelection() {
        if (unitSpinner.getSelectedItemPosition() == 0) {
            selectedMulti = Math.pow(10.0, 6.0);
            unitSymbol = " H";
        }
        if (unitSpinner.getSelectedItemPosition() == 1) {
            selectedMulti = Math.pow(10.0, 3.0);
            unitSymbol = " mH";
        }
        if (unitSpinner.getSelectedItemPosition() == 2) {
            selectedMulti = 1.0;
            unitSymbol = " \u00b5H";
        }
    }

    /**
     * Paints the tolerance band for the spinner position: band4 in four-band mode, band5 in
     * five-band mode. It sets toleranceText to the same text that the colour-mode swatch of that
     * colour stores. Positions map 0→colorName1, 1→colorName2, 2→colorName3, 3→colorName4,
     * 4→colorNameTenth, 5→colorNameHundredth and 6→colorName0. With neither band count checked,
     * nothing changes.
     */
    private void paintToleranceBand() {
        if (toleranceSpinner.getSelectedItemPosition() == 0 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230925);
            band4Button.setText(band4Name + ": " + colorName1);
            toleranceText = getString(2131755502);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 0 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230925);
            band5Button.setText(band5Name + ": " + colorName1);
            toleranceText = getString(2131755502);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 1 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230930);
            band4Button.setText(band4Name + ": " + colorName2);
            toleranceText = getString(2131755505);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 1 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230930);
            band5Button.setText(band5Name + ": " + colorName2);
            toleranceText = getString(2131755505);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 2 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230929);
            band4Button.setText(band4Name + ": " + colorName3);
            toleranceText = getString(2131755510);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 2 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230929);
            band5Button.setText(band5Name + ": " + colorName3);
            toleranceText = getString(2131755510);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 3 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230934);
            band4Button.setText(band4Name + ": " + colorName4);
            toleranceText = getString(2131755512);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 3 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230934);
            band5Button.setText(band5Name + ": " + colorName4);
            toleranceText = getString(2131755512);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 4 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230926);
            band4Button.setText(band4Name + ": " + colorNameTenth);
            toleranceText = getString(2131755513);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 4 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230926);
            band5Button.setText(band5Name + ": " + colorNameTenth);
            toleranceText = getString(2131755513);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 5 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230931);
            band4Button.setText(band4Name + ": " + colorNameHundredth);
            toleranceText = getString(2131755503);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 5 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230931);
            band5Button.setText(band5Name + ": " + colorNameHundredth);
            toleranceText = getString(2131755503);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 6 && fourBandButton.isChecked()) {
            band4Image.setBackgroundResource(2131230923);
            band4Button.setText(band4Name + ": " + colorName0);
            toleranceText = getString(2131755506);
        }
        if (toleranceSpinner.getSelectedItemPosition() == 6 && fiveBandButton.isChecked()) {
            band5Image.setBackgroundResource(2131230923);
            band5Button.setText(band5Name + ": " + colorName0);
            toleranceText = getString(2131755506);
        }
    }

    /**
     * Clears colour-mode state and shows all twelve swatches and labels, so any band can be chosen
     * afresh. The band listeners narrow the swatches again once a band is checked. It runs on a
     * band-count change in colour mode and from the colour-mode clear button, where resetSelection
     * follows it.
     */
    private void resetColorMode() {
        firstDigit = "";
        secondDigit = "";
        thirdDigit = "";
        colorTolerance = "";
        multiplier = 0.0;
        resultText.setVisibility(View.VISIBLE);
        colorLabel0.setVisibility(View.VISIBLE);
        colorLabel1.setVisibility(View.VISIBLE);
        colorLabel2.setVisibility(View.VISIBLE);
        colorLabel3.setVisibility(View.VISIBLE);
        colorLabel4.setVisibility(View.VISIBLE);
        colorLabel5.setVisibility(View.VISIBLE);
        colorLabel6.setVisibility(View.VISIBLE);
        colorLabel7.setVisibility(View.VISIBLE);
        colorLabel8.setVisibility(View.VISIBLE);
        colorLabel9.setVisibility(View.VISIBLE);
        colorLabelTenth.setVisibility(View.VISIBLE);
        colorLabelHundredth.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        swatch0.setVisibility(View.VISIBLE);
        swatch1.setVisibility(View.VISIBLE);
        swatch2.setVisibility(View.VISIBLE);
        swatch3.setVisibility(View.VISIBLE);
        swatch4.setVisibility(View.VISIBLE);
        swatch5.setVisibility(View.VISIBLE);
        swatch6.setVisibility(View.VISIBLE);
        swatch7.setVisibility(View.VISIBLE);
        swatch8.setVisibility(View.VISIBLE);
        swatch9.setVisibility(View.VISIBLE);
        swatchTenth.setVisibility(View.VISIBLE);
        swatchHundredth.setVisibility(View.VISIBLE);
        resultText.setText("");
    }

    /**
     * Resets the value-mode inputs and the result text. onClick follows it with resetSelection,
     * which repeats the input and spinner resets and also clears the band paint.
     */
    private void clearInput() {
        valueInput.setText("");
        unitSpinner.setSelection(0);
        toleranceSpinner.setSelection(0);
        resultText.setText("");
    }

    /**
     * Paints the band that holds the first significant digit: band1 in four-band mode, band2 in
     * five-band mode. It uses the same image and caption that a swatch click for that digit uses.
     * Any firstDigit outside "0"–"9" leaves the band as it was.
     */
    private void paintFirstDigit() {
        if (firstDigit.contentEquals("0")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230923);
                band1Button.setText(band1Name + ": " + colorName0);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230923);
                band2Button.setText(band2Name + ": " + colorName0);
            }
        }
        if (firstDigit.contentEquals("1")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230925);
                band1Button.setText(band1Name + ": " + colorName1);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230925);
                band2Button.setText(band2Name + ": " + colorName1);
            }
        }
        if (firstDigit.contentEquals("2")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230930);
                band1Button.setText(band1Name + ": " + colorName2);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230930);
                band2Button.setText(band2Name + ": " + colorName2);
            }
        }
        if (firstDigit.contentEquals("3")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230929);
                band1Button.setText(band1Name + ": " + colorName3);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230929);
                band2Button.setText(band2Name + ": " + colorName3);
            }
        }
        if (firstDigit.contentEquals("4")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230934);
                band1Button.setText(band1Name + ": " + colorName4);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230934);
                band2Button.setText(band2Name + ": " + colorName4);
            }
        }
        if (firstDigit.contentEquals("5")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230927);
                band1Button.setText(band1Name + ": " + colorName5);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230927);
                band2Button.setText(band2Name + ": " + colorName5);
            }
        }
        if (firstDigit.contentEquals("6")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230924);
                band1Button.setText(band1Name + ": " + colorName6);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230924);
                band2Button.setText(band2Name + ": " + colorName6);
            }
        }
        if (firstDigit.contentEquals("7")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230932);
                band1Button.setText(band1Name + ": " + colorName7);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230932);
                band2Button.setText(band2Name + ": " + colorName7);
            }
        }
        if (firstDigit.contentEquals("8")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230928);
                band1Button.setText(band1Name + ": " + colorName8);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230928);
                band2Button.setText(band2Name + ": " + colorName8);
            }
        }
        if (firstDigit.contentEquals("9")) {
            if (fourBandButton.isChecked()) {
                band1Image.setBackgroundResource(2131230933);
                band1Button.setText(band1Name + ": " + colorName9);
            }
            if (fiveBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230933);
                band2Button.setText(band2Name + ": " + colorName9);
            }
        }
    }

    /**
     * Same as paintFirstDigit() for the second digit: band2 in four-band mode, band3 in five-band
     * mode.
     */
    private void paintSecondDigit() {
        if (secondDigit.contentEquals("0")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230923);
                band2Button.setText(band2Name + ": " + colorName0);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230923);
                band3Button.setText(band3Name + ": " + colorName0);
            }
        }
        if (secondDigit.contentEquals("1")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230925);
                band2Button.setText(band2Name + ": " + colorName1);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230925);
                band3Button.setText(band3Name + ": " + colorName1);
            }
        }
        if (secondDigit.contentEquals("2")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230930);
                band2Button.setText(band2Name + ": " + colorName2);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230930);
                band3Button.setText(band3Name + ": " + colorName2);
            }
        }
        if (secondDigit.contentEquals("3")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230929);
                band2Button.setText(band2Name + ": " + colorName3);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230929);
                band3Button.setText(band3Name + ": " + colorName3);
            }
        }
        if (secondDigit.contentEquals("4")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230934);
                band2Button.setText(band2Name + ": " + colorName4);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230934);
                band3Button.setText(band3Name + ": " + colorName4);
            }
        }
        if (secondDigit.contentEquals("5")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230927);
                band2Button.setText(band2Name + ": " + colorName5);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230927);
                band3Button.setText(band3Name + ": " + colorName5);
            }
        }
        if (secondDigit.contentEquals("6")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230924);
                band2Button.setText(band2Name + ": " + colorName6);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230924);
                band3Button.setText(band3Name + ": " + colorName6);
            }
        }
        if (secondDigit.contentEquals("7")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230932);
                band2Button.setText(band2Name + ": " + colorName7);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230932);
                band3Button.setText(band3Name + ": " + colorName7);
            }
        }
        if (secondDigit.contentEquals("8")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230928);
                band2Button.setText(band2Name + ": " + colorName8);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230928);
                band3Button.setText(band3Name + ": " + colorName8);
            }
        }
        if (secondDigit.contentEquals("9")) {
            if (fourBandButton.isChecked()) {
                band2Image.setBackgroundResource(2131230933);
                band2Button.setText(band2Name + ": " + colorName9);
            }
            if (fiveBandButton.isChecked()) {
                band3Image.setBackgroundResource(2131230933);
                band3Button.setText(band3Name + ": " + colorName9);
            }
        }
    }

    /**
     * Paints band3 from ratio: 0.01 and 0.1 use colorNameHundredth and colorNameTenth, and 10^n
     * for n from 0 to 7 uses colorNameN. Example: "4.7" H is 4.7 × 10^6 µH with digits 4 and 7, so
     * ratio = 10^5 and band3 gets colorName5. Any other ratio, such as 10^8 from "1000" H, leaves
     * band3 painted as before.
     */
    private void paintFourBandMultiplier() {
        if (ratio == 0.01) {
            band3Image.setBackgroundResource(2131230931);
            band3Button.setText(band3Name + ": " + colorNameHundredth);
        }
        if (ratio == 0.1) {
            band3Image.setBackgroundResource(2131230926);
            band3Button.setText(band3Name + ": " + colorNameTenth);
        }
        if (ratio == 1.0) {
            band3Image.setBackgroundResource(2131230923);
            band3Button.setText(band3Name + ": " + colorName0);
        }
        if (ratio == 10.0) {
            band3Image.setBackgroundResource(2131230925);
            band3Button.setText(band3Name + ": " + colorName1);
        }
        if (ratio == 100.0) {
            band3Image.setBackgroundResource(2131230930);
            band3Button.setText(band3Name + ": " + colorName2);
        }
        if (ratio == Math.pow(10.0, 3.0)) {
            band3Image.setBackgroundResource(2131230929);
            band3Button.setText(band3Name + ": " + colorName3);
        }
        if (ratio == Math.pow(10.0, 4.0)) {
            band3Image.setBackgroundResource(2131230934);
            band3Button.setText(band3Name + ": " + colorName4);
        }
        if (ratio == Math.pow(10.0, 5.0)) {
            band3Image.setBackgroundResource(2131230927);
            band3Button.setText(band3Name + ": " + colorName5);
        }
        if (ratio == Math.pow(10.0, 6.0)) {
            band3Image.setBackgroundResource(2131230924);
            band3Button.setText(band3Name + ": " + colorName6);
        }
        if (ratio == Math.pow(10.0, 7.0)) {
            band3Image.setBackgroundResource(2131230932);
            band3Button.setText(band3Name + ": " + colorName7);
        }
    }

    /**
     * Same mapping as paintFourBandMultiplier, applied to band4, the five-band multiplier.
     */
    private void paintFiveBandMultiplier() {
        if (ratio == 0.01) {
            band4Image.setBackgroundResource(2131230931);
            band4Button.setText(band4Name + ": " + colorNameHundredth);
        }
        if (ratio == 0.1) {
            band4Image.setBackgroundResource(2131230926);
            band4Button.setText(band4Name + ": " + colorNameTenth);
        }
        if (ratio == 1.0) {
            band4Image.setBackgroundResource(2131230923);
            band4Button.setText(band4Name + ": " + colorName0);
        }
        if (ratio == 10.0) {
            band4Image.setBackgroundResource(2131230925);
            band4Button.setText(band4Name + ": " + colorName1);
        }
        if (ratio == 100.0) {
            band4Image.setBackgroundResource(2131230930);
            band4Button.setText(band4Name + ": " + colorName2);
        }
        if (ratio == Math.pow(10.0, 3.0)) {
            band4Image.setBackgroundResource(2131230929);
            band4Button.setText(band4Name + ": " + colorName3);
        }
        if (ratio == Math.pow(10.0, 4.0)) {
            band4Image.setBackgroundResource(2131230934);
            band4Button.setText(band4Name + ": " + colorName4);
        }
        if (ratio == Math.pow(10.0, 5.0)) {
            band4Image.setBackgroundResource(2131230927);
            band4Button.setText(band4Name + ": " + colorName5);
        }
        if (ratio == Math.pow(10.0, 6.0)) {
            band4Image.setBackgroundResource(2131230924);
            band4Button.setText(band4Name + ": " + colorName6);
        }
        if (ratio == Math.pow(10.0, 7.0)) {
            band4Image.setBackgroundResource(2131230932);
            band4Button.setText(band4Name + ": " + colorName7);
        }
    }

    /**
     * Hides the keypad and both buttons whatever the keyboard setting is. setModeGroup uses it,
     * and updateMode later shows the right controls again.
     */
    private void hideKeypad() {
        keypad.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Shows the widgets for the checked mode once a band count is picked. Colour mode shows every
     * swatch, label and both buttons. Value mode hides those and shows the input, both spinners
     * and, through showKeypad, either the keypad or the buttons. With neither mode checked,
     * nothing changes.
     */
    private void updateMode() {
        // The colour branch leaves the value field and spinners hidden as setModeGroup left them.
        if (byColorButton.isChecked()) {
            stepHeader.setText(byColorHint);
            resultText.setVisibility(View.VISIBLE);
            colorLabel0.setVisibility(View.VISIBLE);
            colorLabel1.setVisibility(View.VISIBLE);
            colorLabel2.setVisibility(View.VISIBLE);
            colorLabel3.setVisibility(View.VISIBLE);
            colorLabel4.setVisibility(View.VISIBLE);
            colorLabel5.setVisibility(View.VISIBLE);
            colorLabel6.setVisibility(View.VISIBLE);
            colorLabel7.setVisibility(View.VISIBLE);
            colorLabel8.setVisibility(View.VISIBLE);
            colorLabel9.setVisibility(View.VISIBLE);
            colorLabelTenth.setVisibility(View.VISIBLE);
            colorLabelHundredth.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            swatch0.setVisibility(View.VISIBLE);
            swatch1.setVisibility(View.VISIBLE);
            swatch2.setVisibility(View.VISIBLE);
            swatch3.setVisibility(View.VISIBLE);
            swatch4.setVisibility(View.VISIBLE);
            swatch5.setVisibility(View.VISIBLE);
            swatch6.setVisibility(View.VISIBLE);
            swatch7.setVisibility(View.VISIBLE);
            swatch8.setVisibility(View.VISIBLE);
            swatch9.setVisibility(View.VISIBLE);
            swatchTenth.setVisibility(View.VISIBLE);
            swatchHundredth.setVisibility(View.VISIBLE);
            // Colour mode always uses these two buttons, even when useDeviceKeyboard is false.
            calculateButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (byValueButton.isChecked()) {
            stepHeader.setText(byValueHint);
            resultText.setVisibility(View.GONE);
            colorLabel0.setVisibility(View.GONE);
            colorLabel1.setVisibility(View.GONE);
            colorLabel2.setVisibility(View.GONE);
            colorLabel3.setVisibility(View.GONE);
            colorLabel4.setVisibility(View.GONE);
            colorLabel5.setVisibility(View.GONE);
            colorLabel6.setVisibility(View.GONE);
            colorLabel7.setVisibility(View.GONE);
            colorLabel8.setVisibility(View.GONE);
            colorLabel9.setVisibility(View.GONE);
            colorLabelTenth.setVisibility(View.GONE);
            colorLabelHundredth.setVisibility(View.GONE);
            swatch0.setVisibility(View.GONE);
            swatch1.setVisibility(View.GONE);
            swatch2.setVisibility(View.GONE);
            swatch3.setVisibility(View.GONE);
            swatch4.setVisibility(View.GONE);
            swatch5.setVisibility(View.GONE);
            swatch6.setVisibility(View.GONE);
            swatch7.setVisibility(View.GONE);
            swatch8.setVisibility(View.GONE);
            swatch9.setVisibility(View.GONE);
            swatchTenth.setVisibility(View.GONE);
            swatchHundredth.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            showKeypad();
            unitSpinner.setVisibility(View.VISIBLE);
            toleranceSpinner.setVisibility(View.VISIBLE);
            valueInput.setVisibility(View.VISIBLE);
            // Focus goes to the value field so typing or keypad presses land there.
            valueInput.requestFocus();
            resultText.setVisibility(View.GONE);
            inputLabel.setVisibility(View.VISIBLE);
            unitLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Handles both the mode group and the band-count group, told apart by the checked id. A
        // cleared group reports -1 and falls through to default.
        switch (id) {
            // fourBandButton: band5 and its label are hidden, the mode's widgets are shown, the
            // bands are reset, and band1 becomes an ordinary digit band again.
            case 2131297173:
                bandHeader.setText(bandCountTitle + ": " + fourBandTitle);
                band5Button.setVisibility(View.INVISIBLE);
                fifthBandLabel.setVisibility(View.GONE);
                updateMode();
                resetSelection();
                band1Button.setText(band1Name);
                band1Image.setBackgroundResource(2131231021);
                // In colour mode, resetColorMode drops the digits, multiplier and tolerance picked
                // under the previous band count.
                if (byColorButton.isChecked()) {
                    resetColorMode();
                }
                break;
            // fiveBandButton: band5 becomes the tolerance band, and band1 is fixed to the
            // colorNameHundredth colour.
            case 2131297174:
                bandHeader.setText(bandCountTitle + ": " + fiveBandTitle);
                band5Button.setVisibility(View.VISIBLE);
                fifthBandLabel.setVisibility(View.VISIBLE);
                updateMode();
                resetSelection();
                band1Button.setText(band1Name + ": " + colorNameHundredth);
                band1Image.setBackgroundResource(2131230931);
                if (byColorButton.isChecked()) {
                    resetColorMode();
                }
                break;
            // byColorButton and byValueButton both go through setModeGroup, which forces a new
            // band-count choice. Only the header text differs between them.
            case 2131297175:
                setModeGroup();
                modeHeader.setText(modeTitle + ": " + byColorTitle);
                break;
            case 2131297176:
                setModeGroup();
                modeHeader.setText(modeTitle + ": " + byValueTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches every click by mode. The device-keyboard value block handles calculate and clear,
     * the keypad value block handles keypad keys, and the colour block handles calculate, clear
     * and the twelve swatches. The blocks are separate ifs, but the mode buttons share one radio
     * group and useDeviceKeyboard does not change, so at most one block acts on a click.
     */
    @Override
    public void onClick(View view) {
        if (useDeviceKeyboard && byValueButton.isChecked()) {
            switch (view.getId()) {
                case 2131296373:
                    calculate();
                    break;
                case 2131296374:
                    // Clear returns the value field, spinners, result and band paint to their
                    // starting state.
                    clearInput();
                    resetSelection();
                    break;
                default:
                    break;
            }
        }
        if (!useDeviceKeyboard && byValueButton.isChecked()) {
            try {
                // Every click in this block is treated as a keypad Button, and its label is read
                // as the key. A view that is not a Button throws ClassCastException, which the
                // catch below reports with a long toast.
                String key = ((Button) view).getText().toString();
                valueInput.getText().toString();
                Editable text = valueInput.getText();
                // only digits and a single decimal point are typed into the field
                if ("0123456789.".contains(key) && (!key.equals(".") || !text.toString().contains("."))
                        && "0123456789.".contains(key)) {
                    valueInput.append(key);
                }
                switch (view.getId()) {
                    // Keypad delete removes the one character left of the cursor. At position 0
                    // nothing is deleted. onTouch moves the cursor to the end after a tap on the
                    // field.
                    case 2131296472: {
                        int selectionStart = valueInput.getSelectionStart();
                        if (text != null && selectionStart > 0) {
                            text.delete(selectionStart - 1, selectionStart);
                        }
                        break;
                    }
                    // Keypad enter calculates, just as the calculate button does with the device
                    // keyboard.
                    case 2131296473:
                        calculate();
                        break;
                    case 2131296474:
                        clearInput();
                        resetSelection();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(2131755439), Toast.LENGTH_LONG).show();
            }
        }
        // Colour mode: each swatch case repaints whichever band button is checked, shows a centred
        // toast naming it, then stores a value that depends on the band count. In four-band mode
        // band1 and band2 set firstDigit and secondDigit, band3 the multiplier and band4
        // colorTolerance. In five-band mode band2 and band3 set the digits, band4 the multiplier
        // and band5 colorTolerance.
        if (byColorButton.isChecked()) {
            switch (view.getId()) {
                case 2131296373:
                    calculateFromColors();
                    break;
                // Clear in colour mode drops the stored digits, multiplier and tolerance, then
                // unchecks and repaints the bands.
                case 2131296374:
                    resetColorMode();
                    resetSelection();
                    break;
                // swatch0: digit "0", multiplier 1, or the tolerance text that calculateFromColors
                // also falls back to when none is picked.
                case 2131296802:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName0);
                        band1Image.setBackgroundResource(2131230923);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName0, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "0";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName0);
                        band2Image.setBackgroundResource(2131230923);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName0, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "0";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "0";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName0);
                        band3Image.setBackgroundResource(2131230923);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName0, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 1.0;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "0";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorName0);
                        band4Image.setBackgroundResource(2131230923);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorName0, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755506);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 1.0;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorName0);
                        band5Image.setBackgroundResource(2131230923);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorName0, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        colorTolerance = getString(2131755506);
                    }
                    break;
                // swatch6, like the other swatches for digits 5–9, has branches for bands 1–3 only
                // and sets digits only. The band listeners hide these swatches whenever a
                // multiplier or tolerance band is checked.
                case 2131296803:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName6);
                        band1Image.setBackgroundResource(2131230924);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName6, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "6";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName6);
                        band2Image.setBackgroundResource(2131230924);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName6, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "6";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "6";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName6);
                        band3Image.setBackgroundResource(2131230924);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName6, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "6";
                        }
                    }
                    break;
                // swatch1: digit "1", multiplier 10, or its tolerance text. Its tolerance text
                // matches paintToleranceBand position 0.
                case 2131296804:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName1);
                        band1Image.setBackgroundResource(2131230925);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName1, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "1";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName1);
                        band2Image.setBackgroundResource(2131230925);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName1, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "1";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "1";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName1);
                        band3Image.setBackgroundResource(2131230925);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName1, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 10.0;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "1";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorName1);
                        band4Image.setBackgroundResource(2131230925);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorName1, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755502);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 10.0;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorName1);
                        band5Image.setBackgroundResource(2131230925);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorName1, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        colorTolerance = getString(2131755502);
                    }
                    break;
                // swatchTenth has no band1 branch. As a five-band digit it stores ".", as a
                // multiplier 0.1, and on a tolerance band its tolerance text. For band2 in
                // four-band mode it only repaints, and rightBandListener hides it there.
                case 2131296805:
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorNameTenth);
                        band2Image.setBackgroundResource(2131230926);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorNameTenth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            firstDigit = ".";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorNameTenth);
                        band3Image.setBackgroundResource(2131230926);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorNameTenth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 0.1;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = ".";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorNameTenth);
                        band4Image.setBackgroundResource(2131230926);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorNameTenth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755513);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 0.1;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorNameTenth);
                        band5Image.setBackgroundResource(2131230926);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorNameTenth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            colorTolerance = getString(2131755513);
                        }
                    }
                    break;
                case 2131296806:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName5);
                        band1Image.setBackgroundResource(2131230927);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName5, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "5";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName5);
                        band2Image.setBackgroundResource(2131230927);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName5, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "5";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "5";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName5);
                        band3Image.setBackgroundResource(2131230927);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName5, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "5";
                        }
                    }
                    break;
                case 2131296807:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName8);
                        band1Image.setBackgroundResource(2131230928);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName8, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "8";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName8);
                        band2Image.setBackgroundResource(2131230928);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName8, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "8";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "8";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName8);
                        band3Image.setBackgroundResource(2131230928);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName8, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "8";
                        }
                    }
                    break;
                case 2131296808:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName3);
                        band1Image.setBackgroundResource(2131230929);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName3, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "3";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName3);
                        band2Image.setBackgroundResource(2131230929);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName3, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "3";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "3";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName3);
                        band3Image.setBackgroundResource(2131230929);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName3, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 1000.0;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "3";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorName3);
                        band4Image.setBackgroundResource(2131230929);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorName3, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755510);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 1000.0;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorName3);
                        band5Image.setBackgroundResource(2131230929);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorName3, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        colorTolerance = getString(2131755510);
                    }
                    break;
                // Example in four-band mode: band1 swatch4, band2 swatch7 and band3 this swatch
                // (multiplier 100) give 47 × 100 = 4700 µH, which calculateFromColors shows as 4.7
                // mH.
                case 2131296809:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName2);
                        band1Image.setBackgroundResource(2131230930);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName2, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "2";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName2);
                        band2Image.setBackgroundResource(2131230930);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName2, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "2";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "2";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName2);
                        band3Image.setBackgroundResource(2131230930);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName2, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 100.0;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "2";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorName2);
                        band4Image.setBackgroundResource(2131230930);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorName2, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755505);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 100.0;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorName2);
                        band5Image.setBackgroundResource(2131230930);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorName2, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        colorTolerance = getString(2131755505);
                    }
                    break;
                // swatchHundredth has no band1 or band2 branch. Five-band band1 is already painted
                // this colour, and calculateFromColors never reads band1. The swatch gives
                // multiplier 0.01 or a tolerance.
                case 2131296810:
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorNameHundredth);
                        band3Image.setBackgroundResource(2131230931);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorNameHundredth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 0.01;
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorNameHundredth);
                        band4Image.setBackgroundResource(2131230931);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorNameHundredth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755503);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 0.01;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorNameHundredth);
                        band5Image.setBackgroundResource(2131230931);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorNameHundredth, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            colorTolerance = getString(2131755503);
                        }
                    }
                    break;
                case 2131296811:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName7);
                        band1Image.setBackgroundResource(2131230932);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName7, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "7";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName7);
                        band2Image.setBackgroundResource(2131230932);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName7, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "7";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "7";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName7);
                        band3Image.setBackgroundResource(2131230932);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName7, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "7";
                        }
                    }
                    break;
                case 2131296812:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName9);
                        band1Image.setBackgroundResource(2131230933);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName9, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "9";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName9);
                        band2Image.setBackgroundResource(2131230933);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName9, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "9";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "9";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName9);
                        band3Image.setBackgroundResource(2131230933);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName9, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "9";
                        }
                    }
                    break;
                // swatch4 gives 10000, the largest multiplier that colour mode stores.
                case 2131296813:
                    if (band1Button.isChecked()) {
                        band1Button.setText(band1Name + ": " + colorName4);
                        band1Image.setBackgroundResource(2131230934);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band1Name + ": " + colorName4, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            firstDigit = "4";
                        }
                    }
                    if (band2Button.isChecked()) {
                        band2Button.setText(band2Name + ": " + colorName4);
                        band2Image.setBackgroundResource(2131230934);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band2Name + ": " + colorName4, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            secondDigit = "4";
                        }
                        if (fiveBandButton.isChecked()) {
                            firstDigit = "4";
                        }
                    }
                    if (band3Button.isChecked()) {
                        band3Button.setText(band3Name + ": " + colorName4);
                        band3Image.setBackgroundResource(2131230934);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band3Name + ": " + colorName4, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            multiplier = 10000.0;
                        }
                        if (fiveBandButton.isChecked()) {
                            secondDigit = "4";
                        }
                    }
                    if (band4Button.isChecked()) {
                        band4Button.setText(band4Name + ": " + colorName4);
                        band4Image.setBackgroundResource(2131230934);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band4Name + ": " + colorName4, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (fourBandButton.isChecked()) {
                            colorTolerance = getString(2131755512);
                        }
                        if (fiveBandButton.isChecked()) {
                            multiplier = 10000.0;
                        }
                    }
                    if (band5Button.isChecked()) {
                        band5Button.setText(band5Name + ": " + colorName4);
                        band5Image.setBackgroundResource(2131230934);
                        toast = Toast.makeText(getActivity().getApplicationContext(), band5Name + ": " + colorName4, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        colorTolerance = getString(2131755512);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Keeps the soft keyboard hidden while the in-app keypad is used
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int inputType = valueInput.getInputType();
        // With input type TYPE_NULL the field takes the touch, moving focus and cursor, without
        // asking for the soft keyboard. The original type is restored right after, so later
        // appends and display work as before.
        valueInput.setInputType(InputType.TYPE_NULL);
        valueInput.onTouchEvent(event);
        valueInput.setInputType(inputType);
        valueInput.requestFocus();
        // The cursor goes to the end, so keypad delete removes the last character.
        valueInput.setSelection(valueInput.getText().length());
        // Returning true consumes the event, so the field's own touch handling does not run a
        // second time and open the keyboard.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager. rootView must be assigned
        // before initViews, which looks up every widget in it.
        rootView = inflater.inflate(2131492939, container, false);
        initViews();
        return rootView;
    }
}
