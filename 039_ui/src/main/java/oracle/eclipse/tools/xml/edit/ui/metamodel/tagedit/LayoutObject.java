package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Provides a common interface for RadioFieldGroups, FieldGroups, and Fields for easy rendering. 
 */
public interface LayoutObject extends EObject {
}
