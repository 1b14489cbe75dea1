/*
 * Adapts a generic discovery context into a structured-document one. Node locations and node texts
 * are computed by a collection context implementation built without an outer context. The project,
 * the working-copy state, the changed resources and the adapters are forwarded to the wrapped
 * discovery context. The wrapped context is fixed at construction, and each query goes straight
 * through, so nothing is cached here.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.internal.StructuredDocumentCollectionContextImpl;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * A discovery context over structured documents: the node locations and texts are worked out as
 * during collection, the rest is asked of the wrapped context.
 */
public class StructuredDocumentDiscoveryContextImpl implements IStructuredDocumentDiscoveryContext
{
    /**
     * Every query that is not about a node is forwarded here, so it must be set for those calls to
     * work.
     */
    private final IDiscoveryContext context;

    /** Reads node locations and texts; it needs no collection context for that. */
    private final StructuredDocumentCollectionContextImpl nodes = new StructuredDocumentCollectionContextImpl(null);

    public StructuredDocumentDiscoveryContextImpl(final IDiscoveryContext context)
    {
        this.context = context;
    }

    @Override
    public ResourceLocation getLocationOfNode(final IResource resource, final IDOMNode node)
    {
        // Location and text come from the same collection code, so they agree with what collection
        // reports for the same node.
        return nodes.getLocationOfNode(resource, node);
    }

    @Override
    public String getNodeText(final Node node)
    {
        return nodes.getNodeText(node);
    }

    @Override
    public IProject getProject()
    {
        return context.getProject();
    }

    @Override
    public boolean isWorkingCopy()
    {
        return context.isWorkingCopy();
    }

    @Override
    public Set<IResource> getChangedResources()
    {
        return context.getChangedResources();
    }

    @Override
    public <T> T getAdapter(final Class<T> adapter)
    {
        return context.getAdapter(adapter);
    }
}
