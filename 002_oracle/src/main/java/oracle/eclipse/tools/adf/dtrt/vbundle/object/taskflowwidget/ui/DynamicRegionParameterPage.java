/*
 * Wizard page that hosts a ParameterViewer for editing the input parameters of the widget's task
 * flow, and mirrors the viewer's status in the page. createControl builds the viewer and registers
 * the page as its status listener, and handleStatus then updates the error message and page
 * completion. The getters forward to the viewer and return null or an empty list before
 * createControl has run.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

class DynamicRegionParameterPage extends WizardPage implements ParameterViewer.IStatusListener {

    private IWebPageContext context;
    private TaskFlowWidget widget;
    private ParameterViewer parameterViewer;


    public DynamicRegionParameterPage(IWebPageContext context, TaskFlowWidget widget) {
        super("DynamicRegionParameterPage1");
        this.context = context;
        this.widget = widget;
    }

    public String getParameterMapEL() {
        return parameterViewer != null ? parameterViewer.getParameterMapEL() : null;
    }

    public List<? extends Pair<String, String>> getParameterPairs() {
        return parameterViewer != null ? parameterViewer.getParameterPairs() : Collections.<Pair<String, String>> emptyList();
    }

    /**
     * Called by the viewer when its status changes; a non-OK status shows its message and blocks
     * completion.
     */
    @Override
    public void handleStatus(IStatus status) {
        if (status.isOK()) {
            setErrorMessage(null);
            setPageComplete(true);
        } else {
            setErrorMessage(status.getMessage());
            setPageComplete(false);
        }
    }

    @Override
    public void createControl(Composite parent) {

        setTitle(Messages.ParameterWindow_title);
        setMessage(Messages.DynamicRegionWizard_parameterMessage);

        IWebPageContext.ITaskFlowProxy taskFlow = widget.forObject();
        String relativePath = TaskFlowWidget.getWebContentRelativePath(taskFlow.getTaskFlowFile());
        // The message names the task flow file's path relative to web content and the task flow
        // id.
        setMessage(NLS.bind(Messages.RegionParameterDialog_message, relativePath, taskFlow.getTaskFlowId()));

        parameterViewer = new ParameterViewer();
        Control control = parameterViewer.createControl(parent, context, widget);
        DTRTUIUtil.applyGrabAllGridData(control);

        parameterViewer.addStatusListener(this);

        // The initial completion comes from the viewer's current status, since no status event has
        // been delivered yet.
        setPageComplete(parameterViewer.getStatus().isOK());
        setControl(control);
    }
}
