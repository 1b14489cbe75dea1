/*
 * Modal, resizable dialog that hosts a ParameterViewer for a task flow widget and turns the
 * viewer's validation status into the dialog's error message and OK button state. createDialogArea
 * builds the viewer with the command's stack as page context and registers the dialog as a status
 * listener. Callers then read getParameterMapEL and getParameterPairs, which fall back to null and
 * an empty list while no viewer exists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

/**
 * A {@linkplain TitleAreaDialog} for editing the parameters for a {@linkplain TaskFlowWidget}
 */
public class RegionParameterDialog extends TitleAreaDialog implements ParameterViewer.IStatusListener {

    private IBindCommand command;
    private TaskFlowWidget widget;
    private ParameterViewer parameterViewer;

    public RegionParameterDialog(Shell shell, IBindCommand command, TaskFlowWidget widget) {
        super(shell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX | SWT.APPLICATION_MODAL | getDefaultOrientation());

        this.command = command;
        this.widget = widget;
    }

    public void dispose() {
        command = null;
        widget = null;

        if (parameterViewer != null) {
            parameterViewer.dispose();
            parameterViewer = null;
        }
    }

    public String getParameterMapEL() {
        return parameterViewer != null ? parameterViewer.getParameterMapEL() : null;
    }

    public List<? extends Pair<String, String>> getParameterPairs() {
        return parameterViewer != null ? parameterViewer.getParameterPairs() : Collections.<Pair<String, String>>emptyList();
    }

    protected boolean isResizable() {
        return true;
    }

    /**
     * OK is enabled only when no error message is shown, so any non-OK status disables it.
     */
    public void handleStatus(IStatus status) {
        if (status.isOK()) {
            setErrorMessage(null);
        }
        else {
            setErrorMessage(status.getMessage());
        }

        getButton(IDialogConstants.OK_ID).setEnabled(getErrorMessage() == null);
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.RegionParameterDialog_title);

        // Fixed starting size, centered on the shell's monitor; for a 1920x1080 monitor at the
        // origin, x = (1920-522)/2 = 699 and y = (1080-400)/2 = 340.
        Point size = new Point(522, 400);

        newShell.setSize(size);

        Monitor monitor = newShell.getMonitor();
        Rectangle bounds = monitor.getBounds();

        int x = bounds.x + (bounds.width - size.x) / 2;
        int y = bounds.y + (bounds.height - size.y) / 2;

        newShell.setLocation(x, y);
    }

    protected Control createDialogArea(Composite parent) {
        Composite dialogContent = (Composite)super.createDialogArea(parent);

        setTitle(Messages.ParameterWindow_title);

        IWebPageContext.ITaskFlowProxy taskFlow = widget.forObject();
        String path = TaskFlowWidget.getWebContentRelativePath(taskFlow.getTaskFlowFile());

        setMessage(NLS.bind(Messages.RegionParameterDialog_message, path, taskFlow.getTaskFlowId()));

        parameterViewer = new ParameterViewer();
        // The command stack is cast to IWebPageContext because the viewer needs it as its page
        // context.
        DTRTUIUtil.applyGrabAllGridData(parameterViewer.createControl(dialogContent,
                                                                      (IWebPageContext)command.getCommandStack(),
                                                                      widget));
        // Registered after createControl, so the initial validation inside it reaches no listener;
        // createButtonBar reads getStatus instead.
        parameterViewer.addStatusListener(this);

        return dialogContent;
    }

    protected Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);

        // The dialog area is built before the button bar, so parameterViewer already exists here
        // and its stored status sets the initial OK state.
        getButton(IDialogConstants.OK_ID).setEnabled(parameterViewer.getStatus().isOK());

        return control;
    }

}
