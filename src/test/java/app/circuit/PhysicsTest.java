/*
 * Drives four physics calculators through Robolectric as a user would, by tapping modes, typing
 * into fields, picking spinner entries and pressing calculate, then comparing the shown result row
 * or toast. The first three tests open PhysicsPhoneActivity at positions 0, 1 and 2, and the
 * fourth reaches the expression calculator from MainMenuActivity. Every helper reads the field
 * `a`, so each test assigns it before calling any of them. Each page test switches mode before
 * typing, then ends by clearing and calculating with empty input to check the error toast.
 */
package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welvoza.electronicscalculator.Activities.MainMenuActivity;
import com.welvoza.electronicscalculator.Activities.PhysicsPhoneActivity;
import com.welvoza.electronicscalculator.Pages;
import com.welvoza.electronicscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The physics menu's three calculators and the expression calculator, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {

    /**
     * Assigned at the start of every test; JUnit makes a new instance per test method, so no
     * activity carries over between tests.
     */
    private Activity a;

    /** Types into a field that the chosen mode must show. */
    private void in(int id, String text) {
        // Checking visibility first makes a mode switch that leaves a field hidden fail here,
        // instead of letting the value be typed unseen and failing later at the result comparison.
        assertTrue("field shown", a.findViewById(id).isShown());
        Pages.type(a, id, text);
    }

    /** The result row as "name value unit". */
    private String result(int name, int value, int unit) {
        // The assertions after a clear expect "  ", meaning three empty texts separated by two
        // spaces, so the three views are joined with single spaces.
        return Pages.row(a, name, value, unit);
    }

    private String electrostaticsResult() {
        return result(R.id.ceTextViewPrefix, R.id.ceTextViewResultLabel, R.id.ceTextViewUnit);
    }

    @Test
    public void electrostatics() {
        // The second argument picks the calculator page; this test uses 0, the magnetic-circuit
        // test 1 and the Joule-heat test 2.
        a = Pages.open(PhysicsPhoneActivity.class, 0);
        // Charge units: index 6 is µC; distance units: index 2 is cm. k = 8.98755e9 N·m²/C².
        // F = k·Q1·Q2/r² = 8.98755e9·1e-12/1e-4 = 89.8755 N
        Pages.tap(a, R.id.ceRadioForce);
        assertEquals("Coulomb's law: Force F", Pages.text(a, R.id.ceTextViewTitle));
        in(R.id.ceEditText2, "1");
        Pages.choose(a, R.id.ceSpinnerUnits2, 6);
        in(R.id.ceEditText3, "1");
        Pages.choose(a, R.id.ceSpinnerUnits3, 6);
        in(R.id.ceEditText5, "1");
        Pages.choose(a, R.id.ceSpinnerDistanceUnits, 2);
        Pages.tap(a, R.id.ceButtonCalculate);
        assertEquals("F = 89.8755 N", electrostaticsResult());
        // q = F·r²/(k·Q) = 9·0.1²/(8.98755e9·1e-6) = 0.09/8987.55 = 10.0139e-6 C
        Pages.tap(a, R.id.ceRadioCharges);
        in(R.id.ceEditText1, "9");
        in(R.id.ceEditText4, "1");
        Pages.choose(a, R.id.ceSpinnerUnits4, 6);
        // The distance and its unit are set again after the mode switch rather than relying on
        // what the previous mode left in the field.
        in(R.id.ceEditText5, "10");
        Pages.choose(a, R.id.ceSpinnerDistanceUnits, 2);
        Pages.tap(a, R.id.ceButtonCalculate);
        // The result 1.00139e-5 C is shown scaled to a prefix, 10.0139 µC, not in plain coulombs.
        assertEquals("q = 10.0139 µC", electrostaticsResult());
        // r = sqrt(k·Q1·Q2/F) = sqrt(8.98755e9·2e-6·3e-6/0.6) = sqrt(0.0898755) = 0.299792 m
        Pages.tap(a, R.id.ceRadioRadius);
        in(R.id.ceEditText1, "0.6");
        in(R.id.ceEditText2, "2");
        Pages.choose(a, R.id.ceSpinnerUnits2, 6);
        in(R.id.ceEditText3, "3");
        Pages.choose(a, R.id.ceSpinnerUnits3, 6);
        Pages.tap(a, R.id.ceButtonCalculate);
        // No unit is chosen in this mode, yet 0.299792 m appears as 29.9792 cm.
        assertEquals("r = 29.9792 cm", electrostaticsResult());
        Pages.tap(a, R.id.ceButtonClear);
        // Clear empties all three result views, leaving only the two joining spaces.
        assertEquals("  ", electrostaticsResult());
        Pages.tap(a, R.id.ceButtonCalculate);
        assertEquals("Enter a number in every field", Pages.toast());
    }

    private String magneticCircuitResult() {
        return result(R.id.textViewResultR, R.id.textViewResultRvalue, R.id.textViewResultRunit);
    }

    /** Picks a calculation of the magnetic-circuit page, types its inputs and calculates. */
    private void magnet(int calc, Object... fieldsAndTexts) {
        // The mode is tapped before typing, so in() checks visibility against the fields of the
        // new mode.
        Pages.tap(a, calc);
        // The varargs alternate field id and text. An odd count throws
        // ArrayIndexOutOfBoundsException at i + 1, and a non-Integer id throws ClassCastException.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            in((Integer) fieldsAndTexts[i], (String) fieldsAndTexts[i + 1]);
        }
    }

    @Test
    public void magneticCircuit() {
        a = Pages.open(PhysicsPhoneActivity.class, 1);
        // The locals rename layout ids to the quantity each field holds on this page, as the
        // assertions show: the field behind h takes 400 in the run that yields I = 2 A from H =
        // 400 A/m.
        int h = R.id.editTextVoltage, i = R.id.editTextResistance, n = R.id.editTextLength,
                l = R.id.editTextScaleCoefficient, phi = R.id.editTextPower, area = R.id.editTextFlux,
                b = R.id.editTextCurrent, mu = R.id.editTextTurns, calc = R.id.buttonCalculate;
        // H = N·I/l: lengths in cm (secondUnit index 1), current unscaled (reset index 8).
        Pages.tap(a, R.id.radioButtonParallelSeries);
        assertEquals("Formula: Field strength H", Pages.text(a, R.id.textTitle));
        magnet(R.id.radioButtonFluxVoltages, i, "2", n, "100", l, "50");
        // Index 1 makes 50 read as centimetres, so l = 0.5 m and 2·100/0.5 gives 400.
        Pages.choose(a, R.id.spinnerSectionalArea, 1);
        Pages.tap(a, calc);
        assertEquals("H = 400 A/m", magneticCircuitResult()); // 2·100/0.5
        magnet(R.id.radioButtonCurrentCalculationMode, h, "400", n, "100", l, "50");
        Pages.choose(a, R.id.spinnerSectionalArea, 1);
        Pages.tap(a, calc);
        assertEquals("I = 2 A", magneticCircuitResult()); // 400·0.5/100
        magnet(R.id.radioButtonTurnsCalculationMode, h, "400", i, "2", l, "50");
        Pages.choose(a, R.id.spinnerSectionalArea, 1);
        Pages.tap(a, calc);
        // substring(0, 7) keeps exactly "N = 100", so whatever follows the value is not compared.
        assertEquals("N = 100", magneticCircuitResult().substring(0, 7)); // 400·0.5/2
        magnet(R.id.radioButtonLengthCalculationMode, h, "400", i, "2", n, "100");
        Pages.tap(a, calc);
        // No unit is chosen for the result; 0.5 m is shown as 50 cm.
        assertEquals("l = 50 cm", magneticCircuitResult()); // 2·100/400 = 0.5 m
        // Φ = B·A: areas in cm² (firstUnit index 1 = 1e-4 m²).
        Pages.tap(a, R.id.radioButtonParallel);
        magnet(R.id.radioButtonFluxVoltage, phi, "0.003", area, "20");
        Pages.choose(a, R.id.spinnerUnit, 1);
        Pages.tap(a, calc);
        assertEquals("B = 1.5 T", magneticCircuitResult()); // 0.003/0.002
        magnet(R.id.radioButtonMagnetPowerCalculationMode, b, "1.5", area, "20");
        Pages.choose(a, R.id.spinnerUnit, 1);
        Pages.tap(a, calc);
        assertEquals("Φ = 0.003 Wb", magneticCircuitResult()); // 1.5·0.002
        magnet(R.id.radioButtonFieldStrengthCalculationMode, phi, "0.003", b, "1.5");
        Pages.tap(a, calc);
        assertEquals("A = 20 cm²", magneticCircuitResult()); // 0.003/1.5 = 0.002 m²
        // The mode is unchanged, so only phi is retyped; b stays at 1.5. The smaller area, 2e-5
        // m², is shown as 20 mm² instead of cm².
        Pages.type(a, phi, "0.00003");
        Pages.tap(a, calc);
        assertEquals("A = 20 mm²", magneticCircuitResult()); // 0.00003/1.5 = 2e-5 m²
        // B = µ·H
        Pages.tap(a, R.id.radioButtonMixedMode);
        magnet(R.id.radioButtonFluxVoltages, b, "1.2", mu, "0.006");
        Pages.tap(a, calc);
        assertEquals("H = 200 A/m", magneticCircuitResult()); // 1.2/0.006
        magnet(R.id.radioButtonFluxVoltage, h, "200", mu, "0.006");
        Pages.tap(a, calc);
        assertEquals("B = 1.2 T", magneticCircuitResult()); // 0.006·200
        magnet(R.id.radioButtonValueRatioMode, h, "200", b, "1.2");
        Pages.tap(a, calc);
        assertEquals("µ = 0.006 H/m", magneticCircuitResult()); // 1.2/200
        Pages.tap(a, R.id.buttonClear);
        assertEquals("  ", magneticCircuitResult());
        Pages.tap(a, calc);
        // This page's empty-input toast is "Error", not the message the other two pages show.
        assertEquals("Error", Pages.toast());
    }

    private String jouleHeatResult() {
        return result(R.id.textViewResultName, R.id.textViewResultValue, R.id.textViewResultUnit);
    }

    @Test
    public void jouleHeat() {
        a = Pages.open(PhysicsPhoneActivity.class, 2);
        // The four numbered fields hold heat, current, time and resistance in that order, whatever
        // the mode.
        int heat = R.id.editText1, current = R.id.editText2, time = R.id.editText3,
                resistance = R.id.editText4, calc = R.id.buttonCalculate;
        // Unit spinners reset to index 8 (J, A, Ω); index 7 is milli, 9 kilo; time 1 is ms.
        Pages.tap(a, R.id.radioCharge);
        assertEquals("Calculate: Heat Q", Pages.text(a, R.id.textViewSelectedType));
        in(current, "2");
        in(resistance, "5");
        in(time, "10");
        Pages.tap(a, calc);
        assertEquals("Q = 200 J", jouleHeatResult()); // 2²·5·10
        Pages.tap(a, R.id.radioCurrent);
        in(heat, "200");
        in(resistance, "5");
        in(time, "10000");
        // Index 1 makes the time read as ms, so 10000 becomes 10 s and sqrt(200/(5·10)) gives 2.
        Pages.choose(a, R.id.spinner5, 1);
        Pages.tap(a, calc);
        assertEquals("I = 2 A", jouleHeatResult()); // sqrt(200/(5·10))
        Pages.tap(a, R.id.radioPower);
        in(heat, "3.6");
        // Index 9 is kilo, so 3.6 becomes 3600 J and 3600/60 gives 60 W.
        Pages.choose(a, R.id.spinner1, 9);
        in(time, "60");
        Pages.tap(a, calc);
        assertEquals("P = 60 W", jouleHeatResult()); // 3600/60
        Pages.tap(a, R.id.radioResistance);
        in(heat, "200");
        in(current, "2000");
        // Index 7 is milli, so 2000 becomes 2 A and 200/(4·10) gives 5 Ω.
        Pages.choose(a, R.id.spinner2, 7);
        in(time, "10");
        Pages.tap(a, calc);
        assertEquals("R = 5 Ω", jouleHeatResult()); // 200/(2²·10)
        Pages.tap(a, R.id.radioTime);
        in(heat, "20");
        in(current, "2");
        in(resistance, "1");
        // Kilo on resistance makes 1 into 1000 Ω; the 0.005 s result is shown as 5 ms.
        Pages.choose(a, R.id.spinner4, 9);
        Pages.tap(a, calc);
        assertEquals("t = 5 ms", jouleHeatResult()); // 20/(2²·1000) = 0.005 s
        Pages.tap(a, R.id.buttonClear);
        assertEquals("  ", jouleHeatResult());
        Pages.tap(a, calc);
        assertEquals("Enter a number in every field", Pages.toast());
    }

    /** Presses the expression calculator's buttons in turn and returns the result shown. */
    private String press(int... buttons) {
        for (int button : buttons) {
            // performClick runs each button's listener at once, so the result field read below
            // reflects every press in order.
            a.findViewById(button).performClick();
        }
        return Pages.text(a, R.id.result_field);
    }

    @Test
    public void expressionCalculator() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        a = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        a.findViewById(R.id.options).performClick();
        // Draining the main looper lets work posted by the options click run before the calculator
        // buttons are looked up in the same activity.
        shadowOf(Looper.getMainLooper()).idle();
        int eq = R.id.button_equal, ce = R.id.button_ce;
        // 2 + 3 * 4 = 14
        assertEquals("14", press(R.id.button_2, R.id.button_plus, R.id.button_3,
                R.id.button_multiplication, R.id.button_4, eq));
        // After '=' the input keeps the evaluated expression with "=" appended, while the result
        // goes to its own field.
        assertEquals("2 + 3 * 4=", Pages.text(a, R.id.input_field));
        // After a result an operator goes on from it, (14 - 4) * 2 = 20, and a digit starts anew
        assertEquals("10", press(R.id.button_minus, R.id.button_4, eq));
        assertEquals("20", press(R.id.button_multiplication, R.id.button_2, eq));
        assertEquals("5", press(R.id.button_5, eq));
        // 2 / 3 to 13 significant digits
        assertEquals("0.6666666666667", press(ce, R.id.button_2, R.id.button_division, R.id.button_3, eq));
        // (1.5 - 0.5) ^ 2 = 1
        assertEquals("1", press(ce, R.id.button_left_paren, R.id.button_1, R.id.button_decimal_point,
                R.id.button_5, R.id.button_minus, R.id.button_0, R.id.button_decimal_point,
                R.id.button_5, R.id.button_right_paren, R.id.button_caret, R.id.button_2, eq));
        // 2 log(100) = 2·2 = 4; π·2 = 6.283185307180 (13 digits)
        assertEquals("4", press(ce, R.id.button_2, R.id.button_log, R.id.button_1, R.id.button_0,
                R.id.button_0, R.id.button_right_paren, eq));
        assertEquals("6.28318530718", press(ce, R.id.button_pi, R.id.button_multiplication,
                R.id.button_2, eq));
        // An expression ending in an operator evaluates to "ERROR".
        assertEquals("ERROR", press(ce, R.id.button_7, R.id.button_plus, eq));
        // the failed '=' is not left in the input, so 7 + 1 = 8 once the operand is typed
        assertEquals("8", press(R.id.button_1, eq));
        // backspace drops the last character, clear empties the input and shows 0
        press(ce, R.id.button_1, R.id.button_2, R.id.button_c);
        // Pressing c after 1 and 2 removes only the 2.
        assertEquals("1", Pages.text(a, R.id.input_field));
        assertEquals("0", press(ce));
        // After ce the input is empty while the result field shows 0.
        assertEquals("", Pages.text(a, R.id.input_field));
    }
}
