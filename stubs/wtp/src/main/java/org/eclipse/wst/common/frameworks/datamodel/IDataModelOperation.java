/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public interface IDataModelOperation extends IUndoableOperation {
	String getID();
	void setID(String id);
	IDataModel getDataModel();
	void setDataModel(IDataModel model);
	ISchedulingRule getSchedulingRule();
	int getOperationExecutionFlags();
}
