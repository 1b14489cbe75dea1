/*
 * Plugs AbstractTagDiscoveryParticipant into the structured-model discovery visitor interface. It
 * only takes part in projects whose names start with "webtierVariables", and there only for
 * resources the base match also accepts. Each callback that takes a progress monitor ignores the
 * monitor and calls the base class's form without one. The two factory overrides supply a filter
 * on the JSP source content type and per-resource data whose taglib resolver comes from the JSF
 * structured-document resolver factory.
 */
package oracle.eclipse.tools.webtier.common.services.discovery;

import java.util.Set;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** Test visitor contributed by the test fragment: the tag discovery of JSP pages. */
public class PageVariablesVisitor extends AbstractTagDiscoveryParticipant implements IStructuredModelDiscoveryVisitor
{
    @Override
    protected ICollectionFilter createCollectionFilter()
    {
        // Set.of gives an unmodifiable one-element set holding the JSP source content type id.
        return new ContentTypeCollectionFilter(Set.of("org.eclipse.jst.jsp.core.jspsource")); //$NON-NLS-1$
    }

    @Override
    protected ResourceData createResourceData(final IStructuredDocumentResourceDiscoveryContext ctx)
    {
        // An anonymous subclass that changes only how the taglib resolver is made for each
        // document context.
        return new ResourceData(ctx)
        {
            @Override
            protected ITaglibContextResolver createTaglibResolver(final IStructuredDocumentContext documentContext)
            {
                return IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(documentContext);
            }
        };
    }

    /** Only the projects of the test technology: they have a data type provider. */
    private static boolean ours(final IProject project)
    {
        // For example, webtierVariablesTest passes, while webtierTagsTest fails, so the projects
        // used by PageLinksCollector's tests are left out here.
        return project.getName().startsWith("webtierVariables"); //$NON-NLS-1$
    }

    @Override
    public boolean match(final IResourceDiscoveryContext context)
    {
        // ours is checked first, so the base match is never asked about other projects.
        return ours(context.getResource().getProject()) && super.match(context);
    }

    public void startDiscovery(final IStructuredDocumentDiscoveryContext context, final IProgressMonitor monitor)
    {
        // For other projects the base class is not started, and match rejects their resources as
        // well.
        if (ours(context.getProject()))
        {
            startDiscovery(context);
        }
    }

    public IStatus stopDiscovery(final IProgressMonitor monitor)
    {
        // The monitor is ignored here, as in every other delegating callback below.
        return stopDiscovery();
    }

    public void beginResource(final IStructuredDocumentResourceDiscoveryContext ctx, final IProgressMonitor monitor)
    {
        beginResource(ctx);
    }

    public void endResource(final IStructuredDocumentResourceDiscoveryContext ctx, final IProgressMonitor monitor)
    {
        endResource(ctx);
    }

    public Set<IResource> getDependentResources(final Set<IResource> bases, final IProgressMonitor monitor)
    {
        return getDependentResources(bases);
    }
}
