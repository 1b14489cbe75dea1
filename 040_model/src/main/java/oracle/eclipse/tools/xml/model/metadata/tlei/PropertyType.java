/*
 * Named property with a String value and mixed content, unlike the Object-typed name/value
 * parameter types.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PropertyType extends EObject {
	FeatureMap getMixed();

	String getName();
	void setName(String value);

	String getValue();
	void setValue(String value);
}
