/*
 * Provides the wizard page where the user picks entities for a Java service, reusing the selection
 * UI of EntitiesSelectionPage. In edit mode it rebuilds the existing service definition from the
 * selected file, records that definition's entity names, and shows an informational overwrite
 * message whenever the base page reports no problem. Leaving the page copies the chosen entities
 * into both the wizard model and the service definition. The page then moves to an initialised
 * managed-bean page, but only when it was built with hasNextPage. hasEntitiesChanged compares the
 * current choice against the recorded names.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.utils.JavaServiceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * A wizard page for selecting entities for a Java service using ADF Data Model
 */
public class JavaServiceEntitiesSelectionPage extends EntitiesSelectionPage {

    /**
     * Entity names of the service being edited, captured once in the constructor and read only by
     * hasEntitiesChanged.
     */
    private final List<String> existingEntityNames = new ArrayList<String>();
    private boolean hasNextPage;
    /**
     * Set only in edit mode; getStatus returns it only when the base page reports no status.
     */
    private IStatus infoStatus = null;

    JavaServiceEntitiesSelectionPage(String pageName, boolean editWizard, boolean hasNextPage, IStructuredSelection selection, String helpContextID) {

        super(pageName, helpContextID);
        this.hasNextPage = hasNextPage;
        this.setDescription(Messages.JavaServiceEntitiesSelectionPage_description);

        if (editWizard) {
            // collect the entities of the existing service definition
            computeServiceDefn(selection);
            infoStatus =
                new Status(IStatus.INFO, "oracle.eclipse.tools.common.services"
                           ,
                           Messages.JavaServiceEntitiesSelectionPage_overwriteExisting);
        }
    }

    /**
     * Saves first so the managed-bean page's initialize sees the current entity selection; returns
     * null when no next page is configured.
     */
    public IWizardPage getNextPage() {
        this.saveDataToModel();
        if (hasNextPage) {
            final ManagedBeanInputPage managedBeanPage =
                (ManagedBeanInputPage)getWizard().getPage("ManagedBeanInputPage"); //$NON-NLS-1$
            managedBeanPage.initialize();
            return managedBeanPage;
        }
        return null;
    }

    /**
     * Can only flip to the managed bean page when this page has a next page
     * {@inheritDoc}
     */
    @Override
    public boolean canFlipToNextPage() {
        if (hasNextPage) {
            return super.canFlipToNextPage();
        } else {
            return false;
        }

    }

    /**
     * Returns whether any of the entity selections have changed
     * @return true, if any entities were added or any existing entities removed during edit.
     */
    boolean hasEntitiesChanged() {
        // Compares names as sets in both directions. For example, existing [A, B] and selected [B,
        // C] have equal sizes, but C is missing from the existing names, so the result is true.
        // The second loop catches cases that the first loop misses, such as selected [A, A]
        // against existing [A, B].
        final DataWizardModel wizardModel = getDataWizardModel();
        final List<String> entities = wizardModel.getSelectedEntities();

        // Count of selected entities
        if (this.existingEntityNames.size() != entities.size()) {
            return true;
        }

        // compare only by names
        for (String entityName: entities) {
            boolean found = false;
            for (String name: this.existingEntityNames) {
                if (entityName.equals(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }

        for (String name: this.existingEntityNames) {
            boolean found = false;
            for (String entityName: entities) {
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

    @Override
    protected void saveDataToModel() {
        final DataWizardModel wizardModel = getDataWizardModel();

        if (wizardModel != null) {
            wizardModel.setSelectedEntities(
                                    this.entitiesComposite.getSelectedEntities());
        }

        // The definition's entity list is cleared and rebuilt from the current selection rather
        // than merged, so entities the user removed are dropped.
        if (this.serviceDefinition != null) {
            this.serviceDefinition.removeAllEntities();
            for (String entityName: this.entitiesComposite.getSelectedEntities()) {
                this.serviceDefinition.addEntityName(entityName);
            }
        }

    }

    @Override
    protected IStatus getStatus() {
        final IStatus status = super.getStatus();
        if (status == null) {
            return this.infoStatus;
        } else {
            return status;
        }
    }

    /**
     * Works only when the first selected element is an IFile; it sets jpaProjectName from that
     * file's project. The definition is rebuilt from the first type found in the file. If the type
     * lookup throws, the stack trace is printed and the definition stays unset, so
     * existingEntityNames stays empty.
     */
    private void computeServiceDefn(IStructuredSelection selection) {
        if (selection != null) {
            final Object o = selection.getFirstElement();
            IFile jsFile;
            if (o instanceof IFile) {
                jsFile = (IFile)o;
                this.jpaProjectName = jsFile.getProject().getName();
            } else {
                return;
            }
            IType[] types = null;
            try {
                types = JavaServiceUtil.getTypes(jsFile);
            } catch (JavaModelException e) {
                e.printStackTrace();
            }
            if (types != null) {
                this.serviceDefinition =
                        JavaServiceUtil.reconstructServiceDefinition(jsFile.getProject(),
                                                                     types[0].getFullyQualifiedName());
                if (this.serviceDefinition != null) {
                    for (String entityName: this.serviceDefinition.getEntityNames()) {
                        this.existingEntityNames.add(entityName);
                    }
                }
            }
        }
    }

    /**
     * Returns the model of either of the two wizard types that host this page, and null for any
     * other wizard, which saveDataToModel guards against.
     */
    private DataWizardModel getDataWizardModel() {
        if (getWizard() instanceof NewADFDataModelComponentsWizard) {
            return ((NewADFDataModelComponentsWizard)getWizard()).wizardModel;
        } else if (getWizard() instanceof NewJavaServiceFromEntitiesWizard) {
            return ((NewJavaServiceFromEntitiesWizard)getWizard()).wizardModel;
        } else {
            return null;
        }
    }

}
