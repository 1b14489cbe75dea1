/*
 * Holds a duration or size value split into a number text and a unit suffix, with optional
 * fallback parts used when printing.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

public class NumberWithUnit {
    
    /**
     * Checked in this order and the first suffix that matches wins, so "ms" is tried before "s"
     * and "m": "10ms" parses to number 10 and unit ms.
     */
    private static final String[] UNITS = new String[] {"ns", "us", "ms", "s", "m", "h", "d", "KB", "MB", "GB"};
    
    private String number;
    private String unit;
    
    private String defaultNumber;
    private String defaultUnit;
    
    public NumberWithUnit(String number, String unit) {
        // Empty strings are kept as null, so parse("") and parse(null) both produce an instance
        // whose toString is null.
        if (number != null && number.length() > 0) {
            this.number = number;
        }
        if (unit != null && unit.length() > 0) {
            this.unit = unit;
        }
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
        // Defaults fill only a missing part: with number null, unit "s" and default number "30",
        // the result is "30s"; with both own parts null it returns null even if defaults exist.
        if (number == null && unit == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        if (number != null) {
            buf.append(number);
        } else if (defaultNumber != null) {
            buf.append(defaultNumber);
        }
        if (unit != null) {
            buf.append(unit);
        } else if (defaultUnit != null) {
            buf.append(defaultUnit);
        }
        return buf.toString();
    }
    
    public static NumberWithUnit parse(String str) {
        String theUnit = null;
        if (str != null) {
            str = str.trim();
            for (String unit : UNITS) {
                String unitUpper = unit.toUpperCase();
                // Matching ignores case but the unit kept is the spelling from UNITS, so "5mb"
                // yields number "5" and unit "MB".
                if (str.toUpperCase().endsWith(unitUpper)) {
                    theUnit = unit;
                    str = str.substring(0, str.length() - unit.length());
                    break;
                }
            }
        }

        return new NumberWithUnit(str, theUnit);
    }
    
    
}
