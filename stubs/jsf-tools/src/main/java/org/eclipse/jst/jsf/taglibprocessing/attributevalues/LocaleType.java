/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Locales such as en or en_US. */
public class LocaleType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return value.matches("[a-zA-Z]{2,3}([_-][a-zA-Z]{2}([_-]\\w+)?)?"); //$NON-NLS-1$
    }
}
