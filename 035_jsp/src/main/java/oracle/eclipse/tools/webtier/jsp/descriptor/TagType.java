/*
 * Models one tag as single-valued child elements for its name, classes, body content, description
 * and example, plain strings for its display name and icons, and lists of variables and
 * attributes.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.common.util.EList;

public interface TagType extends BoundEObject 
{

	NameType getName();

	void setName( NameType value );  

	TagClassType getTagClass();

	void setTagClass( TagClassType value );  

	TeiClassType getTeiClass();

	void setTeiClass( TeiClassType value );  

	BodyContentType getBodyContent();

	void setBodyContent( BodyContentType value );  

	String getDisplayName();

	void setDisplayName( String value );  

	String getSmallIcon();

	void setSmallIcon( String value );  

	String getLargeIcon();

	void setLargeIcon( String value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

	/**
	 * Variables and attributes have no setter, so callers add or remove them through the returned
	 * lists.
	 */
	EList<VariableType> getVariable();

	EList<AttributeType> getAttribute();

	ExampleType getExample();

	void setExample( ExampleType value );

	java.lang.String getId();

	void setId( java.lang.String value );  

}
