/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.internal.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public interface IDataModelPausibleOperation extends IDataModelOperation {
	int RUNNING = 1;
	int PAUSED = 2;
	int COMPLETE_SUCCESS = 3;
	int COMPLETE_FAILED = 4;
	int ROLLBACK_FAILED = 5;
	int ROLLBACK_SUCCESS = 6;

	int getExecutionState();
}
