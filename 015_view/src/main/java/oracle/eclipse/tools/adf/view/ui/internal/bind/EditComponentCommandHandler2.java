/*
 * Runs the edit-binding command on the element that the shared selection validator last accepted.
 * validateNode accepts the element only when the page context allows its binding to be edited.
 * doExecute asks the context for the widget that describes the element's binding and runs a bind
 * command for it against the element's model. Without a widget the command ends with a cancel
 * status.
 */
package oracle.eclipse.tools.adf.view.ui.internal.bind;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.UIProviderImpl;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.EMFDataBindingCommand;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * <p>
 * Handler for the edit component command.
 */
public class EditComponentCommandHandler2 extends AbstractBindingCommandHandler2 {

    @Override
    protected IStatus doExecute(final IBindableViewPageContext context, final IWorkbenchPart part, final IDOMElement nodeToRebind) {
        IWidget widget = context.getBindWidget(nodeToRebind);

        if (widget != null) {
            // The command is given the widget and a participant built from the part, then run on
            // the document model that holds the element.
            IBindCommand command = context.createCommand(IBindCommand.class);
            command.setWidget(widget);
            command.setParticipant(new UIProviderImpl(part));
            EMFDataBindingCommand.executeDataBindCommand(nodeToRebind.getModel(), command);
            return Status.OK_STATUS;
        }

        return Status.CANCEL_STATUS;
    }

    @Override
    protected IDOMElement validateNode(final IBindableViewPageContext context, final org.w3c.dom.Node node) {
        // A null or non-element node fails the instanceof test and is rejected.
        if (node instanceof IDOMElement) {
            IDOMElement n = (IDOMElement) node;

            if (context.canEditBinding(n)) {
                return n;
            }
        }

        return null;
    }
}
