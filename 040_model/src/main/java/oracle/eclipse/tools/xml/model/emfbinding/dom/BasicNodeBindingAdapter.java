/*
 * Binds an EMF object to a DOM node: reads feature values from the node on demand and writes
 * changes made to the object back into the DOM. getFeature and setFeature dispatch on each
 * feature's extended-metadata kind. Attributes are read through an Ecore node reader and written
 * straight to the node. Elements are synced into a lazily created feature map, which also serves
 * as the cache of child values, and child objects of class type are created and bound to their
 * child elements with a new adapter each. The map's add, set and remove hooks mirror changes into
 * the DOM only while the bound object's update flag is on. Code that fills the cache from the DOM
 * turns that flag off first, so reading never writes nodes back.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.AbstractBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.emfbinding.DiagnosticAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.DiagnosticFacade;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicNodeBindingAdapter extends AbstractBindingAdapter implements INodeBindingAdapter
{
	/**
	 * Source tag used both when clearing and when adding problems, so each read first drops the
	 * conversion problems an earlier read recorded for the same feature.
	 */
	private static final String EDATA_TYPE_VALIDATOR_SOURCE = "EDataTypeValidator";

	/**
	 * Cache of the bound object's child values whose didAdd, didSet and didRemove hooks push each
	 * change into _boundNode, but only while _boundObject's update flag is true.
	 */
	private class BoundObjectFeatureMap extends BasicFeatureMap
	{
		private static final long serialVersionUID = -8283889358579659704L;

		public BoundObjectFeatureMap(InternalEObject owner, int featureID)
		{
			super(owner, featureID);
		}

		public BoundObjectFeatureMap(InternalEObject owner, int featureID, EStructuralFeature structuralFeature)
		{
			super(owner, featureID, structuralFeature);
		}

		/**
		 * For a many-valued group or element-wildcard feature whose containing class or owner
		 * class has mixed content, each call returns a new, empty MixedContentFeatureMap rather
		 * than the stored value, so text set through it reaches _boundNode; all other features use
		 * the stored value.
		 */
		@Override
		public Object get(EStructuralFeature feature, boolean resolve)
		{
			if (feature.isMany())
			{
				int featureKind = ExtMD.getFeatureKind(feature);
				if (featureKind == ExtendedMetaData.GROUP_FEATURE || featureKind == ExtendedMetaData.ELEMENT_WILDCARD_FEATURE)
				{
					EClass parentType = feature.getEContainingClass();
					int parentTypeContentKind = ExtMD.getContentKind(parentType);
					if (parentTypeContentKind == ExtendedMetaData.MIXED_CONTENT || ExtMD.getContentKind(owner.eClass()) == ExtendedMetaData.MIXED_CONTENT)
					{
						return new MixedContentFeatureMap((InternalEObject)_boundObject, feature.getFeatureID());
					}
				}
			}
			return super.get(feature, resolve);
		}

		@SuppressWarnings("unchecked")
		private void internalHandleSet(int index, EStructuralFeature feature, Object newValue)
		{
			// With the flag off, the change comes from caching values read from the DOM, and
			// writing it would add a second copy of the node.
			if (!_boundObject.getUpdateBoundData())
			{
				return;
			}
			// The index is ignored: the new element is always appended after the existing children
			// of _boundNode.
			if (newValue instanceof EObject)
			{
				EObject newEObj = (EObject)newValue;
				// With assertions enabled, the new object must already be contained by the bound
				// object.
				assert _boundObject == newEObj.eContainer();
				String name = ExtMD.getName(feature);
				// replaceChildElement only builds the detached subtree; the append on the next
				// line inserts it.
				Node node = replaceChildElement(name, feature, newEObj);
				_boundNode.appendChild(node);
			}
			else if (feature.getEType() instanceof EDataType)
			{
				String name = ExtendedMetaData.INSTANCE.getName(feature);
				createChildElement(_boundNode, feature, name, newValue);
			}
		}

		/**
		 * A set is handled like an add: the new value's node is appended, and the old value's node
		 * is not removed here.
		 */
		@Override
		protected void didSet(int index, Entry newObject, Entry oldObject)
		{
			internalHandleSet(index, newObject.getEStructuralFeature(), newObject.getValue());
		}

		@Override
		protected void didAdd(int index, Entry newObject)
		{
			internalHandleSet(index, newObject.getEStructuralFeature(), newObject.getValue());
		}

		/**
		 * An EObject's node is removed only if it is still a direct child of _boundNode. For a
		 * data-typed value, every child element with the feature's name is removed, not just the
		 * one holding the old value.
		 */
		@Override
		protected void didRemove(int index, Entry oldObject)
		{
			if (!_boundObject.getUpdateBoundData())
			{
				return;
			}

			Object value = oldObject.getValue();
			if (value instanceof EObject)
			{
				EObject newEObj = (EObject)value;
				Node removeNode = findNode(newEObj);
				if (removeNode != null)
				{
					_boundNode.removeChild(removeNode);
				}
			}
			else if (oldObject.getEStructuralFeature().getEType() instanceof EDataType)
			{
				removeNodes(oldObject.getEStructuralFeature());
			}
		}

		/**
		 * Creates an element named after the feature in _boundNode's document and fills it from
		 * the object's set features; the caller attaches it. A null object throws
		 * IllegalStateException.
		 */
		private Node replaceChildElement(String name, EStructuralFeature feature, EObject newValue)
		{
			if (newValue == null)
			{
				throw new IllegalStateException("newValue can't be null");
			}

			Node newNode = DOMHANDLER.createElement(_boundNode.getOwnerDocument(), name);
			return recursivelyBuildSubtree(newNode, feature, newValue);
		}
	}

	/**
	 * Stateless helper shared by all adapters.
	 */
	private static final DOMHandler DOMHANDLER = new DOMHandler();

	/**
	 * Creates child objects through their package factory in handleEClassGet.
	 */
	private final XMLHelper _helper = new XMLHelperImpl();

	private final Node _boundNode;

	private final BoundEObject _boundObject;

	/**
	 * Created on first use by getChildFeatures and cleared by doDispose; all element reads and
	 * writes go through it.
	 */
	private FeatureMap _childFeatures;

	private final INamespaceContext _namespaceContext;

	/**
	 * Converts node content into feature values, using the node reader and namespace context given
	 * to the constructor.
	 */
	private EcoreNodeReader _ecoreReader;

	private final INodeReader _nodeReader;

	public BasicNodeBindingAdapter(BoundEObject boundObject, Node boundNode, INamespaceContext namespaceContext)
	{
		_boundNode = boundNode;
		_boundObject = boundObject;
		_nodeReader = NodeReader.INSTANCE;
		_namespaceContext = namespaceContext;
		_ecoreReader = new BasicEcoreNodeReader(_nodeReader, namespaceContext);
	}

	public Collection<String> getRawInvalidValue(EStructuralFeature feature)
	{
		return null;
	}

	public boolean isSetInvalid(EStructuralFeature feature)
	{
		return false;
	}

	/**
	 * Attribute and element reads clear this feature's earlier conversion problems before reading;
	 * wildcard and group reads do not. Any other feature kind returns null. When the reader
	 * returns the INVALID_VALUE sentinel, compared by identity, a problem is recorded and the
	 * feature's default value is returned instead.
	 */
	public Object getFeature(EStructuralFeature feature)
	{
		int kind = ExtMD.getFeatureKind(feature);
		String name = ExtMD.getName(feature);
		Object value = null;

		ConversionResult result = new ConversionResult();
		switch (kind)
		{
			case ExtendedMetaData.ATTRIBUTE_FEATURE:
			{
				clearProblem(_boundObject, EDATA_TYPE_VALIDATOR_SOURCE, feature);
				value = _ecoreReader.getValue(_boundNode, feature, result);
				break;
			}

			case ExtendedMetaData.ELEMENT_FEATURE:
			{
				clearProblem(_boundObject, EDATA_TYPE_VALIDATOR_SOURCE, feature);
				value = handleGetElement(feature, name, result);
				break;
			}

			case ExtendedMetaData.ELEMENT_WILDCARD_FEATURE:
			case ExtendedMetaData.GROUP_FEATURE:
			{
				value = handleGetElementWildcard(kind, feature);
				break;
			}

		}

		// handleEDataTypeGet already substitutes the default before caching, so this check serves
		// the values that come straight from the reader.
		if (value == EcoreNodeReader.INVALID_VALUE)
		{
			addProblem(_boundNode, this._boundObject, EDATA_TYPE_VALIDATOR_SOURCE, result.getThrowable(), feature);
			value = feature.getDefaultValue();
		}

		return value;
	}

	/**
	 * First syncs the cache with the current DOM, then answers from it: a many feature gets the
	 * live cached list, and a single feature gets its first entry, or null when there is none.
	 */
	private Object handleGetElement(EStructuralFeature feature, String name, ConversionResult result)
	{
		EClassifier eClassifier = feature.getEType();
		if (eClassifier instanceof EClass)
		{
			handleEClassElementGet(feature, (EClass)feature.getEType(), name);
		}
		else
		{
			handleEDataTypeGet(feature, name, result);
		}

		EList<Object> list = getChildFeatures().list(feature);
		if (feature.isMany())
		{
			return list;
		}
		else
		{
			if (!list.isEmpty())
			{
				return list.get(0);
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Re-reads the value from the node and caches it with the update flag off. For a many feature,
	 * a cache of [a, b, c] and a DOM of [b, d] leaves [b] after retainAll, and then b and d are
	 * added in turn.
	 */
	private void handleEDataTypeGet(EStructuralFeature feature, String name, ConversionResult result)
	{
		clearProblem(_boundObject, EDATA_TYPE_VALIDATOR_SOURCE, feature);

		Object value = _ecoreReader.getValue(_boundNode, feature, result);

		if (value == EcoreNodeReader.INVALID_VALUE)
		{
			addProblem(_boundNode, this._boundObject, EDATA_TYPE_VALIDATOR_SOURCE, result.getThrowable(), feature);
			value = feature.getDefaultValue();
		}

		if (feature.isMany())
		{
			// A list is used as is, null becomes an empty list, and any other value becomes a
			// one-element list.
			List<Object> listValue = value instanceof List ? (List<Object>)value
					: value == null ? Collections.emptyList() : Collections.singletonList(value);
			// The previous flag is restored in finally, so an exception cannot leave it off, and a
			// caller that had already turned it off keeps it off.
			boolean oldUpdate = _boundObject.getUpdateBoundData();
			try
			{
				_boundObject.setUpdateBoundData(false);
				getChildFeatures().list(feature).retainAll(listValue);
			}
			finally
			{
				_boundObject.setUpdateBoundData(oldUpdate);
			}
			for (Object setValue : listValue)
			{
				setChildFeature(feature, setValue);
			}
		}
		else
		{
			setChildFeature(feature, value);
		}
	}

	/**
	 * Only direct children are scanned. A child matches when the qualified name from the node
	 * reader equals the feature's metadata name, and each match is handled.
	 */
	private void handleEClassElementGet(EStructuralFeature feature, EClass eClass, String name)
	{
		NodeList nodes = _boundNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node child = nodes.item(i);
			if (child == null || child.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}

			String tagName = _nodeReader.getElementQName((Element)child);
			if (tagName == null || !tagName.equals(name))
			{
				continue;
			}
			// Found one
			handleEClassGet(feature, child, eClass);
		}
	}

	/**
	 * A throwable that already is a Resource.Diagnostic is stored as it is. Any other throwable is
	 * wrapped with the node as its location, which needs an IDOMNode. Other node types throw
	 * IllegalStateException.
	 */
	private void addProblem(Node node, EObject eobj, String source, Throwable throwable,
			EStructuralFeature feature)
	{
		Resource.Diagnostic diag = null;
		if (throwable instanceof Resource.Diagnostic)
		{
			diag = (Resource.Diagnostic)throwable;
		}
		else if (node instanceof IDOMNode)
		{
			diag = new DiagnosticFacade(new BasicDiagnostic(source, -1,
					throwable.getLocalizedMessage(), new Object[] { throwable }), (IDOMNode)node, eobj, feature);
		}
		else
		{
			throw new IllegalStateException("We don't support this case yet.");
		}
		DiagnosticAdapter.addDiagnostic(eobj, diag);
	}

	private void clearProblem(EObject eobj, String source, EStructuralFeature feature)
	{
		DiagnosticAdapter.clearDiagnostics(source, eobj, feature);
	}

	/**
	 * Adds a value read from the DOM with the update flag off, so the map's didAdd hook does not
	 * build a second DOM node for it.
	 */
	private void setChildFeature(EStructuralFeature feature, Object value)
	{
		boolean oldValue = _boundObject.getUpdateBoundData();
		try
		{
			_boundObject.setUpdateBoundData(false);
			getChildFeatures().add(feature, value);
		}
		finally
		{
			_boundObject.setUpdateBoundData(oldValue);
		}
	}

	/**
	 * Reuses a cached object whose binding adapter points at this exact child node. Otherwise it
	 * creates one through its package's factory, caches it, and then binds it to the child element
	 * with a new adapter.
	 */
	private void handleEClassGet(EStructuralFeature feature, Node child, EClass type)
	{
		EObject childEObject = findChildEObject(feature, child);
		if (childEObject == null)
		{
			EFactory factory = type.getEPackage().getEFactoryInstance();
			childEObject = _helper.createObject(factory, type);

			setChildFeature(feature, childEObject);
			if (childEObject instanceof BoundEObject)
			{
				((BoundEObject)childEObject).bind(new BasicNodeBindingAdapter((BoundEObject)childEObject, child,
						_namespaceContext), true);
			}
		}
	}

	/**
	 * Returns the map stored for the feature, which may be a fresh MixedContentFeatureMap from
	 * BoundObjectFeatureMap.get. Element-only content returns it unchanged. Mixed content joins
	 * the values of all direct text nodes, so "Hi <b>x</b> there" gives "Hi  there", and stores
	 * the result as the text entry.
	 */
	private FeatureMap handleGetElementWildcard(int kind, EStructuralFeature feature)
	{
		int contentKind = ExtMD.getContentKind(_boundObject.eClass());
		FeatureMap fMap = (FeatureMap)getChildFeatures().get(feature, false);
		switch (contentKind)
		{
			case ExtendedMetaData.ELEMENT_ONLY_CONTENT:
			{
				break;
			}
			case ExtendedMetaData.MIXED_CONTENT:
			{
				NodeList nodeList = _boundNode.getChildNodes();
				StringBuilder buffer = new StringBuilder();
				boolean hasText = false;
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Node node = nodeList.item(i);
					if (node.getNodeType() == Node.TEXT_NODE)
					{
						buffer.append(node.getNodeValue());
						hasText = true;
					}
				}
				EStructuralFeature textFeature = XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT;
				if (textFeature != null)
				{
					// Earlier text is unset first, so repeated reads don't pile up text entries.
					if (fMap.isSet(textFeature))
					{
						fMap.unset(textFeature);
					}

					if (hasText)
					{
						EObject ownerObject = ((FeatureMap.Internal)fMap).getEObject();
						boolean curDeliver = ownerObject.eDeliver();
						// Delivery is off on the map's owner so that caching the text sends no
						// notifications; the previous setting is restored in finally.
						ownerObject.eSetDeliver(false);
						try
						{
							fMap.add(textFeature, buffer.toString());
						}
						finally
						{
							ownerObject.eSetDeliver(curDeliver);
						}
					}
				}

				break;
			}
		}

		return fMap;
	}

	public INamespaceContext getNamespaceContext()
	{
		return _namespaceContext;
	}

	public final void assertIsCorrectNodeBinding(EObject check)
	{
	}

	/**
	 * Attributes go straight to the DOM and bypass the cache. A null value removes an existing
	 * attribute and does nothing when there is none. Other values are written with toString and
	 * looked up by unqualified name. Element features go through the cached map.
	 */
	public void setFeature(EStructuralFeature feature, Object value)
	{
		int kind = ExtMD.getFeatureKind(feature);
		String name = ExtMD.getName(feature);
		switch (kind)
		{
			case ExtendedMetaData.ATTRIBUTE_FEATURE:
			{
				Node node = _boundNode.getAttributes().getNamedItem(name);
				if (node == null)
				{
					if (value != null)
					{
						Attr newAttr = _boundNode.getOwnerDocument().createAttribute(name);
						newAttr.setNodeValue(value.toString());
						_boundNode.getAttributes().setNamedItem(newAttr);
					}
				}
				else if (node.getNodeType() == Node.ATTRIBUTE_NODE)
				{
					if (value != null)
					{
						Attr attr = (Attr)node;
						attr.setValue(value.toString());
					}
					else
					{
						_boundNode.getAttributes().removeNamedItem(name);
					}
				}
				else
				{
					// A non-attribute node in the attribute map cannot be written, so it throws.
					throw new IllegalStateException(String.format(
							"Expected an attribute but found %d, for feature: %s",
							Short.valueOf(node.getNodeType()), feature.toString()));
				}

				break;
			}

			case ExtendedMetaData.ELEMENT_FEATURE:
			{
				handleSetElement(feature, name, value);
				break;
			}

			case ExtendedMetaData.ELEMENT_WILDCARD_FEATURE:
			case ExtendedMetaData.GROUP_FEATURE:
			{
				handleSetElementWildcard(kind, feature, value);
				break;
			}
		}
	}

	private void handleSetElement(EStructuralFeature feature, String name, Object newValue)
	{
		if (feature.isMany())
		{
			handleSetManyElement(feature, name, newValue);
		}
		else
		{
			handleSetSingleElement(feature, name, newValue);
		}
	}

	/**
	 * Acts only when the refreshed list is empty. A single value is wrapped in a list, and only
	 * EObject entries are added, each through handleSetSingleElement. A non-empty list and data
	 * values leave the DOM unchanged.
	 */
	private void handleSetManyElement(EStructuralFeature feature, String name, Object newValue)
	{
		if (!feature.isMany())
		{
			throw new IllegalArgumentException("feature must be isMany" + feature);
		}

		ConversionResult result = new ConversionResult();
		@SuppressWarnings("unchecked")
		EList<Object> featureValues = (EList<Object>)handleGetElement(feature, name, result);
		if (featureValues.isEmpty())
		{
			List<?> valuesList = null;
			if (newValue instanceof List<?>)
			{
				valuesList = (List<?>)newValue;
			}
			else
			{
				valuesList = Collections.singletonList(newValue);
			}
			for (Object newFValue : valuesList)
			{
				if (newFValue instanceof EObject)
				{
					handleSetSingleElement(feature, name, newFValue);
				}
			}
		}
	}

	/**
	 * Refreshes the cache from the DOM first, so the value being replaced reflects the current
	 * node.
	 */
	private void handleSetSingleElement(EStructuralFeature feature, String name, Object newValue)
	{
		ConversionResult result = new ConversionResult();
		Object featureValues = handleGetElement(feature, name, result);

		// With no current value, or for a many feature, the new value is only added to the map.
		// The map's didAdd hook then builds the DOM node.
		if (featureValues == null || feature.isMany())
		{
			getChildFeatures().add(feature, newValue);
		}
		else if (featureValues instanceof EObject)
		{
			EObject oldValue = (EObject)featureValues;
			Node existingNode = findNode(oldValue);
			if (existingNode != null)
			{
				if (newValue == null)
				{
					removeChildElement(existingNode, feature, oldValue);
				}
				else
				{
					// While the update flag is on, removing through the list fires didRemove,
					// which detaches the old element from _boundNode.
					getChildFeatures().list(feature).remove(oldValue);

					if (oldValue instanceof BoundEObject)
					{
						((BoundEObject)oldValue).unbind();
					}

					// While the update flag is on, didAdd builds and appends the new element's
					// subtree.
					getChildFeatures().add(feature, newValue);
				}
			}
			else
			{
				// Element is not here, so lets just add it.
				getChildFeatures().add(feature, newValue);
			}
		}
		else if (feature.getEType() instanceof EDataType)
		{
			// simple type, replace the current value
			Object oldValue = getFeature(feature);
			if (feature.isMany())
			{
				throw new UnsupportedOperationException("TODO: support this case");
			}
			else
			{
				if (oldValue != null || newValue == null)
				{
					removeChildElement(_boundNode, feature, oldValue);
				}
				if (newValue != null)
				{
					getChildFeatures().add(feature, newValue);
				}
			}
		}
	}

	/**
	 * Fills node from every non-derived, set feature of newValue. Attributes get toString values.
	 * Element features get one child element per value, and a many feature is filled only when its
	 * value is an EList. Group and wildcard features append their text feature's value. Finally
	 * newValue is bound to node and node is returned.
	 */
	@SuppressWarnings("unchecked")
	private Node recursivelyBuildSubtree(Node node, EStructuralFeature feature, EObject newValue)
	{
		for (EStructuralFeature childFeature : newValue.eClass().getEAllStructuralFeatures())
		{
			if (childFeature.isDerived() || !newValue.eIsSet(childFeature))
			{
				continue;
			}

			int kind = ExtMD.getFeatureKind(childFeature);
			String name = ExtMD.getName(childFeature);
			EList<Object> children;
			Node textNode;
			switch (kind)
			{
				case ExtendedMetaData.ATTRIBUTE_FEATURE:
				{
					// Attributes are created in _boundNode's document, so they share an owner
					// document with node.
					Attr attr = _boundNode.getOwnerDocument().createAttribute(name);
					attr.setNodeValue(newValue.eGet(childFeature).toString());
					node.getAttributes().setNamedItem(attr);
					break;
				}

				case ExtendedMetaData.ELEMENT_FEATURE:
				{
					Object childValue = newValue.eGet(childFeature);
					if (childFeature.isMany())
					{
						if (childValue instanceof EList)
						{
							children = (EList<Object>)childValue;
							for (Object manyValue : children)
							{
								createChildElement(node, childFeature, name, manyValue);
							}
						}
					}
					else
					{
						createChildElement(node, childFeature, name, childValue);
					}
					break;
				}

				case ExtendedMetaData.ELEMENT_WILDCARD_FEATURE:
				case ExtendedMetaData.GROUP_FEATURE:
				{
					EStructuralFeature textFeature = getTextFeatureForGroup(childFeature);
					if (textFeature != null)
					{
						Object text = newValue.eGet(textFeature);
						textNode = _boundNode.getOwnerDocument().createTextNode(text.toString());
						node.appendChild(textNode);
					}
					break;
				}
			}
		}

		if (newValue instanceof BoundEObject)
		{
			((BoundEObject)newValue).bind(
					new BasicNodeBindingAdapter((BoundEObject)newValue, node, _namespaceContext), false);
		}

		return node;
	}

	/**
	 * Appends the element before filling it. An EObject recurses through recursivelyBuildSubtree.
	 * Any other value is converted with EcoreUtil using the feature's type, so that type must be
	 * an EDataType. Returns the appended element.
	 */
	private Node createChildElement(Node node, EStructuralFeature childFeature, String name, Object childValue)
	{
		Node newChildNode;
		newChildNode = DOMHANDLER.createElement(_boundNode.getOwnerDocument(), name);
		node.appendChild(newChildNode);
		if (childValue instanceof EObject)
		{
			recursivelyBuildSubtree(newChildNode, childFeature, (EObject)childValue);
		}
		else
		{
			DOMHANDLER.setTextContent(newChildNode, EcoreUtil.convertToString((EDataType)childFeature.getEType(),
					childValue));
		}
		return newChildNode;
	}

	/**
	 * Removal through the internal map fires didRemove, which updates the DOM when the flag is on.
	 * A BoundEObject is then unbound. A null old value is a no-op.
	 */
	private void removeChildElement(Node node, EStructuralFeature feature, Object oldValue)
	{
		if (oldValue != null)
		{
			((FeatureMap.Internal)getChildFeatures()).remove(feature, oldValue);
			if (oldValue instanceof BoundEObject)
			{
				((BoundEObject)oldValue).unbind();
			}
		}
	}

	private void handleSetElementWildcard(int kind, EStructuralFeature feature, Object newValue)
	{
		// FIXME: Not implemented yet.
		throw new java.lang.UnsupportedOperationException();
	}

	protected void bindEventModel()
	{
		// Not used here.
	}

	/**
	 * Returns the bound Item, in this case the Node this eObject is refering to.
	 */
	public Node getBoundItem()
	{
		return _boundNode;
	}

	/**
	 * Returns the cached value of the feature whose binding adapter is bound to this node,
	 * compared by identity; objects without a binding adapter are skipped. Returns null when none
	 * matches.
	 */
	@SuppressWarnings("unchecked")
	private EObject findChildEObject(EStructuralFeature feature, Node node)
	{
		EList<Object> list = getChildFeatures().list(feature);
		for (Object obj : list)
		{
			if (obj instanceof EObject)
			{
				EObject eobj = (EObject)obj;
				IBindingAdapter adapter = (IBindingAdapter)EcoreUtil.getAdapter(eobj.eAdapters(),
						IBindingAdapter.class);
				if (adapter != null)
				{
					if (node == adapter.getBoundItem()) return eobj;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the object's bound node only while it is a direct child of _boundNode. Returns null
	 * otherwise, including when the object has no binding adapter.
	 */
	private Node findNode(EObject eobj)
	{
		IBindingAdapter adapter = (IBindingAdapter)EcoreUtil.getAdapter(eobj.eAdapters(),
				IBindingAdapter.class);

		if (adapter != null)
		{
			Object boundItem = adapter.getBoundItem();
			if (boundItem instanceof Node)
			{
				NodeList list = _boundNode.getChildNodes();
				for (int i = 0; i < list.getLength(); i++)
				{
					if (boundItem == list.item(i))
					{
						return (Node)boundItem;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Removes every direct child element whose qualified name equals the feature's metadata name.
	 * For children [a, a, b] and name "a", both a's go and b stays. A null name removes nothing.
	 */
	private List<Node> removeNodes(EStructuralFeature feature)
	{
		String deleteAllWithName = ExtendedMetaData.INSTANCE.getName(feature);

		if (deleteAllWithName == null)
		{
			return Collections.emptyList();
		}

		NodeList childNodes = _boundNode.getChildNodes();

		List<Node> removedNodes = new ArrayList<Node>();

		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node childNode = childNodes.item(i);

			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				String name = _nodeReader.getElementQName((Element)childNode);
				if (deleteAllWithName.equals(name))
				{
					_boundNode.removeChild(childNode);
					removedNodes.add(childNode);
					// the child list is live, so stay on the same index
					i--;
				}
			}
		}

		return removedNodes;
	}

	/**
	 * Creates the map on first use, owned by the bound object.
	 */
	@SuppressWarnings("unchecked")
	private FeatureMap getChildFeatures()
	{
		if (_childFeatures == null)
		{
			_childFeatures = new BoundObjectFeatureMap((InternalEObject)_boundObject, -2);
		}
		return _childFeatures;
	}

	/**
	 * Lets EcoreUtil.getAdapter(..., IBindingAdapter.class) in findNode and findChildEObject find
	 * this adapter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean isAdapterForType(Object type)
	{
		if (IBindingAdapter.class.equals(type)) { return true; }
		return super.isAdapterForType(type);
	}

	/**
	 * With disposeChildren, each bound child object in the cache is unbound first. The cache is
	 * cleared in either case.
	 */
	@Override
	public void doDispose(boolean disposeChildren)
	{
		if (_childFeatures != null)
		{
			if (disposeChildren)
			{
				for (Iterator<FeatureMap.Entry> iter = _childFeatures.iterator(); iter.hasNext();)
				{
					FeatureMap.Entry next = iter.next();
					Object value = next.getValue();
					if (value instanceof BoundEObject)
					{
						((BoundEObject)value).unbind();
					}
				}
			}
			_childFeatures.clear();
		}
	}

	/**
	 * set stores the value as usual. For the XML type text feature, it also replaces the direct
	 * text of _boundNode with the compressed text. It does not check the update flag.
	 */
	private class MixedContentFeatureMap extends BasicFeatureMap
	{
		private static final long serialVersionUID = -7151405116678652321L;

		public MixedContentFeatureMap(InternalEObject owner, int featureID)
		{
			super(owner, featureID);
		}

		public MixedContentFeatureMap(InternalEObject owner, int featureID, EStructuralFeature structuralFeature)
		{
			super(owner, featureID, structuralFeature);
		}

		@Override
		public void set(EStructuralFeature feature, Object object)
		{
			super.set(feature, object);
			if (XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT.equals(feature))
			{
				DOMHANDLER.setTextContent(_boundNode,
						IBindingAdapter.UTIL.compressTextContent(feature, object));
			}
		}
	}

	/**
	 * Stateless DOM helpers for creating elements and replacing text.
	 */
	private static class DOMHandler
	{
		public Element createElement(Document ownerDocument, String name)
		{
			Element element;
			element = ownerDocument.createElement(name);
			return element;
		}

		public void setTextContent(Node node, String text)
		{
			replaceTextNodes(node, text);
		}

		/**
		 * Only text nodes are removed; elements and other node types stay in place. Children [text
		 * "a", <b/>, text "c"] become [<b/>, text newText].
		 */
		private void replaceTextNodes(Node node, String newText)
		{
			NodeList childNodes = node.getChildNodes();

			// The child list is live, so the index is stepped back after a removal to avoid
			// skipping a node. The new text node is always appended last.
			for (int i = 0; i < childNodes.getLength(); i++)
			{
				Node child = childNodes.item(i);

				if (child.getNodeType() == Node.TEXT_NODE)
				{
					node.removeChild(child);
					i--;
				}
			}
			node.appendChild(node.getOwnerDocument().createTextNode(newText));
		}
	}
}
