/*
 * Lets subclasses swap the viewer input for an observable list they build, and owns that list.
 * Each input change disposes the previous override before asking for a new one, and disposing the
 * provider releases the current one. When createNewInput returns null, the viewer's own new input
 * reaches the superclass unchanged.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class InputOverridingObservableListContentProvider extends
        ObservableListContentProvider {

    /**
     * Holds only lists returned by createNewInput, and is null when none is active.
     */
    protected IObservableList curInputListOverride;
    
    /**
     * Return null to keep the viewer's input. A returned list is disposed by this class on the
     * next input change or on dispose.
     */
    protected abstract IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput);

    @Override
    final public void inputChanged(Viewer viewer, Object oldInput,
            Object newInput) {
        if (curInputListOverride != null) {
            curInputListOverride.dispose();
            curInputListOverride = null;
        }
        IObservableList overrideInput = createNewInput(viewer, oldInput, newInput);
        if (overrideInput != null) {
            curInputListOverride = overrideInput;
            newInput = overrideInput;
        }
        super.inputChanged(viewer, oldInput, newInput);
    }

    @Override
    public void dispose() {
        if (curInputListOverride != null) {
            curInputListOverride.dispose();
            curInputListOverride = null;
        }
        super.dispose();
    }

};
