package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.io.IOException;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * The Class DOMUtil provides support for DOM
 * related utility functions
 */
public class DOMUtil {

    /**
     * Callers subclass this to supply the test used by findTagInParents; matches is called once
     * per ancestor, nearest first, and is never called on the starting node itself.
     */
    public abstract static class NodeQuery {

    	/**
    	 * @param node
    	 * @return true if matched
    	 */
    	public abstract boolean matches(Node node);
    }
    
    /**
     * Finds and returns the parent node that matches the query
     * 
     * @param node
     * @param matcher
     * @return the node found or null if not found
     */
    public Node findTagInParents(final Node node, NodeQuery matcher) {
    	// The search starts at the parent, so a node that matches the query itself is never
    	// returned.
    	Node nextParent = node.getParentNode();
    	while (nextParent != null)
    	{
    		if (matcher.matches(nextParent))
    		{
    			// The first match is the nearest ancestor; deeper ancestors are never tested. If
    			// nothing matches, the loop runs off the root and nextParent is null.
    			break;
    		}
    		nextParent = nextParent.getParentNode();
    	}
    	return nextParent;
    }


    /**
     * Returns the namespace at a given offset in the file
     *  via the namespace resolver
     * 
     * @param document independent of file location in document
     * @param offset in the backing file, not a view of the file
     * @return the namespace found or null if none available
     */
    protected String getNamespaceAtContext(IDocument document, int offset) {
    	String result = null;
    	final Node node = getNodeAtContext(document, offset);
    	if (node != null) {
        	result = getNamespaceAtContext(document, node);
    	}
    	return result;
    }

    /**
     * Returns the namespace of a given node in the document
     *  via the namespace resolver
     * 
     * @param document independent of file location in document
     * @param node the node to check in the document
     * @return the namespace found or null if none available
     */
    public final String getNamespaceAtContext(IDocument document, Node node) {
    	String result = null;
    	
    	// With no namespace context adapter on the document, the result is null, so callers cannot
    	// tell an unresolved namespace from a node with no namespace.
    	final INamespaceContext ctx = getNamespaceContext(document);
    	if (ctx != null)
    	{
    		result = ctx.getNamespace(node);
    	}
    	return result;
    }
    
    /**
     * @param document
     * @param offset
     * @return the node found at the context referenced by the offset
     */
    public Node getNodeAtContext(IDocument document, int offset) {
    	IStructuredModel model = null;
    	try {
    		// The model is obtained for read only to hold the document loaded while the context is
    		// resolved; it is never used directly below.
    		model = StructuredModelManager.getModelManager().getModelForRead(document.getFile());
    	} catch (IOException e) {
			LoggingService.logException(Activator.getDefault(), e);
		} catch (CoreException e) {
			LoggingService.logException(Activator.getDefault(), e);
		}
    	// When reading the model fails, the exception is logged and the method returns null
    	// instead of throwing.
    	if (model != null) {
        	try {
    			IStructuredDocumentContext sDocContext = getStructuredDocumentContext(document, offset);
    			if (sDocContext != null)
    			{
    				IDOMContextResolver resolver = IStructuredDocumentContextResolverFactory2.INSTANCE.getDOMContextResolver(sDocContext);
    				if (resolver != null) {
    					// Returning from inside the try still runs the finally block, so the read
    					// reference is released on every path.
    					return resolver.getNode();
    				}
    			}    		
        	}
        	finally {
        		// Each successful getModelForRead must be matched by exactly one releaseFromRead,
        		// or the model stays held by the manager.
        		model.releaseFromRead();
        	}
    	}
    	return null;
    }
    
    /**
     * @param document
     * @param node
     * @param matchUris
     * @return true if the node is in one of the namespaces uris provided
     */
    public boolean isNamespace(IDocument document, Node node, List<String> matchUris)
    {
    	// uses the namespace resolver to determine the namespace
    	String uri = getNamespaceAtContext(document, node);
    	// A null namespace never matches, even when matchUris contains null.
    	if (uri != null) {
        	for (String matchUri : matchUris)
        	{
        		if (uri.equals(matchUri))
        		{
        			return true;
        		}
        	}
    	}
    	return false;
    }

    /**
     * @param document
     * @param node
     * @param matchUris
     * @param name
     * @return true if the node is in a namespace uri provided and matches the name of the nodes
     */
    public boolean isNode(IDocument document, Node node, List<String> matchUris, String name)
    {
    	String nodeName = node.getLocalName();
    	// Comparison uses the local name, so a prefixed tag such as h:form matches the name form;
    	// the namespace check then decides.
    	if (nodeName != null && nodeName.equals(name)) {
    		return isNamespace(document, node, matchUris);
    	}
    	return false;
    }
    
    /**
     * @param node
     * @param attrName
     * @return the value of the named attribute, or null if not present
     */
    public String getAttributeValue(Node node, String attrName)
    {
    		// getAttributes returns null for non-element nodes, so this must only be called with
    		// elements.
    		Node attr = node.getAttributes().getNamedItem(attrName);
    		if (attr instanceof Attr) {
    			return ((Attr)attr).getValue();
    		}
    		return null;
    }
    
    /**
     * @param node
     * @return the base document for the given DOM node.
     */
    public IDocument getDocumentForNode(Node node) {
    	if (node instanceof IDOMNode) {
    		IStructuredDocument structuredDocument = ((IDOMNode) node).getStructuredDocument();
    		if (structuredDocument != null) {
    			return getDocumentForStructuredDocument(structuredDocument);
    		}
    	}
    	return null;
    }
    
    /**
     * @param structuredDocument
     * @return the base document for the given structured document
     */
    public IDocument getDocumentForStructuredDocument(IStructuredDocument structuredDocument) {
    	// An offset of -1 is passed because only the document's owning resource is needed here,
    	// not a position in it.
    	IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE
    			.getContext(structuredDocument, -1);
    	if (context != null) {
    		IWorkspaceContextResolver resolver = IStructuredDocumentContextResolverFactory2.INSTANCE
    				.getWorkspaceContextResolver(context);
    		if (resolver != null) {
    			IResource resource = resolver.getResource();
    			// Resources that are not files, such as folders or projects, give null.
    			if (resource != null && resource.getType() == IResource.FILE) {
    				IFile file = (IFile) resource;
    				return file.getAdapter(oracle.eclipse.tools.common.services.document.IDocument.class);
    			}
			}
		}    	
    	return null;
    }
    
    /**
     * @param document
     * @param offset
     * @return the structured document context at the given offset in the given document
     */
    public IStructuredDocumentContext getStructuredDocumentContext(final IDocument document, int offset) {
		IStructuredDocument sDoc = getStructuredDocument(document);
		if (sDoc != null) {
			IStructuredDocumentContext sDocContext = IStructuredDocumentContextFactory.INSTANCE.getContext(sDoc, offset);
			return sDocContext; 
		}
		return null;
    }
    
    
    /**
     * Returns null when the document has no INamespaceContextFactory adapter.
     */
    protected INamespaceContext getNamespaceContext(final IDocument document) {
    	final INamespaceContextFactory factory = document
    			.getAdapter(INamespaceContextFactory.class);
    	if (factory != null) {
    		return factory.getNamespaceContext(document.getFile());
    	}
    	return null;
    }

    protected IStructuredDocument getStructuredDocument(IDocument document)
    {
    	// Only documents that adapt to an SSE structured document are supported; any other text
    	// document gives null.
    	final org.eclipse.jface.text.IDocument doc = document.getAdapter(org.eclipse.jface.text.IDocument.class);
    	if (doc instanceof IStructuredDocument) {
    		return (IStructuredDocument) doc;
    	}
    	return null;
    }
    
}
