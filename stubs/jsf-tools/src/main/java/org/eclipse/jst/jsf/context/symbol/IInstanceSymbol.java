/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

/** A symbol for an object instance, such as a scope map. */
public interface IInstanceSymbol extends IObjectSymbol {
    /** @return where it comes from */
    ERuntimeSource getRuntimeSource();

    /** @param value where it comes from */
    void setRuntimeSource(ERuntimeSource value);
}
