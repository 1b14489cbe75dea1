/*
 * Listens for property content changes in the launch configuration model and forwards each one to
 * the CoherenceModel held by that configuration's LaunchConfigResource.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Tells the Coherence model of the launch that one of its values changed.
 */
public class LaunchConfigListener extends FilteredListener<PropertyContentEvent>
{
    @Override
    protected void handleTypedEvent( final PropertyContentEvent event )
    {
        final ILaunchConfig lc = event.property().element().nearest( ILaunchConfig.class );

        // Events from outside a launch configuration, or from a configuration backed by another
        // resource kind, are ignored. This check also keeps the cast below from failing.
        if( lc != null && lc.resource() instanceof LaunchConfigResource )
        {
            final CoherenceModel model = ( (LaunchConfigResource) lc.resource() ).getCoherenceModel();
            model.propertyChanged();
        }
    }
}
