/* Stand-in for the Web Tools Platform Java EE export: only what the callers use. */
package org.eclipse.jst.j2ee.internal.archive.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/** Exports the component of the model as its archive. */
public class EARComponentExportOperation extends org.eclipse.jst.j2ee.internal.archive.operations.JavaEEComponentExportOperation {
	public EARComponentExportOperation(IDataModel model) {
		super(model);
	}
}
