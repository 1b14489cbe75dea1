/*
 * Creates MergedModelNode adapters for DOM nodes, but only when the node's structured document is
 * an IDocumentExtension3 that has the merged partitioning installed. Any other target yields no
 * adapter, so every MergedModelNode this factory creates has a partitioner to query.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;

import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Factory used to create a merged model node adapter for a DOM node.
 */
@SuppressWarnings("restriction")
public class MergedModelNodeFactory extends AbstractAdapterFactory
{
  /**
   * Construct the factory.
   */
  public MergedModelNodeFactory()
  {
    // The adapter key is IMergedModelNode.class, which is the type
    // MergedModelNode.isAdapterForType accepts.
    super(IMergedModelNode.class, true);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory#createAdapter
   * (org.eclipse.wst.sse.core.internal.provisional.INodeNotifier)
   */
  protected INodeAdapter createAdapter(final INodeNotifier target)
  {
    // Targets that are not IDOMNode instances fall through to the null result.
    if (target instanceof IDOMNode)
    {
      final IDOMNode node = (IDOMNode) target;

      // only nodes whose document has the merged partitioning get an adapter
      final IStructuredDocument structuredDoc = node.getStructuredDocument();

      if (structuredDoc instanceof IDocumentExtension3)
      {
        final IDocumentExtension3 doc = (IDocumentExtension3) structuredDoc;

        // Uses the same partitioning id that the MergedModelNode constructor looks up and caches.
        final IDocumentPartitioner docPartitioner = doc
            .getDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING"); //$NON-NLS-1$

        if (docPartitioner != null)
        {
          return new MergedModelNode(node);
        }
      }
    }

    // Null means no adapter for this target.
    return null;
  }
}
