package app.circuit;

import static com.welvoza.electronicscalculator.Pages.choose;
import static com.welvoza.electronicscalculator.Pages.row;
import static com.welvoza.electronicscalculator.Pages.open;
import static com.welvoza.electronicscalculator.Pages.tap;
import static com.welvoza.electronicscalculator.Pages.text;
import static com.welvoza.electronicscalculator.Pages.toast;
import static com.welvoza.electronicscalculator.Pages.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welvoza.electronicscalculator.Activities.ComponentsPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Components menu rows 5 to 9: the resistor and inductor colour codes, the capacitor code and
 * the two LED bar driver calculators, each opened through ComponentsPhoneActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsCodesTest {

    /** Taps each view in turn, e.g. a band button and then its colour swatch. */
    private static void taps(Activity a, int... ids) {
        for (int id : ids) {
            tap(a, id);
        }
    }

    @Test
    public void resistorColourCode() {
        Activity a = open(ComponentsPhoneActivity.class, 5);
        // Colours to value, 4 bands: yellow violet red gold = 47 x 100 = 4700 = 4.7 kOhm, 5 %.
        taps(a, R.id.resistor_code_by_color_button, R.id.resistor_code_four_band_button,
                R.id.resistor_code_band1_button, R.id.resistor_code_swatch_yellow,
                R.id.resistor_code_band2_button, R.id.resistor_code_swatch_violet,
                R.id.resistor_code_band3_button, R.id.resistor_code_swatch_red,
                R.id.resistor_code_band4_button, R.id.resistor_code_swatch_gold,
                R.id.decibel_calculate_button);
        assertEquals("4.7  k\u03A9 \u00B15%", text(a, R.id.resistor_code_result_text));
        // A grey multiplier band: 47 x 10^8 = 4.7e9 = 4700 MOhm.
        taps(a, R.id.resistor_code_band3_button, R.id.resistor_code_swatch_grey,
                R.id.decibel_calculate_button);
        assertEquals("4700  M\u03A9 \u00B15%", text(a, R.id.resistor_code_result_text));
        // 6 bands: brown black black, multiplier red, brown 1 %, red 50 ppm/K:
        // 100 x 100 = 10000 = 10 kOhm.
        taps(a, R.id.resistor_code_six_band_button,
                R.id.resistor_code_band1_button, R.id.resistor_code_swatch_brown,
                R.id.resistor_code_band2_button, R.id.resistor_code_swatch_black,
                R.id.resistor_code_band3_button, R.id.resistor_code_swatch_black,
                R.id.resistor_code_band4_button, R.id.resistor_code_swatch_red,
                R.id.resistor_code_band5_button, R.id.resistor_code_swatch_brown,
                R.id.resistor_code_band6_button, R.id.resistor_code_swatch_red,
                R.id.decibel_calculate_button);
        assertEquals("10  k\u03A9 \u00B11%", text(a, R.id.resistor_code_result_text));
        assertEquals("50 ppm/K", text(a, R.id.resistor_code_tempco_result));

        // Value to colours, 4 bands: 4.7 kOhm = 4700 = 47 x 100: yellow violet red; gold 5 %.
        taps(a, R.id.resistor_code_by_value_button, R.id.resistor_code_four_band_button);
        type(a, R.id.resistor_code_value_input, "4.7");
        choose(a, R.id.resistor_code_prefix_spinner, 1);
        choose(a, R.id.resistor_code_tolerance_spinner, 2);
        tap(a, R.id.decibel_calculate_button);
        assertEquals("4.7 k\u03A9 \u00B15%", text(a, R.id.resistor_code_result_text));
        assertEquals("1st band: Yellow", text(a, R.id.resistor_code_band1_button));
        assertEquals("2nd band: Violet", text(a, R.id.resistor_code_band2_button));
        assertEquals("3rd band: Red", text(a, R.id.resistor_code_band3_button));
        assertEquals("4th band: Gold", text(a, R.id.resistor_code_band4_button));
        // 6 bands: 4.7 kOhm = 470 x 10: yellow violet black brown; 50 ppm/K is red.
        tap(a, R.id.resistor_code_six_band_button);
        type(a, R.id.resistor_code_value_input, "4.7");
        choose(a, R.id.resistor_code_prefix_spinner, 1);
        choose(a, R.id.resistor_code_tempco_spinner, 2);
        tap(a, R.id.decibel_calculate_button);
        assertEquals("3rd band: Black", text(a, R.id.resistor_code_band3_button));
        assertEquals("4th band: Brown", text(a, R.id.resistor_code_band4_button));
        assertEquals("6th band: Red", text(a, R.id.resistor_code_band6_button));
        assertEquals("50 ppm/K", text(a, R.id.resistor_code_tempco_result));

        type(a, R.id.resistor_code_value_input, "");
        tap(a, R.id.decibel_calculate_button);
        assertEquals("Please type a resistance", toast());
    }

    @Test
    public void inductorColourCode() {
        Activity a = open(ComponentsPhoneActivity.class, 6);
        // Colours to value, 4 bands: yellow violet red silver = 47 x 100 uH = 4.7 mH, 10 %.
        taps(a, R.id.inductor_code_by_color_button, R.id.inductor_code_four_band_button,
                R.id.inductor_code_band1_button, R.id.inductor_code_swatch_yellow,
                R.id.inductor_code_band2_button, R.id.inductor_code_swatch_violet,
                R.id.inductor_code_band3_button, R.id.inductor_code_swatch_red,
                R.id.inductor_code_band4_button, R.id.inductor_code_swatch_silver,
                R.id.decibel_calculate_button);
        assertEquals("4.7 mH \u00B110%", text(a, R.id.inductor_code_result_text));

        // Value to colours: 4.7 mH = 4700 uH = 47 x 100; tolerance 5 % is gold.
        taps(a, R.id.inductor_code_by_value_button, R.id.inductor_code_four_band_button);
        type(a, R.id.inductor_code_value_input, "4.7");
        choose(a, R.id.inductor_code_unit_spinner, 1);
        choose(a, R.id.inductor_code_tolerance_spinner, 4);
        tap(a, R.id.decibel_calculate_button);
        assertEquals("4.7 mH \u00B15%", text(a, R.id.inductor_code_result_text));
        assertEquals("1st band: Yellow", text(a, R.id.inductor_code_band1_button));
        assertEquals("2nd band: Violet", text(a, R.id.inductor_code_band2_button));
        assertEquals("3rd band: Red", text(a, R.id.inductor_code_band3_button));
        assertEquals("4th band: Gold", text(a, R.id.inductor_code_band4_button));
        // 5 bands: silver first, then the digits, the multiplier and the tolerance.
        tap(a, R.id.inductor_code_five_band_button);
        type(a, R.id.inductor_code_value_input, "4.7");
        choose(a, R.id.inductor_code_unit_spinner, 1);
        choose(a, R.id.inductor_code_tolerance_spinner, 4);
        tap(a, R.id.decibel_calculate_button);
        assertEquals("1st band: Silver", text(a, R.id.inductor_code_band1_button));
        assertEquals("2nd band: Yellow", text(a, R.id.inductor_code_band2_button));
        assertEquals("4th band: Red", text(a, R.id.inductor_code_band4_button));
        assertEquals("5th band: Gold", text(a, R.id.inductor_code_band5_button));
        // 4701 uH has a third significant digit, which two digit bands cannot show.
        type(a, R.id.inductor_code_value_input, "4701");
        choose(a, R.id.inductor_code_unit_spinner, 2);
        tap(a, R.id.decibel_calculate_button);
        assertEquals("Only two significant digits fit on these bands", toast());
        assertEquals("", text(a, R.id.inductor_code_result_text));
        // A lone point is no number: no old result stays shown.
        type(a, R.id.inductor_code_value_input, "4.7");
        tap(a, R.id.decibel_calculate_button);
        type(a, R.id.inductor_code_value_input, ".");
        tap(a, R.id.decibel_calculate_button);
        assertEquals("", text(a, R.id.inductor_code_result_text));
        assertEquals("Please type an inductance", toast());

        type(a, R.id.inductor_code_value_input, "");
        tap(a, R.id.decibel_calculate_button);
        assertEquals("Please type an inductance", toast());
    }

    @Test
    public void capacitorCode() {
        Activity a = open(ComponentsPhoneActivity.class, 7);
        // Code to value: 104K = 10 x 10^4 pF = 100 nF, K is 10 %.
        taps(a, R.id.Radio_Value, R.id.Button_Numpad_Caps_1, R.id.Button_Numpad_Caps_0,
                R.id.Button_Numpad_Caps_4, R.id.Button_Numpad_Caps_K, R.id.Button_Numpad_Caps_Enter);
        assertEquals("100 nF \u00B110%", text(a, R.id.TV_Result));
        // 4n7: the n is the decimal point, 4.7 nF.
        taps(a, R.id.Button_Numpad_Caps_CE, R.id.Button_Numpad_Caps_4, R.id.Button_Numpad_Caps_n,
                R.id.Button_Numpad_Caps_7, R.id.Button_Numpad_Caps_Enter);
        assertEquals("4.7 nF", text(a, R.id.TV_Result));
        // 2.2 is no code: the dot is not a digit, so it is refused, not read as 2 x 10^2 pF.
        taps(a, R.id.Button_Numpad_Caps_CE, R.id.Button_Numpad_Caps_2, R.id.Button_Numpad_Caps_dot,
                R.id.Button_Numpad_Caps_2, R.id.Button_Numpad_Caps_Enter);
        assertEquals("", text(a, R.id.TV_Result));
        taps(a, R.id.Button_Numpad_Caps_CE, R.id.Button_Numpad_Caps_Enter);
        assertEquals("Please enter a value", toast());

        // Value to code: 0.47 uF = 470000 pF = 47 x 10^4: "474", with K (10 %).
        tap(a, R.id.Radio_Color);
        type(a, R.id.ET_CapsIn, "0.47");
        choose(a, R.id.Spinner_Tol, 10);
        tap(a, R.id.Button_Calc);
        assertEquals("474K", text(a, R.id.TV_Result_Top));
        assertEquals("0.47 \u00B5F \u00B110%", text(a, R.id.TV_Result).trim());
        // 4.75 nF has a third significant digit, so it is written with n as the point.
        type(a, R.id.ET_CapsIn, "4.75");
        choose(a, R.id.Spinner_Multi, 1);
        tap(a, R.id.Button_Calc);
        assertEquals("4n75", text(a, R.id.TV_Result_Top));
        // Under 100 pF: 4.7 pF = 47 x 10^-1 pF, "479".
        type(a, R.id.ET_CapsIn, "4.7");
        choose(a, R.id.Spinner_Multi, 2);
        tap(a, R.id.Button_Calc);
        assertEquals("479K", text(a, R.id.TV_Result_Top));
        type(a, R.id.ET_CapsIn, "4..7");
        tap(a, R.id.Button_Calc);
        assertEquals("Not a valid capacitor code or value", toast());
    }

    @Test
    public void lm3914() {
        Activity a = open(ComponentsPhoneActivity.class, 8);
        // V ref = 1.25 V x (1 + R2 / R1) = 1.25 x (1 + 2.4k / 1.2k) = 3.75 V (default unit kOhm).
        tap(a, R.id.vRefRadioButton);
        type(a, R.id.iEditText, "1.2");
        type(a, R.id.vEditText, "2.4");
        tap(a, R.id.rCalcButton);
        assertEquals("V ref = 3.75 V", result(a, R.id.rResult1Value, R.id.rResult2Value, R.id.rResult3Value));
        // I LED = 12.5 V / R1 = 12.5 / 1250 = 10 mA.
        tap(a, R.id.rLedRadioButton);
        type(a, R.id.iEditText, "1.25");
        tap(a, R.id.rCalcButton);
        assertEquals("I led = 10 mA", result(a, R.id.rResult1Value, R.id.rResult2Value, R.id.rResult3Value));
        // R1 = 12.5 V / I LED = 12.5 / 0.01 = 1250 Ohm (default unit mA).
        tap(a, R.id.R1RadioButton);
        type(a, R.id.rEditText, "10");
        tap(a, R.id.rCalcButton);
        assertEquals("R1 = 1.25 k\u03A9", result(a, R.id.rResult1Value, R.id.rResult2Value, R.id.rResult3Value));
        // R2 = R1 x (V ref / 1.25 - 1) = 1.2k x (5 / 1.25 - 1) = 3.6 kOhm (default unit V).
        tap(a, R.id.R2RadioButton);
        type(a, R.id.iEditText, "1.2");
        type(a, R.id.nEditText, "5");
        tap(a, R.id.rCalcButton);
        assertEquals("R2 = 3.6 k\u03A9", result(a, R.id.rResult1Value, R.id.rResult2Value, R.id.rResult3Value));
        type(a, R.id.nEditText, "");
        tap(a, R.id.rCalcButton);
        assertEquals("Please enter a valid number in each field", toast());
    }

    @Test
    public void lm3915() {
        Activity a = open(ComponentsPhoneActivity.class, 9);
        // V ref = 1.25 x (1 + R2 / R1) + R2 x 80 uA = 1.25 x 3 + 2400 x 80e-6 = 3.942 V.
        tap(a, R.id.radioVRef);
        type(a, R.id.pInput, "1.2");
        type(a, R.id.qInput, "2.4");
        tap(a, R.id.calculateButton);
        assertEquals("V ref = 3.942 V", result(a, R.id.labelResult, R.id.valueView, R.id.resultView));
        // R1 = 12.5 / (I LED - V ref / 2200) = 12.5 / (0.012 - 4.4 / 2200) = 1250 Ohm.
        tap(a, R.id.radioR1);
        type(a, R.id.nInput, "4.4");
        type(a, R.id.oInput, "12");
        tap(a, R.id.calculateButton);
        assertEquals("R1 = 1.25 k\u03A9", result(a, R.id.labelResult, R.id.valueView, R.id.resultView));
        // I LED = 12.5 / R1 + V ref / 2200 = 12.5 / 1250 + 4.4 / 2200 = 12 mA.
        tap(a, R.id.radioILed);
        type(a, R.id.pInput, "1.25");
        type(a, R.id.nInput, "4.4");
        tap(a, R.id.calculateButton);
        assertEquals("I led = 12 mA", result(a, R.id.labelResult, R.id.valueView, R.id.resultView));
        type(a, R.id.pInput, "");
        tap(a, R.id.calculateButton);
        assertEquals("Please enter a valid number", toast());
    }

    /** The result row read as one line: label, number and unit. */
    private static String result(Activity a, int label, int value, int unit) {
        return row(a, label, value, unit);
    }
}
