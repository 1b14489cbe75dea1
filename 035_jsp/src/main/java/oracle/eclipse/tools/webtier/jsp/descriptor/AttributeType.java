/*
 * Models one tag attribute as a set of getter and setter pairs: its name, a required flag, a
 * runtime-expression setting, a type string, a description and an id.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

public interface AttributeType extends BoundEObject 
{

	NameType getName();

	void setName( NameType value );  

	/**
	 * Returns a boxed Boolean, so unboxing a null result throws.
	 */
	java.lang.Boolean getRequired();

	void setRequired( java.lang.Boolean value );  

	RtexprvalueType getRtexprvalue();

	void setRtexprvalue( RtexprvalueType value );  

	String getType();

	void setType( String value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

	java.lang.String getId();

	void setId( java.lang.String value );  

}
