/*
 * Quick fix that adds one weblogic-application.xml configuration block. For a marker on a file, it
 * stages its config type on a new WeblogicApplicationConfigOperation for the marker's project,
 * executes it on that file and disposes it.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.WeblogicApplicationConfigOperation;
import oracle.eclipse.tools.adf.view.configuration.WeblogicApplicationConfiguration;
import oracle.eclipse.tools.common.services.ui.quickfix.CataloguedMarkerResolution;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IMarkerResolution;

public class AddWeblogicApplicationXmlBlockResolution extends CataloguedMarkerResolution
  implements IMarkerResolution
{
  /**
   * Assigned once in the constructor and staged on every run.
   */
  private WeblogicApplicationConfiguration.WeblogicApplicationConfigType _configType;

  public AddWeblogicApplicationXmlBlockResolution(String label2, WeblogicApplicationConfiguration.WeblogicApplicationConfigType configType)
  {
    super(String.format(Messages.AddMissingXmlBlockResolution_0, label2),
      String.format(Messages.AddMissingXmlBlockResolution_1));
    _configType = configType;
  }

  @Override
  public void run(IMarker marker)
  {
    final IResource resource = marker.getResource();
    // Nothing happens unless the marker sits on a file.
    if (resource.getType() == IResource.FILE)
    {
      final WeblogicApplicationConfigOperation op = new WeblogicApplicationConfigOperation(
          "weblogic-application.xml", resource.getProject()); //$NON-NLS-1$
      try
      {
        // Only this one type is staged before execute runs.
        op.stagingAddConfigTypes(_configType);
        op.execute(new NullProgressMonitor(), resource);
      }
      catch (ExecutionException e)
      {
        // Errors from execute are logged and not rethrown.
        LoggingService.logException(ADFPlugin.getDefault(), e);
      }
      finally
      {
        // Disposed in finally, so the operation is released even after a failure.
        op.dispose();
      }
    }
  }
}
