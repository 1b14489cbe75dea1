/*
 * Rebinds an action binding to an operation of a newly chosen data control. The base class's
 * command supplies the translated operation definition, the iterator binding and the data control.
 * This subclass rewrites the underlying action in place: first the iterator name, then the cleared
 * action details, then values taken from the operation definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.core.databinding.DataBindingContext;

public class RebindActionTargetValueBinding extends RebindBinding
{

    public RebindActionTargetValueBinding(DataBindingContext context, IPageDefinitionContext editorContext, ICtrlAction model,
            IDataControlObject initialValue, String commandTitle)
    {
        super(editorContext, model, (IStructuredTypeObject<?>) initialValue, commandTitle);
    }

    @Override
    public ICtrlAction getModel()
    {
        return (ICtrlAction) super.getModel();
    }

    @Override
    protected void updateIteratorOnTarget(NamedDefinition realNamedDefinition, IteratorBinding bindingToUse,
            DataControl dataControl)
    {
        // The iterator name is kept only when a binding exists and the operation requires an
        // iterator; otherwise it is set to null, so the iterator of the previous binding does not
        // remain.
        if (bindingToUse != null && JSR227Util.operationRequiresIterator((OperationDefinition) realNamedDefinition))
        {
            getModel().setIterBindingName(bindingToUse.getId());
        }
        else
        {
            getModel().setIterBindingName(null);
        }

        // These writes go straight to the decorated ADF object rather than through set commands.
        CtrlAction ctrlAction = (CtrlAction) getModel().getDecoratedObject();
        ctrlAction.setParameters(null);
        // first reset all the action info, then initialize from operation on def of the new dc
        ctrlAction.setMethodName(null);
        ctrlAction.setInstanceName(null);
        ctrlAction.setReturnName(null);
        ctrlAction.initializeFromOperationDefinition(dataControl, (OperationDefinition) realNamedDefinition);
        // use the data control id as resolved against the application
        Application application = this.getApplication();
        // When no application resolves, the data control name is not overwritten here.
        if (application != null)
           ctrlAction.setDataControlName(ObjectImplUtil.getResolvedDcId(application, dataControl));
    }
}
