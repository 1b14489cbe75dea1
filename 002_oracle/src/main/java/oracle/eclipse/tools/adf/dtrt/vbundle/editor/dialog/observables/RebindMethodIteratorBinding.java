package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.CompositeSetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.CommandExecutingObservableValue;

/**
 * Rebinds a method iterator to another method action, writing the selected action's id as the
 * name the iterator binds.
 */
public class RebindMethodIteratorBinding extends CommandExecutingObservableValue
{
    private final IMethodIteratorBinding model;
    private final ICtrlAction initialValue;

    public RebindMethodIteratorBinding(IPageDefinitionContext editorContext, IMethodIteratorBinding model,
            ICtrlAction initialValue)
    {
        super(editorContext);
        this.model = model;
        this.initialValue = initialValue;
    }

    public ICommand createCommand()
    {
        ICtrlAction result = (ICtrlAction) getValue();
        // With no action selected no command is created.
        if (result != null)
        {
            CompositeSetCommandFactory factory = new CompositeSetCommandFactory(getContext(), model);
            factory.set(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, result.getId());
            return factory.create(null);
        }
        return null;
    }

    @Override
    public Object doGetValue()
    {
        // Until a value has been set, reports the method action the iterator binds now.
        if (!isSetHasBeenCalled())
        {
            return initialValue;
        }
        return super.doGetValue();
    }
}
