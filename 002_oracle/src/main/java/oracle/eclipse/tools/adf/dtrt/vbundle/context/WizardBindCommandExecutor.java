/*
 * Runs bind commands through a wizard whose pages come from the command's widget. The constructor
 * makes the executor the command's participant, and aboutToExecute refuses to run when that is no
 * longer true. createWizardPages builds the options mapper and its pages; getOptionsMapper returns
 * null until that has been called. handleOptionsMapperModel pushes the mapper's options before the
 * bind goes ahead.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

class WizardBindCommandExecutor extends
        CommandExecutor<IBindCommand> implements
        IWizardCommandExecutor<IBindCommand>, IOptionsMapperProvider {
    private IOptionsMapper optionsMapper;

    public WizardBindCommandExecutor(IBindableViewPageContext context) {
        super(context, IBindCommand.class);
        // Registering as participant here is what the aboutToExecute check relies on.
        this.getCommand().setParticipant(this);
    }

    public List<? extends IWizardPage> createWizardPages() {
        IWidget iWidget = this.getCommand().getWidget();
        // Options mappers can only be built for WidgetImpl widgets, so any other widget fails
        // before any page is made.
        if (!(iWidget instanceof WidgetImpl)) {
            throw new IllegalStateException("Invalid widget type");
        }
        WidgetImpl widget = (WidgetImpl) iWidget;

        // A command that is not a BindCommand still gets a mapper, built with a null command.
        BindCommand bindCommand = this.getCommand() instanceof BindCommand ? (BindCommand) this
                .getCommand() : null;
        optionsMapper = WidgetImpl
                .createOptionsMapper(widget, bindCommand);

        ComponentOptionsPageProvider provider = optionsMapper
                .createPageProvider();
        // A mapper without a page provider gives an empty, modifiable page list, never null.
        return provider == null ? new ArrayList<IWizardPage>() : provider
                .getPages();
    }

    public IOptionsMapper getOptionsMapper() {
        return optionsMapper;
    }

    public boolean handleOptionsMapperModel(
            IBindableViewPageContext context, IOptionsMapper optionsMapper)
            throws InterruptedException, Exception {
        // Options are written from the mapper's model every time, and the method always returns
        // true.
        optionsMapper.updateOptions();
        return true;
    }

    @Override
    protected void aboutToExecute() throws Exception {
        if (this.getCommand().getParticipant() != this) {
            throw new IllegalStateException(
                    "The participant of the command must be this executor");
        }
    }
}
