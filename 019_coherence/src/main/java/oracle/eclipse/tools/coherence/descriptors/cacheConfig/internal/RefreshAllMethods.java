/*
 * Refreshes a whole cache configuration: first the model itself, then each override values
 * provider registered on it.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

public final class RefreshAllMethods
{
    public static void refreshAll(ICoherenceCacheConfig cacheConfig)
    {
        cacheConfig.refresh();

        OverrideValuesProviderList list = cacheConfig.getOverrideValueProviderList().content();

        // The list exists only after a provider for cluster-config/filters has registered.
        if (list != null)
        {
            for (OverrideValuesProvider provider : list.getList())
            {
                provider.refreshAll();
            }
        }
    }
}
