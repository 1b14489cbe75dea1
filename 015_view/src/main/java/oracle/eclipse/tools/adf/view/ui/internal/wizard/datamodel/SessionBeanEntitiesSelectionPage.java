/*
 * Shows the entities page of the session bean wizards and copies the user's entity selection into
 * the wizard's shared DataWizardModel and into the service definition inherited from
 * EntitiesSelectionPage. In edit mode the constructor loads that definition from the selected
 * generated bean file, remembers its entity names so changes can be found later, and keeps an
 * informational status to show when the parent page has none. The page moves on to the managed
 * bean page only when it was built with hasNextPage. It finds the wizard model by checking which
 * of two wizard classes it belongs to.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * When creating the Session Bean the user is presented the List of JPaEntities that are part of the data model
 * The user makes a selection of the entities from which the Session Bean and Managed Bean will be generated.
 */
public class SessionBeanEntitiesSelectionPage extends EntitiesSelectionPage {

    /**
     * The entity names of the bean being edited, filled once by computeServiceDefn; it stays empty
     * in create mode.
     */
    private final List<String> existingEntityNames = new ArrayList<String>();
    /**
     * When false, getNextPage returns null and canFlipToNextPage returns false.
     */
    private boolean hasNextPage;

    /**
     * Set only in edit mode; getStatus returns it when the parent page reports no status.
     */
    private IStatus infoStatus = null;

    SessionBeanEntitiesSelectionPage(String pageName, boolean editWizard, boolean hasNextPage, IStructuredSelection selection, String helpContextID) {
        super(pageName, helpContextID);
        this.hasNextPage = hasNextPage;
        this.setDescription(Messages.SessionBeanEntitiesSelectionPage_description);

        if (editWizard) {
            computeServiceDefn(selection);
            infoStatus = new Status(IStatus.INFO, "oracle.eclipse.tools.common.services", Messages.SessionBeanEntitiesSelectionPage_overwriteExisting); //$NON-NLS-1$
        }
    }

    /**
     * Data is saved on every call, before the flag is checked, so the model is updated even when
     * there is no next page.
     */
    public IWizardPage getNextPage() {
        // save data
        saveDataToModel();
        if (hasNextPage) {
            // initialize next page
            ManagedBeanInputPage managedBeanPage = (ManagedBeanInputPage) getWizard().getPage("ManagedBeanInputPage"); //$NON-NLS-1$
            managedBeanPage.initialize();
            return managedBeanPage;
        }
        return null;
    }

    @Override
    public boolean canFlipToNextPage() {
        if (hasNextPage) {
            return super.canFlipToNextPage();
        }
        return false;
    }

    /**
     * Compares the saved selection with the bean's original entities as sets, after a size check;
     * order does not matter. Since duplicates only count through the size check, [A, A, B] and [A,
     * B, B] are reported as unchanged.
     */
    boolean hasEntitiesChanged() {
        DataWizardModel wizardModel = getDataWizardModel();
        List<String> entities = wizardModel.getSelectedEntities();
        if (existingEntityNames.size() != entities.size()) {
            return true;
        }

        for (String entityName : entities) {
            boolean found = false;
            for (String name : existingEntityNames) {
                if (entityName.equals(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        
        // check the other direction too, so both lists are known to hold equivalent content.
        for (String name : existingEntityNames) {
            boolean found = false;
            for (String entityName : entities) {
                if (name.equals(entityName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see EntitiesSelectionPage#saveDataToModel()
     */
    @Override
    protected void saveDataToModel() {
        DataWizardModel wizardModel = getDataWizardModel();
        if (wizardModel != null) {
            wizardModel.setSelectedEntities(entitiesComposite.getSelectedEntities());
        }
        if (serviceDefinition != null) {
            // The definition is cleared and refilled, so afterwards it holds exactly the current
            // selection, without entities that were deselected.
            serviceDefinition.removeAllEntities();

            // Add any new entities to service definition
            for (String entityName : entitiesComposite.getSelectedEntities()) {
                serviceDefinition.addEntityName(entityName);
            }
        }
    }

    @Override
    protected IStatus getStatus() {
        IStatus status = super.getStatus();
        // The parent's status takes priority; the info status is shown only when the parent
        // returns null.
        if (status == null) {
            return infoStatus;
        }
        return status;
    }
    /**
     * Sets the service definition and jpa project name from the selection
     * @param selection
     */
    private void computeServiceDefn(IStructuredSelection selection) {

        if (selection != null) {
            Object o = selection.getFirstElement();
            // Only a workspace file selection is handled; anything else leaves the inherited
            // project name and service definition unset.
            if (!(o instanceof IFile)) {
                return;
            }
            IFile sbFile = (IFile) o;
            jpaProjectName = sbFile.getProject().getName();

            SessionBeanUtil.GeneratedSessionBean gsb = SessionBeanUtil.getGeneratedSessionBean(sbFile);

            if (gsb != null) {
                // existingEntityNames is filled only when the file is recognized as a generated
                // bean and a definition is found for it.
                serviceDefinition = SessionBeanUtil.getServiceDefinition(sbFile.getProject(), gsb);
                if (serviceDefinition != null) {
                    for (String entityName : serviceDefinition.getEntityNames()) {
                        existingEntityNames.add(entityName);
                    }
                }
            }
        }
    }
    /**
     * Returns null for any wizard other than these two; saveDataToModel checks for that.
     */
    private DataWizardModel getDataWizardModel() {
        if (getWizard() instanceof NewADFDataModelComponentsWizard) {
            return ((NewADFDataModelComponentsWizard) (getWizard())).wizardModel;
        }
        if (getWizard() instanceof NewSessionBeanFromEntitiesWizard) {
            return ((NewSessionBeanFromEntitiesWizard) (getWizard())).wizardModel;
        }
        return null;
    }

}
