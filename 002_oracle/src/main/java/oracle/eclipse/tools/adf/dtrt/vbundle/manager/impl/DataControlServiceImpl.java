/*
 * Resolves data controls through the shared manager, either by reference path or by name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.DataControlService;
import oracle.adfdt.model.objects.DataControl;

final class DataControlServiceImpl implements DataControlService {

	private DTRTManagerImpl manager;

	public DataControlServiceImpl(DTRTManagerImpl manager) {
		this.manager = manager;
	}

	public void dispose() {
		this.manager = null;
	}

	public DataControl findDataControlWithReferencePath(String sPath) {
		return this.manager.getDataControlByPath(sPath);
	}

	public DataControl findDataControl(String sName) {
		return this.manager.getDataControl(sName);
	}
}
