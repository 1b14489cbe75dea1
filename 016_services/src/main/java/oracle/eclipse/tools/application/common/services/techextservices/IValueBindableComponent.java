package oracle.eclipse.tools.application.common.services.techextservices;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Represents a fragment of a model that may have an associated value binding
 * attribute.
 */
public interface IValueBindableComponent {

  /**
   * Retrieves the model fragment associated with this value binding component.
   * 
   * @return the model fragment associated with this value binding component
   */
  EObject getComponent();

  /**
   * Retrieves the EStructuralFeature defining this component model fragment's
   * value binding attribute, if it exists, or null otherwise.
   * 
   * @return the EStructuralFeature defining the value binding attribute.
   */
  EStructuralFeature getBindableValueAttribute();

  /**
   * Retrieves the EStructuralFeature defining this component model fragment's
   * id attribute, if it exists, or null otherwise.
   * 
   * @return the EStructuralFeature defining this component model fragment's id
   *         attribute.
   */
  EStructuralFeature getIdAttribute();

}
