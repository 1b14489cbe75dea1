/*
 * Fills the sorted set of filter names offered for selection, drawing on two sources: the
 * filter-name text of every child under the project's base cluster-config/filters element, then
 * the names of the filters in the override model's cluster config. Because the set is sorted, the
 * names come out in order without duplicates.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.SortedSet;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProviderImpl;
import org.w3c.dom.Element;

public class FilterValuesProvider extends PossibleValuesProviderImpl
{
	@Override
	protected void fillPossibleValues(SortedSet<String> values)
	{
		final IModel descriptor = getModelElement().getModel();

		final IProject project = descriptor.getEclipseProject();

		// A null result means the base configuration has no filters element, and only the model's
		// own filters are used.
		final Element baseParent
			= CoherenceOverrideService.getElement(project, FiltersListController.PARENT_PATH);

		if (baseParent != null)
		{
			for (Element baseElement : DomUtil.elements(baseParent))
			{
				// Every child element of the base filters element is read here, not only those
				// named filter.
				values.add(DomUtil.text(baseElement, "filter-name"));
			}
		}

		// Models that are not coherence overrides contribute only the base names.
		if (descriptor instanceof ICoherenceOverride)
		{
			final ICoherenceOverride override
				= (ICoherenceOverride) descriptor;
			final IClusterConfig clusterConfig
				= override.getClusterConfig();

			for (IFilter filter : clusterConfig.getFilters())
			{
				final String name
					= filter.getFilterName().getText();
				
				// Unnamed filters are left out, so blank entries never appear as choices.
				if (name != null && name.length() > 0)
				{
					if (!values.contains(name))
					{
						values.add(name);
					}
				}
			}
		}
	}

}
