/*
 * Shows a read-only text summary of the wizard's choices and up to two optional check boxes whose
 * states are written into the shared DataControlWizardModel. The summary and check box states are
 * refreshed from the model each time the page is about to show, so edits made on earlier pages
 * appear. For a CreateDataControlWizardModel the summary adds type, source and either the data
 * control id or an update notice; in every case each summary provider then appends its lines.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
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

class SummaryPage extends BaseWizardPage {

	/**
	 * May be a CreateDataControlWizardModel or another model type; computeSummary adds the
	 * create-specific lines only for the former.
	 */
	private DataControlWizardModel model;

	private Text summaryText;

	/**
	 * Stays null when the model does not ask for this button, so later code checks for null.
	 */
	private Button showModifiedFilesButton;
	
	private Button showDataControlManagerButton;

	public SummaryPage(DataControlWizardModel model) {
		super(SummaryPage.class.getSimpleName(), Messages.summaryPageTitle, null);
		this.model = model;
		setMessage(Messages.summaryPageMessage);
	}

	@Override
	public void dispose() {
		this.model = null;
		this.summaryText = null;
		this.showModifiedFilesButton = null;
		this.showDataControlManagerButton = null;
		super.dispose();
	}

	@Override
	public void createControl(Composite parent) {
		// The page only displays information, so it is complete as soon as it exists.
		setPageComplete(true);
		Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
		this.summaryText = new Text(composite, SWT.MULTI | SWT.WRAP
				| SWT.V_SCROLL | SWT.BORDER);
		DTRTUIUtil.applyGrabAllGridData(this.summaryText);
		this.summaryText.setEditable(false);
		// create buttons
		if (this.model.isShowModifiedFilesButton()) {
			this.showModifiedFilesButton = new Button(composite, SWT.CHECK);
			DTRTUIUtil.applyGrabHorizontallyGridData(
					this.showModifiedFilesButton);
			this.showModifiedFilesButton.setText(Messages.summaryPageShowModifiedFilesLabel);
			this.showModifiedFilesButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					// The check box state goes straight into the model; default selection is
					// routed here too, so both events give the same result.
					SummaryPage.this.model.setShowModifiedFiles(((Button)event.widget).getSelection());
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
			});
		}
		if (this.model.isShowDataControlManagerButton()) {
			this.showDataControlManagerButton = new Button(composite, SWT.CHECK);
			DTRTUIUtil.applyGrabHorizontallyGridData(
					this.showDataControlManagerButton);
			this.showDataControlManagerButton.setText(Messages.summaryPageShowDataControlManagerLabel);
			this.showDataControlManagerButton.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					SummaryPage.this.model.setShowDataControlManagerOnFinish(((Button)event.widget).getSelection());
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
			});
		}
	}

	@Override
	protected void aboutToBecomeVisible(boolean firstTime) {
		// Runs on every display, not only the first, so the text and check boxes match the current
		// model state.
		this.summaryText.setText(computeSummary());
		if (this.showModifiedFilesButton != null) {
			this.showModifiedFilesButton.setSelection(
					this.model.isShowModifiedFiles());
		}
		if (this.showDataControlManagerButton != null) {
			this.showDataControlManagerButton.setSelection(
					this.model.isShowDataControlManagerOnFinish());
		}
	}

	/**
	 * Builds one line per item, joined with '\n'. For example, with a create action and no id set,
	 * the last create line reads the id pattern bound to summaryUndefined.
	 */
	private String computeSummary() {
		StringBuilder sb = new StringBuilder();
		sb.append(NLS.bind(Messages.summaryProject,
				toSummaryString(getProjectName())));
		if (this.model instanceof CreateDataControlWizardModel) {
			CreateDataControlWizardModel createModel = (CreateDataControlWizardModel) this.model;
			sb
				.append('\n')
				.append(
						NLS.bind(Messages.summaryDataControlType, toSummaryString(DTRTUtil
								.getLabel(createModel.getDataControlType()))));
			sb
					.append('\n')
					.append(
							NLS.bind(Messages.summaryDataControlSource,
									toSummaryString(DTRTUtil
											.getLabel(createModel
													.getStructureSource()))));
			if (createModel.getWizardAction() == CreateDataControlWizardModel.WizardAction.CREATE) {
				sb.append('\n').append(
					NLS.bind(Messages.summaryDataControlId,
							toSummaryString(createModel.getDataControlId())));
			} else {
				// Two newlines leave a blank line before the update notice.
				sb.append('\n');
				sb.append('\n').append(Messages.summaryUpdate);
			}
		}
		// Provider lines come last, after the create-specific lines when there are any.
		for (ISummaryProvider summaryProvider : this.model.getSummaryProviders()) {
			for (String summary : summaryProvider.getSummaries()) {
				sb.append('\n').append(summary);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null when the model has no context or the context has no project, which the summary
	 * shows as undefined.
	 */
	private String getProjectName() {
		if (this.model.getContext() != null) {
			IProject project = this.model.getContext().getProject();
			if (project != null) {
				return project.getName();
			}
		}
		return null;
	}

	/**
	 * Only null is replaced; an empty string is shown as it is.
	 */
	private String toSummaryString(String string) {
		return string == null ? Messages.summaryUndefined : string;
	}

}
