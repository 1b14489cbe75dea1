/*
 * Document root in the EMF style, with one property per element that can stand at the top of a
 * descriptor document. It also keeps the namespace prefix map and schema location entries, plus
 * mixed content, that belong to the document rather than to any element. Most properties reuse the
 * element interfaces of this package; a few simple elements, such as icons, scope and class names,
 * are plain strings.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends BoundEObject 
{

	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to namespace URIs for the document, keyed by prefix.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema locations, as used by the schema location attribute.
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Each accessor pair stands for one top-level element; such a root usually carries only the
	 * one element the document actually holds.
	 */
	AttributeType getAttribute();

	void setAttribute( AttributeType value );  

	BodyContentType getBodyContent();

	void setBodyContent( BodyContentType value );

	String getDeclare();

	void setDeclare( String value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );

	String getDisplayName();

	void setDisplayName( String value );  

	ExampleType getExample();

	void setExample( ExampleType value );

	InitParamType getInitParam();

	void setInitParam( InitParamType value );  

	JspVersionType getJspVersion();

	void setJspVersion( JspVersionType value );  

	String getLargeIcon();

	void setLargeIcon( String value );

	ListenerType getListener();

	void setListener( ListenerType value );

	ListenerClassType getListenerClass();

	void setListenerClass( ListenerClassType value );  

	NameType getName();

	void setName( NameType value );

	String getNameFromAttribute();

	void setNameFromAttribute( String value );  

	String getNameGiven();

	void setNameGiven( String value );  

	ParamNameType getParamName();

	void setParamName( ParamNameType value );  

	ParamValueType getParamValue();

	void setParamValue( ParamValueType value );  

	/**
	 * Typed here as the element wrapper RequiredType, whereas AttributeType exposes the same flag
	 * as a Boolean.
	 */
	RequiredType getRequired();

	void setRequired( RequiredType value );

	RtexprvalueType getRtexprvalue();

	void setRtexprvalue( RtexprvalueType value );

	String getScope();

	void setScope( String value );  

	ShortNameType getShortName();

	void setShortName( ShortNameType value );  

	String getSmallIcon();

	void setSmallIcon( String value );  

	/**
	 * Tag and taglib appear both as root properties and nested inside each other through
	 * TaglibType's tag list.
	 */
	TagType getTag();

	void setTag( TagType value );

	TagClassType getTagClass();

	void setTagClass( TagClassType value );  

	TaglibType getTaglib();

	void setTaglib( TaglibType value );

	TeiClassType getTeiClass();

	void setTeiClass( TeiClassType value );  

	TlibVersionType getTlibVersion();

	void setTlibVersion( TlibVersionType value );  

	String getType();

	void setType( String value );  

	UriType getUri();

	void setUri( UriType value );

	ValidatorType getValidator();

	void setValidator( ValidatorType value );

	String getValidatorClass();

	void setValidatorClass( String value );  

	VariableType getVariable();

	void setVariable( VariableType value );

	String getVariableClass();

	void setVariableClass( String value );

}
