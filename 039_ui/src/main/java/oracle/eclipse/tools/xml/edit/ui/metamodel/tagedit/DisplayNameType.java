/*
 * Models a display name as a bundle and key pair, each with a getter and setter.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface DisplayNameType extends EObject {
	String getBundle();

	void setBundle(String value);

	String getKey();

	void setKey(String value);

}
