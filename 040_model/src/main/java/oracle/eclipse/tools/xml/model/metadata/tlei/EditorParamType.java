/*
 * EMF model object holding one editor parameter as an untyped name and value.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface EditorParamType extends EObject {
	Object getName();
	void setName(Object value);

	Object getValue();
	void setValue(Object value);
}
