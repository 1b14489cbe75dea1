/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Colours: #rrggbb or a name. */
public class ColorType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return value.matches("#[0-9a-fA-F]{3}([0-9a-fA-F]{3})?|[a-zA-Z]+"); //$NON-NLS-1$
    }
}
