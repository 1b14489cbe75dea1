/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public abstract class AbstractDataModelOperation extends AbstractOperation implements IDataModelOperation {
	protected static final IStatus OK_STATUS = Status.OK_STATUS;
	protected IDataModel model;
	private String id;

	public AbstractDataModelOperation() {
		super("");
		id = getClass().getName();
	}

	public AbstractDataModelOperation(IDataModel model) {
		this();
		this.model = model;
	}

	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public IDataModel getDataModel() { return model; }
	public void setDataModel(IDataModel model) { this.model = model; }
	public ISchedulingRule getSchedulingRule() { return ResourcesPlugin.getWorkspace().getRoot(); }
	public int getOperationExecutionFlags() { return 0; }

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}
}
