/*
 * Maps DOM nodes to EMF objects for a tree hierarchy and caches each object in one node-keyed map
 * shared by every lookup. getChild and getParent check the cache first. On a miss for an Element,
 * they derive its EClass from the element's namespace and qualified name through the extended
 * metadata registry, then ask the factory for an object and cache it if one comes back.
 * getChildren runs getChild over a list of nodes, and put lets callers seed the cache ahead of any
 * lookup.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.ITreeHierarchyDelegate;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tree hierarchy delegate for a DOM
 */
public class NodeToEObjectHiearchyDelegate implements
		ITreeHierarchyDelegate<Node, EObject, EStructuralFeature>
{
	/**
	 * No entry is removed here; put may replace one, so a node keeps whatever object was cached
	 * for it last.
	 */
	private final Map<Node, EObject> _nodeToEObject;
	private final EStoreFactory _factory;
	private final INamespaceContext _context;
	
	public NodeToEObjectHiearchyDelegate(EStoreFactory factory, INamespaceContext context)
	{
		_nodeToEObject = new HashMap<Node, EObject>();
		_factory = factory;
		_context = context;
	}
	
	public EObject getChild(Node parent, Node child) {
		
		// With assertions on, callers must pass the child's actual DOM parent; getChildren passes
		// each node's own DOM parent.
		assert(child.getParentNode() == parent);
		
		EObject childObj = _nodeToEObject.get(child);
		// Non-element nodes such as text are found only if put earlier; otherwise they yield null.
		if (childObj == null && child instanceof Element) 
		{
			EClass eClass = getType((Element)child);
			if (eClass != null) 
			{
				childObj = _factory.createEObject(eClass, child);
				// A null from the factory is not cached, so the next call for this node tries
				// again.
				if (childObj != null) 
				{
					_nodeToEObject.put(child, childObj);
				}
			}
		}
		return childObj;
	}

	/**
	 * Returns null when the registry has no type for the name or the type found is not a class,
	 * such as a data type.
	 */
	private EClass getType(Element forNode) 
	{
		String namespace = _context.getNamespace(forNode);
		String nodeName = INodeReader.INSTANCE.getElementQName(forNode);
		String findName = ExtendedEcoreUtil.INSTANCE.getAnnotationName(nodeName);
		EClassifier eClassifier = 
			ExtendedMetaData.INSTANCE.getType(namespace, findName);
		
		if (eClassifier instanceof EClass) 
		{
			return (EClass) eClassifier;
		}
		
		return null;
	}

	
	public List<EObject> getChildren(List<Node> parentType) {
		
		List<EObject> results = new ArrayList<EObject>();
		
		for (Node node : parentType) {
			// Passing each node's own parent keeps the assertion in getChild true.
			EObject value = getChild(node.getParentNode(), node);
			if (value != null) 
			{
				results.add(value);
			}
		}
		// Nodes with no object are skipped, so the result can be shorter than the input, and
		// callers cannot modify it.
		return Collections.unmodifiableList(results);
	}

	public EObject getParent(Node childNode) {
		
		Node parentNode = childNode.getParentNode();
		
		EObject parentObj = _nodeToEObject.get(parentNode);
		// A Document or null parent is not an Element, so the root element gets null here unless
		// its parent was put earlier.
		if (parentObj == null && parentNode instanceof Element) 
		{
			EClass eClass = getType((Element)parentNode);
			if (eClass != null) 
			{
				parentObj = _factory.getEObject(eClass, parentNode);
				if (parentObj != null) 
				{
					_nodeToEObject.put(parentNode, parentObj);
				}
			}
		}
		return parentObj;
	}

	public EObject getExisting(Node node) 
	{
		return _nodeToEObject.get(node);
	}
	
	public void put(Node node, EObject type) 
	{
		_nodeToEObject.put(node, type);
	}
}
