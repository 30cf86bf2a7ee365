package app.circuit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welvoza.electronicscalculator.Activities.ComponentsPhoneActivity;
import com.welvoza.electronicscalculator.Pages;
import com.welvoza.electronicscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Components menu rows 0 to 4, each opened through ComponentsPhoneActivity as the menu opens it,
 * with the device keyboard (the default) and its calculate and clear buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private Activity page;

    /** Types each value into its field, picks the unit position given after it (-1 keeps the default). */
    private void enter(Object... fieldTextUnit) {
        for (int i = 0; i < fieldTextUnit.length; i += 4) {
            Pages.type(page, (Integer) fieldTextUnit[i], (String) fieldTextUnit[i + 1]);
            if ((Integer) fieldTextUnit[i + 3] >= 0) {
                Pages.choose(page, (Integer) fieldTextUnit[i + 2], (Integer) fieldTextUnit[i + 3]);
            }
        }
    }

    private String row(int label, int value, int unit) {
        return Pages.row(page, label, value, unit);
    }

    /** Adds one value with the unit at spinner position unit, as the "Add" button does. */
    private void add(int input, int spinner, int calculate, String value, int unit) {
        Pages.type(page, input, value);
        Pages.choose(page, spinner, unit);
        Pages.tap(page, calculate);
    }

    @Test
    public void seriesCombinerAddsResistorsAndInductorsAndReciprocalsOfCapacitors() {
        page = Pages.open(ComponentsPhoneActivity.class, 0);
        int in = R.id.input, unit = R.id.unitSpinner, add = R.id.calculateButton;

        // 100 Ω + 2 kΩ = 2100 Ω = 2.1 kΩ = 0.0021 MΩ
        Pages.tap(page, R.id.radioResistor);
        add(in, unit, add, "100", 0);
        add(in, unit, add, "2", 1);
        assertEquals("2 resistor(s) in series =  2100 Ω", Pages.text(page, R.id.pRParallel));
        assertEquals(" =  0.0021 MΩ", Pages.text(page, R.id.scaledValueTwo));
        assertEquals("2 resistor(s) in series = 2.1 kΩ",
                row(R.id.equivalentHeader, R.id.equivalent, R.id.equivalentUnit));
        assertEquals("R3 = ", Pages.text(page, R.id.prefixLabel));

        // 1 / (1/30 µF + 1/60000 nF) = 1 / (2/60 + 1/60) = 20 µF
        Pages.tap(page, R.id.radioCapacitor);
        add(in, unit, add, "30", 0);
        add(in, unit, add, "60000", 1);
        assertEquals("2 capacitor(s) in series =  20 µF", Pages.text(page, R.id.pRParallel));
        assertEquals(" =  20000 nF", Pages.text(page, R.id.scaledValueOne));
        assertEquals("20 µF", Pages.text(page, R.id.equivalent) + " " + Pages.text(page, R.id.equivalentUnit));

        // 2 mH + 500 µH = 2.5 mH = 2500 µH
        Pages.tap(page, R.id.radioInductor);
        add(in, unit, add, "2", 1);
        add(in, unit, add, "500", 2);
        assertEquals("2 inductor(s) in series =  0.0025 H", Pages.text(page, R.id.pRParallel));
        assertEquals(" =  2500 µH", Pages.text(page, R.id.scaledValueTwo));
        assertEquals("2.5 mH", Pages.text(page, R.id.equivalent) + " " + Pages.text(page, R.id.equivalentUnit));

        Pages.tap(page, add);
        assertEquals("Enter an inductance first", Pages.toast());
        Pages.tap(page, R.id.clearButton);
        assertEquals("", Pages.text(page, R.id.pRParallel) + Pages.text(page, R.id.equivalent));
        assertEquals("L1 =", Pages.text(page, R.id.prefixLabel));
    }

    @Test
    public void parallelCalculatorAddsCapacitorsAndReciprocalsOfResistorsAndInductors() {
        page = Pages.open(ComponentsPhoneActivity.class, 1);
        int in = R.id.EditTextComponentCalculator, unit = R.id.SpinnerUnits, add = R.id.CalculateButton;
        int label = R.id.TextViewComponentCalculatorResultEngineeringLabel;
        int value = R.id.TextViewComponentCalculatorResultEngineeringValue;
        int units = R.id.TextViewComponentCalculatorResultEngineeringUnits;

        // 1 / (1/100 Ω + 1/0.1 kΩ) = 1 / 0.02 = 50 Ω = 0.05 kΩ
        Pages.tap(page, R.id.RadioButtonResistor);
        add(in, unit, add, "100", 0);
        add(in, unit, add, "0.1", 1);
        assertEquals("2 R =  50 Ω", Pages.text(page, R.id.TextViewComponentCalculatorResult));
        assertEquals(" =  0.05 kΩ", Pages.text(page, R.id.TextViewComponentCalculatorResultSubMultiples));
        assertEquals("2 R = 50 Ω", row(label, value, units));

        // 100 nF + 0.2 µF = 0.3 µF = 300 nF = 300000 pF
        Pages.tap(page, R.id.RadioButtonCapacitor);
        add(in, unit, add, "100", 1);
        add(in, unit, add, "0.2", 0);
        assertEquals("2 C =  0.3 µF", Pages.text(page, R.id.TextViewComponentCalculatorResult));
        assertEquals(" =  300000 pF", Pages.text(page, R.id.TextViewComponentCalculatorResultMultiples));
        assertEquals("2 C = 0.3 µF", row(label, value, units));

        // 1 / (1/10 mH + 1/10000 µH) = 1 / (100 + 100) = 5 mH
        Pages.tap(page, R.id.RadioButtonInductor);
        add(in, unit, add, "10", 1);
        add(in, unit, add, "10000", 2);
        assertEquals("2 L = 5 mH", row(label, value, units));

        Pages.tap(page, R.id.RadioButtonResistor);
        Pages.tap(page, add);
        assertEquals("Enter a resistance first", Pages.toast());
    }

    /** Picks a mode and a formula, enters the values and reads the result row. */
    private String formula(int mode, int formula, Object... fieldTextUnit) {
        Pages.tap(page, mode);
        Pages.tap(page, formula);
        enter(fieldTextUnit);
        Pages.tap(page, R.id.calculate);
        return row(R.id.resultPrefix, R.id.resultValue, R.id.resultUnits);
    }

    @Test
    public void capacitorFormulasInEachMode() {
        page = Pages.open(ComponentsPhoneActivity.class, 2);
        int charge = R.id.resistorMode, energy = R.id.capacitorMode, time = R.id.inductorMode;
        int q = R.id.supplyVoltage, c = R.id.resistance, v = R.id.resistanceA, w = R.id.resistanceB;
        int t = R.id.resistanceC, r = R.id.resistanceD;
        int qUnit = R.id.unitsF, cUnit = R.id.unitsG, vUnit = R.id.unitsH, wUnit = R.id.unitsI;
        int tUnit = R.id.prefix, rUnit = R.id.unitsK;

        // Q = C V = 10 µF (the default unit) × 5 V = 50 µC
        assertEquals("Q = 50 µC", formula(charge, R.id.current, c, "10", cUnit, -1, v, "5", vUnit, -1));
        assertEquals("Mode: Charge", Pages.text(page, R.id.modeTitle));
        assertEquals("Formula: Charge", Pages.text(page, R.id.formulaTitle));
        // C = Q / V = 10 mC / 5 V = 2 mF
        assertEquals("C = 2 mF", formula(charge, R.id.capacitance, q, "10", qUnit, 9, v, "5", vUnit, 8));
        // V = Q / C = 50 µC / 10 µF = 5 V
        assertEquals("V = 5 V", formula(charge, R.id.inductance, q, "50", qUnit, 10, c, "10", cUnit, 10));
        // W = C V² / 2 = 4 µF × 5² V² / 2 = 50 µJ
        assertEquals("W = 50 µJ", formula(energy, R.id.voltage, c, "4", cUnit, 10, v, "5", vUnit, 8));
        // C = 2 W / V² = 2 × 9 J / 3² V² = 2 F
        assertEquals("C = 2 F", formula(energy, R.id.capacitance, w, "9", wUnit, 8, v, "3", vUnit, 8));
        // V = √(2 W / C) = √(2 × 9 µJ / 2 µF) = 3 V
        assertEquals("V = 3 V", formula(energy, R.id.inductance, w, "9", wUnit, 10, c, "2", cUnit, 10));
        // τ = R C = 1 kΩ × 10 µF = 10 ms
        assertEquals("τ = 10 ms", formula(time, R.id.timeConstant, r, "1", rUnit, 7, c, "10", cUnit, 10));
        // R = τ / C = 2 ms / 1 µF = 2 kΩ
        assertEquals("R = 2 kΩ", formula(time, R.id.power, t, "2", tUnit, 1, c, "1", cUnit, 10));
        // C = τ / R = 3 µs / 2 mΩ = 1.5 mF
        assertEquals("C = 1.5 mF", formula(time, R.id.capacitance, t, "3", tUnit, 2, r, "2", rUnit, 9));

        Pages.type(page, r, "");
        Pages.tap(page, R.id.calculate);
        assertEquals("Enter a valid number in each field", Pages.toast());
        Pages.tap(page, R.id.clear);
        assertEquals("", Pages.text(page, R.id.resultValue) + Pages.text(page, R.id.resistanceC));
    }

    @Test
    public void inductorFormulasInEachMode() {
        page = Pages.open(ComponentsPhoneActivity.class, 3);
        int energy = R.id.rms, time = R.id.peak;
        int l = R.id.editTextOne, i = R.id.editTextTwo, w = R.id.editTextThree;
        int t = R.id.editTextFour, r = R.id.editTextFive;
        int lUnit = R.id.unit_spinner_one, iUnit = R.id.unit_spinner_two, wUnit = R.id.unit_spinner_capacitance;
        int tUnit = R.id.prefix_spinner, rUnit = R.id.unit_spinner;
        Pages.tap(page, energy);
        assertEquals("Mode: Energy", Pages.text(page, R.id.mode));

        // W = L I² / 2 = 500 mH × 2² A² / 2 = 1 J
        assertEquals("W = 1 J", inductor(energy, R.id.ohms_mode, l, "500", lUnit, 9, i, "2", iUnit, -1));
        assertEquals("A", Pages.selected(page, iUnit));
        // I = √(2 W / L) = √(2 × 9 J / 2 H) = 3 A
        assertEquals("I = 3 A", inductor(energy, R.id.ind, w, "9", wUnit, 8, l, "2", lUnit, 8));
        // L = 2 W / I² = 2 × 8 mJ / 2² A² = 4 mH
        assertEquals("L = 4 mH", inductor(energy, R.id.freq, w, "8", wUnit, 9, i, "2", iUnit, -1));
        // τ = L / R = 10 mH / 4 Ω = 2.5 ms
        assertEquals("τ = 2.5 ms", inductor(time, R.id.amps_mode, l, "10", lUnit, 9, r, "4", rUnit, 8));
        assertEquals("Formula: Time constant", Pages.text(page, R.id.formula));
        // R = L / τ = 5 H / 2 ms = 2.5 kΩ
        assertEquals("R = 2.5 kΩ", inductor(time, R.id.res, l, "5", lUnit, 8, t, "2", tUnit, 1));
        // L = τ R = 3 µs × 2 kΩ = 6 mH
        assertEquals("L = 6 mH", inductor(time, R.id.freq, t, "3", tUnit, 2, r, "2", rUnit, 7));

        Pages.type(page, t, "x");
        Pages.tap(page, R.id.calculate);
        assertEquals("Enter a valid number in each field", Pages.toast());
    }

    @Test
    public void inductorKeypadTypesIntoTheFirstShownField() {
        Pages.useKeypad();
        page = Pages.open(ComponentsPhoneActivity.class, 3);
        // Energy, inductance: current and energy are shown, the first digit goes to the current.
        Pages.tap(page, R.id.rms);
        Pages.tap(page, R.id.freq);
        Pages.tap(page, R.id.eight);
        assertEquals("8", Pages.text(page, R.id.editTextTwo));
        // Time, inductance: time constant and resistance are shown, the digit goes to the time.
        Pages.tap(page, R.id.peak);
        Pages.tap(page, R.id.freq);
        Pages.tap(page, R.id.three);
        assertEquals("3", Pages.text(page, R.id.editTextFour));
    }

    private String inductor(int mode, int formula, Object... fieldTextUnit) {
        Pages.tap(page, mode);
        Pages.tap(page, formula);
        enter(fieldTextUnit);
        Pages.tap(page, R.id.calculate);
        return row(R.id.resultLabel, R.id.resultValue, R.id.unitValue);
    }

    @Test
    public void diodeLawSolvedForEachQuantity() {
        page = Pages.open(ComponentsPhoneActivity.class, 4);
        int id = R.id.diode_id_input, is = R.id.diode_is_input, vd = R.id.diode_vd_input;
        int idUnit = R.id.diode_id_unit_spinner, isUnit = R.id.diode_is_unit_spinner;
        int vdUnit = R.id.diode_vd_unit_spinner;
        int solve = R.id.decibel_calculate_button;

        // Vt = 25.852 mV. Id = Is (e^(Vd/Vt) - 1): 0.6 V / Vt = 23.2090, e^23.2090 = 1.20104e10,
        // × 1 pA = 12.0104 mA
        Pages.tap(page, R.id.diode_id_radio);
        enter(is, "1", isUnit, 12, vd, "0.6", vdUnit, 8);
        Pages.tap(page, solve);
        assertEquals("Id = 12.0104 mA", row(R.id.diode_result_label, R.id.diode_result_value, R.id.diode_result_unit));

        // Is = Id / (e^(Vd/Vt) - 1): 700 mV / Vt = 27.0772, e^27.0772 = 5.74756e11; 10 mA / that
        // = 1.73987e-14 A = 17.3987 fA
        Pages.tap(page, R.id.diode_is_radio);
        enter(id, "10", idUnit, 9, vd, "700", vdUnit, 9);
        Pages.tap(page, solve);
        assertEquals("Is = 17.3987 fA", row(R.id.diode_result_label, R.id.diode_result_value, R.id.diode_result_unit));

        // Vd = Vt ln(Id/Is + 1) = 25.852 mV × ln(1 mA / 1 pA + 1) = 25.852 mV × 20.72327 = 535.7378 mV
        Pages.tap(page, R.id.diode_vd_radio);
        enter(id, "1", idUnit, 9, is, "1", isUnit, 12);
        Pages.tap(page, solve);
        assertEquals("Vd = 535.7378 mV", row(R.id.diode_result_label, R.id.diode_result_value, R.id.diode_result_unit));

        Pages.tap(page, R.id.decibel_clear_button);
        assertEquals("", Pages.text(page, R.id.diode_result_value) + Pages.text(page, id));
        Pages.type(page, is, "1");
        Pages.tap(page, solve);
        assertEquals("Enter a valid number in each field", Pages.toast());
    }
}
