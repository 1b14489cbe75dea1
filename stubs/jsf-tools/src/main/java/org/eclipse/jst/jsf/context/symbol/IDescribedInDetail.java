/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

/** Something with a detailed description. */
public interface IDescribedInDetail {
    /** @return the description */
    String getDetailedDescription();

    /** @param value the description */
    void setDetailedDescription(String value);
}
