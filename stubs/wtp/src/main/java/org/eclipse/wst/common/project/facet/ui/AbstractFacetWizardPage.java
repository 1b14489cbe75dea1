/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.WizardPage;

/** A facet's page in the facet wizards: it edits the facet action's configuration. */
public abstract class AbstractFacetWizardPage extends WizardPage implements IFacetWizardPage {
	protected IWizardContext context;

	public AbstractFacetWizardPage(String name) {
		super(name);
	}

	public void setWizardContext(IWizardContext context) { this.context = context; }
	public void transferStateToConfig() {
	}
}
