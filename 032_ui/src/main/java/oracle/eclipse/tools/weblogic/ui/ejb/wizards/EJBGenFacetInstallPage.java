/*
 * Adds a wizard page to facet installation that shows one text label and checks whether the
 * project can take the facet. When the same wizard also installs the "jst.ejb" facet,
 * createControl finds that facet's data model in the context's actions and attaches a listener
 * that forces its CREATE_CLIENT property back to false whenever it turns true. When no such
 * install is present, the model stays null and isPageComplete instead looks for an existing client
 * JAR module in the named project. setWizard(null) detaches the listener again.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import java.util.Set;

import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

/**
 * A facet installation wizard page for EJBGen. It keeps the EJB facet's
 * client project option turned off and reports an error when the project
 * already has an EJB client project.
 */
public final class EJBGenFacetInstallPage extends AbstractFacetWizardPage {
    /**
     * Set in createControl only when the context holds an INSTALL action for "jst.ejb". Otherwise
     * it stays null, and isPageComplete uses that null to decide whether to check the existing
     * project.
     */
    private IDataModel ejbFacetDataModel;
    /**
     * Kept so that setWizard can remove the same listener instance that createControl added.
     */
    private IDataModelListener ejbFacetDataModelListener;
    private Composite composite;

    public EJBGenFacetInstallPage() {
        super("ejbgen.facet.install.page"); //$NON-NLS-1$
        setTitle(Resources.pageTitle);
        setDescription(Resources.pageDescription);
    }

    /**
     * Ignores the config object, because the page keeps no settings of its own.
     */
    public void setConfig(Object config) {
    }

    /**
     * If the EJB facet is being installed in the same run, the check is skipped and the page is
     * complete. A null or empty project name, a project that doesn't exist, or a project that
     * isn't an EJB project also ends as complete with no error.
     */
    public boolean isPageComplete() {
        if (ejbFacetDataModel == null) {
            String projectName = context.getProjectName();

            if (projectName != null && projectName.length() > 0) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

                if (project.exists() && WtpProjectUtil.isEJBProject(project)) {
                    // The artifact edit is disposed in the finally block, so it is released on the
                    // early return false as well.
                    EJBArtifactEdit ejbEdit = new EJBArtifactEdit(project, true, false);
                    try {
                    IVirtualComponent comp = ejbEdit.getEJBClientJarModule();

                    if (comp != null) {
                        // NLS.bind puts the client project's name into the message's {0}
                        // placeholder.
                        setErrorMessage(Resources.bind(Resources.existingEjbClientProject, new String[] { comp
                                .getProject().getName() }));

                        return false;
                    }
                    } finally {
                        ejbEdit.dispose();
                    }
                }
            }
        }

        // Clears any error left from an earlier call that returned false.
        setErrorMessage(null);
        return true;
    }

    public void createControl(Composite parent) {
        composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        composite.setFont(parent.getFont());
        Label label = new Label(composite, SWT.WRAP);
        label.setText(Resources.pageText);
        setControl(composite);

        // Listen to the data model of an EJB facet being installed so the
        // client project option stays off.
        Set actions = super.context.getActions();

        // getActions returns a raw Set, so each element is cast to IFacetedProject.Action.
        for (Object o : actions) {
            IFacetedProject.Action action = (IFacetedProject.Action) o;

            if (action.getType().equals(IFacetedProject.Action.Type.INSTALL)) {
                String facetId = action.getProjectFacetVersion().getProjectFacet().getId();

                if (facetId.equals("jst.ejb")) //$NON-NLS-1$
                {
                    // The INSTALL action's config is used directly as the EJB facet's data model
                    // that the listener watches and edits.
                    ejbFacetDataModel = (IDataModel) action.getConfig();

                    ejbFacetDataModelListener = new IDataModelListener() {
                        // Reacts only to CREATE_CLIENT. If the reset to false fires another event,
                        // the second updateCreateClient call reads false and writes nothing, so
                        // the calls stop there.
                        public void propertyChanged(DataModelEvent event) {
                            if (event
                                    .getPropertyName()
                                    .equals(
                                            "IEjbFacetInstallDataModelProperties.CREATE_CLIENT")) { //$NON-NLS-1$
                                updateCreateClient();
                            }
                        }
                    };

                    ejbFacetDataModel.addListener(ejbFacetDataModelListener);
                }
            }
        }

        // Runs once now, because CREATE_CLIENT may already be true before the listener existed and
        // no event would report it.
        updateCreateClient();
    }

    @Override
    public void setWizard(IWizard wizard) {
        super.setWizard(wizard);

        // A null wizard is treated as the page leaving its wizard, and the listener is removed
        // then.
        if (ejbFacetDataModel != null && wizard == null) {
            ejbFacetDataModel.removeListener(ejbFacetDataModelListener);
        }
    }

    /**
     * Writes only when the property is currently true, and does nothing when no EJB facet model
     * was found.
     */
    private void updateCreateClient() {
        if (ejbFacetDataModel != null
                && ejbFacetDataModel
                        .getBooleanProperty("IEjbFacetInstallDataModelProperties.CREATE_CLIENT")) { //$NON-NLS-1$
            ejbFacetDataModel.setBooleanProperty(
                    "IEjbFacetInstallDataModelProperties.CREATE_CLIENT", false); //$NON-NLS-1$
        }
    }

    /**
     * NLS loads a bundle named after the page class and assigns its values to these public static
     * fields by matching name, so each field needs a key of the same name.
     */
    private static final class Resources extends NLS {
        public static String pageTitle;
        public static String pageDescription;
        public static String pageText;
        public static String existingEjbClientProject;

        static {
            initializeMessages(
                    EJBGenFacetInstallPage.class.getName(),
                    Resources.class);
        }
    }

}
