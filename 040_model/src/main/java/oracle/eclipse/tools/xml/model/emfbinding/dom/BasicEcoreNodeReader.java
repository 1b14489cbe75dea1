package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A basic semantics implementation of a {@link NodeReader} -- one that
 * supports extrinsic access to {@link EObject} info.<br/>
 * Implementation supports:<ul>
 * <li>{@link EDataType}-derived element types</li>
 * <li>attributes</li>
 * <li>complexType features</li></ul>
 */
public class BasicEcoreNodeReader implements EcoreNodeReader
{
	protected static final ExtendedMetaData ExtMD = ExtendedMetaData.INSTANCE;
	private final INodeReader _nodeReader;
	private final INamespaceContext _namespaceContext;

	/**
	 * Constructor
	 * @param nodeReader	the NodeReader instance in use.
	 */
	public BasicEcoreNodeReader(INodeReader nodeReader, INamespaceContext namespaceContext)
	{
		_nodeReader = nodeReader;
		_namespaceContext = namespaceContext;
	}

	/**
	 * Only intended to work for simple type features (i.e., not complexType/element features).
	 */
	public String getRawValue(Node node, EStructuralFeature feature)
	{
		List<String> rawValues = getRawValues(node, feature);
		if (!rawValues.isEmpty())
		{
			return rawValues.get(0);
		}
		return null;
	}

	/**
	 * Only intended to work for simple type features (i.e., not complexType/element features).
	 */
	private String getRawValueAttribute(Node node, String attrName)
	{
		return _nodeReader.getAttributeValue(node, attrName);
	}

	/**
	 * List<String> version of {@link #getRawValue(Node, EStructuralFeature)}, which may
	 * return multiple "values" only for "element" features (i.e., {@code isMany() == true}).
	 */
	public List<String> getRawValues(Node node, EStructuralFeature feature)
	{
		int kind = ExtMD.getFeatureKind(feature);
		String name = ExtMD.getName(feature);
		List<String> values = new ArrayList<String>();

		switch (kind)
		{
		case ExtendedMetaData.ATTRIBUTE_FEATURE:
			// The attribute value is added only when the attribute is present.
			String attrValue = getRawValueAttribute(node, name);
			if (attrValue != null)
			{
				values.add(attrValue);
			}
			break;
		case ExtendedMetaData.ELEMENT_FEATURE:
			EClassifier type = feature.getEType();
			// For element features only data-typed values are collected; features typed by an
			// EClass always give an empty list.
			if (type instanceof EDataType) // must be for "raw" values
			{
				for (FeatureData.ValueHolder<String> valueHolder : getRawElementValues(node, feature, name))
				{
					values.add(valueHolder.getValue());
				}
			}
			break;
		default:
			break;
		}
		return values;
	}

	/**
	 * Same as {@link #getValue(Node, EStructuralFeature, ConversionResult)} but with
	 * {@link ConversionResult#IGNORE_RESULT}.
	 */
	public Object getValue(Node node, EStructuralFeature feature)
	{
		return getValue(node, feature, ConversionResult.IGNORE_RESULT);
	}

	/**
	 * {@inheritDoc}
	 * <dl>Values taken from {@link IFeatureData} instance:</dl>
	 * <dd>{@code null} if {@link IFeatureData#getValues()} returns an empty list or
	 * {@link IFeatureData#getOnlyValues()} if more than one.</dd>
	 */
	public Object getValue(Node node, EStructuralFeature feature, ConversionResult conversionResult)
	{
		// There are SO many more optimal ways to do this, but for sheer maintainability
		// leveraging getFeatureData() this way is worth it.
		IFeatureData featureData = getFeatureData(node, feature, conversionResult);
		List<FeatureData.ValueHolder> valueHolder = featureData.getValues();

		// If a single item, return that, otherwise the List value.
		if (valueHolder.size() == 1)
		{
			return valueHolder.get(0).getValue();
		}
		else if (valueHolder.size() > 1)
		{
			return featureData.getOnlyValues();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <dl>Handling by {@link EStructuralFeature} flavor:</dl>
	 * <dd>{@link ExtendedMetaData#UNSPECIFIED_FEATURE}: {@code text content} if
	 * isText() is true; empty {@code IFeatureData} otherwise.</dd>
	 * <dd>{@link ExtendedMetaData#ATTRIBUTE_FEATURE}: attribute value from
	 * {@code node} converted to the feature's data type, or the default value for
	 * the feature if the attribute is not set.</dd>
	 * <dd>{@link ExtendedMetaData#ELEMENT_FEATURE}: handled via instance of {@code EDataType} or
	 * {@code EClass}.</dd>
	 */
	public IFeatureData<? extends Object> getFeatureData(Node node, EStructuralFeature feature,
			ConversionResult conversionResult)
	{
		int kind = ExtMD.getFeatureKind(feature);
		String name = ExtMD.getName(feature);
		FeatureData<? extends Object> featureData = FeatureData.create(feature);

		switch (kind)
		{
		case ExtendedMetaData.UNSPECIFIED_FEATURE:
			// Only a single-valued text-content feature reads the node's text; any other
			// unspecified feature gives empty data.
			if (ExtendedEcoreUtil.INSTANCE.isTextContentFeature(feature)
					&& !feature.isMany())
			{
				String value = _nodeReader.getTextContent(node);
				featureData.addValue(_nodeReader.getAttribute(node, name), value);
				return featureData; // escape from switch
			}
			return featureData; // empty FeatureData
		case ExtendedMetaData.ATTRIBUTE_FEATURE:
			String text = getRawValueAttribute(node, name); // ExtendedMetaData spelling of the attribute name
			// A missing attribute gives the feature's default value rather than null, unless that
			// default is itself null.
			Object value = createFromString(feature, text, conversionResult); //TODO: handle default/fixed?
			featureData.addValue(_nodeReader.getAttribute(node, name), value);
			return featureData; // TODO: Add handling for features BP'ed to Attr (think xml:id)
		case ExtendedMetaData.ELEMENT_FEATURE:
			EClassifier type = feature.getEType();
			if (type instanceof EDataType)
			{
				featureData = handleSimpleTypeElementGet(node, feature, name, conversionResult, featureData);
			}
			else if (type instanceof EClass)
			{
				featureData = handleEClassElementGet(feature, (EClass)type, node, name);
			}
			return featureData;
		default:
			return featureData;
		}
	}

	/**
	 * Converts a string value to an instance of the feature's data type.
	 *
	 * @param feature           feature whose data type is used
	 * @param stringValue       value string
	 * @param conversionResult  from caller; results are set here
	 * @return converted value
	 */
	private Object handleDataTypeGet(EStructuralFeature feature, String stringValue,
			ConversionResult conversionResult)
	{
		return createFromString(feature, stringValue, conversionResult); //TODO: handle default/fixed?
	}

	/**
	 * Handles the complexType element flavor.
	 *
	 * @param feature   feature to get value for.
	 * @param eClass    referenced eClass
	 * @param boundNode node to get values from
	 * @param tagName   expected tag name
	 * @return {@code IFeatureData}
	 */
	private FeatureData<Node> handleEClassElementGet(EStructuralFeature feature, EClass eClass,
			Node boundNode, String tagName)
	{
		FeatureData<Node> featureData = FeatureData.create(feature);
		
		NodeList nodes = boundNode.getChildNodes();
		// A null package namespace is treated as "" so that it matches children with no namespace.
		String namespace = feature.getEContainingClass().getEPackage().getNsURI() == null
				? "" : feature.getEContainingClass().getEPackage().getNsURI();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node child = nodes.item(i);
			if (child != null && child.getNodeType() == Node.ELEMENT_NODE)
			{
				String elementQName = _nodeReader.getElementQName((Element)child);
				// A child matches only when both its qualified name and its namespace match the
				// feature, so elements with the same name in another namespace are skipped.
				if (elementQName != null && elementQName.equals(tagName)
						&& namespace.equals(_namespaceContext.getNamespace(child)))
				{
					// The child element serves both as the source node and as the value, because
					// complexType values are returned as DOM nodes.
					featureData.addValue(child, child);
				}
			}
		}
		return featureData;
	}
	
	private FeatureData<Object>
	handleSimpleTypeElementGet(Node node, EStructuralFeature feature, String subElementName,
			ConversionResult conversionResult, FeatureData featureData)
	{
		assert (feature.getEType() instanceof EDataType);
		List<FeatureData.ValueHolder<String>> stringValues = getRawElementValues(node, feature, subElementName);
		for (FeatureData.ValueHolder<String> strHolder : stringValues)
		{
			featureData.addValue(strHolder.getNode(),
					handleDataTypeGet(feature, strHolder.getValue(), conversionResult));
		}
		return featureData;
	}
	
	public boolean isSet(Node node, EStructuralFeature feature)
	{
		// This is true whenever any raw value exists.
		return !getRawValues(node, feature).isEmpty();
	}

	/**
	 * If {@code text == null} the defaultValue for feature is returned.
	 *
	 * @param feature
	 * @param text
	 * @return instance of feature data type based on {@code text}.
	 */
	private Object createFromString(EStructuralFeature feature, String text,
			ConversionResult conversionResult)
	{
		//TODO: handle default/fixed?
		if (text == null)
		{
			return feature.getDefaultValue(); // can be null also.
		}
		try
		{
			// The cast assumes a data-typed feature; an EClass-typed feature throws here, and that
			// exception is caught below and reported as a conversion failure.
			return EcoreUtil.createFromString((EDataType)feature.getEType(), text);
		}
		catch (Exception e)
		{
			// Failures go into the caller's ConversionResult rather than being thrown; with
			// IGNORE_RESULT the error is lost and only INVALID_VALUE shows it.
			conversionResult.setThrowable(e); // side-effect
			return INVALID_VALUE;
		}
	}

	/**
	 * This compatible with the current/planned impl of the NodeReader API, but
	 * not with the API itself since values are returned as Strings.
	 *
	 * @param node           node to extract values from
	 * @param feature        feature info to get values for
	 * @param subElementName Element name to look for below {@code node}
	 * @return List<String> values.
	 */
	private List<FeatureData.ValueHolder<String>>
	getRawElementValues(Node node, EStructuralFeature feature, String subElementName)
	{
		NodeList nodes = node.getChildNodes();
		List<FeatureData.ValueHolder<String>> values = new ArrayList<FeatureData.ValueHolder<String>>();
		// The namespace comes from the package of the feature's containing class, as it does
		// in handleEClassElementGet.
		String nsURI = feature.getEContainingClass().getEPackage().getNsURI();
		nsURI = nsURI == null ? "" : nsURI;
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node child = nodes.item(i);
			// Only element children count; text, comment and other node kinds are skipped, and
			// matches keep their document order.
			if (child instanceof Element)
			{
				String elementQName = _nodeReader.getElementQName((Element)child);
				if (elementQName != null && elementQName.equals(subElementName) &&
					nsURI.equals(_namespaceContext.getNamespace(child)))
				{
					String stringValue = _nodeReader.getTextContent(child);
					values.add(new FeatureData.ValueHolder<String>(child, stringValue));
				}
			}
		}
		return values;
	}
}
