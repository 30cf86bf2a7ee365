/*
 * Robolectric tests that open AcCircuitsPhoneActivity at one row through Pages, pick a mode with
 * radio buttons, type values, pick spinner units by index and tap calculate, then compare the
 * shown title, number and unit. The pick and enter helpers assert that the view is shown before
 * touching it, so a mode that hides a field fails the test instead of typing into an invisible
 * view. The unit constants map prefixes to spinner indices for the two list orders the pages use.
 * Each test ends by clearing and calculating again, expecting the empty-input toast.
 */
package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welvoza.electronicscalculator.Activities.AcCircuitsPhoneActivity;
import com.welvoza.electronicscalculator.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The five AC circuit calculators, each opened through AcCircuitsPhoneActivity with its row as
 * "position", driven with the device keyboard (the default) as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AcCircuitsTest {

    /** Taps a radio button or button, after checking that the current mode shows it. */
    private static void pick(Activity a, int id) {
        // isShown is also false when an ancestor is hidden, so a field inside a hidden group fails
        // here; the resource entry name makes the failure readable.
        assertTrue("shown: " + a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
        Pages.tap(a, id);
    }

    /** Types into a field that the current mode shows; unit >= 0 also picks its spinner entry. */
    private static void enter(Activity a, int field, String text, int spinner, int unit) {
        assertTrue("shown: " + a.getResources().getResourceEntryName(field), a.findViewById(field).isShown());
        Pages.type(a, field, text);
        // A negative unit leaves the spinner untouched, which is why callers can pass 0 as the
        // spinner with it.
        if (unit >= 0) {
            Pages.choose(a, spinner, unit);
        }
    }

    /**
     * Text of the selected entry, used to check each spinner's default unit before any pick.
     */
    private static String unit(Activity a, int spinner) {
        return Pages.selected(a, spinner);
    }

    /**
     * expected holds title, number and unit in that order; only the title is trimmed, so the
     * number and unit must match exactly, for example "62.8319" and "Ω".
     */
    private static void result(Activity a, int title, int value, int unitView, String... expected) {
        assertEquals(expected[0], Pages.text(a, title).trim());
        assertEquals(expected[1], Pages.text(a, value));
        assertEquals(expected[2], Pages.text(a, unitView));
    }

    // Unit lists run y z a f p n µ m (0-7), the unit itself (8), k M G T P E Z Y (9-16).
    private static final int NANO = 5, MICRO = 6, MILLI = 7, KILO = 9;
    /** The decibel and diode unit lists run from Y down to y. */
    private static final int DB_MILLI = 9, DB_MICRO = 10;

    /**
     * Radio A or B chooses inductor or capacitor, and C to F choose the quantity: reactance,
     * frequency, inductance, capacitance.
     */
    @Test
    public void resonanceReactanceFrequencyInductanceCapacitance() {
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 0);
        // Inductor, reactance: XL = 2π·1 kHz·10 mH = 62.8319 Ω
        pick(a, R.id.radioOptionA);
        pick(a, R.id.radioOptionC);
        // The frequency spinner starts at MHz, so every case below picks KILO explicitly.
        assertEquals("MHz", unit(a, R.id.spinner_unit_fc));
        assertEquals("H", unit(a, R.id.spinner_unit_fx));
        // Reactance mode hides ff, the field that takes the known reactance in the later modes.
        assertEquals(View.GONE, a.findViewById(R.id.editText_input_ff).getVisibility());
        enter(a, R.id.editText_input_fc, "1", R.id.spinner_unit_fc, KILO);
        // 10 at MILLI (index 7) is 0.01 H; 2π·1000·0.01 = 62.8319.
        enter(a, R.id.editText_input_fx, "10", R.id.spinner_unit_fx, MILLI);
        Pages.tap(a, R.id.button_calculate);
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "Xl =", "62.8319", "Ω");
        // Capacitor, reactance: XC = 1/(2π·1 kHz·1 µF) = 159.1549 Ω
        pick(a, R.id.radioOptionB);
        pick(a, R.id.radioOptionC);
        // Capacitor mode swaps fx for fl, whose spinner starts at plain F.
        assertEquals("F", unit(a, R.id.spinner_unit_fl));
        enter(a, R.id.editText_input_fc, "1", R.id.spinner_unit_fc, KILO);
        enter(a, R.id.editText_input_fl, "1", R.id.spinner_unit_fl, MICRO);
        Pages.tap(a, R.id.button_calculate);
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "Xc =", "159.1549", "Ω");
        // Inductor, frequency: f = 100 Ω/(2π·10 mH) = 1591.55 Hz
        pick(a, R.id.radioOptionA);
        pick(a, R.id.radioOptionD);
        // The ff spinner starts at Ω, so typing 100 without a unit pick means 100 Ω.
        assertEquals("Ω", unit(a, R.id.spinner_unit_ff));
        // Spinner 0 with unit -1: the text is typed and no spinner is chosen.
        enter(a, R.id.editText_input_ff, "100", 0, -1);
        enter(a, R.id.editText_input_fx, "10", R.id.spinner_unit_fx, MILLI);
        Pages.tap(a, R.id.button_calculate);
        // The page rescales 1591.55 Hz into 1.5915 with the k prefix, so the unit view reads kHz.
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "f =", "1.5915", "kHz");
        // Capacitor, frequency: f = 1/(2π·1 kΩ·1 µF) = 159.1549 Hz
        pick(a, R.id.radioOptionB);
        pick(a, R.id.radioOptionD);
        enter(a, R.id.editText_input_ff, "1", R.id.spinner_unit_ff, KILO);
        enter(a, R.id.editText_input_fl, "1", R.id.spinner_unit_fl, MICRO);
        Pages.tap(a, R.id.button_calculate);
        // 159.1549 Hz lies between 1 and 1000, so no prefix is added.
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "f =", "159.1549", "Hz");
        // Inductor, inductance: L = 100 Ω/(2π·1 kHz) = 15.9155 mH
        pick(a, R.id.radioOptionA);
        pick(a, R.id.radioOptionE);
        enter(a, R.id.editText_input_ff, "100", 0, -1);
        enter(a, R.id.editText_input_fc, "1", R.id.spinner_unit_fc, KILO);
        Pages.tap(a, R.id.button_calculate);
        // 100/(2π·1000) = 0.0159155 H, shown with the milli prefix as 15.9155 mH.
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "L =", "15.9155", "mH");
        // Capacitor, capacitance: C = 1/(2π·1 kHz·100 Ω) = 1.5915 µF
        pick(a, R.id.radioOptionB);
        pick(a, R.id.radioOptionF);
        enter(a, R.id.editText_input_ff, "100", 0, -1);
        enter(a, R.id.editText_input_fc, "1", R.id.spinner_unit_fc, KILO);
        Pages.tap(a, R.id.button_calculate);
        // 1/(2π·1000·100) = 1.5915e-6 F, shown as 1.5915 µF.
        result(a, R.id.text_label_result, R.id.text_result_value, R.id.text_result_prefix, "C =", "1.5915", "µF");
        // The two group summaries follow the last picked device and quantity.
        assertEquals("Mode: Capacitor", Pages.text(a, R.id.text_group_title1));
        assertEquals("Calculate: Capacitance", Pages.text(a, R.id.text_group_title2));
        // Clear empties the inputs and the result; an empty field then shows its message.
        Pages.tap(a, R.id.button_reset);
        assertEquals("", Pages.text(a, R.id.editText_input_ff));
        assertEquals("", Pages.text(a, R.id.text_result_value));
        // With the fields emptied by reset, calculate shows the toast instead of a result.
        Pages.tap(a, R.id.button_calculate);
        assertEquals("Enter a number in every field.", Pages.toast());
    }

    @Test
    public void resonanceKeypadTypesIntoTheShownField() {
        // Switches input to the page's keypad; it has to run before open so the activity starts
        // with it.
        Pages.useKeypad();
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 0);
        // Inductor, frequency: the reactance field is shown first and takes the digits.
        pick(a, R.id.radioOptionA);
        pick(a, R.id.radioOptionD);
        // Keypad digits go to the first field shown in frequency mode, ff, so 1 then 0 reads "10".
        Pages.tap(a, R.id.b1);
        Pages.tap(a, R.id.b0);
        assertEquals("10", Pages.text(a, R.id.editText_input_ff));
    }

    /**
     * Shared path for the remaining impedance cases: a null value skips its field, and no spinner
     * is picked, so every value is in ohms.
     */
    private static void impedance(Activity a, int connection, int circuit, String r, String xl, String xc,
                                  String value, String unit) {
        pick(a, connection);
        pick(a, circuit);
        // The code pairs resistance with lUnitSpinner, XL with cUnitSpinner and XC with rUnitSpinner.
        if (r != null) enter(a, R.id.resistanceField, r, 0, -1);
        if (xl != null) enter(a, R.id.inductanceField, xl, 0, -1);
        if (xc != null) enter(a, R.id.capacitanceField, xc, 0, -1);
        Pages.tap(a, R.id.calculate);
        // Every impedance result uses the same three views, with the title always "Z =".
        result(a, R.id.prefixView, R.id.valueView, R.id.resultView, "Z =", value, unit);
    }

    @Test
    public void impedanceSeriesAndParallel() {
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 1);
        // Series RC: √(3² + 4²) kΩ = 5 kΩ
        pick(a, R.id.seriesOption);
        pick(a, R.id.rcOption);
        // RC hides the inductance field, so only resistance and capacitance take values.
        assertEquals(View.GONE, a.findViewById(R.id.inductanceField).getVisibility());
        // KILO on the resistance field's spinner makes 3 kΩ; the capacitance field's spinner gives
        // 4 kΩ.
        enter(a, R.id.resistanceField, "3", R.id.lUnitSpinner, KILO);
        enter(a, R.id.capacitanceField, "4", R.id.rUnitSpinner, KILO);
        Pages.tap(a, R.id.calculate);
        // √(3000² + 4000²) = 5000 Ω, shown as 5 kΩ.
        result(a, R.id.prefixView, R.id.valueView, R.id.resultView, "Z =", "5", "kΩ");
        assertEquals("Circuit: Series", Pages.text(a, R.id.firstGroupSummary));
        assertEquals("Components: RC", Pages.text(a, R.id.secondGroupSummary));
        impedance(a, R.id.seriesOption, R.id.rlOption, "3", "4", null, "5", "Ω");      // √(9 + 16)
        // The result keeps its sign: 2 − 5 gives −3 Ω.
        impedance(a, R.id.seriesOption, R.id.lcOption, null, "5", "2", "-3", "Ω");     // XC − XL
        impedance(a, R.id.seriesOption, R.id.rlcOption, "3", "2", "6", "5", "Ω");      // √(9 + (6 − 2)²)
        impedance(a, R.id.parallelOption, R.id.rcOption, "3", null, "4", "2.4", "Ω");  // 12/5
        impedance(a, R.id.parallelOption, R.id.rlOption, "6", "8", null, "4.8", "Ω");  // 48/10
        impedance(a, R.id.parallelOption, R.id.lcOption, null, "2", "3", "6", "Ω");    // 6/(3 − 2)
        // 4/√8 = 1.41421 is shown to four decimals as 1.4142.
        impedance(a, R.id.parallelOption, R.id.rlcOption, "2", "1", "2", "1.4142", "Ω"); // 4/√(4 + 4)
        Pages.tap(a, R.id.clear);
        Pages.tap(a, R.id.calculate);
        // This page's empty-input toast differs in wording from the other calculators'.
        assertEquals("Invalid entry: enter a number in every field.", Pages.toast());
    }

    @Test
    public void starDeltaBothWays() {
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 2);
        // Star 1, 2, 3 kΩ: sum of products 11 MΩ², so Za = 11/1, Zb = 11/2, Zc = 11/3 kΩ
        pick(a, R.id.radioButton1);
        // The star spinners start at plain Ω.
        assertEquals("Ω", unit(a, R.id.unitSpinner1));
        enter(a, R.id.input1, "1", R.id.unitSpinner1, KILO);
        enter(a, R.id.input2, "2", R.id.unitSpinner2, KILO);
        enter(a, R.id.input3, "3", R.id.unitSpinner3, KILO);
        Pages.tap(a, R.id.buttonCalculate);
        result(a, R.id.resultLabel1, R.id.resultValue1, R.id.resultUnits1, "Za =", "11", "kΩ");
        result(a, R.id.resultLabel2, R.id.resultValue2, R.id.resultUnits2, "Zb =", "5.5", "kΩ");
        // 11/3 = 3.66667 is rounded to four decimals.
        result(a, R.id.resultLabel3, R.id.resultValue3, R.id.resultUnits3, "Zc =", "3.6667", "kΩ");
        // Delta 1, 2, 3 Ω: sum 6, so Z1 = 2·3/6, Z2 = 3·1/6, Z3 = 1·2/6
        pick(a, R.id.radioButton2);
        // Delta mode hides input1, so the three values go into input4 to input6.
        assertEquals(View.GONE, a.findViewById(R.id.input1).getVisibility());
        enter(a, R.id.input4, "1", 0, -1);
        enter(a, R.id.input5, "2", 0, -1);
        enter(a, R.id.input6, "3", 0, -1);
        Pages.tap(a, R.id.buttonCalculate);
        result(a, R.id.resultLabel1, R.id.resultValue1, R.id.resultUnits1, "Z1 =", "1", "Ω");
        // 3·1/6 = 0.5 Ω is below 1, so it is shown with the milli prefix as 500 mΩ.
        result(a, R.id.resultLabel2, R.id.resultValue2, R.id.resultUnits2, "Z2 =", "500", "mΩ");
        // 1·2/6 = 0.33333 Ω becomes 333.3333 mΩ.
        result(a, R.id.resultLabel3, R.id.resultValue3, R.id.resultUnits3, "Z3 =", "333.3333", "mΩ");
        Pages.tap(a, R.id.buttonClear);
        // Clear also empties the result views.
        assertEquals("", Pages.text(a, R.id.resultValue1));
        Pages.tap(a, R.id.buttonCalculate);
        assertEquals("Enter a number in every field.", Pages.toast());
    }

    /**
     * One AC power calculation: phase, result quantity, known power (or 0), pf/angle/powers choice
     * (or 0), then inputs "P=1840 V=0.4k" (a trailing k picks the kilo unit).
     */
    private static void acPower(Activity a, int phase, int quantity, int load, int known, String inputs,
                                String title, String value, String unit) {
        // Tapping the other phase first makes the wanted phase a fresh check, so its change is
        // applied even when it was already checked before the call.
        pick(a, phase == R.id.singlePhaseRadio ? R.id.threePhaseRadio : R.id.singlePhaseRadio);
        pick(a, phase);
        pick(a, quantity);
        // 0 means the quantity needs no known-power or pf/angle choice, and the pick is skipped.
        if (load != 0) pick(a, load);
        if (known != 0) pick(a, known);
        // Each token is NAME=VALUE: the input string is split on spaces, then each token on '='.
        for (String input : inputs.split(" ")) {
            String[] kv = input.split("=");
            // Field and spinner pairs in the order of the name list below; pf and phi have no
            // spinner, so their spinner slot holds 0.
            int[] ids = {R.id.firstDataInput, R.id.powerSpinner, R.id.secondDataInput, R.id.currentSpinner,
                    R.id.thirdDataInput, R.id.voltageSpinner, R.id.numberOfHoursData, R.id.powerSpinner2,
                    R.id.fifthDataInput, R.id.currentSpinner2, R.id.cosPhiInput, 0, R.id.kwInput, 0};
            // Doubling the name's index finds its pair: "V" is index 3, so i = 6 picks
            // numberOfHoursData with powerSpinner2, and "I" (index 4) picks fifthDataInput with
            // currentSpinner2. A name not in the list gives -2 and an out-of-bounds index.
            int i = 2 * java.util.Arrays.asList("P", "S", "Q", "V", "I", "pf", "phi").indexOf(kv[0]);
            // A trailing k is stripped and selects KILO: "0.4k" types 0.4 and picks index 9,
            // giving 400.
            boolean kilo = kv[1].endsWith("k");
            enter(a, ids[i], kilo ? kv[1].substring(0, kv[1].length() - 1) : kv[1], ids[i + 1], kilo ? KILO : -1);
        }
        Pages.tap(a, R.id.calculator);
        // The result title, number and unit sit in the same three views for every quantity.
        result(a, R.id.resultTitle, R.id.resultNumber, R.id.resultLabel, title, value, unit);
    }

    @Test
    public void acPowerSingleAndThreePhase() {
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 3);
        int one = R.id.singlePhaseRadio, three = R.id.threePhaseRadio;
        // The locals give each button the role this page uses, for example powerRadio picks P and
        // resistanceRadio picks S.
        int p = R.id.powerRadio, q = R.id.currentRadio, s = R.id.resistanceRadio, pf = R.id.ohmicLoadRadio,
                phi = R.id.reactiveLoadRadio, v = R.id.mixedLoadRadio, i = R.id.resistanceRadioDC;
        int knownP = R.id.ohmicLoadWyeWiring, knownQ = R.id.ohmicLoadDeltaWiring, knownS = R.id.mixedLoadRadioWyeWiring;
        int byPf = R.id.wyeWiringRadio, byAngle = R.id.deltaWiringRadio, byPowers = R.id.reactiveRadioDC;
        // Single phase, 230 V, 10 A, pf 0.8 (φ 36.87°, sin 0.6), or φ 60° / 30°.
        acPower(a, one, p, 0, byPf, "V=230 I=10 pf=0.8", "P =", "1.84", "kW");        // 230·10·0.8
        // After the first call, V has gone into numberOfHoursData, whose spinner powerSpinner2
        // shows V.
        assertEquals("V", unit(a, R.id.powerSpinner2));
        assertEquals("A", unit(a, R.id.currentSpinner2));
        // 230·10·0.5 = 1150 W, rescaled to 1.15 kW.
        acPower(a, one, p, 0, byAngle, "V=230 I=10 phi=60", "P =", "1.15", "kW");     // 230·10·cos 60°
        acPower(a, one, q, 0, byPf, "V=230 I=10 pf=0.8", "Q =", "1.38", "kVAr");      // 230·10·0.6
        acPower(a, one, q, 0, byAngle, "V=230 I=10 phi=30", "Q =", "1.15", "kVAr");   // 230·10·sin 30°
        // "0.23k" is 230 V; 230·10 = 2300 VA, shown as 2.3 kVA.
        acPower(a, one, s, 0, 0, "V=0.23k I=10", "S =", "2.3", "kVA");                // 230·10
        // The power factor has no unit, so the unit view is empty.
        acPower(a, one, pf, 0, byAngle, "phi=60", "cos φ =", "0.5", "");
        acPower(a, one, pf, 0, byPowers, "P=1.84k S=2.3k", "cos φ =", "0.8", "");      // 1840/2300
        // acos 0.5 = 60°.
        acPower(a, one, phi, 0, byPf, "pf=0.5", "φ =", "60", "°");
        acPower(a, one, phi, 0, byPowers, "P=1840 S=2300", "φ =", "36.8699", "°");    // acos 0.8
        // 1840/(10·0.8) = 230 V.
        acPower(a, one, v, knownP, byPf, "P=1840 I=10 pf=0.8", "V =", "230", "V");
        acPower(a, one, v, knownP, byAngle, "P=1150 I=10 phi=60", "V =", "230", "V");
        // 1380/(10·0.6) = 230 V.
        acPower(a, one, v, knownQ, byPf, "Q=1380 I=10 pf=0.8", "V =", "230", "V");
        acPower(a, one, v, knownQ, byAngle, "Q=1150 I=10 phi=30", "V =", "230", "V");
        acPower(a, one, v, knownS, 0, "S=2300 I=10", "V =", "230", "V");
        acPower(a, one, i, knownP, byPf, "P=1840 V=230 pf=0.8", "I =", "10", "A");
        acPower(a, one, i, knownP, byAngle, "P=1150 V=230 phi=60", "I =", "10", "A");
        acPower(a, one, i, knownQ, byPf, "Q=1380 V=230 pf=0.8", "I =", "10", "A");
        // "1.15k" is 1150 VAr; 1150/(230·sin 30°) = 1150/115 = 10 A.
        acPower(a, one, i, knownQ, byAngle, "Q=1.15k V=230 phi=30", "I =", "10", "A");
        acPower(a, one, i, knownS, 0, "S=2300 V=230", "I =", "10", "A");
        // Three phase, 400 V, 10 A: √3·4000 = 6928.2
        acPower(a, three, p, 0, byPf, "V=0.4k I=10 pf=0.8", "P =", "5.5426", "kW");   // 6928.2·0.8
        acPower(a, three, p, 0, byAngle, "V=400 I=10 phi=60", "P =", "3.4641", "kW"); // 6928.2·0.5
        acPower(a, three, q, 0, byPf, "V=400 I=10 pf=0.8", "Q =", "4.1569", "kVAr");  // 6928.2·0.6
        acPower(a, three, q, 0, byAngle, "V=400 I=10 phi=30", "Q =", "3.4641", "kVAr");
        // √3·400·10 = 6928.2 VA, shown as 6.9282 kVA.
        acPower(a, three, s, 0, 0, "V=400 I=10", "S =", "6.9282", "kVA");
        acPower(a, three, pf, 0, byAngle, "phi=60", "cos φ =", "0.5", "");
        acPower(a, three, pf, 0, byPowers, "P=1840 S=2300", "cos φ =", "0.8", "");
        acPower(a, three, phi, 0, byPf, "pf=0.5", "φ =", "60", "°");
        acPower(a, three, phi, 0, byPowers, "P=1840 S=2300", "φ =", "36.8699", "°");
        // Three phase with 1000 W/VAr/VA and 1 A (or 1 V): 1000/√3 = 577.35; pf 0.5 or φ 60° doubles
        // it, and sin(acos 0.5) = 0.866 gives 666.67.
        acPower(a, three, v, knownP, byPf, "P=1k I=1 pf=0.5", "V =", "1.1547", "kV");
        acPower(a, three, v, knownP, byAngle, "P=1000 I=1 phi=60", "V =", "1.1547", "kV");
        // 1000/(√3·0.866) = 666.67 V stays below 1000, so it has no prefix.
        acPower(a, three, v, knownQ, byPf, "Q=1000 I=1 pf=0.5", "V =", "666.6667", "V");
        acPower(a, three, v, knownQ, byAngle, "Q=1000 I=1 phi=30", "V =", "1.1547", "kV");
        acPower(a, three, v, knownS, 0, "S=1000 I=1", "V =", "577.3503", "V");
        // The same arithmetic with V = 1 yields amperes, so 1154.7 A shows as 1.1547 kA.
        acPower(a, three, i, knownP, byPf, "P=1000 V=1 pf=0.5", "I =", "1.1547", "kA");
        acPower(a, three, i, knownP, byAngle, "P=1000 V=1 phi=60", "I =", "1.1547", "kA");
        acPower(a, three, i, knownQ, byPf, "Q=1000 V=1 pf=0.5", "I =", "666.6667", "A");
        acPower(a, three, i, knownQ, byAngle, "Q=1000 V=1 phi=30", "I =", "1.1547", "kA");
        acPower(a, three, i, knownS, 0, "S=1k V=1", "I =", "577.3503", "A");
        // The three summaries follow the last call: three phase, current, known S.
        assertEquals("Supply: Three phase", Pages.text(a, R.id.electric_instructions));
        assertEquals("Calculate: Current", Pages.text(a, R.id.powerSelectionMessage));
        assertEquals("Known: Apparent power S", Pages.text(a, R.id.wiringSelectionMessage));
        Pages.tap(a, R.id.clearButton);
        assertEquals("", Pages.text(a, R.id.resultNumber));
        Pages.tap(a, R.id.calculator);
        // The toast is compared with the string resource, not a literal.
        assertEquals(a.getString(R.string.error), Pages.toast());
    }

    /**
     * fields and texts run in step; spinners and units may be shorter, and a field past their end
     * is typed with its default unit kept.
     */
    private static void decibel(Activity a, int quantity, int type, int[] fields, String[] texts, int[] spinners,
                                int[] units, String title, String value, String unit) {
        pick(a, quantity);
        pick(a, type);
        for (int n = 0; n < fields.length; n++) {
            enter(a, fields[n], texts[n], spinners.length > n ? spinners[n] : 0, units.length > n ? units[n] : -1);
        }
        Pages.tap(a, R.id.decibel_calculate_button);
        result(a, R.id.decibel_result_type_label, R.id.decibel_result_value, R.id.decibel_unit_label, title, value, unit);
    }

    @Test
    public void decibelGainsAndAmplifications() {
        Activity a = Pages.open(AcCircuitsPhoneActivity.class, 4);
        // An empty array means no spinner picks at all.
        int[] none = {};
        // 20·log10(5 V / 500 mV) = 20 dB
        decibel(a, R.id.decibel_voltage_radio, R.id.decibel_gain_voltage_button,
                new int[] {R.id.decibel_voltage_numerator, R.id.decibel_voltage_denominator}, new String[] {"5", "500"},
                new int[] {R.id.decibel_voltage_numerator_unit, R.id.decibel_voltage_denominator_unit}, new int[] {-1, DB_MILLI},
                "Gv =", "20", "dB (amplification)");
        // The labels and headings follow the voltage gain mode chosen by the call above.
        assertEquals("V1 = output (numerator)", Pages.text(a, R.id.decibel_v1_label));
        assertEquals("V gain (Gv)", Pages.text(a, R.id.decibel_gain_voltage_button));
        assertEquals("Mode: Voltage", Pages.text(a, R.id.decibel_heading_text));
        assertEquals("Type: V gain", Pages.text(a, R.id.decibel_subtitle_text));
        // 10·log10(1 mW / 2 mW) = -3.0103 dB
        decibel(a, R.id.decibel_power_radio, R.id.decibel_gain_power_button,
                new int[] {R.id.decibel_power_numerator, R.id.decibel_power_denominator}, new String[] {"1", "2"},
                new int[] {R.id.decibel_power_numerator_unit, R.id.decibel_power_denominator_unit}, new int[] {DB_MILLI, DB_MILLI},
                "Gp =", "-3.0103", "dB (attenuation)");
        // In the reversed list, DB_MILLI (index 9) is milli, so the denominator now reads mW.
        assertEquals("mW", unit(a, R.id.decibel_power_denominator_unit));
        // 20·log10(10 µA / 1 µA) = 20 dB
        decibel(a, R.id.decibel_current_radio, R.id.decibel_gain_current_button,
                new int[] {R.id.decibel_current_numerator, R.id.decibel_current_denominator}, new String[] {"10", "1"},
                new int[] {R.id.decibel_current_numerator_unit, R.id.decibel_current_denominator_unit}, new int[] {DB_MICRO, DB_MICRO},
                "Gi =", "20", "dB (amplification)");
        // Equal values give 0 dB, neither gain nor loss
        decibel(a, R.id.decibel_current_radio, R.id.decibel_gain_current_button,
                new int[] {R.id.decibel_current_numerator, R.id.decibel_current_denominator}, new String[] {"1", "1"},
                none, none, "Gi =", "0", "dB");
        // 10^(20/20) = 10, 10^(10/10) = 10, 10^(-6/20) = 0.5012
        decibel(a, R.id.decibel_voltage_radio, R.id.decibel_amp_voltage_button,
                new int[] {R.id.decibel_voltage_amp_input}, new String[] {"20"}, none, none, "Av =", "10", "");
        // 10^(10/10) = 10: power uses a divisor of 10, voltage and current 20.
        decibel(a, R.id.decibel_power_radio, R.id.decibel_amp_power_button,
                new int[] {R.id.decibel_power_amp_input}, new String[] {"10"}, none, none, "Ap =", "10", "");
        // 10^(−6/20) = 0.50119, rounded to 0.5012.
        decibel(a, R.id.decibel_current_radio, R.id.decibel_amp_current_button,
                new int[] {R.id.decibel_current_amp_input}, new String[] {"-6"}, none, none, "Ai =", "0.5012", "");
        assertEquals("I gain =", Pages.text(a, R.id.decibel_amp_current_value_label));
        Pages.tap(a, R.id.decibel_clear_button);
        // Clear also empties the decibel result value.
        assertEquals("", Pages.text(a, R.id.decibel_result_value));
        Pages.tap(a, R.id.decibel_calculate_button);
        // Calculating with the cleared fields shows the page's own error string.
        assertEquals(a.getString(R.string.decibel_string_82), Pages.toast());
    }
}
