/*
 * After EMF data binding writes an edited value into the model, reformats the DOM node behind the
 * written object. doSet lets the superclass do the write first. Only when that write succeeds, and
 * the target is an EObjectObservableValue whose observed object is a NodeAdapterEStoreEObjectImpl,
 * does it fetch the bound node through the adapter singleton and run the HTML format processor on
 * it.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.w3c.dom.Node;

public class FormatUpdateValueStrategy extends EMFUpdateValueStrategy {
    public FormatUpdateValueStrategy() {
        super();
    }

    @Override
    protected IStatus doSet(IObservableValue observableValue, Object value) {
        // Formatting happens only after the node already holds the new value; a failed status
        // skips formatting and is returned unchanged.
        IStatus status = super.doSet(observableValue, value);
        if (status.isOK() &&
            observableValue instanceof EObjectObservableValue) {
            
            EObject eObject =
               (EObject) ((EObjectObservableValue) observableValue).getObserved();
            if (eObject instanceof NodeAdapterEStoreEObjectImpl) {
                NodeAdapterEStoreEObjectImpl boundEObject =
                    (NodeAdapterEStoreEObjectImpl) eObject;
                Node boundNode = 
                    NodeEStoreDOMAdapter.INSTANCE.getBoundObject(boundEObject);
                // Formatting does not affect the returned status.
                new HTMLFormatProcessorImpl().formatNode(boundNode);
            }
        }
        return status;
    }
}
