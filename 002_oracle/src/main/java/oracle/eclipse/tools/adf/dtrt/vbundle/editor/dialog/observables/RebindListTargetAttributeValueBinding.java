package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * This binding is responsible for changing the iterator and the attribute names
 * of an ICtrlAttrs binding.
 *
 */
public class RebindListTargetAttributeValueBinding extends
		RebindAttributeValueBinding {

	public RebindListTargetAttributeValueBinding(
			DataBindingContext context,
			IPageDefinitionContext editorContext,
			ICtrlAttrs model,
			IStructuredTypeObject<?> initialValue,
			final String commandTitle) {
		super (context, editorContext, model, initialValue, commandTitle);
	}

	/**
	 * Method updateIteratorOnTarget.
	 *
	 * @param elementToBindTo NamedDefinition
	 * @param bindingToUse IteratorBinding
	 * @param dataControl DataControl
	 */
	@Override
	protected void updateIteratorOnTarget(
			final NamedDefinition elementToBindTo,
			final IteratorBinding bindingToUse,
			final DataControl dataControl) {
		// Definition type 30 defers to the inherited handling. Type 40 rebinds here only when an
		// iterator binding is given. Any other type, or 40 with a null binding, leaves the model
		// unchanged.
		if (elementToBindTo.getDefinitionType() == Definition.TYPE_ATTRIBUTE) {
			super.updateIteratorOnTarget(elementToBindTo, bindingToUse, dataControl);
		}
		else if (elementToBindTo.getDefinitionType() == Definition.TYPE_ACCESSOR &&
				bindingToUse != null) {
			// bind to the accessor's iterator, using its key attributes
			getModel().setIterBindingName(bindingToUse.getId());
			// The cast is valid only because this branch is limited to definition type 40.
			String [] keyAttributes = getKeyAttributes(
					(AccessorDefinition)elementToBindTo);
			// The attribute names are replaced by the accessor's key attributes. If the accessor
			// has no key attributes, the result is whatever getMatchedAttributes returns for no
			// matches.
			getModel().setAttrNames(keyAttributes);
		}
	}

	/**
	 * @return ICtrlAttrs
	 */
	@Override
	public ICtrlAttrs getModel() {
		// The cast relies on the constructor accepting only an ICtrlAttrs model.
		return (ICtrlAttrs)super.getModel();
	}

	/**
	 * Method updateIteratorOnTarget.
	 *
	 * @param variablesIterator IVariablesIterator
	 * @param variable IVariable
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding#updateIteratorOnTarget(IVariablesIterator, IVariable)
	 */
	@Override
	protected void updateIteratorOnTarget(
			final IVariablesIterator variablesIterator,
			final IVariable variable) {
		// The iterator id and the single variable name are set together, so the model never keeps
		// attribute names from an earlier iterator.
		getModel().setIterBindingName(variablesIterator.getId());
		getModel().setAttrNames(new String [] {variable.getName()});
	}

	/**
	 * @param elementToBindTo accessor whose attributes are searched
	 * @return the names of the key attributes of the accessor
	 */
	private String [] getKeyAttributes(
			final AccessorDefinition elementToBindTo) {
		return getMatchedAttributes(elementToBindTo,
			new AbstractMatcher<AttributeDefinition>() {
				@Override
				public boolean matches(
						final AttributeDefinition testMe) {
					// Only attributes flagged as keys are kept. Order and count follow
					// getMatchedAttributes.
					return testMe.isKey();
				}
			});
	}
}
