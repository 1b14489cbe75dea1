/*
 * Quick-fix that stages one WebLogic configuration type and runs a configuration operation against
 * weblogic.xml in the project of the marker's file. The constructor builds the label text from the
 * block name and keeps the type to add. The run method creates the operation, stages the type,
 * then executes it. Any ExecutionException is logged, and the operation is disposed whether or not
 * execution succeeded.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.WeblogicConfigOperation;
import oracle.eclipse.tools.adf.view.configuration.WeblogicConfiguration;
import oracle.eclipse.tools.common.services.ui.quickfix.CataloguedMarkerResolution;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;

public class AddWeblogicXmlBlockResolution extends
		CataloguedMarkerResolution
{
	private WeblogicConfiguration.WeblogicConfigType _configType;

	public AddWeblogicXmlBlockResolution( String blockName, WeblogicConfiguration.WeblogicConfigType configType )
	{
		super( String.format( Messages.AddMissingXmlBlockResolution_0, 
				blockName ), 
		    String.format( Messages.AddMissingXmlBlockResolution_1 ) );
	
		_configType = configType;
	}
	
	@Override
	public void run(IMarker marker)
	{
		IResource resource = marker.getResource();
		
		// Markers on projects or folders are ignored, so nothing is changed for them.
		if (resource.getType() == IResource.FILE)
		{
			WeblogicConfigOperation op = new WeblogicConfigOperation( "weblogic.xml", resource.getProject() ); //$NON-NLS-1$
			try
			{
				op.stagingAddConfigTypes( _configType );
				
				op.execute( new NullProgressMonitor(), resource );
			}
			catch (ExecutionException e)
			{
				LoggingService.logException( ADFPlugin.getDefault(), e );
			}
			finally
			{
				// Dispose sits in finally so the operation is released even when execute throws.
				op.dispose();
			}
		}
	}
}
