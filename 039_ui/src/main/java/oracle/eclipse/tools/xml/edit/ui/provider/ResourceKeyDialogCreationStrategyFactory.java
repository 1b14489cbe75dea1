/*
 * Builds the dialog strategy for a resource key property from an observable over the EObject's
 * feature. Unlike the base-name factory, it passes no document to the strategy.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceKeyDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ResourceKeyDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    IObservableValue userModel = EMFObservables.observeValue(eObject, propertyFeature);
    // The cast requires observeValue to return an EObjectObservableValue; any other type would
    // throw ClassCastException here.
    return new ResourceKeyDialogCreationStrategy((EObjectObservableValue) userModel);
  }

}
