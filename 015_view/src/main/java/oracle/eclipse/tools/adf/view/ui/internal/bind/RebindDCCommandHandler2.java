/*
 * Runs the rebind command, which binds the selected page element to a data control object that the
 * user picks. validateNode accepts only elements that the page context can bind. doExecute opens a
 * dialog listing the page's data controls, with the currently bound object preselected when one is
 * found. It checks each pick through a callback that stores the matching widget on the dialog.
 * After OK it builds and runs a bind command with that stored widget; otherwise it ends with a
 * cancel status.
 */
package oracle.eclipse.tools.adf.view.ui.internal.bind;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.UIProviderImpl;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.EMFDataBindingCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectDataControlObjectDialog;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * <p>
 * Handler for the Rebind to Data Control command.
 */
public class RebindDCCommandHandler2 extends AbstractBindingCommandHandler2 {
    @Override
    protected IStatus doExecute(final IBindableViewPageContext context, final IWorkbenchPart part, final IDOMElement nodeToRebind) {
        SelectDataControlObjectDialog.ISelectionValidator selectionValidator = new SelectDataControlObjectDialog.ISelectionValidator() {

            @Override
            public IStatus isValidSelection(final SelectDataControlObjectDialog dialog, final IDataControlObject selection) {
                // The widget is computed for the element together with the candidate object, and a
                // null result means that object cannot be bound to the element.
                IWidget widget = context.getBindWidget(nodeToRebind, selection);

                if (widget != null) {
                    // Stored under the same key read back after the dialog closes, so the widget
                    // is not computed a second time.
                    dialog.setData("widget", widget); //$NON-NLS-1$
                    return Status.OK_STATUS;
                }

                // The error names the element's local name so the dialog can show why the pick is
                // refused.
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                        NLS.bind(Messages.RebindDCCommandHandler2_error_invalidDCSelected, nodeToRebind.getLocalName()));
            }
        };

        SelectDataControlObjectDialog dialog = new SelectDataControlObjectDialog(DTRTUIUtil.getShell(part), DTRTObjectUtil.getDataControls(context));

        dialog.setSelectionValidator(selectionValidator);

        // Finds the first page definition child for the element that actually carries the binding,
        // which may differ from the selected element, in the part's file.
        IPageDefinitionChild bindingObject = DTRTObjectUtil.getFirstPageDefinitionChild(context, DTRTUIUtil.getFile(part), context.getEditBindingActualBindElement(nodeToRebind));

        if (bindingObject != null) {
            // Preselects the data control object already used by the existing binding, so the
            // dialog opens at the current choice.
            dialog.setSelection(bindingObject.getDataControlObject());
        }

        if (dialog.open() == Window.OK) {
            assert (dialog.getSelection() != null);
            // OK can only be reached after the callback accepted a selection, which is where the
            // widget was stored. The asserts check this only when assertions are enabled.
            IWidget widget = (IWidget) dialog.getData("widget"); //$NON-NLS-1$
            assert (widget != null);
            IBindCommand command = context.createCommand(IBindCommand.class);
            command.setWidget(widget);
            command.setParticipant(new UIProviderImpl(part));
            // The command carries a participant built from the part and runs on the document model
            // that holds the element.
            EMFDataBindingCommand.executeDataBindCommand(nodeToRebind.getModel(), command);
            return Status.OK_STATUS;
        }

        return Status.CANCEL_STATUS;
    }

    @Override
    protected IDOMElement validateNode(final IBindableViewPageContext context, final org.w3c.dom.Node node) {
        if (node instanceof IDOMElement) {
            IDOMElement n = (IDOMElement) node;

            // Only elements that the context can bind are accepted; null or non-element nodes
            // return null.
            if (context.canBeBound(n)) {
                return n;
            }
        }

        return null;
    }
}
