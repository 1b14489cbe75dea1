/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query;

import org.eclipse.jst.jsf.common.metadata.Trait;

/** Visits traits. */
public interface ITraitVisitor {
    /** @param trait a trait */
    void visit(Trait trait);

    /** @return true when no more traits need visiting */
    boolean stopVisiting();
}
