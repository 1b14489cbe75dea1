/*
 * Wizard page that lets the user pick, or create, a view-scoped managed bean that is not yet bound
 * to a task flow. createControl fills a single-selection list with bean labels, and each selection
 * runs validate. validate maps the chosen label back to a bean and sets the error message and page
 * completion through updateStatus. The add button, or a double-click on the first row, opens a
 * NewManagedBeanDialog; each bean it creates is registered at once and remembered with its dialog.
 * getManagedBean, called at finish, saves the selected new bean's Java class and removes the other
 * beans created here, so call isNewManagedBean before it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.bean.NewManagedBeanDialog;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

class DynamicRegionBeanPage extends WizardPage {

    private IWebPageContext context;
    /**
     * Bean for the current list selection, rewritten by every validate call; it stays null until
     * the user selects a label that maps to a bean.
     */
    private IManagedBean managedBean;

    private List beanList;
    /**
     * Maps each label from DTRTUtil.getLabel to its bean. It holds every collected bean, including
     * those not offered in the list, plus beans added on this page; a later bean with the same
     * label replaces an earlier one. It is null when nothing was collected and nothing was added.
     */
    private Map<String, IManagedBean> managedBeanMap;
    /**
     * Beans created on this page, each with the dialog that defined it, so that dialog can later
     * save the selected bean's Java class and the others can be removed; null until the first
     * creation and again after getManagedBean.
     */
    private Map<IManagedBean, NewManagedBeanDialog> newManagedBeans;


    public DynamicRegionBeanPage(final IWebPageContext context) {
        super("DynamicRegionBeanPage1");
        this.context = context;
    }

    @Override
    public void dispose() {
        context = null;
        beanList = null;
        managedBean = null;
        if (newManagedBeans != null) {
            newManagedBeans.clear();
            newManagedBeans = null;
        }
        if (managedBeanMap != null) {
            managedBeanMap.clear();
            managedBeanMap = null;
        }
        super.dispose();
    }

    public IManagedBean getManagedBean(final IProgressMonitor monitor) throws Exception {
        // Reserves 3 units for saving the Java class plus 1 per new bean; with two new beans the
        // task has 5 units, and 4 are used because the selected bean is not removed.
        ProgressMonitorUtil.beginTask(monitor, 3 + (newManagedBeans != null ? newManagedBeans.size() : 0));

        // Non-null only when the selected bean was created on this page.
        NewManagedBeanDialog dialog = getDialogForManagedBean();
        if (dialog != null) {
            dialog.saveJavaClass(ProgressMonitorUtil.submon(monitor, 3));
        }

        // remove all new Managed Beans, except the selected one
        if (newManagedBeans != null) {
            for (IManagedBean bean : newManagedBeans.keySet()) {
                // Each new bean other than the selection is removed from the manager, because
                // every one was registered as soon as its dialog closed.
                if (!DTRTUtil.equals(managedBean, bean)) {
                    context.getManagedBeanManager().removeManagedBean(bean, ProgressMonitorUtil.submon(monitor, 1));
                }
            }

            // Clearing the record means later calls neither save nor remove again, and
            // isNewManagedBean then returns false.
            newManagedBeans.clear();
            newManagedBeans = null;
        }

        ProgressMonitorUtil.done(monitor);

        return managedBean;
    }

    /**
     * True only while the selected bean is one created on this page and getManagedBean has not yet
     * cleared that record.
     */
    public boolean isNewManagedBean() {
        if (getDialogForManagedBean() != null)
            return true;
        return false;
    }

    private NewManagedBeanDialog getDialogForManagedBean() {
        return newManagedBeans != null ? newManagedBeans.get(managedBean) : null;
    }

    @Override
    public void createControl(Composite parent) {

        setTitle(Messages.DynamicRegionWizard_beanTitle);
        setMessage(Messages.DynamicRegionWizard_beanMessage);

        Composite beanComposite = new Composite(parent, SWT.NULL);
        // Two columns: the list grabs the spare space and the toolbar sits at the top of the
        // second column.
        GridLayoutFactory.fillDefaults().margins(15, 15).numColumns(2).applyTo(beanComposite);

        GridDataFactory topAlignmentFactory = GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP);

        beanList = new List(beanComposite, SWT.SINGLE | SWT.BORDER);
        DTRTUIUtil.applyGrabAllGridData(beanList);

        beanList.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                validate();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });

        beanList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                // Double-clicking the first row, whichever label sorted to the top, opens the
                // new-bean dialog; other rows only select.
                if (beanList.getSelectionIndex() == 0) {
                    addNewManagedBean();
                }
            }
        });

        ToolBar toolBar = new ToolBar(beanComposite, SWT.FLAT);
        toolBar.setBackground(parent.getBackground());
        topAlignmentFactory.applyTo(toolBar);

        ToolItem addBean = new ToolItem(toolBar, SWT.PUSH);
        addBean.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
        addBean.setToolTipText(Messages.DynamicRegionWizard_beanAddBeanToolTip);
        addBean.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                addNewManagedBean();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });

        try {
            beanList.setItems(getSelectableManagedBeanLabels());
            // Selecting here does not call validate, so managedBean is not set from this row.
            beanList.select(0);
        } catch (Exception e) {
            DTRTvBundle.log(e);
            // client will be notified about errors
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.errorRetrievingBeans, e));

            // After a failed load, bean creation is turned off and the error status stays shown.
            addBean.setEnabled(false);
        }

        // On a fresh page managedBean is still null here, so the page starts incomplete until the
        // user makes a selection.
        setPageComplete(managedBean != null);
        setControl(beanComposite);
    }

    private void addNewManagedBean() {
        java.util.List<String> scopes = new ArrayList<String>();
        scopes.add(Messages.DynamicRegionWizard_beanApplicationScope);
        scopes.add(Messages.DynamicRegionWizard_beanBackingBeanScope);
        scopes.add(Messages.DynamicRegionWizard_beanPageFlowScope);
        scopes.add(Messages.DynamicRegionWizard_beanRequestScope);
        scopes.add(Messages.DynamicRegionWizard_beanSessionScope);
        // The scope list is only displayed; the dialog opens on view scope with scope changes
        // disallowed, and the bean is created in ADF view scope regardless.
        scopes.add(Messages.DynamicRegionWizard_beanViewScope);

        NewManagedBeanDialog.BeanNameValidator beanNameValidator;
        try {
            // Built from the current map, so the names of all collected beans, including those not
            // offered in the list, are excluded.
            beanNameValidator = getBeanNameValidator();
        } catch (Exception e) {
            DTRTvBundle.log(e);
            // client will be notified about errors
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.unableToCreateBean, e));
            return;
        }

        NewManagedBeanDialog newBeanDialog = new NewManagedBeanDialog(beanList.getShell(), scopes,
                /* initialScope */Messages.DynamicRegionWizard_beanViewScope,
                /* targetScope */Messages.DynamicRegionWizard_beanViewScope, /* scopeChangeAllowed */false,
                beanNameValidator, context.getViewPageFile().getProject(), /* validateBeanName */false);
        // Cancelling the dialog leaves the list and the maps unchanged.
        if (newBeanDialog.open() == Window.OK) {
            String beanName = newBeanDialog.getBeanName();
            String beanClassName = newBeanDialog.getBeanClassName();
            IPath beanPath = newBeanDialog.getBeanJavaFilePath();

            try {
                // The bean is registered with the manager right away, before its Java class is
                // saved; getManagedBean later saves it or removes it.
                IManagedBean managedBean = context.getManagedBeanManager().addTaskFlowManagedBean(
                        Variable.SCOPE.ADF_VIEW_SCOPE, beanName, beanClassName, beanPath, null);
                // A bean that fails canBeSelected, such as one already bound to a task flow, is
                // removed again at once.
                if (canBeSelected(managedBean)) {
                    String label = DTRTUtil.getLabel(managedBean);
                    if (managedBeanMap == null) {
                        managedBeanMap = new HashMap<String, IManagedBean>();
                    }
                    managedBeanMap.put(label, managedBean);

                    beanList.add(label);
                    // The new label is appended and selected without re-sorting, so it becomes the
                    // last row.
                    beanList.select(beanList.getItemCount() - 1);

                    if (newManagedBeans == null) {
                        newManagedBeans = new HashMap<IManagedBean, NewManagedBeanDialog>();
                    }
                    // The dialog is kept because it performs saveJavaClass for this bean in
                    // getManagedBean.
                    newManagedBeans.put(managedBean, newBeanDialog);
                } else {
                    context.getManagedBeanManager().removeManagedBean(managedBean, null);
                }
            } catch (Exception e) {
                DTRTvBundle.log(e);
                // client will be notified about errors
                updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.unableToCreateBean, e));

                return;
            }

            // Revalidates so the new selection becomes managedBean and the page can complete.
            validate();
        }
    }

    private void updateStatus(IStatus status) {
        if (status.isOK()) {
            // The tooltip describes the bean that validate just chose.
            beanList.setToolTipText(DTRTUtil.getToolTipText(managedBean));
            setErrorMessage(null);
            setPageComplete(true);
        } else {
            beanList.setToolTipText(null);
            setErrorMessage(status.getMessage());
            setPageComplete(false);
        }
    }

    private void validate() {

        // No map means no bean was collected or added; this is reported differently from a
        // selection that has no bean.
        if (managedBeanMap == null) {
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.noBeansToSelect));
            return;
        }

        int index = beanList.getSelectionIndex();
        if (index == -1) {
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.selectBean));
            return;
        }

        String selected = beanList.getItem(index);
        // Overwritten even when the lookup fails, so picking the placeholder or any unmapped label
        // clears an earlier choice.
        managedBean = (managedBeanMap != null) ? managedBeanMap.get(selected) : null;

        if (managedBean == null) {
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.selectBean));
            return;
        }

        updateStatus(new Status(IStatus.OK, "oracle.eclipse.tools.adf.dtrt.v120102", null));
    }

    private String[] getSelectableManagedBeanLabels() throws Exception {
        java.util.List<String> labels = new ArrayList<String>();
        // The placeholder is sorted together with the bean labels, so it is not guaranteed to be
        // the first row.
        labels.add(Messages.DynamicRegionWizard_beanEmptyComboItem);

        java.util.List<? extends IManagedBean> managedBeans = TaskFlowWidget.collectManagedBeans(context, null);
        if (!managedBeans.isEmpty()) {
            // The map is created only when beans exist; with none it stays null, and validate
            // reports noBeansToSelect.
            managedBeanMap = new HashMap<String, IManagedBean>(managedBeans.size());
            for (IManagedBean managedBean : managedBeans) {
                String label = DTRTUtil.getLabel(managedBean);
                // Every bean goes into the map, but only selectable ones get a row; the map also
                // feeds the name validator.
                managedBeanMap.put(label, managedBean);
                if (canBeSelected(managedBean)) {
                    labels.add(label);
                }
            }
        }
        Collections.sort(labels);

        return labels.toArray(new String[labels.size()]);
    }

    private boolean canBeSelected(IManagedBean managedBean) {
        // Selectable means not null, in ADF view scope, and not already bound to a task flow.
        if (managedBean != null && managedBean.getScope() == Variable.SCOPE.ADF_VIEW_SCOPE
                && !context.getManagedBeanManager().isBoundToTaskFlow(managedBean)) {
            return true;
        }
        return false;
    }

    private NewManagedBeanDialog.BeanNameValidator getBeanNameValidator() throws Exception {
        java.util.List<String> exclusionList;
        // Labels come from the map values, so a bean replaced by another with the same label is
        // not excluded.
        if (managedBeanMap != null && !managedBeanMap.isEmpty()) {
            exclusionList = new ArrayList<String>(managedBeanMap.size());
            for (IManagedBean managedBean : managedBeanMap.values()) {
                exclusionList.add(DTRTUtil.getLabel(managedBean));
            }
        } else {
            // With no beans the validator gets an empty immutable list.
            exclusionList = Collections.emptyList();
        }

        return new NewManagedBeanDialog.BeanNameValidator(exclusionList);
    }
}
