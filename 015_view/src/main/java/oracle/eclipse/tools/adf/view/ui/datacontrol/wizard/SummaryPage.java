/*
 * The last wizard page shows a read-only summary of the choices held in the shared model, plus two
 * check boxes for options applied on finish. The page is complete as soon as it is created. Each
 * time it becomes visible, it rebuilds the summary and copies the model's option flags into the
 * check boxes, and ticking a box writes straight back to the model. The summary lists the project,
 * type and source, then either the data control ID when creating or an update notice, then the
 * lines from each summary provider.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Finish requested action.
 */
class SummaryPage extends BaseWizardPage {
    /** The data control wizard model. */
    private DataControlWizardModel model;

    /** The summary text. */
    private Text summaryText;

    /** The show modified files button. */
    private Button showModifiedFilesButton;

    /** The show data control manager button. */
    private Button showDataControlManagerButton;

    /**
     * Creates an instance of <code>SummaryPage</code>.
     * 
     * @param model
     *            The data control wizard model.
     */
    public SummaryPage(DataControlWizardModel model) {
        super(SummaryPage.class.getSimpleName(), Messages.summaryPageTitle,
            null);
        this.model = model;
        setMessage(Messages.summaryPageMessage);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#dispose()
     */
    public void dispose() {
        model = null;
        summaryText = null;
        showModifiedFilesButton = null;
        showDataControlManagerButton = null;
        super.dispose();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // Nothing on this page needs input, so Finish is possible as soon as the page exists.
        setPageComplete(true);

        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
        GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);

        summaryText =
                new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        DTRTUIUtil.applyGrabAllGridData(summaryText);
        summaryText.setEditable(false);

        showModifiedFilesButton = new Button(composite, SWT.CHECK);
        DTRTUIUtil.applyGrabHorizontallyGridData(showModifiedFilesButton);
        showModifiedFilesButton.setText(
            Messages.summaryPageShowModifiedFilesLabel);
        showModifiedFilesButton.addSelectionListener(new SelectionListener() {

                // Default selection is sent to widgetSelected, so both events update the model in
                // the same way.
                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }

                public void widgetSelected(SelectionEvent e) {
                    // The box's checked state goes directly into the model; aboutToBecomeVisible
                    // sets the box back from the model each time the page is shown.
                    model.setShowModifiedFiles(((Button)e.widget).getSelection());
                }
            });

        showDataControlManagerButton = new Button(composite, SWT.CHECK);
        DTRTUIUtil.applyGrabHorizontallyGridData(showDataControlManagerButton);
        showDataControlManagerButton.setText(
            Messages.summaryPageShowDataControlManagerLabel);
        showDataControlManagerButton.addSelectionListener(new SelectionListener() {

                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }

                public void widgetSelected(SelectionEvent e) {
                    model.setShowDataControlManagerOnFinish(((Button)e.widget).getSelection());
                }
            });
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage#aboutToBecomeVisible(boolean)
     */
    protected void aboutToBecomeVisible(boolean firstTime) {
        // The summary is rebuilt on every display, not only the first, because earlier pages may
        // have changed the model.
        summaryText.setText(computeSummary());
        showModifiedFilesButton.setSelection(model.isShowModifiedFiles());
        showDataControlManagerButton.setSelection(
            model.isShowDataControlManagerOnFinish());
    }

    /**
     * Computes the summary.
     * 
     * @return The pages summary.
     */
    private String computeSummary() {
        StringBuilder sb = new StringBuilder();
        // Each value goes through toSummaryString so a missing value shows the undefined message
        // instead of null. For example, with no context the project line is bound to
        // Messages.summaryUndefined.
        sb.append(NLS.bind(Messages.summaryProject,
            toSummaryString(getProjectName())));
        sb.append('\n').append(
            NLS.bind(Messages.summaryDataControlType,
                toSummaryString(DTRTUtil.getLabel(model.getDataControlType()))));
        sb.append('\n').append(
            NLS.bind(Messages.summaryDataControlSource,
                toSummaryString(DTRTUtil.getLabel(model.getStructureSource()))));

        // For CREATE the ID line is added; for any other action, a blank line followed by the
        // update message takes its place.
        if (model.getWizardAction() == DataControlWizardModel.WizardAction.CREATE)
            sb.append('\n').append(
                NLS.bind(Messages.summaryDataControlId,
                    toSummaryString(model.getDataControlId())));
        else {
            sb.append('\n');
            sb.append('\n').append(Messages.summaryUpdate);
        }

        // Provider lines come last, one per line, in the order the model returns the providers.
        for (ISummaryProvider summaryProvider : model.getSummaryProviders()) {
            for (String summary : summaryProvider.getSummaries())
                sb.append('\n').append(summary);
        }
        return sb.toString();
    }

    /**
     * Gets the name of the project that the model belongs to.
     * 
     * @return The name of the project that the model belongs to.
     */
    private String getProjectName() {
        // Prefers the context's model project and falls back to its web project. Returns null when
        // there is no context or neither project is set.
        if (model.getContext() != null) {
            IProject project =
                    model.getContext().getModelProject() != null ? model.getContext().getModelProject()
                            : model.getContext().getWebProject();
            if (project != null)
                return project.getName();
        }
        return null;
    }

    /**
     * Maps from the given string to summary string.
     * 
     * @param string
     *            A string.
     * @return The summary string.
     */
    private String toSummaryString(String string) {
        return string == null ? Messages.summaryUndefined : string;
    }
}
