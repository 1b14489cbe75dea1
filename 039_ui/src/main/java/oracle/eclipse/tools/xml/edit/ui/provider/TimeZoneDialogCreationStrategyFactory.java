/*
 * Builds the time-zone dialog strategy from an observable over the EObject's feature and the
 * descriptor's base document.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TimeZoneDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class TimeZoneDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    // The adapterFactory argument is not used; the observable alone links the dialog to the
    // feature's value.
    IObservableValue userModel = EMFObservables.observeValue(eObject, propertyFeature);
    IDocument iDocument = descriptor.getBaseDocument();
    return new TimeZoneDialogCreationStrategy(userModel, iDocument);
  }

}
