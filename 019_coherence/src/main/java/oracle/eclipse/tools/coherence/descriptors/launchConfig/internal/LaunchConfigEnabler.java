/*
 * Enables a property only while a chosen system property in the launch config's Coherence model
 * holds a non-empty value. The system property name comes from the "property" parameter or, if
 * there is none, from the bound property's own name. A listener attached to the model at
 * initialization calls refresh() on each model event, so enablement follows model changes. Dispose
 * detaches that same listener.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.services.EnablementService;
import org.eclipse.sapphire.services.EnablementServiceData;

public class LaunchConfigEnabler extends EnablementService
{
  private String propertyName;
  private Listener listener;
  
  @Override
  public void initEnablementService()
  {
    super.initEnablementService();
    
    this.propertyName = param( "property" );
    
    // Without the parameter, the property gates itself: it is enabled only when its own system
    // property is set.
    if( this.propertyName == null )
    {
      this.propertyName = context( PropertyDef.class ).name();
    }

    ILaunchConfig context = context( ILaunchConfig.class );
    LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    CoherenceModel coherenceModel = resource.getCoherenceModel();

    this.listener = new Listener() 
    {
      @Override
      public void handle( final Event event )
      {
        refresh();
      }
    };
    
    coherenceModel.attach( this.listener );
  }

  @Override
  public void dispose()
  {
    super.dispose();
    
    ILaunchConfig context = context( ILaunchConfig.class );
    LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    CoherenceModel coherenceModel = resource.getCoherenceModel();

    coherenceModel.detach( this.listener );
  }

  @Override protected EnablementServiceData compute()
  {
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();
    final String value = coherenceModel.getSystemProperty( this.propertyName );
    
    // Both null and the empty string count as unset, so a system property cleared to "" disables
    // the target property.
    return new EnablementServiceData( value != null && value.length() > 0 );
  }

}
