/*
 * Quick fix that adds one faces-config.xml configuration block. When run on a marker attached to a
 * file, it stages its FacesConfigType on a new operation for the marker's project, executes it
 * against that file and then disposes the operation.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.FacesConfigOperation;
import oracle.eclipse.tools.adf.view.configuration.FacesConfiguration;
import oracle.eclipse.tools.common.services.ui.quickfix.CataloguedMarkerResolution;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;

public class AddFacesConfigXmlBlockResolution extends CataloguedMarkerResolution
{
  private FacesConfiguration.FacesConfigType _configType;

  public AddFacesConfigXmlBlockResolution(String label2, FacesConfiguration.FacesConfigType configType)
  {
    super(String.format(Messages.AddMissingXmlBlockResolution_0, label2),
      String.format(Messages.AddMissingXmlBlockResolution_1));
    _configType = configType;
  }

  @Override
  public void run(IMarker marker)
  {
    final IResource resource = marker.getResource();
    // Markers on a project, folder or other non-file resource are left alone.
    if (resource.getType() == IResource.FILE)
    {
      final FacesConfigOperation op = new FacesConfigOperation("faces-config.xml", //$NON-NLS-1$
        resource.getProject());
      try
      {
        op.stagingAddConfigTypes(_configType);
        op.execute(new NullProgressMonitor(), resource);
      }
      catch (ExecutionException e)
      {
        // A failed operation is only logged, and the exception does not reach the caller.
        LoggingService.logException(ADFPlugin.getDefault(), e);
      }
      finally
      {
        // Runs whether execute succeeds or throws, so the operation is released on every path.
        op.dispose();
      }
    }
  }
}
