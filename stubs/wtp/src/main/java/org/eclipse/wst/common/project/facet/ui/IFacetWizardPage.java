/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.IWizardPage;

public interface IFacetWizardPage extends IWizardPage {
	void setWizardContext(IWizardContext context);
	void setConfig(Object config);
	void transferStateToConfig();
}
