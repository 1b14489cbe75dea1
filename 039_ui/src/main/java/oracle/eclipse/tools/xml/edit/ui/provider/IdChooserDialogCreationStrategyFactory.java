/*
 * Builds an id-chooser dialog strategy from the DOM element behind a DOM-bound EObject. It passes
 * the feature's value observable, the element and its owner document, and returns null when no
 * element can be found.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.IdChooserDialogCreationStrategy;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class IdChooserDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{
  @Override
  public DialogCreationStrategy create
    (IFormsPropertyDescriptor descriptor, 
     EObject             eObject,
     EStructuralFeature  propertyFeature,
     AdapterFactory      adapterFactory)
  {
    IDOMElement elem = getBoundNode(eObject);
    // With no bound element there is no document to search, so no dialog is offered.
    if (elem == null)
      return null;
    
    IObservableValue modelObservable = EMFObservables.observeValue(eObject, propertyFeature);    
    return new IdChooserDialogCreationStrategy
      (modelObservable, elem, elem.getOwnerDocument());
  }
  
  /**
   * Only a NodeAdapterEStoreEObjectImpl carries a bound node. Any other object, and any bound node
   * that is not an IDOMElement, such as a text node, yields null.
   */
  private IDOMElement getBoundNode(EObject eObject)
  {
    if (eObject instanceof NodeAdapterEStoreEObjectImpl)
    {
      Node node = 
        NodeEStoreDOMAdapter.INSTANCE.getBoundObject(((NodeAdapterEStoreEObjectImpl)eObject));
      return (node instanceof IDOMElement) ? (IDOMElement)node : null;
    }
    
    return null;
  }
}
