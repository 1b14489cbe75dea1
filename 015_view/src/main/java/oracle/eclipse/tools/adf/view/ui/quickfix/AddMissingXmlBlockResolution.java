/*
 * Quick fix that adds one web.xml configuration block for a marker on a file. Each run creates a
 * WebXmlConfigOperation for the marker's project, stages the one WebXMLConfigType given at
 * construction, executes it against the marker's file and disposes it. The query and document
 * provider are held only to be passed to each new operation.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.WebXMLConfiguration;
import oracle.eclipse.tools.adf.view.configuration.WebXmlConfigOperation;
import oracle.eclipse.tools.common.services.ui.quickfix.CataloguedMarkerResolution;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

public class AddMissingXmlBlockResolution extends CataloguedMarkerResolution
{
  private final WebXMLConfiguration.WebXMLConfigType _configType;
  private final AbstractVirtualComponentQuery _query;
  /**
   * ADFQuickFixFactory passes the same query and provider to every web.xml resolution it creates.
   */
  private final StructuredModelXMLDocumentProvider      _prov;
  public AddMissingXmlBlockResolution(String label2, WebXMLConfiguration.WebXMLConfigType configType,
                                      final AbstractVirtualComponentQuery query,
                                      final StructuredModelXMLDocumentProvider prov)
  {
    // The label is the message pattern with label2 filled in, and the description pattern is
    // formatted with no arguments.
    super(String.format(Messages.AddMissingXmlBlockResolution_0, label2),
      String.format(Messages.AddMissingXmlBlockResolution_1));
    _configType = configType;
    _query = query;
    _prov = prov;
  }

  @Override
  public void run(IMarker marker)
  {
    final IResource resource = marker.getResource();
    if (resource.getType() == IResource.FILE)
    {
      final WebXmlConfigOperation op = new WebXmlConfigOperation("web.xml", //$NON-NLS-1$
          resource.getProject(), _query, _prov);
      try
      {
        // The type is staged before execute, which then runs with a no-op progress monitor.
        op.stagingAddConfigTypes(_configType);
        op.execute(new NullProgressMonitor(), resource);
      }
      catch (ExecutionException e)
      {
        LoggingService.logException(ADFPlugin.getDefault(), e);
      }
      finally
      {
        // Disposal in finally covers both a successful execute and a logged ExecutionException.
        op.dispose();
      }
    }
  }
}
