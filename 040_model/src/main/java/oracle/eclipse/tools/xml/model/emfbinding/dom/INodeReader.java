package oracle.eclipse.tools.xml.model.emfbinding.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * NodeReader reads the attribute and content aspects of a Node.
 */
public interface INodeReader
{
	/**
	 * Shared reader; every caller of INSTANCE uses the same NodeReader.
	 */
	public static final INodeReader INSTANCE = NodeReader.INSTANCE;
	
	/**
	 * Resolve an attribute value.
	 * 
	 * @param elementNode
	 *            the element node from which to read the attribute.
	 * @param name
	 *            the name of the attribute.
	 * @return the attribute's value.
	 */
	public String getAttributeValue(Node elementNode, String name);

	/**
	 * Resolve an attribute of an element.
	 * 
	 * @param elementNode
	 *            the element node to inspect.
	 * @param name
	 *            the name of the attribute.
	 * @return the attribute node
	 */
	public Attr getAttribute(Node elementNode, String name);    
    
    /**
     * Return the name of an attribute.
     * 
     * @param attribute the attribute node.
     * @return the name of the attribute.
     */
    public String getAttributeName(Node attribute);

	/**
	 * Resolve the text content of a node.
	 */
	public String getTextContent(Node containerNode);

	/**
	 * Get the qualified name of the element.
	 * 
	 * @param containerNode the element node for which the name is to be retrieved.
	 * @return the name of the element.
	 */
    public String getElementQName(Element containerNode);
}
