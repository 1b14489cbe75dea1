/*
 * Records the node name of each element it visits in files named page.xml, adding them to a static
 * list that a test can read after discovery. startDiscovery empties the list, so it holds only the
 * names from the latest run. When several page.xml files are visited in one run, their names pile
 * up in the order the files are walked. The per-resource hooks do nothing, and no dependent
 * resources are ever reported.
 */
package oracle.eclipse.tools.webtier.common.services.discovery;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/** Test visitor contributed by the test fragment: records the elements of page.xml files. */
public class PageElementsVisitor implements IStructuredModelDiscoveryVisitor
{
    /**
     * Static so a test can read it without a handle to the contributed instance.
     * CopyOnWriteArrayList lets readers iterate while names are being added, without a
     * ConcurrentModificationException.
     */
    public static final List<String> NAMES = new CopyOnWriteArrayList<String>();

    public void startDiscovery(final IStructuredDocumentDiscoveryContext ctx, final IProgressMonitor monitor)
    {
        // Cleared only here, so the names from every page.xml visited in one run end up together.
        NAMES.clear();
    }

    public IStatus stopDiscovery(final IProgressMonitor monitor)
    {
        return Status.OK_STATUS;
    }

    public void beginResource(final IStructuredDocumentResourceDiscoveryContext ctx, final IProgressMonitor monitor)
    {
    }

    public void endResource(final IStructuredDocumentResourceDiscoveryContext ctx, final IProgressMonitor monitor)
    {
    }

    public boolean match(final IResourceDiscoveryContext ctx)
    {
        // getName is the last path segment, so page.xml in any folder matches, but Page.xml does
        // not.
        return "page.xml".equals(ctx.getResource().getName()); //$NON-NLS-1$
    }

    public Set<IResource> getDependentResources(final Set<IResource> bases, final IProgressMonitor monitor)
    {
        return Collections.emptySet();
    }

    public boolean visit(final IDOMDocument document)
    {
        return true;
    }

    public boolean visit(final IDOMElement element)
    {
        // getNodeName keeps any prefix, so a jsp:root element is recorded as "jsp:root".
        NAMES.add(element.getNodeName());
        return true;
    }

    public boolean visit(final IDOMAttr attr)
    {
        return false;
    }

    public boolean visit(final IDOMNode node)
    {
        return false;
    }
}
