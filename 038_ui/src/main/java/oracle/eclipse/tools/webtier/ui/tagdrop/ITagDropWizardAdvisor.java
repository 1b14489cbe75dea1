/*
 * Contract by which a TagDropWizard hands off adding pages, the starting page control, next-page
 * navigation and finish handling to an advisor.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface ITagDropWizardAdvisor {

	public void addPages();

	public void performFinish();

	public TagDropWizard getWizard();

	public Control getStartingPageControl(final Composite parent);

	public IWizardPage getNextPage(final IWizardPage page);
}
