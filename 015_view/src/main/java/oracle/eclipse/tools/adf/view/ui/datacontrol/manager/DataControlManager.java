package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIDataControlProviderAdapter;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.view.ui.internal.ViewUICommonEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * The Data Control Manager: opened on a data control declaration file, it shows the data controls
 * and the structures of the file's project on two pages.
 */
public class DataControlManager extends ViewUICommonEditor<IDataControlContext>
{
  public static final String ID = "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager"; //$NON-NLS-1$

  public static final String NAME = Messages.dataControlManager;

  @Override
  protected String getEditorId()
  {
    return ID;
  }

  @Override
  protected String getNavigationLocationName()
  {
    IProject project = getProject();
    return project != null ? NLS.bind(Messages.partName, project.getName()) : NAME;
  }

  @Override
  protected IDataControlContext init() throws EditorNotInitializedCorrectlyException
  {
    return initByFile(IDataControlContext.class);
  }

  @Override
  protected IDataControlContext initByFile(IDataControlContext context, IProject assemblyProject, IFile file,
                                           IProgressMonitor monitor) throws InterruptedException, CoreException
  {
    IProject project = file.getProject();
    if (DTRTApplicationProjectType.getApplicationProjectType(project) == null)
    {
      return null;
    }
    IDataControlContext initialized = context.initialize(assemblyProject, project, monitor);
    // structure changes (Update Structure, a changed bean) and newly loaded structures reach the pages
    initialized.addListener(new UIDataControlProviderAdapter(this));
    setPartName(NLS.bind(Messages.partName, project.getName()));
    return initialized;
  }

  /**
   * The Structures page lists the structures loaded since (those of accessors, once reached).
   */
  @Override
  public void handleStructureLoading(IDataControlProvider dataControlProvider)
  {
    org.eclipse.swt.widgets.Display.getDefault().asyncExec(() -> {
      if (getContext() != null)
        refresh();
    });
  }

  @Override
  protected void addEditorPages(List<EditorPage<IDataControlContext>> editorPages)
  {
    editorPages.add(new DataControlPage(this));
    editorPages.add(new StructurePage(this));
  }

  /**
   * @return the project whose data controls the editor shows, <code>null</code> before it is
   *         initialized.
   */
  public IProject getProject()
  {
    IDataControlContext context = getContext();
    return context != null ? context.getProject() : null;
  }
}
