package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;

/**
 * The custom address provider of the cache configuration; the same model as the override's.
 */
public interface IAddressProviderInstance extends oracle.eclipse.tools.coherence.descriptors.override.IAddressProviderInstance
{
    ElementType TYPE = new ElementType( IAddressProviderInstance.class );
}
