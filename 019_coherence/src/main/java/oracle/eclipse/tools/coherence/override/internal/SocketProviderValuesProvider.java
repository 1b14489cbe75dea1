/*
 * Collects the socket provider ids that can be offered as choices. It first reads the id attribute
 * of each child under cluster-config/socket-providers in the project's base configuration, then
 * adds the non-empty ids of socket providers defined in the current override model. The sorted set
 * keeps the combined values ordered and free of duplicates.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.SortedSet;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProviderImpl;
import org.w3c.dom.Element;

public class SocketProviderValuesProvider extends PossibleValuesProviderImpl
{

    protected void fillPossibleValues(final SortedSet<String> values) 
    {
        final IModel descriptor = this.getModelElement().getModel();
        final IProject project = descriptor.getEclipseProject();
        // A null result skips the base ids, and only the model's own providers are listed.
        Element baseParent = CoherenceOverrideService.getElement(project, "cluster-config/socket-providers");
        if (baseParent != null)
        {
            for (final Element baseElement : DomUtil.elements(baseParent))
            {
                // The id is read with DOM getAttribute, which gives an empty string rather than
                // null when the attribute is absent, so empty ids are skipped.
                final String id = baseElement.getAttribute("id");
                if (id.length() > 0)
                {
                    values.add(id);
                }
            }
        }
        // Only override models carry a cluster config with their own socket providers.
        if (descriptor instanceof ICoherenceOverride)
        {
            final ICoherenceOverride override = (ICoherenceOverride) descriptor;
            final IClusterConfig clusterConfig = override.getClusterConfig();
            
            for (final ISocketProvider filter : clusterConfig.getSocketProviders())
            {
                final String name = filter.getId().getText();
                
                // Providers whose id is null or empty are left out.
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
