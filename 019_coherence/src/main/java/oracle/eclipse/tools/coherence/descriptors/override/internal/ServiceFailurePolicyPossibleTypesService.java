/*
 * Lists the service failure policy types allowed by the override document's version: exit-process
 * and exit-cluster always, the logging and instance types for versions matching "[3.6", and the
 * class-name type for versions matching "3.5]".
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyClassName;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class ServiceFailurePolicyPossibleTypesService extends PossibleTypesService
{
	@Override
	protected void compute( Set<ElementType> types )
	{
		types.add( IServiceFailurePolicyExitProcess.TYPE );
		types.add( IServiceFailurePolicyExitCluster.TYPE );

		Version version = null;
		ICoherenceOverride config = context( ICoherenceOverride.class );

		if ( config != null )
		{
			version = config.getVersion().content();
		}

		// The two checks run independently, so a version matching both constraints would offer all
		// five types; with no override context or no version, only the first two are offered.
		if ( version != null && version.matches("[3.6") )
		{
			types.add( IServiceFailurePolicyLogging.TYPE );
			types.add( IServiceFailurePolicyInstance.TYPE );
		}
		if ( version != null && version.matches("3.5]") )
		{
			types.add( IServiceFailurePolicyClassName.TYPE );
		}
	}
}
