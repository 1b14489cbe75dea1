/*
 * A wizard page where the user picks a workspace folder and file name, then writes a new file
 * there or overwrites one that exists. The contents come from whatever was passed to
 * setInitialContents. createNewFile builds the file handle and checks that an existing file may be
 * edited. It then runs a workspace operation in the wizard container, which creates any missing
 * folders and hands the stream to createUpdateFile. The folder tree comes from the content
 * provider passed to the constructor. validateFile rejects names that start with a dot, lack the
 * default extension, or differ only by case from an existing file.
 */
package oracle.eclipse.tools.common.services.ui.webservice;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.EclipseFileUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public final class WsdlFileLocationPage extends NewFileWizardPage
{
  public static final String PAGE_NAME = "WsdlLocationPage";

  /**
   * Returned unchanged by createContainerContentProvider as the tree of folders the user can
   * choose from.
   */
  private final WsdlLocatorContentProvider wsdlLocatorContentProvider;
  
  /**
   * Stays null until setInitialContents is called; null makes createUpdateFile write an empty
   * file.
   */
  private InputStream initialContents;
  private String defaultFileExtension;
  
  public WsdlFileLocationPage(final WsdlLocatorContentProvider wsdlLocatorContentProvider,
                              final IStructuredSelection selection)
  {
    super(PAGE_NAME, selection);

    // set default file name by calling getDefaultFileName() from parent
    setFileName(getDefaultFileName());
    // Set once here and only read through getDefaultFileExtension, which validateFile uses in its
    // extension error message.
    defaultFileExtension = determineDefaultFileExtension();
    this.wsdlLocatorContentProvider = wsdlLocatorContentProvider;
    
    setTitle(Messages.WsdlFileLocationPage_title);
    setDescription(Messages.WsdlFileLocationPage_description);
  }

  @Override
  protected boolean allowLinking()
  {
    return false;
  }

  /**
   * Returns the written file, or null if edit validation fails, the user cancels, or the operation
   * throws. _newFile is set to the handle even when null is returned.
   */
  public IFile createNewFile()
  {
    final IPath containerPath = _resourceGroup.getContainerFullPath();
    IPath newFilePath = containerPath.append(getFileName());
    final IFile newFileHandle = createFileHandle(newFilePath);
    _newFile = newFileHandle;

    // Only an existing file is checked for editability; if the status is not OK, an error dialog
    // is shown and nothing is written.
    if (_newFile.exists())
    {
      IStatus status = validateEdit();

      if (!status.isOK())
      {
        ErrorDialog.openError(getShell(), "Import Problems", null, status);
        return null;
      }
    }

    WorkspaceModifyOperation op = new WorkspaceModifyOperation(null)
    {
      protected void execute(IProgressMonitor monitor) throws CoreException
      {
        try
        {
          // The 2000 units are split evenly, 1000 for creating folders and 1000 for writing the
          // file.
          monitor.beginTask(Messages.bind("WsdlFileLocationPage.progress", new Object[0]), 2000);
          // Creates any missing folders along containerPath, so the file create below does not
          // fail for a missing parent.
          ContainerGenerator generator = new ContainerGenerator(containerPath);
          generator.generateContainer(new SubProgressMonitor(monitor, 1000));
          createUpdateFile(newFileHandle, initialContents, new SubProgressMonitor(
            monitor, 1000));
        }
        finally
        {
          monitor.done();
        }
      }

    };

    try
    {
      // Runs in a forked, cancelable context; a cancel reaches the catch below as
      // InterruptedException.
      getContainer().run(true, true, op);
    }
    catch (InterruptedException e)
    {
      return null;
    }
    catch (InvocationTargetException e)
    {
      // A CoreException's own status is shown; any other failure is logged and reported with an
      // empty message.
      if (e.getTargetException() instanceof CoreException)
      {
        ErrorDialog.openError(getContainer().getShell(),
          Messages.wsdl_file_wizard_import_problems, null,
          ((CoreException) e.getTargetException()).getStatus());
      }
      else
      {
        LoggingService.logException("oracle.eclipse.tools.common.services.ui", e, "createNewFile()");
        MessageDialog.openError(getContainer().getShell(),
            Messages.wsdl_file_wizard_import_problems, "");
      }

      return null;
    }

    return _newFile;
  }

  /**
   * An existing file is overwritten with FORCE even if it is out of sync with disk. A new file is
   * created without force.
   */
  protected void createUpdateFile(IFile fileHandle, InputStream contents,
      IProgressMonitor monitor) throws CoreException
  {
    InputStream inputContents = contents;

    // Substitutes an empty stream so a null contents still produces a zero-byte file.
    if (inputContents == null)
    {
      inputContents = new ByteArrayInputStream(new byte[0]);
    }

    try
    {
      if (fileHandle.exists())
      {
        fileHandle.setContents(inputContents, IResource.FORCE, monitor);
      }
      else
      {
        fileHandle.create(inputContents, false, monitor);
      }
    }
    catch (CoreException e)
    {
      // a file already stands at this place on disk, unknown to the workspace: refresh it, then report the failure
      if (e.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED)
      {
        fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
        throw e;
      }
      else
      {
        throw e;
      }
    }

    // Checked only after the write, so a cancel here leaves the file written.
    // WorkspaceModifyOperation turns the thrown OperationCanceledException into
    // InterruptedException, so createNewFile returns null.
    if (monitor.isCanceled())
    {
      throw new OperationCanceledException();
    }
  }

  private IStatus validateEdit()
  {
    final IFile[] files = new IFile[1];
    files[0] = _newFile;
    // Wraps the single handle in an array for the workspace call; a null context passes no shell
    // for prompting.
    final IStatus status = ResourcesPlugin.getWorkspace().validateEdit(files, null);
    return status;
  }

  public void setInitialContents(final InputStream initialContents)
  {
    this.initialContents = initialContents;
  }

  protected InputStream getInitialContents()
  {
    return initialContents;
  }

  protected ITreeContentProvider createContainerContentProvider()
  {
    return wsdlLocatorContentProvider;
  }
  
  /**
   * The checks run in order and the first failure sets the page error and returns false. For
   * example, ".x.wsdl" fails on the dot rule before its extension is looked at.
   */
  protected boolean validateFile(IFile file) {
      if (file.getName().startsWith(".")) {
        setErrorMessage(Messages.wsdl_file_start_with_dot);
        return false;
      }
      
      if(!hasValidExtension(file)) {
          // Invalid extension file name
          setErrorMessage(
              Messages.bind(
                  Messages.wsdl_file_wizard_page_error_file_name_extension,
                  getDefaultFileExtension()));
          return false;
      }

      // For case insensitive files we need to ensure there is no file
      // with the same name that differs only by case.
      if (!EclipseFileUtil.caseSensitiveDoesNotExist(file)) {
        setErrorMessage(Messages.wsdl_file_wizard_page_error_case_insensitive_type_exists);
        return false;
      }
      
      return true;
  }
  
  
  /**
   * Returns the default file extension without the '.'.  Selected file will be checked against this extension.  Default implementation is 'wsdl'
   * 
   */
  protected String getDefaultFileExtension() {
      return defaultFileExtension;
  }
  
  private String determineDefaultFileExtension() {
      // For now, hardcode to 'wsdl'
      return "wsdl";
  }
}
