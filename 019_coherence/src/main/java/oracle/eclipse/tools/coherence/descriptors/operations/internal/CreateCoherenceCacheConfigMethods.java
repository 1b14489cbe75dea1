/*
 * Runs the create-cache-config operation through the shared createFile routine of
 * CreateCoherenceOverrideMethods, with CacheConfigFactory supplying the model bound to the target
 * file; overwrite rules, root element creation and saving come from that routine.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigFactory;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceCacheConfigOp;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

/**
 * Creates a coherence-cache-config.xml whose root element fits the project's Coherence facet
 * version.
 */
public class CreateCoherenceCacheConfigMethods
{
    public static Status execute( final ICreateCoherenceCacheConfigOp op, final ProgressMonitor pm )
    {
        return CreateCoherenceOverrideMethods.createFile( op, pm, CacheConfigFactory::getCoherenceCacheConfig );
    }
}
