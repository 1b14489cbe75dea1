/*
 * Lets the user add a managed bean to a project's faces configuration through the New Managed Bean
 * wizard. selectionChanged must run before run, because it records the project from the first path
 * of a tree selection. run then resolves the faces-config file and shows the wizard modally; only
 * when the wizard closes with OK does it pass the wizard's values to updateFacesConfig. That
 * method opens the file for writing, appends one new managed-bean entry, saves the file and
 * disposes the edit in every case.
 */
package oracle.eclipse.tools.webtier.jsf.ui.managedbean;

import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.ui.wizard.NewManagedBeanWizard;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class NewManagedBeanAction extends Action {

	/**
	 * Holds the project from the most recent tree selection whose first segment was an IProject.
	 * Other selections leave it unchanged, so it can outlive the selection that set it.
	 */
	private IProject project;

	@Override
	public void run() {
		if (project == null) {
			return;
		}

		String facesConfigFilename;
		// If no faces-config file can be resolved, the action does nothing, whether the lookup
		// throws IllegalArgumentException or returns null.
		try {
			facesConfigFilename = JsfUiUtil.getFacesConfigFile(project,
					null);
		} catch (IllegalArgumentException e) {
			return;
		}
		if (facesConfigFilename != null) {
			Shell shell = PlatformUI.getWorkbench().getDisplay()
					.getActiveShell();
			NewManagedBeanWizard wizard = new NewManagedBeanWizard(project);
			wizard.setForcePreviousAndNextButtons(true);
			WizardDialog wizardDialog = new WizardDialog(shell, wizard);
			wizardDialog.create();
			// Blocking makes open() return only after the dialog closes, so its return code tells
			// whether the user finished the wizard.
			wizardDialog.setBlockOnOpen(true);
			if (wizardDialog.open() == Window.OK) {
				updateFacesConfig(facesConfigFilename, wizard);
			}
		}
	}

	public void selectionChanged(ISelection selection) {
		if (selection instanceof TreeSelection) {
			TreeSelection treeSelection = (TreeSelection) selection;
			TreePath[] treePaths = treeSelection.getPaths();
			if (treePaths != null && treePaths.length > 0) {
				Object firstSegment = treePaths[0].getFirstSegment();
				if (firstSegment instanceof IProject) {
					project = (IProject) firstSegment;
				}
			}
		}
	}

	private void updateFacesConfig(String facesConfigFilename,
			NewManagedBeanWizard wizard) {
		FacesConfigArtifactEdit facesConfigEdit = null;
		try {
			facesConfigEdit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForWrite(project,
							facesConfigFilename);

			FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE
					.getFacesConfigFactory();

			ManagedBeanType managedBean = facesConfigFactory
					.createManagedBeanType();

			ManagedBeanNameType name = facesConfigFactory
					.createManagedBeanNameType();
			name.setTextContent(wizard.getManagedBeanName());
			managedBean.setManagedBeanName(name);

			ManagedBeanClassType clazz = facesConfigFactory
					.createManagedBeanClassType();
			clazz.setTextContent(wizard.getManagedBeanClass());
			managedBean.setManagedBeanClass(clazz);

			ManagedBeanScopeType scope = facesConfigFactory
					.createManagedBeanScopeType();
			scope.setTextContent(wizard.getManagedBeanScope());
			managedBean.setManagedBeanScope(scope);

			String userDescription = wizard.getManagedBeanDescription();
			// A blank or whitespace-only description, such as "  ", adds no description element;
			// otherwise the untrimmed text is stored.
			if (userDescription != null && userDescription.trim().length() > 0) {
				DescriptionType description = facesConfigFactory
						.createDescriptionType();
				description.setTextContent(wizard.getManagedBeanDescription());
				managedBean.getDescription().add(description);
			}

			facesConfigEdit.getFacesConfig().getManagedBean().add(managedBean);

			JsfUiUtil.save(facesConfigEdit);

		} finally {
			// Disposing in finally releases the write edit even when building or saving the bean
			// throws.
			if (facesConfigEdit != null) {
				facesConfigEdit.dispose();
				assert facesConfigEdit.isDisposed();
				facesConfigEdit = null;
			}
		}
	}
}
