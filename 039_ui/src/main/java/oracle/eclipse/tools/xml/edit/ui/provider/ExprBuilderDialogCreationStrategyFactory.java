/*
 * Builds an expression-builder dialog strategy for one feature of one object. It observes the
 * feature's value, takes the validator, support flags and signatures from inherited helpers, and
 * hands the early-bound, late-bound and JSP-expression bits to the strategy along with a
 * BindDialogTabAdvisor.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ExprBuilderDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ExprBuilderDialogCreationStrategyFactory extends BindEditDialogCreationStrategyFactory
{
  @Override
  public DialogCreationStrategy create
    (IFormsPropertyDescriptor descriptor, EObject eObject, EStructuralFeature propertyFeature, 
     AdapterFactory adapterFactory)
  {
    IObservableValue modelObservable = EMFObservables.observeValue(eObject, propertyFeature);
    IValidator validator = getFeatureValidator(propertyFeature);
    
    // The flags are computed once and used both for the three separate bits and for the tab
    // advisor, so the dialog and its tabs agree on which expression kinds are allowed.
    int flags = computeSupportedExpressionFlags(descriptor);
    List<String> signature = getSignatures(descriptor);
    
    return new ExprBuilderDialogCreationStrategy
      (eObject,
       propertyFeature, 
       modelObservable,
       validator,
       descriptor.getBaseDocument(),
       flagIsSet(flags, EARLY_BOUND),
       flagIsSet(flags, LATE_BOUND),
       signature,
       flagIsSet(flags, JSP_EXPR),
       new BindDialogTabAdvisor(eObject, propertyFeature, descriptor.getAttributeTypeAdapter(), flags, signature));
  }

}
