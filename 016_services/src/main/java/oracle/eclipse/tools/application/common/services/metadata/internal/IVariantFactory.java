package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;

/**
 * Makes variants from their names.
 */
public interface IVariantFactory
{
    IVariant getVariant(String value);
}
