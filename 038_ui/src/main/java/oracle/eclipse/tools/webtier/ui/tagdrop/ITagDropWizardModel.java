/*
 * Exposes the wizard's selected value reference and the fields chosen for generation as
 * observables that UI controls can bind to.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;

public interface ITagDropWizardModel {
	public IObservableValue getSelectedValueReference();

	public IObservableList getSelectedFieldsForGeneration();
}
