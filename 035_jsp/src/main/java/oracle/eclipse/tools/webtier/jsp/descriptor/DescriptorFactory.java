/*
 * Creation point for every descriptor model object, with one create method per element type plus
 * access to the matching EMF package. Callers should build instances here rather than with
 * constructors, so that each object belongs to this model's package.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.webtier.jsp.descriptor.impl.DescriptorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DescriptorFactory extends EFactory
{
	/**
	 * Shared factory, set by the implementation's init when the interface is first initialized and
	 * reused by every caller afterwards.
	 */
	DescriptorFactory eINSTANCE = DescriptorFactoryImpl.init();

	AttributeType createAttributeType();

	BodyContentType createBodyContentType();

	DescriptionType createDescriptionType();

	DocumentRoot createDocumentRoot();

	ExampleType createExampleType();

	InitParamType createInitParamType();

	JspVersionType createJspVersionType();

	ListenerClass createListenerClass();

	ListenerClassType createListenerClassType();

	ListenerType createListenerType();

	NameType createNameType();

	ParamNameType createParamNameType();

	ParamValueType createParamValueType();

	RequiredType createRequiredType();

	RtexprvalueType createRtexprvalueType();

	ShortNameType createShortNameType();

	TagClassType createTagClassType();

	TaglibType createTaglibType();

	TagType createTagType();

	TeiClassType createTeiClassType();

	TlibVersionType createTlibVersionType();

	UriType createUriType();

	ValidatorType createValidatorType();

	VariableType createVariableType();

	DescriptorPackage getDescriptorPackage();

}
