package oracle.eclipse.tools.webtier.common.services.techextservices;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * IValueBindableComponent - represents a document model component that has a bindable value property
 * 
 */
public interface IValueBindableComponent
{
  /**
   * Get the removable component associated with this binding component
   * 
   * @return the component
   */
  EObject getComponent();

  /**
   * Get the structural feature for this binding component that binds
   * to the value and can be set to a value reference
   * 
   * @return the bindable value feature
   */
  EStructuralFeature getBindableValueAttribute();
  
  /**
   * Get the structural feature for this component that provides the identity of the component or
   * null if the component has no identity attribute.
   * 
   * @return the identity feature or null
   */
  public EStructuralFeature getIdAttribute();
}
