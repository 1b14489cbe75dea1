/*
 * Navigates and edits override XML through slash-separated paths in which a step may carry a
 * qualifier, as in "init-params/init-param(2,size)". A qualifier selects the child whose "id"
 * attribute equals it, or, when it holds a comma, the child whose param-name text equals the part
 * after the comma. The DOM readers stop at the first missing step. The XmlElement variants can
 * create missing steps and give a created qualified child an id derived from the qualifier.
 * Insertion places a new child in id order, either numerically or by a supplied list of ids.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OverrideDomUtil
{

	public static final String ID = "id";
	public static final String PARAM_NAME = "param-name";

	public static String getText(Element el, String path)
	{
		Element elem = getChildElement(el, path);
		if (elem != null)
		{
			String text = DomUtil.text(elem);
			return text == null ? null : text.trim();
		}
		return null;
	}

	public static void setText(XmlElement el, String path, String text)
	{
		XmlElement child = getChildElement(el, path, true);
		if (child != null)
		{
			child.setText(text);
		}
	}

	@SuppressWarnings("unchecked")
	public static Element getChildElement(Element el, String path)
	{
		Element elem = el;
		for (String token : splitPath(path))
		{
			int index = token.indexOf('(');
			String id = null;
			// A token such as "param(3)" splits into the name "param" and the qualifier "3"; a '('
			// at position 0 is not taken as a qualifier.
			if (index > 0)
			{
				int endIndex = token.indexOf(')');
				id = token.substring(index + 1, endIndex);
				token = token.substring(0, index);
			}
			if ((elem = element(elem, token, id)) == null)
			{
				// After a break elem is null, so a path with any missing step returns null and not
				// the last element found.
				break;
			}
		}
		return elem;
	}

	public static XmlElement getChildElement(XmlElement el, String path,
			boolean createIfNecessary)
	{
		XmlElement child = el;
		for (String token : splitPath(path))
		{
			int index = token.indexOf('(');
			String id = null;
			if (index > 0)
			{
				int endIndex = token.indexOf(')');
				id = token.substring(index + 1, endIndex);
				token = token.substring(0, index);
			}
			child = getChildElement(child, token, id, createIfNecessary);
			if (child == null)
			{
				return null;
			}
		}
		return child;
	}

	// Splits on '/', rejoining segments whose "(...)" qualifier itself contained a '/'
	@SuppressWarnings("unchecked")
	private static List<String> splitPath(String path)
	{
		List<String> parts = new ArrayList<String>();
		String initPart = null;
		for (String token : StringUtil.split(path, '/'))
		{
			int startIndex = token.indexOf('(');
			int endIndex = token.indexOf(')');
			if (startIndex > 0 && endIndex > 0 || startIndex < 0
					&& endIndex < 0 && initPart == null)
			{
				parts.add(token);
			}
			else if (startIndex > 0)
			{
				initPart = token;
			}
			else if (endIndex > 0 && initPart != null)
			{
				StringBuilder buf = new StringBuilder();
				buf.append(initPart);
				buf.append('/');
				buf.append(token);
				parts.add(buf.toString());
				initPart = null;
			}
			else if (startIndex < 0 && endIndex < 0 && initPart != null)
			{
				initPart = initPart + '/' + token;
			}
		}
		return parts;
	}

	private static XmlElement getChildElement(XmlElement el, String name,
			String id, boolean createIfNecessary)
	{
		if (id == null)
		{
			return el.getChildElement(name, createIfNecessary);
		}
		// The first child matching either the exact id or, for "n,value" qualifiers, the
		// param-name text is returned.
		for (XmlElement element : el.getChildElements(name))
		{
			if (id.equals(element.getAttributeText("id")))
			{
				return element;
			}
			int index = id.indexOf(",");
			if (index > 0)
			{
				String paramValue = id.substring(index+1);
				XmlElement paramElem = element.getChildElement(PARAM_NAME, false);
				if (paramValue.equals(getElementText(paramElem)))
				{
					return element;
				}
			}
		}
		if (createIfNecessary)
		{
			XmlElement child = insertChildElement(el, name, id);
			// For "n,value" the new id is n raised past every numeric id among same-named
			// siblings; a plain qualifier is used as the id directly.
			child.setAttributeText("id", getMaxId(el, name, id), true);
			return child;
		}
		return null;
	}

	private static String getElementText(XmlElement elem)
	{
		if (elem != null && elem.getText() != null)
		{
			return elem.getText().trim();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static String getMaxId(XmlElement el, String name, String id)
	{
		// Example: qualifier "2,size" with sibling ids 1 and 4 gives "5", and with only sibling id
		// 1 it gives "2". A non-numeric part before the comma throws NumberFormatException;
		// non-numeric sibling ids are skipped.
		int maxId = 0;
		int index = id.indexOf(",");
		if (index >= 0)
		{
			maxId = Integer.parseInt(id.substring(0, index));
			int value;
			for (XmlElement element : el.getChildElements(name))
			{
				String elementId = element.getAttributeText(ID);
				if ( null != elementId && elementId.length() > 0)
				{
					try
					{
					if ((value = Integer.parseInt(elementId) + 1) > maxId)
					{
						maxId = value;
					}
					}
					catch ( NumberFormatException e)
					{}
					
				}
			}
			return Integer.toString(maxId);
		}
		else
		{
			return id;
		}
	}

	@SuppressWarnings("unchecked")
	private static Element element(Element el, String name, String id)
	{
		NodeList nodes = el.getChildNodes();
		int n = nodes.getLength();
		for (int i = 0; i < n; ++i)
		{
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				if (DomUtil.basename(node.getNodeName()).equals(name))
				{
					if (null == id) 
						return (Element) node;
					if (id.equals(((Element)node).getAttribute(ID) ) )
						return (Element) node;
					int index = id.indexOf(",");
					if (index >= 0)
					{
						String paramValue = id.substring(index+1);
						Element paramElem = DomUtil.element((Element)node,PARAM_NAME);
						if (paramElem != null && paramValue.equals(DomUtil.text(paramElem).trim()))
							return (Element)node;
					}
				}
			}
		}
		return null;
	}

	public static XmlElement insertChildElement(XmlElement parent, String path,
			String id)
	{
		return insertChildElement(parent, path, id, null);
	}

	@SuppressWarnings("unchecked")
	public static XmlElement insertChildElement(XmlElement parent, String path,
			String id, List<String> idList)
	{
		String namespace = parent.getDomNode().getNamespaceURI();
		QName name = new QName(namespace, path);
		Document document = parent.getDomNode().getOwnerDocument();
		int i;
		NodeList nodes = parent.getDomNode().getChildNodes();
		// Stays null when no child qualifies, and insertBefore with a null reference appends the
		// element at the end.
		Node refChild = null;
		for (i = 0; i < nodes.getLength(); ++i)
		{
			Node node = nodes.item(i);
			if (node instanceof Element)
			{
				Attr attr = ((Element) node).getAttributeNode("id");
				String nodeId = "";
				if (attr != null)
				{
					nodeId = attr.getValue();
				}
				if (idList == null)
				{
					// Example: children with ids 1, 3 and 5 and a new id 4 put the element before
					// 5; children with no id or a non-numeric id compare as equal and are passed
					// over.
					if (compare(id, nodeId) < 0)
					{
						refChild = node;
						break;
					}
				}
				else if (insertBefore(id, nodeId, idList))
				{
					refChild = node;
					break;
				}
			}
		}
		assert namespace == null || namespace.length() == 0;
		// The element is created without a namespace, which the assertion requires of the parent.
		Element element = document.createElementNS(null,
				name.getLocalPart());
		parent.getDomNode().insertBefore(element, refChild);
		XmlElement wrappedElement = new XmlElement(parent, element);
		// After the insertion an element parent always has a child, so the parent is reformatted;
		// the new element is formatted alone only when the parent is not an element.
		if ( parent.getDomNode().getNodeType() == Node.ELEMENT_NODE
				&& parent.getDomNode().getChildNodes().getLength() >= 1 )
		{
			parent.format();
		}
		else
		{
			wrappedElement.format();
		}
		return wrappedElement;
	}

	/**
	 * Returns 0 when either id is null or not an integer, so such ids never decide an insertion
	 * point.
	 */
	private static int compare(String first, String second)
	{
		int result;
		if (first != null && second != null)
		{
			try
			{
				Integer firstValue = Integer.valueOf(first),
						secondValue = Integer.valueOf(second);
				result = firstValue.compareTo(secondValue);
			}
			catch (NumberFormatException e)
			{
				result = 0;
			}
		}
		else
		{
			result = 0;
		}
		return result;
	}

	/**
	 * True when first is in idList and second does not come before it. Example with list [a, b,
	 * c]: first b and second c give true; first c and second a give false; an unlisted first gives
	 * false.
	 */
	private static boolean insertBefore(String first, String second,
			List<String> idList)
	{
		boolean found = false;
		for (String id : idList)
		{
			if (found)
			{
				return true;
			}
			if (id.equals(first))
			{
				found = true;
			}
			else if (id.equals(second))
			{
				return false;
			}
		}
		return found;
	}
	
}
