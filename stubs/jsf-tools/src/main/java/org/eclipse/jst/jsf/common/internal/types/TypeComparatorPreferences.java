/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.types;

import org.eclipse.emf.common.util.Diagnostic;

/** How severe a type mismatch is reported. */
public class TypeComparatorPreferences {
    /** @return the severity of an incompatible type */
    public int getIncompatibleTypeSeverity() {
        return Diagnostic.ERROR;
    }

    /** @return the severity of a value that cannot be written where it must be */
    public int getNotWritableSeverity() {
        return Diagnostic.ERROR;
    }
}
