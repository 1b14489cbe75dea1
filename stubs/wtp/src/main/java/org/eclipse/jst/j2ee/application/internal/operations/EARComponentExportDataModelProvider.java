/* Stand-in for the Web Tools Platform Java EE export: only what the callers use. */
package org.eclipse.jst.j2ee.application.internal.operations;

import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentExportOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/** Exporting an enterprise application as an EAR. */
public class EARComponentExportDataModelProvider extends J2EEComponentExportDataModelProvider {
	public IDataModelOperation getDefaultOperation() { return new EARComponentExportOperation(model); }
}
