/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import org.eclipse.jst.jsf.common.internal.types.CompositeType;

/** Tells what type an EL value of an attribute must have. */
public interface IValidELValues {
    /**
     * @return the expected type
     * @throws ELIsNotValidException if the attribute takes no EL
     */
    CompositeType getExpectedRuntimeType() throws ELIsNotValidException;
}
