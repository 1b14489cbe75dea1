package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * Utilities for working with namespaces. DTRT maintains copies of its
 * configuration metadata in XML documents in the background that use namespace
 * prefixes for qualified names. The utilities here implement creating and
 * maintaining prefixes in these documents such that when the document are saved
 * out to the file system they are valid XML files. Includes copy/paste between
 * documents resolving namespace prefixes.
 */
public final class NamespaceUtils
{
	private static final String _XML_NS         = "xmlns";          //$NON-NLS-1$
	private static final String _XML_NS_COLON   = _XML_NS + ":";    //$NON-NLS-1$
	private static final String _XML_NAMESPACE  = "http://www.w3.org/XML/1998/namespace"; //$NON-NLS-1$
	private static final String _XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";        //$NON-NLS-1$
	
	private NamespaceUtils()
	{		
	}

	/**
	 * Get a map from prefix to namespace URI for the prefixes declared on the
	 * context node and all it's ancestors.
	 * 
	 * @param node context
	 * @return the map
	 */
	public static Map<String,String> getPrefixesInScope(Node node)
	{
		// Filled from the document root down, so a prefix redeclared nearer the node overwrites
		// the outer binding.
		final Map<String,String> map = new HashMap<String,String>();
		// A null node leaves the map empty rather than throwing.
		_addPrefixesInScope(map, node);
		return map;
	}

	/**
	 * For <code>subTree</code> and all it's descendants, fix the prefixes to
	 * work correctly when we put it in the document that contains
	 * <code>parent</code>. Prefix declarations are placed on the document
	 * element.
	 * 
	 * @param parent document to put subTree in
	 * @param subTree subtree of prefixes to fix
	 */
	public final static void fixPrefixes(Node parent, Node subTree, DefaultPrefixLookup lookup)
	{
		fixPrefixes(parent, subTree, lookup, true);	
	}

	/**
	 * For <code>subTree</code> and all it's descendants, fix the prefixes to
	 * work correctly when we put it in the document that contains
	 * <code>parent</code>.
	 * 
	 * @param parent document to put subTree in 
	 * @param subTree subtree of prefixes to fix
	 * @param declarePrefixesOnRoot causes namespace prefix declarations to be
	 *        placed on the root of the tree
	 */
	public final static void fixPrefixes(
			Node parent, 
			Node subTree, 
			DefaultPrefixLookup lookup,
			boolean declarePrefixesOnRoot)
	{
		if (subTree == null)
			throw new IllegalArgumentException("Node is null");                 //$NON-NLS-1$
		if (lookup == null) 
			throw new IllegalArgumentException("Prefix lookup is null");        //$NON-NLS-1$
		// Only checked when declarations go on the root; with declarePrefixesOnRoot false a
		// subtree already under parent is accepted.
		if ((subTree.getParentNode() == parent) && declarePrefixesOnRoot)
			throw new IllegalArgumentException("subTree shouldn't already be in doc"); //$NON-NLS-1$
		
		// Text, comment and other node kinds carry no prefixes, so they are left untouched.
		if ((subTree.getNodeType()!=Node.ELEMENT_NODE)  &&
		    (subTree.getNodeType() != Node.ATTRIBUTE_NODE))
		{
			return;
		}
		if ((subTree.getNodeType() == Node.ATTRIBUTE_NODE) &&
		    (parent.getNodeType() != Node.ELEMENT_NODE))
		{
			throw new IllegalArgumentException(
			           "can't add an attribute to a non-element parent"); //$NON-NLS-1$
		}

		// A fresh context is pushed so the parent chain's bindings can be declared before the walk
		// starts.
		final NamespaceSupportAdapter ns = new NamespaceSupportAdapter();
		ns.pushContext();

		String defaultNamespace = null;
		
		// build the parent NamespaceSupport so child nodes can have
		// appropriate prefixes 
		Node current = parent;
		// Walks from parent up to the document. The innermost declaration wins because a prefix or
		// URI already bound lower down is not declared again.
		while (current != null)
		{
			if (current.getNodeType()==Node.ELEMENT_NODE)
			{
				final NamedNodeMap attrs = current.getAttributes();
				if (attrs != null)
				{
					for (int i=0; i<attrs.getLength(); i++) 
					{
						final Node attr = attrs.item(i);
						final String key=attr.getNodeName();
						if (key.startsWith(_XML_NS_COLON) && 
						   !ns.containsURI(attr.getNodeValue()) &&
						   !ns.containsPrefix(key.substring(_XML_NS_COLON.length())))
						{
							final String keyInsert=key.substring(_XML_NS_COLON.length());
							ns.declarePrefix(keyInsert, attr.getNodeValue());                        
						}
						else if (_XML_NS.equals(key) &&
								 (defaultNamespace == null))
						{
							// Only the first xmlns found walking upward is kept, which is the
							// nearest default namespace in scope.
							defaultNamespace = attr.getNodeValue();
						}
					}
				}
			}
			current = current.getParentNode();
		}
		
		// carry the nearest default namespace of the parent chain into the
		// context
		if (defaultNamespace!=null)
			ns.declarePrefix("", defaultNamespace);        //$NON-NLS-1$ 
		
		// A null parent skips all fixing, since there is no owner document to place declarations
		// in.
		if (parent != null)
		{
			final Document doc = parent.getOwnerDocument();
			if (doc!=null)
			{
				final Element docElement = doc.getDocumentElement();
				Element rootElement      = docElement; 
				
				// An empty document has no root yet, so the subtree will become the root and takes
				// the declarations.
				if (rootElement == null)
					rootElement = (Element) subTree; 
				
				Element elementForPrefixDeclarations = rootElement;
				if (!declarePrefixesOnRoot)
				{
					if (isElement(subTree))
						elementForPrefixDeclarations = (Element) subTree;
					else
						elementForPrefixDeclarations = (Element) parent;
				}
				
				// The pre-built context is shared by the whole walk; each recursive call pushes
				// and pops its own level.
				_fixPrefixesRecursively(ns, parent, subTree, rootElement, elementForPrefixDeclarations,lookup);		
			}
		}
	}

	
	private final static void _fixPrefixesRecursively(
			NamespaceSupportAdapter ns, 
			Node parent,
			Node current,
			Element   rootElement,
			Element   elementForPrefixDeclarations,
			DefaultPrefixLookup lookup)
	{	
		// Read before pushContext so the default namespace is the one inherited from the enclosing
		// node.
		final String namespace = current.getNamespaceURI();
		final String currentDefaultNamespace = ns.getURI("");
		ns.pushContext();
		
		// if this an attribute, and it's declaring a prefix, then ignore it.
		if ((current.getNodeType()==Node.ATTRIBUTE_NODE) &&
			(_XMLNS_NAMESPACE.equals(namespace) ||
		     _XML_NAMESPACE.equals(namespace)))
		{
			// This returns without popContext, leaving the context pushed above. The effect is
			// limited to this attribute subtree because attributes have no children walked here.
			return; // don't do anything if it's a namespace declaration attribute
		}
		else
		{
			final boolean elemNode = (current.getNodeType() == Node.ELEMENT_NODE);
			
			// simple case: namespaces match
			if ((namespace != null) &&
			    (currentDefaultNamespace != null) &&
			    (namespace.equals(currentDefaultNamespace)))
			{
				// we're good, element just uses default, we just kill prefix 
				// if we should since the nearest namespace declaration in
				// document order has a different value for the default namespace.
				if ((parent != null) && (namespace.equals(parent.getNamespaceURI())))
				{
					if (elemNode)
					{
						// get prefix if any. If there is one, remove it and its
						// namespaceURI declaration (if exist) from the document.
						// Then, set the element's prefix to null.
						//
						final String origPrefix = current.getPrefix();
						if (origPrefix != null)
						{
							// Physically remove the old namespace declaration
							//
							if (((Element) current).hasAttribute(_XML_NS_COLON + origPrefix))
							{
								((Element) current).removeAttribute(_XML_NS_COLON + origPrefix);
							}
							current.setPrefix(null);						}
						else if (((Element) current).hasAttribute(_XML_NS))
						{
							((Element) current).removeAttribute(_XML_NS);
						}						
					}

					// The node takes the parent's prefix so the two stay textually alike, e.g.
					// both "af:".
					final String pPrefix=parent.getPrefix();
					if (pPrefix != null)
					{
						current.setPrefix(pPrefix);
					}
					
					if (elemNode)
					{
						// Enumerate over all the remaining attributes and see if
						// there are any "prefix:<namespaceDecl>" attributes that
						// we should also get rid of.
						//
						final NamedNodeMap attrs = current.getAttributes();
						if (attrs != null)
						{
							for (int i=0; i<attrs.getLength(); i++) 
							{
								final Node attribute = attrs.item(i);
								// This tests the attribute name for "xmlns:" and compares its
								// value with the namespace URI.
								final String name=attribute.getNodeName();
								if ((name.startsWith(_XML_NS_COLON)) &&							
									(attribute.getNodeValue().equals(current.getNamespaceURI())))
								{
									((Element)current).removeAttributeNode((Attr)attribute);
								}
							}
						}
					}
				}
				else // namespaces don't match parent, but match default in scope
				{
					String oldPref = current.getPrefix();
					
					current.setPrefix(null);
					
					if (elemNode)
					{
						// Remove the "xmlns" attribute if it is present
						//
						if (((Element) current).hasAttribute(_XML_NS))
						{
							((Element) current).removeAttribute(_XML_NS);
						}
						
						// If the old prefix wasn't null, then remove the
						// namespace declaration attribute if it already
						// exists
						//
						if (oldPref != null)
						{
							// Enumerate over all the remaining attributes and see if
							// there are any "prefix:<namespaceDecl>" attributes that
							// we should also get rid of.
							//
							final NamedNodeMap attrs = current.getAttributes();						
							if (attrs != null)
							{
								for (int i=0; i<attrs.getLength(); i++) 
								{
									final Node attribute = attrs.item(i);
									final String name=attribute.getNodeName();
									if ((name.startsWith(_XML_NS)) &&							
										(attribute.getNodeValue().equals(current.getNamespaceURI())))
									{
										((Element)current).removeAttributeNode((Attr)attribute);
									}
								}
							}
						}
						
					}
				}
			}
			// namespaces don't match one of the in scope bindings
			else 				
			{	
				final String foundpfx=ns.getPrefix(namespace);
				String defpfx = null;
				if (namespace != null)
					defpfx = lookup.getDefaultPrefix(namespace);
				final String origPrefix=current.getPrefix();
				String newprefix=null;

				// A null prefix maps to a null URI through the adapter, so absent candidates never
				// count as conflicts.
				String foundConflictURI = ns.getURI(foundpfx);
				String origConflictURI  = ns.getURI(origPrefix);
				String defConflictURI   = ns.getURI(defpfx);
				
				// we prefer existing prefixes for the namespace in this
				// rough order: the binding already in scope, the node's own
				// prefix, then the default prefix from the lookup
				if ((foundpfx != null) &&
				    ((foundConflictURI == null) ||
				     (foundConflictURI.equals(namespace))))//don't shadow anything
					newprefix = foundpfx;
				else if ((origPrefix != null) &&
				         ((origConflictURI == null) ||
					      (origConflictURI.equals(namespace)) ||
					      (namespace == null)))         // allow no namespace
					newprefix = origPrefix;
				else if ((defpfx != null) &&
				         ((defConflictURI == null) ||
					      (defConflictURI.equals(namespace))))
					newprefix = defpfx;
				
				boolean shouldAddPrefix=true;

				// However, use default namespace instead of prefix for root elements
				// this makes it easier to look at a plain document: there are fewer
				// xmlns:* declarations and less prefixes to create clutter.
				if (rootElement == current)
				{
					shouldAddPrefix=false;
				}

				if ((newprefix != null) &&
				    (shouldAddPrefix))
				{
					if (!newprefix.equals(origPrefix))
					{
						current.setPrefix(newprefix);                   
					}
					
					if (elemNode)
					{
						if (newprefix.equals(origPrefix))
						{
							// same prefix... this means that an old remnant if xmlns:<prefix> 
							// exists that does not need to be there!
							//
							if ((((Element) current).hasAttribute(_XML_NS_COLON + origPrefix)))
							{
								((Element) current).removeAttribute(
										_XML_NS_COLON + origPrefix);
							}
							else if (((Element) current).hasAttribute(_XML_NS))
							{
								((Element) current).removeAttribute(_XML_NS);
							}
						}
						else
						{
							// prefixes differ.  Remove the 'xmlns="..." previously associated with the node.
							//
							if (((Element) current).hasAttribute(_XML_NS))
							{
								((Element) current).removeAttribute(_XML_NS);
							}
						}
					}
					
					// A prefix already bound in scope needs no declaration; any other chosen
					// prefix is declared on the target element so the saved file stays well
					// formed.
					if (!newprefix.equals(foundpfx)) // elm may not exist already
					{
						// Bind namespace to prefix to context
						//
						elementForPrefixDeclarations.setAttributeNS(
								_XMLNS_NAMESPACE,
								_XML_NS_COLON + newprefix,
								namespace);
					}
				}
				else // prefixes are null or try to shadow a non-default namespace in current doc
				{
					if (elemNode)
					{
						final String prefix = current.getPrefix();

						// - remove xmlns:[prefix] if prefix non-null
						// - AND set prefix of current node to null
						if (prefix != null)
						{
							if ((((Element) current).hasAttribute(_XML_NS_COLON + prefix)))
							{
								((Element) current).removeAttribute(_XML_NS_COLON + prefix);
							}
							current.setPrefix(null);						}

						// - set default namespace for this context, if
						//   appropriate.
						if ((namespace != null) ||
						    (currentDefaultNamespace != null))
						{
							// An unqualified node under a non-null default gets xmlns="" so it
							// does not inherit that default.
							final String newNS = 
									namespace == null?"":namespace;
							((Element)current).setAttributeNS(_XMLNS_NAMESPACE, _XML_NS, newNS);
						}
					}
				}
			}
		}

		// do attributes
		// We have to build the context from all the prefix definitions
		// in the node before trying to set prefixes.
		//
		if (current.getNodeType()==Node.ELEMENT_NODE)
		{
			// There are two passes over the attributes. All xmlns declarations on this element
			// must be in context before any prefixed attribute is resolved against it.
			final NamedNodeMap attrs = current.getAttributes();
			if (attrs != null)
			{
				for (int i=0; i<attrs.getLength(); i++) 
				{
					final Node attribute = attrs.item(i);
					final String name=attribute.getNodeName();
					if (name.startsWith(_XML_NS_COLON))
					{
						final String keyInsert=name.substring(_XML_NS_COLON.length());
						ns.declarePrefix(keyInsert, attribute.getNodeValue());
					}
					else if (_XML_NS.equals(name))
					{
						ns.declarePrefix("", attribute.getNodeValue()); //$NON-NLS-1$
					}
				}

				for (int i=0; i<attrs.getLength(); i++) 
				{
					final Node attribute = attrs.item(i);
					final String name=attribute.getNodeName();
					if (!name.startsWith(_XML_NS_COLON))
					{
						
						/**
						 * Check for xml:lang and xml:space attributes and allow the unmodified
						 * version of those attributes.
						 */
						if ((!_XML_NAMESPACE.equals(attribute.getNamespaceURI())) && 
							(!_XMLNS_NAMESPACE.equals(attribute.getNamespaceURI())))
						{
							int index = name.indexOf(':');
							if (index != -1)
							{
								final String ans=attribute.getNamespaceURI();
								if (ans != null)
								{
									final String apfx=name.substring(0,index);
									// If the URI is already bound, the attribute reuses that
									// prefix; otherwise its own prefix is declared on its owner
									// element and added to the context.
									if (ns.containsURI(ans))
									{
										attribute.setPrefix(ns.getPrefix(ans));
									}
									else
									{
										final Element attrParent = 
												((Attr)attribute).getOwnerElement();
										attrParent.setAttributeNS(
												_XMLNS_NAMESPACE,
												_XML_NS_COLON + apfx,
												ans);
										ns.declarePrefix(apfx,ans);										
									}
								}
								else
								{
									// A prefix with no namespace URI cannot be declared, so it is
									// dropped.
									attribute.setPrefix(null);
								}
							}
						}
					}
				}
			}
		}
		// do children
		Node child = current.getFirstChild();
		while (child != null)
		{
			_fixPrefixesRecursively(
							ns, current, child, rootElement, 
							elementForPrefixDeclarations,lookup);
			child = child.getNextSibling();
		}
		// Balances the pushContext at the top of this call so sibling subtrees see only their own
		// bindings.
		ns.popContext();
	}  // fixPrefixesRecursively()
	
	///////////////////////////////////////////////////////////////////////////
	private static class NamespaceSupportAdapter extends NamespaceSupport
	{
		@Override
		public String getPrefix(String uri)
		{
			// NamespaceSupport does not accept null here, so null is treated as unbound.
			if (uri == null)
				return null; // a null URI has no binding
			return super.getPrefix(uri);
		}
		
		@Override
		public String getURI(String pfx)
		{
			if (pfx == null)
				return null; // a null prefix has no binding
			return super.getURI(pfx);
		}

		public boolean containsPrefix(String pfx)
		{
			if (getURI(pfx)!=null)
				return true;
			return false;
		}

		public boolean containsURI(String uri)
		{
			if (getPrefix(uri)!=null)
				return true;
			return false;
		}
	}
	
	/**
	 * Add the prefixes declared on <code>node</code> and its ancestors to
	 * <code>map</code>.
     */
	private static void _addPrefixesInScope(
			Map<String,String> map, Node node)
	{
		// Recursion ends above the document node, so the root's declarations are added first.
		if (node == null) 
			return;
		_addPrefixesInScope(map, node.getParentNode());
		if (isElement(node))
		{
			NamedNodeMap attrs = node.getAttributes();
			if (attrs != null)
			{
				for (int i=0; i<attrs.getLength(); i++) 
				{
					Attr attr = (Attr) attrs.item(i);
					String qname = attr.getNodeName();
					if (qname != null)
					{
						if ("xmlns".equals(qname))          //$NON-NLS-1$
							map.put("", attr.getValue());   //$NON-NLS-1$
						else if (qname.startsWith(_XML_NS_COLON))
						{
							// For "xmlns:af" this yields "af" when the attribute is
							// namespace-aware, or the full qualified name when it is not.
							String prefixName = getLocalName(attr);
							map.put(prefixName, attr.getValue());
						}
					}
				}  
			}
		}
	}

	/**
	 * Test if Node is of a particular type */
	private static boolean isNodeType(Node node, int type)
	{
		if (node != null && node.getNodeType() == type)
			return true;
		return false;
	}

	/** Test if Node is an element */
	private static boolean isElement(Node node)
	{
		return isNodeType(node, Node.ELEMENT_NODE);
	}

	/** Get the local name of a namespace-aware element or attribute */
	private static String getLocalName(Node node)
	{
		if (node != null)
		{
			switch (node.getNodeType())
			{
			case Node.ELEMENT_NODE:
			case Node.ATTRIBUTE_NODE:
				if (node.getNamespaceURI() == null) 
					return node.getNodeName();
				else
					return node.getLocalName();
			}
		}
		return null;
	}
	
	/**
	 * Add namespace declarations to make attribute nodes valid. This
	 * simply fixes the XML, not any namespace references nor does it
	 * alter the DOMAdapter in the node tree.
	 * 
	 * @param project selected project
	 * @param doc the document to use for prefix declarations
	 * @param node the node to fix the namespaces for
     */
	public static void ensureNamespacesSet(
	        final IProject project, final Document doc, final Node node,
	           boolean declarePrefixesOnRoot)
	{
		// A null document or node makes this a no-op; no exception is thrown.
		if ((doc != null) && (node != null))
		{
			NamespaceUtils.fixPrefixes(
					doc.getDocumentElement(), 
					node,
					new MetadataProvidedDefaultPrefixLookup(project),
					declarePrefixesOnRoot);
		}
	}

	
} // NamespaceUtils
