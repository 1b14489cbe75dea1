/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** Links: any URL or path. */
public class LinkType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return value.length() > 0;
    }
}
