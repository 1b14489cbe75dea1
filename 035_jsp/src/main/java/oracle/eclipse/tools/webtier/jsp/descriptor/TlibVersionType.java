/*
 * Taglib version element with a string value and an id, and an EMF feature map for its mixed
 * content.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface TlibVersionType extends BoundEObject 
{

	FeatureMap getMixed();

	java.lang.String getId();

	void setId( java.lang.String value );  

	String getValue();

	void setValue( String value );  

}
