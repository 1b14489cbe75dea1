/*
 * Body-content element holding a string value and an id, with its mixed content kept in an EMF
 * feature map.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface BodyContentType extends BoundEObject 
{

	FeatureMap getMixed();

	java.lang.String getId();

	void setId( java.lang.String value );  

	String getValue();

	void setValue( String value );  

}
