/*
 * Creates the strategy behind the JSF navigation-case selection dialog. It combines three things:
 * an observable over the EObject's feature, the validator the inherited getFeatureValidator
 * supplies for that feature, and the descriptor's base document.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.SelectJSFNavigationCaseDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SelectJSFNavigationCaseDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    IObservableValue modelValue = EMFObservables.observeValue(eObject, propertyFeature);
    // The validator is looked up per feature and passed to the strategy unchanged; adapterFactory
    // plays no part.
    IValidator validator = this.getFeatureValidator(propertyFeature);
    DialogCreationStrategy dialogCreationStrategy =
        new SelectJSFNavigationCaseDialogCreationStrategy(modelValue, validator,
          descriptor.getBaseDocument());
    return dialogCreationStrategy;
  }

}
