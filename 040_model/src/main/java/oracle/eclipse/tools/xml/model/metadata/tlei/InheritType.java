/*
 * Holds a taglib uid and tag name, both as untyped Objects.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface InheritType extends EObject {
	Object getTaglibUid();
	void setTaglibUid(Object value);

	Object getTagName();
	void setTagName(Object value);
}
