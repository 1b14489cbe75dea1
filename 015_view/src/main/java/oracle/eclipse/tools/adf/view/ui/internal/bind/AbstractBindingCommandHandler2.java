/*
 * Runs the shared steps for commands that bind a page element to a data control or edit its
 * binding. execute finds the active page editor and its file, asks the workspace to make the file
 * writable, and looks up the bindable page context of that editor. It then takes the element last
 * accepted by the shared selection validator. A subclass re-checks that element in validateNode
 * and performs the command in doExecute. The selection validator therefore has to have seen a
 * selection in the page editor before the command runs.
 */
package oracle.eclipse.tools.adf.view.ui.internal.bind;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * <p>
 * Base handler for the bind and edit bind commands.
 */
abstract class AbstractBindingCommandHandler2 extends AbstractHandler {
    @Override
    @SuppressWarnings("deprecation")
    public Object execute(final ExecutionEvent event) throws ExecutionException {
        HTMLEditor htmlEditor = DTRTViewUIUtil.getActiveEditor();

        if (htmlEditor == null) {
            // With no active page editor or no file behind it, the command returns null without
            // any message.
            return null;
        }

        IFile viewPageFile = DTRTUIUtil.getFile(htmlEditor);

        if (viewPageFile == null) {
            return null;
        }

        // With VALIDATE_PROMPT the workspace may ask the user, for example to check the file out.
        // Any status that is not OK ends the command with an info dialog.
        final IStatus writeableStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {viewPageFile}, IWorkspace.VALIDATE_PROMPT);

        if (!writeableStatus.isOK()) {
            DialogService.showInfoDialog(Messages.DataControlBindingOperation_title, Messages.DataControlBindingOperation_aborted);
            return null;
        }

        IWorkbenchPart part = DTRTViewUIUtil.findOpenEditor(viewPageFile);
        // Looks up the context through the open editor part for the file, and the same part is
        // passed on to doExecute.
        IViewPageContext viewPageContext = ViewPageContextManager.getInstance().getContext(part);

        if (!(viewPageContext instanceof IBindableViewPageContext)) {
            // Only a bindable page context supports binding, so any other context, or none, is
            // reported as an execution failure.
            throw new ExecutionException("Unable to locate BoundedViewPageContext for selection."); //$NON-NLS-1$
        }

        IBindableViewPageContext context = (IBindableViewPageContext) viewPageContext;

        BindingSelectionValidator validator = Activator.getDefault().getSelectionValidator();
        // The node is whatever the validator stored at the last selection change, or null when
        // that selection could not be bound or edited. validateNode must therefore accept null.
        org.w3c.dom.Node n = validator.getRootNode();
        IDOMElement element = validateNode(context, n);

        if (element != null) {
            return doExecute(context, part, element);
        }

        // A node that the subclass rejects ends the command with a cancel status rather than null.
        return Status.CANCEL_STATUS;
    }

    /**
     * Method template to do any actual validation.
     * @param context IBindableViewPageContext
     * @param node org.w3c.dom.Node
     * @return IDOMElement
     */
    protected abstract IDOMElement validateNode(IBindableViewPageContext context, org.w3c.dom.Node node);

    /**
     * Method template to do any execution.
     * @param context IBindableViewPageContext
     * @param part IWorkbenchPart
     * @param nodeToRebind IDOMElement
     * @return IStatus
     */
    protected abstract IStatus doExecute(IBindableViewPageContext context, IWorkbenchPart part, IDOMElement nodeToRebind);
}
