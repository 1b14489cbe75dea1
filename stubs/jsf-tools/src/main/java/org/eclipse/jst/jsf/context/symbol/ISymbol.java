/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import org.eclipse.emf.ecore.EObject;

/** A named symbol of design-time EL. */
public interface ISymbol extends EObject {
    /** @return the name */
    String getName();

    /** @param value the name */
    void setName(String value);
}
