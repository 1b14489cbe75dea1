package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * Changes the collection a tree binding shows: the tree is bound to the iterator of the chosen
 * accessor; an attribute is handled as for any value binding.
 */
public class RebindTreeTargetAttributeValueBinding extends RebindAttributeValueBinding {

	public RebindTreeTargetAttributeValueBinding(DataBindingContext context, IPageDefinitionContext editorContext,
			ICtrlHier model, IStructuredTypeObject<?> initialValue, String commandTitle) {
		super(context, editorContext, model, initialValue, commandTitle);
	}

	@Override
	protected void updateIteratorOnTarget(NamedDefinition elementToBindTo, IteratorBinding bindingToUse,
			DataControl dataControl) {
		// Definition type 40 (an accessor) binds the tree to that accessor's iterator.
		if (elementToBindTo.getDefinitionType() == Definition.TYPE_ACCESSOR) {
			if (bindingToUse != null) {
				getModel().setIterBindingName(bindingToUse.getId());
			}
		} else {
			super.updateIteratorOnTarget(elementToBindTo, bindingToUse, dataControl);
		}
	}

	@Override
	public ICtrlHier getModel() {
		return (ICtrlHier) super.getModel();
	}
}
