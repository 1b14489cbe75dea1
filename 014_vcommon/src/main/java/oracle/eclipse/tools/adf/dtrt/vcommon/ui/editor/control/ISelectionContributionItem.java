/*
 * Contract for a contribution item that listens for selection changes. It exposes its enabled
 * state, visibility and child count as observables so that other UI state can bind to them.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;

public interface ISelectionContributionItem extends IContributionItem, ISelectionChangedListener {
    public void setToolTipText(String toolTip);
    public IObservableValue getEnabled();
    public IObservableValue getVisible();
    public IObservableValue getNumChildren();
    
    public void setSelection(final ISelection selection);

}
