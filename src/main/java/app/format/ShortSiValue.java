package app.format;

import java.text.DecimalFormat;

/**
 * 
 * Short form SI value formatter.
 */
public class ShortSiValue {
	
	private String digits;
	private String prefix;
	private boolean negative;
	
	/**
	 * Constructor with targeted value input.
	 * 
	 * @param val
	 * 				The value to be formatted following the SI system.
	 */
	public ShortSiValue(double val) {
		negative = (val < 0);
		double myVal  = Math.abs(val);
		DecimalFormat myFormat = new DecimalFormat("##.####");
		
		// Anything above 10^6 is given in mega with no larger prefix, so 5×10^9 gives "5000" with
		// "M".
		if(myVal > (Math.pow(10, 6))) {
			myVal = myVal / Math.pow(10, 6);
			digits = myFormat.format(myVal);
			prefix = "M";
		} else if(myVal > (Math.pow(10, 3)) & myVal < (Math.pow(10, 7))) {
			myVal = myVal / Math.pow(10, 3);
			digits = myFormat.format(myVal);
			prefix = "k";
		} else if(myVal < 1 & myVal > (Math.pow(10, -3))) {
			myVal = myVal * Math.pow(10, 2);
			digits = myFormat.format(myVal);
			prefix = "c";
		} else if(myVal < (Math.pow(10, -2)) & myVal > (Math.pow(10, -4))) {
			myVal = myVal * Math.pow(10, 3);
			digits = myFormat.format(myVal);
			prefix = "m";
		} else if(myVal < (Math.pow(10, -3)) & myVal > (Math.pow(10, -7))) {
			myVal = myVal * Math.pow(10, 6);
			digits = myFormat.format(myVal);
			prefix = "\u00B5";
		} else if(myVal < (Math.pow(10, -6)) & myVal > (Math.pow(10, -10))) {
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
		} else {
			digits = myFormat.format(myVal);
			prefix = "";
		}
	}
	
	/**
	 * Gets the signed short formatted value.
	 * 
	 * @return
	 * 		Signed short formatted value.
	 */
	public String getSignedValue() {
		return negative ? "-" + digits : digits;
	}
	
	/**
	 * Gets the SI prefix.
	 * 
	 * @return
	 * 		SI prefix.
	 */
	public String getPrefix() {
		return prefix;
	}
}
