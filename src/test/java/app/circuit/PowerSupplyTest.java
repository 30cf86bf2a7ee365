package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welvoza.electronicscalculator.Activities.PowerSupplyPhoneActivity;
import com.welvoza.electronicscalculator.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The power supply menu's pages, opened as the menu opens them (PowerSupplyPhoneActivity with the
 * row as "position"). Unit spinners hold the SI prefixes from Y down to y: index 7 is k, 8 the
 * bare unit, 9 m, 10 µ.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerSupplyTest {

    private Activity page;

    /** Types into a field the current mode shows; a hidden field fails the test. */
    private void enter(int id, String text) {
        assertTrue("field shown", page.findViewById(id).isShown());
        Pages.type(page, id, text);
    }

    private void assertResult(int label, int value, int unit, String expected) {
        assertEquals(expected, Pages.text(page, label) + " " + Pages.text(page, value) + " "
                + Pages.text(page, unit));
    }

    @Test
    public void transformerRatios() {
        page = Pages.open(PowerSupplyPhoneActivity.class, 0);
        // Find Vs from Vp and the turns: 230 V * Ns 100 / Np 1000 = 23 V. Each field holds the
        // value its row's label names (the field of the target holds the other side's value).
        Pages.tap(page, R.id.ohm_rb_vs);
        Pages.tap(page, R.id.ohm_rb_pair_np);
        View vpRow = (View) page.findViewById(R.id.editText_ohm_Vs).getParent();
        assertEquals(vpRow, page.findViewById(R.id.ohmVpLabel).getParent());
        assertEquals("Vp =", Pages.text(page, R.id.ohmVpLabel));
        enter(R.id.editText_ohm_Vs, "230");
        enter(R.id.editText_ohm_Ns, "1000");
        enter(R.id.editText_ohm_Np, "100");
        Pages.tap(page, R.id.buttonCalc);
        assertResult(R.id.ohm_result_name, R.id.ohm_result_value, R.id.ohm_result_units, "Vs = 23 V");

        // Find Ip from Is (500 mA), Vp 230 V and Vs 23 V: 0.5 * 23 / 230 = 0.05 A = 50 mA.
        Pages.tap(page, R.id.ohm_rb_ip);
        Pages.tap(page, R.id.ohm_rb_pair_vp);
        enter(R.id.editText_ohm_Ip, "500");
        Pages.choose(page, R.id.ohm_ip_units, 9);
        enter(R.id.editText_ohm_Vs, "230");
        enter(R.id.editText_ohm_Vp, "23");
        Pages.tap(page, R.id.buttonCalc);
        assertResult(R.id.ohm_result_name, R.id.ohm_result_value, R.id.ohm_result_units, "Ip = 50 mA");

        // Find Np from Ns 100, Zp 8 kΩ and Zs 80 Ω: 100 * sqrt(8000 / 80) = 1000 turns.
        Pages.tap(page, R.id.ohm_rb_np);
        Pages.tap(page, R.id.ohm_rb_pair_zp);
        enter(R.id.editText_ohm_Np, "100");
        enter(R.id.editText_ohm_Zs, "8");
        Pages.choose(page, R.id.ohm_zs_units, 7);
        enter(R.id.editText_ohm_Zp, "80");
        Pages.tap(page, R.id.buttonCalc);
        assertResult(R.id.ohm_result_name, R.id.ohm_result_value, R.id.ohm_result_units, "Np = 1000 Turns");

        // Find Zs from Zp 1 kΩ, Ip 0.1 A and Is 1 A: 1000 * (0.1 / 1)^2 = 10 Ω.
        Pages.tap(page, R.id.ohm_rb_zs);
        Pages.tap(page, R.id.ohm_rb_pair_ip);
        enter(R.id.editText_ohm_Zs, "1");
        Pages.choose(page, R.id.ohm_zs_units, 7);
        enter(R.id.editText_ohm_Is, "0.1");
        enter(R.id.editText_ohm_Ip, "1");
        Pages.tap(page, R.id.buttonCalc);
        assertResult(R.id.ohm_result_name, R.id.ohm_result_value, R.id.ohm_result_units, "Zs = 10 Ω");

        Pages.tap(page, R.id.buttonClr);
        assertEquals("", Pages.text(page, R.id.ohm_result_value));
        enter(R.id.editText_ohm_Zs, "1");
        Pages.tap(page, R.id.buttonCalc);
        assertEquals(page.getString(R.string.toast_invalid_value), Pages.toast());
    }

    @Test
    public void rectifier() {
        page = Pages.open(PowerSupplyPhoneActivity.class, 1);
        // Bridge, output voltage from 12 Vpk with silicon diodes: two drops, 12 - 1.4 = 10.6 V;
        // rms of a full-wave output 10.6 / sqrt(2) = 7.4953 V.
        Pages.tap(page, R.id.silicon_diode);
        Pages.tap(page, R.id.bridge);
        Pages.tap(page, R.id.three_phases);
        Pages.tap(page, R.id.sixty_hertz);
        enter(R.id.inputOne, "12");
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "Vpk(out) = 10.6 V");
        assertResult(R.id.currentLabel, R.id.currentValue, R.id.currentUnit, "Vrms(out) = 7.4953 V");

        // Half-wave from 10 Vrms: one drop, 14.1421 - 0.7 = 13.4421 Vpk; half-wave rms is half
        // the peak, 6.7211 V.
        Pages.tap(page, R.id.half_wave);
        Pages.tap(page, R.id.three_phases);
        Pages.tap(page, R.id.fifty_hertz);
        enter(R.id.inputTwo, "10");
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "Vpk(out) = 13.4421 V");
        assertResult(R.id.currentLabel, R.id.currentValue, R.id.currentUnit, "Vrms(out) = 6.7211 V");

        // Center-tapped full-wave, peak current from 24 Vpk into 1 kΩ: (24 / 2 - 0.7) / 1000 =
        // 11.3 mA. Bridge: (12 - 1.4) / 100 = 106 mA.
        Pages.tap(page, R.id.full_wave);
        Pages.tap(page, R.id.center_tap);
        Pages.tap(page, R.id.sixty_hertz);
        enter(R.id.inputOne, "24");
        enter(R.id.inputThree, "1");
        Pages.choose(page, R.id.inputThreeUnit, 7);
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "Ipk(out) = 11.3 mA");
        Pages.tap(page, R.id.bridge);
        Pages.tap(page, R.id.center_tap);
        Pages.tap(page, R.id.sixty_hertz);
        enter(R.id.inputOne, "12");
        enter(R.id.inputThree, "100");
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "Ipk(out) = 106 mA");
        Pages.tap(page, R.id.clear_rect);
        assertEquals("", Pages.text(page, R.id.inputOne) + Pages.text(page, R.id.pivValue));
        Pages.tap(page, R.id.calculate_rect);
        assertEquals(page.getString(R.string.no_input), Pages.toast());

        // PIV, center-tapped full-wave, Schottky diodes, 12 V: 2 * 12 + 0.3 = 24.3 V.
        Pages.tap(page, R.id.schottky_diode);
        Pages.tap(page, R.id.full_wave);
        Pages.tap(page, R.id.single_phase);
        Pages.tap(page, R.id.sixty_hertz);
        enter(R.id.inputOne, "12");
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "PIV = 24.3 V");

        // Secondary only: 10 Vrms peaks at 10 * sqrt(2) = 14.1421 V.
        Pages.tap(page, R.id.sec_only);
        enter(R.id.inputTwo, "10");
        Pages.tap(page, R.id.calculate_rect);
        assertResult(R.id.pivLabel, R.id.pivValue, R.id.pivUnit, "Vpk(sec) = 14.1421 V");
        Pages.type(page, R.id.inputTwo, ".");
        Pages.tap(page, R.id.calculate_rect);
        assertEquals(page.getString(R.string.dcVoltageLabel), Pages.toast());
    }

    @Test
    public void capacitorFilter() {
        page = Pages.open(PowerSupplyPhoneActivity.class, 2);
        // Full-wave (checked at start), DC output: 12 V, 60 Hz, 1 kΩ, 1000 µF:
        // 12 - 12 / (4 * 60 * 1000 * 0.001) = 12 - 0.05 = 11.95 V.
        Pages.tap(page, R.id.radioButtonSix);
        enter(R.id.valueOne, "12");
        enter(R.id.valueThree, "60");
        enter(R.id.valueFour, "1");
        Pages.choose(page, R.id.spinnerFour, 7);
        enter(R.id.valueFive, "1000");
        Pages.tap(page, R.id.calcButton);
        assertResult(R.id.resultLabelOne, R.id.resultValueOne, R.id.resultUnitOne, "V dc = 11.95 V");

        // Full-wave RMS ripple: 12 V, 60 Hz, 1 kΩ, 100 µF: 12 / (sqrt(3) * 4 * 60 * 1000 * 1e-4)
        // = 12 / 41.569 = 288.6751 mV.
        Pages.tap(page, R.id.radioButtonFive);
        enter(R.id.valueOne, "12");
        enter(R.id.valueThree, "60");
        enter(R.id.valueFour, "1");
        Pages.choose(page, R.id.spinnerFour, 7);
        enter(R.id.valueFive, "100");
        Pages.tap(page, R.id.calcButton);
        assertResult(R.id.resultLabelOne, R.id.resultValueOne, R.id.resultUnitOne, "Vr(rms) = 288.6751 mV");

        // Full-wave capacitance: 12 V, ripple 1 V, 60 Hz, 100 Ω: 12 / (2 * 1 * 60 * 100) = 1 mF.
        Pages.tap(page, R.id.radioButtonSeven);
        enter(R.id.valueOne, "12");
        enter(R.id.valueTwo, "1");
        enter(R.id.valueThree, "60");
        enter(R.id.valueFour, "100");
        Pages.tap(page, R.id.calcButton);
        assertResult(R.id.resultLabelOne, R.id.resultValueOne, R.id.resultUnitOne, "C = 1 mF");

        // Half-wave peak-to-peak ripple: 12 / (60 * 1000 * 1e-4) = 2 V.
        Pages.tap(page, R.id.radioButtonTwo);
        Pages.tap(page, R.id.radioButtonFour);
        enter(R.id.valueOne, "12");
        enter(R.id.valueThree, "60");
        enter(R.id.valueFour, "1000");
        enter(R.id.valueFive, "100");
        Pages.tap(page, R.id.calcButton);
        assertResult(R.id.resultLabelOne, R.id.resultValueOne, R.id.resultUnitOne, "Vr(pp) = 2 V");

        // Half-wave ripple factor: 1 / (sqrt(3) * 2 * 60 * 1000 * 1e-4) = 1 / 20.7846 = 0.04811,
        // 4.81125 %.
        Pages.tap(page, R.id.radioButtonThree);
        enter(R.id.valueThree, "60");
        enter(R.id.valueFour, "1000");
        enter(R.id.valueFive, "100");
        Pages.tap(page, R.id.calcButton);
        assertResult(R.id.resultLabelOne, R.id.resultValueOne, R.id.resultUnitOne, "r = 0.04811 ");
        assertResult(R.id.resultLabelTwo, R.id.resultValueTwo, R.id.resultUnitTwo, "% r = 4.81125 %");

        Pages.tap(page, R.id.clearButton);
        assertEquals("", Pages.text(page, R.id.valueThree) + Pages.text(page, R.id.resultValueTwo));
        Pages.tap(page, R.id.calcButton);
        assertEquals(page.getString(R.string.no_correct_input), Pages.toast());
    }

    @Test
    public void capacitorCircuitPageShowsItsHeading() {
        page = Pages.open(PowerSupplyPhoneActivity.class, 3);
        assertTrue(Pages.shows(page, page.getString(R.string.caption_fav_cap_circuit)));
    }
}
