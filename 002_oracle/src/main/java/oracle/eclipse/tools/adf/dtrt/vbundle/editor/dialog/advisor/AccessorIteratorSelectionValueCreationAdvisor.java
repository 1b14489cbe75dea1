/*
 * Sets up the iterator-selection advisor for an accessor iterator, so that it can be rebound to a
 * different data collection. The public constructor builds the three models from the accessor
 * iterator. The user model is a RebindAccessorIteratorBinding, the intermediate model is a
 * WritableValue with a validator built from AccessorDefinition, and the selection model is
 * deferred and runs that validator before setting. The combo factory limits the listed iterators
 * with a FilterIdMatcher keyed on the model's id. Because the ten-argument superclass constructor
 * is used, the iterator widgets are always shown.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.Collections;

import oracle.binding.meta.AccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAccessorIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.FilterIdMatcher;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;

public class AccessorIteratorSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor {

    /**
     * Builds a composite holding a single validator made from AccessorDefinition and the
     * not-a-data-collection message; each call returns a new instance, so the intermediate and
     * selection models do not share one.
     */
    private static IValidator createComposite() {
        return new CompositeValidator(Arrays.asList((IValidator)new IsValidDecoratedInstanceValidator(AccessorDefinition.class, EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_SelectionIsNotADataCollection)));
    }

	/**
	 * The returned factory is called during binding with the intermediate model's state as the
	 * triggering model; the id is wrapped in a one-element set for the FilterIdMatcher.
	 */
	private static IteratorComboUpdater.IteratorComboUpdateFactory createComboUpdateFactory(final String modelId) {
		return new IteratorComboUpdater.IteratorComboUpdateFactory() {			
			@Override
			public IteratorComboUpdater create(IObservableValue triggeringModel, IPageDefinition pageDef) {
				return new IteratorComboUpdaterForAccessorIterator(triggeringModel, pageDef, new FilterIdMatcher(Collections.singleton(modelId)));
			}
		};
	}

	/**
	 * Fixes the dialog title and the prompt message, and turns the model id into the combo update
	 * factory.
	 */
	protected AccessorIteratorSelectionValueCreationAdvisor(
			DataBindingContext context,
			SimplifiedValueBindingMediator<RebindAccessorIteratorBinding> userModel,
			AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
			SimplifiedDeferredValueBindingMediator selectionModel, IPageDefinition pageDef,
			final String modelId, String helpId) 
	{
		super(
				context, 
				EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_EditAccessorIteratorBinding, 
				new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_SelectADataCollection), 
				userModel, 
				intermediateModel, 
				selectionModel,
				pageDef,
				createComboUpdateFactory(modelId),
				helpId
				);			
	}

	/**
	 * Builds the models for the given accessor iterator; the page definition context serves both
	 * the rebind model and the page definition.
	 */
	public AccessorIteratorSelectionValueCreationAdvisor(
			DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext,
			IAccessorIterator model, String helpId) 
	{
		// The accessor iterator's data control object is the starting value of the rebind model,
		// and its id is the one used to filter the combo.
		this(dialogContext, 
				new SimplifiedValueBindingMediator<RebindAccessorIteratorBinding>(new RebindAccessorIteratorBinding(
						pageDefinitionContext, 
						model, 
						model.getDataControlObject(),
						EditorLabelMessages.AccessorIteratorSelectionValueCreationAdvisor_RebindAccessorIterator
						)),
				SimplifiedValueBindingMediator.intermediate(new WritableValue(), createComposite()),
				new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(),
						new UpdateValueStrategy().setBeforeSetValidator(createComposite())
						),
				pageDefinitionContext.getPageDefinition(),
				model.getId(),
				helpId
				); 
	}

}
