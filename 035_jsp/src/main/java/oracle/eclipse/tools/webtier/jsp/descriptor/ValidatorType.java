/*
 * Validator model holding a class name string, an optional description and a list of
 * initialization parameters.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.common.util.EList;

public interface ValidatorType extends BoundEObject 
{

	String getValidatorClass();

	void setValidatorClass( String value );  

	/**
	 * The interface offers no setter, so parameters are changed through this list.
	 */
	EList<InitParamType> getInitParam();

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

}
