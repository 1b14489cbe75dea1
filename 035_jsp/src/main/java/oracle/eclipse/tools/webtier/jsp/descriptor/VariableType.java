/*
 * Models one scripting variable with plain string properties for a given name, a name taken from
 * an attribute, the variable class, declare and scope, plus a description element; unlike most
 * elements here it has no id.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

public interface VariableType extends BoundEObject 
{

	String getNameGiven();

	void setNameGiven( String value );  

	String getNameFromAttribute();

	void setNameFromAttribute( String value );  

	String getVariableClass();

	void setVariableClass( String value );  

	String getDeclare();

	void setDeclare( String value );  

	String getScope();

	void setScope( String value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

}
