/*
 * Helpers that connect the tool's IDocument, the Eclipse structured-document model and W3C DOM
 * nodes. They find the node at an offset, resolve a node's namespace through an INamespaceContext
 * adapted from the document, match nodes by local name and namespace, read attribute values, and
 * map a node back to the IDocument of its workspace file. Offsets reach a node through
 * getStructuredDocumentContext followed by a DOM context resolver, while namespace checks go
 * through getNamespaceContext. Where an adapter, context or resolver is missing, the lookups
 * return null or false.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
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

public class DOMUtil
{

  /**
   * Predicate that decides where findTagInParents stops climbing.
   */
  public static abstract class NodeQuery
  {
    public abstract boolean matches(Node n);
  }

  /**
   * Climb the hierarchy until a node matches the query. The node passed is not itself matched.
   * 
   * @param node
   * @param matcher
   * @return found matching element. May not be an element. If none, null is returned
   */
  public Node findTagInParents(Node node, NodeQuery matcher)
  {
    // The climb starts at the parent, so the given node is never returned even when it matches. It
    // goes up to the root and yields null if nothing matches.
    Node nextParent = node.getParentNode();
    while (nextParent != null)
    {
      if (matcher.matches(nextParent))
      {
        break;
      }
      nextParent = nextParent.getParentNode();
    }
    return nextParent;
  }

  /**
   * Returns null when no node sits at the offset or when the document has no namespace context.
   */
  protected String getNamespaceAtContext(IDocument document, int offset)
  {
    Node node = getNodeAtContext(document, offset);
    if (node != null)
    {
      return getNamespaceAtContext(document, node);
    }
    return null;
  }

  public final String getNamespaceAtContext(IDocument document, Node node)
  {
    // The namespace context is fetched from the document's adapter on every call; nothing is
    // cached.
    INamespaceContext context = getNamespaceContext(document);
    if (context != null)
    {
      return context.getNamespace(node);
    }
    return null;
  }

  /**
   * The model is held for read only while the context and resolver are looked up, and the finally
   * block always releases it. IO and core failures are logged, and the method then returns null.
   */
  public Node getNodeAtContext(IDocument document, int offset)
  {
    IStructuredModel model = null;
    try
    {
      model = StructuredModelManager.getModelManager().getModelForRead(document.getFile());
    }
    catch (IOException e)
    {
      LoggingService.logException(Activator.getDefault(), e);
    }
    catch (CoreException e)
    {
      LoggingService.logException(Activator.getDefault(), e);
    }
    if (model != null)
    {
      try
      {
        final IStructuredDocumentContext sDocContext = getStructuredDocumentContext(document, offset);
        if (sDocContext != null)
        {
          final IDOMContextResolver resolver = IStructuredDocumentContextResolverFactory2.INSTANCE
              .getDOMContextResolver(sDocContext);
          if (resolver != null)
          {
            return resolver.getNode();
          }
        }
      }
      finally
      {
        model.releaseFromRead();
      }
    }
    return null;
  }

  /**
   * True when the node's namespace equals any entry. A null namespace or an empty list gives
   * false.
   */
  public boolean isNamespace(IDocument document, Node node, List<String> matchUris)
  {
    String uri = getNamespaceAtContext(document, node);
    if (uri != null)
    {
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
   * The local name is compared first, so the namespace is looked up only for a name match. Nodes
   * whose local name is null, as with DOM Level 1 nodes, give false.
   */
  public boolean isNode(IDocument document, Node node, List<String> matchUris, String name)
  {
    String nodeName = node.getLocalName();
    if (nodeName != null)
    {
      if (nodeName.equals(name))
      {
        return isNamespace(document, node, matchUris);
      }
    }
    return false;
  }

  public String getAttributeValue(Node node, String attrName)
  {
    // Returns null when the attribute is absent.
    Node attr = node.getAttributes().getNamedItem(attrName);
    if (attr instanceof Attr)
    {
      return ((Attr) attr).getValue();
    }
    return null;
  }

  /**
   * Only structured-model nodes (IDOMNode) can be mapped back; any other node gives null.
   */
  public IDocument getDocumentForNode(Node node)
  {
    if (node instanceof IDOMNode)
    {
      IStructuredDocument document = ((IDOMNode) node).getStructuredDocument();
      if (document != null)
      {
        return getDocumentForStructuredDocument(document);
      }
    }
    return null;
  }

  public IDocument getDocumentForStructuredDocument(IStructuredDocument structuredDocument)
  {
    // Only the workspace resource of this context is used below.
    IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(structuredDocument, -1);
    if (context != null)
    {
      final IWorkspaceContextResolver resolver = IStructuredDocumentContextResolverFactory2.INSTANCE
          .getWorkspaceContextResolver(context);
      if (resolver != null)
      {
        final IResource resource = resolver.getResource();
        // Folders and projects give null; a file is turned into an IDocument through its own
        // adapter.
        if (resource.getType() == IResource.FILE)
        {
          final IFile file = (IFile) resource;
          return file.getAdapter(IDocument.class);
        }
      }
    }
    return null;
  }

  public IStructuredDocumentContext getStructuredDocumentContext(IDocument document, int offset)
  {
    // Returns null when the document does not adapt to an IStructuredDocument.
    IStructuredDocument sDoc = getStructuredDocument(document);
    if (sDoc != null)
    {
      IStructuredDocumentContext sDocContext = IStructuredDocumentContextFactory.INSTANCE.getContext(sDoc, offset);
      return sDocContext;
    }
    return null;
  }

  protected INamespaceContext getNamespaceContext(IDocument document)
  {
    INamespaceContextFactory factory = document.getAdapter(INamespaceContextFactory.class);
    if (factory != null)
    {
      // The namespace context is keyed by the document's file, not by the IDocument itself.
      return factory.getNamespaceContext(document.getFile());
    }
    return null;
  }

  protected IStructuredDocument getStructuredDocument(IDocument document)
  {
    org.eclipse.jface.text.IDocument doc = document
        .getAdapter(org.eclipse.jface.text.IDocument.class);
    // instanceof also covers a null adapter result, which falls through to null.
    if (doc instanceof IStructuredDocument)
    {
      return (IStructuredDocument) doc;
    }
    return null;
  }

}
