/*
 * Base for the wizard's node editor panels. Subclasses edit one node at a time, loaded through
 * initializeFromModel. They announce edits to listeners registered on the shared
 * PropertyChangeSupport, using PROP_NAME for name changes and PROP_VALIDATE to request
 * revalidation, and validate reports the panel's status. The class also offers a Java type browser
 * whose search scope is the project and source folder currently chosen in the wizard data model.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.dialogs.TypeSearchEngine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/*
 * Base class for Node editor composites. Provides Java type browser.
 */
abstract class AbstractNodeDetailsComposite extends Composite
{

	/**
	 * REST service property for causing the validation event to fire to check if
	 * the page has been completed
	 */
	final static String PROP_VALIDATE = "ValidateRestServiceDetailsPage"; //$NON-NLS-1$

	/**
	 * REST service property for causing the rest method name event to
	 * fire to update the method name field
	 */
	final static String PROP_NAME = "RESTServiceNodeName"; //$NON-NLS-1$

	/**
	 * Property change support
	 */
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
		this);

	/**
	 * Owning page, used to reach the wizard, its container and its data model.
	 */
	protected RESTServiceDetailsPage detailsPage;

	/**
	 * @param parent
	 * @param style
	 */
	AbstractNodeDetailsComposite(RESTServiceDetailsPage detailsPage,
			Composite parent, int style)
	{
		super(parent, style);
		this.detailsPage = detailsPage;
	}

	/**
	 * Add REST validation event listener
	 *
	 * @param propertyChangeListener
	 */
	void addRESTValidationEventListener(
			PropertyChangeListener propertyChangeListener)
	{
		this.propertyChangeSupport
			.addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Remove REST validation event listener
	 *
	 * @param propertyChangeListener
	 */
	void removeRESTValidationEventListener(
			PropertyChangeListener propertyChangeListener)
	{
		this.propertyChangeSupport
			.removePropertyChangeListener(propertyChangeListener);
	}

	protected abstract IStatus validate();

	protected abstract void initializeFromModel(INode node);

	/**
	 * PropertyChangeSupport skips the event when old and new values are equal and non-null, so
	 * callers that pass null as the old value always notify.
	 */
	protected void firePropertyChangeEvent(String propertyName,
			Object oldValue, Object newValue)
	{
		this.propertyChangeSupport.firePropertyChange(
			propertyName, oldValue, newValue);
	}

	protected void handleClassTypeButtonPressed(String dialogTitle,
			String dialogLabel, Text textField)
	{
		IJavaProject javaProject = null;
		IPackageFragmentRoot packFragmentRoot = getPackageFragmentRoot();
		// Without a resolvable project or source folder the browser is not opened at all.
		if (packFragmentRoot == null)
		{
			return;
		}
		javaProject = packFragmentRoot.getJavaProject();
		// The wait cursor covers the scope and dialog setup and is reset on both the OK and the
		// cancel path.
		setCursor(getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
		IJavaSearchScope scope = TypeSearchEngine
			.createJavaSearchScopeForAProject(javaProject, true, true);
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(
			getShell(), false,
			this.detailsPage
				.getWizard().getContainer(),
			scope, 5);
		dialog.setTitle(dialogTitle);
		dialog.setMessage(dialogLabel);
		if (dialog.open() == Window.OK)
		{
			IType type = (IType) dialog.getFirstResult();
			// An OK with no selected type clears the field to an empty string.
			String classFullPath = "";//$NON-NLS-1$
			if (null != type)
			{
				classFullPath = type.getFullyQualifiedName();
			}
			textField.setText(classFullPath);
			setCursor(null);
		}
		else
		{
			setCursor(null);
		}
	}

	protected IPackageFragmentRoot getPackageFragmentRoot()
	{
		IDataModel model = this.detailsPage.getWizardDataModel();
		String projectName = WizardUtils.getProjectName(model);
		IProject project = null;
		// A null or empty project name yields null, so the caller opens no dialog.
		if (projectName != null && projectName.length() > 0)
		{
			project = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);
		}
		if (project == null)
		{
			return null;
		}
		// The source folder name comes from the RestService.javasrcFolder property and is resolved
		// to a package fragment root within the project.
		String srcFolderName = (String) model
			.getProperty("RestService.javasrcFolder"); //$NON-NLS-1$
		return WizardUtils.getPkgFragRoot(project, srcFolderName);
	}
}
