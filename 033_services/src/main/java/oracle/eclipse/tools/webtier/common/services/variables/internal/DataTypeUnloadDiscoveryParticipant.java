/*
 * Discovery participant whose only work is at the start of a run. Outside working-copy runs, it
 * resets the project's loaded data types through the variables controller. The exception is a run
 * where exactly one resource changed and that resource is a JSP, JSP fragment or HTML file by
 * content type. The per-resource callbacks do nothing, no dependent resources are reported, and
 * stopping returns an OK status.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.variables.VariablesController;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

@SuppressWarnings("restriction")
public class DataTypeUnloadDiscoveryParticipant implements
    IDiscoveryParticipant
{
  private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";

  private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";

  private static final String CTYPE_HTMLSOURCE = "org.eclipse.wst.html.core.htmlsource";

  /**
   * Content type ids that mark a web page. They are compared by exact id, so any content type with
   * a different id does not match.
   */
  private final static Set<String> CONTENT_TYPE_IDS;

  public DataTypeUnloadDiscoveryParticipant()
  {
  }

  static
  {
    Set<String> types = new LinkedHashSet<String>(2, 1.0f);
    types.add(CTYPE_JSPSOURCE);
    types.add(CTYPE_JSPFRAGMENTSOURCE);
    types.add(CTYPE_HTMLSOURCE);
    CONTENT_TYPE_IDS = Collections.unmodifiableSet(types);
  }

  public void discover(IResourceDiscoveryContext context,
      IProgressMonitor monitor)
  {
  }

  public void discoverFromExistingModel(IResourceDiscoveryContext context,
      IVisitableDOMModel model)
  {
  }

  public Set<IResource> getDependentResources(IProject project,
      Set<IResource> changedResources)
  {
    return Collections.emptySet();
  }

  public void startDiscovery(IDiscoveryContext context)
  {
    boolean unloadDataTypes = true;

    if (!context.isWorkingCopy())
    {
      // A null set, an empty set, or two or more changed resources all leave unloadDataTypes true
      // and lead to a reset.
      Set<IResource> resources = context.getChangedResources();
      // a change to a single web page keeps the loaded data types
      if (resources != null && resources.size() == 1)
      {
        for (IResource resource : resources)
        {
          if (isWebPageContentType(resource))
          {
            unloadDataTypes = false;
            break;
          }
        }
      }
      // For example, a run where only one JSP page changed skips the reset, while a run where a
      // single Java file changed resets.
      if (unloadDataTypes)
      {
        VariablesController.getInstance().resetDataTypes(context.getProject());
      }
    }
  }

  public IStatus stopDiscovery()
  {
    return Status.OK_STATUS;
  }

  private boolean isWebPageContentType(final IResource resource)
  {
    // Non-file resources and files that no longer exist are never web pages, and the content
    // description is read only for existing files.
    if (resource.getType() == IResource.FILE && resource.exists())
    {
      try
      {
        IContentDescription contentDesc = ((IFile) resource)
            .getContentDescription();
        // A file whose content type cannot be determined yields no description and counts as not a
        // web page.
        if (contentDesc == null)
        {
          return false;
        }
        IContentType contentType = contentDesc.getContentType();
        if (contentType != null && CONTENT_TYPE_IDS.contains(contentType.getId()))
        {
          return true;
        }
      }
      catch (CoreException e)
      {
        // A failure reading the description is logged and counts as not a web page, which makes
        // the caller reset data types.
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
        return false;
      }
    }
    return false;

  }
}
