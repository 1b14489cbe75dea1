/*
 * Groups one initialization parameter as a name element, a value element and an optional
 * description.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

public interface InitParamType extends BoundEObject 
{

	ParamNameType getParamName();

	void setParamName( ParamNameType value );  

	ParamValueType getParamValue();

	void setParamValue( ParamValueType value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

}
