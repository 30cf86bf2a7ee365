package app.unit;

import android.widget.Spinner;

/**
 * Reads the factor of the unit selected in a spinner from its SI prefix: "mA" gives 0.001,
 * "k\u03A9" 1000, a unit without a prefix ("V", "m") 1.
 */
public class SpinnerMultiplier {
    private static final String PREFIXES = "yzafpn\u00B5m kMGTPEZY";
    private final Spinner spinner;

    public SpinnerMultiplier(Spinner spinner) {
        this.spinner = spinner;
    }

    public double getMultiplier() {
        String unit = String.valueOf(spinner.getSelectedItem()).trim();
        // A single letter is a unit of its own, so only a prefix before a unit counts.
        int index = unit.length() > 1 ? PREFIXES.indexOf(unit.charAt(0)) : -1;
        return index < 0 ? 1 : Math.pow(10, 3 * (index - 8));
    }
}
