/*
 * Builds the style-class selection dialog strategy from the descriptor's base document and an
 * observable over the EObject's feature.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.SelectStyleClassDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SelectStyleClassDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    IObservableValue userModel = EMFObservables.observeValue(eObject, propertyFeature);
    // The document comes first here, unlike the other factories. The cast requires observeValue to
    // return an EObjectObservableValue.
    return new SelectStyleClassDialogCreationStrategy(descriptor.getBaseDocument(),
      (EObjectObservableValue) userModel);
  }

}
