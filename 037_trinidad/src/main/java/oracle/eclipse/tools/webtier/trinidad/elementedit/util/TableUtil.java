package oracle.eclipse.tools.webtier.trinidad.elementedit.util;

import oracle.eclipse.tools.webtier.trinidad.dom.TrinidadDOMUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * A utility class for tables.
 *
 */
public class TableUtil {

  private Element _table = null;
  /**
   * Returned by getColumnIndex when no match is found; it is negative, so it can never be mistaken
   * for a real index.
   */
  private static final int INVALID_POSITION = -10;

  /**
   * C'tor.
   * @param table  A table tag.
   */
  public TableUtil(Element table){
    _table = table;
  }

  /**
   * Returns the index of a child tr:column tag of a parent table.
   * @param column  The tr:column tag to return the index of.
   * @return  The index of the tr:column tag.
   */
  public int  getColumnIndex(Element column){
    // getElementsByTagName matches the literal qualified name "tr:column" across all descendants
    // in document order, so columns of a nested table are counted too.
    NodeList nodeList = _table.getElementsByTagName("tr:column");

    if (nodeList != null)
    {
      int size = nodeList.getLength();

      for (int i = 0; i < size; i++)
      {
        Element col = (Element)nodeList.item(i);
        // This is an identity check: the argument must be the very node from this table's DOM, not
        // an equal copy.
        if (column == col)
          return i;
      }

      return INVALID_POSITION;
    }
    else
      return INVALID_POSITION;
  }

  /**
   * Returns the tr:column parent of a text node.
   * @param child The text node which may have a tr:column parent.
   * @return The tr:column parent, or null.
   */
  public Element  findTRColumnParent(Node child){

    if (child == null)
      return null;

    Node childBackup = child;
    boolean hasColumnParent = false;

    if (TrinidadDOMUtil.isTRColumn(child)) {
      return (Element)child;
    }

    String tagName;

    // Climb until the parent's local name is "table" (any prefix, any case), so only ancestors
    // below that table are checked.
    while (!"table".equalsIgnoreCase(childBackup.getParentNode().getLocalName())) {
      childBackup = childBackup.getParentNode();
      tagName = childBackup.getLocalName();

      // Matches on local name only, so a column element with any prefix ends the search.
      if ("column".equalsIgnoreCase(tagName)){
        hasColumnParent = true;
        break;
      }
    }

    if (hasColumnParent)
      return (Element)childBackup;

    return null;
  }


}
