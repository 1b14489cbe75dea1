/*
 * Builds the dialog strategy for a resource base name property. It wraps the EObject's feature as
 * an observable value and passes it, with the descriptor's base document, to
 * ResourceBaseNameDialogCreationStrategy.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ResourceBaseNameDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ResourceBaseNameDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

  @Override
  public DialogCreationStrategy create(IFormsPropertyDescriptor descriptor, EObject eObject,
    EStructuralFeature propertyFeature, AdapterFactory adapterFactory) {
    // EMFObservables gives an observable over this feature of this eObject; the adapterFactory
    // argument is not used here.
    IObservableValue userModel = EMFObservables.observeValue(eObject, propertyFeature);
    IDocument iDocument = descriptor.getBaseDocument();
    return new ResourceBaseNameDialogCreationStrategy(userModel, iDocument);
  }

}
