/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol.source;

/** Extra information a symbol factory may use: the declared type and the attribute holding the value. */
public interface IAdditionalContextSymbolInfo {
    /** @return the type signature of the symbol, or null */
    String getSymbolTypeSignature();

    /** @return the name of the attribute whose EL gives the value, or null */
    String getValueExpressionAttributeName();
}
