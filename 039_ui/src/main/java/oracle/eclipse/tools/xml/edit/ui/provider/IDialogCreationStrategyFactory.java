/*
 * Contract for building the dialog strategy that edits one feature of one object. Several
 * implementations in this package return null when they cannot build one.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface IDialogCreationStrategyFactory
{
  DialogCreationStrategy create
    (IFormsPropertyDescriptor descriptor, 
     EObject             eObject,
     EStructuralFeature  propertyFeature,
     AdapterFactory      adapterFactory);
}
