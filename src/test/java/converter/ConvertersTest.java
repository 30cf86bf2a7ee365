/*
 * Robolectric tests that open ConverterPhoneActivity with menu rows 0 to 6 as the "position" extra
 * and drive it through the Pages helpers. Each helper idles the main looper after acting, so
 * fragment transactions and click handlers have run before a view is read. The five converter
 * tests set the source, target and value, convert, and check the equation, result and unit views.
 * They then clear the page and check the toast for an empty field. Only the keypad test switches
 * off the device keyboard, and it does so before opening its page.
 */
package converter;

import static com.welvoza.electronicscalculator.Pages.open;
import static com.welvoza.electronicscalculator.Pages.tap;
import static com.welvoza.electronicscalculator.Pages.text;
import static com.welvoza.electronicscalculator.Pages.toast;
import static com.welvoza.electronicscalculator.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welvoza.electronicscalculator.Activities.ConverterPhoneActivity;
import com.welvoza.electronicscalculator.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The converters menu (ConverterPhoneActivity), row by row, with the device keyboard (the
 * default): pick the units, type, convert, read the result row; then the empty-field message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /** Picks a source and a target radio, types the value and taps the convert button. */
    private static void convert(Activity a, int from, int to, int field, String value, int button) {
        // The source is tapped before the target because a source choice changes which targets are
        // visible, as areaConverter checks. Tapping the target first could leave it hidden or
        // cleared.
        tap(a, from);
        tap(a, to);
        // Typing happens after both units are picked, and the convert tap comes last, so the page
        // converts with the new pair and value.
        type(a, field, value);
        tap(a, button);
    }

    @Test
    public void areaConverter() {
        Activity a = open(ConverterPhoneActivity.class, 0);
        // The source is tapped alone here so the target radios can be checked before any
        // conversion runs.
        tap(a, R.id.radio_unit_five);
        // cm² as source hides the cm² target and offers the others
        assertEquals(View.INVISIBLE, a.findViewById(R.id.radio_unit_six).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.radio_unit_ten).getVisibility());
        // 10000 cm² = 1 m² = 1 / 0.83612736 yd² = 1.1959900 yd²
        convert(a, R.id.radio_unit_five, R.id.radio_unit_ten, R.id.input_edit_text, "10000", R.id.primary_button);
        // The heading names the source and target unit in the form "Area: source - target".
        assertEquals("Area: cm² - yd²", text(a, R.id.category_text_view));
        assertEquals("10000 cm² =", text(a, R.id.equation_text_view));
        // 1/0.83612736 = 1.19599005, which at seven decimals is 1.1959900. The expected text drops
        // the trailing zeros.
        assertEquals("1.19599", text(a, R.id.result_text_view));
        assertEquals("yd²", text(a, R.id.unit_label_text_view));
        // 0.5 mi² × 640 acre/mi² = 320 acre
        convert(a, R.id.radio_unit_thitteen, R.id.radio_unit_twenty, R.id.input_edit_text, "0.5", R.id.primary_button);
        assertEquals("320", text(a, R.id.result_text_view));
        // 3 ft² × 0.3048² = 3 × 0.09290304 = 0.27870912 m²
        convert(a, R.id.radio_unit_seven, R.id.radio_unit_twelve, R.id.input_edit_text, "3", R.id.primary_button);
        // 0.27870912 rounds to seven decimals as 0.2787091.
        assertEquals("0.2787091", text(a, R.id.result_text_view));
        // 2 acre × 4046.8564224 m² / 10000 m²/ha = 0.80937128 ha
        convert(a, R.id.radio_unit_nineteen, R.id.radio_unit_sixteen, R.id.input_edit_text, "2", R.id.primary_button);
        assertEquals("0.8093713", text(a, R.id.result_text_view));

        // The secondary button empties both the input and the result. A later convert tap with the
        // empty field must show error1_message.
        tap(a, R.id.secondary_button);
        assertEquals("", text(a, R.id.input_edit_text));
        assertEquals("", text(a, R.id.result_text_view));
        tap(a, R.id.primary_button);
        assertEquals(a.getString(R.string.error1_message), toast());
    }

    @Test
    public void temperatureConverter() {
        Activity a = open(ConverterPhoneActivity.class, 2);
        Object[][] cases = {
            // source, target, typed, shown, unit
            {R.id.temperatureCelsiusFrom, R.id.temperatureFahrenheitTarget, "100", "212", "°F"}, // 100·9/5+32
            {R.id.temperatureCelsiusFrom, R.id.temperatureKelvinTarget, "0", "273.15", "K"}, // 0+273.15
            {R.id.temperatureCelsiusFrom, R.id.temperatureRankineTarget, "0", "491.67", "°R"}, // 273.15·9/5
            {R.id.temperatureFahrenheitFrom, R.id.temperatureCelsiusTarget, "212", "100", "°C"}, // 180·5/9
            {R.id.temperatureFahrenheitFrom, R.id.temperatureKelvinTarget, "32", "273.15", "K"}, // 491.67·5/9
            {R.id.temperatureFahrenheitFrom, R.id.temperatureRankineTarget, "32", "491.67", "°R"}, // 32+459.67
            {R.id.temperatureKelvinFrom, R.id.temperatureCelsiusTarget, "300", "26.85", "°C"}, // 300-273.15
            {R.id.temperatureKelvinFrom, R.id.temperatureFahrenheitTarget, "273.15", "32", "°F"}, // 491.67-459.67
            {R.id.temperatureKelvinFrom, R.id.temperatureRankineTarget, "100", "180", "°R"}, // 100·9/5
            {R.id.temperatureRankineFrom, R.id.temperatureCelsiusTarget, "671.67", "100", "°C"}, // 180·5/9
            {R.id.temperatureRankineFrom, R.id.temperatureFahrenheitTarget, "491.67", "32", "°F"}, // -459.67
            {R.id.temperatureRankineFrom, R.id.temperatureKelvinTarget, "180", "100", "K"}, // 180·5/9
        };
        // All twelve cases reuse one activity, so each case's radio taps must override the
        // previous pair. The checks after the loop see only the last case, 180 °R to K.
        for (Object[] c : cases) {
            convert(a, (Integer) c[0], (Integer) c[1], R.id.temperatureInput, (String) c[2], R.id.convertButton);
            // The pair is used as the assertion message, so a failure names the typed value and
            // target unit of the failing case.
            String pair = c[2] + " -> " + c[4];
            assertEquals(pair, c[3], text(a, R.id.temperatureResult));
            assertEquals(pair, c[4], text(a, R.id.targetUnitTextView));
        }
        // The equation view echoes the typed value and source unit of the last conversion.
        assertEquals("180 °R =", text(a, R.id.temperatureEquationView));
        assertEquals("Temperature: °R - K", text(a, R.id.temperatureRadioGroupFrom));

        // The clear button empties the result. Converting afterwards with no input must show
        // inputErrorMessage.
        tap(a, R.id.clearButton);
        assertEquals("", text(a, R.id.temperatureResult));
        tap(a, R.id.convertButton);
        assertEquals(a.getString(R.string.inputErrorMessage), toast());
    }

    @Test
    public void temperatureKeypadFitsThePhoneScreenAndConverts() {
        // The preference is read when a page opens, so it has to be written before open.
        Pages.useKeypad();
        Activity a = open(ConverterPhoneActivity.class, 2);
        tap(a, R.id.temperatureCelsiusFrom);
        tap(a, R.id.temperatureKelvinTarget);
        // The expected 373.15 is 100 + 273.15, which means these key taps enter 100 °C and then
        // convert with buttonKeys1.
        for (int key : new int[] {R.id.key1, R.id.key10, R.id.key10, R.id.buttonKeys1}) {
            tap(a, key);
        }
        assertEquals("373.15", text(a, R.id.temperatureResult));
        // endsOnScreen compares the key's screen x plus its width with the decor view's width. The
        // check therefore fails if the last keypad key is clipped on the right.
        assertTrue(Pages.endsOnScreen(a, R.id.buttonKeys1));
    }

    @Test
    public void powerConverter() {
        Activity a = open(ConverterPhoneActivity.class, 3);
        // 1 BTU/min = 1055.056 J / 60 s = 17.5842667 W
        convert(a, R.id.radioSourceOne, R.id.radioTargetFive, R.id.input, "1", R.id.convertButton);
        assertEquals("Power: BTU/min - W", text(a, R.id.title));
        assertEquals("1 BTU/min =", text(a, R.id.equationLabel));
        // 1055.056/60 = 17.58426667, shown to seven decimals as 17.5842667.
        assertEquals("17.5842667", text(a, R.id.result));
        assertEquals("W", text(a, R.id.unit));
        // 66000 ft·lbf/min / 33000 ft·lbf/min per hp = 2 hp
        convert(a, R.id.radioSourceTwo, R.id.radioTargetThree, R.id.input, "66000", R.id.convertButton);
        assertEquals("2", text(a, R.id.result));
        // 2 hp × 0.7456999 kW = 1.4913997 kW
        convert(a, R.id.radioSourceThree, R.id.radioTargetFour, R.id.input, "2", R.id.convertButton);
        assertEquals("1.4913997", text(a, R.id.result));
        // 1 kW = 1000 / 17.5842667 = 56.8690193 BTU/min
        convert(a, R.id.radioSourceFour, R.id.radioTargetOne, R.id.input, "1", R.id.convertButton);
        // 1000/17.5842667 = 56.86901932, shown as 56.8690193.
        assertEquals("56.8690193", text(a, R.id.result));
        // 2000 W × 0.001 = 2 kW
        convert(a, R.id.radioSourceFive, R.id.radioTargetFour, R.id.input, "2000", R.id.convertButton);
        // A whole-number result shows without a decimal point. 2000 × 0.001 shows "2", just as 212
        // and 320 do elsewhere.
        assertEquals("2", text(a, R.id.result));

        tap(a, R.id.clearButton);
        assertEquals("", text(a, R.id.input));
        tap(a, R.id.convertButton);
        // The power page reports an empty field with the invalid_input string.
        assertEquals(a.getString(R.string.invalid_input), toast());
    }

    @Test
    public void lengthConverter() {
        Activity a = open(ConverterPhoneActivity.class, 4);
        String[][] cases = {
            // source, target, typed, shown
            {"cm", "in", "10", "3.9370079"}, // 10 / 2.54 = 3.93700787
            {"in", "cm", "3", "7.62"}, // 3 × 2.54
            {"ft", "m", "10", "3.048"}, // 10 × 0.3048
            {"m", "ft", "1", "3.2808399"}, // 1 / 0.3048 = 3.28083990
            {"yd", "m", "1", "0.9144"}, // 36 × 0.0254
            {"km", "mi", "1", "0.6213712"}, // 1000 / 1609.344 = 0.62137119
            {"mi", "yd", "2", "3520"}, // 2 × 1760
        };
        for (String[] c : cases) {
            // Radio ids are found by name: the source radio is the unit plus "1" and the target is
            // the unit plus "2". For example, "cm" to "in" taps cm1 and in2.
            convert(a, id(a, c[0] + "1"), id(a, c[1] + "2"), R.id.value1, c[2], R.id.btnConvert);
            // The equation echoes the typed text and source unit, as in "10 cm =". The result view
            // tview3 and the unit view tview2 are checked next.
            assertEquals(c[2] + " " + c[0] + " =", text(a, R.id.tview1));
            assertEquals(c[0] + " -> " + c[1], c[3], text(a, R.id.tview3));
            assertEquals(c[1], text(a, R.id.tview2));
        }
        // The header keeps the last pair converted, mi to yd.
        assertEquals("Converting from: mi - yd", text(a, R.id.tvHeader));

        tap(a, R.id.btnClear);
        assertEquals("", text(a, R.id.tview3));
        tap(a, R.id.btnConvert);
        assertEquals(a.getString(R.string.error), toast());
    }

    /**
     * getIdentifier looks up a view id by its resource name and returns 0 when no id has that
     * name.
     */
    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void waveformConverter() {
        Activity a = open(ConverterPhoneActivity.class, 5);
        // m holds the source radios, o the target radios and name the unit suffixes. All three use
        // the same index order: peak, peak-to-peak, rms, average.
        int[] m = {R.id.radioPeak, R.id.radioPeakToPeak, R.id.radioRms, R.id.radioAverage};
        int[] o = {R.id.radioPeak2, R.id.radioPeakToPeak2, R.id.radioRms2, R.id.radioAverage2};
        String[] name = {"pk", "pk-pk", "rms", "avg"};
        // 10 units of each measure of a sine wave, converted to each other measure
        String[][] shown = {
            {null, "20", "7.0711", "6.3662"}, // pk: ×2, /√2, ×2/π
            {"5", null, "3.5355", "3.1831"}, // pk-pk: /2, /√8, /π
            {"14.1421", "28.2843", null, "9.0032"}, // rms: ×√2, ×√8, ×√8/π
            {"15.708", "31.4159", "11.1072", null}, // avg: ×π/2, ×π, ×π/√8
        };
        // The same table is checked twice, first for voltage and then for current. Only the unit
        // letter, V or A, changes. For example, rms to avg gives 10 × √8/π = 28.2843/π = 9.0032.
        for (int type = 0; type < 2; type++) {
            tap(a, type == 0 ? R.id.radioVoltage : R.id.radioCurrent);
            String unit = type == 0 ? "V" : "A";
            for (int from = 0; from < 4; from++) {
                for (int to = 0; to < 4; to++) {
                    // Same-measure pairs are skipped, so the null diagonal of the table is never
                    // compared.
                    if (from == to) {
                        continue;
                    }
                    convert(a, m[from], o[to], R.id.inputNumber, "10", R.id.buttonCalculate);
                    // The label joins the value, unit letter and source suffix, for example "10
                    // Vpk =".
                    assertEquals("10 " + unit + name[from] + " =", text(a, R.id.output_label));
                    assertEquals(shown[from][to], text(a, R.id.tv_quantity_measure));
                    assertEquals(unit + name[to], text(a, R.id.output_units));
                }
            }
        }
        // These headings reflect the final loop case: current converted from avg to rms.
        assertEquals("Quantity: Current", text(a, R.id.net_tv_qty_type));
        assertEquals("Measure: Iavg - Irms", text(a, R.id.net_tv_quantity_input_label));

        // The prefix spinner: 10 mVpk / √2 = 7.0711 mVrms
        tap(a, R.id.radioVoltage);
        // Voltage is selected again because the loop left current selected. The peak to rms pair
        // is then set.
        tap(a, R.id.radioPeak);
        tap(a, R.id.radioRms2);
        // Spinner position 7 is expected to be the "mV" entry.
        Pages.choose(a, R.id.multiplierBtn, 7);
        assertEquals("mV", ((android.widget.Spinner) a.findViewById(R.id.multiplierBtn)).getSelectedItem());
        type(a, R.id.inputNumber, "10");
        tap(a, R.id.buttonCalculate);
        // The prefix leaves the number unchanged at 10/√2 = 7.0711. Only the unit label gains the
        // "m" prefix.
        assertEquals("7.0711", text(a, R.id.tv_quantity_measure));
        assertEquals("mVrms", text(a, R.id.output_units));

        // Clearing resets the prefix spinner to "V" and empties the result. Converting with no
        // input then shows units_error.
        tap(a, R.id.buttonClear);
        assertEquals("V", ((android.widget.Spinner) a.findViewById(R.id.multiplierBtn)).getSelectedItem());
        assertEquals("", text(a, R.id.tv_quantity_measure));
        tap(a, R.id.buttonCalculate);
        assertEquals(a.getString(R.string.units_error), toast());
    }

    @Test
    public void plainPagesShowTheirHeadings() {
        // Rows 1 and 6 have no converter. The test only checks that a visible TextView somewhere
        // in the window holds exactly the expected heading string.
        Activity a = open(ConverterPhoneActivity.class, 1);
        assertTrue(Pages.shows(a, a.getString(R.string.caption_fav_converter)));
        a = open(ConverterPhoneActivity.class, 6);
        assertTrue(Pages.shows(a, a.getString(R.string.subcategory_gallery_feedback)));
    }
}
