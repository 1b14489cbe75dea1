/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** ISO 639 language codes. */
public class LanguageCodeType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return java.util.Arrays.asList(java.util.Locale.getISOLanguages()).contains(value);
    }

    @Override
    protected java.util.Collection<String> values() {
        return java.util.Arrays.asList(java.util.Locale.getISOLanguages());
    }
}
