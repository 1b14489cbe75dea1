/*
 * Builds the data-control creation wizard pages from the creation info supplied by the base
 * executor. A bean source gets a feature-selection page followed by an options page, and an EJB
 * session bean gets only the options page. Any other kind of info, including null, yields no
 * pages.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.jface.wizard.IWizardPage;

public class WizardCreateDataControlCommandExecutor
extends CreationInfoProviderCommandExecutor
implements IWizardCommandExecutor<ICreateDataControlCommand> {

    public WizardCreateDataControlCommandExecutor(final IDataControlContext commandStack) {
        super(commandStack);
    }

    public List<? extends IWizardPage> createWizardPages() {
        try {
            final List<IWizardPage> pages = new ArrayList<IWizardPage>();
            final CreationInfo info = getCreationInfo();

            if (info instanceof BeanCreationInfo) {
                final BeanCreationInfo beanInfo = (BeanCreationInfo)info;
                // The features page is given the bean's source type, which it needs alongside the
                // creation info.
                pages.add(new BeanFeaturesPage(beanInfo, beanInfo.getSourceInfo().getType()));
                pages.add(new OptionsPage(info));
            } else if (info instanceof EJBSessionBeanCreationInfo) {
                pages.add(new OptionsPage(info));
            }

            return pages;
        } catch (final Exception e) {
            DTRTvBundle.log(e);
            return Collections.emptyList();
        }
    }
}
