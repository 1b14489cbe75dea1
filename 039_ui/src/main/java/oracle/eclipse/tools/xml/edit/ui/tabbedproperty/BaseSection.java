/*
 * Base property section for the tabbed properties view that resolves each selection into a tag's
 * EObject and DOM node, keeps them, and calls a subclass hook when they change. It also holds an
 * optional list of dispose listeners, each notified with a synthetic SWT.Dispose event when the
 * section is disposed; BaseSectionDescriptor registers itself this way to drop its cached section.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty;

import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.w3c.dom.Node;

public abstract class BaseSection extends AbstractPropertySection {
    
    /**
     * Created on the first addDisposeListener and set back to null by dispose.
     */
    private ListenerList disposeListeners;
    public BaseSection () {
       
    }
    
    public void dispose () {
        if (disposeListeners != null) {
            if (!disposeListeners.isEmpty()) {
                // Snapshot then clear, so listeners that add or remove themselves during
                // notification do not disturb the loop, and a later dispose call finds the list
                // gone.
                Object [] listeners = disposeListeners.getListeners();
                disposeListeners.clear();
                               
                
                for (Object listener : listeners) {
                    Event event = new Event();
                    event.type = SWT.Dispose;                    
                    try {
                        ((Listener) listener).handleEvent(event);
                    } catch ( RuntimeException e ) {
                        // A failing listener is logged and the remaining listeners are still
                        // notified.
                        Activator.log("Exception while notifying dispose listeners", e);
                    }
                }
            }
            disposeListeners = null;
        }
        currentEObject = null;
        currentNode = null;
        super.dispose();
    }
    
    public void addDisposeListener (Listener listener) {
        if (disposeListeners == null) {
            disposeListeners = new ListenerList();
        }
        disposeListeners.add(listener);
    }
    
    public void removeDisposeListener (Listener listener) {
        if (disposeListeners != null) {
            disposeListeners.remove(listener);
        }
    }
	 
    private EObject currentEObject;
    private Node currentNode;
    
    public void setInput (IWorkbenchPart part, ISelection selection) {    	
    	// Identity checks: the same part and the same selection object skip tag resolution
    	// altogether.
    	if(part != getPart() || selection != getSelection()) {    		 	
			Pair<EObject, Node> objNPair = OEPETabbedPropertyUtil.getTag(part, selection);
			try {
				// The subclass hook runs when the resolved EObject or node differs from the current
				// one (a tag without a tag model has no EObject).
				if (getEObject() != objNPair.getFirst() || getNode() != objNPair.getSecond()) {
					setInput(part, selection, objNPair.getFirst(),
							objNPair.getSecond());
				}
			} finally {
				// Record the new input even if the subclass hook fails.
				currentEObject = objNPair.getFirst();
				currentNode = objNPair.getSecond();
				super.setInput(part, selection);
			}
		}
     }
    
    /**
     * Empty hook for subclasses; it runs only when the resolved EObject or node changed, and
     * eObject may be null.
     */
    protected void setInput(IWorkbenchPart part, ISelection selection, EObject eObject, Node node) {
    	
    }
    
    public EObject getEObject() {
    	return currentEObject;
    }
    
    public Node getNode() {
    	return currentNode;
    }

	/**
	 * Subclasses may override to supply a different widget adapter.
	 */
	protected WidgetAdapter getWidgetAdapter() {
		return FormsWidgetAdapter.INSTANCE;
	}

}
