/*
 * Offers a style-selection dialog strategy only when the EObject is bound to a DOM node. Otherwise
 * it returns null. The strategy's model is a TagAttributeObservbleValue over the feature rather
 * than an EMF observable.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.SelectStyleCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.viewer.TagAttributeObservbleValue;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SelectStyleDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {

    // The cast requires eObject to be a NodeAdapterEStoreEObjectImpl; any other EObject throws
    // ClassCastException. The bound object is only tested for null.
    final Object bound = NodeEStoreDOMAdapter.INSTANCE.getBoundObject((NodeAdapterEStoreEObjectImpl) eObject);
    if (null == bound) {
      // no DOM node is bound to this object, so no dialog strategy is offered
      return null;
    }
    // the model is a wrapper over the eObject's attribute
    final TagAttributeObservbleValue userModel =
        new TagAttributeObservbleValue(eObject, propertyFeature);
    DialogCreationStrategy dialogCreationStrategy = new SelectStyleCreationStrategy(userModel);
    return dialogCreationStrategy;
  }

}
