/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Numbers. */
public class NumberType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
