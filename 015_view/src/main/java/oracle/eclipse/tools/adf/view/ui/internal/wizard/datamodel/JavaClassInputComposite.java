/*
 * Builds an SWT form that collects a project, source folder, package and class name for a Java
 * class to be generated, and republishes every edit as a java.beans property change so the owning
 * wizard page can react. The constructor lays out the rows with a FormLayout and then wires
 * listeners through init. setProjectInputAndSelection seeds the controls from a workbench
 * selection. validate checks the values and returns the first error, or else the first warning,
 * and saveDataToWizardModel copies them into the model as either web-project or JPA-project
 * fields. When code sets the source-folder or package text itself, it detaches that field's modify
 * listener and fires the change once by hand.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class JavaClassInputComposite extends Composite {
	
	/**
	 * Property names carried by the events below; every event is fired with a null old value, so
	 * PropertyChangeSupport delivers it even when the new value has not changed.
	 */
	public final static String PROP_JAVA_PROJECT_SELECTED = "JavaProjectSelected"; //$NON-NLS-1$
	public final static String PROP_CLASS_NAME_CHANGED = "ClassNameChanged"; //$NON-NLS-1$
	public final static String PROP_JAVA_PACKAGE_SELECTED = "JavaPackageSelected"; //$NON-NLS-1$
	public final static String PROP_SRC_FOLDER_SELECTED = "JavaSrcFolderSelected"; //$NON-NLS-1$
	
	/**
	 * Pixel offsets from the composite's edges and pixel gaps between neighbouring controls, used
	 * by the FormData attachments.
	 */
	private final static int HORIZONTAL_OFFSET = 10;
	private final static int HORIZONTAL_GAP = 10;
	private final static int VERTICAL_OFFSET = 10;
	private final static int VERTICAL_GAP = 8;
	private Label lblProject; 
	private ModifyListener textSrcFolderListener;
	private ModifyListener textJavaPkgListener;
	private ModifyListener classNameTextModifyListener;
	private SelectionListener btnJavaPkgSelectionListener;
	private SelectionListener btnSrcFolderSelectionListener;
	private ISelectionChangedListener projectViewerListener;
	private PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);	
	
	ComboViewer projectViewer;
	Text textJavaPkg;
	Text classNameText;
	Button btnJavaPkg;
	Text textSrcFolder;
	Button btnSrcFolder;
	
	JavaClassInputComposite(Composite parent, int style) {
		super(parent, style);
		// Initialize the UI parts
		setLayout(new FormLayout());
		// Created before its text is set because the project combo's left edge is attached to this
		// label, and FormAttachment needs the control to exist.
		final Label labelJavaPkg = new Label(this, SWT.NONE);
		lblProject = new Label(this, SWT.NONE);
		lblProject.setText(Messages.JavaClassInputComposite_labelJPAProject);
		final FormData fd_lblJavaProject = new FormData();
		fd_lblJavaProject.left = new FormAttachment(0, HORIZONTAL_OFFSET);
		fd_lblJavaProject.top = new FormAttachment(0, VERTICAL_OFFSET);
		lblProject.setLayoutData(fd_lblJavaProject);

		// The source-folder text and button are created here, ahead of their own layout, because
		// the combo's right edge is attached to the text field.
		projectViewer = new ComboViewer(this);
		textSrcFolder = new Text(this, SWT.BORDER);
		btnSrcFolder = new Button(this, SWT.PUSH);
		final FormData fd_projectViewer = new FormData();
		// The combo starts 10 px right of the package label, and the text fields below copy this
		// left edge, so all inputs share one column.
		fd_projectViewer.left = new FormAttachment(labelJavaPkg, 10);
		fd_projectViewer.top = new FormAttachment(lblProject, 0, SWT.CENTER);
		fd_projectViewer.right = new FormAttachment(textSrcFolder, 0, SWT.RIGHT);	
		projectViewer.getControl().setLayoutData(fd_projectViewer);
        projectViewer.setContentProvider(new ProjectListContentProvider());
        projectViewer.setLabelProvider(new ProjectListLabelProvider()); 

		final Label labelSrcFolder = new Label(this, SWT.NONE);
		labelSrcFolder.setText(Messages.JavaClassInputComposite_labelSrcFolder);
		final FormData fd_labelSrcFolder = new FormData();
		fd_labelSrcFolder.left = new FormAttachment(lblProject, 0, SWT.LEFT);
		fd_labelSrcFolder.top = new FormAttachment(textSrcFolder, 0, SWT.CENTER);
		labelSrcFolder.setLayoutData(fd_labelSrcFolder);
		
		final FormData fd_textSrcFolder = new FormData();
		fd_textSrcFolder.left = new FormAttachment(projectViewer.getControl(), 0, SWT.LEFT);
		fd_textSrcFolder.top = new FormAttachment(projectViewer.getControl(), VERTICAL_GAP);
		// The text ends HORIZONTAL_GAP left of the browse button, which is pinned to the right
		// edge, and the combo copies this right edge so it does not run under the buttons.
		fd_textSrcFolder.right = new FormAttachment(btnSrcFolder, -HORIZONTAL_GAP);
		textSrcFolder.setLayoutData(fd_textSrcFolder);
		
		btnSrcFolder.setText(Messages.JavaClassInputComposite_browseSrcStr);
		final FormData fd_btnSrcFolder = new FormData();
		fd_btnSrcFolder.top = new FormAttachment(textSrcFolder, 0, SWT.CENTER);
		fd_btnSrcFolder.right = new FormAttachment(100, -HORIZONTAL_OFFSET);
		btnSrcFolder.setLayoutData(fd_btnSrcFolder);

		textJavaPkg = new Text(this, SWT.BORDER);
		btnJavaPkg = new Button(this, SWT.PUSH);

		labelJavaPkg.setText(Messages.JavaClassInputComposite_javaPackage);
		final FormData fd_labelJavaPkg = new FormData();
		fd_labelJavaPkg.left = new FormAttachment(lblProject, 0, SWT.LEFT);
		fd_labelJavaPkg.top = new FormAttachment(textJavaPkg, 0, SWT.CENTER);
		labelJavaPkg.setLayoutData(fd_labelJavaPkg);

		final FormData fd_textJavaPkg = new FormData();
		fd_textJavaPkg.left = new FormAttachment(textSrcFolder, 0, SWT.LEFT);
		fd_textJavaPkg.top = new FormAttachment(textSrcFolder, VERTICAL_GAP);
		fd_textJavaPkg.right = new FormAttachment(textSrcFolder, 0, SWT.RIGHT);
		textJavaPkg.setLayoutData(fd_textJavaPkg);

		btnJavaPkg.setText(Messages.JavaClassInputComposite_browsePkgStr);
		final FormData fd_btnJavaPkg = new FormData();
		// Copying both edges of the source-folder button gives the two browse buttons the same
		// width.
		fd_btnJavaPkg.left = new FormAttachment(btnSrcFolder, 0, SWT.LEFT);
		fd_btnJavaPkg.top = new FormAttachment(textJavaPkg, 0, SWT.CENTER);
		fd_btnJavaPkg.right = new FormAttachment(btnSrcFolder, 0, SWT.RIGHT);
		btnJavaPkg.setLayoutData(fd_btnJavaPkg);
		
		// add class name row
		classNameText = new Text(this, SWT.BORDER);
		Label classNameLabel = new Label(this, SWT.NONE);
		classNameLabel.setText(Messages.JavaClassInputComposite_classNameLabel);
		final FormData fd_classNameLabel = new FormData();
		fd_classNameLabel.left = new FormAttachment(lblProject, 0, SWT.LEFT);
		fd_classNameLabel.top = new FormAttachment(classNameText, 0, SWT.CENTER);
		classNameLabel.setLayoutData(fd_classNameLabel);
		
		final FormData fd_classNameText = new FormData();
		fd_classNameText.left = new FormAttachment(textSrcFolder, 0, SWT.LEFT);
		fd_classNameText.top = new FormAttachment(textJavaPkg, VERTICAL_GAP);
		fd_classNameText.right = new FormAttachment(textSrcFolder, 0, SWT.RIGHT);
		classNameText.setLayoutData(fd_classNameText);
		
		// Labels are left out so Tab moves only between the editable controls, in row order.
		setTabList(new Control[] {projectViewer.getControl(), textSrcFolder, btnSrcFolder, textJavaPkg, btnJavaPkg, classNameText});
		
		// Must run last: the listeners read the fields assigned above.
		init();
	}
	
	/**
	 * Listeners receive each PROP_* event published by this composite.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propChangeSupport.addPropertyChangeListener(listener);
	}
	
    public void setProjectLabel(String label){
    	lblProject.setText(label);
    	
    }
	
	/**
	 * When the form is shown, focus goes to the first field still needing input: the combo if no
	 * project is chosen, the package if it is empty, otherwise the class name with its text
	 * selected so typing replaces it.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);		
		if (visible) {
			ISelection selection = projectViewer.getSelection();
			if (selection == null || selection.isEmpty()) {
				projectViewer.getControl().setFocus();
			} 
			else {
				String pkg = textJavaPkg.getText();
				if (pkg == null || pkg.isEmpty()) {
					textJavaPkg.setFocus();
				} else {
					classNameText.selectAll();
					classNameText.setFocus();				
				}
			}
		}
	}
	
	/**
	 * The project, source folder and package are filled from the selection. If no project can be
	 * determined, all fields are left as they are and no events fire.
	 */
	void setProjectInputAndSelection(List<IProject> viewerInput, ISelection selection) {
		// Set the project viewer input first
		if (projectViewer.getInput() != viewerInput) {
			// set the viewer input or the items in combo box will not be set
			projectViewer.setInput(viewerInput);
		}
		
		// Set the project selection
		IProject project = determineInitialProjectForSelection(selection);
		if (project == null) {
			return;
		}
		// When Setting the Project Viewer's selection, the selection listener will get called 
		// which will end up overwriting the source folder to ""
		// So, remove the listener and add it back after setting the selection
		projectViewer.removeSelectionChangedListener(projectViewerListener);
		// The second argument scrolls the combo so the chosen project is visible.
		projectViewer.setSelection(new StructuredSelection(project), true);
		projectViewer.addSelectionChangedListener(projectViewerListener);
		// manually fire a PROP_JAVA_PROJECT_SELECTED property change
		propChangeSupport.firePropertyChange(PROP_JAVA_PROJECT_SELECTED, null, project);
		setSrcFolder(selection, project);
		setPackage(selection, project);
	}
	
	/**
	 * Expects a project to be selected, which validate checks first; the isWebProject flag picks
	 * which group of model setters receives the same four values.
	 */
	void saveDataToWizardModel(DataWizardModel wizardModel, boolean isWebProject) {
		final IStructuredSelection ss = (IStructuredSelection)projectViewer.getSelection();
		final IProject project = (IProject)ss.getFirstElement();
		if (isWebProject) {
			wizardModel.setWebProjectName(project.getName());
			wizardModel.setWebProjSrcFolderName(textSrcFolder.getText());
			wizardModel.setManagedBeanPackageName(textJavaPkg.getText());
			wizardModel.setManagedBeanName(classNameText.getText());			
		}
		else {
			wizardModel.setJpaProjectName(project.getName());
			wizardModel.setJpaProjSrcFolderName(textSrcFolder.getText());
			wizardModel.setSessionBeanPackageName(textJavaPkg.getText());
			wizardModel.setSessionBeanName(classNameText.getText());	
		}
	}
	
	/**
	 * Checks run in a fixed order (project, Java project, source folder, package, class name,
	 * creatability) and the first ERROR is returned at once. When there is no error, warnings are
	 * returned with class name first, then package, then creatability. Null means everything
	 * passed. For example, an empty package with a valid, creatable class gives the
	 * default-package warning.
	 */
	IStatus validate(String pluginID, String selectProjectError) {
    	
		IStructuredSelection ss = (IStructuredSelection) projectViewer.getSelection();
		if (ss.getFirstElement() == null) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, selectProjectError, null); //$NON-NLS-1$
		}
	   
		IProject project = (IProject) ss.getFirstElement();
		
		// A project with no Java project handle stops validation here, before the source folder is
		// checked.
		IJavaProject javaProj = JavaCore.create(project);
		if (javaProj == null) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.JavaClassInputComposite_notAJavaProjectError, null); //$NON-NLS-1$
		}
		
		// validate source folder
		final String srcFolderName = textSrcFolder.getText();
		if (!JavaUtils.isValidSourceFolder(javaProj, srcFolderName)) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.JavaClassInputComposite_invalidSrcFolderValidation, null); //$NON-NLS-1$
		}
		
		// validate package name
		final String javaPkg = textJavaPkg.getText();
		IStatus javaPkgStatus = null;
		// An empty package is only a warning, so the class-name and creatability checks still run.
		if (javaPkg.equals("")) {
			// an empty package name means the default package
			javaPkgStatus = new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view.ui", 0, Messages.JavaClassInputComposite_defaultPkgWarning, null); //$NON-NLS-1$
		}
		else {
			// JDT checks the name against Java 1.3 source and compliance levels.
			javaPkgStatus = JavaConventions.validatePackageName(javaPkg, "1.3", "1.3"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (javaPkgStatus != null && javaPkgStatus.getSeverity() == IStatus.ERROR) {
			return javaPkgStatus;
		}

		// validate class name
		final String className = classNameText.getText();
		IStatus classNameStatus = JavaUtils.validateJavaClassName(className);
		if (classNameStatus != null && classNameStatus.getSeverity() == IStatus.ERROR) {
			return classNameStatus;
		}
		
		// validate to make sure the class can be created										
		IStatus pkgClassStatus = validateCanCreateType(javaProj, srcFolderName, javaPkg, className);
		if (pkgClassStatus != null && pkgClassStatus.getSeverity() == IStatus.ERROR) {
			return pkgClassStatus;
		}
		// If we get this far, then there were no ERRORS so process the WARNINGS 
		if (classNameStatus != null && classNameStatus.getSeverity() == IStatus.WARNING) {
			return classNameStatus;
		}
		if (javaPkgStatus != null && javaPkgStatus.getSeverity() == IStatus.WARNING) {
			return javaPkgStatus;
		}
		if (pkgClassStatus != null && pkgClassStatus.getSeverity() == IStatus.WARNING) {
			return pkgClassStatus;
		}
		return null;
	}
	
	
	/**
	 * Validate that we can create the Java type in the classpath of the project
	 * @return the status of the check
	 */
	IStatus validateCanCreateType(final IJavaProject project, final String srcFolder, final String packageName, final String typeName) {
		return JavaUtils.canCreateTypeInClasspath(project, srcFolder, packageName, typeName);
	}
	

	private void init() {
		createListeners();
		addListeners();
	}
	
	/**
	 * Each listener converts a widget event into one of the PROP_* events; the two button
	 * listeners open pickers and write the result back into a text field.
	 */
	private void createListeners() {
		projectViewerListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				final IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				final Object element = selection.getFirstElement();
				if (element instanceof IProject) {
					propChangeSupport.firePropertyChange(PROP_JAVA_PROJECT_SELECTED, null, element);
					// A project change recomputes the source folder with no selection, but leaves
					// the package text as it is.
					setSrcFolder(null, (IProject)element);
				}
				return;
			}
		};
		textJavaPkgListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				propChangeSupport.firePropertyChange(PROP_JAVA_PACKAGE_SELECTED, null, textJavaPkg.getText());
				return;
			}
		};
		btnJavaPkgSelectionListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				final IStructuredSelection selection = (IStructuredSelection)projectViewer.getSelection();
				final Object element = selection.getFirstElement();
				if (element instanceof IProject) {
					final IStructuredSelection ss = (IStructuredSelection)projectViewer.getSelection();
					// A null result leaves the package text unchanged and fires nothing.
					final String pkgName = JavaUtils.showPackageSelectionDlg(
							(IProject)ss.getFirstElement(), textSrcFolder.getText(), e.display.getActiveShell());
					if (pkgName != null) {
						textJavaPkg.setText(pkgName);
						propChangeSupport.firePropertyChange(PROP_JAVA_PACKAGE_SELECTED, null, textJavaPkg.getText());
					}
				}
				return;
			}
			// Default selection, for example pressing Enter on the button, behaves like a click.
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		};
		classNameTextModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				propChangeSupport.firePropertyChange(PROP_CLASS_NAME_CHANGED, null, classNameText.getText());
				return;
			}
		};
		textSrcFolderListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				propChangeSupport.firePropertyChange(PROP_SRC_FOLDER_SELECTED, null, textSrcFolder.getText());
				return;
			}
		};
		btnSrcFolderSelectionListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				final IStructuredSelection ss = (IStructuredSelection)projectViewer.getSelection();
				final IProject project = (IProject)ss.getFirstElement();
				// With no project chosen, the button does nothing.
				if (project == null) {
					return;
				}
				IContainer container = JavaUtils.handleFolderButtonPressed(project, getShell());
				if (container != null) {
					// Only the folder's name is stored, not its path; because this listener is
					// still attached, setText triggers textSrcFolderListener, which publishes the
					// change.
					textSrcFolder.setText(container.getName());
				}
				return;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		};
		return;
	}
	
	private void addListeners() {
		btnSrcFolder.addSelectionListener(btnSrcFolderSelectionListener);
		btnJavaPkg.addSelectionListener(btnJavaPkgSelectionListener);
		projectViewer.addSelectionChangedListener(projectViewerListener);
		textSrcFolder.addModifyListener(textSrcFolderListener);
		textJavaPkg.addModifyListener(textJavaPkgListener);
		classNameText.addModifyListener(classNameTextModifyListener);
		return;
	}
	
    /*
     * The method attempts to ascertain the target project, given the selection and the 
     * list of projects in the viewer.  If the selected element is null and the project list 
     * has only one project contained in it, the returned value is the one contained in the list.  
     * 
     * @param selection the selection upon which to attempt to discern the target 
     * project
     * @return the selected project
     */
	private IProject determineInitialProjectForSelection(ISelection selection) {
		// Selection must be an IStructuredSelection or null. The method reads the viewer's project
		// list directly, so the viewer input must already be set, as setProjectInputAndSelection
		// does. A selected element is mapped to its resource's project and matched against the
		// list; if it is not in the list, the first listed project is used. For example, with list
		// [A, B] and a file in project C selected, A is returned. Null comes back when the element
		// resolves to no resource or the list is empty.
		final IStructuredSelection ss = (IStructuredSelection)selection;
		final Object element = ss != null ? ss.getFirstElement() : null;
		final ProjectListContentProvider cProvider = (ProjectListContentProvider)projectViewer.getContentProvider();
		final List<IProject>projects = cProvider.projList;
		if ((selection == null || element == null) && (projects != null) && (projects.size() == 1)) {
			return projects.get(0);
		}
		final IResource resource = JavaUtils.getResource(element);
		if (resource != null) {
			final IProject project = resource.getProject();
			if (projects != null && projects.size() > 0) {
				for (Iterator iterator = projects.iterator(); iterator.hasNext(); ) {
					final IProject proj = (IProject)iterator.next();
					if (proj.equals(project)) {
						return proj;
					}
				}
				return projects.get(0);
			}
		}
		return null;
	}
	
	/**
	 * The listener is removed so setText does not publish too; exactly one
	 * PROP_SRC_FOLDER_SELECTED event is fired before the listener is re-attached. A
	 * JavaModelException is logged and leaves the field empty.
	 */
	private void setSrcFolder(ISelection selection, IProject project) {
		textSrcFolder.removeModifyListener(textSrcFolderListener);
		IFolder folder = null;
		try {
			folder = JavaUtils.getSourceFolder(selection, project);
		} catch (JavaModelException jme) {
			Activator.log(jme);
		}
		if (folder != null) {
			textSrcFolder.setText(folder.getName());
		} else {
			textSrcFolder.setText("");
		}
		propChangeSupport.firePropertyChange(PROP_SRC_FOLDER_SELECTED, null, textSrcFolder.getText());
		textSrcFolder.addModifyListener(textSrcFolderListener);		
		return;
	}
	
	/**
	 * Same detach, set, fire once and re-attach pattern as setSrcFolder. A JavaModelException here
	 * is swallowed and leaves the package empty, which validate later reports as the
	 * default-package warning.
	 */
	private void setPackage(ISelection selection, IProject project) {
		textJavaPkg.removeModifyListener(textJavaPkgListener);
		IPackageFragment pkgFragment = null;
		try {
			pkgFragment = JavaUtils.getPackageFragment(selection, project);
		} catch (JavaModelException jme) {
			pkgFragment = null;
		}
		if (pkgFragment != null) {
			textJavaPkg.setText(pkgFragment.getElementName());
		} else {
			textJavaPkg.setText("");
		}
		propChangeSupport.firePropertyChange(PROP_JAVA_PACKAGE_SELECTED, null, textJavaPkg.getText());
		textJavaPkg.addModifyListener(textJavaPkgListener);		
		return;
	}
	
	/**
	 * Holds the list given as viewer input, and getElements returns it regardless of the argument;
	 * it starts as an empty list until inputChanged replaces it.
	 */
	static class ProjectListContentProvider implements IStructuredContentProvider {

		List<IProject> projList = new ArrayList<IProject>();
		
		public void dispose() {
			return;
		}

		@SuppressWarnings("unchecked")
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			projList = (List<IProject>) newInput;
			return;
		}

		public Object[] getElements(Object inputElement) {
			return projList.toArray();
		}
	}
	
	/**
	 * Any element that is not an IProject is shown with an empty label.
	 */
	static class ProjectListLabelProvider extends LabelProvider implements ILabelProvider {
	      @Override
	      public String getText(Object element) {
	    	  final String lbl = (element instanceof IProject) ? (((IProject)element).getName()) : "";
	    	  return lbl;
	      }
	}

}
