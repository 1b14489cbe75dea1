/*
 * Same name/value shape as the editor parameter, both held as untyped Objects.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface ElementParamType extends EObject {
	Object getName();
	void setName(Object value);

	Object getValue();
	void setValue(Object value);
}
