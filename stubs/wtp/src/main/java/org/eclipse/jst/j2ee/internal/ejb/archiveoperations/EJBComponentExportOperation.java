/* Stand-in for the Web Tools Platform Java EE export: only what the callers use. */
package org.eclipse.jst.j2ee.internal.ejb.archiveoperations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/** Exports the component of the model as its archive. */
public class EJBComponentExportOperation extends org.eclipse.jst.j2ee.internal.archive.operations.JavaEEComponentExportOperation {
	public EJBComponentExportOperation(IDataModel model) {
		super(model);
	}
}
