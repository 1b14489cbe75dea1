package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaMainTab;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Picks the project and the JAX-RS resource class to test; the class is kept as the main type.
 */
public class JaxrsResourceTab extends JavaMainTab {

	@Override
	public String getName() {
		return "Resource"; //$NON-NLS-1$
	}

	/** Search offers the classes of the project's sources, as a resource class has no main method. */
	@Override
	protected void handleSearchButtonSelected() {
		IJavaProject project = getJavaProject();
		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(getShell(), getLaunchConfigurationDialog(),
					project == null ? SearchEngine.createWorkspaceScope() : SearchEngine.createJavaSearchScope(new IJavaElement[] { project }, IJavaSearchScope.SOURCES),
					IJavaElementSearchConstants.CONSIDER_CLASSES, false);
			dialog.setTitle(getName());
			if (dialog.open() == Window.OK && dialog.getResult().length > 0) {
				fMainText.setText(((IType) dialog.getResult()[0]).getFullyQualifiedName());
			}
		} catch (JavaModelException e) {
			setErrorMessage(e.getMessage());
		}
	}

	@Override
	public String getId() {
		return "oracle.eclipse.tools.jaxrs.ui.launcher.resourceTab"; //$NON-NLS-1$
	}
}
