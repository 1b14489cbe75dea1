/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Boolean values. */
public class BooleanType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return "true".equals(value) || "false".equals(value); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected java.util.Collection<String> values() {
        return java.util.Arrays.asList("true", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
