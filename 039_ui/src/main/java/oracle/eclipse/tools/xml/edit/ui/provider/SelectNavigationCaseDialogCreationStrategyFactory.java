/*
 * Creates the strategy for the navigation-case selection dialog. It binds an observable over the
 * EObject's feature, the inherited per-feature validator and the descriptor's base document. The
 * steps match the JSF variant; only the strategy class differs.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.SelectNavigationCaseDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SelectNavigationCaseDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    IObservableValue modelValue = EMFObservables.observeValue(eObject, propertyFeature);
    // Validator comes from AbstractDialogCreationStrategyFactory for this exact feature.
    IValidator validator = getFeatureValidator(propertyFeature);
    DialogCreationStrategy dialogCreationStrategy =
        new SelectNavigationCaseDialogCreationStrategy(modelValue, validator,
          descriptor.getBaseDocument());
    return dialogCreationStrategy;
  }

}
