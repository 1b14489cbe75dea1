/*
 * Base for observable values that edit a page definition binding so that it points at a new data
 * control object. The value starts as the given initial object and, once set, is read back from
 * the parent observable. createCommand wraps the rebind in an undoable command whose runnable
 * reads the current value, translates the page definition, data control and definition into ADF
 * model objects, picks or generates an iterator binding, and hands the result to
 * updateIteratorOnTarget. Subclasses decide what is written to the binding; the variables overload
 * handles page variables.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.CommandExecutingObservableValue;

public abstract class RebindBinding extends CommandExecutingObservableValue
{
    /**
     * Iterator binding chosen in the dialog; when it is set, its decorated ADF binding is reused
     * instead of a new one being generated.
     */
    private IteratorBinding iteratorBinding;
    private final IBaseObject model;
    private final IStructuredTypeObject<?> initialValue;
    private final String commandTitle;
    /**
     * Iterator binding the model used before rebinding, captured at construction and refreshed
     * only by initIterator.
     */
    private IteratorBinding initialIteratorBinding;

    public RebindBinding(IPageDefinitionContext editorContext, IBaseObject model,
            IStructuredTypeObject<?> initialValue, String commandTitle)
    {
        super(editorContext);
        this.model = model;
        this.initialValue = initialValue;
        this.commandTitle = commandTitle;

        initIterator();

    }


    public void initIterator()
    {
        // Only control bindings carry an iterator; for other models the initial iterator is null.
        if (model instanceof IControlBinding)
        {
            initialIteratorBinding = ((IControlBinding) model).getIteratorBinding();
        }
        else
        {
            initialIteratorBinding = null;
        }
    }

    public void setIteratorBinding(IteratorBinding iterator)
    {
        this.iteratorBinding = iterator;
    }

    public final IteratorBinding getInitialIteratorBinding()
    {
        return initialIteratorBinding;
    }

    @Override
    public Object doGetValue()
    {
        // Until a value has been set, reads return the construction-time object instead of the
        // parent's stored value.
        if (!isSetHasBeenCalled())
        {
            return initialValue;
        }
        return super.doGetValue();
    }

    public IteratorBinding getIteratorBinding()
    {
        return iteratorBinding;
    }

    public IPageDefinitionContext getEditorContext()
    {
        return (IPageDefinitionContext) getContext();
    }

    public IBaseObject getModel()
    {
        return model;
    }

    public IStructuredTypeObject<?> getInitialValue()
    {
        return initialValue;
    }

    public ICommand createCommand()
    {
        IUndoableRunnableCommand command = getContext().createCommand(
                IUndoableRunnableCommand.class);
        // The runnable executes when the command runs, not here, so it uses the value that is
        // current at that time.
        command.setRunnable(commandTitle, new Runnable()
        {

            @Override
            public void run()
            {
                IStructuredTypeObject<?> result = (IStructuredTypeObject<?>) getValue();
                IObjectTranslator translator = OEPEContextImpl.getTranslator(getEditorContext());
                Object pdElement = translator.toADFObject(getEditorContext().getPageDefinition());
                // Variable results take the variables iterator path only when the editor's page
                // definition is the facade PageDefinition; otherwise evaluation moves on to the
                // data control check.
                if (result instanceof IVariable && getEditorContext().getPageDefinition() instanceof PageDefinition)
                {
                    updateIteratorOnTarget(((PageDefinition) getEditorContext().getPageDefinition())
                            .getVariablesIterator(), (IVariable) result);
                }
                else if (result instanceof IDataControlObject)
                {
                    IDataControl dataControl = DTRTObjectUtil.getDataControl(((IDataControlObject) result));
                    Object dcElement = translator.toADFObject(dataControl);
                    Object ndElement = translator.toADFObject(result);
                    // If either the page definition or the data control fails to translate to its
                    // ADF type, the run makes no change.
                    if (pdElement instanceof oracle.adfdt.model.objects.PageDefinition
                            && dcElement instanceof DataControl)
                    {
                        oracle.adfdt.model.objects.PageDefinition pageDefinition = (oracle.adfdt.model.objects.PageDefinition) pdElement;
                        DataControl realDataControl = (DataControl) dcElement;
                        NamedDefinition realNamedDefinition = (ndElement instanceof NamedDefinition ? (NamedDefinition) ndElement
                                : null);
                        oracle.adfdt.model.objects.IteratorBinding bindingToUse = null;
                        // Without a named definition no iterator is picked or created, and
                        // subclasses receive null for both the definition and the binding.
                        if (realNamedDefinition != null)
                        {
                            bindingToUse = getIteratorBinding() == null ? null
                                    : (oracle.adfdt.model.objects.IteratorBinding) getIteratorBinding()
                                            .getDecoratedObject();
                            // A newly generated binding is used only when none was chosen
                            // explicitly.
                            if (bindingToUse == null)
                            {
                                bindingToUse = newBinding(realDataControl, (IDataControlObject) result, pageDefinition,
                                        realNamedDefinition);
                            }
                        }
                        updateIteratorOnTarget(realNamedDefinition, bindingToUse, realDataControl);
                    }
                }
            }

        });
        return command;
    }


    /**
     * Generates a uniquely named iterator binding for the definition on the page definition. When
     * that succeeds, the web application is configured for the chosen data control object. Returns
     * null when no application resolves or when generation yields nothing.
     */
    protected oracle.adfdt.model.objects.IteratorBinding newBinding(DataControl dataControl, IDataControlObject result,
            oracle.adfdt.model.objects.PageDefinition pageDefinition,
            NamedDefinition namedDefinition)
    {
        oracle.adfdt.model.objects.IteratorBinding binding;
        Application application = this.getApplication();
        if (application != null)
        {
            binding = ADFBindingGenerator.createUniqueIteratorBinding(application, pageDefinition, dataControl,
                                                                      namedDefinition);
            if (binding != null)
            {
                OEPEExecutableContextImpl context = (OEPEExecutableContextImpl) getContext();
                WebApplication.configureForDataControlObject(DTRTvContextUtil.getManager(context), context.getTranslator(),
                        result);
            }
        }
        else
        {
            binding = null;
        }
        return binding;
    }

    protected Application getApplication()
    {
        // Resolves the first application that owns the page definition, or returns null when the
        // page definition does not translate to an ADF page definition.
        Object pdElement = OEPEContextImpl.getTranslator(getEditorContext()).toADFObject(getEditorContext().getPageDefinition());
        if (pdElement instanceof oracle.adfdt.model.objects.PageDefinition)
        {
            return (DTRTvUtil.getFirstApplication(DTRTvContextUtil.getManager(getEditorContext()),
                                                  (oracle.adfdt.model.objects.PageDefinition) pdElement));
        }
        return null;
    }

    /**
     * Called with the translated definition, the binding to use and the data control; the
     * definition and the binding may both be null.
     */
    protected abstract void updateIteratorOnTarget(NamedDefinition realNamedDefinition,
            oracle.adfdt.model.objects.IteratorBinding bindingToUse, DataControl realDataControl);

    /**
     * The base handling of page variable results throws UnsupportedOperationException, so
     * subclasses that accept variables must override it.
     */
    protected void updateIteratorOnTarget(IVariablesIterator variablesIterator, IVariable variable)
    {
        throw new UnsupportedOperationException();
    }
}
