/* Stand-in for the Web Tools Platform data model UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/** A wizard page that edits a data model and shows the validation of the properties it names. */
public abstract class DataModelWizardPage extends WizardPage implements IDataModelListener {
	protected IDataModel model;
	protected DataModelSynchHelper synchHelper;

	protected DataModelWizardPage(IDataModel model, String pageName) {
		super(pageName);
		this.model = model;
		this.synchHelper = new DataModelSynchHelper(model);
		model.addListener(this);
	}

	public IDataModel getDataModel() { return model; }

	public void createControl(Composite parent) {
		setControl(createTopLevelComposite(parent));
		validatePage();
	}

	protected abstract Composite createTopLevelComposite(Composite parent);
	protected abstract String[] getValidationPropertyNames();

	/** Shows the first error (or warning) of the page's properties. */
	protected void validatePage() {
		IStatus worst = null;
		String[] names = getValidationPropertyNames();
		for (String n : names == null ? new String[0] : names) {
			IStatus s = model.validateProperty(n);
			if (!s.isOK() && (worst == null || s.getSeverity() > worst.getSeverity())) {
				worst = s;
			}
		}
		if (worst == null) {
			setErrorMessage(null);
			setMessage(null);
		} else if (worst.getSeverity() == IStatus.ERROR) {
			setErrorMessage(worst.getMessage());
		} else {
			setErrorMessage(null);
			setMessage(worst.getMessage(), worst.getSeverity() == IStatus.WARNING ? IMessageProvider.WARNING : IMessageProvider.INFORMATION);
		}
		setPageComplete(worst == null || worst.getSeverity() != IStatus.ERROR);
	}

	public void propertyChanged(DataModelEvent event) {
		if (getControl() != null && !getControl().isDisposed()) {
			validatePage();
		}
	}

	protected void enter() {
	}

	protected void exit() {
	}

	public void dispose() {
		model.removeListener(this);
		synchHelper.dispose();
		super.dispose();
	}
}
