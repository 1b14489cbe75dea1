/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Time zone ids. */
public class TimeZoneType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs()).contains(value);
    }

    @Override
    protected java.util.Collection<String> values() {
        return java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs());
    }
}
