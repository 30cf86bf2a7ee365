package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;

import com.welvoza.electronicscalculator.Activities.DcCircuitsPhoneActivity;
import com.welvoza.electronicscalculator.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The six DC circuit calculators, each opened through DcCircuitsPhoneActivity with its menu row
 * as "position", driven as a user would with the device keyboard (the default).
 */
@RunWith(RobolectricTestRunner.class)
public class DcCircuitsTest {

    // Positions in the unit arrays, which run from Y down to y with the bare unit at 8.
    private static final int KILO = 7, BASE = 8, MILLI = 9, MICRO = 10;
    // Positions in the time arrays read by position: s, ms, µs, ns.
    private static final int MS = 1, US = 2;

    private Activity page;

    private void open(int row) {
        page = Pages.open(DcCircuitsPhoneActivity.class, row);
    }

    private void tap(int id) {
        Pages.tap(page, id);
    }

    private void type(int id, String text) {
        Pages.type(page, id, text);
    }

    private void unit(int spinner, int position) {
        Pages.choose(page, spinner, position);
    }

    /** The texts of the given views joined by spaces, e.g. "V = 5 V". */
    private String shown(int... ids) {
        return Pages.row(page, ids);
    }

    private String unitShown(int spinner) {
        return Pages.selected(page, spinner);
    }

    private void assertToast(int message) {
        assertEquals(page.getString(message), Pages.toast());
    }

    // ---- row 0: Ohm's law ----

    /** Check box, field and unit spinner of V, I, R and P. */
    private static final int[][] OHM = {
            {R.id.checkbox_G, R.id.edit_G, R.id.unit_spinner_G},
            {R.id.checkbox_H, R.id.edit_H, R.id.unit_spinner_H},
            {R.id.checkbox_I, R.id.edit_I, R.id.unit_spinner_I},
            {R.id.checkbox_J, R.id.edit_J, R.id.unit_spinner_J}};
    private static final int V = 0, I = 1, RES = 2, P = 3;

    private String ohmsLaw(int solve, int a, String aValue, int aUnit, int b, String bValue, int bUnit) {
        tap(solve);
        for (int[] field : OHM) {
            if (((CheckBox) page.findViewById(field[0])).isChecked()) {
                tap(field[0]);
            }
        }
        tap(OHM[a][0]);
        tap(OHM[b][0]);
        type(OHM[a][1], aValue);
        unit(OHM[a][2], aUnit);
        type(OHM[b][1], bValue);
        unit(OHM[b][2], bUnit);
        tap(R.id.solve_button);
        return shown(R.id.result_symbol_label, R.id.result_value_text, R.id.result_unit_text);
    }

    @Test
    public void ohmsLawSolvesEachQuantityFromEachPairOfOthers() {
        open(0);
        int v = R.id.radio_solve_G, i = R.id.radio_solve_H, r = R.id.radio_solve_I, p = R.id.radio_solve_J;
        // 500 mA * 10 Ω = 5 V; 24 W / 2 A = 12 V; sqrt(8 W * 2 Ω) = 4 V
        assertEquals("V = 5 V", ohmsLaw(v, I, "500", MILLI, RES, "10", BASE));
        assertEquals("V = 12 V", ohmsLaw(v, I, "2", BASE, P, "24", BASE));
        assertEquals("V = 4 V", ohmsLaw(v, RES, "2", BASE, P, "8", BASE));
        // 12 V / 4 kΩ = 3 mA; 24 W / 12 V = 2 A; sqrt(50 W / 2 Ω) = 5 A
        assertEquals("I = 3 mA", ohmsLaw(i, V, "12", BASE, RES, "4", KILO));
        assertEquals("I = 2 A", ohmsLaw(i, V, "12", BASE, P, "24", BASE));
        assertEquals("I = 5 A", ohmsLaw(i, RES, "2", BASE, P, "50", BASE));
        // 12 V / 0.5 A = 24 Ω; (10 V)² / 20 W = 5 Ω; 18 W / (3 A)² = 2 Ω
        assertEquals("R = 24 Ω", ohmsLaw(r, V, "12", BASE, I, "0.5", BASE));
        assertEquals("R = 5 Ω", ohmsLaw(r, V, "10", BASE, P, "20", BASE));
        assertEquals("R = 2 Ω", ohmsLaw(r, I, "3", BASE, P, "18", BASE));
        // 12 V * 2 A = 24 W; (10 V)² / 5 Ω = 20 W; (2 A)² * 5 kΩ = 20 kW
        assertEquals("P = 24 W", ohmsLaw(p, V, "12", BASE, I, "2", BASE));
        assertEquals("P = 20 W", ohmsLaw(p, V, "10", BASE, RES, "5", BASE));
        assertEquals("P = 20 kW", ohmsLaw(p, I, "2", BASE, RES, "5", KILO));

        ohmsLaw(v, I, "2", BASE, RES, "", BASE);
        assertToast(R.string.error_message);
    }

    @Test
    public void ohmsLawKeepsTheTypedValuesWhenThePageIsRecreated() {
        ActivityController<DcCircuitsPhoneActivity> controller = Robolectric.buildActivity(
                DcCircuitsPhoneActivity.class, new android.content.Intent().putExtra("position", 0)).setup();
        page = controller.get();
        assertEquals("V = 5 V", ohmsLaw(R.id.radio_solve_G, I, "500", MILLI, RES, "10", BASE));
        controller.recreate();
        Pages.idle();
        page = controller.get();
        assertEquals("500", Pages.text(page, R.id.edit_H));
        assertEquals("10", Pages.text(page, R.id.edit_I));
    }

    @Test
    public void ohmsLawRefusesAThirdBoxAndStillSolvesAfterIt() {
        open(0);
        ohmsLaw(R.id.radio_solve_G, I, "2", BASE, RES, "5", BASE);
        tap(OHM[P][0]);
        assertFalse(((CheckBox) page.findViewById(OHM[P][0])).isChecked());
        assertEquals("I = 3 mA", ohmsLaw(R.id.radio_solve_H, V, "12", BASE, RES, "4", KILO));
    }

    // ---- row 1: voltage divider ----

    private String divider(int mode, String vIn, String vOut, String r1kilo, String r2kilo) {
        tap(mode);
        type(R.id.v_in_editText, vIn);
        type(R.id.v_out_editText, vOut);
        type(R.id.r1_editText, r1kilo);
        unit(R.id.spinner3, KILO);
        type(R.id.r2_editText, r2kilo);
        unit(R.id.spinner4, KILO);
        tap(R.id.calculate_divider_button);
        return shown(R.id.results_label_divider, R.id.resultsTextView_divider1, R.id.resultsTextView_divider);
    }

    @Test
    public void voltageDividerSolvesEachOfItsFourQuantities() {
        open(1);
        // 12 V * 1 kΩ / (2 kΩ + 1 kΩ) = 4 V; 4 V / (1 kΩ / 3 kΩ) = 12 V
        assertEquals("V out = 4 V", divider(R.id.voltageOutRadioButton, "12", "", "2", "1"));
        assertEquals("V in = 12 V", divider(R.id.voltageInRadioButton, "", "4", "2", "1"));
        // 12 V * 1 kΩ / 4 V - 1 kΩ = 2 kΩ; 3 kΩ / (12 V / 4 V - 1) = 1.5 kΩ
        assertEquals("R1 = 2 kΩ", divider(R.id.r1RadioButton, "12", "4", "", "1"));
        assertEquals("R2 = 1.5 kΩ", divider(R.id.r2RadioButton, "12", "4", "3", ""));

        divider(R.id.voltageOutRadioButton, "12", "", "", "1");
        assertToast(R.string.InputWarning);
    }

    // ---- row 2: LEDs in series with a resistor ----

    /** Fields R, V in, V led, I led (mA) and the number of LEDs; empty ones are not typed. */
    private String led(int mode, String r, String vIn, String vLed, String iLedMilli, String count) {
        tap(mode);
        String[] values = {r, vIn, vLed, iLedMilli, count};
        int[] fields = {R.id.etSI1, R.id.etSI2, R.id.etSI3, R.id.etSI4, R.id.etSI5};
        for (int n = 0; n < fields.length; n++) {
            if (!values[n].isEmpty()) {
                type(fields[n], values[n]);
            }
        }
        tap(R.id.btnOblicz);
        return shown(R.id.tv_desc5, R.id.tv_res5, R.id.tv_unit5);
    }

    @Test
    public void ledResistorSolvesEachModeAndRefusesTooManyLeds() {
        open(2);
        // 3 LEDs * 2 V + 150 Ω * 20 mA = 9 V; (9 V - 150 Ω * 20 mA) / 3 = 2 V
        assertEquals("V in = 9 V", led(R.id.rbVin, "150", "", "2", "20", "3"));
        assertEquals("V led = 2 V", led(R.id.rbVinled, "150", "9", "", "20", "3"));
        // (9 V - 3 * 2 V) / 150 Ω = 20 mA
        assertEquals("I led = 20 mA", led(R.id.rbLedCurrent, "150", "9", "2", "", "3"));
        // (9 V - 3 * 2 V) / 20 mA = 150 Ω, and the resistor takes 3 V * 20 mA = 60 mW
        assertEquals("Rs = 150 Ω", led(R.id.rbR, "", "9", "2", "20", "3"));
        assertEquals("Pr = 60 mW", shown(R.id.tv_desc6, R.id.tv_res6, R.id.tv_unit6));

        // 3 * 4 V is more than the 9 V supply
        String overflow = page.getString(R.string.overflow);
        led(R.id.rbR, "", "9", "4", "20", "3");
        assertEquals(overflow, shown(R.id.tv_res5));
        assertEquals(overflow, Pages.toast());

        led(R.id.rbVin, "150", "", "2", "", "3");
        assertToast(R.string.err1);
    }

    // ---- row 3: 555 timer ----

    private String timer(int mode) {
        tap(mode);
        tap(R.id.calculateButton);
        return shown(R.id.resultLabel, R.id.resultValue, R.id.resultUnit);
    }

    @Test
    public void timerComputesAstableAndMonostableValues() {
        open(3);
        tap(R.id.rcButton);
        tap(R.id.radioRcTimeMode);
        // R1 = 1 kΩ, R2 = 10 kΩ, C = 10 µF (the default unit); the astable modes keep the values.
        type(R.id.resistor1Field, "1");
        unit(R.id.resistor1UnitSpinner, KILO);
        type(R.id.resistor2Field, "10");
        unit(R.id.resistor2UnitSpinner, KILO);
        type(R.id.capacitorField, "10");
        // 0.693 * 11 kΩ * 10 µF = 76.23 ms; 0.693 * 10 kΩ * 10 µF = 69.3 ms; their sum 145.53 ms
        assertEquals("t1 = 76.23 ms", timer(R.id.radioRcTimeMode));
        assertEquals("t2 = 69.3 ms", timer(R.id.radioRcFrequencyMode));
        assertEquals("T = 145.53 ms", timer(R.id.radioRcCapacitorMode));
        // 1.44 / (21 kΩ * 10 µF) = 6.8571 Hz; 11 kΩ / 21 kΩ = 52.381 %
        assertEquals("f = 6.8571 Hz", timer(R.id.radioRcVoltageMode));
        assertEquals("Duty cycle = 52.381 %", timer(R.id.radioResistanceMode));

        tap(R.id.resistanceButton);
        // 1.1 * 10 kΩ * 10 µF = 110 ms
        tap(R.id.OneShotButton);
        type(R.id.voltageField, "10");
        unit(R.id.voltageUnitSpinner, KILO);
        type(R.id.capacitorField, "10");
        tap(R.id.calculateButton);
        assertEquals("T = 110 ms", shown(R.id.resultLabel, R.id.resultValue, R.id.resultUnit));
        // 110 ms / (1.1 * 10 kΩ) = 10 µF
        tap(R.id.radioResistanceTimeMode);
        type(R.id.voltageField, "10");
        unit(R.id.voltageUnitSpinner, KILO);
        type(R.id.chargeField, "110");
        unit(R.id.capacitorPrefixSpinner, MS);
        tap(R.id.calculateButton);
        assertEquals("C = 10 µF", shown(R.id.resultLabel, R.id.resultValue, R.id.resultUnit));
        // 110 ms / (1.1 * 10 µF) = 10 kΩ
        tap(R.id.radioResistanceCapacitorMode);
        type(R.id.capacitorField, "10");
        type(R.id.chargeField, "110");
        unit(R.id.capacitorPrefixSpinner, MS);
        tap(R.id.calculateButton);
        assertEquals("R = 10 kΩ", shown(R.id.resultLabel, R.id.resultValue, R.id.resultUnit));

        type(R.id.chargeField, "");
        tap(R.id.calculateButton);
        assertToast(R.string.invalidInputMessage);
    }

    @Test
    public void timerKeypadTypesIntoTheFirstFieldOfTheResistanceMode() {
        Pages.useKeypad();
        open(3);
        tap(R.id.resistanceButton);
        tap(R.id.radioResistanceCapacitorMode);
        tap(R.id.number4);
        tap(R.id.number7);
        assertEquals("47", shown(R.id.capacitorField));
    }

    // ---- row 4: RL circuit ----

    private String rl(int find) {
        tap(find);
        tap(R.id.button_calculate);
        return shown(R.id.label_result, R.id.value_result, R.id.result_text);
    }

    /** L = 10 mH, R = 100 Ω, V = 10 V, t = 100 µs = L / R, I = 50 mA. */
    private void rlValues() {
        type(R.id.edit_voltage, "10");
        unit(R.id.spinner_voltage, MILLI);
        type(R.id.edit_resistance, "100");
        type(R.id.edit_capacitance, "10");
        type(R.id.edit_apparent, "50");
        unit(R.id.spinner_apparent, MILLI);
        type(R.id.edit_time, "100");
        unit(R.id.spinner_time, US);
    }

    @Test
    public void rlCircuitComputesTimeConstantRiseAndDecay() {
        open(4);
        // τ = 10 mH / 100 Ω = 100 µs
        tap(R.id.radio_time_constant);
        rlValues();
        assertEquals("mH", unitShown(R.id.spinner_voltage));
        tap(R.id.button_calculate);
        assertEquals("τ = 100 µs", shown(R.id.label_result, R.id.value_result, R.id.result_text));

        // Rise at t = τ: I = 10 V / 100 Ω * (1 - e^-1) = 63.2121 mA, Vr = 6.3212 V, Vl = 3.6788 V;
        // 50 mA is reached after -τ ln(1 - 50 mA * 100 Ω / 10 V) = 100 µs * ln 2 = 69.3147 µs.
        tap(R.id.radio_charge);
        rlValues();
        assertEquals("It = 63.2121 mA", rl(R.id.radio_current_rise));
        assertEquals("Vr = 6.3212 V", rl(R.id.radio_capacitor_charge));
        assertEquals("Vl = 3.6788 V", rl(R.id.radio_resistor_current));
        assertEquals("t = 69.3147 µs", rl(R.id.radio_time_to_limit));
        type(R.id.edit_apparent, "200");
        tap(R.id.button_calculate);
        assertEquals("It > Imax", Pages.toast());

        // Decay at t = τ: I = 100 mA * e^-1 = 36.7879 mA; 50 mA after τ ln 2 = 69.3147 µs;
        // Vr = 10 V * e^-1 = 3.6788 V, and Vl has the same size.
        tap(R.id.radio_discharge);
        rlValues();
        assertEquals("It = 36.7879 mA", rl(R.id.radio_discharge_voltage));
        assertEquals("t = 69.3147 µs", rl(R.id.radio_discharge_time));
        assertEquals("Vr = 3.6788 V", rl(R.id.radio_resistor_voltage));
        assertEquals("Vl = 3.6788 V", rl(R.id.radio_capacitor_voltage));

        type(R.id.edit_resistance, "");
        tap(R.id.button_calculate);
        assertToast(R.string.errorinvalid);
    }

    // ---- row 5: RC circuit ----

    private String rc(int find) {
        tap(find);
        tap(R.id.buttonCalculate);
        return shown(R.id.labelResultName, R.id.labelResultValue, R.id.labelResultUnit);
    }

    /**
     * C = 470 µF, R = 2 kΩ (τ = 0.94 s), V = 10 V, t = 940 ms, I = 2.5 mA, Q = 2.35 mC. The field
     * the code names inputResistance is the capacitance in its formulas, inputCapacitance the
     * resistance.
     */
    private void rcValues() {
        type(R.id.inputResistance, "470");
        type(R.id.inputCapacitance, "2");
        unit(R.id.spinnerUnitCapacitance, KILO);
        type(R.id.inputVoltage, "10");
        type(R.id.inputTime, "940");
        unit(R.id.spinnerTimeUnit, MS);
        type(R.id.inputCurrent, "2.5");
        unit(R.id.spinnerUnitCurrent, MILLI);
        type(R.id.inputCharge, "2.35");
        unit(R.id.spinnerUnitCharge, MILLI);
    }

    @Test
    public void rcCircuitComputesTimeConstantChargingAndDischarging() {
        open(5);
        // τ = 2 kΩ * 470 µF (the default unit) = 940 ms
        tap(R.id.radioModeA);
        rcValues();
        assertEquals("µF kΩ", unitShown(R.id.spinnerUnitResistance) + " " + unitShown(R.id.spinnerUnitCapacitance));
        tap(R.id.buttonCalculate);
        assertEquals("τ = 940 ms", shown(R.id.labelResultName, R.id.labelResultValue, R.id.labelResultUnit));

        // Charging at t = τ: I = 10 V / 2 kΩ * e^-1 = 1.8394 mA, Q = 4.7 mC * (1 - e^-1) = 2.971 mC,
        // Vc = 6.3212 V, Vr = 3.6788 V; I falls to 2.5 mA and Q reaches 2.35 mC after τ ln 2.
        tap(R.id.radioCharging);
        rcValues();
        assertEquals("It = 1.8394 mA", rc(R.id.radioModeF));
        assertEquals("Qt = 2.971 mC", rc(R.id.radioModeG));
        assertEquals("Vc = 6.3212 V", rc(R.id.radioModeI));
        assertEquals("Vr = 3.6788 V", rc(R.id.radioModeH));
        assertEquals("t = 651.5583 ms", rc(R.id.radioModeK));
        assertEquals("t = 651.5583 ms", rc(R.id.radioModeM));
        type(R.id.inputCharge, "5");
        tap(R.id.buttonCalculate);
        assertEquals("Qt > Qmax", Pages.toast());

        // Discharging at t = τ: I = -1.8394 mA, Q = 4.7 mC * e^-1 = 1.729 mC, Vc = 3.6788 V and
        // Vr has the same size as Vc; 2.5 mA and 2.35 mC after τ ln 2.
        tap(R.id.radioDischarging);
        rcValues();
        assertEquals("It = -1.8394 mA", rc(R.id.radioModeB));
        assertEquals("Qt = 1.729 mC", rc(R.id.radioModeC));
        assertEquals("Vc = 3.6788 V", rc(R.id.radioModeE));
        assertEquals("Vr = 3.6788 V", rc(R.id.radioModeD));
        assertEquals("t = 651.5583 ms", rc(R.id.radioModeJ));
        // Above the 5 mA limit the earlier time is cleared, not left as if valid.
        type(R.id.inputCurrent, "6");
        tap(R.id.buttonCalculate);
        assertEquals("It > Imax", Pages.toast());
        assertEquals("", shown(R.id.labelResultName, R.id.labelResultValue, R.id.labelResultUnit).trim());
        assertEquals("t = 651.5583 ms", rc(R.id.radioModeL));

        type(R.id.inputVoltage, "x");
        tap(R.id.buttonCalculate);
        assertToast(R.string.invalid_input);
    }
}
