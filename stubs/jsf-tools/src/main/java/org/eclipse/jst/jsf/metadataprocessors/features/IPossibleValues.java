/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import java.util.List;

/** Offers the possible values of an attribute. */
public interface IPossibleValues {
    /** @return the {@link IPossibleValue}s */
    List getPossibleValues();
}
