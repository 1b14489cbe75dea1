/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

/** A symbol for an object a tag or the application makes. */
public interface IComponentSymbol extends IObjectSymbol, IDescribedInDetail {
    /** @return where it comes from */
    ERuntimeSource getRuntimeSource();

    /** @param value where it comes from */
    void setRuntimeSource(ERuntimeSource value);
}
