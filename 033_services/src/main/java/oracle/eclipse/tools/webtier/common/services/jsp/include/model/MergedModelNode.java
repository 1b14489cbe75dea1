package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.Region;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Encapsulates the merged-model related information associated with a DOM node.
 */
@SuppressWarnings("restriction")
public class MergedModelNode implements IMergedModelNode, INodeAdapter
{
  /**
   * Construct the merged model node for a specific DOM node.
   * 
   * @param node
   *            The DOM node.
   */
  MergedModelNode(final IDOMNode node)
  {
    // The partitioner stays null when the document lacks IDocumentExtension3 or has no merged
    // partitioning; every lookup below then yields null.
    _node = node;

    // cache off the partitioner so that we don't have to re-retrieve it
    // each time
    final IStructuredDocument structuredDoc = node.getStructuredDocument();

    if (structuredDoc instanceof IDocumentExtension3)
    {
      final IDocumentExtension3 doc = (IDocumentExtension3) structuredDoc;
      _mergedDocPartitioner = doc
          .getDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING"); //$NON-NLS-1$
    }
  }

  //
  // Implementation of IMergedModelNode
  //

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #isExternal()
   */
  public boolean isExternal()
  {
    final MergedModelTypedRegion mmtr = getTypedRegion();

    if (mmtr != null)
    {
      if (MergedModelTypedRegion.INCLUDE == mmtr.getType())
      {
        return true;
      }
    }

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #isRuntimeIncluded()
   */
  public boolean isRuntimeIncluded()
  {
    final IncludeContext ic = getIncludeContext();

    if (ic != null)
    {
      return ic.isRuntimeIncluded();
    }

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #getResourceLocation()
   */
  public ResourceLocation getResourceLocation()
  {
    // for attributes, we want to highlight the attribute value only
    if (_node instanceof IDOMAttr)
    {
      final IDOMAttr domAttr = (IDOMAttr) _node;

      final int offset = domAttr.getValueRegionStartOffset();
      final String attrText = domAttr.getValueRegionText();

      // A missing value text gives length 0, so the call below returns null rather than a
      // zero-width location.
      final int length = (null == attrText) ? 0 : attrText.length();

      return getResourceLocation(offset, length);
    }

    final int offset = _node.getStartOffset();
    final int end = _node.getEndOffset();

    int length = 0;

    // A node with an unset or inverted range keeps length 0, which the offset/length overload then
    // rejects with null.
    if (offset >= 0 && end >= offset)
    {
      length = end - offset;
    }

    return getResourceLocation(offset, length);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #getResourceLocation(int)
   */
  public ResourceLocation getResourceLocation(final int length)
  {
    return getResourceLocation(_node.getStartOffset(), length);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #getResourceLocation(int, int)
   */
  public ResourceLocation getResourceLocation(final int offset, final int length)
  {
    final int docLength = _node.getStructuredDocument().getLength();

    // Offsets equal to the document length are rejected too, since no partition covers the
    // position after the last character.
    if (offset < 0 || offset >= docLength)
    {
      LoggingService
          .logDebug(
              "oracle.eclipse.tools.webtier.common.services", "Requested ResourceLocation with invalid offset, " //$NON-NLS-1$ //$NON-NLS-2$
                  + offset);

      return null;
    }

    if (length <= 0)
    {
      LoggingService
          .logDebug(
              "oracle.eclipse.tools.webtier.common.services", "Requested ResourceLocation with invalid length, " //$NON-NLS-1$ //$NON-NLS-2$
                  + length);

      return null;
    }

    int normalizedLength = length;

    // Clips the range to the document, e.g. offset 90, length 20 in a 100-character document gives
    // length 10.
    if ((offset + length) > docLength)
    {
      normalizedLength = docLength - offset;
    }

    // we only really care about the start file because this is where we
    // will put the error icon
    final IncludeContext startIncludeContext = getIncludeContext(offset);

    if (startIncludeContext == null)
    {
      LoggingService
          .logDebug("oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
              "Could not get region to compute ResourceLocation."); //$NON-NLS-1$

      return null;
    }

    final IPath path = startIncludeContext.getPath();
    final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

    // this can be null
    final IFile file = root.getFile(path);

    if ((null == file) || (false == file.exists()))
    {
      final String fileName = (null != file) ? file.getFullPath().toString()
          : "null"; //$NON-NLS-1$

      LoggingService.logDebug("oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
          "Could not find file, " + fileName); //$NON-NLS-1$

      return null;
    }

    // our offset should be relative to the start of the file
    final int resourceOffset = translateOffset(offset);
    // Uses the clipped length, so the end may equal the document length; getTypedRegion clamps it
    // to the last character.
    final int end = offset + normalizedLength;

    final MergedModelTypedRegion mmtr = getTypedRegion(offset);

    // The start region is non-null here, because a null region would already have returned through
    // the missing include context above.
    if (false == mmtr.equals(getTypedRegion(end)))
    {
      // the offset and the end offset lie in different regions, so the
      // end offset has to be translated separately
      int normalizedEndOffset = resourceOffset;

      final IPath startRegionPath = startIncludeContext.getPath();
      IPath endRegionPath = null;

      final IncludeContext endIncludeContext = getIncludeContext(end);

      if (endIncludeContext != null)
      {
        endRegionPath = endIncludeContext.getPath();
      }

      if (true == startRegionPath.equals(endRegionPath))
      {
        // both ends are in the same file, so the end offset can be
        // translated into that file as well
        normalizedEndOffset = translateOffset(end);
      }
      else
      {
        // the end lies in another file; stop at the end of the
        // start region's content instead
        normalizedEndOffset = (mmtr.getContentOffset()) + mmtr.getLength();
      }

      // When the end does not translate past the start, the clipped length from above is kept
      // unchanged.
      if (normalizedEndOffset > resourceOffset)
      {
        normalizedLength = normalizedEndOffset - resourceOffset;
      }
    }

    return new ResourceLocation(file, new Range(resourceOffset,
        normalizedLength));
  }

  /*
   * Translate an offset from the document into an offset in the physical
   * source file for the partition containing node/offset. If this cannot
   * be computed, returns 0.
   */
  private int translateOffset(final int offset)
  {
    // Returns a document-relative offset turned into a file-relative one by summing the preceding
    // regions of the same file.
    final MergedModelTypedRegion currentRegion = getTypedRegion(offset);

    if (currentRegion == null)
    {
      // something is wrong here; leave it to the caller and return 0
      return 0;
    }

    // start out with current region
    int precedingLength = offset - currentRegion.getOffset();

    // used to track length of regions included at
    // runtime into the current content
    int includedRegionsLength = 0;

    // used to track length of all include tags between
    // the active context and the current context
    int includeNodesLength = 0;

    // move backward until we hit our include context level
    final IncludeContext currentIncludeContext = currentRegion
        .getIncludeContext();
    // Only regions at this depth or deeper that still belong to this context are walked; shallower
    // regions end the loop.
    final int currentDepth = currentIncludeContext.getNestedDepth();

    MergedModelTypedRegion preceding, region = getPrecedingRegion(
        currentRegion, currentIncludeContext, currentDepth);

    while (null != region)
    {
      precedingLength += region.getLength();
      final int depth = region.getIncludeContext().getNestedDepth();

      preceding = getPrecedingRegion(region, currentIncludeContext,
          currentDepth);

      // Deeper regions are content pulled in from other files, so their length is subtracted at
      // the end and does not count in this file.
      if (currentDepth < depth)
      {
        includedRegionsLength += region.getLength();

        final IncludeContext child = getChildLevelContext(
            currentIncludeContext, region);
        final IncludeContext precedingChild = getChildLevelContext(
            currentIncludeContext, preceding);

        // Counts each child include once, at its first region, so a split include adds its element
        // length only one time.
        if ((null != child) && (false == child.equals(precedingChild)))
        {
          // only add on if the current region is in an include context that
          // is one level below the current level AND is the first region in
          // that context
          if (region.getContentOffset() == 0)
          {
            // add the length of the include element itself
            final Region incElemRegion = child.getIncludeElemRegion();

            if (null != incElemRegion)
            {
              includeNodesLength += incElemRegion.getLength();
            }
          }
        }
      }

      region = preceding;
    }

    // Example: 30 characters into the region, with 50 earlier characters of which 40 came from an
    // include whose tag takes 25 characters, gives 30+50+25-40 = 65.
    return precedingLength + includeNodesLength - includedRegionsLength;
  }

  /*
   * Get the region preceding the specified current region if it is also in the
   * same include context of the current region; null otherwise.
   */
  private MergedModelTypedRegion getPrecedingRegion(
      final MergedModelTypedRegion currentRegion, final IncludeContext ic,
      final int depthLimit)
  {
    if ((null != _mergedDocPartitioner) && (null != currentRegion))
    {
      final int offset = currentRegion.getOffset();

      // A region starting at offset 0 has no predecessor, so the walk stops.
      if (offset > 0)
      {
        final MergedModelTypedRegion region = (MergedModelTypedRegion) _mergedDocPartitioner
            .getPartition(offset - 1);

        if (region != null)
        {
          final int depth = region.getIncludeContext().getNestedDepth();

          // Stops when the previous region is shallower than the limit or lies outside the given
          // context's subtree.
          if (!((depthLimit > depth) || (false == partOfIncludingContent(ic,
              region))))
          {
            return region;
          }

        }
      }
    }

    return null;
  }

  /*
   * Test if a type region is part of an include context. This is done by
   * walking the include region's parent context chain up to the root of the
   * merged model. If any of those contexts equal the given context, then return
   * true.
   */
  private boolean partOfIncludingContent(final IncludeContext ic,
      final MergedModelTypedRegion region)
  {
    if ((ic == null) || (region == null))
    {
      return false;
    }

    IncludeContext current = region.getIncludeContext();

    while (current != null)
    {
      if (ic.equals(current))
      {
        return true;
      }

      current = current.getParentContext();
    }

    return false;
  }

  /*
   * Return the one level "below" context of the given context, i.e. the
   * context's context immediately "above" the given region.
   */
  private IncludeContext getChildLevelContext(final IncludeContext ic,
      final MergedModelTypedRegion region)
  {
    if ((null == ic) || (null == region))
    {
      return null;
    }

    IncludeContext child = region.getIncludeContext();

    // A region directly in the given context has no child level, so null is returned, not the
    // context itself.
    if ((child != null) && ic.equals(child))
    {
      // the region belongs to the given context itself
      return null;
    }

    while (child != null)
    {
      if (ic.equals(child.getParentContext()))
      {
        return child;
      }

      child = child.getParentContext();
    }

    return null;
  }

  /*
   * Get the region for this node covering the start offset of the node
   */
  private MergedModelTypedRegion getTypedRegion()
  {
    return getTypedRegion(_node.getStartOffset());
  }

  /*
   * Get the region for the node covering the specified offset.
   */
  private MergedModelTypedRegion getTypedRegion(final int offset)
  {
    if (null != _mergedDocPartitioner)
    {
      // normalize the offset
      int normalizedOffset = offset;

      final int length = _node.getStructuredDocument().getLength();

      // Offsets at or past the end map to the last character; the offset > 0 check lets an empty
      // document keep offset 0.
      if ((normalizedOffset > 0) && (normalizedOffset >= length))
      {
        normalizedOffset = length - 1;
      }

      // Negative offsets are logged and read as offset 0.
      if (normalizedOffset < 0)
      {
        LoggingService
            .logDebug(
                "oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
                "Requested partition with negative offset, " + normalizedOffset); //$NON-NLS-1$

        normalizedOffset = 0;
      }

      return (MergedModelTypedRegion) _mergedDocPartitioner
          .getPartition(normalizedOffset);
    }

    return null;
  }

  /*
   * Get the include context for this node.
   */
  private IncludeContext getIncludeContext()
  {
    return getIncludeContext(_node.getStartOffset());
  }

  /*
   * Get the include context for the node covering the specified offset.
   */
  private IncludeContext getIncludeContext(final int offset)
  {
    final MergedModelTypedRegion region = getTypedRegion(offset);

    if (region != null)
    {
      return region.getIncludeContext();
    }
    else
    {
      return null;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #getBaseSourceFile()
   */
  public IFile getBaseSourceFile()
  {
    final IncludeContext ic = getIncludeContext();

    if (null != ic)
    {
      return ic.getBaseSourceFile();
    }

    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode
   * #getLocationInBaseSourceFile()
   */
  public ResourceLocation getLocationInBaseSourceFile()
  {
    final IncludeContext ic = getIncludeContext();

    if (null == ic)
    {
      return null;
    }

    // if our context parent is null, then we're already somewhere in the
    // base jsp
    if (ic.getParentContext() == null)
    {
      return getResourceLocation();
    }

    final Region region = ic.getBaseSourceFileIncludeElemRegion();

    if (null == region)
    {
      // can't determine the direct location
      return new ResourceLocation(ic.getBaseSourceFile(), null);
    }

    final Range range = new Range(region.getOffset(), region.getLength());

    return new ResourceLocation(ic.getBaseSourceFile(), range);
  }

  //
  // Implementation of INodeAdapter
  //

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType
   * (java.lang.Object)
   */
  public boolean isAdapterForType(final Object type)
  {
    // Matches only the IMergedModelNode class itself, not subtypes, which is the type this factory
    // is registered with.
    return IMergedModelNode.class.equals(type);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged
   * (org.eclipse.wst.sse.core.internal.provisional.INodeNotifier, int,
   * java.lang.Object, java.lang.Object, java.lang.Object, int)
   */
  public void notifyChanged(INodeNotifier notifier, int eventType,
      Object changedFeature, Object oldValue, Object newValue, int pos)
  {
    // nothing to do
  }

  //
  // Private data
  //

  private IDOMNode _node;
  private IDocumentPartitioner _mergedDocPartitioner;
}
