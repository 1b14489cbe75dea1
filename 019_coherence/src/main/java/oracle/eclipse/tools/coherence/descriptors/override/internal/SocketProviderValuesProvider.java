/*
 * Offers socket provider ids as possible values by combining the ids in the project's base
 * cluster-config/socket-providers element with those defined in the edited override document. A
 * listener attached at initialization to the override's socket provider id property calls refresh
 * on each content change, so the offered values follow edits. dispose detaches it using the same
 * path string.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.descriptors.override.IClusterConfig;
import oracle.eclipse.tools.coherence.descriptors.override.IClusterSocketProvider;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.PropertyContentEvent;

public class SocketProviderValuesProvider extends PossibleValuesService
{

	private Listener listener;

	@Override
	protected void initPossibleValuesService()
	{
		listener = new FilteredListener<PropertyContentEvent>(){

			@Override
			protected void handleTypedEvent(PropertyContentEvent event)
			{
				refresh();
			}
			
		};
		
		// The override context is used without a null check, so this service needs an enclosing
		// override element.
		final ICoherenceOverride override = context(ICoherenceOverride.class);
		override.attach( listener, "/ClusterConfig/SocketProviders/Id" );
	}

	@Override
	public void dispose()
	{
		super.dispose();
		final ICoherenceOverride override = context(ICoherenceOverride.class);
		override.detach( listener, "/ClusterConfig/SocketProviders/Id" );
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void compute(Set<String> values)
	{
		// The root element is adapted to its project to find the base configuration; only a root
		// that is an override document contributes its own providers.
		Element descriptor = context(Element.class).root();

		IProject project = descriptor.adapt( IProject.class );

		org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project,
				"cluster-config/socket-providers");
		if ( baseParent != null )
		{
			// Base provider ids are offered as is; unlike filters, an id is both the key and the
			// shown value. A base element without an id is skipped.
			for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent))
			{
				if (baseElement.getAttribute("id").length() > 0)
				{
					values.add(baseElement.getAttribute("id"));
				}
			}
		}

		if ( descriptor instanceof ICoherenceOverride )
		{
			ICoherenceOverride override = (ICoherenceOverride) descriptor;
			IClusterConfig clusterConfig = override.getClusterConfig();

			for ( IClusterSocketProvider filter : clusterConfig.getSocketProviders() )
			{
				String name = filter.getId().text();
				// Override ids are added to the base ids; an id present in both appears once
				// because values is a set.
				if ( name != null && name.length() > 0 )
				{
					if ( !values.contains( name ) )
					{
						values.add( name );
					}
				}
			}
		}
	}

}
