/*
 * Collects the settings of an ADF library export: a dynamic web project picked from the
 * workspace's open projects, the projects it depends on that go into the library with it, and the
 * jar file path. setProject is the hub. The combo calls it, and it reloads the dependent projects,
 * proposes a default jar path, refreshes the widgets once they exist and revalidates. The check
 * table and the file text write straight into the fields that the getters return. validate keeps
 * the page incomplete until a web project and a .jar path are set.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the ADF library export: the web project to export, the projects whose build output
 * goes into the library too, and the library file.
 */
public class ADFLibraryWizardPageOne extends WizardPage
{
  /**
   * Project being exported; while it is null the page stays incomplete.
   */
  private IProject project;

  /**
   * Path of the jar to write; an empty value means no path yet, which lets setProject propose a
   * default.
   */
  private String libraryFilename = ""; //$NON-NLS-1$

  /**
   * Checked dependent projects. Each setProject refills it with every dependency of the project,
   * so all of them start checked.
   */
  private final List<IProject> dependentProjects = new ArrayList<IProject>();

  private Combo projectCombo;

  private Table dependentTable;

  private Text fileText;

  /**
   * Web projects in combo order, so a combo index maps straight to a project; it stays empty until
   * createControl fills it.
   */
  private List<IProject> webProjects = Collections.emptyList();

  public ADFLibraryWizardPageOne(int pageNumber)
  {
    super("ADFLibraryWizardPage" + pageNumber); //$NON-NLS-1$
    setTitle(Resources.TITLE);
    setDescription(Resources.DESCRIPTION);
  }

  public IProject getProject()
  {
    return project;
  }

  public void setProject(IProject project)
  {
    this.project = project;
    // Earlier choices are dropped, so switching projects re-checks every dependency of the new
    // one.
    dependentProjects.clear();
    if (project != null)
    {
      try
      {
        dependentProjects.addAll(ADFLibraryUtils.getDependentProjects(project));
      }
      catch (JavaModelException e)
      {
        // A failing dependency lookup is only logged; the list stays empty and the page can still
        // complete.
        ADFLibraryUtils.log(e.getStatus().getSeverity(), e.getMessage(), e);
      }
      // Only an empty path is replaced, so a path the user typed survives. Example: project MyWeb
      // located at /ws/MyWeb gives /ws/MyWeb/adflibMyWeb.jar in OS form.
      if (libraryFilename.isEmpty() && project.getLocation() != null)
      {
        libraryFilename = project.getLocation().append("adflib" + project.getName() + ".jar").toOSString(); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    // setProject may run before createControl, when no widgets exist yet; createControl then
    // refreshes them itself.
    if (projectCombo != null && !projectCombo.isDisposed())
    {
      refreshControls();
    }
    validate();
  }

  public String getADFLibraryFilename()
  {
    return libraryFilename;
  }

  /**
   * @return the dependent projects left checked.
   */
  public List<IProject> getDependentProjects()
  {
    // Returns the live field rather than a copy, so later check toggles in the table show up in
    // the list already handed out.
    return dependentProjects;
  }

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(3, false));

    new Label(composite, SWT.NONE).setText(Resources.PROJECT);
    projectCombo = new Combo(composite, SWT.READ_ONLY);
    projectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    // Refilled each time the controls are built, so combo indexes and list indexes stay aligned.
    webProjects = new ArrayList<IProject>();
    for (IProject candidate : ResourcesPlugin.getWorkspace().getRoot().getProjects())
    {
      if (candidate.isOpen() && WtpProjectUtil.isDynamicWebProject(candidate))
      {
        webProjects.add(candidate);
        projectCombo.add(candidate.getName());
      }
    }
    projectCombo.addListener(SWT.Selection, e -> {
      int index = projectCombo.getSelectionIndex();
      // Clearing the path first makes setProject propose the default jar name of the newly picked
      // project.
      libraryFilename = ""; //$NON-NLS-1$
      // An index of -1 (nothing selected) sets the project to null.
      setProject(index >= 0 ? webProjects.get(index) : null);
    });

    Label dependentLabel = new Label(composite, SWT.NONE);
    dependentLabel.setText(Resources.DEPENDENT_PROJECTS);
    dependentLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
    dependentTable = new Table(composite, SWT.CHECK | SWT.BORDER);
    GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
    tableData.heightHint = 80;
    dependentTable.setLayoutData(tableData);
    dependentTable.addListener(SWT.Selection, e -> {
      // Only check-box toggles change the list; a plain row selection is ignored.
      if (e.detail == SWT.CHECK && e.item instanceof TableItem)
      {
        IProject dependent = (IProject)e.item.getData();
        if (((TableItem)e.item).getChecked())
        {
          dependentProjects.add(dependent);
        }
        else
        {
          dependentProjects.remove(dependent);
        }
      }
    });

    new Label(composite, SWT.NONE).setText(Resources.FILE);
    fileText = new Text(composite, SWT.BORDER);
    fileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    fileText.addModifyListener(e -> {
      // Every change of the text lands in libraryFilename and revalidates, including changes made
      // by refreshControls and the Browse button.
      libraryFilename = fileText.getText().trim();
      validate();
    });
    Button browse = new Button(composite, SWT.PUSH);
    browse.setText(Resources.BROWSE);
    browse.addListener(SWT.Selection, e -> {
      FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
      dialog.setFilterExtensions(new String[] { "*.jar" }); //$NON-NLS-1$
      String file = dialog.open();
      if (file != null)
      {
        fileText.setText(file);
      }
    });

    // Shows a project that was set before the controls existed.
    refreshControls();
    setControl(composite);
    validate();
  }

  private void refreshControls()
  {
    // indexOf gives -1 for a null project or for one that is not in the combo.
    projectCombo.select(webProjects.indexOf(project));
    dependentTable.removeAll();
    if (project != null)
    {
      try
      {
        for (IProject dependent : ADFLibraryUtils.getDependentProjects(project))
        {
          TableItem item = new TableItem(dependentTable, SWT.NONE);
          item.setText(dependent.getName());
          item.setData(dependent);
          // Rows are checked from the list, so a refresh shows the stored choice instead of
          // resetting it.
          item.setChecked(dependentProjects.contains(dependent));
        }
      }
      catch (JavaModelException e)
      {
        ADFLibraryUtils.log(e.getStatus().getSeverity(), e.getMessage(), e);
      }
    }
    // Only differing text is written, because setText fires the modify listener, which copies the
    // text back and revalidates.
    if (!fileText.getText().equals(libraryFilename))
    {
      fileText.setText(libraryFilename);
    }
  }

  private void validate()
  {
    String error = null;
    // The web project check is repeated here because setProject accepts any project.
    if (project == null || !WtpProjectUtil.isDynamicWebProject(project))
    {
      error = Resources.NO_PROJECT;
    }
    else if (libraryFilename.isEmpty() || !libraryFilename.toLowerCase().endsWith(".jar")) //$NON-NLS-1$
    {
      error = NLS.bind(Resources.INVALID_FILE, libraryFilename);
    }
    setErrorMessage(error);
    setPageComplete(error == null);
  }

  private static class Resources extends NLS
  {
    public static String TITLE;
    public static String DESCRIPTION;
    public static String PROJECT;
    public static String DEPENDENT_PROJECTS;
    public static String FILE;
    public static String BROWSE;
    public static String NO_PROJECT;
    public static String INVALID_FILE;

    static
    {
      NLS.initializeMessages(ADFLibraryWizardPageOne.class.getName(), Resources.class);
    }
  }
}
