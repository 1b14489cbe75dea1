/* Stand-in for the Web Tools Platform Java EE export UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.j2ee.ui.archive;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IArchiveExportParticipantPanelFactory {
	Composite createPanel(Composite parent, IDataModel dataModel);
}
