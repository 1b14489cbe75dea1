/*
 * Supplies the element types allowed in a filter list: the gzip and generic filters always, plus
 * the symmetric and cluster encryption filters when the enclosing override document's version
 * matches "3.7]".
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterClusterEncryption;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGzip;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterSymmetricEncryption;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class FilterPossibleTypesService extends PossibleTypesService
{

	@Override
    protected void compute( Set<ElementType> types )
    {
        types.add( IFilterGzip.TYPE );
        types.add( IFilterGeneric.TYPE );

		// Version stays null when there is no override context or no version set, and then only
		// the two base types are offered.
		Version version = null;
		ICoherenceOverride overrideConfig = context( ICoherenceOverride.class );

		if ( overrideConfig != null )
		{
			version = overrideConfig.getVersion().content();
        }
        if ( version != null && version.matches("3.7]") )
        {
        	types.add( IFilterSymmetricEncryption.TYPE );
        	types.add( IFilterClusterEncryption.TYPE );
        }

    }
}
