/*
 * Discovery participant that, for JSP, JSP fragment and HTML resources, adds the implicit
 * variables of the file's document to that resource's variables cache. Both discovery callbacks
 * take the same path: filter by content type, adapt the context to a variables cache, then ask the
 * document's implicit variable provider. Starting a run does nothing, stopping returns an OK
 * status, and no dependent resources are reported.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.webtier.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ImplicitVariableDiscoveryParticipant implements
    IDiscoveryParticipant
{
  private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";

  private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";

  private static final String CTYPE_HTMLSOURCE = "org.eclipse.wst.html.core.htmlsource";

  /**
   * The filter is built once from the three content type ids and shared by both discovery
   * callbacks.
   */
  private static final ICollectionFilter JSP_FILTER;

  public ImplicitVariableDiscoveryParticipant()
  {
    // default constructor
  }

  static
  {
    Set<String> types = new LinkedHashSet<String>(2, 1.0f);
    types.add(CTYPE_JSPSOURCE);
    types.add(CTYPE_JSPFRAGMENTSOURCE);
    types.add(CTYPE_HTMLSOURCE);
    JSP_FILTER = new ContentTypeCollectionFilter(
        Collections.unmodifiableSet(types));
  }

  public void discover(IResourceDiscoveryContext context,
      IProgressMonitor monitor)
  {
    if (JSP_FILTER.match(context))
    {
      // A context that cannot adapt to a variables cache is skipped silently.
      IVariablesCache cache = context
          .getAdapter(IVariablesCache.class);
      if (cache != null)
      {
        addImplicitVars(cache);
      }
    }

  }

  public void discoverFromExistingModel(IResourceDiscoveryContext context,
      IVisitableDOMModel model)
  {
    // Same steps as discover; the model argument is not consulted.
    if (JSP_FILTER.match(context))
    {
      IVariablesCache cache = context
          .getAdapter(IVariablesCache.class);
      if (cache != null)
      {
        addImplicitVars(cache);
      }
    }
  }

  private void addImplicitVars(IVariablesCache cache)
  {
    IResource resource = cache.getResource();
    // Only file resources are handled, so a cache bound to a folder or project gets nothing.
    if (resource.getType() == IResource.FILE)
    {
      IDocument document = ((IFile) resource)
          .getAdapter(IDocument.class);
      // Each adapter step may return null, and any null ends the method without adding variables.
      if (document != null)
      {
        IImplicitVariableProvider provider = document
            .getAdapter(IImplicitVariableProvider.class);
        if (provider != null)
        {
          // Variables are added one at a time in provider order. A null list from the provider
          // would throw NullPointerException in this loop.
          List<Variable> implicitVariables = provider.getImplicitVariables();
          for (Variable variable : implicitVariables)
          {
            cache.add(variable);
          }
        }
      }
    }
  }

  public Set<IResource> getDependentResources(IProject project,
      Set<IResource> changedResources)
  {
    // Reports that no other resource depends on the changed ones.
    return Collections.emptySet();
  }

  public void startDiscovery(IDiscoveryContext context)
  {

  }

  public IStatus stopDiscovery()
  {
    return Status.OK_STATUS;
  }
}
