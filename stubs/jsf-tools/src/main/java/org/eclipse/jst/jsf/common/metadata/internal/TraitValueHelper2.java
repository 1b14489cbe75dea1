/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import org.eclipse.jst.jsf.common.metadata.Trait;

/** Instance form of the trait value readers. */
public class TraitValueHelper2 {
    /**
     * @param trait a trait, may be null
     * @return true if its text is "true"
     */
    public boolean getValueAsBoolean(Trait trait) {
        return TraitValueHelper.getValueAsBoolean(trait);
    }

    /**
     * @param trait a trait, may be null
     * @return its text or null
     */
    public String getValueAsString(Trait trait) {
        return TraitValueHelper.getValueAsString(trait);
    }
}
