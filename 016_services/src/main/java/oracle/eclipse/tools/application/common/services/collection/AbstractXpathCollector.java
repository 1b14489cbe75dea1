package oracle.eclipse.tools.application.common.services.collection;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;

/**
 * Abstract class to facilitate processing XML documents using XPATH expressions.
 * 
 * 
 */
public abstract class AbstractXpathCollector implements IStructuredModelCollectionVisitor
{
	/**
	 * Created once per collector. Each getNodes call takes a fresh XPath from it.
	 */
	private XPathFactory										xpathFactory;
	private NamespaceContext									namespaceContext;

	private IStructuredDocumentCollectionContext				collectionContext;
	private IStructuredDocumentResourceCollectionContext		resourceContext;

	public AbstractXpathCollector()
	{
		super();
		xpathFactory = XPathFactory.newInstance();
	}

	/**
	 * Only the document visit does any work. Subclasses collect through collectDocument with XPath
	 * queries, not through per-node visits.
	 */
	@Override
	public final boolean visit( IDOMNode node )
	{
		return false;
	}

	@Override
	public final boolean visit( IDOMElement element )
	{
		return false;
	}

	@Override
	public final boolean visit( IDOMDocument document )
	{
		collectDocument( document );
		return false;
	}

	@Override
	public final boolean visit( IDOMAttr attribute )
	{
		return false;
	}

	@Override
	public void startCollecting( IStructuredDocumentCollectionContext context,
			IProgressMonitor monitor )
	{
		// The namespace context is fetched once per collection run. getNodes called before
		// startCollecting or after stopCollecting uses a null namespace context.
		namespaceContext = getNamespaceContext();
		collectionContext = context;
	}

	@Override
	public IStatus stopCollecting( IProgressMonitor monitor )
	{
		namespaceContext = null;
		collectionContext = null;
		// Returns a null status, not an OK status.
		return null;
	}

	@Override
	public void beginResource(
			IStructuredDocumentResourceCollectionContext structuredResourceContext,
			IProgressMonitor monitor )
	{
		// The field must be set before the reset, since subclasses read it through
		// getResourceContext.
		this.resourceContext = structuredResourceContext;
		// First clear all nodes in the context that match our ID
		resourceContext.resetCollection( getID() );
	}

	@Override
	public void endResource(
			IStructuredDocumentResourceCollectionContext structuredResourceContext,
			IProgressMonitor monitor )
	{
		this.resourceContext = null;
	}

	@Override
	public Set<IResource> getDependentResources( Set<IResource> changedResources,
			IProgressMonitor monitor )
	{
		// Default to Collections.emptySet() as the default setting
		return Collections.emptySet();
	}

	protected abstract void collectDocument( IDOMDocument document );

	protected abstract NamespaceContext getNamespaceContext();

	/**
	 * Gets the collection context
	 * 
	 * @return The collection context
	 */
	public IStructuredDocumentCollectionContext getCollectionContext()
	{
		return collectionContext;
	}

	/**
	 * Gets the resource collection context
	 * 
	 * @return The resource collection context
	 */
	public IStructuredDocumentResourceCollectionContext getResourceContext()
	{
		return resourceContext;
	}

	/**
	 * Returns null when the expression cannot be evaluated; the error is logged. Callers must
	 * check for null.
	 */
	protected NodeList getNodes( IDOMNode parent, String xpathExpression )
	{
		XPath xpath = xpathFactory.newXPath();
		xpath.setNamespaceContext( namespaceContext );
		try
		{
			return (NodeList) xpath.evaluate( xpathExpression, parent,
					XPathConstants.NODESET );
		}
		catch ( XPathExpressionException e )
		{
			Activator.log( "Evaluating xpath expression", e );
		}
		return null;
	}

	/**
	 * Indicates whether a resource matches the filter
	 */
	@Override
	public final boolean match( IResourceCollectionContext context )
	{
		// A new filter is built on every call from getDocumentContentTypes.
		ContentTypeCollectionFilter filter = new ContentTypeCollectionFilter( getDocumentContentTypes() );
		boolean isMatchingType = filter.match( context );
		// A derived resource is rejected only when it matches the content type and
		// collectDerivedResources returns false.
		if ( isMatchingType && !collectDerivedResources() )
		{
			// Now check if this is a derived resource
			IResource res = context.getResource();
			return !res.isDerived();
		}
		else
		{
			return isMatchingType;
		}
	}

	/**
	 * Indicates whether derived resources should be collected by this collection visitor.
	 * 
	 * @return True if derived resources should be collected, false otherwise
	 */
	protected boolean collectDerivedResources()
	{
		return true;
	}

	/**
	 * Gets the document content types that match this filter
	 * 
	 * @return The document content types
	 */
	protected abstract Set<String> getDocumentContentTypes();
}
