/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

/** ISO 4217 currency codes. */
public class CurrencyCodeType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        try {
            java.util.Currency.getInstance(value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected java.util.Collection<String> values() {
        return new java.util.TreeSet<String>(getCodes());
    }

    private static java.util.Set<String> getCodes() {
        java.util.Set<String> codes = new java.util.HashSet<String>();
        for (java.util.Currency c : java.util.Currency.getAvailableCurrencies()) {
            codes.add(c.getCurrencyCode());
        }
        return codes;
    }
}
