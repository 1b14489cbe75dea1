/*
 * Supplies the data control creation wizard with extra pages, chosen by the kind of creation info
 * the inherited executor holds, and with a structure source viewer built on the command's command
 * stack.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.jface.wizard.IWizardPage;

public class DataControlCreationWizardCommandExecutor extends
		CreationInfoProviderCommandExecutor implements
		IDataControlCreationWizardCommandExecutor {

	public DataControlCreationWizardCommandExecutor(IDataControlContext ctx) {
		super(ctx);
	}

	public List<? extends IWizardPage> createWizardPages() {
		// Bean creation info gets a features page over the bean's source type, then the options
		// page. EJB session bean info gets only the options page, and any other kind leaves the
		// list empty. Any exception is logged and an empty list is returned, so the wizard still
		// opens without extra pages.
		try {
			List<IWizardPage> pages = new ArrayList<>();
			CreationInfo creationInfo = getCreationInfo();
			if (creationInfo instanceof BeanCreationInfo) {
				BeanCreationInfo beanCreationInfo = (BeanCreationInfo) creationInfo;
				pages.add(new BeanFeaturesPage(beanCreationInfo,
						beanCreationInfo.getSourceInfo().getType()));
				pages.add(new OptionsPage(creationInfo));
			} else if (creationInfo instanceof EJBSessionBeanCreationInfo) {
				pages.add(new OptionsPage(creationInfo));
			}
			return pages;
		} catch (Exception e) {
			DTRTvBundle.log(e);
			return Collections.emptyList();
		}
	}

	public IStructureSourceViewer createStructureSourceViewer() {
		return new DataControlWizardStructureSourceHelper(
				getCommand()
						.getCommandStack());
	}
}
