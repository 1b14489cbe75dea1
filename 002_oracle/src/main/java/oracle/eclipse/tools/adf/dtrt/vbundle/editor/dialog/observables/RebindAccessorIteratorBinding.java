/*
 * Rebinds an accessor iterator to a data control object chosen in a dialog. When the base class's
 * command runs, it passes in the translated named definition and an iterator binding. This
 * subclass then writes the master iterator binding id and the accessor name onto the accessor
 * iterator, using set commands that run at once. When no iterator binding was set explicitly, its
 * own newBinding creates one on the accessor's parent accessor, or on the data control definition
 * when there is no parent.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;

public class RebindAccessorIteratorBinding extends RebindBinding
{
    public RebindAccessorIteratorBinding(IPageDefinitionContext editorContext, IAccessorIterator model,
            IDataControlObject initialValue, String commandTitle)
    {
        super(editorContext, model, (IStructuredTypeObject<?>) initialValue, commandTitle);
    }

    @Override
    protected void updateIteratorOnTarget(NamedDefinition realNamedDefinition, IteratorBinding bindingToUse,
            DataControl realDataControl)
    {
        // point the accessor iterator at its master iterator binding first, then set the accessor name
        if (realNamedDefinition == null) {
            // With no named definition there is no accessor name to write, so neither property is
            // changed.
            return;
        }
        // A null binding skips only the master iterator update; the accessor name is still set
        // below.
        if (bindingToUse != null){
            SetCommandFactory setCommandFactory = new SetCommandFactory(getEditorContext(),
                    this.getModel(),
                    ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
            execute(setCommandFactory, bindingToUse.getId());
        }
        SetCommandFactory setCommandFactory = new SetCommandFactory(getEditorContext(),
                    this.getModel(),
                    ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
        // realNamedDefinition is known to be non-null here; a null definition returns early above.
        execute(setCommandFactory, realNamedDefinition.getName());
    }

    /**
     * Builds the set command for one value and runs it immediately with no progress monitor.
     * Exceptions are logged and swallowed, so a failed master iterator update does not stop the
     * name update that follows.
     */
    private void execute(SetCommandFactory setCommandFactory, Object value)
    {
        ICommand create = setCommandFactory.create(value);
        try
        {
            create.execute(null);
        }
        catch (Exception e)
        {
            DTRTvBundle.log(e);
        }
    }

    @Override
    public IAccessorIterator getModel()
    {
        return (IAccessorIterator) super.getModel();
    }

    @Override
    protected oracle.adfdt.model.objects.IteratorBinding newBinding(DataControl dataControl, IDataControlObject result,
                        oracle.adfdt.model.objects.PageDefinition pageDefinition,
                        NamedDefinition namedDefinition)
    {
        // The application comes straight from the page definition's manager rather than through
        // getApplication, and no web application configuration follows the generation.
        Application application = DTRTvUtil.getFirstApplication(DTRTvContextUtil.getManager(getContext()),
                                                                pageDefinition);
        // For an accessor that has a parent accessor, the unique iterator binding is generated for
        // the parent. For example, a child accessor under accessor A gets an iterator built on A,
        // which updateIteratorOnTarget then records as its master iterator binding.
        if (namedDefinition instanceof AccessorDefinition) {
            AccessorDefinition parentAccessor = ((AccessorDefinition)namedDefinition).getParentAccessor();
            if (parentAccessor != null) {
                return ADFBindingGenerator.createUniqueIteratorBinding(application, pageDefinition, dataControl,
                                                                       parentAccessor);
            }
        }
        // Top-level accessors and non-accessor definitions fall back to an iterator on the data
        // control's own definition.
        return ADFBindingGenerator.createUniqueIteratorBinding(application, pageDefinition, dataControl,
                                                               dataControl.getDataControlDefinition());
    }
}
