package oracle.eclipse.tools.webtier.ui.utils;

import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Node;

/**
 * Utility class to get the offset postion given the DOM position.
 *
 */
public class PositionUtils {

  private PositionUtils() {
    //preventing instantiation of this class
  }

  /**
   * Calculates the offset for the new node being inserted, if any.
   *
   * @param position
   * @param baseFile
   * @return the location offset or -1
   */
  public static final long calculateInsertOffset(final IDOMPosition position, final IFile baseFile) {
    if (baseFile != null && position != null) {
        if(position.isText()){
          // A text position carries its text node as the container, so the offset is worked out
          // relative to that text node.
          return calculateInsertOffsetForTextNode((IDOMText)position.getContainerNode(), baseFile);
        } else {
          // not a text located node
          // if the position is right after a DOM Element then use the end of the sibling
          Node previousSibling = position.getPreviousSiblingNode();
          // Priority order is previous sibling, then next sibling, then container; the first match
          // decides the offset.
          if (previousSibling instanceof IDOMElement) {
            IDOMElement element = (IDOMElement) previousSibling;
            Range locationData = getRange(element, baseFile);
            // Inserting after the previous element means using the end of its full range, past its
            // end tag.
            return locationData.getEndOffset();
          } else if (previousSibling instanceof IDOMText) {
            return calculateInsertOffsetForTextNode((IDOMText) previousSibling, baseFile);
          } else {
            // if the position is right before a DOM Element then use the
            // start of the sibling
            Node nextSibling = position.getNextSiblingNode();
            if (nextSibling instanceof IDOMElement) {
              IDOMElement element = (IDOMElement) nextSibling;
              Range locationData = getRange(element, baseFile);
              // Inserting before the next element means using the start of its range, so the new
              // node lands ahead of its start tag.
              return locationData.getOffset();
            } else if (nextSibling instanceof IDOMText) {
              return calculateInsertOffsetForTextNode((IDOMText) nextSibling, baseFile);
            } else {

              // otherwise, use the container node
              Node portlet = position.getContainerNode();
              if (portlet instanceof IDOMElement) {
                IDOMElement element = (IDOMElement) portlet;
                Range locationData = getRange(element, baseFile);
                // insertion point is right after the start tag
                // (+ 1 for the brace)
                long len = (element.getStartEndOffset() - element.getStartOffset()) + 1;
                return locationData.getOffset() + len;
              } else if (portlet instanceof IDOMText) {
                return calculateInsertOffsetForTextNode((IDOMText) portlet, baseFile);
              }
            }
          }
        }
    }

    // -1 is returned when either argument is null or no element or text node is found around the
    // position.
    return -1;
  }

  /**
   * Calculates the insert offset relative to a text node: the end of the
   * previous sibling element, the start of the next sibling element, or
   * right after the start tag of the nearest element ancestor.
   *
   * @param textNode
   * @param baseFile
   * @return the location offset or -1
   */
  private static final long calculateInsertOffsetForTextNode(final IDOMText textNode,
      final IFile baseFile) {
    {
      Node nextSibling = null;
      IDOMElement element = null;
      Node previousSibling = textNode.getPreviousSibling();
      if (previousSibling instanceof IDOMElement) {
        element = (IDOMElement) previousSibling;
        Range locationData = getRange(element, baseFile);
        return locationData.getEndOffset();
      } else if ((nextSibling = textNode.getNextSibling()) instanceof IDOMElement) {
        element = (IDOMElement) nextSibling;
        Range locationData = getRange(element,baseFile);
        return locationData.getOffset();
      } else {
        Node parentNode = textNode.getParentNode();

        // iterate upwards to find first IDOM Element parent on the hierarchy
        while (parentNode != null && !(parentNode instanceof IDOMElement)) {
          parentNode = parentNode.getParentNode();
        }
        element = (IDOMElement) parentNode;

        if (element != null) {
          Range locationData = getRange(element, baseFile);
           long len = (element.getStartEndOffset() - element.getStartOffset()) + 1;
          return locationData.getOffset() + len;
        }
      }
      // else can't determine the insert offset for the text node
      return -1;
    }
  }

  private static Range getRange(IDOMElement domElement,IFile baseFile){
    // A new factory is built on every call, and each range is resolved against the given file.
    StructuredDocumentResourceLocationFactory resourceLocationFactory = new StructuredDocumentResourceLocationFactory(baseFile);
    ResourceLocation element2Rl = resourceLocationFactory.createForEntireElement(domElement);
    Range locationData = element2Rl.getRange();
    return locationData;
  }
}
