/*
 * Rebinds an iterator binding to a different data control. When the base class's command runs,
 * this subclass writes the new data control id and resets the iterator's name to the literal root.
 * Both writes go through one composite command that runs immediately.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.CompositeSetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RebindIteratorBinding extends RebindBinding
{

    public RebindIteratorBinding(IPageDefinitionContext editorContext, IteratorBinding model,
            IDataControl initialValue, String commandTitle)
    {
        super(editorContext, model, (IStructuredTypeObject<?>) initialValue, commandTitle);
    }

    @Override
    protected void updateIteratorOnTarget(NamedDefinition realNamedDefinition, oracle.adfdt.model.objects.IteratorBinding bindingToUse,
            DataControl realDataControl)
    {
        CompositeSetCommandFactory factory = new CompositeSetCommandFactory(getContext(), this.getModel());

        // realDataControl is non-null here, because the base class calls this only after the data
        // control translates to a DataControl.
        factory.set(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, realDataControl.getId())
            .set(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, "root"); //$NON-NLS-1$
        // The command is titled with its own label, not with the rebind title passed to the
        // constructor.
        ICommand command = factory.create(EditorLabelMessages.RebindIteratorBinding_ChangeIteratorDataControl);
        try
        {
            // Runs at once with a no-op monitor; failures are logged and not rethrown, so the
            // enclosing rebind runnable still completes.
            command.execute(new NullProgressMonitor());
        }
        catch (Exception e)
        {
            DTRTvBundle.log(e);
        }
    }

    @Override
    public IteratorBinding getModel()
    {
        return (IteratorBinding) super.getModel();
    }


}
