/*
 * Splits the model's single "Log" default into two defaults: a logging destination and, for file
 * output, the file name. The isLoggingDestination parameter picks which half this instance yields.
 * The raw value is converted to LoggingDestination to tell the four named destinations (STDERR,
 * STDOUT, JDK, LOG4J) apart from anything else.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.override.LoggingDestination;

import org.eclipse.sapphire.MasterConversionService;

public class LogDefaultValueProvider extends SystemPropertyDefaultValueProvider
{
  private boolean isLoggingDestination;
  
  @Override
  protected void initDefaultValueService()
  {
    // Boolean.parseBoolean gives false for a missing parameter or any text other than "true" in
    // any case, so the file-name half is what an instance yields by default.
    isLoggingDestination = Boolean.parseBoolean( param( "isLoggingDestination" ) );
  }

  @Override protected String compute()
  {
    final ILaunchConfig context = context( ILaunchConfig.class );
    final LaunchConfigResource resource = (LaunchConfigResource) context.resource();
    final CoherenceModel coherenceModel = resource.getCoherenceModel();
    String value = coherenceModel.getDefaultValue( "Log" );
    
    // A null Log value yields null from either branch, because each branch either keeps the value
    // or sets it to null.
    if( isLoggingDestination )
    {
      final LoggingDestination dest = context.getLog().service( MasterConversionService.class ).convert( value, LoggingDestination.class );
      if( dest != LoggingDestination.STDERR && dest != LoggingDestination.STDOUT && 
          dest != LoggingDestination.JDK && dest != LoggingDestination.LOG4J )
      {
        // Any other destination is a file name
        if( value != null )
        {
          // A value that converts to none of the four, such as a file path, makes the destination
          // half the string form of FILE_NAME.
          value = context.getLog().service( MasterConversionService.class ).convert( LoggingDestination.FILE_NAME, String.class );
        }
        else
        {
          value = null;
        }
      }
    }
    else
    {
      final LoggingDestination dest = context.getLog().service( MasterConversionService.class ).convert( value, LoggingDestination.class );
      // The file-name half keeps the raw value only when it is not one of the four, so a path
      // comes back unchanged.
      if( dest == LoggingDestination.STDERR || dest == LoggingDestination.STDOUT || 
          dest == LoggingDestination.JDK || dest == LoggingDestination.LOG4J )
      {
        // STDERR, STDOUT, JDK, and LOG4J don't have a subvalue 
        value = null;
      }
    }
    
    return value;
  }
}
