package app.format;

import java.text.DecimalFormat;

/**
 * Unit based sub value formatter.
 */
public class SubUnitValue {
	
	private String digits;
	private String prefix;
	private boolean negative;
	
	/**
	 * Constructor with targeted value input.
	 * 
	 * @param val
	 * 			Targeted value to be formatted following SI standards.
	 */
	public SubUnitValue(double val) {
		negative = (val < 0);
		double myVal  = Math.abs(val);
		DecimalFormat myFormat = new DecimalFormat("##.####");
		
		// This class only scales down. Everything below 10^-6 is nano, so 3×10^-9 gives "3" with
		// "n". Values of 1 or more keep no prefix, so 2500 stays "2500".
		if(myVal < (Math.pow(10, -6))) {
			myVal = myVal * Math.pow(10, 9);
			digits = myFormat.format(myVal);
			prefix = "n";
		} else if(myVal < (Math.pow(10, -3)) & myVal > (Math.pow(10, -7))) {
			myVal = myVal * Math.pow(10, 6);
			digits = myFormat.format(myVal);
			prefix = "\u00B5";
		} else if(myVal < 1 & myVal > (Math.pow(10, -4))) {
			myVal = myVal * Math.pow(10, 3);
			digits = myFormat.format(myVal);
			prefix = "m";
		} else {
			digits = myFormat.format(myVal);
			prefix = "";
		}
	}
	
	/**
	 * Gets the signed and formatted value.
	 * 
	 * @return
	 * 			The signed and formatted value.
	 */
	public String getSignedValue() {
		return negative ? "-" + digits : digits;
	}
	
	/**
	 * Retrieves the SI prefix.
	 * 
	 * @return
	 * 			The SI prefix.
	 */
	public String getPrefix() {
		return prefix;
	}
}
