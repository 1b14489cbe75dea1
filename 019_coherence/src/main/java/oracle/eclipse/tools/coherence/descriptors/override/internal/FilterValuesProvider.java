/*
 * Builds the filter names offered for a filter reference by merging the filters in the project's
 * base configuration with those in the edited override document. An override filter whose id
 * matches a base filter replaces that filter's name rather than adding a new entry.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.descriptors.override.IClusterConfig;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PossibleValuesService;

public class FilterValuesProvider extends PossibleValuesService
{

	@Override
	@SuppressWarnings("unchecked")
	protected void compute(Set<String> values)
	{
		Element descriptor = context(Element.class).root();

		// Maps each base filter id to its filter-name text, so override entries can replace base
		// names by id.
		Map<String, String> map = new HashMap<String, String>();
		IProject project = descriptor.adapt( IProject.class );

		org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project,
				"cluster-config/filters");
		if ( baseParent != null )
		{
			for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent))
			{
				map.put(
						baseElement.getAttribute("id"),
						DomUtil.text( baseElement, "filter-name" ));
			}
		}

		if ( descriptor instanceof ICoherenceOverride )
		{
			ICoherenceOverride override = (ICoherenceOverride) descriptor;
			IClusterConfig clusterConfig = override.getClusterConfig();

			for ( IFilter filter : clusterConfig.getFilters() )
			{
				String id = filter.getId().text();
				String name = filter.getFilterName().text();
				if ( name != null && name.length() > 0 )
				{
					// Example: base id "1" named "gzip" and override id "1" named "zip2" leave
					// only "zip2" offered, because the map entry is overwritten before the map's
					// values are added.
					if ( map.containsKey( id ) )
					{
						map.put( id, name );
					}
					else
					{
						if ( !values.contains( name ) )
						{
							values.add( name );
						}
					}
				}
			}
		}
		for ( String name : map.values() )
		{
			values.add( name );
		}
	}

}
