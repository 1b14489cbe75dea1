/*
 * Creates the EMF objects of the tag library descriptor model. init looks the factory up in the
 * global EPackage registry by the descriptor namespace URI and otherwise returns a new instance.
 * create maps a requested EClass, by its classifier ID, to one of the typed create methods. Each
 * of those constructs the matching Impl class and returns it as its interface with no further
 * setup. getDescriptorPackage returns the package this factory is attached to, while the
 * deprecated static getPackage reads the package singleton directly.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.BodyContentType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorFactory;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.descriptor.ExampleType;
import oracle.eclipse.tools.webtier.jsp.descriptor.InitParamType;
import oracle.eclipse.tools.webtier.jsp.descriptor.JspVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClass;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerType;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamValueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RequiredType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RtexprvalueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ShortNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TeiClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TlibVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.UriType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ValidatorType;
import oracle.eclipse.tools.webtier.jsp.descriptor.VariableType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class DescriptorFactoryImpl extends EFactoryImpl implements
		DescriptorFactory {
	/**
	 * Returns the registered factory for the descriptor namespace, or a new
	 * default factory implementation if none is registered.
	 */
	public static DescriptorFactory init() {
		// Any exception from the lookup, including a ClassCastException if the registered factory
		// is of another type, is logged through EcorePlugin. The method then falls through to the
		// fallback instead of failing.
		try {
			DescriptorFactory theDescriptorFactory = (DescriptorFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://java.sun.com/JSP/TagLibraryDescriptor");
			// A null result means no factory is registered for the namespace, which also leads to
			// the fallback.
			if (theDescriptorFactory != null) {
				return theDescriptorFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// The fallback factory is not put into the registry by this method, so each call that
		// reaches this line returns a distinct instance.
		return new DescriptorFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public DescriptorFactoryImpl() {
		// The constructor sets no package; getDescriptorPackage returns whatever EPackage the
		// factory is later given.
		super();
	}

	public EObject create(final EClass eClass) {
		// Dispatch is on getClassifierID alone, and each case label is a DescriptorPackage
		// constant. For example, an EClass whose ID equals DescriptorPackage.TAG_TYPE yields a new
		// TagTypeImpl via createTagType.
		switch (eClass.getClassifierID()) {
		case DescriptorPackage.ATTRIBUTE_TYPE:
			return createAttributeType();
		case DescriptorPackage.BODY_CONTENT_TYPE:
			return createBodyContentType();
		case DescriptorPackage.DESCRIPTION_TYPE:
			return createDescriptionType();
		case DescriptorPackage.DOCUMENT_ROOT:
			return createDocumentRoot();
		case DescriptorPackage.EXAMPLE_TYPE:
			return createExampleType();
		case DescriptorPackage.INIT_PARAM_TYPE:
			return createInitParamType();
		case DescriptorPackage.JSP_VERSION_TYPE:
			return createJspVersionType();
		case DescriptorPackage.LISTENER_CLASS:
			return createListenerClass();
		case DescriptorPackage.LISTENER_CLASS_TYPE:
			return createListenerClassType();
		case DescriptorPackage.LISTENER_TYPE:
			return createListenerType();
		case DescriptorPackage.NAME_TYPE:
			return createNameType();
		case DescriptorPackage.PARAM_NAME_TYPE:
			return createParamNameType();
		case DescriptorPackage.PARAM_VALUE_TYPE:
			return createParamValueType();
		case DescriptorPackage.REQUIRED_TYPE:
			return createRequiredType();
		case DescriptorPackage.RTEXPRVALUE_TYPE:
			return createRtexprvalueType();
		case DescriptorPackage.SHORT_NAME_TYPE:
			return createShortNameType();
		case DescriptorPackage.TAG_CLASS_TYPE:
			return createTagClassType();
		case DescriptorPackage.TAGLIB_TYPE:
			return createTaglibType();
		case DescriptorPackage.TAG_TYPE:
			return createTagType();
		case DescriptorPackage.TEI_CLASS_TYPE:
			return createTeiClassType();
		case DescriptorPackage.TLIB_VERSION_TYPE:
			return createTlibVersionType();
		case DescriptorPackage.URI_TYPE:
			return createUriType();
		case DescriptorPackage.VALIDATOR_TYPE:
			return createValidatorType();
		case DescriptorPackage.VARIABLE_TYPE:
			return createVariableType();
		default:
			// Any classifier ID without a case ends here, and the message names the EClass that
			// was requested.
			throw new IllegalArgumentException("The class '"
					+ eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public AttributeType createAttributeType() {
		// Uses the protected AttributeTypeImpl constructor, which is reachable because this
		// factory shares the impl package.
		AttributeTypeImpl attributeType = new AttributeTypeImpl();
		return attributeType;
	}

	@Override
	public BodyContentType createBodyContentType() {
		// BodyContentTypeImpl's constructor is protected too; this method is the shown way to
		// obtain one outside its hierarchy.
		BodyContentTypeImpl bodyContentType = new BodyContentTypeImpl();
		return bodyContentType;
	}

	@Override
	public DescriptionType createDescriptionType() {
		// DescriptionType objects created here are what AttributeTypeImpl.setDescription accepts
		// for its description feature.
		DescriptionTypeImpl descriptionType = new DescriptionTypeImpl();
		return descriptionType;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		// Callers receive the DocumentRoot interface; the Impl type stays internal to this
		// package's creation path.
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public ExampleType createExampleType() {
		ExampleTypeImpl exampleType = new ExampleTypeImpl();
		return exampleType;
	}

	@Override
	public InitParamType createInitParamType() {
		InitParamTypeImpl initParamType = new InitParamTypeImpl();
		return initParamType;
	}

	@Override
	public JspVersionType createJspVersionType() {
		JspVersionTypeImpl jspVersionType = new JspVersionTypeImpl();
		return jspVersionType;
	}

	@Override
	public ListenerClass createListenerClass() {
		ListenerClassImpl listenerClass = new ListenerClassImpl();
		return listenerClass;
	}

	@Override
	public ListenerClassType createListenerClassType() {
		ListenerClassTypeImpl listenerClassType = new ListenerClassTypeImpl();
		return listenerClassType;
	}

	@Override
	public ListenerType createListenerType() {
		ListenerTypeImpl listenerType = new ListenerTypeImpl();
		return listenerType;
	}

	@Override
	public NameType createNameType() {
		// NameType objects created here are what AttributeTypeImpl.setName accepts for its name
		// feature.
		NameTypeImpl nameType = new NameTypeImpl();
		return nameType;
	}

	@Override
	public ParamNameType createParamNameType() {
		ParamNameTypeImpl paramNameType = new ParamNameTypeImpl();
		return paramNameType;
	}

	@Override
	public ParamValueType createParamValueType() {
		ParamValueTypeImpl paramValueType = new ParamValueTypeImpl();
		return paramValueType;
	}

	@Override
	public RequiredType createRequiredType() {
		RequiredTypeImpl requiredType = new RequiredTypeImpl();
		return requiredType;
	}

	@Override
	public RtexprvalueType createRtexprvalueType() {
		// RtexprvalueType objects created here are what AttributeTypeImpl.setRtexprvalue accepts.
		RtexprvalueTypeImpl rtexprvalueType = new RtexprvalueTypeImpl();
		return rtexprvalueType;
	}

	@Override
	public ShortNameType createShortNameType() {
		ShortNameTypeImpl shortNameType = new ShortNameTypeImpl();
		return shortNameType;
	}

	@Override
	public TagClassType createTagClassType() {
		TagClassTypeImpl tagClassType = new TagClassTypeImpl();
		return tagClassType;
	}

	@Override
	public TaglibType createTaglibType() {
		TaglibTypeImpl taglibType = new TaglibTypeImpl();
		return taglibType;
	}

	@Override
	public TagType createTagType() {
		// create reaches this method for DescriptorPackage.TAG_TYPE, which is listed after
		// TAGLIB_TYPE in the switch.
		TagTypeImpl tagType = new TagTypeImpl();
		return tagType;
	}

	@Override
	public TeiClassType createTeiClassType() {
		TeiClassTypeImpl teiClassType = new TeiClassTypeImpl();
		return teiClassType;
	}

	@Override
	public TlibVersionType createTlibVersionType() {
		TlibVersionTypeImpl tlibVersionType = new TlibVersionTypeImpl();
		return tlibVersionType;
	}

	@Override
	public UriType createUriType() {
		UriTypeImpl uriType = new UriTypeImpl();
		return uriType;
	}

	@Override
	public ValidatorType createValidatorType() {
		ValidatorTypeImpl validatorType = new ValidatorTypeImpl();
		return validatorType;
	}

	@Override
	public VariableType createVariableType() {
		VariableTypeImpl variableType = new VariableTypeImpl();
		return variableType;
	}

	@Override
	public DescriptorPackage getDescriptorPackage() {
		// Casts the EPackage this factory is attached to. If none has been set the cast passes and
		// null is returned; a package of another type would cause a ClassCastException.
		return (DescriptorPackage) getEPackage();
	}

	@Deprecated
	public static DescriptorPackage getPackage() {
		// Skips the instance's package link and returns the static singleton, so it needs no
		// factory instance.
		return DescriptorPackage.eINSTANCE;
	}

} //DescriptorFactoryImpl
