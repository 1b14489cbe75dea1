/*
 * Derives the defaults for two properties from the model's single RefreshExpiry value: the
 * property named RefreshExpiry gets the numeric part, and any other bound property gets the unit.
 * The listener wiring and dispose are inherited from LaunchConfigDefaultValueProvider. Only
 * compute is replaced, so the "default" parameter fallback plays no part here.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.services.DefaultValueServiceData;

public class RefreshUnitDefaultValueProvider extends LaunchConfigDefaultValueProvider
{
  @Override protected DefaultValueServiceData compute()
  {
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();
    final String expiry = coherenceModel.getDefaultValue( "RefreshExpiry" );
    final NumberWithUnit nu = NumberWithUnit.parse( expiry );
    
    if( "RefreshExpiry".equals( context( PropertyDef.class ).name() ) )
    {
      return new DefaultValueServiceData( nu.getNumber() );
    }
    else
    {
      String unit = nu.getUnit();
      
      // An expiry parsed without a unit reports "ms" as its unit default.
      if( unit == null )
      {
        unit = "ms";
      }
      
      return new DefaultValueServiceData( unit );
    }
  }

}
