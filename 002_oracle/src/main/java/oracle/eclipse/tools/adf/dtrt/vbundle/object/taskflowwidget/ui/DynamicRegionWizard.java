/*
 * Two-page wizard that collects a managed bean and task flow parameters for a dynamic region. It
 * keeps the answers after the pages close. Both pages receive the command stack cast to
 * IWebPageContext. performFinish copies the answers into fields, which callers read through the
 * getters once the wizard has finished.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jface.wizard.Wizard;

public class DynamicRegionWizard extends Wizard {

    private DynamicRegionBeanPage managedBeanPage;
    private DynamicRegionParameterPage parameterPage;

    private IBindCommand command;
    private TaskFlowWidget widget;

    private IManagedBean managedBean;
    private String parameterMapEL;
    private List<? extends Pair<String, String>> parameterPairs;
    private boolean newManagedBean;


    public DynamicRegionWizard(IBindCommand command, TaskFlowWidget widget) {
        this.command = command;
        this.widget = widget;
        setWindowTitle(Messages.DynamicRegionWizard_title);
    }

    @Override
    public void dispose() {
        managedBeanPage = null;
        parameterPage = null;
        command = null;
        widget = null;
        super.dispose();
    }

    public boolean isNewManagedBean() {
        return newManagedBean;
    }

    public IManagedBean getManagedBean() {
        return managedBean;
    }

    public String getParameterMapEL() {
        return parameterMapEL;
    }

    public List<? extends Pair<String, String>> getParameterPairs() {
        // Empty before performFinish has run.
        return parameterPairs != null ? parameterPairs : Collections.<Pair<String, String>> emptyList();
    }

    @Override
    public void addPages() {
        // The bean page comes first, then the parameter page.
        addPage(managedBeanPage = new DynamicRegionBeanPage((IWebPageContext) command.getCommandStack()));
        addPage(parameterPage = new DynamicRegionParameterPage((IWebPageContext) command.getCommandStack(), widget));
    }

    @Override
    public boolean performFinish() {
        // Must be read before getManagedBean, which clears the page's record of new beans and
        // would make this false.
        newManagedBean = managedBeanPage.isNewManagedBean();
        try {
            // No progress monitor is supplied here.
            managedBean = managedBeanPage.getManagedBean(null);
        } catch (Exception e) {
            // On failure the manager is reset and the error is shown, but finish still continues
            // and returns true, and managedBean keeps its previous value.
            IWebPageContext.IManagedBeanManager managedBeanManager = ((IWebPageContext) command.getCommandStack()).getManagedBeanManager();
            if (managedBeanManager != null) {
                managedBeanManager.reset();
            }
            DTRTUIUtil.handleError(getShell(), e);
        }

        parameterMapEL = parameterPage.getParameterMapEL();
        // Copied into a new list owned by the wizard.
        parameterPairs = new ArrayList<Pair<String, String>>(parameterPage.getParameterPairs());

        return true;
    }
}
