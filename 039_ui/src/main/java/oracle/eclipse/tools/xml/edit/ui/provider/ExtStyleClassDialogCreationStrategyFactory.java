/*
 * Builds a style-class dialog strategy over the edited document that is bound to an observable of
 * the feature's value on the object.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ExtStyleClassDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ExtStyleClassDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
  @Override
  public DialogCreationStrategy create
    (IFormsPropertyDescriptor descriptor,
     EObject             eObject,
     EStructuralFeature  propertyFeature,
     AdapterFactory      adapterFactory)
  {
    IObservableValue userModel = EMFObservables.observeValue(eObject, propertyFeature);
    // The cast relies on EMFObservables.observeValue producing an EObjectObservableValue, and it
    // throws ClassCastException if it gets any other observable.
    return new ExtStyleClassDialogCreationStrategy(descriptor.getBaseDocument(), (EObjectObservableValue)userModel);
  }

}
