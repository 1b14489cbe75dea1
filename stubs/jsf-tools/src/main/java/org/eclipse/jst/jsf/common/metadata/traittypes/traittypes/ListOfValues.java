/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.traittypes.traittypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A trait value that is a list of values. */
public interface ListOfValues extends EObject {
    /** @return the entries */
    EList<EObject> getEntries();
}
