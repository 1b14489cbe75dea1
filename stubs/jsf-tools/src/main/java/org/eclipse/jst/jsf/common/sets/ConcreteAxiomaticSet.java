/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.sets;

import java.util.LinkedHashSet;

/** An axiomatic set of any values, in insertion order. */
public class ConcreteAxiomaticSet extends LinkedHashSet implements AxiomaticSet {
    private static final long serialVersionUID = 1L;

    public Object getFirstElement() {
        return isEmpty() ? null : iterator().next();
    }
}
