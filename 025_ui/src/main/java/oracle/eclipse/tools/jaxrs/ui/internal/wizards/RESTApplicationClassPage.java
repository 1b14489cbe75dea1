package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.osgi.service.prefs.BackingStoreException;

/**
 * RESTApplicationClassPage
 * 
 * This class forms the JAX-RS Application class creation page of the RESTService wizard.
 * 
 */
public class RESTApplicationClassPage extends DataModelWizardPage implements IRESTServiceConstants {

	/**
	 * Preference keys under the project scope node, read when the page is initialized and written
	 * on save.
	 */
	private static final String APP_PKG_NAME_PREF = "APP_CLASS_PKG_NAME"; //$NON-NLS-1$

	private static final String APP_CLASS_NAME_PREF = "APP_CLASS_NAME"; //$NON-NLS-1$

	private IScopeContext context = null;

	private IEclipsePreferences preferences = null;

	private Label packageLabel;
	private Text packageText;
	private Button packageBtn;
	private Label classNameLabel;
	private Text classNameText;

	/**
	 * Default constructor for the Application class page, setting its title and description.
	 */
	protected RESTApplicationClassPage(IDataModel model, String pageName) {
		super(model, pageName);
		setDescription(Messages.RESTApplicationClassPage_pageDescription);
		setTitle(Messages.RESTApplicationClassPage_pageTitle);
	}

	@Override
	protected String[] getValidationPropertyNames() {
		return new String[] { "RestService.applicationClassPkg", //$NON-NLS-1$
				"RestService.applicationClass" }; //$NON-NLS-1$
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite topLevelComp = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		topLevelComp.setLayoutData(data);
		topLevelComp.setLayout(new GridLayout(3, false));

		// application class package creation
		packageLabel = new Label(topLevelComp, SWT.LEFT);
		packageLabel.setText(Messages.RESTApplicationClassPage_packageLabel);
		data = new GridData();
		data.horizontalIndent = 5;
		packageLabel.setLayoutData(data);

		packageText = new Text(topLevelComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		packageText.setLayoutData(data);
		// Each field starts from the data model value and is then kept in sync with that property.
		packageText.setText(getDataModel().getStringProperty(
				"RestService.applicationClassPkg")); //$NON-NLS-1$
		synchHelper.synchText(packageText,
				"RestService.applicationClassPkg", null); //$NON-NLS-1$

		packageBtn = new Button(topLevelComp, SWT.PUSH);
		packageBtn.setText(Messages.RESTApplicationClassPage_browseBtn);
		packageBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The package dialog result replaces the field text, and the sync helper carries
				// it into the model.
				packageText.setText(WizardUtils.getPkgNameFromPkgDialog(getShell(), model));
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		// application class creation
		classNameLabel = new Label(topLevelComp, SWT.LEFT);
		classNameLabel.setText(Messages.RESTApplicationClassPage_classNameLabel);
		data = new GridData();
		data.horizontalIndent = 5;
		classNameLabel.setLayoutData(data);

		classNameText = new Text(topLevelComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		classNameText.setLayoutData(data);
		classNameText.setText(getDataModel().getStringProperty(
				"RestService.applicationClass")); //$NON-NLS-1$
		synchHelper.synchText(classNameText,
				"RestService.applicationClass", null); //$NON-NLS-1$

		return topLevelComp;
	}

	@Override
	public void setVisible(boolean visible) {
		// the package and class name are initialized on the first entry into the page and
		// again whenever the selected project changes
		if (visible) {
			((RESTServiceClassWizard) getWizard()).initAppClassPage();
		}
		super.setVisible(visible);
	}

	/*
	 * Saves the application class package name and class name in preferences
	 */
	void saveApplicationPkgAndClassName() {
		IDataModel dataModel = getDataModel();
		String pkgName = dataModel
				.getStringProperty("RestService.applicationClassPkg"); //$NON-NLS-1$
		String className = dataModel
				.getStringProperty("RestService.applicationClass"); //$NON-NLS-1$

		// Storing the data to preferences store at project level
		preferences.put(APP_PKG_NAME_PREF, pkgName);
		preferences.put(APP_CLASS_NAME_PREF, className);

		try {
			// forces the application to save the preferences
			preferences.flush();
		} catch (BackingStoreException e2) {
			// A flush failure is only printed, so the values may not persist.
			e2.printStackTrace();
		}
	}

	/*
	 * Initialize the package and class name
	 */
	void initializePkgAndClassName(RESTServiceClassWizard wizard) {
		IDataModel dataModel = getDataModel();
		String projectName = WizardUtils.getProjectName(dataModel);
		if (projectName == null || projectName.equals("")) { //$NON-NLS-1$
			return;
		}

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(projectName);
		if (preferences != null && context.equals(new ProjectScope(project))) {
			return;
		}

		// check for the package and class name in the preferences at project
		// level
		// if not there uses default values rest.application.config and
		// ApplicationConfig
		context = new ProjectScope(project);
		preferences = context.getNode("oracle.eclipse.tools.jaxrs.ui"); //$NON-NLS-1$
		// Values saved for this project take precedence; otherwise the defaults are used.
		String pkgName = preferences.get(APP_PKG_NAME_PREF,
				"rest.application.config"); //$NON-NLS-1$
		String className = preferences.get(APP_CLASS_NAME_PREF,
				"ApplicationConfig"); //$NON-NLS-1$

		// If the package and class names are already present, then the below
		// method identifies the new class name
		className = getAppClassName(dataModel, wizard, pkgName, className);

		// set the package and class names in the data model for page
		// initialization
		dataModel.setStringProperty(
				"RestService.applicationClassPkg", pkgName); //$NON-NLS-1$
		dataModel.setStringProperty(
				"RestService.applicationClass", className); //$NON-NLS-1$
	}

	/**
	 * Returns the first name that either does not exist yet or exists and extends Application.
	 * Candidates are the template, then the template with 1 to 998 appended, for example
	 * ApplicationConfig, ApplicationConfig1, ApplicationConfig2.
	 */
	private static String getAppClassName(IDataModel dataModel,
			RESTServiceClassWizard wizard, String pkgName, String classNameTemplate) {

		RESTServiceDataModelProvider provider = (RESTServiceDataModelProvider) wizard
				.getDefaultProvider();
		String className = classNameTemplate;
		for (int i = 1; i < 1000; i++) {
			IStatus status = provider.checkIfClassExists(pkgName, className);
			// Class doesn't exists so return this class name
			if (status == null || status.isOK()) {
				return className;
			} else {
				// check if the class extend Application class
				status = provider.checkIfAppClassExtendsApplication(pkgName, className);
				if ((status == null) || status.isOK()) {
					// the class extends Application so return this class name
					return className;
				} else {
					// else generate another class name
					className = classNameTemplate + i;
					continue;
				}
			}
		}

		// If all 999 candidates are taken by classes that do not extend Application, the template
		// itself is returned unchanged.
		return classNameTemplate;
	}
}
