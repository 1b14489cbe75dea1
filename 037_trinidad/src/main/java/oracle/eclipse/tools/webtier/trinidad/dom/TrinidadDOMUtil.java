package oracle.eclipse.tools.webtier.trinidad.dom;

import org.w3c.dom.Node;

/**
 * DOM helpers for Trinidad tags.
 */
public final class TrinidadDOMUtil
{
  private TrinidadDOMUtil()
  {
  }

  /**
   * @param node a node, may be null
   * @return true if the node is a Trinidad column element ("column" under any prefix)
   */
  public static boolean isTRColumn(final Node node)
  {
    return node != null && node.getNodeType() == Node.ELEMENT_NODE
        && "column".equalsIgnoreCase(node.getLocalName() != null ? node.getLocalName() : node.getNodeName()); //$NON-NLS-1$
  }
}
