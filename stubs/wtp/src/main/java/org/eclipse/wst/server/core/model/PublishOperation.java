/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class PublishOperation {
	public static final int REQUIRED = 1;
	public static final int PREFERRED = 2;
	public static final int OPTIONAL = 3;

	private final String label;
	private final String description;
	private org.eclipse.wst.server.core.TaskModel taskModel;

	public PublishOperation() {
		this(null, null);
	}

	public PublishOperation(String label, String description) {
		this.label = label;
		this.description = description;
	}

	public void setTaskModel(org.eclipse.wst.server.core.TaskModel model) { taskModel = model; }
	public org.eclipse.wst.server.core.TaskModel getTaskModel() { return taskModel; }
	public String getLabel() { return label; }
	public String getDescription() { return description; }
	/**
	 * In WTP, getKind and getOrder are abstract; this stub fixes them at OPTIONAL and 0.
	 */
	public int getKind() { return OPTIONAL; }
	public int getOrder() { return 0; }
	public abstract void execute(IProgressMonitor monitor, IAdaptable info) throws CoreException;
}
