/*
 * Supplies a property's default value from the Coherence model of the enclosing launch config, and
 * falls back to a configured "default" parameter. Initialization attaches a listener to that
 * model, so each model event triggers refresh() and the value is recomputed. Dispose detaches the
 * listener held in the field, so that field must still hold the instance that was attached.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.services.DefaultValueService;
import org.eclipse.sapphire.services.DefaultValueServiceData;

public class LaunchConfigDefaultValueProvider extends DefaultValueService
{
  private String defaultValue;
  private Listener listener;
  
  @Override
  protected void initDefaultValueService()
  {
    // May be null when no "default" parameter is given; compute then returns null whenever the
    // model has no value either.
    this.defaultValue = param( "default" );
    
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();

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
    
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();

    coherenceModel.detach( this.listener );
  }

  @Override protected DefaultValueServiceData compute()
  {
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();
    // The model is looked up by the name of the property this service is bound to, so the same
    // class can serve any property whose name matches a model key.
    final String value = coherenceModel.getDefaultValue( context( PropertyDef.class ).name() );
    
    // A non-null model value always wins, even an empty string; only a missing model value falls
    // through to the parameter.
    return new DefaultValueServiceData( value != null ? value : this.defaultValue );
  }

}
