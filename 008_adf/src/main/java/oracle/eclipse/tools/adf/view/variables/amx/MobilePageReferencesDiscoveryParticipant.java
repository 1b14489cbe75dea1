/*
 * Discovery participant for mobile pages that reuses the structured-model tag discovery of its
 * superclass. It shares its collection filter with MobilePageVariablesDiscoveryParticipant, so
 * both visit the same .amx/.amxf files. For each resource it builds resource data whose taglib
 * resolver comes from the JSF structured-document resolver factory. The start, begin and end
 * overrides pass straight to the superclass.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import oracle.eclipse.tools.application.common.services.discovery.AbstractSMTagDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.context.IDocumentContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/**
 * Discoverer of the EL references in pages and fragments (.amx/.amxf), which the mobile page EL
 * validator checks.
 */
public class MobilePageReferencesDiscoveryParticipant extends AbstractSMTagDiscoveryParticipant implements
    IStructuredModelDiscoveryVisitor {

  /**
   * Each lifecycle override only delegates, so the superclass still drives the walk over tags.
   */
  @Override
  public void startDiscovery(IStructuredDocumentDiscoveryContext context, IProgressMonitor monitor) {
    super.startDiscovery(context, monitor);
  }

  @Override
  public void beginResource(IStructuredDocumentResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {
    super.beginResource(resourceContext, monitor);
  }

  @Override
  public void endResource(IStructuredDocumentResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {
    super.endResource(resourceContext, monitor);
  }

  @Override
  protected ICollectionFilter createCollectionFilter() {
    // The same FILTER instance as the variables participant, so references and variables come from
    // the same set of pages.
    return MobilePageVariablesDiscoveryParticipant.FILTER;
  }

  @Override
  protected ResourceData createResourceData(IResourceDiscoveryContext context) {
    // The cast requires every context handed in to be a structured-document resource context.
    return new SMResourceData((IStructuredDocumentResourceDiscoveryContext)context) {
      @Override
      protected ITaglibContextResolver createTaglibResolver(IDocumentContext documentContext) {
        // The resolver is built from the document context of the resource being visited.
        return IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver((IStructuredDocumentContext)documentContext);
      }
    };
  }
}
