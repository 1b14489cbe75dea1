/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Component ids. */
public class ComponentIDType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return value.matches("[A-Za-z_][A-Za-z0-9_\\-]*"); //$NON-NLS-1$
    }
}
