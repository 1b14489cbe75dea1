/*
 * Observable value that retargets an action binding reference to another action binding. It
 * reports the initial action until a value is set. createCommand turns the current value into a
 * single composite set command on the reference.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.CompositeSetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.CommandExecutingObservableValue;

public class RebindInvokeActionBinding extends CommandExecutingObservableValue
{
    private IActionBindingReference model;
    private ICtrlAction initialValue;
    private final String commandTitle;
    public RebindInvokeActionBinding(IPageDefinitionContext editorContext,
            IActionBindingReference model, ICtrlAction initialValue, String commandTitle)
    {
        super(editorContext);
        this.model = model;
        this.initialValue = initialValue;
        this.commandTitle = commandTitle;
    }

    public ICommand createCommand()
    {
        ICtrlAction result = (ICtrlAction) getValue();
        // With no action chosen, no command is built and null is returned, so callers must handle
        // a null command.
        if (result != null)
        {
            CompositeSetCommandFactory factory = new CompositeSetCommandFactory(getContext(), model);
            // The reference's binds name takes the chosen action's id; for example, an action with
            // id X makes the reference bind X.
            String newVoName = result.getId();
            factory.set(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, newVoName);
            return factory.create(commandTitle);
        }
        return null;
    }



    @Override
    public Object doGetValue()
    {
        if (!isSetHasBeenCalled())
        {
            return initialValue;
        }
        return super.doGetValue();
    }




}
