/* Stand-in for the Web Tools Platform data model UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/** A wizard over a data model: finishing runs the model's default operation. */
public abstract class DataModelWizard extends Wizard {
	private IDataModel dataModel;

	public DataModelWizard() {
	}

	public DataModelWizard(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public IDataModel getDataModel() {
		if (dataModel == null) {
			dataModel = DataModelFactory.createDataModel(getDefaultProvider());
		}
		return dataModel;
	}

	protected abstract IDataModelProvider getDefaultProvider();

	public final void addPages() {
		doAddPages();
	}

	protected void doAddPages() {
	}

	/** Every page the wizard shows, including those a subclass adds in getPages(), must be complete. */
	public boolean canFinish() {
		for (org.eclipse.jface.wizard.IWizardPage p : getPages()) {
			if (!p.isPageComplete()) {
				return false;
			}
		}
		return getDataModel().isValid();
	}

	protected boolean prePerformFinish() { return true; }
	protected void postPerformFinish() throws InvocationTargetException {
	}

	public boolean performFinish() {
		if (!prePerformFinish()) {
			return false;
		}
		IDataModelOperation op = getDataModel().getDefaultOperation();
		try {
			if (op != null) {
				IStatus s = op.execute(null, null);
				if (s != null && s.getSeverity() == IStatus.ERROR) {
					ErrorDialog.openError(getShell(), getWindowTitle(), null, s);
					return false;
				}
			}
			postPerformFinish();
			return true;
		} catch (ExecutionException | InvocationTargetException e) {
			org.eclipse.core.runtime.Platform.getLog(DataModelWizard.class).error(e.getMessage(), e);
			return false;
		}
	}
}
