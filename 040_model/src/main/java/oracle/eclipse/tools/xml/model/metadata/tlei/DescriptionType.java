/*
 * EMF model object pairing mixed text content with untyped bundle and key values.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DescriptionType extends EObject {
	FeatureMap getMixed();

	Object getBundle();
	void setBundle(Object value);

	Object getKey();
	void setKey(Object value);
}
