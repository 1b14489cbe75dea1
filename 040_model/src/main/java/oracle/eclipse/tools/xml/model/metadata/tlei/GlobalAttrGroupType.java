/*
 * Mixed-content model object with untyped bundle and key, shaped like the description type.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface GlobalAttrGroupType extends EObject {
	FeatureMap getMixed();

	Object getBundle();
	void setBundle(Object value);

	Object getKey();
	void setKey(Object value);
}
