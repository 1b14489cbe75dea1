package oracle.eclipse.tools.application.common.services.metadata;

import oracle.eclipse.tools.application.common.services.metadata.internal.Variant;

/**
 * A variant of a trait (e.g. "jsp" or "xhtml"); {@link #ANY} matches every variant.
 */
public interface IVariant extends Comparable<IVariant>
{
    /**
     * The wildcard variant.
     */
    IVariant ANY = new Variant("*"); //$NON-NLS-1$

    /**
     * @return the name of the variant
     */
    String getValue();
}
