/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.sets;

import java.util.Set;

/** A set of values with a first element. */
public interface AxiomaticSet extends Set {
    /** @return the first element, or null when empty */
    Object getFirstElement();
}
