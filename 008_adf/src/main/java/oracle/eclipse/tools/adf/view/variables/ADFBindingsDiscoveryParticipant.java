/*
 * Takes part in structured-document discovery for JSP pages and JSP fragments. It does no per-node
 * work, and each visit callback returns false. When a resource begins, it hands the resource's
 * context to the inherited discoverResource, which puts a bindings variable into that file's
 * variables cache. It reports no dependent resources, and stopping discovery always reports OK.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ADFBindingsDiscoveryParticipant extends AbstractADFBindingsDiscoveryParticipant implements
		IStructuredModelDiscoveryVisitor {

	private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";

	private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";

	/**
	 * Shared by every instance; match accepts only resources whose content type is one of the two
	 * JSP ids added in the static block.
	 */
	private static final ContentTypeCollectionFilter FILTER;
	static {
		// Capacity 2 with load factor 1.0 lets both ids fit without the set growing, since growth
		// happens only once the size passes 2 × 1.0.
		final Set<String> types = new LinkedHashSet<String>(2, 1.0f);
		types.add(CTYPE_JSPFRAGMENTSOURCE);
		types.add(CTYPE_JSPSOURCE);
		FILTER = new ContentTypeCollectionFilter(types);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode)
	 */
	@Override
	public boolean visit(final IDOMNode node) {
		// Returns false for every node, so no node-level data is gathered here.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement)
	 */
	@Override
	public boolean visit(final IDOMElement elem) {
		// Elements are not inspected; the bindings variable is built per resource in beginResource
		// instead.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #visit
	 * (org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument)
	 */
	@Override
	public boolean visit(final IDOMDocument doc) {
		// Same as the other visit overloads: no work is done on the document node.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr)
	 */
	@Override
	public boolean visit(final IDOMAttr attr) {
		// Attributes carry nothing this participant uses.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #startDiscovery
	 * (oracle.eclipse.tools.application.common.services.discovery.
	 * IStructuredDocumentDiscoveryContext,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void startDiscovery(final IStructuredDocumentDiscoveryContext sddc, final IProgressMonitor mon) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #stopDiscovery(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public IStatus stopDiscovery(final IProgressMonitor mon) {
		// Nothing is held between resources, so there is nothing to release and OK is returned.
		return Status.OK_STATUS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #beginResource
	 * (oracle.eclipse.tools.application.common.services.discovery.
	 * IStructuredDocumentResourceDiscoveryContext,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void beginResource(final IStructuredDocumentResourceDiscoveryContext sdrdc, final IProgressMonitor mon) {
		// The structured-document context is passed on as a plain resource discovery context;
		// discoverResource returns early when no file variables cache can be adapted from it.
		discoverResource(sdrdc, mon);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor
	 * #endResource
	 * (oracle.eclipse.tools.application.common.services.discovery.
	 * IStructuredDocumentResourceDiscoveryContext,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void endResource(final IStructuredDocumentResourceDiscoveryContext sdrdc, final IProgressMonitor mon) {
	}

	/*
	 * Return true if the specified resource should be discovered.
	 * 
	 * @param context - the resource discovery context
	 * 
	 * @return true if the resource is supported
	 */
	@Override
	public boolean match(final IResourceDiscoveryContext context) {
		// Delegates the whole decision to the JSP content type filter, so pages of any other type
		// never reach beginResource.
		return FILTER.match(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.common.services.dependency.artifact.discovery.
	 * IDiscoveryVisitor #getDependentResources
	 * (java.util.Set, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Set<IResource> getDependentResources(final Set<IResource> changedSet, final IProgressMonitor mon) {
		// Returns an empty set whatever the changed set holds, so a change elsewhere never
		// triggers rediscovery of JSP files through this participant.
		return Collections.emptySet();
	}
	
}
