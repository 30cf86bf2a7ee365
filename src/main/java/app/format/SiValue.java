/*
 * Converts a double into a formatted magnitude and a separate SI prefix symbol, from Y down to y.
 * The constructor does all the work once: it records the sign, scales the absolute value by the
 * power of ten of the first range in the if-else chain that matches, and formats the result. The
 * two getters only return the stored strings. The sign is rejoined to the digits, while the prefix
 * is kept apart for the caller to place before a unit.
 */
package app.format;

import java.text.DecimalFormat;

/**
 * SI system value formatter.
 */
public class SiValue {
	
	/**
	 * Absolute value after scaling, formatted with at most four fraction digits; it never carries
	 * a minus sign.
	 */
	private String digits;
	private String prefix;
	/**
	 * Sign of the input, kept apart because the whole chain works on the absolute value.
	 */
	private boolean negative;
	
	/**
	 * Constructor with targeted value input.
	 * 
	 * @param val
	 * 			Targeted value to be formatted in accordance with the SI system.
	 */
	public SiValue(double val) {
		negative = (val < 0);
		double myVal  = Math.abs(val);
		// The pattern drops trailing zeros and rounds past four decimals, so 1.23456 becomes
		// 1.2346 and 2.5 stays 2.5.
		DecimalFormat myFormat = new DecimalFormat("##.####");
		
		// Branches are tested top to bottom and the first true one wins, so where two ranges
		// overlap the earlier, larger prefix is used. For example, 1500 fails every larger test,
		// passes the k test and yields digits 1.5 with prefix k.
		if(myVal > (Math.pow(10, 24))) {
			myVal = myVal / Math.pow(10, 24);
			digits = myFormat.format(myVal);
			prefix = "Y";
		} else if(myVal > (Math.pow(10, 21)) && myVal < (Math.pow(10, 25))) {
			myVal = myVal / Math.pow(10, 21);
			digits = myFormat.format(myVal);
			prefix = "Z";
		} else if(myVal > (Math.pow(10, 18)) && myVal < (Math.pow(10, 22))) {
			myVal = myVal / Math.pow(10, 18);
			digits = myFormat.format(myVal);
			prefix = "E";
		} else if(myVal > (Math.pow(10, 15)) && myVal < (Math.pow(10, 19))) {
			myVal = myVal / Math.pow(10, 15);	
			digits = myFormat.format(myVal);
			prefix = "P";
		} else if(myVal > (Math.pow(10, 12)) && myVal < (Math.pow(10, 16))) {
			myVal = myVal / Math.pow(10, 12);
			digits = myFormat.format(myVal);
			prefix = "T";
		} else if(myVal > (Math.pow(10, 9)) && myVal < (Math.pow(10, 13))) {
			myVal = myVal / Math.pow(10, 9);
			digits = myFormat.format(myVal);
			prefix = "G";
		} else if(myVal > (Math.pow(10, 6)) && myVal < (Math.pow(10, 10))) {
			myVal = myVal / Math.pow(10, 6);
			digits = myFormat.format(myVal);
			prefix = "M";
		} else if(myVal > (Math.pow(10, 3)) && myVal < (Math.pow(10, 7))) {
			myVal = myVal / Math.pow(10, 3);
			digits = myFormat.format(myVal);
			prefix = "k";
		} else if(myVal < 1 && myVal > (Math.pow(10, -4))) {
			myVal = myVal * Math.pow(10, 3);
			digits = myFormat.format(myVal);
			prefix = "m";
		} else if(myVal < (Math.pow(10, -3)) && myVal > (Math.pow(10, -7))) {
			myVal = myVal * Math.pow(10, 6);
			digits = myFormat.format(myVal);
			prefix = "\u00B5";
		} else if(myVal < (Math.pow(10, -6)) && myVal > (Math.pow(10, -10))) {
			myVal = myVal * Math.pow(10, 9);
			digits = myFormat.format(myVal);
			prefix = "n";
		} else if(myVal < (Math.pow(10, -9)) & myVal > (Math.pow(10, -13))) {
			myVal = myVal * Math.pow(10, 12);
			digits = myFormat.format(myVal);
			prefix = "p";
		} else if(myVal < (Math.pow(10, -12)) & myVal > (Math.pow(10, -16))) {
			myVal = myVal * Math.pow(10, 15);
			digits = myFormat.format(myVal);
			prefix = "f";
		} else if(myVal < (Math.pow(10, -15)) & myVal > (Math.pow(10, -19))) {
			myVal = myVal * Math.pow(10, 18);
			digits = myFormat.format(myVal);
			prefix = "a";
		} else if(myVal < (Math.pow(10, -18)) & myVal > (Math.pow(10, -22))) {
			myVal = myVal * Math.pow(10, 21);
			digits = myFormat.format(myVal);
			prefix = "z";
		} else if(myVal < (Math.pow(10, -21)) & myVal > (Math.pow(10, -25))) {
			myVal = myVal * Math.pow(10, 24);
			digits = myFormat.format(myVal);
			prefix = "y";
		} else {
			digits = myFormat.format(myVal);
			prefix = "";
		}
	}

	/**
	 * Gets the formatted value.
	 * 
	 * @return String
	 * 			The formatted value.
	 */
	public String getSignedValue() {
		// Negative inputs get a leading minus, so -2500 reads as -2.5 with prefix k.
		return negative ? "-" + digits : digits;
	}
	
	/**
	 * Gets the SI prefix associated with the value.
	 * 
	 * @return String
	 * 		The SI prefix associated with the value.
	 */
	public String getPrefix() {
		return prefix;
	}
}
