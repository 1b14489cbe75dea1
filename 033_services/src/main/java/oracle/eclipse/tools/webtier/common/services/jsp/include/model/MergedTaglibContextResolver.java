package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.Iterator;

import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides services necessary for distributing tag libraries
 * over the integrated model of a host and included content.
 */
@SuppressWarnings("restriction")
public class MergedTaglibContextResolver implements ITaglibContextResolver
{

  /**
   * Construct the context resolver
   */
  public MergedTaglibContextResolver(final IStructuredDocumentContext context)
  {
    _context = context;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver
   * #getTagPrefixForURI(java.lang.String)
   */
  public String getTagPrefixForURI(String uri)
  {
    // Always returns null, so callers get no prefix lookup from this resolver.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver
   * #hasTag(org.w3c.dom.Node)
   */
  public boolean hasTag(final Node node)
  {
    // if it's an attribute, get the owner element for the search
    Node checkNode = node;

    if (node instanceof Attr)
    {
      checkNode = ((Attr) node).getOwnerElement();
    }

    // Lookup is by prefix only; a node without a prefix, or a document this controller does not
    // manage, finds no tracker.
    final TaglibTracker tracker = getTracker(checkNode);

    if (tracker != null)
    {
      return true;
    }

    return false;
  }

  private TaglibTracker getTracker(final Node node)
  {
    TaglibTracker ret = null;

    // we're going to use the TaglibTrackers from our document manager
    // in order to provide the resolution mechanism here

    final String prefix = node.getPrefix();

    // This controller maintains a list of active TaglibTrackers for any
    // given structured document.
    final MergedTaglibController controller = MergedTaglibController
        .getInstance();

    final MergedTLDCMDocumentManager docMgr = controller
        .getTldManager(((IStructuredDocument) _context
            .getStructuredDocument()));

    if ((null != prefix) && (null != docMgr))
    {
      // we got a document manager for the current structured document
      // look for a tag prefix from those being tracked

      for (Iterator it = docMgr.getTaglibTrackers().iterator(); it.hasNext();)
      {
        final TaglibTracker tracker = (TaglibTracker) it.next();

        // The first tracker with the matching prefix wins if several share it.
        if (true == prefix.equals(tracker.getPrefix()))
        {
          ret = tracker;

          break;
        }
      }
    }

    return ret;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver
   * #getTagURIForNodeName(org.w3c.dom.Node)
   */
  public String getTagURIForNodeName(final Node node)
  {
    // if it's an attribute, get the owner element for the search
    Node checkNode = node;

    if (node instanceof Attr)
    {
      checkNode = ((Attr) node).getOwnerElement();
    }

    final TaglibTracker tracker = getTracker(checkNode);

    if (tracker != null)
    {
      return tracker.getURI();
    }

    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver
   * #getTagsByNamespaceURI(java.lang.String, java.lang.String)
   */
  public NodeList getTagsByNamespaceURI(String uri, String tagName)
  {
    // Always returns null.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver
   * #canResolveContext(org.eclipse.jst.jsf.context.IModelContext)
   */
  public boolean canResolveContext(final IModelContext modelContext)
  {
    final Object adapter = modelContext
        .getAdapter(IStructuredDocumentContext.class);

    if (adapter instanceof IStructuredDocumentContext)
    {
      final IStructuredDocumentContext context = (IStructuredDocumentContext) adapter;

      IStructuredModel smodel = null;

      try
      {
        final IModelManager mgr = StructuredModelManager.getModelManager();

        if (null != mgr)
        {
          // The model is taken for read and always released in the finally block, also when a
          // content-type check throws.
          smodel = mgr.getModelForRead(((IStructuredDocument) context
              .getStructuredDocument()));

          return JSPUtil.isJSPContentType(smodel.getContentTypeIdentifier());
        }
      }
      finally
      {
        if (smodel != null)
        {
          smodel.releaseFromRead();
        }
      }
    }

    return false;
  }

  //
  // Private data
  //

  private final IStructuredDocumentContext _context;
}
