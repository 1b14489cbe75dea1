/*
 * Hands every element of each matching JSP page to a TagCollector, so the dependency model can
 * record the references those elements hold. startCollecting keeps the run's context.
 * beginResource builds a new TagCollector for the file about to be walked, visit(IDOMElement)
 * passes each element to it, and endResource drops it. Element visits therefore only work between
 * beginResource and endResource. The walk goes into the document and its elements, while attribute
 * and other node visits return false.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;
import oracle.eclipse.tools.xml.model.util.NamespaceContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/** Test visitor contributed by the test fragment: collects the uri attributes of the JSP pages of webtierTags* projects. */
public class PageLinksCollector implements IStructuredModelCollectionVisitor
{
    /**
     * Returned by getID and also passed to every TagCollector built in beginResource.
     */
    public static final String ID = "webtierTestLinks"; //$NON-NLS-1$

    /**
     * Set by startCollecting and read by beginResource, so a run must start before any resource
     * begins.
     */
    private IStructuredDocumentCollectionContext context;
    private TagCollector collector;
    private IFile file;

    public void startCollecting(final IStructuredDocumentCollectionContext ctx)
    {
        context = ctx;
    }

    public IStatus stopCollecting()
    {
        return Status.OK_STATUS;
    }

    public String getID()
    {
        return ID;
    }

    public void beginResource(final IStructuredDocumentResourceCollectionContext resourceContext)
    {
        // match only checks that the name ends in ".jsp", and this cast expects that resource to
        // be a file; anything else would throw ClassCastException.
        file = (IFile) resourceContext.getResource();
        // The collector is rebuilt for each file because its namespace context and XML metadata
        // context come from that file.
        collector = new TagCollector(NamespaceContextManager.getNamespaceContext(file),
            file.getAdapter(IDocument.class).getAdapter(IXMLMetadataContext.class), context,
            new TagCollector.DefaultTagContextUriResolver(), new StructuredDocumentResourceLocationFactory(file), ID);
    }

    public void endResource(final IStructuredDocumentResourceCollectionContext resourceContext)
    {
        // After this, an element visit would throw NullPointerException until the next
        // beginResource.
        collector = null;
    }

    public boolean match(final IResourceCollectionContext ctx)
    {
        // Both checks are case-sensitive: webtierTagsTest/index.jsp matches, but
        // webtierVariablesX/index.jsp and webtierTagsTest/page.xml do not.
        return ctx.getResource().getProject().getName().startsWith("webtierTags") && ctx.getResource().getName().endsWith(".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public Set<IResource> getDependentResources(final Set<IResource> resources)
    {
        return Collections.emptySet();
    }

    public boolean visit(final IDOMDocument document)
    {
        return true;
    }

    public boolean visit(final IDOMElement element)
    {
        try
        {
            collector.collectArtifacts(element, file, null);
        }
        catch (final ArtifactException e)
        {
            // visit cannot declare the checked ArtifactException, so a collection failure is
            // rethrown as an unchecked exception carrying the original cause.
            throw new IllegalStateException(e);
        }
        return true;
    }

    public boolean visit(final IDOMAttr attribute)
    {
        return false;
    }

    public boolean visit(final IDOMNode node)
    {
        return false;
    }
}
