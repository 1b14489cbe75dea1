/*
 * Default value provider for a number-with-unit field that gives either the number part or the
 * unit part of the inherited default. The isNumber parameter chooses the part, and a unit part
 * that is missing becomes "ms".
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

/**
 * Default value provider that returns either the number or the unit part of a default value.
 * 
 */
public class NumberWithUnitDefaultValueProvider extends OverrideDefaultValueProvider {
    private boolean isNumber;

    @Override
    protected void initDefaultValueService() {
        super.initDefaultValueService();

        // parseBoolean gives false for a missing parameter or any text other than "true" in any
        // case, so the unit part is the default.
        this.isNumber = Boolean.parseBoolean(this.param("isNumber"));
    }

    @Override
    protected String compute() {
        final String defaultValue = super.compute();
        final NumberWithUnit nu = NumberWithUnit.parse(defaultValue);
        if (this.isNumber) {
            return nu.getNumber();
        }
        else {
            final String unit = nu.getUnit();
            // For a default of plain "30" with no unit, the unit half reads "ms".
            return unit == null ? "ms" : unit;
        }
    }
}
