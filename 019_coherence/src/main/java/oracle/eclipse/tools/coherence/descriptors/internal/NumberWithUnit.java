/*
 * Splits a size or duration string into a numeric part and a unit suffix from a fixed list, and
 * formats the pair back to text, filling gaps from optional defaults.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

public class NumberWithUnit {
	
	/**
	 * Order matters because parse takes the first suffix that matches, so "ms" is tried before "s"
	 * and "m", and "KB" before "B".
	 */
	private static final String[] UNITS = { "ns", "us", "ms", "s", "m", "h", "d", "KB", "MB", "GB", "TB", "B", "%"};
	
	private String number;
	private String unit;
	private String defaultNumber;
	private String defaultUnit;
	
	public NumberWithUnit(String number, String unit) {
		// Empty strings are stored as null, so parse("") yields an object whose toString is empty.
		if( number != null && number.length() > 0 ) this.number = number;
		if( unit != null && unit.length() > 0 ) this.unit = unit;
	}

	public void addDefault(NumberWithUnit defaultNumber) {
		this.defaultNumber = defaultNumber.getNumber();
		this.defaultUnit = defaultNumber.getUnit();
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Without a number, only the default number is written; a unit is written only when the
		// number is present and not "0", so "0" with unit "s" prints "0".
		if (number == null && unit == null) return "";
		StringBuilder buf = new StringBuilder();
		if (number != null) buf.append(number);
		else if (defaultNumber != null) buf.append(defaultNumber);
		if (number != null && ! number.equals("0")) {
			if (unit != null) buf.append(unit);
			else if (defaultUnit != null) buf.append(defaultUnit);
		}
		return buf.toString();
	}

	/**
	 * Matching ignores case but keeps the unit as listed, so "10kb" becomes number "10" and unit
	 * "KB"; text with no known suffix keeps a null unit.
	 */
	public static NumberWithUnit parse(String str) {
		String theUnit = null;
		if (str != null){
			str = str.trim();
			for(String unit: UNITS){
				String unitUpper = unit.toUpperCase();
				if(str.toUpperCase().endsWith(unitUpper)){
					theUnit = unit;
					str = str.substring(0, str.length() - unit.length());
					break;
				}
			}
		}
		return new NumberWithUnit(str, theUnit);
	}
}
